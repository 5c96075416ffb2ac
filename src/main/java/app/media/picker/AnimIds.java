package app.media.picker;

/**
 * Animation resource IDs, for overridePendingTransition and AnimationUtils.
 */
public final class AnimIds {
    public static final int spr_mp_picker_slide_down = R.anim.spr_mp_picker_slide_down;
    public static final int spr_mp_slide_up = R.anim.spr_mp_slide_up;
}
