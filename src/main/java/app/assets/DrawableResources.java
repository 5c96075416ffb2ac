/*
 * Holds a fixed table of named int constants with no behaviour. The class is final, declares no
 * methods, and every field is public static final. Most fields get their value inline. Fourteen
 * are declared without a value and are assigned in the static initializer at the bottom, which
 * makes them blank finals rather than compile-time constants. Nothing here computes or changes a
 * value after class initialization.
 */
package app.assets;

public final class DrawableResources {
    /**
     * Read in declaration order, every value here is distinct and larger than the one before it,
     * including those assigned in the static block. New names should keep that ordering so a clash
     * stands out.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131099786;
    public static final int abc_action_bar_item_background_material = 2131099787;
    public static final int abc_btn_borderless_material = 2131099788;
    public static final int abc_btn_check_material = 2131099789;
    public static final int abc_btn_check_material_anim = 2131099790;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131099791;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131099792;
    public static final int abc_btn_colored_material = 2131099793;
    public static final int abc_btn_default_mtrl_shape = 2131099794;
    public static final int abc_btn_radio_material = 2131099795;
    public static final int abc_btn_radio_material_anim = 2131099796;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131099797;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131099798;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099799;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099800;
    public static final int abc_cab_background_internal_bg = 2131099801;
    public static final int abc_cab_background_top_material = 2131099802;
    public static final int abc_cab_background_top_mtrl_alpha = 2131099803;
    public static final int abc_control_background_material = 2131099804;
    public static final int abc_dialog_material_background = 2131099805;
    public static final int abc_edit_text_material = 2131099806;
    public static final int abc_ic_ab_back_material = 2131099807;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131099808;
    public static final int abc_ic_clear_material = 2131099809;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099810;
    public static final int abc_ic_go_search_api_material = 2131099811;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099812;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131099813;
    public static final int abc_ic_menu_overflow_material = 2131099814;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099815;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099816;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131099817;
    public static final int abc_ic_search_api_material = 2131099818;
    public static final int abc_ic_star_black_16dp = 2131099819;
    public static final int abc_ic_star_black_36dp = 2131099820;
    public static final int abc_ic_star_black_48dp = 2131099821;
    public static final int abc_ic_star_half_black_16dp = 2131099822;
    public static final int abc_ic_star_half_black_36dp = 2131099823;
    public static final int abc_ic_star_half_black_48dp = 2131099824;
    public static final int abc_ic_voice_search_api_material = 2131099825;
    public static final int abc_item_background_holo_dark = 2131099826;
    public static final int abc_item_background_holo_light = 2131099827;
    public static final int abc_list_divider_material = 2131099828;
    public static final int abc_list_divider_mtrl_alpha = 2131099829;
    public static final int abc_list_focused_holo = 2131099830;
    public static final int abc_list_longpressed_holo = 2131099831;
    public static final int abc_list_pressed_holo_dark = 2131099832;
    public static final int abc_list_pressed_holo_light = 2131099833;
    public static final int abc_list_selector_background_transition_holo_dark = 2131099834;
    public static final int abc_list_selector_background_transition_holo_light = 2131099835;
    public static final int abc_list_selector_disabled_holo_dark = 2131099836;
    public static final int abc_list_selector_disabled_holo_light = 2131099837;
    public static final int abc_list_selector_holo_dark = 2131099838;
    public static final int abc_list_selector_holo_light = 2131099839;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099840;
    public static final int abc_popup_background_mtrl_mult = 2131099841;
    public static final int abc_ratingbar_indicator_material = 2131099842;
    public static final int abc_ratingbar_material = 2131099843;
    public static final int abc_ratingbar_small_material = 2131099844;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131099845;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099846;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099847;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131099848;
    public static final int abc_scrubber_track_mtrl_alpha = 2131099849;
    public static final int abc_seekbar_thumb_material = 2131099850;
    public static final int abc_seekbar_tick_mark_material = 2131099851;
    public static final int abc_seekbar_track_material = 2131099852;
    public static final int abc_spinner_mtrl_am_alpha = 2131099853;
    public static final int abc_spinner_textfield_background_material = 2131099854;
    public static final int abc_switch_thumb_material = 2131099855;
    public static final int abc_switch_track_mtrl_alpha = 2131099856;
    public static final int abc_tab_indicator_material = 2131099857;
    public static final int abc_tab_indicator_mtrl_alpha = 2131099858;
    public static final int abc_text_cursor_material = 2131099859;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131099860;
    public static final int abc_text_select_handle_left_mtrl_light = 2131099861;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131099862;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131099863;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131099864;
    public static final int abc_text_select_handle_right_mtrl_light = 2131099865;
    public static final int abc_textfield_activated_mtrl_alpha = 2131099866;
    public static final int abc_textfield_default_mtrl_alpha = 2131099867;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131099868;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131099869;
    public static final int abc_textfield_search_material = 2131099870;
    public static final int abc_vector_test = 2131099871;
    /**
     * The numbers jump from 2131099871 to 2131099873 between abc_vector_test and this line. Values
     * are not contiguous, so none can be derived from its position in the list.
     */
    public static final int btn_checkbox_checked_mtrl = 2131099873;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099874;
    public static final int btn_checkbox_unchecked_mtrl = 2131099875;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099876;
    public static final int btn_radio_off_mtrl = 2131099877;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131099878;
    public static final int btn_radio_on_mtrl = 2131099879;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131099880;
    /**
     * Another gap opens here, from 2131099880 to 2131099904, and a further one follows before
     * notification_action_background.
     */
    public static final int focus_marker_fill = 2131099904;
    public static final int focus_marker_outline = 2131099905;
    public static final int notification_action_background = 2131099919;
    public static final int notification_bg = 2131099920;
    public static final int notification_bg_low = 2131099921;
    public static final int notification_bg_low_normal = 2131099922;
    public static final int notification_bg_low_pressed = 2131099923;
    public static final int notification_bg_normal = 2131099924;
    public static final int notification_bg_normal_pressed = 2131099925;
    public static final int notification_icon_background = 2131099926;
    public static final int notification_template_icon_bg = 2131099927;
    public static final int notification_template_icon_low_bg = 2131099928;
    public static final int notification_tile_bg = 2131099929;
    public static final int notify_panel_notification_icon_bg = 2131099930;
    public static final int redbox_top_border_background = 2131099931;
    /**
     * This is the first blank final in this class. Because it has no initializer, it is not a
     * constant expression. Other classes read it at run time rather than inlining the number, and
     * it cannot be used as a switch case label. Its value is set in the static block.
     */
    public static final int spr_mp_bg_capture_button;
    /**
     * This field has an inline value even though the names around it do not. Mixed declarations
     * like this are why the ordered values have to be checked across both the field list and the
     * static block.
     */
    public static final int spr_mp_bg_circle_button_recording = 2131099934;
    public static final int spr_mp_bg_circle_button_red;
    public static final int spr_mp_bg_circle_button_transparent;
    public static final int spr_mp_bg_recording_circle;
    public static final int spr_mp_bg_stop_recording_button;
    /**
     * This is the last of a run of five consecutive blank finals starting at
     * spr_mp_bg_circle_button_red. The static block assigns them in the same order.
     */
    public static final int spr_mp_ic_arrow_back_white_24dp;
    public static final int spr_mp_ic_arrow_drop_down_white_24dp = 2131099940;
    public static final int spr_mp_ic_aspect_ratio = 2131099941;
    public static final int spr_mp_ic_camera = 2131099942;
    public static final int spr_mp_ic_camera_switcher = 2131099943;
    public static final int spr_mp_ic_clear_white_24dp = 2131099944;
    public static final int spr_mp_ic_close_icon = 2131099945;
    public static final int spr_mp_ic_done_white_24dp = 2131099946;
    public static final int spr_mp_ic_dot = 2131099947;
    /**
     * The three flash icons are blank finals. Their values are assigned in the static block and
     * land in order between spr_mp_ic_dot and spr_mp_ic_image.
     */
    public static final int spr_mp_ic_flash_auto;
    public static final int spr_mp_ic_flash_off;
    public static final int spr_mp_ic_flash_on;
    public static final int spr_mp_ic_image = 2131099951;
    public static final int spr_mp_ic_photo_camera = 2131099952;
    /**
     * This is a blank final, and its value sits between spr_mp_ic_photo_camera and
     * spr_mp_ic_photo_camera_white_24dp.
     */
    public static final int spr_mp_ic_photo_camera_32dp;
    public static final int spr_mp_ic_photo_camera_white_24dp = 2131099954;
    public static final int spr_mp_ic_photo_camera_white_48dp = 2131099955;
    public static final int spr_mp_ic_play_circle_filled = 2131099956;
    public static final int spr_mp_ic_play_video = 2131099957;
    public static final int spr_mp_ic_switch_camera = 2131099958;
    public static final int spr_mp_ic_videocam = 2131099959;
    /**
     * This is a blank final, and its value sits just before spr_mp_overlay_gradient.
     */
    public static final int spr_mp_ic_videocam_32dp;
    public static final int spr_mp_overlay_gradient = 2131099961;
    /**
     * This starts a run of three blank finals ending at spr_mp_pop_window_background.
     */
    public static final int spr_mp_pause_video_icon;
    public static final int spr_mp_picker_play_arrow_icon;
    public static final int spr_mp_pop_window_background;
    public static final int spr_mp_sharp_done_white_24 = 2131099965;
    public static final int spr_mp_video_play_overlay = 2131099966;
    /**
     * The values jump from 2131099966 to 2131100076 between the last spr_mp_ name and this one.
     * The two tooltip frames close the table.
     */
    public static final int tooltip_frame_dark = 2131100076;
    public static final int tooltip_frame_light = 2131100077;

    static {
        // Every blank final above must be assigned exactly once here before class initialization
        // ends. Missing one, or also giving it an inline value, fails compilation. The assignments
        // follow the field declaration order.
        spr_mp_bg_capture_button = 2131099933;
        spr_mp_bg_circle_button_red = 2131099935;
        spr_mp_bg_circle_button_transparent = 2131099936;
        spr_mp_bg_recording_circle = 2131099937;
        spr_mp_bg_stop_recording_button = 2131099938;
        spr_mp_ic_arrow_back_white_24dp = 2131099939;
        spr_mp_ic_flash_auto = 2131099948;
        spr_mp_ic_flash_off = 2131099949;
        spr_mp_ic_flash_on = 2131099950;
        spr_mp_ic_photo_camera_32dp = 2131099953;
        spr_mp_ic_videocam_32dp = 2131099960;
        spr_mp_pause_video_icon = 2131099962;
        spr_mp_picker_play_arrow_icon = 2131099963;
        // This is the fourteenth and final assignment, and it matches the last blank final
        // declared above.
        spr_mp_pop_window_background = 2131099964;
    }
}
