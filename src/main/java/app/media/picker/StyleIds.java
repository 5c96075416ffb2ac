package app.media.picker;

/**
 * Style resource IDs; PopWindow is the album popup's window animation style.
 */
public final class StyleIds {
    public static final int PopWindow = R.style.PopWindow;
}
