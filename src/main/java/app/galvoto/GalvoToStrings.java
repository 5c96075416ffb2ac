/*
 * Holds a fixed table of int constants, one per name, with no methods; each value is distinct, and
 * the values rise strictly in the declared, alphabetical order from 2131624052 to 2131624210. Most
 * fields get their value in their declaration, but nine are blank finals filled in by the static
 * block at the end, so they hold their values only once the class has been initialized.
 */
package app.galvoto;

/**
 * Final, with only static members; code reads the fields directly, for example GalvoToStrings.ok
 * gives 2131624175.
 */
public final class GalvoToStrings {
    /**
     * Fields given a literal are compile-time constants, so classes that read them copy the number
     * in when they are compiled and must be recompiled if it changes. From here to
     * abc_toolbar_collapse_description the values climb by one, 2131624052 through 2131624078.
     */
    public static final int abc_action_bar_home_description = 2131624052;
    public static final int abc_action_bar_up_description = 2131624053;
    public static final int abc_action_menu_overflow_description = 2131624054;
    public static final int abc_action_mode_done = 2131624055;
    public static final int abc_activity_chooser_view_see_all = 2131624056;
    public static final int abc_activitychooserview_choose_application = 2131624057;
    public static final int abc_capital_off = 2131624058;
    public static final int abc_capital_on = 2131624059;
    public static final int abc_menu_alt_shortcut_label = 2131624060;
    public static final int abc_menu_ctrl_shortcut_label = 2131624061;
    public static final int abc_menu_delete_shortcut_label = 2131624062;
    public static final int abc_menu_enter_shortcut_label = 2131624063;
    public static final int abc_menu_function_shortcut_label = 2131624064;
    public static final int abc_menu_meta_shortcut_label = 2131624065;
    public static final int abc_menu_shift_shortcut_label = 2131624066;
    public static final int abc_menu_space_shortcut_label = 2131624067;
    public static final int abc_menu_sym_shortcut_label = 2131624068;
    public static final int abc_prepend_shortcut_label = 2131624069;
    public static final int abc_search_hint = 2131624070;
    public static final int abc_searchview_description_clear = 2131624071;
    public static final int abc_searchview_description_query = 2131624072;
    public static final int abc_searchview_description_search = 2131624073;
    public static final int abc_searchview_description_submit = 2131624074;
    public static final int abc_searchview_description_voice = 2131624075;
    public static final int abc_shareactionprovider_share_with = 2131624076;
    public static final int abc_shareactionprovider_share_with_application = 2131624077;
    public static final int abc_toolbar_collapse_description = 2131624078;
    /**
     * The sequence has gaps: after 2131624078 the next value is 2131624081, and app_name at
     * 2131624083 is followed by 2131624086.
     */
    public static final int alert = 2131624081;
    public static final int alert_description = 2131624082;
    public static final int app_name = 2131624083;
    public static final int button_description = 2131624086;
    /**
     * A blank final: the language requires the static block to assign it exactly once, and because
     * it is not a constant expression, other classes read it at run time instead of inlining it,
     * and it cannot serve as a switch case label.
     */
    public static final int cancel;
    /**
     * cancel's 2131624088 sits just before this run, which climbs by one per line to 2131624116 at
     * catalyst_settings_title.
     */
    public static final int catalyst_change_bundle_location = 2131624089;
    public static final int catalyst_copy_button = 2131624090;
    public static final int catalyst_debug = 2131624091;
    public static final int catalyst_debug_chrome = 2131624092;
    public static final int catalyst_debug_chrome_stop = 2131624093;
    public static final int catalyst_debug_connecting = 2131624094;
    public static final int catalyst_debug_error = 2131624095;
    public static final int catalyst_debug_nuclide = 2131624096;
    public static final int catalyst_debug_nuclide_error = 2131624097;
    public static final int catalyst_debug_stop = 2131624098;
    public static final int catalyst_dismiss_button = 2131624099;
    public static final int catalyst_heap_capture = 2131624100;
    public static final int catalyst_hot_reloading = 2131624101;
    public static final int catalyst_hot_reloading_auto_disable = 2131624102;
    public static final int catalyst_hot_reloading_auto_enable = 2131624103;
    public static final int catalyst_hot_reloading_stop = 2131624104;
    public static final int catalyst_inspector = 2131624105;
    public static final int catalyst_loading_from_url = 2131624106;
    public static final int catalyst_perf_monitor = 2131624107;
    public static final int catalyst_perf_monitor_stop = 2131624108;
    public static final int catalyst_reload = 2131624109;
    public static final int catalyst_reload_button = 2131624110;
    public static final int catalyst_reload_error = 2131624111;
    public static final int catalyst_report_button = 2131624112;
    public static final int catalyst_sample_profiler_disable = 2131624113;
    public static final int catalyst_sample_profiler_enable = 2131624114;
    public static final int catalyst_settings = 2131624115;
    public static final int catalyst_settings_title = 2131624116;
    public static final int combobox_description = 2131624118;
    /**
     * Another unbroken run, 2131624119 through 2131624136, directly after combobox_description at
     * 2131624118.
     */
    public static final int common_google_play_services_enable_button = 2131624119;
    public static final int common_google_play_services_enable_text = 2131624120;
    public static final int common_google_play_services_enable_title = 2131624121;
    public static final int common_google_play_services_install_button = 2131624122;
    public static final int common_google_play_services_install_text = 2131624123;
    public static final int common_google_play_services_install_title = 2131624124;
    public static final int common_google_play_services_notification_channel_name = 2131624125;
    public static final int common_google_play_services_notification_ticker = 2131624126;
    public static final int common_google_play_services_unknown_issue = 2131624127;
    public static final int common_google_play_services_unsupported_text = 2131624128;
    public static final int common_google_play_services_update_button = 2131624129;
    public static final int common_google_play_services_update_text = 2131624130;
    public static final int common_google_play_services_update_title = 2131624131;
    public static final int common_google_play_services_updating_text = 2131624132;
    public static final int common_google_play_services_wear_update_text = 2131624133;
    public static final int common_open_on_phone = 2131624134;
    public static final int common_signin_button_text = 2131624135;
    public static final int common_signin_button_text_long = 2131624136;
    /**
     * Blank final set to 2131624142 in the static block, which keeps the order after
     * common_signin_button_text_long at 2131624136.
     */
    public static final int downloading;
    /**
     * This field and the next two are blank finals, assigned 2131624145, 2131624146 and 2131624149
     * in the static block.
     */
    public static final int error_message_facebook_app_not_present;
    public static final int error_message_instagram_app_not_present;
    public static final int facebook_clipboard_label;
    public static final int header_description = 2131624160;
    public static final int ignore = 2131624162;
    public static final int image_description = 2131624163;
    public static final int imagebutton_description = 2131624164;
    /**
     * Blank final assigned 2131624165, between imagebutton_description at 2131624164 and
     * instagram_manual_publish_carousel_instructions at 2131624166.
     */
    public static final int instagram_clipboard_label;
    public static final int instagram_manual_publish_carousel_instructions = 2131624166;
    /**
     * Blank final assigned 2131624167, completing the one-step run from 2131624162 to 2131624172.
     */
    public static final int instagram_publishing_instructions;
    public static final int launcher_image_text = 2131624168;
    public static final int link_description = 2131624169;
    public static final int menu_description = 2131624170;
    public static final int menubar_description = 2131624171;
    public static final int menuitem_description = 2131624172;
    public static final int ok = 2131624175;
    public static final int progressbar_description = 2131624183;
    /**
     * Blank final assigned 2131624185, between progressbar_description at 2131624183 and
     * radiogroup_description at 2131624186.
     */
    public static final int publish;
    public static final int radiogroup_description = 2131624186;
    public static final int rn_tab_description = 2131624189;
    public static final int screen_overlay_alert_message = 2131624192;
    public static final int scrollbar_description = 2131624193;
    public static final int search_description = 2131624194;
    public static final int search_menu_title = 2131624195;
    /**
     * Blank final assigned 2131624196; with its neighbours it forms the run 2131624192 through
     * 2131624207.
     */
    public static final int share_via;
    public static final int spinbutton_description = 2131624197;
    public static final int splash_background_image = 2131624198;
    public static final int state_busy_description = 2131624199;
    public static final int state_collapsed_description = 2131624200;
    public static final int state_expanded_description = 2131624201;
    public static final int state_mixed_description = 2131624202;
    public static final int state_off_description = 2131624203;
    public static final int state_on_description = 2131624204;
    public static final int status_bar_notification_info_overflow = 2131624205;
    public static final int summary_description = 2131624206;
    public static final int tablist_description = 2131624207;
    /**
     * timer_description skips 2131624208, so the table ends at 2131624210 with
     * toolbar_description.
     */
    public static final int timer_description = 2131624209;
    public static final int toolbar_description = 2131624210;

    static {
        // Runs once, when the class is first initialized. Each of the nine blank finals must be
        // assigned here exactly once, or the class does not compile.
        cancel = 2131624088;
        downloading = 2131624142;
        error_message_facebook_app_not_present = 2131624145;
        error_message_instagram_app_not_present = 2131624146;
        facebook_clipboard_label = 2131624149;
        instagram_clipboard_label = 2131624165;
        instagram_publishing_instructions = 2131624167;
        publish = 2131624185;
        share_via = 2131624196;
    }
}
