/*
 * Holds a fixed table of named int constants and nothing else. The class is final, declares no
 * methods, and every field is public static final. Most values are written inline in their
 * declarations. Three fields are declared without a value and are filled by the static initializer
 * at the end. Callers only read the fields; no value changes once the class is initialized.
 */
package app.assets;

public final class ColorResources {
    /**
     * Values are plain decimal literals. Read in declaration order, every value in this table is
     * distinct and larger than the one before it, and that holds for the three assigned in the
     * static block too. Keeping that order when a name is inserted makes a duplicate easy to spot.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2130968576;
    public static final int abc_background_cache_hint_selector_material_light = 2130968577;
    public static final int abc_btn_colored_borderless_text_material = 2130968578;
    public static final int abc_btn_colored_text_material = 2130968579;
    public static final int abc_color_highlight_material = 2130968580;
    public static final int abc_decor_view_status_guard = 2130968581;
    public static final int abc_decor_view_status_guard_light = 2130968582;
    public static final int abc_hint_foreground_material_dark = 2130968583;
    public static final int abc_hint_foreground_material_light = 2130968584;
    public static final int abc_primary_text_disable_only_material_dark = 2130968585;
    public static final int abc_primary_text_disable_only_material_light = 2130968586;
    public static final int abc_primary_text_material_dark = 2130968587;
    public static final int abc_primary_text_material_light = 2130968588;
    public static final int abc_search_url_text = 2130968589;
    public static final int abc_search_url_text_normal = 2130968590;
    public static final int abc_search_url_text_pressed = 2130968591;
    public static final int abc_search_url_text_selected = 2130968592;
    public static final int abc_secondary_text_material_dark = 2130968593;
    public static final int abc_secondary_text_material_light = 2130968594;
    public static final int abc_tint_btn_checkable = 2130968595;
    public static final int abc_tint_default = 2130968596;
    public static final int abc_tint_edittext = 2130968597;
    public static final int abc_tint_seek_thumb = 2130968598;
    public static final int abc_tint_spinner = 2130968599;
    public static final int abc_tint_switch_track = 2130968600;
    /**
     * The sequence skips from 2130968600 to 2130968602 here, and gaps like this appear throughout
     * the table, so a value cannot be worked out by counting declarations.
     */
    public static final int accent_material_dark = 2130968602;
    public static final int accent_material_light = 2130968603;
    public static final int androidx_core_ripple_material_light = 2130968604;
    public static final int androidx_core_secondary_text_default_material_light = 2130968605;
    public static final int background_floating_material_dark = 2130968606;
    public static final int background_floating_material_light = 2130968607;
    public static final int background_material_dark = 2130968608;
    public static final int background_material_light = 2130968609;
    public static final int bright_foreground_disabled_material_dark = 2130968610;
    public static final int bright_foreground_disabled_material_light = 2130968611;
    public static final int bright_foreground_inverse_material_dark = 2130968612;
    public static final int bright_foreground_inverse_material_light = 2130968613;
    public static final int bright_foreground_material_dark = 2130968614;
    public static final int bright_foreground_material_light = 2130968615;
    public static final int button_material_dark = 2130968616;
    public static final int button_material_light = 2130968617;
    /**
     * This is a blank final, so it is not a compile-time constant. Other classes read it at run
     * time instead of having the number copied in when they are compiled, and it cannot be used as
     * a switch case label. Its value comes from the static initializer below.
     */
    public static final int camera_mode_indicator_color;
    public static final int catalyst_logbox_background = 2130968619;
    public static final int catalyst_redbox_background = 2130968620;
    /**
     * This is the only camel-case name in the table, and references must spell it exactly this
     * way.
     */
    public static final int colorPrimaryDark = 2130968623;
    public static final int dim_foreground_disabled_material_dark = 2130968635;
    public static final int dim_foreground_disabled_material_light = 2130968636;
    public static final int dim_foreground_material_dark = 2130968637;
    public static final int dim_foreground_material_light = 2130968638;
    public static final int error_color_material_dark = 2130968639;
    public static final int error_color_material_light = 2130968640;
    public static final int foreground_material_dark = 2130968641;
    public static final int foreground_material_light = 2130968642;
    public static final int highlighted_text_material_dark = 2130968643;
    public static final int highlighted_text_material_light = 2130968644;
    public static final int material_blue_grey_800 = 2130968646;
    public static final int material_blue_grey_900 = 2130968647;
    public static final int material_blue_grey_950 = 2130968648;
    public static final int material_deep_teal_200 = 2130968649;
    public static final int material_deep_teal_500 = 2130968650;
    public static final int material_grey_100 = 2130968651;
    public static final int material_grey_300 = 2130968652;
    public static final int material_grey_50 = 2130968653;
    public static final int material_grey_600 = 2130968654;
    public static final int material_grey_800 = 2130968655;
    public static final int material_grey_850 = 2130968656;
    public static final int material_grey_900 = 2130968657;
    public static final int notification_action_color_filter = 2130968658;
    public static final int notification_icon_bg_color = 2130968659;
    public static final int primary_dark_material_dark = 2130968660;
    public static final int primary_dark_material_light = 2130968661;
    public static final int primary_material_dark = 2130968662;
    public static final int primary_material_light = 2130968663;
    public static final int primary_text_default_material_dark = 2130968664;
    public static final int primary_text_default_material_light = 2130968665;
    public static final int primary_text_disabled_material_dark = 2130968666;
    public static final int primary_text_disabled_material_light = 2130968667;
    /**
     * This is a blank final like camera_mode_indicator_color. Its value falls between
     * primary_text_disabled_material_light and ripple_material_dark in the ascending order, even
     * though it is assigned later.
     */
    public static final int recording_pan_background_color;
    public static final int ripple_material_dark = 2130968669;
    public static final int ripple_material_light = 2130968670;
    public static final int secondary_text_default_material_dark = 2130968671;
    public static final int secondary_text_default_material_light = 2130968672;
    public static final int secondary_text_disabled_material_dark = 2130968673;
    public static final int secondary_text_disabled_material_light = 2130968674;
    /**
     * This is the third and last blank final in this class, and it is also filled in the static
     * block.
     */
    public static final int brarerix_blue_color;
    public static final int switch_thumb_disabled_material_dark = 2130968676;
    public static final int switch_thumb_disabled_material_light = 2130968677;
    public static final int switch_thumb_material_dark = 2130968678;
    public static final int switch_thumb_material_light = 2130968679;
    public static final int switch_thumb_normal_material_dark = 2130968680;
    public static final int switch_thumb_normal_material_light = 2130968681;
    public static final int tooltip_background_dark = 2130968682;
    public static final int tooltip_background_light = 2130968683;

    static {
        // Each blank final must be assigned exactly once before class initialization ends.
        // Dropping one of these three lines is a compile error, and so is also giving the field an
        // inline value.
        camera_mode_indicator_color = 2130968618;
        recording_pan_background_color = 2130968668;
        brarerix_blue_color = 2130968675;
    }
}
