/*
 * Copies int values out of R.string into public static final fields that carry the same names as
 * the R.string fields they read, so callers can refer to them as StringIds.name. There are no
 * methods and no instance state, and each value is set once, when the class is initialized. No
 * initializer reads another field of this class, so the order of declaration never changes a
 * value. The fields are sorted by character code. If the R.string fields are compile-time
 * constants, these are too, and the compiler copies each value into the code that reads it instead
 * of loading StringIds at run time.
 */
package app.assets;

/**
 * Declared final with no constructor, so the compiler supplies a public no-argument one: new
 * StringIds() compiles but yields an object with no state, and every member is reached through the
 * class name. The values are bare int, so the compiler accepts one of them anywhere an int is
 * taken, including where a value from ViewIds is expected; keeping the two apart is up to the
 * caller.
 */
public final class StringIds {
    /**
     * Entries are ordered by character code, not by meaning. For example,
     * abc_activity_chooser_view_see_all precedes abc_activitychooserview_choose_application
     * because at the first difference the underscore (95) is lower than c (99). Putting a new
     * entry where that comparison places it keeps the whole list in order.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * Names without the abc_ prefix begin here; action_camera follows
     * abc_toolbar_collapse_description because their second characters compare b (98) with c (99).
     */
    public static final int action_camera = R.string.action_camera;
    public static final int album_change_warning = R.string.album_change_warning;
    public static final int alert_description = R.string.alert_description;
    public static final int app_name = R.string.app_name;
    public static final int aspect_ratio = R.string.aspect_ratio;
    public static final int button_description = R.string.button_description;
    public static final int camera_action_image = R.string.camera_action_image;
    public static final int cancel = R.string.cancel;
    /**
     * The catalyst_ run sorts the same way, so a longer name sits right after its own prefix:
     * catalyst_debug_chrome, then catalyst_debug_chrome_stop, then catalyst_debug_connecting,
     * since h (104) is lower than o (111).
     */
    public static final int catalyst_change_bundle_location = R.string.catalyst_change_bundle_location;
    public static final int catalyst_copy_button = R.string.catalyst_copy_button;
    public static final int catalyst_debug = R.string.catalyst_debug;
    public static final int catalyst_debug_chrome = R.string.catalyst_debug_chrome;
    public static final int catalyst_debug_chrome_stop = R.string.catalyst_debug_chrome_stop;
    public static final int catalyst_debug_connecting = R.string.catalyst_debug_connecting;
    public static final int catalyst_debug_error = R.string.catalyst_debug_error;
    public static final int catalyst_debug_nuclide = R.string.catalyst_debug_nuclide;
    public static final int catalyst_debug_nuclide_error = R.string.catalyst_debug_nuclide_error;
    public static final int catalyst_debug_stop = R.string.catalyst_debug_stop;
    public static final int catalyst_dismiss_button = R.string.catalyst_dismiss_button;
    public static final int catalyst_heap_capture = R.string.catalyst_heap_capture;
    public static final int catalyst_hot_reloading = R.string.catalyst_hot_reloading;
    public static final int catalyst_hot_reloading_auto_disable = R.string.catalyst_hot_reloading_auto_disable;
    public static final int catalyst_hot_reloading_auto_enable = R.string.catalyst_hot_reloading_auto_enable;
    public static final int catalyst_hot_reloading_stop = R.string.catalyst_hot_reloading_stop;
    public static final int catalyst_inspector = R.string.catalyst_inspector;
    public static final int catalyst_loading_from_url = R.string.catalyst_loading_from_url;
    public static final int catalyst_perf_monitor = R.string.catalyst_perf_monitor;
    public static final int catalyst_perf_monitor_stop = R.string.catalyst_perf_monitor_stop;
    public static final int catalyst_reload = R.string.catalyst_reload;
    public static final int catalyst_reload_button = R.string.catalyst_reload_button;
    public static final int catalyst_reload_error = R.string.catalyst_reload_error;
    public static final int catalyst_report_button = R.string.catalyst_report_button;
    public static final int catalyst_sample_profiler_disable = R.string.catalyst_sample_profiler_disable;
    public static final int catalyst_sample_profiler_enable = R.string.catalyst_sample_profiler_enable;
    public static final int catalyst_settings = R.string.catalyst_settings;
    public static final int catalyst_settings_title = R.string.catalyst_settings_title;
    public static final int combobox_description = R.string.combobox_description;
    /**
     * crop__saving and crop__wait carry a double underscore, and the field names copy it exactly;
     * a caller writing crop_saving does not compile, because StringIds declares no field by that
     * name.
     */
    public static final int crop__saving = R.string.crop__saving;
    public static final int crop__wait = R.string.crop__wait;
    /**
     * ViewIds also declares done, retake, video and video_indicator. Each pair reads from a
     * different nested class (R.string here, R.id there), so the two values are not
     * interchangeable. If both classes' members are brought in with on-demand static imports, an
     * unqualified done is a compile error for ambiguity.
     */
    public static final int done = R.string.done;
    public static final int error_camera_permission_denied = R.string.error_camera_permission_denied;
    public static final int error_max_selection_count = R.string.error_max_selection_count;
    public static final int error_no_media_selected = R.string.error_no_media_selected;
    public static final int error_storage_permission_denied = R.string.error_storage_permission_denied;
    public static final int flash_auto = R.string.flash_auto;
    public static final int flash_off = R.string.flash_off;
    public static final int flash_on = R.string.flash_on;
    public static final int header_description = R.string.header_description;
    public static final int image_description = R.string.image_description;
    public static final int imagebutton_description = R.string.imagebutton_description;
    public static final int link_description = R.string.link_description;
    public static final int menu_description = R.string.menu_description;
    public static final int menubar_description = R.string.menubar_description;
    public static final int menuitem_description = R.string.menuitem_description;
    public static final int next = R.string.next;
    public static final int no_items = R.string.no_items;
    public static final int ok = R.string.ok;
    public static final int photo = R.string.photo;
    public static final int preview = R.string.preview;
    /**
     * preview, preview_image and preview_title are three separate fields reading three separate
     * R.string entries; the shortest comes first because it is a prefix of the other two.
     */
    public static final int preview_image = R.string.preview_image;
    public static final int preview_title = R.string.preview_title;
    public static final int progressbar_description = R.string.progressbar_description;
    public static final int radiogroup_description = R.string.radiogroup_description;
    public static final int retake = R.string.retake;
    public static final int retry = R.string.retry;
    public static final int rn_tab_description = R.string.rn_tab_description;
    public static final int scrollbar_description = R.string.scrollbar_description;
    public static final int search_description = R.string.search_description;
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int spinbutton_description = R.string.spinbutton_description;
    /**
     * The six state_ entries run busy, collapsed, expanded, mixed, off, on in plain alphabetical
     * order. status_bar_notification_info_overflow follows them because, after the shared stat, e
     * (101) is lower than u (117).
     */
    public static final int state_busy_description = R.string.state_busy_description;
    public static final int state_collapsed_description = R.string.state_collapsed_description;
    public static final int state_expanded_description = R.string.state_expanded_description;
    public static final int state_mixed_description = R.string.state_mixed_description;
    public static final int state_off_description = R.string.state_off_description;
    public static final int state_on_description = R.string.state_on_description;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    public static final int summary_description = R.string.summary_description;
    public static final int tablist_description = R.string.tablist_description;
    public static final int timer_description = R.string.timer_description;
    public static final int toolbar_description = R.string.toolbar_description;
    /**
     * use_photo and use_video precede video because u (117) is lower than v (118); video and
     * video_indicator then follow, the shorter name first as a prefix.
     */
    public static final int use_photo = R.string.use_photo;
    public static final int use_video = R.string.use_video;
    public static final int video = R.string.video;
    public static final int video_indicator = R.string.video_indicator;
    /**
     * Last entry by character order; a name that sorts after warning goes below it.
     */
    public static final int warning = R.string.warning;
}
