/*
 * Gathers the media picker's layout and menu resource IDs as public constants. Each constant is
 * read from the generated R class, so code outside this package can pick the screen or menu it
 * inflates without importing that R class.
 */
package app.assets;

/**
 * Layout resource IDs: pass them to setContentView or an inflater, not to findViewById. The
 * spr_mp_menu_* entries are menu resource IDs, for a MenuInflater.
 */
public final class LayoutIds {
    public static final int spr_mp_activity_camera = R.layout.spr_mp_activity_camera;
    public static final int spr_mp_activity_media_picker = R.layout.spr_mp_activity_media_picker;
    public static final int spr_mp_fragment_crop = R.layout.spr_mp_fragment_crop;
    public static final int spr_mp_fragment_list = R.layout.spr_mp_fragment_list;
    public static final int spr_mp_fragment_preview = R.layout.spr_mp_fragment_preview;
    public static final int spr_mp_fragment_video_preview = R.layout.spr_mp_fragment_video_preview;
    public static final int spr_mp_layout_spinner = R.layout.spr_mp_layout_spinner;
    public static final int spr_mp_menu_crop_activity = R.menu.spr_mp_menu_crop_activity;
    public static final int spr_mp_menu_item_next = R.layout.spr_mp_menu_item_next;
    public static final int spr_mp_menu_picker_activity = R.menu.spr_mp_menu_picker_activity;
    public static final int spr_mp_menu_preview_activity = R.menu.spr_mp_menu_preview_activity;
}
