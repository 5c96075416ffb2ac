package app.assets;

/**
 * Layout resource IDs: pass them to setContentView or an inflater, not to findViewById.
 */
public final class LayoutIds2 {
    public static final int spr_mp_activity_camera = R.layout.spr_mp_activity_camera;
    public static final int spr_mp_menu_crop_activity = R.layout.spr_mp_menu_crop_activity;
    public static final int spr_mp_menu_picker_activity = R.layout.spr_mp_menu_picker_activity;
    public static final int spr_mp_menu_preview_activity = R.layout.spr_mp_menu_preview_activity;
}
