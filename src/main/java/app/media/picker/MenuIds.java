package app.media.picker;

/**
 * Menu resource IDs, for a MenuInflater.
 */
public final class MenuIds {
    public static final int spr_mp_activity_camera = R.menu.spr_mp_activity_camera;
    public static final int spr_mp_menu_picker_activity = R.menu.spr_mp_menu_picker_activity;
}
