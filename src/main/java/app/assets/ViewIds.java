/*
 * Copies int values out of R.id into public static final fields named exactly as the R.id entries
 * they read, so callers can write ViewIds.name. The class has no methods and no instance state,
 * and every value is fixed when ViewIds is initialized. The fields are sorted by character code,
 * which puts upper-case names first and orders numbered names as text. If the R.id fields are
 * compile-time constants, these are too, and their values are copied into reading code at compile
 * time. Four simple names also occur in StringIds with unrelated values.
 */
package app.assets;

/**
 * Final with no declared constructor, so the compiler adds a public no-argument one; an instance
 * holds nothing. Because every value is a bare int, the types do not stop a value from this class
 * being passed where a StringIds value is expected, or the reverse.
 */
public final class ViewIds {
    /**
     * Upper-case names head the list because A to Z (65 to 90) have lower codes than a to z (97 to
     * 122); that is why CropOverlayView precedes accelerate.
     */
    public static final int CropOverlayView = R.id.CropOverlayView;
    public static final int CropProgressBar = R.id.CropProgressBar;
    public static final int ImageView_image = R.id.ImageView_image;
    /**
     * NO_DEBUG and the three SHOW_ entries are spelled in upper case with underscores, unlike
     * their camel-case neighbours, because each field copies its R.id name exactly. Renaming a
     * field here leaves its initializer working but breaks any caller that still uses the old
     * name.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    public static final int accelerate = R.id.accelerate;
    /**
     * accessibility_action_clickable_span sorts before accessibility_actions because at the first
     * difference the underscore (95) is lower than s (115).
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    public static final int accessibility_actions = R.id.accessibility_actions;
    /**
     * Thirty-two numbered entries, _0 to _31, ordered as text rather than as numbers: _1 is
     * followed by _10 through _19, then _2, _20 through _29, then _3, _30, _31 and finally _4 to
     * _9. Code that needs them in numeric order cannot rely on declaration order and has to name
     * each field.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    /**
     * _2 lands after _19 because only the first differing character counts: 2 (50) is greater than
     * 1 (49), whatever follows it.
     */
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    /**
     * A new _32 would fall between _31 and _4: after _31 because 2 (50) exceeds 1 (49), and before
     * _4 because 3 (51) is lower than 4 (52).
     */
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    public static final int accessibility_hint = R.id.accessibility_hint;
    public static final int accessibility_label = R.id.accessibility_label;
    public static final int accessibility_role = R.id.accessibility_role;
    public static final int accessibility_state = R.id.accessibility_state;
    public static final int accessibility_value = R.id.accessibility_value;
    /**
     * actionRetry precedes every action_ entry because R (82) is lower than the underscore (95);
     * the mixed naming styles follow the R.id spellings.
     */
    public static final int actionRetry = R.id.actionRetry;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_next = R.id.action_next;
    public static final int action_select = R.id.action_select;
    public static final int action_text = R.id.action_text;
    /**
     * actions comes after action_text rather than before action_bar, because s (115) is higher
     * than the underscore (95).
     */
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int add = R.id.add;
    /**
     * albumTitle precedes album_count and album_name for the same reason: T (84) is lower than the
     * underscore.
     */
    public static final int albumTitle = R.id.albumTitle;
    public static final int album_count = R.id.album_count;
    public static final int album_name = R.id.album_name;
    public static final int alertTitle = R.id.alertTitle;
    public static final int aligned = R.id.aligned;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    public static final int asConfigured = R.id.asConfigured;
    public static final int aspect_ratio_frame_layout = R.id.aspect_ratio_frame_layout;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int back = R.id.back;
    public static final int baseline = R.id.baseline;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int bottom_video_play_icon = R.id.bottom_video_play_icon;
    public static final int bounce = R.id.bounce;
    public static final int buttonPanel = R.id.buttonPanel;
    /**
     * camera, camera_indicator, camera_mode_indicator and camera_mode_indicator_container are four
     * separate fields, each read from its own R.id entry; each longer name follows the name it
     * extends.
     */
    public static final int camera = R.id.camera;
    public static final int camera_indicator = R.id.camera_indicator;
    public static final int camera_mode_indicator = R.id.camera_mode_indicator;
    public static final int camera_mode_indicator_container = R.id.camera_mode_indicator_container;
    public static final int capture = R.id.capture;
    public static final int catalyst_redbox_title = R.id.catalyst_redbox_title;
    public static final int center = R.id.center;
    public static final int centerCrop = R.id.centerCrop;
    public static final int centerInside = R.id.centerInside;
    public static final int chain = R.id.chain;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int chronometer = R.id.chronometer;
    public static final int cloudy = R.id.cloudy;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int cos = R.id.cos;
    public static final int crop_image = R.id.crop_image;
    public static final int crossIcon = R.id.crossIcon;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int daylight = R.id.daylight;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int deltaRelative = R.id.deltaRelative;
    public static final int deviceDefault = R.id.deviceDefault;
    public static final int dialog_button = R.id.dialog_button;
    /**
     * done is also declared in StringIds, along with retake, video and video_indicator. This field
     * reads R.id.done and the other reads R.string.done, so the two are not interchangeable. With
     * on-demand static imports of both classes, an unqualified done fails to compile as ambiguous.
     */
    public static final int done = R.id.done;
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    /**
     * draw3x3, draw4x4 and drawPhi follow the drag entries because g (103) is lower than w (119);
     * among them, the digits 3 and 4 sort before P (80).
     */
    public static final int draw3x3 = R.id.draw3x3;
    public static final int draw4x4 = R.id.draw4x4;
    public static final int drawPhi = R.id.drawPhi;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    public static final int edit_query = R.id.edit_query;
    public static final int end = R.id.end;
    public static final int errorMessageTextView = R.id.errorMessageTextView;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int exposureCorrection = R.id.exposureCorrection;
    public static final int fill = R.id.fill;
    public static final int fitBottomStart = R.id.fitBottomStart;
    public static final int fitCenter = R.id.fitCenter;
    public static final int fitEnd = R.id.fitEnd;
    public static final int fitStart = R.id.fitStart;
    public static final int fitXY = R.id.fitXY;
    public static final int flip = R.id.flip;
    public static final int fluorescent = R.id.fluorescent;
    public static final int focus = R.id.focus;
    public static final int focusCrop = R.id.focusCrop;
    public static final int focusMarkerContainer = R.id.focusMarkerContainer;
    public static final int focusWithMarker = R.id.focusWithMarker;
    public static final int forever = R.id.forever;
    public static final int fps_text = R.id.fps_text;
    public static final int front = R.id.front;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int gone = R.id.gone;
    public static final int group_divider = R.id.group_divider;
    /**
     * h263 and h264 sort before highest because digit codes (48 to 57) are lower than every
     * letter.
     */
    public static final int h263 = R.id.h263;
    public static final int h264 = R.id.h264;
    public static final int highest = R.id.highest;
    public static final int home = R.id.home;
    public static final int honorRequest = R.id.honorRequest;
    /**
     * ic_video sorts ahead of icon because the underscore (95) is lower than o (111); icon and
     * icon_group are still two distinct fields.
     */
    public static final int ic_video = R.id.ic_video;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    public static final int image = R.id.image;
    public static final int incandescent = R.id.incandescent;
    public static final int index = R.id.index;
    public static final int indicator = R.id.indicator;
    public static final int info = R.id.info;
    public static final int invisible = R.id.invisible;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int layout = R.id.layout;
    public static final int left = R.id.left;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int linear = R.id.linear;
    /**
     * listMode and listView precede list_item because upper-case letters have lower codes than the
     * underscore.
     */
    public static final int listMode = R.id.listMode;
    public static final int listView = R.id.listView;
    public static final int list_item = R.id.list_item;
    public static final int lowest = R.id.lowest;
    /**
     * The five max entries run max1080p, max2160p, max480p, max720p, maxQvga. They are ordered by
     * first character, not by the number in the name: 1080 comes before 480 because 1 (49) is
     * lower than 4 (52). maxQvga comes last because Q (81) follows every digit.
     */
    public static final int max1080p = R.id.max1080p;
    public static final int max2160p = R.id.max2160p;
    public static final int max480p = R.id.max480p;
    public static final int max720p = R.id.max720p;
    public static final int maxQvga = R.id.maxQvga;
    public static final int mediaListFragment = R.id.mediaListFragment;
    public static final int message = R.id.message;
    public static final int messageContainer = R.id.messageContainer;
    public static final int messageTextView = R.id.messageTextView;
    public static final int middle = R.id.middle;
    public static final int motion_base = R.id.motion_base;
    public static final int multiply = R.id.multiply;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    public static final int onTouch = R.id.onTouch;
    public static final int oval = R.id.oval;
    public static final int overlay = R.id.overlay;
    public static final int packed = R.id.packed;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parentRelative = R.id.parentRelative;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int percent = R.id.percent;
    public static final int picture = R.id.picture;
    public static final int play_video_icon = R.id.play_video_icon;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int previewImageView = R.id.previewImageView;
    public static final int progressBar = R.id.progressBar;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    public static final int react_test_id = R.id.react_test_id;
    public static final int record_button = R.id.record_button;
    public static final int recording_pan = R.id.recording_pan;
    public static final int rectangle = R.id.rectangle;
    public static final int rectangles = R.id.rectangles;
    public static final int recyclerView = R.id.recyclerView;
    /**
     * retake here reads R.id.retake, while StringIds.retake reads R.string.retake under the same
     * simple name; when both are in scope, the caller has to qualify the one it means.
     */
    public static final int retake = R.id.retake;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    /**
     * The rn_ entries form one block because they share that prefix; rn_frame_file and
     * rn_frame_method come first because f (102) is lower than r (114).
     */
    public static final int rn_frame_file = R.id.rn_frame_file;
    public static final int rn_frame_method = R.id.rn_frame_method;
    public static final int rn_redbox_dismiss_button = R.id.rn_redbox_dismiss_button;
    public static final int rn_redbox_line_separator = R.id.rn_redbox_line_separator;
    public static final int rn_redbox_loading_indicator = R.id.rn_redbox_loading_indicator;
    public static final int rn_redbox_reload_button = R.id.rn_redbox_reload_button;
    public static final int rn_redbox_report_button = R.id.rn_redbox_report_button;
    public static final int rn_redbox_report_label = R.id.rn_redbox_report_label;
    public static final int rn_redbox_stack = R.id.rn_redbox_stack;
    /**
     * root, rootView and root_view are three distinct fields read from three distinct R.id
     * entries. Picking the wrong one still compiles, since all are int, so the exact spelling is
     * the only guard.
     */
    public static final int root = R.id.root;
    public static final int rootView = R.id.rootView;
    public static final int root_view = R.id.root_view;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    /**
     * select_dialog_listview precedes selected_album_icon and selectorImage because at the seventh
     * character the underscore (95) is lower than e (101) and o (111).
     */
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected_album_icon = R.id.selected_album_icon;
    public static final int selectorImage = R.id.selectorImage;
    public static final int shortcut = R.id.shortcut;
    public static final int sin = R.id.sin;
    public static final int spacer = R.id.spacer;
    public static final int spinner = R.id.spinner;
    public static final int spinnerWrapper = R.id.spinnerWrapper;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int square = R.id.square;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startVertical = R.id.startVertical;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int stop = R.id.stop;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    /**
     * surface_view, surface_view_root and texture_view are separate fields, so a reference has to
     * use the exact name; texture_view sorts much later because t follows s.
     */
    public static final int surface_view = R.id.surface_view;
    public static final int surface_view_root = R.id.surface_view_root;
    public static final int switch_camera = R.id.switch_camera;
    public static final int switch_flash = R.id.switch_flash;
    public static final int tabMode = R.id.tabMode;
    /**
     * The eight tag_ entries follow tabMode because b (98) is lower than g (103); within the run,
     * the two tag_unhandled_ names are separated by event (e) before listeners (l).
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    /**
     * text2 precedes textSpacerNoButtons because 2 (50) is lower than S (83); texture_view comes
     * after both because u (117) is higher than S.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int texture_view = R.id.texture_view;
    public static final int time = R.id.time;
    public static final int timer = R.id.timer;
    /**
     * titleDividerNoCustom comes before title_template because D (68) is lower than the underscore
     * (95), and plain title precedes both as their shared prefix.
     */
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int top = R.id.top;
    public static final int topBar = R.id.topBar;
    public static final int topPanel = R.id.topPanel;
    public static final int torch = R.id.torch;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;
    /**
     * The three tv_ entries run currentDuration, duration, totalDuration, ordered by their first
     * differing letters c, d and t.
     */
    public static final int tv_currentDuration = R.id.tv_currentDuration;
    public static final int tv_duration = R.id.tv_duration;
    public static final int tv_totalDuration = R.id.tv_totalDuration;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int up = R.id.up;
    /**
     * video and video_indicator here read R.id, while StringIds has fields with the same two names
     * that read R.string; the same simple name gives two unrelated values depending on the class
     * it is read from.
     */
    public static final int video = R.id.video;
    /**
     * videoView precedes video_indicator because V (86) is lower than the underscore (95).
     */
    public static final int videoView = R.id.videoView;
    public static final int video_indicator = R.id.video_indicator;
    public static final int video_seek_bar = R.id.video_seek_bar;
    public static final int view_pager = R.id.view_pager;
    public static final int view_tag_instance_handle = R.id.view_tag_instance_handle;
    public static final int view_tag_native_id = R.id.view_tag_native_id;
    public static final int visible = R.id.visible;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    /**
     * Last entry by character order; a name that sorts after zoom goes below it.
     */
    public static final int zoom = R.id.zoom;
}
