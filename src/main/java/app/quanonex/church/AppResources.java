/*
 * Maps resource names to the integer identifiers used to look them up, one nested class per
 * resource kind, so callers write AppResources.layout.view_main or AppResources.string.app_name
 * instead of a bare number. Every value outside styleable has 0x7f as its top byte, and the next
 * byte separates the kinds: 0x01 for anim, 0x04 for attr, 0x0b for id, 0x14 for string, and so on,
 * so a value alone tells which nested class it belongs to. The int fields are compile-time
 * constants, so the compiler copies their values into each caller, and a changed value reaches
 * callers only when they are recompiled. The styleable class holds int[] arrays of attribute
 * identifiers plus small index constants that point into those arrays, so those two parts must
 * agree. There are no methods and no run-time state beyond the constants themselves, so fields can
 * be read in any order and from any thread.
 */
package app.quanonex.church;

/**
 * Resource IDs, grouped in nested classes by resource type.
 */
public final class AppResources {
    /**
     * The private constructor blocks instantiation, so the class exists only as a namespace for
     * the nested classes and their static fields.
     */
    private AppResources() {}

    /**
     * Every entry here has the form 0x7f01xxxx. The values rise from 0x1c to 0x37 but are not
     * contiguous: fade_out is 0x1d and the next value is 0x2e. No entry can be computed from its
     * neighbour by adding one across that jump.
     */
    public static final class anim {
        /**
         * fade_in (0x1c) and fade_out (0x1d) sit next to each other in the numbering, but they are
         * separate identifiers and cannot be swapped.
         */
        public static final int fade_in = 0x7f01001c;
        public static final int fade_out = 0x7f01001d;
        /**
         * The ten values from overlap_to_back (0x2e) to slide_up (0x37) run without a gap, one per
         * entry in declaration order.
         */
        public static final int overlap_to_back = 0x7f01002e;
        public static final int overlap_to_left = 0x7f01002f;
        public static final int pop_to_right = 0x7f010030;
        public static final int push_from_right = 0x7f010031;
        public static final int reveal_from_back = 0x7f010032;
        public static final int reveal_from_left = 0x7f010033;
        /**
         * The four slide_ entries take 0x34 to 0x37 in the order down, left, right, up. The order
         * follows the names, not any direction, so no arithmetic maps one direction to another.
         */
        public static final int slide_down = 0x7f010034;
        public static final int slide_left = 0x7f010035;
        public static final int slide_right = 0x7f010036;
        public static final int slide_up = 0x7f010037;

        /**
         * As in the outer class, the private constructor keeps this class a namespace of static
         * constants only.
         */
        private anim() {}
    }

    /**
     * Entries here have the second byte 0x02, which keeps them apart from anim (0x01) even though
     * both groups hold animation-related names.
     */
    public static final class animator {
        /**
         * progress_indeterminate is 0x7f020022 and the rotation variant is 0x7f020023. These are
         * two separate identifiers, not one value with a flag.
         */
        public static final int progress_indeterminate = 0x7f020022;
        public static final int progress_indeterminate_rotation = 0x7f020023;

        private animator() {}
    }

    /**
     * The attr values are the identifiers stored inside the styleable arrays further down. For
     * example, boxBackgroundColor, 0x7f040089, appears in decimal as 2130968713 at index 11 of
     * styleable.BetterTextField and at index 9 of styleable.TextField. If a value here changes
     * without the matching array element changing too, a lookup through the index constant reads a
     * different attribute.
     */
    public static final class attr {
        /**
         * 0x7f04002b equals 2130706432 + 262144 + 43 = 2130968619, which is element 3 of
         * styleable.RecyclerView. That matches RecyclerView_aggressiveRecycling = 3.
         */
        public static final int aggressiveRecycling = 0x7f04002b;
        /**
         * Worked conversion: 0x7f040089 = 0x7f000000 (2130706432) + 0x40000 (262144) + 0x89 (137)
         * = 2130968713. That decimal appears in both text-field arrays in styleable.
         */
        public static final int boxBackgroundColor = 0x7f040089;
        public static final int boxBackgroundMode = 0x7f04008a;
        /**
         * The four corner radii take the consecutive values 0x8c to 0x8f, with 0x8b skipped after
         * boxBackgroundMode (0x8a). In BetterTextField they sit at indices 13 to 16, and in
         * TextField at 11 to 14, in the same order as these values.
         */
        public static final int boxCornerRadiusBottomEnd = 0x7f04008c;
        public static final int boxCornerRadiusBottomStart = 0x7f04008d;
        public static final int boxCornerRadiusTopEnd = 0x7f04008e;
        public static final int boxCornerRadiusTopStart = 0x7f04008f;
        /**
         * boxStrokeColor (0x90) and boxStrokeErrorColor (0x91) sit at indices 17 and 18 in
         * BetterTextField and at 15 and 16 in TextField. The gap of two comes from the extra
         * platform entries at the front of BetterTextField.
         */
        public static final int boxStrokeColor = 0x7f040090;
        public static final int boxStrokeErrorColor = 0x7f040091;
        /**
         * 0x7f040096 = 2130968726, the last element of styleable.ButtonWithImage, which
         * ButtonWithImage_buttonBackground = 5 points to.
         */
        public static final int buttonBackground = 0x7f040096;
        /**
         * The four concave values 0x148 to 0x14b become 2130968904 to 2130968907, which are
         * elements 1 to 4 of styleable.ConcavedCornersView. Element 0 there is the single platform
         * attribute.
         */
        public static final int concaveBottomLeft = 0x7f040148;
        public static final int concaveBottomRight = 0x7f040149;
        public static final int concaveTopLeft = 0x7f04014a;
        public static final int concaveTopRight = 0x7f04014b;
        /**
         * 0x7f04016e = 2130968942 appears in two arrays at different positions: index 5 in
         * ConcavedCornersView and index 1 in RoundedCornersView. Each array is sorted by value and
         * has different neighbours, so the index constant must come from the array being read.
         */
        public static final int cornerSize = 0x7f04016e;
        /**
         * counterEnabled (0x173 = 2130968947) and counterMaxLength (0x174 = 2130968948) are
         * adjacent. They sit at indices 19 and 20 in BetterTextField and at 17 and 18 in
         * TextField.
         */
        public static final int counterEnabled = 0x7f040173;
        public static final int counterMaxLength = 0x7f040174;
        /**
         * 0x7f040198 = 2130968984 is element 2 of styleable.SettingView, after the two platform
         * entries at 0 and 1.
         */
        public static final int disableRipple = 0x7f040198;
        /**
         * dividerBottom (0x19b) and dividerBottomInset (0x19c) are used by two arrays: SettingView
         * at indices 3 and 4, and SingleLineItem at indices 4 and 5.
         */
        public static final int dividerBottom = 0x7f04019b;
        public static final int dividerBottomInset = 0x7f04019c;
        /**
         * dividerDrawable (0x19e = 2130968990) is element 4 of styleable.RecyclerView.
         * dividerLeftInset (0x1a4), dividerRightInset (0x1a6) and dividerStyle (0x1a7) follow it
         * at indices 5, 6 and 7.
         */
        public static final int dividerDrawable = 0x7f04019e;
        public static final int dividerLeftInset = 0x7f0401a4;
        public static final int dividerRightInset = 0x7f0401a6;
        public static final int dividerStyle = 0x7f0401a7;
        /**
         * dividerTop (0x1a9 = 2130969001) and dividerTopInset (0x1aa) sit at indices 5 and 6 in
         * SettingView and at 6 and 7 in SingleLineItem, each time right after the dividerBottom
         * pair.
         */
        public static final int dividerTop = 0x7f0401a9;
        public static final int dividerTopInset = 0x7f0401aa;
        /**
         * 0x7f0401c3 = 2130969027 appears only in styleable.TextField (index 19). BetterTextField
         * instead carries inputEditTextHint and inputLayoutHint, so the hint attributes of the two
         * text-field arrays are not interchangeable.
         */
        public static final int editTextHint = 0x7f0401c3;
        /**
         * endIconDrawable (0x1cd), endIconMode (0x1cf) and endIconTint (0x1d1) are spaced by two,
         * yet they take consecutive array slots: 21 to 23 in BetterTextField and 20 to 22 in
         * TextField. Array positions depend on which values are listed, not on the gaps between
         * them.
         */
        public static final int endIconDrawable = 0x7f0401cd;
        public static final int endIconMode = 0x7f0401cf;
        public static final int endIconTint = 0x7f0401d1;
        /**
         * errorIconDrawable (0x1da = 2130969050) and errorIconTint (0x1db) come right after the
         * endIcon group in both text-field arrays: indices 24 and 25 in BetterTextField, 23 and 24
         * in TextField.
         */
        public static final int errorIconDrawable = 0x7f0401da;
        public static final int errorIconTint = 0x7f0401db;
        /**
         * 0x7f040255 = 2130969173 is index 26 in BetterTextField and index 25 in TextField, one
         * apart because TextField places editTextHint earlier in its list.
         */
        public static final int hintEnabled = 0x7f040255;
        /**
         * 0x7f040277 = 2130969207 is element 7 of styleable.SettingView, between the divider group
         * and title.
         */
        public static final int info = 0x7f040277;
        /**
         * inputEditTextHint (0x279 = 2130969209) and inputLayoutHint (0x27a = 2130969210) are the
         * last two elements of styleable.BetterTextField, at indices 27 and 28.
         */
        public static final int inputEditTextHint = 0x7f040279;
        public static final int inputLayoutHint = 0x7f04027a;
        /**
         * interItemSpacing (0x27c = 2130969212) and isStaggered (0x281 = 2130969217) are elements
         * 0 and 1 of styleable.GridRecyclerView. That array holds no platform entries, so its
         * indices start with app attributes.
         */
        public static final int interItemSpacing = 0x7f04027c;
        public static final int isStaggered = 0x7f040281;
        /**
         * 0x7f04035d = 2130969437 is the only element of styleable.CropLayout, which is why
         * CropLayout_max_scale is 0.
         */
        public static final int max_scale = 0x7f04035d;
        /**
         * 0x7f0403a8 = 2130969512 is the largest of the three GridRecyclerView values, so it is
         * element 2, the last one.
         */
        public static final int numberOfColumns = 0x7f0403a8;
        /**
         * The four round values are 0x40a, 0x40b, 0x40d and 0x40e, with 0x40c skipped between
         * them. They fill indices 2 to 5 of styleable.RoundedCornersView in this order.
         */
        public static final int roundBottomLeft = 0x7f04040a;
        public static final int roundBottomRight = 0x7f04040b;
        public static final int roundTopLeft = 0x7f04040d;
        public static final int roundTopRight = 0x7f04040e;
        /**
         * 0x7f0404e2 = 2130969826 is the largest value in styleable.TextField and so its last
         * element, index 26.
         */
        public static final int textInputLayoutHint = 0x7f0404e2;
        /**
         * 0x7f04050f = 2130969871 is the last element of styleable.SettingView, index 8.
         */
        public static final int title = 0x7f04050f;
        /**
         * 0x7f040544 = 2130968576 + 1348 = 2130969924, the only element of
         * styleable.BrandingQuanoNexView.
         */
        public static final int type = 0x7f040544;

        /**
         * A private constructor again; every read of these attribute ids goes through the static
         * fields.
         */
        private attr() {}
    }

    /**
     * These ints are resource identifiers, not colour values. Code that needs an ARGB colour must
     * resolve the identifier through the resources first; an int like 0x7f060026 used directly as
     * a colour would just be the identifier's bits. Values have the form 0x7f06xxxx and range from
     * 0x26 to 0x5dc, with wide gaps.
     */
    public static final class color {
        /**
         * The four black entries take the consecutive values 0x26 to 0x29.
         */
        public static final int black = 0x7f060026;
        public static final int black_elevation = 0x7f060027;
        public static final int black_less_transparent = 0x7f060028;
        public static final int black_transparent = 0x7f060029;
        /**
         * churchSpecificColor (0x38) and its Highlight variant (0x39) are adjacent but separate
         * identifiers.
         */
        public static final int churchSpecificColor = 0x7f060038;
        public static final int churchSpecificColorHighlight = 0x7f060039;
        /**
         * crop_image_overlay_color (0x45) is followed directly by dark_grey (0x46).
         */
        public static final int crop_image_overlay_color = 0x7f060045;
        public static final int dark_grey = 0x7f060046;
        /**
         * quanoNexColor is 0x71, and the three error entries follow it at 0x72, 0x73 and 0x74
         * without a gap.
         */
        public static final int quanoNexColor = 0x7f060071;
        public static final int error = 0x7f060072;
        public static final int errorContainer = 0x7f060073;
        public static final int errorOnContainer = 0x7f060074;
        /**
         * green is 0x16a, and grey_0 to grey_3 take 0x16b to 0x16e. The digit in a grey name
         * matches its distance from grey_0 (grey_2 = grey_0 + 2) only because these four values
         * happen to be consecutive.
         */
        public static final int green = 0x7f06016a;
        public static final int grey_0 = 0x7f06016b;
        public static final int grey_1 = 0x7f06016c;
        public static final int grey_2 = 0x7f06016d;
        public static final int grey_3 = 0x7f06016e;
        /**
         * ic_launcher_background sits at 0x171, just before the like_ run starts at 0x172.
         */
        public static final int ic_launcher_background = 0x7f060171;
        /**
         * The seven like_ colours take the consecutive values 0x172 to 0x178 in declaration order.
         */
        public static final int like_faith = 0x7f060172;
        public static final int like_flower = 0x7f060173;
        public static final int like_hope = 0x7f060174;
        public static final int like_love = 0x7f060175;
        public static final int like_praise = 0x7f060176;
        public static final int like_pray = 0x7f060177;
        public static final int like_thumbs_up = 0x7f060178;
        /**
         * 0x7f06042b stands alone between the like_ run (ending at 0x178) and
         * notification_background (0x431).
         */
        public static final int mtrl_textinput_default_box_stroke_color = 0x7f06042b;
        /**
         * 0x7f060431 is followed after a gap of two by the on- group starting at 0x434.
         */
        public static final int notification_background = 0x7f060431;
        /**
         * onError, onPrimary, onPrimaryContainer and onSurface take the four consecutive values
         * 0x434 to 0x437.
         */
        public static final int onError = 0x7f060434;
        public static final int onPrimary = 0x7f060435;
        public static final int onPrimaryContainer = 0x7f060436;
        public static final int onSurface = 0x7f060437;
        /**
         * primary (0x455) and primaryContainer (0x456) are adjacent identifiers.
         */
        public static final int primary = 0x7f060455;
        public static final int primaryContainer = 0x7f060456;
        /**
         * The eleven selector_ entries (0x5bc to 0x5c6) and the eight surface entries after them
         * (0x5c7 to 0x5ce) form one run of nineteen consecutive values.
         */
        public static final int selector_checkbox = 0x7f0605bc;
        public static final int selector_chip_filter_background = 0x7f0605bd;
        public static final int selector_chip_filter_text = 0x7f0605be;
        public static final int selector_church_specific = 0x7f0605bf;
        public static final int selector_edit_text = 0x7f0605c0;
        public static final int selector_link = 0x7f0605c1;
        public static final int selector_primary = 0x7f0605c2;
        public static final int selector_radio_button = 0x7f0605c3;
        public static final int selector_switch_thumb = 0x7f0605c4;
        public static final int selector_switch_track = 0x7f0605c5;
        public static final int selector_white = 0x7f0605c6;
        /**
         * surface to surfaceDim take 0x5c7 to 0x5ce and continue the selector_ run without a gap.
         */
        public static final int surface = 0x7f0605c7;
        public static final int surfaceBright = 0x7f0605c8;
        public static final int surfaceContainer = 0x7f0605c9;
        public static final int surfaceContainerHigh = 0x7f0605ca;
        public static final int surfaceContainerHighest = 0x7f0605cb;
        public static final int surfaceContainerLow = 0x7f0605cc;
        public static final int surfaceContainerLowest = 0x7f0605cd;
        public static final int surfaceDim = 0x7f0605ce;
        /**
         * transparent is 0x5d7. The white group starts three values later, at 0x5da, and runs to
         * white_transparenter at 0x5dc.
         */
        public static final int transparent = 0x7f0605d7;
        public static final int white = 0x7f0605da;
        public static final int white_transparent = 0x7f0605db;
        public static final int white_transparenter = 0x7f0605dc;

        /**
         * The private constructor keeps color a pure holder of static identifiers.
         */
        private color() {}
    }

    /**
     * These are dimension identifiers of the form 0x7f07xxxx, not pixel or dp amounts. A caller
     * has to resolve one through the resources to get a size; using the int itself as a size would
     * use the identifier's bits.
     */
    public static final class dimen {
        /**
         * activity_indicator_size (0x51) and corner_radius (0x5e) are far apart in the numbering.
         */
        public static final int activity_indicator_size = 0x7f070051;
        public static final int corner_radius = 0x7f07005e;
        /**
         * divider_height and the two event view heights take the consecutive values 0x92, 0x93 and
         * 0x94.
         */
        public static final int divider_height = 0x7f070092;
        public static final int event_attendance_view_height = 0x7f070093;
        public static final int event_attendees_view_height = 0x7f070094;
        /**
         * floating_action_size is 0xbb, and image_with_text_square_size jumps to 0xe1.
         */
        public static final int floating_action_size = 0x7f0700bb;
        public static final int image_with_text_square_size = 0x7f0700e1;
        /**
         * The twelve entries from sheet_corner_radius (0x3af) to toolbar_height (0x3ba) are
         * consecutive, one value per line in declaration order.
         */
        public static final int sheet_corner_radius = 0x7f0703af;
        public static final int status_bar_height = 0x7f0703b0;
        public static final int subtitle_height = 0x7f0703b1;
        public static final int tab_height = 0x7f0703b2;
        public static final int tab_padding = 0x7f0703b3;
        /**
         * tab_padding (0x3b3) and tab_padding_negative (0x3b4) are two separate identifiers, so
         * each resolves on its own and neither value is computed from the other here.
         */
        public static final int tab_padding_negative = 0x7f0703b4;
        public static final int tab_width = 0x7f0703b5;
        public static final int thumbnail_size = 0x7f0703b6;
        public static final int title_height = 0x7f0703b7;
        public static final int toolbar_button_size = 0x7f0703b8;
        public static final int toolbar_elevation = 0x7f0703b9;
        public static final int toolbar_height = 0x7f0703ba;
        /**
         * The two unelevated button sizes take 0x3c3 and 0x3c4, eight values after toolbar_height
         * (0x3ba).
         */
        public static final int unelevated_button_height = 0x7f0703c3;
        public static final int unelevated_button_with_inset_size = 0x7f0703c4;

        /**
         * This private constructor likewise blocks instances of dimen.
         */
        private dimen() {}
    }

    /**
     * The three font identifiers take the consecutive values 0x7f09000c to 0x7f09000e. Writing
     * them without spaces around the equals sign changes nothing.
     */
    public static final class font {
        public static final int lato_bold=0x7f09000c;
        public static final int lato_regular=0x7f09000d;
        public static final int lato_semibold=0x7f09000e;

        /**
         * As in the other nested classes, this constructor is private so font cannot be
         * instantiated.
         */
        private font() {}
    }

    /**
     * View identifiers of the form 0x7f0bxxxx. From endsOnButton onward the literals switch from
     * hex to decimal, but the scheme does not change: 2131427876 - 2131427328 (0x7f0b0000) = 548 =
     * 0x224, the value right after endsNeverRadioButton (0x7f0b0223). The highest value,
     * zeroUsersTextView = 2131429132, is 0x7f0b070c. Several names differ only in camelCase versus
     * snake_case (activityIndicator and activity_indicator, recyclerView and recycler_view); these
     * are separate constants with separate values.
     */
    public static final class id {
        /**
         * absentButton, absentContainer, absentImageButton and absentTextView take the consecutive
         * values 0x0f to 0x12.
         */
        public static final int absentButton=0x7f0b000f;
        public static final int absentContainer=0x7f0b0010;
        public static final int absentImageButton=0x7f0b0011;
        public static final int absentTextView=0x7f0b0012;
        /**
         * accessActivityIndicator is 0x14, so 0x13 is not used by any entry here.
         */
        public static final int accessActivityIndicator=0x7f0b0014;
        public static final int accessButton=0x7f0b0015;
        public static final int accessButtonContainer=0x7f0b0016;
        /**
         * activityIndicator (0x4e), activityIndicatorMenuItem (0x4f) and activity_indicator (0x51)
         * are three different values. A lookup with the wrong spelling addresses a different view.
         */
        public static final int activityIndicator=0x7f0b004e;
        public static final int activityIndicatorMenuItem=0x7f0b004f;
        /**
         * 0x7f0b0051 differs from activityIndicator's 0x7f0b004e, so the two names cannot stand in
         * for each other.
         */
        public static final int activity_indicator=0x7f0b0051;
        public static final int addPdfContainer=0x7f0b0053;
        public static final int afterTextView=0x7f0b0056;
        public static final int allDayTextView=0x7f0b005a;
        public static final int allEventsRadioButton=0x7f0b005b;
        public static final int amountTextField=0x7f0b005e;
        public static final int an_app_via=0x7f0b005f;
        /**
         * appBarLayout is 0x65, while the snake_case app_bar_layout is 0x6f. They are two
         * identifiers.
         */
        public static final int appBarLayout=0x7f0b0065;
        public static final int appBarScrollContainer=0x7f0b0066;
        /**
         * The eight appUpdate entries take 0x67 to 0x6e without a gap, ending just before
         * app_bar_layout at 0x6f.
         */
        public static final int appUpdateBrandingQuanoNexView=0x7f0b0067;
        public static final int appUpdateCloseButton=0x7f0b0068;
        public static final int appUpdateContainer=0x7f0b0069;
        public static final int appUpdateContinueButton=0x7f0b006a;
        public static final int appUpdateImageContainer=0x7f0b006b;
        public static final int appUpdateMessageTextView=0x7f0b006c;
        public static final int appUpdateScrollView=0x7f0b006d;
        public static final int appUpdateTitleTextView=0x7f0b006e;
        /**
         * 0x7f0b006f follows the appUpdate run directly and is distinct from appBarLayout
         * (0x7f0b0065).
         */
        public static final int app_bar_layout=0x7f0b006f;
        public static final int approveButton=0x7f0b0070;
        public static final int approvedUserListPageRecyclerView=0x7f0b0071;
        public static final int approvedUserListPageSwipeToRefreshLayout=0x7f0b0072;
        public static final int approvedUsersActivityIndicator=0x7f0b0073;
        public static final int approvedUsersRecyclerView=0x7f0b0074;
        /**
         * The ask/push permission entries from 0x77 to 0x80 form a run of ten consecutive values.
         */
        public static final int askForPushPermissionContainerView=0x7f0b0077;
        public static final int askOrEnablePushPermissionContinueButton=0x7f0b0078;
        public static final int askPushPermissionAppNameTextView=0x7f0b0079;
        public static final int askPushPermissionDotTextView=0x7f0b007a;
        public static final int askPushPermissionImageView=0x7f0b007b;
        public static final int askPushPermissionNotificationImageView=0x7f0b007c;
        public static final int askPushPermissionNotificationMarginView=0x7f0b007d;
        public static final int askPushPermissionNotificationView=0x7f0b007e;
        public static final int askPushPermissionNowTextView=0x7f0b007f;
        public static final int askPushPermissionTitleTextView=0x7f0b0080;
        public static final int atButton=0x7f0b0082;
        public static final int attachmentsImageView=0x7f0b0083;
        public static final int attachmentsTextView=0x7f0b0084;
        /**
         * From attendButton (0x85) through attendeesView (0x96) there are eighteen consecutive
         * values, covering the attend, attendance, attended and attendees names.
         */
        public static final int attendButton=0x7f0b0085;
        public static final int attendContainer=0x7f0b0086;
        public static final int attendImageButton=0x7f0b0087;
        public static final int attendTextView=0x7f0b0088;
        public static final int attendanceContainer=0x7f0b0089;
        public static final int attendanceImageView=0x7f0b008a;
        public static final int attendanceSheetContainer=0x7f0b008b;
        public static final int attendanceSheetShadowContainer=0x7f0b008c;
        public static final int attendanceSwitch=0x7f0b008d;
        public static final int attendanceTextField=0x7f0b008e;
        public static final int attendanceView=0x7f0b008f;
        public static final int attendedCheckImageView=0x7f0b0090;
        public static final int attendeesButton=0x7f0b0091;
        public static final int attendeesButtonContainer=0x7f0b0092;
        public static final int attendeesContainer=0x7f0b0093;
        public static final int attendeesImageView=0x7f0b0094;
        public static final int attendeesTextView=0x7f0b0095;
        public static final int attendeesView=0x7f0b0096;
        public static final int authenticatorAppTextView=0x7f0b0097;
        public static final int authorContainer=0x7f0b0098;
        public static final int authorTextView=0x7f0b0099;
        /**
         * backButton (0x9f) and backButtonWhiteCircleView (0xa0) are adjacent but separate
         * identifiers.
         */
        public static final int backButton=0x7f0b009f;
        public static final int backButtonWhiteCircleView=0x7f0b00a0;
        public static final int badgeImageView=0x7f0b00a1;
        public static final int badgeTextView=0x7f0b00a2;
        public static final int badgeView=0x7f0b00a3;
        public static final int balanceCardView=0x7f0b00a4;
        public static final int balanceContainer=0x7f0b00a5;
        public static final int basic=0x7f0b00a8;
        /**
         * 0x7f0b00ad is one value like any other here. The name's length has no effect on lookups.
         */
        public static final int better_link_movement_method_highlight_background_span=0x7f0b00ad;
        public static final int blockingActivityIndicator=0x7f0b00b0;
        public static final int bottomDividerView=0x7f0b00b2;
        public static final int bottomNavigationView=0x7f0b00b3;
        public static final int bottomSheetContainer=0x7f0b00b4;
        public static final int bottomToolbar=0x7f0b00b5;
        public static final int bottomToolbarDivider=0x7f0b00b6;
        /**
         * bottom_sheet is 0xb7, while bottomSheetContainer is 0xb4. The two are separate
         * identifiers.
         */
        public static final int bottom_sheet=0x7f0b00b7;
        public static final int bottom_sheet_top_view=0x7f0b00b8;
        public static final int brandingQuanoNexTextView=0x7f0b00bd;
        public static final int brandingQuanoNexView=0x7f0b00be;
        /**
         * button is 0xbf. The buttonWithImage entries start at 0xc1, so 0xc0 is not used by an
         * entry here.
         */
        public static final int button=0x7f0b00bf;
        public static final int buttonWithImageContainer=0x7f0b00c1;
        public static final int buttonWithImageTitleTextView=0x7f0b00c2;
        public static final int buttonWithImageView=0x7f0b00c3;
        public static final int buttonsContainer=0x7f0b00c4;
        public static final int calendarTextView=0x7f0b00c6;
        public static final int cancelButton=0x7f0b00c8;
        public static final int cancelEditCommentButton=0x7f0b00c9;
        public static final int cardShadowView=0x7f0b00cc;
        public static final int cardView=0x7f0b00cd;
        public static final int changeGroupPictureButton=0x7f0b00d7;
        public static final int changePasswordItem=0x7f0b00d8;
        public static final int changeProfilePictureButton=0x7f0b00d9;
        /**
         * From charitiesActivityIndicator (0xda) to charityRowTitleTextView (0xe9) there are
         * sixteen consecutive values.
         */
        public static final int charitiesActivityIndicator=0x7f0b00da;
        public static final int charityAmountNestedScrollView=0x7f0b00db;
        public static final int charityAmountNumericKeyboard=0x7f0b00dc;
        public static final int charityDescriptionTextView=0x7f0b00dd;
        public static final int charityDescriptionTitleTextView=0x7f0b00de;
        public static final int charityInfoMenuItem=0x7f0b00df;
        public static final int charityListFakeToolbarForElevation=0x7f0b00e0;
        public static final int charityListNestedScrollView=0x7f0b00e1;
        public static final int charityListPageContainer=0x7f0b00e2;
        public static final int charityPageBalanceDescriptionTextView=0x7f0b00e3;
        public static final int charityPageBalanceTextView=0x7f0b00e4;
        public static final int charityPageBalanceTopUpButton=0x7f0b00e5;
        public static final int charityPageUserThumbnailView=0x7f0b00e6;
        public static final int charityRecyclerView=0x7f0b00e7;
        public static final int charityRowContainer=0x7f0b00e8;
        public static final int charityRowTitleTextView=0x7f0b00e9;
        /**
         * checkBox (0xea) and checkBoxImageView (0xeb) are two identifiers; the name overlap
         * implies no link between them.
         */
        public static final int checkBox=0x7f0b00ea;
        public static final int checkBoxImageView=0x7f0b00eb;
        public static final int checkImageView=0x7f0b00ec;
        public static final int checkedOverlay=0x7f0b00ef;
        public static final int chevronDownImageView=0x7f0b00f0;
        public static final int chevronImageView=0x7f0b00f1;
        public static final int choosePasswordConfirmationCodeHintTextView=0x7f0b00f2;
        public static final int choosePasswordConfirmationCodeTitleTextView=0x7f0b00f3;
        public static final int choosePasswordHintTextView=0x7f0b00f4;
        public static final int choosePictureImageView=0x7f0b00f5;
        public static final int choosePictureTextView=0x7f0b00f6;
        public static final int chooseProfilePictureButton=0x7f0b00f7;
        public static final int chooseProfilePictureImageView=0x7f0b00f8;
        public static final int chooseProfilePictureTextView=0x7f0b00f9;
        public static final int clearLocationButton=0x7f0b00fc;
        public static final int clearSearchButton=0x7f0b00fd;
        public static final int closeButton=0x7f0b0102;
        public static final int closeSearchButton=0x7f0b0103;
        public static final int closedGroupSetting=0x7f0b0104;
        public static final int collapsingToolbar=0x7f0b0107;
        /**
         * commentEditText through commentRow take the consecutive values 0x10a to 0x10d.
         */
        public static final int commentEditText=0x7f0b010a;
        public static final int commentEditTextContainer=0x7f0b010b;
        public static final int commentMenuSheet=0x7f0b010c;
        public static final int commentRow=0x7f0b010d;
        public static final int confirmAccountInfoTextView=0x7f0b0110;
        public static final int confirmAccountNothingReceivedTextView=0x7f0b0111;
        public static final int confirmAccountOpenMyInboxButton=0x7f0b0112;
        public static final int confirmAccountProgressBar=0x7f0b0113;
        public static final int confirmAccountWrongEmailTextView=0x7f0b0114;
        /**
         * The six confirmActionSheet entries take 0x115 to 0x11a. The seven
         * confirmTwoStepsVerification entries take 0x11c to 0x122, with confirmButton at 0x11b
         * between the two groups.
         */
        public static final int confirmActionSheetActivityIndicator=0x7f0b0115;
        public static final int confirmActionSheetButton=0x7f0b0116;
        public static final int confirmActionSheetCancelButton=0x7f0b0117;
        public static final int confirmActionSheetDescriptionTextView=0x7f0b0118;
        public static final int confirmActionSheetScrollView=0x7f0b0119;
        public static final int confirmActionSheetTitleTextView=0x7f0b011a;
        public static final int confirmButton=0x7f0b011b;
        public static final int confirmTwoStepsVerificationActivityIndicator=0x7f0b011c;
        public static final int confirmTwoStepsVerificationActivityIndicatorMenuItem=0x7f0b011d;
        public static final int confirmTwoStepsVerificationCodeTextField=0x7f0b011e;
        public static final int confirmTwoStepsVerificationFinishButton=0x7f0b011f;
        public static final int confirmTwoStepsVerificationFinishMenuItem=0x7f0b0120;
        public static final int confirmTwoStepsVerificationMessageTextView=0x7f0b0121;
        public static final int confirmTwoStepsVerificationSendAgainTextView=0x7f0b0122;
        public static final int confirmationCodeContainer=0x7f0b0124;
        public static final int confirmationCodeTextField=0x7f0b0125;
        public static final int contactInfoCardView=0x7f0b0128;
        /**
         * container (0x129), containerView (0x12a), content (0x12b), contentContainer (0x12c),
         * contentCoordinator (0x12d) and contentView (0x12f) have near-identical names but six
         * separate values, and 0x12e is skipped.
         */
        public static final int container=0x7f0b0129;
        public static final int containerView=0x7f0b012a;
        public static final int content=0x7f0b012b;
        public static final int contentContainer=0x7f0b012c;
        public static final int contentCoordinator=0x7f0b012d;
        public static final int contentView=0x7f0b012f;
        public static final int continueActivityIndicator=0x7f0b0131;
        public static final int continueButton=0x7f0b0132;
        public static final int copy=0x7f0b0135;
        public static final int copyCommentMenuItem=0x7f0b0136;
        public static final int copyItem=0x7f0b0137;
        public static final int countContainer=0x7f0b0139;
        public static final int countTextView=0x7f0b013a;
        public static final int createCharityTextView=0x7f0b013d;
        public static final int createCommentButton=0x7f0b013e;
        public static final int createEventCardView=0x7f0b013f;
        public static final int createEventContainer=0x7f0b0140;
        public static final int createEventFrameLayout=0x7f0b0141;
        public static final int createEventImageView=0x7f0b0142;
        public static final int createEventTextView=0x7f0b0143;
        public static final int createGroupButton=0x7f0b0144;
        public static final int createGroupCard=0x7f0b0145;
        public static final int createGroupImageView=0x7f0b0146;
        public static final int createGroupTextView=0x7f0b0147;
        /**
         * The five createOrEditCharity entries take 0x148 to 0x14c. The createOrEditFundraiser
         * group runs from 0x14e to 0x15b and the createOrEditPost group from 0x15c to 0x15e.
         */
        public static final int createOrEditCharityActivityIndicatorMenuItem=0x7f0b0148;
        public static final int createOrEditCharityDescriptionTextField=0x7f0b0149;
        public static final int createOrEditCharityMenuItem=0x7f0b014a;
        public static final int createOrEditCharityNameTextField=0x7f0b014b;
        public static final int createOrEditCharityNestedScrollView=0x7f0b014c;
        public static final int createOrEditEventFinishMenuItem=0x7f0b014d;
        public static final int createOrEditFundraiserBottomToolbar=0x7f0b014e;
        public static final int createOrEditFundraiserDescriptionTextField=0x7f0b014f;
        public static final int createOrEditFundraiserDividerView1=0x7f0b0150;
        public static final int createOrEditFundraiserDividerView2=0x7f0b0151;
        public static final int createOrEditFundraiserFinishMenuItem=0x7f0b0152;
        public static final int createOrEditFundraiserImageOrVideoView=0x7f0b0153;
        public static final int createOrEditFundraiserNestedScrollView=0x7f0b0154;
        public static final int createOrEditFundraiserPdfOrMediaContainer=0x7f0b0155;
        public static final int createOrEditFundraiserPdfView=0x7f0b0156;
        public static final int createOrEditFundraiserRemainingSpaceView=0x7f0b0157;
        public static final int createOrEditFundraiserSelectMediaButton=0x7f0b0158;
        public static final int createOrEditFundraiserSelectPdfButton=0x7f0b0159;
        public static final int createOrEditFundraiserUploadView=0x7f0b015a;
        public static final int createOrEditFundraiserWebLinkPreview=0x7f0b015b;
        public static final int createOrEditPostBottomToolbar=0x7f0b015c;
        public static final int createOrEditPostContainer=0x7f0b015d;
        public static final int createOrEditPostStatusBarView=0x7f0b015e;
        public static final int createOrUpdateCommentActivityIndicator=0x7f0b015f;
        public static final int createPostButton=0x7f0b0160;
        public static final int createPostTextView=0x7f0b0161;
        public static final int createProfileActivityIndicator=0x7f0b0162;
        public static final int createProfileFinishButton=0x7f0b0163;
        public static final int createProfileInfoTextView=0x7f0b0164;
        public static final int createProfileProgressBar=0x7f0b0165;
        /**
         * create_fundraiser_button (0x166) uses snake_case while its neighbours use camelCase. The
         * spelling must match exactly at lookup, since no other name maps to this value.
         */
        public static final int create_fundraiser_button=0x7f0b0166;
        public static final int create_group_card_view=0x7f0b0167;
        public static final int create_post_with_media_button=0x7f0b0168;
        public static final int create_post_with_pdf_button=0x7f0b0169;
        public static final int createdAtTextView=0x7f0b016a;
        public static final int creatorNameTextView=0x7f0b016b;
        public static final int creatorTextView=0x7f0b016c;
        public static final int creatorThumbnailView=0x7f0b016d;
        public static final int cropImageView=0x7f0b016e;
        public static final int cropLayout=0x7f0b016f;
        public static final int cropOverlay=0x7f0b0170;
        public static final int currencyTextView=0x7f0b0171;
        public static final int currentPasswordTextField=0x7f0b0172;
        public static final int customRecurringCheckImageView=0x7f0b0176;
        public static final int customRecurringOptionsButton=0x7f0b0177;
        public static final int dateContainer=0x7f0b017a;
        public static final int dateImageView=0x7f0b017b;
        public static final int dateTextView=0x7f0b017c;
        public static final int dateTimeContainer=0x7f0b017d;
        public static final int dateTimeLinearLayout=0x7f0b017e;
        public static final int dateTimeTextView=0x7f0b017f;
        public static final int dayOfDaysTextView=0x7f0b0181;
        /**
         * decreaseAmountButton is 0x185, while increaseAmountButton is decimal 2131428191 =
         * 0x7f0b035f. The two paired controls are far apart in the numbering.
         */
        public static final int decreaseAmountButton=0x7f0b0185;
        public static final int deleteAccountItem=0x7f0b0187;
        public static final int deleteButton=0x7f0b0188;
        public static final int deleteCommentMenuItem=0x7f0b0189;
        public static final int deleteEventMenuItem=0x7f0b018a;
        public static final int deleteGroupMemberButton=0x7f0b018b;
        public static final int deleteGroupMemberImageButton=0x7f0b018c;
        public static final int deleteGroupMemberMenuItem=0x7f0b018d;
        public static final int deleteItem=0x7f0b018e;
        public static final int deletePdfButton=0x7f0b018f;
        public static final int deletePostMenuItem=0x7f0b0190;
        public static final int deleteSMSButton=0x7f0b0191;
        public static final int deleteUserMenuItem=0x7f0b0192;
        /**
         * The six deleteUserSheet entries take the consecutive values 0x193 to 0x198.
         */
        public static final int deleteUserSheetActivityIndicator=0x7f0b0193;
        public static final int deleteUserSheetCancelButton=0x7f0b0194;
        public static final int deleteUserSheetDeleteButton=0x7f0b0195;
        public static final int deleteUserSheetDescriptionTextView=0x7f0b0196;
        public static final int deleteUserSheetScrollView=0x7f0b0197;
        public static final int deleteUserSheetTitleTextView=0x7f0b0198;
        public static final int deletedSpaceView=0x7f0b0199;
        public static final int deletedTextView=0x7f0b019a;
        public static final int denyButton=0x7f0b019c;
        public static final int descriptionAfterAmountTextView=0x7f0b019e;
        public static final int descriptionBeforeAmountTextView=0x7f0b019f;
        public static final int descriptionContainer=0x7f0b01a0;
        public static final int descriptionImageView=0x7f0b01a1;
        public static final int descriptionTextField=0x7f0b01a2;
        public static final int descriptionTextView=0x7f0b01a3;
        public static final int destructiveButton=0x7f0b01a9;
        public static final int disabledImageViewOverlay=0x7f0b01b1;
        public static final int discoverCardView=0x7f0b01b2;
        public static final int discoverCreateGroupImageView=0x7f0b01b3;
        /**
         * The twelve discoverGroups entries run from 0x1b4 to 0x1bf without a gap.
         */
        public static final int discoverGroupsAppIconContainer=0x7f0b01b4;
        public static final int discoverGroupsBackground=0x7f0b01b5;
        public static final int discoverGroupsContainer=0x7f0b01b6;
        public static final int discoverGroupsContainerView=0x7f0b01b7;
        public static final int discoverGroupsDeleteButton=0x7f0b01b8;
        public static final int discoverGroupsDescriptionTextView=0x7f0b01b9;
        public static final int discoverGroupsGoToButton=0x7f0b01ba;
        public static final int discoverGroupsImageOverlayView=0x7f0b01bb;
        public static final int discoverGroupsImageView=0x7f0b01bc;
        public static final int discoverGroupsLinearLayout=0x7f0b01bd;
        public static final int discoverGroupsTextView=0x7f0b01be;
        public static final int discoverGroupsTitleTextView=0x7f0b01bf;
        /**
         * From divider (0x1c1) to dividerViewTakePicture (0x1ca) the ten divider names take
         * consecutive values. dividerView1 and dividerView2 are 0x1c4 and 0x1c5, so their digits
         * do not equal their offset from the first entry.
         */
        public static final int divider=0x7f0b01c1;
        public static final int dividerTextView=0x7f0b01c2;
        public static final int dividerView=0x7f0b01c3;
        public static final int dividerView1=0x7f0b01c4;
        public static final int dividerView2=0x7f0b01c5;
        public static final int dividerViewAt=0x7f0b01c6;
        public static final int dividerViewGivingAction=0x7f0b01c7;
        public static final int dividerViewMedia=0x7f0b01c8;
        public static final int dividerViewPdf=0x7f0b01c9;
        public static final int dividerViewTakePicture=0x7f0b01ca;
        public static final int donate_button=0x7f0b01cb;
        public static final int donationAmountTextView=0x7f0b01cc;
        public static final int doneButton=0x7f0b01cd;
        public static final int doneMenuItem=0x7f0b01ce;
        /**
         * 0x7f0b01cf sits between doneMenuItem (0x1ce) and dotTextView (0x1d0) in the numbering.
         * Values here follow declaration order, not alphabetical position by name.
         */
        public static final int quanoNexLogoContainer=0x7f0b01cf;
        public static final int dotTextView=0x7f0b01d0;
        public static final int downloadPdfButton=0x7f0b01d1;
        public static final int downloadPdfProgressBar=0x7f0b01d2;
        public static final int draggerView=0x7f0b01db;
        public static final int durationTextView=0x7f0b01dd;
        public static final int editCharityMenuItem=0x7f0b01e3;
        public static final int editCommentMenuItem=0x7f0b01e4;
        public static final int editEventMenuItem=0x7f0b01e5;
        public static final int editGroupButton=0x7f0b01e6;
        public static final int editItem=0x7f0b01e7;
        public static final int editOrReplyCommentTextView=0x7f0b01e8;
        public static final int editPostMenuItem=0x7f0b01e9;
        /**
         * The fifteen editProfile entries take 0x1ea to 0x1f8 consecutively in declaration order.
         */
        public static final int editProfileAboutTextField=0x7f0b01ea;
        public static final int editProfileAddressInfoTitleTextView=0x7f0b01eb;
        public static final int editProfileBirthdayTextField=0x7f0b01ec;
        public static final int editProfileButton=0x7f0b01ed;
        public static final int editProfileCityTextField=0x7f0b01ee;
        public static final int editProfileContactInfoTitleTextView=0x7f0b01ef;
        public static final int editProfileEmailAddressTextField=0x7f0b01f0;
        public static final int editProfileFirstNameTextField=0x7f0b01f1;
        public static final int editProfileFunctionsContainer=0x7f0b01f2;
        public static final int editProfileHideEmailSettingView=0x7f0b01f3;
        public static final int editProfileLastNameTextField=0x7f0b01f4;
        public static final int editProfileMobilePhoneNumberTextField=0x7f0b01f5;
        public static final int editProfilePhoneNumberTextField=0x7f0b01f6;
        public static final int editProfileStreetTextField=0x7f0b01f7;
        public static final int editProfileZipCodeTextField=0x7f0b01f8;
        public static final int editText=0x7f0b01f9;
        public static final int edit_fundraiser_button=0x7f0b01fa;
        public static final int editedAtTextView=0x7f0b01fd;
        public static final int editedOnEllipseView=0x7f0b01fe;
        public static final int editedOnTextView=0x7f0b01ff;
        public static final int emailAddressTextView=0x7f0b0201;
        public static final int emailAttentionTextView=0x7f0b0202;
        public static final int emailHintTextView=0x7f0b0203;
        public static final int emailTextField=0x7f0b0204;
        /**
         * The eleven enablePushPermission entries run from 0x206 to 0x210. Each numbered step's
         * image and text view are adjacent: Step1 is 0x20a and 0x20b, Step2 0x20c and 0x20d, Step3
         * 0x20e and 0x20f.
         */
        public static final int enablePushPermissionContainerView=0x7f0b0206;
        public static final int enablePushPermissionDescriptionTextView=0x7f0b0207;
        public static final int enablePushPermissionDivider1View=0x7f0b0208;
        public static final int enablePushPermissionDivider2View=0x7f0b0209;
        public static final int enablePushPermissionStep1ImageView=0x7f0b020a;
        public static final int enablePushPermissionStep1TextView=0x7f0b020b;
        public static final int enablePushPermissionStep2ImageView=0x7f0b020c;
        public static final int enablePushPermissionStep2TextView=0x7f0b020d;
        public static final int enablePushPermissionStep3ImageView=0x7f0b020e;
        public static final int enablePushPermissionStep3TextView=0x7f0b020f;
        public static final int enablePushPermissionTitleTextView=0x7f0b0210;
        /**
         * The six enableTwoStepsVerification entries take 0x211 to 0x216 and follow the push
         * permission group directly.
         */
        public static final int enableTwoStepsVerificationActivityIndicatorMenuItem=0x7f0b0211;
        public static final int enableTwoStepsVerificationContinueMenuItem=0x7f0b0212;
        public static final int enableTwoStepsVerificationCountryCodeTextField=0x7f0b0213;
        public static final int enableTwoStepsVerificationInfoTextView=0x7f0b0214;
        public static final int enableTwoStepsVerificationPhoneNumberTextField=0x7f0b0215;
        public static final int enableTwoStepsVerificationPlusTextView=0x7f0b0216;
        public static final int endDateTextView=0x7f0b0218;
        public static final int endDateTimeContainer=0x7f0b0219;
        public static final int endDateTimeTextView=0x7f0b021a;
        public static final int endTimeTextView=0x7f0b021b;
        /**
         * endsAfterContainer, endsAfterCountButton and endsAfterRadioButton take 0x21e to 0x220.
         * The remaining ends entries continue the run at 0x221 to 0x223 and then, in decimal, from
         * 0x224.
         */
        public static final int endsAfterContainer=0x7f0b021e;
        public static final int endsAfterCountButton=0x7f0b021f;
        public static final int endsAfterRadioButton=0x7f0b0220;
        public static final int endsContainer=0x7f0b0221;
        public static final int endsNeverContainer=0x7f0b0222;
        public static final int endsNeverRadioButton=0x7f0b0223;
    

        /**
         * First decimal literal in id: 2131427876 - 2131427328 = 548 = 0x224, one above
         * endsNeverRadioButton (0x223). The switch of notation does not break the numbering.
         */
        public static final int endsOnButton = 2131427876;
        public static final int endsOnContainer = 2131427877;
        public static final int endsOnRadioButton = 2131427878;
        public static final int endsOnTextView = 2131427879;
        public static final int endsTextView = 2131427880;
        /**
         * 2131427883 - 2131427328 = 555 = 0x22b. The fourteen enterDirectDebitAmount entries run
         * to 2131427896 = 0x238, after a skip of two values following endsTextView (0x228).
         */
        public static final int enterDirectDebitAmountActivityIndicator = 2131427883;
        public static final int enterDirectDebitAmountContainer = 2131427884;
        public static final int enterDirectDebitAmountContinueButton = 2131427885;
        public static final int enterDirectDebitAmountDottedImageView = 2131427886;
        public static final int enterDirectDebitAmountInfoMenuItem = 2131427887;
        public static final int enterDirectDebitAmountNestedScrollView = 2131427888;
        public static final int enterDirectDebitAmountNoEndDateTextView = 2131427889;
        public static final int enterDirectDebitAmountNumberOfTermsTextView = 2131427890;
        public static final int enterDirectDebitAmountNumericKeyboard = 2131427891;
        public static final int enterDirectDebitAmountTermsTextView = 2131427892;
        public static final int enterDirectDebitAmountTextField = 2131427893;
        public static final int enterDirectDebitAmountTotalAmountTextView = 2131427894;
        public static final int enterDirectDebitAmountTotalTextView = 2131427895;
        public static final int enterDirectDebitAmountWithEndDateContainer = 2131427896;
        /**
         * enterEmail entries are 2131427897 to 2131427899 (0x239 to 0x23b), and enterIban entries
         * follow at 0x23c to 0x23e.
         */
        public static final int enterEmailActivityIndicator = 2131427897;
        public static final int enterEmailContinueButton = 2131427898;
        public static final int enterEmailNestedScrollView = 2131427899;
        public static final int enterIbanContinueButton = 2131427900;
        public static final int enterIbanQuestionTextView = 2131427901;
        public static final int enterIbanTextField = 2131427902;
        /**
         * 2131427903 = 0x7f0b023f. The event group then starts at 0x241, so 0x240 is skipped.
         */
        public static final int enterTransactionAmountInfoMenuItem = 2131427903;
        /**
         * 2131427905 - 2131427328 = 577 = 0x241. The event entries run through
         * eventsPageEventsRecyclerView at 0x248.
         */
        public static final int eventAttendanceContainer = 2131427905;
        public static final int eventAttendanceView = 2131427906;
        public static final int eventAttendeesContainer = 2131427907;
        public static final int eventAttendeesView = 2131427908;
        public static final int eventContainer = 2131427909;
        public static final int eventDetailDateImageView = 2131427910;
        public static final int eventRowTextContainer = 2131427911;
        public static final int eventsPageEventsRecyclerView = 2131427912;
        /**
         * The four every...OptionView entries are 0x249 to 0x24c. The next value,
         * explanationTextView, jumps to 0x281.
         */
        public static final int everyDayOptionView = 2131427913;
        public static final int everyMonthOptionView = 2131427914;
        public static final int everyWeekOptionView = 2131427915;
        public static final int everyYearOptionView = 2131427916;
        /**
         * 2131427969 - 2131427328 = 641 = 0x281, fifty-three above everyYearOptionView (588 =
         * 0x24c).
         */
        public static final int explanationTextView = 2131427969;
        public static final int extraContentContainer = 2131427970;
        public static final int fakeToolbarForElevation = 2131427972;
        public static final int fancySnackbar = 2131427973;
        /**
         * The five media buttons are not ordered by their ordinal names: fifth is 0x286, first
         * 0x292, fourth 0x2af, second 0x58e and third 0x678. Code that needs the n-th button must
         * name each constant, since no offset leads from one to the next.
         */
        public static final int fifthMediaButton = 2131427974;
        public static final int filterChipGroup = 2131427979;
        public static final int finishButton = 2131427980;
        public static final int finishMenuItem = 2131427981;
        public static final int finishSelectGivingActionMenuItem = 2131427982;
        public static final int firstAttendeeContainer = 2131427983;
        public static final int firstAttendeeImageView = 2131427984;
        public static final int firstLikeImageView = 2131427985;
        public static final int firstMediaButton = 2131427986;
        public static final int firstRow = 2131427987;
        /**
         * 2131428002 = 0x7f0b02a2. The forgotPassword and forgotPin entries run to 2131428012 =
         * 0x7f0b02ac as eleven consecutive values.
         */
        public static final int forgotPasswordEmailCodeReceivedTextView = 2131428002;
        public static final int forgotPasswordEmailInfoTextView = 2131428003;
        public static final int forgotPasswordEmailNothingReceivedTextView = 2131428004;
        public static final int forgotPasswordEmailOpenMyInboxButton = 2131428005;
        public static final int forgotPasswordTextView = 2131428006;
        public static final int forgotPinActivityIndicator = 2131428007;
        public static final int forgotPinContinueButton = 2131428008;
        public static final int forgotPinDescriptionTextView = 2131428009;
        public static final int forgotPinForgotPasswordTextView = 2131428010;
        public static final int forgotPinPasswordTextField = 2131428011;
        public static final int forgotPinTextView = 2131428012;
        public static final int fourthAttendeeContainer = 2131428013;
        public static final int fourthAttendeeImageView = 2131428014;
        public static final int fourthMediaButton = 2131428015;
        public static final int frequencyContainer = 2131428017;
        public static final int fridayButton = 2131428018;
        public static final int fromTextView = 2131428019;
        public static final int fullScreenGalleryMenuItem = 2131428021;
        public static final int fullscreenPageImageView = 2131428022;
        public static final int fullscreenPagePlayerView = 2131428023;
        public static final int functionsTextView = 2131428025;
        public static final int functionsView = 2131428026;
        /**
         * The fourteen fundraiser entries run from 2131428027 (0x2bb) to 2131428040 (0x2c8)
         * without a gap.
         */
        public static final int fundraiserActivityIndicator = 2131428027;
        public static final int fundraiserButtonsDivider = 2131428028;
        public static final int fundraiserContentView = 2131428029;
        public static final int fundraiserContentViewImageOrVideoView = 2131428030;
        public static final int fundraiserContentViewMessageTextView = 2131428031;
        public static final int fundraiserContentViewPdfView = 2131428032;
        public static final int fundraiserContentViewTitleTextView = 2131428033;
        public static final int fundraiserContentViewWebLinkPreview = 2131428034;
        public static final int fundraiserFakeToolbarForElevation = 2131428035;
        public static final int fundraiserImageView = 2131428036;
        public static final int fundraiserNameContinueMenuItem = 2131428037;
        public static final int fundraiserNameTextField = 2131428038;
        public static final int fundraiserNestedScrollView = 2131428039;
        public static final int fundraiserSwipeRefreshLayout = 2131428040;
        /**
         * giveButton is 2131428043 = 0x2cb. The giveOnce entries fill 0x2cc to 0x2d2, and
         * giveToTextView takes 0x2d3.
         */
        public static final int giveButton = 2131428043;
        public static final int giveOnceActivityIndicator = 2131428044;
        public static final int giveOnceArrowImageView = 2131428045;
        public static final int giveOnceButton = 2131428046;
        public static final int giveOnceContainer = 2131428047;
        public static final int giveOnceDescriptionTextView = 2131428048;
        public static final int giveOnceExpandedOverlayContainer = 2131428049;
        public static final int giveOnceTextView = 2131428050;
        public static final int giveToTextView = 2131428051;
        /**
         * The fifty-three giving entries run without a gap from 2131428052 (724 = 0x2d4) to
         * givingTaxOverviewRecyclerView at 2131428104 (776 = 0x308).
         */
        public static final int givingBalanceShortageTextView = 2131428052;
        public static final int givingBottomSheetContainer = 2131428053;
        public static final int givingCharitiesContainer = 2131428054;
        public static final int givingCharitiesDeleteButton = 2131428055;
        public static final int givingCharitiesGiveButton = 2131428056;
        public static final int givingCharitiesImageView = 2131428057;
        public static final int givingCharitiesTextView = 2131428058;
        public static final int givingCharitiesView = 2131428059;
        public static final int givingChooseDonateOptionTextView = 2131428060;
        public static final int givingCoordinatorLayout = 2131428061;
        public static final int givingDonateOptionSheetOverlay = 2131428062;
        public static final int givingEditFundraiserContainer = 2131428063;
        public static final int givingFundraiserView = 2131428064;
        public static final int givingHistoryActivityIndicator = 2131428065;
        /**
         * The seven givingHistoryBalanceAndTaxRow entries take 2131428066 to 2131428072 (0x2e2 to
         * 0x2e8).
         */
        public static final int givingHistoryBalanceAndTaxRowBalanceContainer = 2131428066;
        public static final int givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView = 2131428067;
        public static final int givingHistoryBalanceAndTaxRowCurrentBalanceTextView = 2131428068;
        public static final int givingHistoryBalanceAndTaxRowInfoImageView = 2131428069;
        public static final int givingHistoryBalanceAndTaxRowTaxAmountTextView = 2131428070;
        public static final int givingHistoryBalanceAndTaxRowTaxContainer = 2131428071;
        public static final int givingHistoryBalanceAndTaxRowTaxOverviewTextView = 2131428072;
        public static final int givingHistoryEmptyStateContainer = 2131428073;
        public static final int givingHistoryEmptyStateImageView = 2131428074;
        public static final int givingHistoryEmptyStateTitleTextView = 2131428075;
        public static final int givingHistoryRecyclerView = 2131428076;
        public static final int givingHistorySwipeToRefreshLayout = 2131428077;
        public static final int givingHistoryTransactionAmountTextView = 2131428078;
        public static final int givingHistoryTransactionInfoKeyTextView = 2131428079;
        public static final int givingHistoryTransactionInfoValueTextView = 2131428080;
        public static final int givingHistoryTransactionNameTextView = 2131428081;
        public static final int givingHistoryTransactionRow = 2131428082;
        public static final int givingHistoryTransactionRowDateTextView = 2131428083;
        public static final int givingHistoryTransactionRowRecyclerView = 2131428084;
        public static final int givingHistoryTransactionRowTimeTextView = 2131428085;
        public static final int givingInformationRecyclerView = 2131428086;
        public static final int givingInformationRowDescriptionView = 2131428087;
        public static final int givingInformationRowTitleTextView = 2131428088;
        public static final int givingSettingsCreateOrChangePinItem = 2131428089;
        public static final int givingSettingsHistoryItem = 2131428090;
        /**
         * The thirteen givingShareSheet entries (2131428091 to 2131428103) are separate from the
         * plain shareSheet entries further down, even where the suffixes match, such as CopyButton
         * or Divider1.
         */
        public static final int givingShareSheetAppsRecyclerview = 2131428091;
        public static final int givingShareSheetButtonsView = 2131428092;
        public static final int givingShareSheetContainer = 2131428093;
        public static final int givingShareSheetCopyButton = 2131428094;
        public static final int givingShareSheetDivider1 = 2131428095;
        public static final int givingShareSheetDivider2 = 2131428096;
        public static final int givingShareSheetDownloadButton = 2131428097;
        public static final int givingShareSheetGroupsRecyclerview = 2131428098;
        public static final int givingShareSheetQRCodeImageView = 2131428099;
        public static final int givingShareSheetQRCodeSubtitleTextView = 2131428100;
        public static final int givingShareSheetQRCodeTitleTextView = 2131428101;
        public static final int givingShareSheetTitleGuideline = 2131428102;
        public static final int givingShareSheetTitleTextView = 2131428103;
        public static final int givingTaxOverviewRecyclerView = 2131428104;
        public static final int gradientView = 2131428107;
        public static final int gridRecyclerView = 2131428111;
        /**
         * groupAccessRequestFunctionsTextView is 2131428112 = 0x310, and the group access request
         * entries run to 2131428121 = 0x319.
         */
        public static final int groupAccessRequestFunctionsTextView = 2131428112;
        public static final int groupAccessRequestRow = 2131428113;
        public static final int groupAccessRequestRowDenyButton = 2131428114;
        public static final int groupAccessRequestRowGrantButton = 2131428115;
        public static final int groupAccessRequestRowImageView = 2131428116;
        public static final int groupAccessRequestRowNameTextView = 2131428117;
        public static final int groupAccessRequestsEmptyStateContainer = 2131428118;
        public static final int groupAccessRequestsRecyclerView = 2131428119;
        public static final int groupAccessRequestsSettingsMenuItem = 2131428120;
        public static final int groupAccessRequestsSwipeToRefreshLayout = 2131428121;
        public static final int groupEventsViewPager = 2131428122;
        public static final int groupImageView = 2131428123;
        public static final int groupImageViewContainer = 2131428124;
        public static final int groupImageViewPlaceHolder = 2131428125;
        public static final int groupMemberListRecyclerView = 2131428126;
        public static final int groupMemberSectionTitle = 2131428127;
        public static final int groupMemberThumbnailView = 2131428128;
        public static final int groupMembersContainer = 2131428129;
        public static final int groupMembersRecyclerView = 2131428130;
        public static final int groupNameRowTextView = 2131428131;
        public static final int groupNameTextView = 2131428132;
        public static final int groupRestrictedTextView = 2131428133;
        public static final int groupTypeContainer = 2131428134;
        public static final int groupTypeDescriptionTextView = 2131428135;
        public static final int groupTypeImageView = 2131428136;
        public static final int groupTypeTextView = 2131428137;
        /**
         * 2131428141 = 0x32d. After groupTypeTextView (0x329), the values 0x32a to 0x32c are
         * skipped.
         */
        public static final int groupsAndButtonsContainer = 2131428141;
        public static final int groupsCardView = 2131428142;
        public static final int groupsRecyclerView = 2131428143;
        public static final int groupsTabLayout = 2131428144;
        public static final int groupsTabLayoutIndicator = 2131428145;
        public static final int groupsTabLayoutRecyclerView = 2131428146;
        /**
         * groups_tab_layout (2131428147) differs from groupsTabLayout (2131428144). They are two
         * identifiers despite the shared words.
         */
        public static final int groups_tab_layout = 2131428147;
        public static final int highlightView = 2131428153;
        public static final int history_button = 2131428154;
        public static final int horizontalScrollView = 2131428159;
        /**
         * The five iban entries take 2131428162 to 2131428166, that is 0x342 to 0x346.
         */
        public static final int ibanBankNameTextView = 2131428162;
        public static final int ibanBanksRecyclerView = 2131428163;
        public static final int ibanCountryCodeTextView = 2131428164;
        public static final int ibanEditText = 2131428165;
        public static final int ibanHintTextView = 2131428166;
        public static final int iconImageView = 2131428168;
        /**
         * From imageAndVideoView (2131428175 = 0x34f) to imageViewPlaceHolder (2131428188 = 0x35c)
         * there are fourteen consecutive values.
         */
        public static final int imageAndVideoView = 2131428175;
        public static final int imageButton = 2131428176;
        public static final int imageContainer = 2131428177;
        public static final int imageHeightView = 2131428178;
        public static final int imageOrVideoContainerView = 2131428179;
        public static final int imageOrVideoDeleteButton = 2131428180;
        public static final int imageOrVideoImageView = 2131428181;
        public static final int imageOrVideoPanoramaImageView = 2131428182;
        public static final int imageOrVideoPlayButton = 2131428183;
        public static final int imageOrVideoView = 2131428184;
        public static final int imageOverlayView = 2131428185;
        public static final int imagePlaceholderView = 2131428186;
        public static final int imageView = 2131428187;
        public static final int imageViewPlaceHolder = 2131428188;
        /**
         * 2131428191 = 0x35f, far from decreaseAmountButton at 0x185.
         */
        public static final int increaseAmountButton = 2131428191;
        public static final int infoTextView = 2131428194;
        /**
         * The twelve information entries run from 2131428195 (0x363) to 2131428206 (0x36e).
         */
        public static final int informationDescriptionTextView = 2131428195;
        public static final int informationFacebookButton = 2131428196;
        public static final int informationImageView = 2131428197;
        public static final int informationInstagramButton = 2131428198;
        public static final int informationItem = 2131428199;
        public static final int informationLearnMoreItem = 2131428200;
        public static final int informationLinkedInButton = 2131428201;
        public static final int informationTellOthersButton = 2131428202;
        public static final int informationTellUsItem = 2131428203;
        public static final int informationTitleTextView = 2131428204;
        public static final int informationTwitterButton = 2131428205;
        public static final int informationVersionTextView = 2131428206;
        public static final int initialsTextView = 2131428207;
        public static final int isAllDaySwitch = 2131428211;
        public static final int isExpiredTextView = 2131428212;
        public static final int is_all_day_and_recurring_text_view = 2131428213;
        public static final int itemsRecyclerView = 2131428217;
        /**
         * key0 to key9 are 2131428220 to 2131428229 (0x37c to 0x385), so key0 + d equals the key
         * named with digit d; for example 2131428220 + 7 = 2131428227 = key7. Nothing in the class
         * enforces this, so code that indexes from key0 relies on these literals staying
         * consecutive.
         */
        public static final int key0 = 2131428220;
        public static final int key1 = 2131428221;
        public static final int key2 = 2131428222;
        public static final int key3 = 2131428223;
        public static final int key4 = 2131428224;
        public static final int key5 = 2131428225;
        public static final int key6 = 2131428226;
        public static final int key7 = 2131428227;
        public static final int key8 = 2131428228;
        public static final int key9 = 2131428229;
        /**
         * keyRemove (0x386), keySeparator (0x387) and keyTextView (0x388) follow key9 directly.
         * key0 + 10 is therefore keyRemove, not a digit key.
         */
        public static final int keyRemove = 2131428230;
        public static final int keySeparator = 2131428231;
        public static final int keyTextView = 2131428232;
        public static final int lastImageOverlayView = 2131428234;
        public static final int leaveGroupButton = 2131428236;
        public static final int leftArrowImageView = 2131428238;
        public static final int leftDividerView = 2131428239;
        /**
         * The like entries run from likeButton (2131428243 = 0x393) to likesContainerButton
         * (2131428257 = 0x3a1).
         */
        public static final int likeButton = 2131428243;
        public static final int likeButtonImageView = 2131428244;
        public static final int likeImageView = 2131428245;
        /**
         * The eight likeSelector entries take 2131428246 to 2131428253 (0x396 to 0x39d) in
         * alphabetical order by their suffix.
         */
        public static final int likeSelectorChai = 2131428246;
        public static final int likeSelectorFaith = 2131428247;
        public static final int likeSelectorFlower = 2131428248;
        public static final int likeSelectorHope = 2131428249;
        public static final int likeSelectorLove = 2131428250;
        public static final int likeSelectorPraise = 2131428251;
        public static final int likeSelectorPray = 2131428252;
        public static final int likeSelectorThumbsUp = 2131428253;
        /**
         * likeSelectorView is 0x39e and like_selector_view is 0x39f. layout.like_selector_view is
         * 2131624043 = 0x7f0e006b, a third value. The enclosing class, not the name alone, decides
         * which resource is meant.
         */
        public static final int likeSelectorView = 2131428254;
        public static final int like_selector_view = 2131428255;
        public static final int likesContainer = 2131428256;
        public static final int likesContainerButton = 2131428257;
        public static final int linkPreviewActivityIndicator = 2131428261;
        public static final int linkPreviewCanonicalUrlTextView = 2131428262;
        public static final int linkPreviewDeleteButton = 2131428263;
        public static final int linkPreviewInfoTextView = 2131428264;
        public static final int locationContainer = 2131428269;
        public static final int locationImageView = 2131428270;
        public static final int locationTextField = 2131428271;
        public static final int locationTextView = 2131428272;
        /**
         * 2131428274 = 0x3b2. The next value, maybeButton, is 0x3ce, a jump of twenty-eight.
         */
        public static final int mailButton = 2131428274;
        /**
         * The four maybe entries take 2131428302 to 2131428305 (0x3ce to 0x3d1).
         */
        public static final int maybeButton = 2131428302;
        public static final int maybeContainer = 2131428303;
        public static final int maybeImageButton = 2131428304;
        public static final int maybeTextView = 2131428305;
        /**
         * 2131428338 = 0x3f2, followed after one skipped value by the message entries from 0x3f4.
         */
        public static final int memberOfTitleTextView = 2131428338;
        public static final int messageBackgroundView = 2131428340;
        public static final int messageContainer = 2131428341;
        public static final int messageInGroupTextView = 2131428342;
        public static final int messageTextField = 2131428343;
        public static final int messageTextView = 2131428344;
        public static final int mondayButton = 2131428347;
        /**
         * The twenty moneyTransfer entries run from 2131428348 (0x3fc) to 2131428367 (0x40f)
         * without a gap.
         */
        public static final int moneyTransferActivityContainer = 2131428348;
        public static final int moneyTransferActivityIndicator = 2131428349;
        public static final int moneyTransferActivityTextView = 2131428350;
        public static final int moneyTransferFailedContainer = 2131428351;
        public static final int moneyTransferFailedDescriptionTextView = 2131428352;
        public static final int moneyTransferFailedImageView = 2131428353;
        public static final int moneyTransferFailedTitleTextView = 2131428354;
        public static final int moneyTransferFailedView = 2131428355;
        public static final int moneyTransferNextStepButton = 2131428356;
        public static final int moneyTransferReceiptBottomContainer = 2131428357;
        public static final int moneyTransferReceiptBrandingQuanoNexView = 2131428358;
        public static final int moneyTransferReceiptDottedImageView = 2131428359;
        public static final int moneyTransferReceiptImageContainer = 2131428360;
        public static final int moneyTransferReceiptOuterCircleImageView = 2131428361;
        public static final int moneyTransferReceiptRecyclerView = 2131428362;
        public static final int moneyTransferReceiptThankYouTextView = 2131428363;
        public static final int moneyTransferReceiptTitleTextView = 2131428364;
        public static final int moneyTransferReceiptTopContainer = 2131428365;
        public static final int moneyTransferReceiptView = 2131428366;
        public static final int moneyTransferScrollView = 2131428367;
        /**
         * monthTextView is 2131428368 = 0x410. The monthly entries start at 2131428375 = 0x417.
         */
        public static final int monthTextView = 2131428368;
        public static final int monthlyContainer = 2131428375;
        public static final int monthlyTextView = 2131428376;
        /**
         * montlyButton (2131428377) is its own value, separate from monthlyContainer and
         * monthlyTextView. Lookups must use this exact spelling.
         */
        public static final int montlyButton = 2131428377;
        public static final int moreButton = 2131428378;
        public static final int moreButtonWhiteCircleView = 2131428379;
        public static final int muteOrUnmuteEventMenuItem = 2131428405;
        public static final int muteOrUnmuteGroupButton = 2131428406;
        public static final int myAccountBlockingActivityIndicator = 2131428407;
        public static final int myAccountItem = 2131428408;
        public static final int myChurchButtonsContainer = 2131428409;
        public static final int myGroupsContainerView = 2131428410;
        public static final int myGroupsLinearLayout = 2131428411;
        public static final int myGroupsTextView = 2131428412;
        public static final int nameEditText = 2131428413;
        public static final int nameTextView = 2131428414;
        /**
         * The five navigationItem entries take 2131428418 to 2131428422 (0x442 to 0x446)
         * consecutively.
         */
        public static final int navigationItemCalendar = 2131428418;
        public static final int navigationItemChurch = 2131428419;
        public static final int navigationItemDiscover = 2131428420;
        public static final int navigationItemGiving = 2131428421;
        public static final int navigationItemUserList = 2131428422;
        public static final int nestedScrollView = 2131428430;
        public static final int neverOptionView = 2131428434;
        public static final int newPasswordTextField = 2131428435;
        public static final int newPostsActivityIndicator = 2131428436;
        public static final int newPostsButton = 2131428437;
        public static final int noEventsContainer = 2131428438;
        public static final int noEventsMessageTextView = 2131428439;
        public static final int noGroupMemberImageView = 2131428440;
        public static final int noResultsContainer = 2131428441;
        public static final int noResultsDescriptionTextView = 2131428442;
        public static final int noResultsTitleTextView = 2131428443;
        public static final int nobodyFoundTextView = 2131428447;
        public static final int none = 2131428448;
        /**
         * The six normalGroup entries take 2131428450 to 2131428455 (0x462 to 0x467).
         */
        public static final int normalGroupItemBadgeView = 2131428450;
        public static final int normalGroupTabImageView = 2131428451;
        public static final int normalGroupTabImageViewContainer = 2131428452;
        public static final int normalGroupTabImageViewPlaceHolder = 2131428453;
        public static final int normalGroupTabIndicatorView = 2131428454;
        public static final int normalGroupTabTextView = 2131428455;
        /**
         * notificationCenter entries run from 2131428457 (0x469) to 2131428461 (0x46d), and
         * notificationSettings continues from 0x46e to 0x472.
         */
        public static final int notificationCenterActivityIndicator = 2131428457;
        public static final int notificationCenterButton = 2131428458;
        public static final int notificationCenterRecyclerView = 2131428459;
        public static final int notificationCenterSettingsMenuItem = 2131428460;
        public static final int notificationCenterSwipeToRefreshLayout = 2131428461;
        public static final int notificationSettingsActivityIndicator = 2131428462;
        public static final int notificationSettingsItem = 2131428463;
    

        /**
         * 2131428464 = 0x470, in the middle of the notificationSettings run.
         */
        public static final int notificationSettingsRecyclerView = 2131428464;

        public static final int notificationSettingsSectionTextView = 2131428465;

        public static final int notificationSettingsSwipeToRefreshLayout = 2131428466;

        public static final int notificationTimeSpanRowTextView = 2131428467;

        /**
         * 2131428472 = 0x478. The entries from here to numericKeyboard are consecutive.
         */
        public static final int numberOfRemainingImagesOrVideos = 2131428472;

        public static final int numberOfUsersTextView = 2131428473;

        public static final int numericKeyboard = 2131428474;

        public static final int occurrencesTextView = 2131428475;

        public static final int onlyThisEventRadioButton = 2131428480;

        public static final int openGroupSetting = 2131428481;

        /**
         * 2131428506 = 0x49a. After openGroupSetting (0x481) twenty-four values are skipped.
         */
        public static final int passwordHintTextView = 2131428506;

        public static final int passwordTextField = 2131428507;

        public static final int pasteMenuItem = 2131428509;

        public static final int paymentMethodNameTextView = 2131428512;

        public static final int paymentMethodRecyclerView = 2131428513;

        public static final int paymentMethodsRecyclerView = 2131428514;

        /**
         * The ten pdf entries take 2131428515 (0x4a3) to 2131428524 (0x4ac) without a gap.
         */
        public static final int pdfErrorImageView = 2131428515;

        public static final int pdfImageActivityIndicator = 2131428516;

        public static final int pdfImageView = 2131428517;

        public static final int pdfRecyclerView = 2131428518;

        public static final int pdfTextView = 2131428519;

        public static final int pdfTypeTextView = 2131428520;

        public static final int pdfView = 2131428521;

        public static final int pdfViewContainer = 2131428522;

        public static final int pdfsContainer = 2131428523;

        public static final int pdfsRecyclerView = 2131428524;

        public static final int personalInformationTextView = 2131428527;

        public static final int phoneNumberTextView = 2131428528;

        public static final int pictureContainer = 2131428529;

        public static final int pictureImageView = 2131428530;

        public static final int picturePlaceholderTextView = 2131428531;

        /**
         * The pin entries from pinConfirmationConfirmationButton (2131428533 = 0x4b5) to
         * pinTitleTextView (2131428541 = 0x4bd) are nine consecutive values.
         */
        public static final int pinConfirmationConfirmationButton = 2131428533;

        public static final int pinConfirmationImageView = 2131428534;

        public static final int pinConfirmationTitleTextView = 2131428535;

        public static final int pinDescriptionTextView = 2131428536;

        public static final int pinField = 2131428537;

        public static final int pinImageView = 2131428538;

        public static final int pinNestedScrollView = 2131428539;

        public static final int pinNumericKeyboard = 2131428540;

        public static final int pinTitleTextView = 2131428541;

        /**
         * 2131428556 = 0x4cc. playImageView jumps to 2131428575 = 0x4df.
         */
        public static final int placeholderImageView = 2131428556;

        public static final int playImageView = 2131428575;

        /**
         * The thirteen postConcept entries run from 2131428578 (0x4e2) to 2131428590 (0x4ee).
         */
        public static final int postConceptActivityIndicator = 2131428578;

        public static final int postConceptActivityIndicatorView = 2131428579;

        public static final int postConceptButtonsContainer = 2131428580;

        public static final int postConceptDeletePostButton = 2131428581;

        public static final int postConceptEditPostButton = 2131428582;

        public static final int postConceptErrorLineView = 2131428583;

        public static final int postConceptErrorSubtitleTextView = 2131428584;

        public static final int postConceptErrorTitleTextView = 2131428585;

        public static final int postConceptErrorView = 2131428586;

        public static final int postConceptProgressExplanationTextView = 2131428587;

        public static final int postConceptProgressIndicator = 2131428588;

        public static final int postConceptTryAgainButton = 2131428589;

        public static final int postConceptViewContainer = 2131428590;

        public static final int postContainer = 2131428591;

        public static final int postContentView = 2131428592;

        public static final int postCreatorContainerView = 2131428593;

        public static final int postCreatorGroupNameAndPostedAtFlexboxLayout = 2131428594;

        public static final int postCreatorPostedAtTextView = 2131428595;

        public static final int postCreatorSelectGroupButtonNameTextView = 2131428596;

        public static final int postCreatorTextView = 2131428597;

        public static final int postCreatorThumbnailView = 2131428598;

        public static final int postCreatorUnreadBadgeView = 2131428599;

        public static final int postDetailDeletePostMenuItem = 2131428600;

        public static final int postDetailEditPostMenuItem = 2131428601;

        public static final int postDetailIsEditedTextView = 2131428602;

        public static final int postDetailReportCommentMenuItem = 2131428603;

        public static final int postDetailReportUGCMenuItem = 2131428604;

        /**
         * 2131428606 = 0x4fe, so 0x4fd is skipped after postDetailReportUGCMenuItem (0x4fc) within
         * the post group.
         */
        public static final int postLikesSheetCardView = 2131428606;

        public static final int postLikesSheetRecyclerView = 2131428607;

        public static final int postMessageTextView = 2131428608;

        /**
         * The eighteen postToolbar entries take 2131428609 to 2131428626 (0x501 to 0x512)
         * consecutively.
         */
        public static final int postToolbarCommentsButton = 2131428609;

        public static final int postToolbarCommentsImageView = 2131428610;

        public static final int postToolbarCommentsTextView = 2131428611;

        public static final int postToolbarContainer = 2131428612;

        public static final int postToolbarCreateCommentButton = 2131428613;

        public static final int postToolbarCreateCommentImageView = 2131428614;

        public static final int postToolbarCreateCommentTextView = 2131428615;

        public static final int postToolbarDivider = 2131428616;

        public static final int postToolbarFirstLikeImageView = 2131428617;

        public static final int postToolbarLikeButton = 2131428618;

        public static final int postToolbarLikeCreatorsTextView = 2131428619;

        public static final int postToolbarLikesContainer = 2131428620;

        public static final int postToolbarSecondLikeImageView = 2131428621;

        public static final int postToolbarShareButton = 2131428622;

        public static final int postToolbarShareImageView = 2131428623;

        public static final int postToolbarShareTextView = 2131428624;

        public static final int postToolbarThirdLikeImageView = 2131428625;

        public static final int postToolbarView = 2131428626;

        public static final int postedAtTextView = 2131428627;

        public static final int postedOnEllipseView = 2131428628;

        public static final int postedOnTextView = 2131428629;

        public static final int postsRecyclerView = 2131428630;

        /**
         * 2131428631 = 0x517, one above postsRecyclerView. The snake_case name is the only
         * spelling for this value.
         */
        public static final int powered_by = 2131428631;

        public static final int profileButton = 2131428633;

        public static final int profileItemContainer = 2131428634;

        public static final int profilePictureCardView = 2131428635;

        public static final int profilePictureContainer = 2131428636;

        public static final int profilePictureImageView = 2131428637;

        public static final int progressBar = 2131428638;

        public static final int receiptItemKeyTextView = 2131428643;

        public static final int receiptItemValueTextView = 2131428644;

        public static final int recurringContainer = 2131428646;

        public static final int recurringEndsOnTextView = 2131428647;

        public static final int recurringImageView = 2131428648;

        public static final int recurringOptionsContainer = 2131428649;

        public static final int recurringTextView = 2131428650;

        public static final int recurring_donation_button = 2131428651;

        /**
         * recyclerView (2131428652) and recycler_view (2131428653) are adjacent values but
         * separate identifiers.
         */
        public static final int recyclerView = 2131428652;

        public static final int recycler_view = 2131428653;

        public static final int remainingSpaceView = 2131428654;

        public static final int repeatFrequencyButton = 2131428655;

        public static final int repeatIntervalButton = 2131428656;

        /**
         * repeatNewPasswordTextField (2131428657) and repeatPasswordTextField (2131428658) are
         * separate, despite the similar names.
         */
        public static final int repeatNewPasswordTextField = 2131428657;

        public static final int repeatPasswordTextField = 2131428658;

        /**
         * The repeatPin entries (2131428659 to 2131428664) mirror the pin entry names with a
         * repeat prefix, but each has its own value. None equals its pin counterpart plus a fixed
         * offset that code could rely on.
         */
        public static final int repeatPinDescriptionTextView = 2131428659;

        public static final int repeatPinField = 2131428660;

        public static final int repeatPinImageView = 2131428661;

        public static final int repeatPinNestedScrollView = 2131428662;

        public static final int repeatPinNumericKeyboard = 2131428663;

        public static final int repeatPinTitleTextView = 2131428664;

        public static final int repeatsNowTextView = 2131428665;

        public static final int replyButton = 2131428666;

        public static final int replyImageView = 2131428667;

        public static final int replyTextView = 2131428668;

        public static final int reportItem = 2131428669;

        public static final int reportUGCTextField = 2131428670;

        public static final int reportUGCTextView = 2131428671;

        public static final int restrictedCheckBox = 2131428673;

        public static final int restrictedContainer = 2131428674;

        public static final int restrictedDescriptionTextView = 2131428675;

        public static final int restrictedTextView = 2131428676;

        public static final int rightArrowImageView = 2131428683;

        public static final int rightDividerView = 2131428684;

        public static final int rightView = 2131428686;

        public static final int rootContainer = 2131428689;

        public static final int rowContainer = 2131428692;

        public static final int rowGivingHistoryLastItemActivityIndicator = 2131428693;

        public static final int rowGivingHistoryLastItemTextView = 2131428694;

        public static final int rowPdfView = 2131428695;

        public static final int rowPostButton = 2131428696;

        /**
         * The seventeen rowPost entries take 2131428696 to 2131428712 (0x558 to 0x568) without a
         * gap.
         */
        public static final int rowPostConceptView = 2131428697;

        public static final int rowPostCreatorView = 2131428698;

        public static final int rowPostGivingCharitiesView = 2131428699;

        public static final int rowPostImageAndVideoView = 2131428700;

        public static final int rowPostLikeContainer = 2131428701;

        public static final int rowPostLikeFunctionsView = 2131428702;

        public static final int rowPostLikeImageView = 2131428703;

        public static final int rowPostLikeNameTextView = 2131428704;

        public static final int rowPostLikeUserThumbnailView = 2131428705;

        public static final int rowPostLinkPreviewView = 2131428706;

        public static final int rowPostMessageTextView = 2131428707;

        public static final int rowPostPdfView = 2131428708;

        public static final int rowPostSharedDiscoverGroupsView = 2131428709;

        public static final int rowPostSharedGroupView = 2131428710;

        public static final int rowPostSharedPostView = 2131428711;

        public static final int rowPostToolbarView = 2131428712;

        public static final int rowSelectOrTakeMediaImageButton = 2131428713;

        public static final int rowSelectOrTakeMediaTextView = 2131428714;

        /**
         * The seven weekday buttons are spread across the numbering: monday 2131428347, friday
         * 2131428018, saturday 2131428718, sunday 2131428932, thursday 2131428990, wednesday
         * 2131429094 and tuesday 2131429032. No arithmetic maps a day number to its button.
         */
        public static final int saturdayButton = 2131428718;

        public static final int saveEventToCalendarMenuItem = 2131428719;

        public static final int saveToCalendarButton = 2131428720;

        public static final int scrollView = 2131428729;

        public static final int searchButton = 2131428731;

        public static final int searchEditText = 2131428732;

        public static final int searchImageView = 2131428733;

        public static final int searchMenuItem = 2131428734;

        public static final int searchView = 2131428735;

        public static final int searchViewContainer = 2131428736;

        public static final int secondAttendeeContainer = 2131428747;

        public static final int secondAttendeeImageView = 2131428748;

        public static final int secondLikeImageView = 2131428749;

        public static final int secondMediaButton = 2131428750;

        public static final int secondRow = 2131428751;

        public static final int secretCode = 2131428752;

        public static final int secretCodeContainer = 2131428753;

        public static final int sectionTitle = 2131428754;

        /**
         * The eleven selectGivingAction entries run from 2131428755 (0x593) to 2131428765 (0x59d).
         */
        public static final int selectGivingActionButton = 2131428755;

        public static final int selectGivingActionContainer = 2131428756;

        public static final int selectGivingActionCreateFundraiserImageView = 2131428757;

        public static final int selectGivingActionFundraiserImageOverlayView = 2131428758;

        public static final int selectGivingActionFundraiserImageView = 2131428759;

        public static final int selectGivingActionImageContainer = 2131428760;

        public static final int selectGivingActionImageView = 2131428761;

        public static final int selectGivingActionRowButton = 2131428762;

        public static final int selectGivingActionRowCheckBoxImageView = 2131428763;

        public static final int selectGivingActionRowDescriptionTextView = 2131428764;

        public static final int selectGivingActionRowTitleTextView = 2131428765;

        /**
         * The ten selectGroup entries follow at 2131428766 to 2131428775 (0x59e to 0x5a7).
         */
        public static final int selectGroupButton = 2131428766;

        public static final int selectGroupButtonView = 2131428767;

        public static final int selectGroupDismissView = 2131428768;

        public static final int selectGroupListContainer = 2131428769;

        public static final int selectGroupRecyclerview = 2131428770;

        public static final int selectGroupRowCheckBox = 2131428771;

        public static final int selectGroupRowMembersTextView = 2131428772;

        public static final int selectGroupRowNameTextView = 2131428773;

        public static final int selectGroupRowThumbnailView = 2131428774;

        public static final int selectGroupTitleTextView = 2131428775;

        public static final int selectMediaButton = 2131428776;

        public static final int selectPaymentMethodButton = 2131428777;

        public static final int selectPaymentMethodItem = 2131428778;

        public static final int selectPdfButton = 2131428779;

        public static final int selectRowContainer = 2131428780;

        public static final int sendUGCReportMenuItem = 2131428784;

        public static final int settingInfoTextView = 2131428786;

        public static final int settingSwitch = 2131428787;

        public static final int settingTitleTextView = 2131428788;

        public static final int settingView = 2131428789;

        public static final int settingViewButton = 2131428790;

        public static final int settingViewContainer = 2131428791;

        public static final int settingsButton = 2131428792;

        public static final int settingsContainer = 2131428793;

        public static final int settingsGivingSettingsItem = 2131428794;

        public static final int settingsImageView = 2131428795;

        public static final int settingsInfoContainer = 2131428796;

        public static final int settingsView = 2131428797;

        public static final int settingsViewBottomDividerView = 2131428798;

        public static final int settingsViewTopDividerView = 2131428799;

        public static final int shareButton = 2131428800;

        public static final int shareButtonWhiteCircleView = 2131428801;

        public static final int shareEventMenuItem = 2131428802;

        public static final int shareGroupButton = 2131428803;

        public static final int shareGroupMenuItem = 2131428804;

        public static final int shareInTextView = 2131428805;

        public static final int sharePostTextView = 2131428806;

        /**
         * shareSheet entries (2131428807 to 2131428817) are separate from the givingShareSheet
         * entries above, even where the suffix is the same.
         */
        public static final int shareSheetButtonsView = 2131428807;

        public static final int shareSheetContainer = 2131428808;

        public static final int shareSheetCopyButton = 2131428809;

        public static final int shareSheetDescriptionTextView = 2131428810;

        public static final int shareSheetDivider1 = 2131428811;

        public static final int shareSheetDivider2 = 2131428812;

        public static final int shareSheetFirstRecyclerview = 2131428813;

        public static final int shareSheetImageView = 2131428814;

        public static final int shareSheetSecondRecyclerview = 2131428815;

        public static final int shareSheetTitleGuideline = 2131428816;

        public static final int shareSheetTitleTextView = 2131428817;

        /**
         * share_button (2131428818) is separate from shareButton (2131428800).
         */
        public static final int share_button = 2131428818;

        /**
         * The twenty shared entries run from 2131428819 (0x5d3) to 2131428838 (0x5e6)
         * consecutively.
         */
        public static final int sharedDiscoverGroupsView = 2131428819;

        public static final int sharedEventDeletedTextView = 2131428820;

        public static final int sharedEventView = 2131428821;

        public static final int sharedFundraiserView = 2131428822;

        public static final int sharedGroupActionButton = 2131428823;

        public static final int sharedGroupActivityIndicator = 2131428824;

        public static final int sharedGroupButton = 2131428825;

        public static final int sharedGroupContainer = 2131428826;

        public static final int sharedGroupDeleteButton = 2131428827;

        public static final int sharedGroupDeletedTextView = 2131428828;

        public static final int sharedGroupDescriptionTextView = 2131428829;

        public static final int sharedGroupImageView = 2131428830;

        public static final int sharedGroupNameTextView = 2131428831;

        public static final int sharedGroupView = 2131428832;

        public static final int sharedPostContainer = 2131428833;

        public static final int sharedPostCreatorView = 2131428834;

        public static final int sharedPostDeleteButton = 2131428835;

        public static final int sharedPostMessageTextView = 2131428836;

        public static final int sharedPostShowOriginalTextView = 2131428837;

        public static final int sharedPostView = 2131428838;

        public static final int showAllMembersTextView = 2131428842;

        public static final int show_more_charities_button = 2131428846;

        public static final int signOutItem = 2131428847;

        public static final int signedInUserAttendeeContainer = 2131428848;

        public static final int signedInUserAttendeeImageView = 2131428849;

        public static final int singleLineItemAccessoryTextView = 2131428851;

        public static final int singleLineItemContainer = 2131428852;

        public static final int singleLineItemImageView = 2131428853;

        public static final int singleLineItemTitleTextView = 2131428854;

        /**
         * single_donation_button (2131428855) sits right after singleLineItemTitleTextView in the
         * numbering despite its different naming style.
         */
        public static final int single_donation_button = 2131428855;

        public static final int sizeTextView = 2131428856;

        public static final int skipButton = 2131428857;

        public static final int sliderView = 2131428861;

        public static final int smsTextView = 2131428862;

        public static final int smsTopDividerView = 2131428863;

        public static final int sms_method_container = 2131428864;

        public static final int snackBarAnchorView = 2131428865;

        /**
         * The five softwareToken entries take 2131428870 to 2131428874.
         */
        public static final int softwareTokenArrowImageView = 2131428870;

        public static final int softwareTokenButtonsContainer = 2131428871;

        public static final int softwareTokenContainerView = 2131428872;

        public static final int softwareTokenDeleteButton = 2131428873;

        public static final int softwareTokenStatusTextView = 2131428874;

        public static final int spaceForTagginView = 2131428876;

        public static final int startDateTextView = 2131428894;

        public static final int startDateTimeContainer = 2131428895;

        public static final int startDateTimeTextView = 2131428896;

        public static final int startGroupSetting = 2131428897;

        public static final int startTimeTextView = 2131428899;

        /**
         * statusBarView is 2131428904 (0x628) and status_bar_view is 2131428906 (0x62a). They are
         * two identifiers.
         */
        public static final int statusBarView = 2131428904;

        public static final int status_bar_view = 2131428906;

        public static final int step1Container = 2131428907;

        public static final int step1Description = 2131428908;

        public static final int step1TextView = 2131428909;

        public static final int step2Container = 2131428910;

        public static final int step2TextView = 2131428911;

        public static final int step3Container = 2131428912;

        public static final int step3TextView = 2131428913;

        /**
         * The seven stickyMyChurchGroup entries take 2131428914 to 2131428920 (0x632 to 0x638).
         */
        public static final int stickyMyChurchGroupImageView = 2131428914;

        public static final int stickyMyChurchGroupImageViewContainer = 2131428915;

        public static final int stickyMyChurchGroupImageViewPlaceHolder = 2131428916;

        public static final int stickyMyChurchGroupIndicatorView = 2131428917;

        public static final int stickyMyChurchGroupItemBadgeView = 2131428918;

        public static final int stickyMyChurchGroupItemView = 2131428919;

        public static final int stickyMyChurchGroupTitleTextView = 2131428920;

        public static final int stopCharityMenuItem = 2131428922;

        public static final int stop_fundraiser_button = 2131428923;

        public static final int subTitle1TextView = 2131428925;

        public static final int subTitle2TextView = 2131428926;

        public static final int subValueTextView = 2131428927;

        public static final int subtitleTextView = 2131428930;

        public static final int subtitle_text_view = 2131428931;

        public static final int sundayButton = 2131428932;

        public static final int swipeRefreshLayout = 2131428935;

        public static final int swipeToRefreshCharitiesLayout = 2131428936;

        public static final int swipeToRefreshEventsLayout = 2131428937;

        public static final int swipeToRefreshPostsLayout = 2131428938;

        /**
         * 2131428939 differs from swipeToRefreshPostsLayout (2131428938), so the spelling picks
         * the view.
         */
        public static final int swipe_to_refresh_posts_layout = 2131428939;

        /**
         * tabLayout is 2131428940 and tab_layout is 2131428942. groupsTabLayout and
         * groups_tab_layout are yet other values.
         */
        public static final int tabLayout = 2131428940;

        public static final int tab_layout = 2131428942;

        public static final int tagUserSelectorView = 2131428943;

        /**
         * 2131428957 = 0x65d. After tagUserSelectorView (0x64f), thirteen values are skipped.
         */
        public static final int taggedUserNotAMemberView = 2131428957;

        public static final int takePictureButton = 2131428958;

        public static final int termsAndConditionsItem = 2131428959;

        public static final int textContainer = 2131428963;

        public static final int textInputLayout = 2131428965;

        public static final int textView = 2131428970;

        /**
         * id.text_input_end_icon (2131428971) is separate from layout.text_input_end_icon
         * (2131624253) and layout.design_text_input_end_icon (2131624012). Only the enclosing
         * class tells which kind of resource a name refers to.
         */
        public static final int text_input_end_icon = 2131428971;

        public static final int thirdAttendeeContainer = 2131428981;

        public static final int thirdAttendeeImageView = 2131428982;

        public static final int thirdLikeImageView = 2131428983;

        public static final int thirdMediaButton = 2131428984;

        public static final int thisAndFollowingEventsRadioButton = 2131428985;

        public static final int threadLine = 2131428986;

        public static final int threadPointerImageView = 2131428987;

        public static final int thumbnailImageView = 2131428988;

        public static final int thumbnailView = 2131428989;

        public static final int thursdayButton = 2131428990;

        public static final int timeTextView = 2131428992;

        public static final int titleAndTimeContainer = 2131428994;

        public static final int titleTextField = 2131428996;

        /**
         * titleTextView (2131428997) and title_text_view (2131428999) differ by two, as do
         * titlesContainer (2131429000) and titles_container (2131429001) by one.
         */
        public static final int titleTextView = 2131428997;

        public static final int title_text_view = 2131428999;

        public static final int titlesContainer = 2131429000;

        public static final int titles_container = 2131429001;

        public static final int toTextView = 2131429002;

        public static final int toggleGroupAdminMenuItem = 2131429004;

        /**
         * id.toolbar (2131429005), layout.toolbar (2131624255) and style.Toolbar (2132083574)
         * share a name but belong to different resource kinds with unrelated values.
         */
        public static final int toolbar = 2131429005;

        public static final int toolbarContainer = 2131429006;

        public static final int topCardView = 2131429008;

        public static final int topContainer = 2131429009;

        public static final int topDivider = 2131429010;

        public static final int topDividerView = 2131429011;

        /**
         * The six topUpBalanceAndGive entries take 2131429013 to 2131429018.
         */
        public static final int topUpBalanceAndGiveButton = 2131429013;

        public static final int topUpBalanceAndGiveCheckBoxImageView = 2131429014;

        public static final int topUpBalanceAndGiveContainer = 2131429015;

        public static final int topUpBalanceAndGiveDescriptionTextView = 2131429016;

        public static final int topUpBalanceAndGiveRecommendedTextView = 2131429017;

        public static final int topUpBalanceAndGiveTextView = 2131429018;

        public static final int transactionCostsTextView = 2131429020;

        public static final int tuesdayButton = 2131429032;

        /**
         * The six twoStepsVerification entries run from 2131429033 to 2131429038 (0x6a9 to 0x6ae).
         */
        public static final int twoStepsVerificationEnabledCloseButton = 2131429033;

        public static final int twoStepsVerificationEnabledImageView = 2131429034;

        public static final int twoStepsVerificationEnabledTitleTextView = 2131429035;

        public static final int twoStepsVerificationSettingsInfoTextView = 2131429036;

        public static final int twoStepsVerificationSettingsItem = 2131429037;

        public static final int twoStepsVerificationSettingsTitleTextView = 2131429038;
    


        /**
         * 2131429039 = 0x6af follows the previous entry directly. The blank lines before it do not
         * affect the numbering.
         */
        public static final int ugcReportActivityIndicator = 2131429039;

        /**
         * The fourteen unapproved entries take 2131429040 (0x6b0) to 2131429053 (0x6bd).
         */
        public static final int unapprovedPageContentConstraintLayout = 2131429040;

        public static final int unapprovedSectionRowTextView = 2131429041;

        public static final int unapprovedUserListPageEmptyStateContainer = 2131429042;

        public static final int unapprovedUserListPageFakeToolbarForElevation = 2131429043;

        public static final int unapprovedUserListPageRecyclerView = 2131429044;

        public static final int unapprovedUserListPageSwipeToRefreshLayout = 2131429045;

        public static final int unapprovedUserRow = 2131429046;

        public static final int unapprovedUserRowImageView = 2131429047;

        public static final int unapprovedUsersEmptyStateContainer = 2131429048;

        public static final int unapprovedUsersRecyclerView = 2131429049;

        public static final int unapprovedUsersSettingsMenuItem = 2131429050;

        public static final int unapprovedUsersSwipeToRefreshLayout = 2131429051;

        public static final int unapprovedView = 2131429052;

        /**
         * unapproved_view (2131429053) and unapprovedView (2131429052) are adjacent but separate
         * identifiers.
         */
        public static final int unapproved_view = 2131429053;

        /**
         * 2131429057 = 0x6c1, three values after unapproved_view.
         */
        public static final int unread_notifications_badge_view = 2131429057;

        public static final int uploadInfoActivityIndicator = 2131429059;

        public static final int uploadInfoActivityIndicatorView = 2131429060;

        public static final int uploadInfoProgressExplanationTextView = 2131429061;

        public static final int uploadInfoProgressIndicator = 2131429062;

        public static final int uploadView = 2131429063;

        public static final int userContainer = 2131429065;

        public static final int userDetailBlockUserMenuItem = 2131429066;

        public static final int userDetailDeleteUserMenuItem = 2131429067;

        public static final int userDetailReportUGCMenuItem = 2131429068;

        public static final int userListTitlesContainer = 2131429069;

        public static final int userRowAdminTextView = 2131429070;

        public static final int userRowCheckBox = 2131429071;

        public static final int userRowSectionTextView = 2131429072;

        public static final int userThumbnailContainer = 2131429073;

        public static final int userThumbnailView = 2131429074;

        public static final int valueTextView = 2131429075;

        /**
         * viewPager (2131429079) and view_pager (2131429081) are different values.
         */
        public static final int viewPager = 2131429079;

        public static final int view_pager = 2131429081;

        public static final int warningContainer = 2131429089;

        public static final int warningImageView = 2131429090;

        public static final int warningTextView = 2131429091;

        public static final int webLinkPreview = 2131429092;

        public static final int webView = 2131429093;

        public static final int wednesdayButton = 2131429094;

        public static final int weeklyContainer = 2131429095;

        public static final int weeklyTextView = 2131429096;

        /**
         * The fourteen welcome entries run from 2131429097 (0x6e9) to 2131429110 (0x6f6).
         */
        public static final int welcomeChurchImageView = 2131429097;

        public static final int welcomeChurchMadeWithLoveTextView = 2131429098;

        public static final int welcomeContinueButton = 2131429099;

        public static final int welcomeQuanoNexLogoImageView = 2131429100;

        public static final int welcomeQuanoNexLogoView = 2131429101;

        public static final int welcomeQuanoNexTextImageView = 2131429102;

        public static final int welcomeMadeWithLoveImageView = 2131429103;

        public static final int welcomeTermsAndConditionsTextView = 2131429104;

        /**
         * The six welcomeWave entries take 2131429105 to 2131429110; bottom entries come before
         * top, each ordered Dark, Light, Middle.
         */
        public static final int welcomeWaveBottomDarkImageView = 2131429105;

        public static final int welcomeWaveBottomLightImageView = 2131429106;

        public static final int welcomeWaveBottomMiddleImageView = 2131429107;

        public static final int welcomeWaveTopDarkImageView = 2131429108;

        public static final int welcomeWaveTopLightImageView = 2131429109;

        public static final int welcomeWaveTopMiddleImageView = 2131429110;

        public static final int whatsappButton = 2131429112;

        /**
         * The six zero entries take 2131429127 to 2131429132 (0x707 to 0x70c). zeroUsersTextView
         * is the largest id value in this class.
         */
        public static final int zeroCharitiesContainer = 2131429127;

        public static final int zeroCharitiesTextView = 2131429128;

        public static final int zeroGroupsMessageTextView = 2131429129;

        public static final int zeroItemsTextView = 2131429130;

        public static final int zeroNotificationsTextView = 2131429131;

        public static final int zeroUsersTextView = 2131429132;
	}

    /**
     * Interpolator identifiers have the form 0x7f0dxxxx. Here the private constructor comes before
     * the fields, which does not affect the constants.
     */
    public static final class interpolator {
		private interpolator() {}

        /**
         * 2131558418 - 2131558400 (0x7f0d0000) = 18 = 0x12. trim_start_interpolator is the next
         * value, 0x13.
         */
        public static final int trim_end_interpolator = 2131558418;

        public static final int trim_start_interpolator = 2131558419;
	}

    /**
     * Layout identifiers have the form 0x7f0exxxx. The first, 2131623964, is 0x7f0e001c and the
     * last, view_welcome at 2131624312, is 0x7f0e0178. Like id, this class reuses names found in
     * other classes (toolbar, divider, like_selector_view) with different values.
     */
    public static final class layout {
		private layout() {}

        /**
         * The twenty-four activity_ entries run from 2131623964 (0x1c) to 2131623987 (0x33)
         * without a gap.
         */
        public static final int activity_add_group_member = 2131623964;

        public static final int activity_ask_or_enable_push_permission = 2131623965;

        public static final int activity_confirm_start_group = 2131623966;

        public static final int activity_create_or_edit_event = 2131623967;

        public static final int activity_create_or_edit_group = 2131623968;

        public static final int activity_create_or_edit_post = 2131623969;

        public static final int activity_custom_recurrence = 2131623970;

        public static final int activity_enter_transaction_amount = 2131623971;

        public static final int activity_event_detail = 2131623972;

        public static final int activity_feed_detail = 2131623973;

        public static final int activity_giving_history = 2131623974;

        public static final int activity_giving_tax_overview = 2131623975;

        public static final int activity_group_access_requests = 2131623976;

        public static final int activity_group_detail = 2131623977;

        public static final int activity_notification_center = 2131623978;

        public static final int activity_post_detail = 2131623979;

        public static final int activity_promote = 2131623980;

        public static final int activity_search = 2131623981;

        public static final int activity_select_payment_method = 2131623982;

        public static final int activity_standard_recurrence = 2131623983;

        public static final int activity_start_transaction = 2131623984;

        public static final int activity_unapproved_users = 2131623985;

        public static final int activity_user_detail = 2131623986;

        public static final int activity_user_profile = 2131623987;

        /**
         * 2131623988 = 0x34, continuing directly after activity_user_profile.
         */
        public static final int badge_view = 2131623988;

        public static final int better_text_field = 2131623989;

        public static final int branding_donkey_mobile_view = 2131623990;

        public static final int button_with_count = 2131623991;

        public static final int button_with_image = 2131623992;

        public static final int collapsing_toolbar = 2131623993;

        public static final int comment_menu_sheet = 2131623994;

        public static final int confirm_action_sheet = 2131623995;

        /**
         * create_group_card is 0x3c and delete_user_sheet is 0x3e, so 0x3d is skipped here.
         */
        public static final int create_group_card = 2131623996;

        public static final int delete_user_sheet = 2131623998;

        /**
         * 2131624012 = 0x4c, separate from text_input_end_icon in this class (0x13d) and in id.
         */
        public static final int design_text_input_end_icon = 2131624012;

        public static final int dialog_content_delete_recurring_event = 2131624014;

        public static final int dialog_select_donation_type = 2131624015;

        public static final int divider = 2131624016;

        public static final int event_attendance_view = 2131624017;

        public static final int event_attendees_sheet = 2131624018;

        public static final int event_attendees_view = 2131624019;

        /**
         * 2131624021 = 0x55. fancy_snackbar jumps to 2131624031 = 0x5f.
         */
        public static final int exo_player_control_view = 2131624021;

        public static final int fancy_snackbar = 2131624031;

        public static final int fundraiser_content_view = 2131624032;

        public static final int giving_charities_view = 2131624033;

        public static final int giving_share_sheet = 2131624034;

        public static final int group_settings_sheet = 2131624035;

        public static final int group_type_setting_view = 2131624036;

        public static final int iban_text_field = 2131624037;

        public static final int image_and_video_view = 2131624038;

        public static final int image_or_video_button = 2131624039;

        /**
         * like_button (0x6a), like_selector_view (0x6b) and link_preview (0x6c) are consecutive.
         * menu_activity_indicator then jumps to 0x90.
         */
        public static final int like_button = 2131624042;

        public static final int like_selector_view = 2131624043;

        public static final int link_preview = 2131624044;

        /**
         * 2131624080 = 0x90. This layout id is distinct from id.activityIndicatorMenuItem, which
         * names a view, not a layout.
         */
        public static final int menu_activity_indicator = 2131624080;

        public static final int money_transfer_failed_view = 2131624081;

        public static final int money_transfer_receipt_view = 2131624082;

        /**
         * 2131624131 = 0xc3, distinct from id.numericKeyboard (2131428474).
         */
        public static final int numeric_keyboard = 2131624131;

        public static final int option_view = 2131624132;

        /**
         * The eight page_ entries take 2131624133 to 2131624140 (0xc5 to 0xcc).
         */
        public static final int page_approved_user_list = 2131624133;

        public static final int page_charity_list = 2131624134;

        public static final int page_events = 2131624135;

        public static final int page_fullscreen_media_view = 2131624136;

        public static final int page_fundraiser = 2131624137;

        public static final int page_posts = 2131624138;

        public static final int page_unapproved_user_list = 2131624139;

        public static final int page_user_detail = 2131624140;

        /**
         * pdf_view is 0xcd. popup_menu_with_recycler_view jumps to 0xd9.
         */
        public static final int pdf_view = 2131624141;

        public static final int popup_menu_with_recycler_view = 2131624153;

        public static final int post_concept_view = 2131624154;

        public static final int post_creator_view = 2131624155;

        public static final int post_likes_sheet = 2131624156;

        public static final int post_toolbar_view = 2131624157;

        /**
         * The seventy-three row_ entries run from 2131623936 + 223 = 2131624159 (0xdf) to
         * row_zero_comments at 2131624231 (0x127) with no gap.
         */
        public static final int row_add_charity = 2131624159;

        public static final int row_add_group_members = 2131624160;

        public static final int row_charity = 2131624161;

        public static final int row_comment = 2131624162;

        public static final int row_comment_count = 2131624163;

        public static final int row_create_group = 2131624164;

        public static final int row_create_group_or_discover_tab = 2131624165;

        public static final int row_discover_group = 2131624166;

        public static final int row_discover_groups = 2131624167;

        public static final int row_event = 2131624168;

        public static final int row_event_attendee = 2131624169;

        public static final int row_event_section = 2131624170;

        public static final int row_featured_group = 2131624171;

        public static final int row_featured_groups = 2131624172;

        public static final int row_giving_history_balance_and_tax = 2131624173;

        public static final int row_giving_history_last_item = 2131624174;

        public static final int row_giving_history_transaction = 2131624175;

        public static final int row_giving_history_transaction_info_item = 2131624176;

        public static final int row_giving_history_transaction_item = 2131624177;

        public static final int row_giving_information = 2131624178;

        public static final int row_group_access_request = 2131624179;

        public static final int row_group_member = 2131624180;

        public static final int row_group_member_section = 2131624181;

        public static final int row_group_name = 2131624182;

        public static final int row_group_setting = 2131624183;

        public static final int row_group_tab = 2131624184;

        public static final int row_iban_bank = 2131624185;

        public static final int row_image_or_video = 2131624186;

        public static final int row_image_with_text_square = 2131624187;

        public static final int row_loading = 2131624188;

        public static final int row_local_image_or_video = 2131624189;

        public static final int row_notification = 2131624190;

        public static final int row_notification_setting = 2131624191;

        public static final int row_notification_settings_section = 2131624192;

        public static final int row_notification_time_span = 2131624193;

        public static final int row_payment_method = 2131624194;

        public static final int row_payment_method_provider = 2131624195;

        public static final int row_pdf = 2131624196;

        public static final int row_popup_menu_item = 2131624197;

        public static final int row_post_charities = 2131624198;

        public static final int row_post_detail_content = 2131624199;

        public static final int row_post_images_and_videos = 2131624200;

        public static final int row_post_like = 2131624201;

        public static final int row_post_link_preview = 2131624202;

        public static final int row_post_message = 2131624203;

        public static final int row_post_pdf = 2131624204;

        public static final int row_post_shared_discover_groups = 2131624205;

        public static final int row_post_shared_event = 2131624206;

        public static final int row_post_shared_group = 2131624207;

        public static final int row_post_shared_post = 2131624208;

        public static final int row_post_toolbar = 2131624209;

        public static final int row_profile_item = 2131624210;

        public static final int row_receipt_foot_note = 2131624211;

        public static final int row_receipt_item = 2131624212;

        public static final int row_search_group = 2131624213;

        public static final int row_search_groups = 2131624214;

        public static final int row_search_my_and_discover_groups = 2131624215;

        public static final int row_search_post_or_comment = 2131624216;

        public static final int row_search_section = 2131624217;

        public static final int row_section = 2131624218;

        public static final int row_select_giving_action = 2131624219;

        public static final int row_select_group = 2131624220;

        public static final int row_select_or_take_media = 2131624221;

        public static final int row_shared_fundraiser = 2131624222;

        public static final int row_show_more = 2131624223;

        public static final int row_show_more_or_less_comments = 2131624224;

        public static final int row_show_more_providers = 2131624225;

        public static final int row_tag_user = 2131624226;

        public static final int row_unapproved_section = 2131624227;

        public static final int row_unapproved_user = 2131624228;

        public static final int row_user = 2131624229;

        public static final int row_user_section = 2131624230;

        public static final int row_zero_comments = 2131624231;

        /**
         * 2131624235 = 0x12b. Three values after row_zero_comments (0x127) are skipped.
         */
        public static final int select_group_button = 2131624235;

        public static final int select_group_button_small = 2131624236;

        public static final int select_group_list_view = 2131624237;

        public static final int setting_view = 2131624238;

        public static final int share_sheet = 2131624239;

        public static final int shared_discover_groups_view = 2131624240;

        public static final int shared_event_view = 2131624241;

        public static final int shared_fundraiser_view = 2131624242;

        public static final int shared_group_view = 2131624243;

        public static final int shared_post_view = 2131624244;

        public static final int simple_bottom_sheet = 2131624245;

        /**
         * single_line_item (0x136) and sticky_my_church_group_tab (0x137) are adjacent.
         * tag_users_sheet is 0x139, skipping 0x138.
         */
        public static final int single_line_item = 2131624246;

        public static final int sticky_my_church_group_tab = 2131624247;

        public static final int tag_users_sheet = 2131624249;

        public static final int tagged_user_not_a_member_view = 2131624250;

        public static final int text_field = 2131624251;

        public static final int text_field_outlined = 2131624252;

        /**
         * 2131624253 = 0x13d, unrelated to design_text_input_end_icon (0x4c) above.
         */
        public static final int text_input_end_icon = 2131624253;

        public static final int thumbnail_view = 2131624254;

        /**
         * 2131624255 = 0x13f. The same name in id and the similar one in style hold other values.
         */
        public static final int toolbar = 2131624255;

        public static final int upload_info_view = 2131624256;

        /**
         * From view_blocking_activity_indicator (2131624257 = 0x141) to view_welcome (0x178) the
         * fifty-six view_ entries are consecutive.
         */
        public static final int view_blocking_activity_indicator = 2131624257;

        public static final int view_calendar = 2131624258;

        public static final int view_change_password = 2131624259;

        public static final int view_charity_amount = 2131624260;

        public static final int view_charity_detail = 2131624261;

        public static final int view_choose_media = 2131624262;

        public static final int view_choose_password = 2131624263;

        public static final int view_confirm_account = 2131624264;

        public static final int view_confirm_two_steps_verification_enable = 2131624265;

        public static final int view_confirm_two_steps_verification_sign_in = 2131624266;

        public static final int view_create_or_edit_charity = 2131624267;

        public static final int view_create_or_edit_fundraiser = 2131624268;

        public static final int view_create_profile = 2131624269;

        public static final int view_crop_layout = 2131624270;

        public static final int view_crop_photo = 2131624271;

        public static final int view_delete_account = 2131624272;

        public static final int view_discover = 2131624273;

        public static final int view_edit_profile = 2131624274;

        public static final int view_enable_software_token = 2131624275;

        public static final int view_enable_two_steps_verification = 2131624276;

        public static final int view_enter_direct_debit_amount = 2131624277;

        public static final int view_enter_email = 2131624278;

        public static final int view_enter_iban = 2131624279;

        public static final int view_enter_password = 2131624280;

        public static final int view_forgot_password_email = 2131624281;

        public static final int view_forgot_pin = 2131624282;

        public static final int view_fullscreen_media_gallery = 2131624283;

        public static final int view_fundraiser_name = 2131624284;

        public static final int view_giving = 2131624285;

        public static final int view_giving_information = 2131624286;

        public static final int view_giving_settings = 2131624287;

        public static final int view_group_member_list = 2131624288;

        public static final int view_groups_tab_layout = 2131624289;

        public static final int view_image_button_with_title = 2131624290;

        public static final int view_information = 2131624291;

        public static final int view_main = 2131624292;

        public static final int view_money_transfer = 2131624293;

        public static final int view_my_account = 2131624294;

        public static final int view_my_church = 2131624295;

        public static final int view_notification_settings = 2131624296;

        public static final int view_pin = 2131624297;

        public static final int view_pin_confirmation = 2131624298;

        public static final int view_repeat_pin = 2131624299;

        public static final int view_report_ugc = 2131624300;

        public static final int view_search = 2131624301;

        public static final int view_select_giving_action = 2131624302;

        public static final int view_settings = 2131624303;

        public static final int view_share = 2131624304;

        public static final int view_simple_list_dialog_item = 2131624305;

        public static final int view_two_steps_verification_enabled = 2131624306;

        public static final int view_two_steps_verification_settings = 2131624307;

        public static final int view_unapproved = 2131624308;

        public static final int view_update_app = 2131624309;

        public static final int view_user_list = 2131624310;

        public static final int view_web = 2131624311;

        public static final int view_welcome = 2131624312;
	}

    /**
     * Menu identifiers have the form 0x7f10xxxx. The thirty-six entries take every value from 0x00
     * to 0x23, so this class has no gaps.
     */
    public static final class menu {
		private menu() {}

        /**
         * 2131755008 is exactly 0x7f100000. Its low half is zero, yet it is a valid identifier
         * like the others.
         */
        public static final int bottom_navigation = 2131755008;

        /**
         * menu.change_password (2131755009) and string.change_password (2132017300) share a name
         * but are unrelated values in different classes.
         */
        public static final int change_password = 2131755009;

        public static final int charity_admin = 2131755010;

        public static final int charity_amount = 2131755011;

        public static final int choose_media = 2131755012;

        public static final int comment_creator = 2131755013;

        public static final int create_or_edit_charity = 2131755014;

        public static final int create_or_edit_post = 2131755015;

        public static final int edit_profile = 2131755016;

        public static final int group_admin = 2131755017;

        public static final int group_member_list = 2131755018;

        public static final int menu_add_group_member = 2131755019;

        public static final int menu_charity_detail = 2131755020;

        public static final int menu_confirm_two_steps_verification = 2131755021;

        public static final int menu_create_or_edit_event = 2131755022;

        public static final int menu_create_or_edit_fundraiser = 2131755023;

        public static final int menu_custom_recurrence = 2131755024;

        public static final int menu_enable_two_steps_verification = 2131755025;

        public static final int menu_enter_direct_debit_amount = 2131755026;

        public static final int menu_enter_transaction_amount = 2131755027;

        public static final int menu_event_detail = 2131755028;

        public static final int menu_full_screen_gallery = 2131755029;

        public static final int menu_fundraiser_name = 2131755030;

        public static final int menu_group_access_requests = 2131755031;

        public static final int menu_group_detail = 2131755032;

        public static final int menu_notification_center = 2131755033;

        public static final int menu_paste = 2131755034;

        public static final int menu_post_creator = 2131755035;

        public static final int menu_post_detail = 2131755036;

        public static final int menu_report_comment = 2131755037;

        public static final int menu_report_ugc = 2131755038;

        public static final int menu_select_giving_action = 2131755039;

        public static final int menu_standard_recurrence = 2131755040;

        public static final int menu_unapproved_users = 2131755041;

        public static final int menu_user_admin = 2131755042;

        public static final int menu_user_detail = 2131755043;
	}

    /**
     * Mipmap identifiers have the form 0x7f11xxxx. The three entries take 0x0 to 0x2
     * consecutively.
     */
    public static final class mipmap {
		private mipmap() {}

        public static final int ic_launcher = 2131820544;

        public static final int ic_launcher_foreground = 2131820545;

        public static final int ic_launcher_round = 2131820546;
	}

    /**
     * Plurals identifiers have the form 0x7f12xxxx. The eighteen entries take every value from
     * 0x17 to 0x28. Each holds a single id for a set of quantity forms.
     */
    public static final class plurals {
		private plurals() {}

        /**
         * 2131886103 - 2131886080 (0x7f120000) = 23 = 0x17, the first value of the run.
         */
        public static final int plural_access_requests = 2131886103;

        public static final int plural_attendees = 2131886104;

        public static final int plural_balance_added_and_donations_received = 2131886105;

        public static final int plural_comments = 2131886106;

        public static final int plural_days = 2131886107;

        public static final int plural_group_members = 2131886108;

        public static final int plural_group_with_members = 2131886109;

        public static final int plural_images = 2131886110;

        public static final int plural_members = 2131886111;

        public static final int plural_members_subtitle = 2131886112;

        public static final int plural_months = 2131886113;

        public static final int plural_occurrences = 2131886114;

        public static final int plural_search_placeholder_community_guide = 2131886115;

        public static final int plural_unread_notifications = 2131886116;

        public static final int plural_videos = 2131886117;

        public static final int plural_view_more_answers = 2131886118;

        public static final int plural_weeks = 2131886119;

        public static final int plural_years = 2131886120;
	}

    /**
     * String identifiers have the form 0x7f14xxxx. about_me at 2132017179 is 0x7f14001b, and
     * zip_code at 2132018492 is 0x7f14053c. The class body spans several indentation and modifier
     * styles down to the closing brace after zip_code; these change nothing about scope or value.
     */
    public static final class string {
        /**
         * 2132017179 - 2132017152 (0x7f140000) = 27 = 0x1b.
         */
        public static final int about_me = 2132017179;

        public static final int about_this_app = 2132017180;

        public static final int absent = 2132017181;

        public static final int access_granted_to_group = 2132017182;

        public static final int access_requests_all_handled = 2132017183;

        public static final int access_requests_app = 2132017184;

        public static final int access_requests_app_one = 2132017185;

        public static final int access_requests_groups = 2132017186;

        public static final int access_requests_groups_one = 2132017187;

        public static final int access_warning_mediapicker = 2132017188;

        public static final int activate_push_notifications = 2132017189;

        public static final int active = 2132017190;

        public static final int add = 2132017191;

        public static final int add_attachment_pdf = 2132017192;

        public static final int add_church_members = 2132017193;

        public static final int add_code_from_authenticator_app = 2132017194;

        public static final int add_event_to_device_calendar_confirmation = 2132017195;

        public static final int add_group = 2132017196;

        public static final int add_group_member_title = 2132017197;

        public static final int add_location = 2132017198;

        public static final int add_members = 2132017199;

        public static final int add_to_birthday_calendar = 2132017200;

        public static final int add_to_contacts = 2132017201;

        public static final int added_to_group = 2132017202;

        public static final int added_to_group_pending = 2132017203;

        public static final int address = 2132017204;

        public static final int address_information = 2132017205;

        public static final int address_navigation_failed = 2132017206;

        public static final int admin = 2132017207;

        public static final int admin_settings = 2132017208;

        public static final int after = 2132017209;

        public static final int after_a_few_times = 2132017210;

        public static final int agenda_add_item = 2132017211;

        public static final int agenda_all_day = 2132017212;

        public static final int agenda_created_event_confirmation = 2132017213;

        public static final int agenda_edit_item = 2132017214;

        public static final int agenda_enter_title = 2132017215;

        public static final int agenda_new_item = 2132017216;

        public static final int agenda_zero_events_message = 2132017217;

        public static final int agenda_zero_events_title = 2132017218;
	

        /**
         * "final static" and "static final" declare the same kind of field. The modifier order has
         * no effect on value or inlining.
         */
        public final static int all_church_members_already_added_to_this_group = 2132017219;
        public final static int all_events = 2132017220;
        public final static int allow_push_notifications = 2132017221;
        public final static int amount = 2132017222;
        public final static int amount_added = 2132017223;
        public final static int and_others = 2132017224;
        /**
         * app_name is 2132017226 = 0x4a, and and_others just above is 0x48, so 0x49 is skipped.
         */
        public final static int app_name = 2132017226;
        public final static int app_update_hard_legacy_os_message = 2132017227;
        public final static int app_update_hard_legacy_os_more_info_url = 2132017228;
        public final static int app_update_hard_legacy_os_title = 2132017229;
        public final static int app_update_hard_message = 2132017230;
        public final static int app_update_hard_title = 2132017231;
        public final static int app_update_soft_message = 2132017232;
        public final static int app_update_soft_title = 2132017233;
        public final static int approve = 2132017235;
        public final static int approve_church_members_info = 2132017236;
        public final static int are_you_sure = 2132017237;
        public final static int are_you_sure_concept_message = 2132017238;
        public final static int attachment = 2132017239;
        public final static int attachments = 2132017240;
        public final static int attend = 2132017241;
        public final static int attendees = 2132017242;
        public final static int attending = 2132017243;
        public final static int authenticator_app = 2132017244;
        public final static int author = 2132017245;
        /**
         * 2132017250 = 0x62. After author (0x5d), four values are skipped.
         */
        public final static int back = 2132017250;
        public final static int balance = 2132017251;
        public final static int balance_added = 2132017252;
        public final static int balance_correction = 2132017253;
        public final static int balance_top_up = 2132017254;
        public final static int become_member = 2132017255;
        public final static int begin = 2132017256;
        public final static int birthday = 2132017257;
        public final static int birthday_of = 2132017258;
        public final static int birthday_title = 2132017259;
        public final static int block_user = 2132017260;
        /**
         * The eight branding_ entries take 2132017267 to 2132017274 (0x73 to 0x7a) consecutively.
         */
        public final static int branding_app_made_with_love = 2132017267;
        public final static int branding_app_via_donkey_mobile = 2132017268;
        public final static int branding_know_someone_else = 2132017269;
        public final static int branding_made_possible_by_donkey_mobile = 2132017270;
        public final static int branding_message_subject = 2132017271;
        public final static int branding_tell_others = 2132017272;
        public final static int branding_text_share_inside_app = 2132017273;
        public final static int branding_text_share_outside_app = 2132017274;
        public final static int calculate_album_size = 2132017275;
        public final static int calendar_of = 2132017276;
        public final static int calendar_permission_message = 2132017277;
        public final static int calendar_permission_title = 2132017278;
        public final static int call = 2132017279;
        public final static int call_mobile_phone_number = 2132017280;
        /**
         * 2132017288 = 0x88. call_mobile_phone_number is 0x80, so seven values lie between two
         * entries that are adjacent in the source.
         */
        public final static int call_phone_number = 2132017288;
        public final static int camera = 2132017289;
        public final static int camera_permission_description = 2132017290;
        public final static int camera_permission_message = 2132017291;
        public final static int camera_permission_title = 2132017292;
        public final static int cancel = 2132017293;
        public final static int cancel_editing_comment = 2132017294;
        public final static int cancelled_at = 2132017295;
        public final static int cannot_open_link = 2132017296;
        public final static int cannot_open_pdf = 2132017297;
        public final static int change = 2132017298;
        public final static int change_number = 2132017299;
        public final static int change_password = 2132017300;
        public final static int change_picture = 2132017301;
        public final static int change_pincode = 2132017302;
        public final static int change_pincode_enter_login_password = 2132017303;
        public final static int change_pincode_enter_login_password_helper_text = 2132017304;
        public final static int change_search_query = 2132017305;
        public final static int change_to_start_group = 2132017306;
        public final static int changes_are_not_saved = 2132017307;
        public final static int charities = 2132017311;
        public final static int charities_this_week = 2132017312;
        public final static int charity = 2132017313;
        public final static int charity_not_found_message = 2132017314;
        public final static int choose_group_picture = 2132017315;
        public final static int choose_new_password_confirmation_code_hint = 2132017316;
        public final static int choose_new_password_title = 2132017317;
        public final static int choose_password_hint = 2132017318;
        public final static int choose_password_title = 2132017319;
        public final static int choose_photo_title = 2132017320;
        public final static int choose_picture = 2132017321;
        public final static int choose_your_way_to_give_to = 2132017322;
        public final static int church_catholic = 2132017323;
        public final static int church_jewish = 2132017324;
        public final static int church_members = 2132017325;
        public final static int church_organisation = 2132017326;
        public final static int church_protestant = 2132017327;
        public final static int city = 2132017328;
        public final static int clear = 2132017329;
        public final static int clear_function = 2132017330;
        public final static int close = 2132017332;
        public final static int closed_group = 2132017335;
        public final static int closed_group_message = 2132017336;
        public final static int comment = 2132017337;
        public final static int comment_by = 2132017338;
        public final static int comment_in_group = 2132017339;
        public final static int comment_not_found_message = 2132017340;
        public final static int comments = 2132017341;
        public final static int comments_with_count_between_brackets = 2132017342;
        /**
         * 2132017361 = 0xd1. After comments_with_count_between_brackets (0xbe), eighteen values
         * are skipped.
         */
        public final static int compressing_files = 2132017361;
        public final static int compressing_files_message = 2132017362;
        public final static int compressing_image = 2132017363;
        public final static int confirm = 2132017364;
        public final static int confirm_account_info = 2132017365;
        public final static int confirm_account_title = 2132017366;
        public final static int confirm_authenticator_app = 2132017367;
        public final static int confirm_block_user = 2132017368;
        public final static int confirm_change = 2132017369;
        public final static int confirm_creation = 2132017370;
        public final static int confirm_delete_user = 2132017371;
        public final static int confirm_deny_user_message = 2132017372;
        public final static int confirm_number = 2132017373;
        public final static int confirm_remove = 2132017374;
        public final static int confirm_sign_in_message = 2132017375;
        public final static int confirm_to_deactivate_sms_verification_message = 2132017376;
        public final static int confirm_to_deactivate_sms_verification_title = 2132017377;
        public final static int confirm_to_deactivate_sms_when_enable_softwaretoken_message = 2132017378;
        public final static int confirm_to_deactivate_softwaretoken_message = 2132017379;
        public final static int confirm_to_deactivate_softwaretoken_title = 2132017380;
        public final static int confirm_two_steps_verification_message = 2132017381;
        public final static int confirmation_code = 2132017382;
        public final static int contact_information = 2132017383;
        public final static int contact_us = 2132017384;
        public final static int contacts_permission_message = 2132017385;
        public final static int contacts_permission_title = 2132017386;
        public final static int contains_shared_group = 2132017387;
        public final static int contains_shared_post_from = 2132017388;
        public final static int copied = 2132017389;
        public final static int copied_to_clipboard = 2132017390;
        public final static int copy = 2132017391;
        public final static int copy_link = 2132017392;
        public final static int copy_post_link = 2132017393;
        public final static int copy_text = 2132017394;
        public final static int create = 2132017395;
        public final static int create_an_account = 2132017396;
        public final static int create_first_comment = 2132017397;
        public final static int create_group = 2132017398;
        public final static int create_group_title = 2132017399;
        public final static int create_new_group = 2132017400;
        public final static int create_profile_choose_picture = 2132017401;
        public final static int create_profile_hint = 2132017402;
        public final static int create_profile_title = 2132017403;
        public final static int create_start_group = 2132017404;
        public final static int crop_photo_title = 2132017405;
        public final static int current_balance = 2132017406;
        public final static int current_password = 2132017407;
        public final static int custom = 2132017408;
        public final static int day_of_days = 2132017409;
        public final static int day_slash_days = 2132017410;
        public final static int deactivate = 2132017411;
        public final static int decrease_amount = 2132017412;
        public final static int default_charity_name = 2132017413;
        /**
         * 2132017416 = 0x108. After default_charity_name (0x105), two values are skipped.
         */
        public final static int delete = 2132017416;
        public final static int delete_account = 2132017417;
        public final static int delete_account_info = 2132017418;
        public final static int delete_account_open_balance_free_to_spend = 2132017419;
        public final static int delete_as_group_member = 2132017420;
        public final static int delete_contents = 2132017421;
        public final static int delete_event = 2132017422;
        public final static int delete_event_message = 2132017423;
        public final static int delete_failed_message = 2132017424;
        public final static int delete_function = 2132017425;
        public final static int delete_group = 2132017426;
        public final static int delete_group_member = 2132017427;
        public final static int delete_group_message = 2132017428;
        public final static int delete_link_preview = 2132017429;
        public final static int delete_photo = 2132017430;
        public final static int delete_post = 2132017431;
        public final static int delete_recurring_event = 2132017432;
        public final static int delete_user = 2132017433;
        public final static int delete_video = 2132017434;
        public final static int deleted_source = 2132017435;
        public final static int deleted_user = 2132017436;
        public final static int deny = 2132017437;
        public final static int description = 2132017438;
        public final static int disable = 2132017439;
        public final static int disable_push_notifications = 2132017440;
        public final static int disable_two_steps_verification = 2132017441;
        public final static int disable_two_steps_verification_message = 2132017442;
        public final static int discover = 2132017443;
        public final static int discover_all_groups_in_community = 2132017444;
        public final static int discover_and_search = 2132017445;
        public final static int discover_featured_groups = 2132017446;
        public final static int discover_groups = 2132017447;
        public final static int discover_groups_in_app_via_link = 2132017448;
        public final static int discover_new_groups_in_community = 2132017449;
        public final static int does_not_repeat = 2132017450;
        /**
         * The twenty-nine donation_ entries run without a gap from 2132017451 (0x12b) to
         * 2132017479 (0x147). donations_processing is 0x148, directly after.
         */
        public final static int donation_add = 2132017451;
        public final static int donation_after_amount_text = 2132017452;
        public final static int donation_balance_shortage = 2132017453;
        public final static int donation_before_amount_text = 2132017454;
        public final static int donation_choose_frequency = 2132017455;
        public final static int donation_confirm_direct_debit = 2132017456;
        public final static int donation_continues_until_cancelled = 2132017457;
        public final static int donation_description = 2132017458;
        public final static int donation_description_title = 2132017459;
        public final static int donation_edit = 2132017460;
        public final static int donation_failed = 2132017461;
        public final static int donation_first_term = 2132017462;
        public final static int donation_maximum_amount_error_text = 2132017463;
        public final static int donation_money_received_button_title = 2132017464;
        public final static int donation_money_received_description = 2132017465;
        public final static int donation_money_received_title = 2132017466;
        public final static int donation_money_received_title_multiple = 2132017467;
        public final static int donation_name_required = 2132017468;
        public final static int donation_no_description_text = 2132017469;
        public final static int donation_number_of_payments = 2132017470;
        public final static int donation_processing = 2132017471;
        public final static int donation_stop = 2132017472;
        public final static int donation_stop_check = 2132017473;
        public final static int donation_stop_confirm = 2132017474;
        public final static int donation_term_payment = 2132017475;
        public final static int donation_total_amount = 2132017476;
        public final static int donation_you_give_in_total = 2132017477;
        public final static int donation_zero_charities_available = 2132017478;
        public final static int donation_zero_charities_available_admin = 2132017479;
        public final static int donations_processing = 2132017480;
        public final static int done = 2132017481;
        public final static int double_tap_and_hold_to_edit_or_remove = 2132017482;
        public final static int download = 2132017483;
        public final static int download_for_best_experience = 2132017484;
        public final static int download_pdf = 2132017485;
        public final static int download_video = 2132017486;
        public final static int download_videos = 2132017487;
        public final static int drag_image_or = 2132017488;
        public final static int drop_here = 2132017489;
        /**
         * 2132017491 = 0x153. drop_here is 0x151, so 0x152 is skipped.
         */
        public final static int earlier = 2132017491;
        public final static int edit = 2132017492;
        public final static int edit_comment = 2132017493;
        public final static int edit_group = 2132017494;
        public final static int edit_post = 2132017495;
        public final static int edit_profile = 2132017496;
        public final static int edit_recurring_event = 2132017497;
        public final static int edit_to_open_group_warning = 2132017498;
        public final static int edited = 2132017499;
        public final static int edited_dot_prefixed = 2132017500;
        public final static int edited_on = 2132017501;
        public final static int email = 2132017502;
        public final static int email_address = 2132017503;
        public final static int email_address_already_registered = 2132017504;
        public final static int empty_address = 2132017505;
        public final static int empty_city = 2132017506;
        public final static int empty_first_name = 2132017507;
        public final static int empty_last_name = 2132017508;
        public final static int empty_zip_code = 2132017509;
        public final static int enable_push_notification_message = 2132017510;
        public final static int enable_push_notifications = 2132017511;
        public final static int enable_two_steps_verification = 2132017512;
        public final static int enable_two_steps_verification_step_one_description = 2132017513;
        public final static int enable_two_steps_verification_step_three_description = 2132017514;
        public final static int enable_two_steps_verification_step_two_description = 2132017515;
        public final static int end = 2132017516;
        public final static int end_date = 2132017517;
        public final static int end_date_same_or_before_start_date = 2132017518;
        public final static int end_date_time_same_or_before_start_date_time = 2132017519;
        public final static int end_time = 2132017520;
        public final static int ends = 2132017521;
        public final static int enter_comment_hint = 2132017522;
        public final static int enter_confirmation_code = 2132017523;
        public final static int enter_email_attention = 2132017524;
        public final static int enter_email_hint = 2132017525;
        public final static int enter_email_title = 2132017526;
        public final static int enter_password_forgot_password = 2132017527;
        public final static int enter_password_title = 2132017528;
        public final static int enter_post_hint = 2132017529;
        public final static int erase_concept_post = 2132017530;
        /**
         * 2132017533 = 0x17d. After erase_concept_post (0x17a), two values are skipped.
         */
        public final static int event_expired_message = 2132017533;
        public final static int event_not_found_message = 2132017534;
        public final static int every = 2132017535;
        public final static int every_day = 2132017536;
        public final static int every_month = 2132017537;
        public final static int every_week = 2132017538;
        public final static int every_year = 2132017539;
        public final static int everyone = 2132017540;
        /**
         * 2132017594 = 0x1ba. After everyone (0x184), fifty-three values are skipped, the widest
         * gap in the first half of this class.
         */
        public final static int expired_code_question = 2132017594;
        public final static int external_link_with_description = 2132017596;
        public final static int file_has_started_downloading = 2132017600;
        public final static int file_not_found_message = 2132017601;
        public final static int file_provider_authority = 2132017602;
        public final static int file_too_large_message = 2132017603;
        public final static int files_too_large_message = 2132017604;
        public final static int fill_in_code_in_authenticator_app_and_click_next = 2132017605;
        public final static int find_your_app_to_log_in = 2132017606;
        public final static int firebase_database_url = 2132017607;
        public final static int first = 2132017608;
        public final static int first_name = 2132017609;
        public final static int first_post_in_group_message = 2132017610;
        public final static int first_post_in_home_group_message = 2132017611;
        public final static int first_post_in_home_group_message_app_type_specific = 2132017612;
        public final static int first_post_in_home_group_message_for_organization = 2132017613;
        public final static int forgot_password_email_info = 2132017614;
        public final static int forgot_password_email_title = 2132017615;
        public final static int forgot_password_info = 2132017616;
        public final static int forgot_password_link = 2132017617;
        public final static int forgot_password_title = 2132017618;
        public final static int fourth = 2132017619;
        public final static int from = 2132017620;
        public final static int from_from = 2132017621;
        public final static int from_group = 2132017622;
        public final static int from_to = 2132017623;
        public final static int from_which_iban_question = 2132017624;
        public final static int function = 2132017625;
        /**
         * The seventeen fundraiser_ entries take 2132017626 (0x1da) to 2132017642 (0x1ea).
         */
        public final static int fundraiser = 2132017626;
        public final static int fundraiser_add_description = 2132017627;
        public final static int fundraiser_after_amount_text = 2132017628;
        public final static int fundraiser_before_amount_text = 2132017629;
        public final static int fundraiser_before_amount_text_monthly = 2132017630;
        public final static int fundraiser_before_amount_text_once = 2132017631;
        public final static int fundraiser_create_new = 2132017632;
        public final static int fundraiser_create_new_short = 2132017633;
        public final static int fundraiser_edit = 2132017634;
        public final static int fundraiser_money_received_title = 2132017635;
        public final static int fundraiser_name_required = 2132017636;
        public final static int fundraiser_not_found_message = 2132017637;
        public final static int fundraiser_start = 2132017638;
        public final static int fundraiser_stop = 2132017639;
        public final static int fundraiser_stop_confirmation_message = 2132017640;
        public final static int fundraiser_stop_confirmation_title = 2132017641;
        public final static int fundraiser_stop_yes = 2132017642;
        public final static int gcm_defaultSenderId = 2132017643;
        public final static int give = 2132017644;
        public final static int give_now_to = 2132017645;
        public final static int give_once = 2132017646;
        public final static int give_to_charities = 2132017647;
        public final static int give_with_love = 2132017648;
        public final static int given_from_balance = 2132017649;
        public final static int giving_action_charities_description = 2132017650;
        public final static int giving_action_create_fundraiser_description = 2132017651;
        public final static int giving_action_fundraiser_description = 2132017652;
        public final static int giving_history = 2132017653;
        public final static int giving_history_message = 2132017654;
        public final static int giving_link_explanation = 2132017655;
        public final static int giving_link_explanation_fundraiser = 2132017656;
        public final static int go_to_group = 2132017657;
        public final static int go_to_your_region_or_organisation = 2132017658;
        public final static int google_api_key = 2132017659;
        public final static int google_app_id = 2132017660;
        public final static int google_crash_reporting_api_key = 2132017661;
        public final static int google_storage_bucket = 2132017663;
        public final static int grant_access_to_user = 2132017664;
        public final static int group = 2132017665;
        public final static int group_admin_settings_instructions = 2132017666;
        public final static int group_description = 2132017667;
        public final static int group_member_not_found_message = 2132017668;
        public final static int group_members = 2132017669;
        public final static int group_muted_message = 2132017670;
        public final static int group_name = 2132017671;
        public final static int group_name_required = 2132017672;
        public final static int group_not_found_message = 2132017673;
        public final static int group_picture = 2132017674;
        public final static int group_settings = 2132017675;
        public final static int group_title_with_unread_messages = 2132017676;
        public final static int group_type_accessibility_label = 2132017677;
        public final static int groups = 2132017678;
        public final static int groups_info = 2132017679;
        public final static int has_shown_engagement_on_your_comment_in_group = 2132017680;
        public final static int has_shown_engagement_on_your_message = 2132017681;
        public final static int hidden = 2132017682;
        public final static int hide_email_text = 2132017684;
        public final static int hide_message = 2132017685;
        public final static int inactive = 2132017688;
        public final static int incorrect_iban_entered = 2132017689;
        public final static int increase_amount = 2132017690;
        public final static int information = 2132017692;
        public final static int information_version = 2132017693;
        public final static int invalid_code_question = 2132017694;
        public final static int invalid_date = 2132017695;
        public final static int invalid_email_address = 2132017696;
        public final static int invalid_file_type = 2132017697;
        public final static int involvement = 2132017698;
        public final static int join_group_and_view_post = 2132017704;
        public final static int join_invitation_only_group_to_read_post_instruction_text = 2132017705;
        public final static int join_start_group_to_read_post_instruction_text = 2132017706;
        public final static int just_placed = 2132017707;
        public final static int last = 2132017708;
        public final static int last_name = 2132017709;
        public final static int leave = 2132017710;
        public final static int leave_group = 2132017711;
        public final static int leave_group_message = 2132017712;
        public final static int legal_information = 2132017713;
        /**
         * likes is 2132017714 = 0x232, and the likes_ entries continue without a gap to
         * likes_view_given at 0x23f.
         */
        public final static int likes = 2132017714;
        public final static int likes_chai = 2132017715;
        public final static int likes_faith = 2132017716;
        public final static int likes_flower = 2132017717;
        public final static int likes_hint_long_press_for_response_icon_options = 2132017718;
        public final static int likes_hint_swipe_or_drag_to_change_selection = 2132017719;
        public final static int likes_hope = 2132017720;
        public final static int likes_love = 2132017721;
        public final static int likes_praise = 2132017722;
        public final static int likes_prayer = 2132017723;
        public final static int likes_respond_with_icon = 2132017724;
        public final static int likes_responded_with_icon = 2132017725;
        public final static int likes_thumbs_up = 2132017726;
        public final static int likes_view_given = 2132017727;
        public final static int link = 2132017728;
        public final static int link_agree_with_terms_and_conditions = 2132017729;
        public final static int link_change = 2132017730;
        public final static int link_choose_new_password = 2132017731;
        public final static int link_nothing_received_question_send_again = 2132017732;
        public final static int link_received_code_question_choose_new_password = 2132017733;
        public final static int link_send_again = 2132017734;
        public final static int link_terms_and_conditions = 2132017735;
        public final static int link_wrong_email_address_question_change = 2132017736;
        public final static int loading = 2132017737;
        public final static int loading_failed = 2132017738;
        public final static int loading_groups_failed = 2132017739;
        public final static int loading_link_preview = 2132017740;
        public final static int loading_link_preview_failed = 2132017741;
        public final static int loading_posts_failed = 2132017742;
        public final static int location = 2132017743;
        /**
         * 2132017817 = 0x299. After location (0x24f), seventy-three values are skipped.
         */
        public final static int make_group_admin = 2132017817;
        public final static int maps_apple = 2132017818;
        public final static int maps_google = 2132017819;
        /**
         * 2132017842 = 0x2b2. The following entry, maybe, is 0x2b3.
         */
        public final static int maximum_of = 2132017842;
    
    // Integer ids of the string resources, keyed by resource name.

        public static final int maybe = 2132017843;
        /**
         * 2132017884 = 0x2dc, forty-one values above maybe (0x2b3).
         */
        public static final int member_event_attendance_registration = 2132017884;
        public static final int member_of = 2132017885;
        /**
         * The thirty-six message_ entries run from 2132017886 (0x2de) to 2132017921 (0x301)
         * without a gap.
         */
        public static final int message_account_confirmed = 2132017886;
        public static final int message_account_confirmed_failed = 2132017887;
        public static final int message_attempt_limit_exceeded = 2132017888;
        public static final int message_confirm_account_email_send_again = 2132017889;
        public static final int message_delete_account = 2132017890;
        public static final int message_expired_confirmation_code = 2132017891;
        public static final int message_expired_forgot_password_request = 2132017892;
        public static final int message_failed_to_get_balance_and_charities = 2132017893;
        public static final int message_in_group = 2132017894;
        public static final int message_invalid_confirmation_code = 2132017895;
        public static final int message_invalid_confirmation_code_six_digits = 2132017896;
        public static final int message_invalid_current_password = 2132017897;
        public static final int message_invalid_iban = 2132017898;
        public static final int message_invalid_password_length = 2132017899;
        public static final int message_invalid_session = 2132017900;
        public static final int message_invalid_session_message = 2132017901;
        public static final int message_invalid_session_title = 2132017902;
        public static final int message_invalid_username_or_password = 2132017903;
        public static final int message_maintenance_skg = 2132017904;
        public static final int message_need_to_sign_in_to_share_files = 2132017905;
        public static final int message_no_internet_connection = 2132017906;
        public static final int message_offline = 2132017907;
        public static final int message_password_must_contain_characters = 2132017908;
        public static final int message_password_must_contain_digits = 2132017909;
        public static final int message_password_successfully_changed = 2132017910;
        public static final int message_permission_denied = 2132017911;
        public static final int message_post_saved_as_concept = 2132017912;
        public static final int message_reset_password_email_send_again = 2132017913;
        public static final int message_sign_out = 2132017914;
        public static final int message_something_went_wrong = 2132017915;
        public static final int message_stop_charity = 2132017916;
        public static final int message_stop_fundraiser = 2132017917;
        public static final int message_transaction_status_check_failed = 2132017918;
        public static final int message_user_has_no_groups_to_create_posts = 2132017919;
        public static final int message_user_not_found = 2132017920;
        public static final int message_white_space_not_allowed = 2132017921;
        public static final int messages_and_comments = 2132017922;
        public static final int messages_app_name = 2132017923;
        public static final int minimum_transaction_costs = 2132017924;
        public static final int mobile_number = 2132017925;
        public static final int mobile_number_to = 2132017926;
        public static final int monthly = 2132017927;
        public static final int monthly_on_the = 2132017928;
        public static final int more = 2132017929;
        public static final int more_charities = 2132017930;
        public static final int more_information = 2132017931;
        public static final int more_options = 2132017932;
        /**
         * 2132017995 = 0x34b. After more_options (0x30c), sixty-two values are skipped.
         */
        public static final int mute = 2132017995;
        public static final int mute_push_notifications = 2132017996;
        public static final int muted = 2132017997;
        public static final int my_account = 2132017998;
        public static final int my_albums = 2132017999;
        public static final int my_church_group_my_timeline = 2132018000;
        public static final int my_church_group_name_appgen = 2132018001;
        public static final int my_church_group_name_bisdom = 2132018002;
        public static final int my_church_group_name_cama = 2132018003;
        public static final int my_church_group_name_catholic = 2132018004;
        public static final int my_church_group_name_ffb = 2132018005;
        public static final int my_church_group_name_herberg = 2132018006;
        public static final int my_church_group_name_home = 2132018007;
        public static final int my_church_group_name_idp = 2132018008;
        public static final int my_church_group_name_izb = 2132018009;
        public static final int my_church_group_name_jewish = 2132018010;
        public static final int my_church_group_name_my_plaza = 2132018011;
        public static final int my_church_group_name_my_region = 2132018012;
        public static final int my_church_group_name_naarhouse = 2132018013;
        public static final int my_church_group_name_present = 2132018014;
        public static final int my_church_group_name_reimert = 2132018015;
        public static final int my_church_group_name_unieabc = 2132018016;
        public static final int my_church_group_name_vkb = 2132018017;
        public static final int my_church_group_name_wittenberg = 2132018018;
        public static final int my_family_my_church = 2132018019;
        public static final int my_groups = 2132018020;
        public static final int navigate_to = 2132018021;
        public static final int never = 2132018023;
        public static final int new_messages = 2132018024;
        public static final int new_password = 2132018025;
        public static final int new_post = 2132018026;
        public static final int next = 2132018027;
        public static final int no_access_to_email = 2132018028;
        public static final int no_account_question = 2132018029;
        public static final int no_church_members_to_add_title = 2132018030;
        public static final int no_contact_info_available = 2132018031;
        public static final int no_description_available = 2132018032;
        public static final int no_internet_connection = 2132018033;
        public static final int no_mail_received = 2132018034;
        public static final int no_more_history = 2132018035;
        public static final int no_results = 2132018036;
        public static final int nobody_found = 2132018037;
        public static final int nothing_received_question = 2132018039;
        /**
         * The twenty-eight notification_message_ entries take 2132018040 (0x378) to 2132018067
         * (0x393).
         */
        public static final int notification_message_comment_liked = 2132018040;
        public static final int notification_message_comment_liked_with_others = 2132018041;
        public static final int notification_message_comment_on_comment_like_others_multiple = 2132018042;
        public static final int notification_message_comment_on_comment_like_others_one = 2132018043;
        public static final int notification_message_comment_on_comment_like_others_zero = 2132018044;
        /**
         * The _multiple, _one and _zero variants are three separate string ids in that order, for
         * example 0x37d, 0x37e and 0x37f here. The caller picks one by name; unlike an entry in
         * plurals, no single id covers all three.
         */
        public static final int notification_message_comment_on_my_comment_multiple = 2132018045;
        public static final int notification_message_comment_on_my_comment_one = 2132018046;
        public static final int notification_message_comment_on_my_comment_zero = 2132018047;
        public static final int notification_message_comment_on_my_post_multiple = 2132018048;
        public static final int notification_message_comment_on_my_post_one = 2132018049;
        public static final int notification_message_comment_on_my_post_zero = 2132018050;
        public static final int notification_message_comment_on_post_like_others_multiple = 2132018051;
        public static final int notification_message_comment_on_post_like_others_one = 2132018052;
        public static final int notification_message_comment_on_post_like_others_zero = 2132018053;
        public static final int notification_message_event_attendance_updated = 2132018054;
        public static final int notification_message_event_attendance_updated_with_others = 2132018055;
        public static final int notification_message_post_liked = 2132018056;
        public static final int notification_message_post_liked_with_others = 2132018057;
        public static final int notification_message_post_placed_in_group = 2132018058;
        public static final int notification_message_post_placed_in_group_no_sender_name = 2132018059;
        public static final int notification_message_user_requested_access_to_group_multiple = 2132018060;
        public static final int notification_message_user_requested_access_to_group_one = 2132018061;
        public static final int notification_message_user_requested_access_to_group_zero = 2132018062;
        public static final int notification_message_user_tagged_in_comment = 2132018063;
        public static final int notification_message_user_tagged_in_comment_your_post = 2132018064;
        public static final int notification_message_user_tagged_in_post = 2132018065;
        public static final int notification_message_user_tagged_in_post_no_sender_name = 2132018066;
        public static final int notification_message_welcome_to_app = 2132018067;
        public static final int notification_settings_likes = 2132018068;
        public static final int notifications = 2132018069;
        public static final int notifications_added_to_group = 2132018070;
        public static final int notifications_comments_on_my_post = 2132018071;
        public static final int notifications_on_off_question_general = 2132018072;
        public static final int notifications_on_off_question_groups = 2132018073;
        public static final int notifications_user_group_access_requests = 2132018074;
        public static final int notifications_user_to_be_approved = 2132018075;
        public static final int now = 2132018076;
        public static final int of_the_month = 2132018077;
        public static final int ok = 2132018078;
        public static final int on = 2132018079;
        public static final int on_every = 2132018080;
        public static final int on_specific_date = 2132018081;
        public static final int on_the = 2132018082;
        public static final int on_top_of_my_donation_of = 2132018083;
        public static final int once = 2132018084;
        public static final int one_member = 2132018085;
        public static final int only_this_event = 2132018086;
        public static final int open_address = 2132018087;
        public static final int open_balance_myself = 2132018088;
        public static final int open_balance_other_user = 2132018089;
        public static final int open_group = 2132018090;
        public static final int open_group_message = 2132018091;
        public static final int open_link_to = 2132018092;
        public static final int open_mail_app_question = 2132018093;
        public static final int open_my_inbox = 2132018094;
        public static final int open_or_install_authenticator_app = 2132018095;
        public static final int open_settings = 2132018096;
        public static final int or = 2132018097;
        public static final int or_give_once = 2132018098;
        public static final int or_setup_manually = 2132018099;
        public static final int other = 2132018100;
        public static final int page_calendar = 2132018101;
        public static final int page_church_member_list = 2132018102;
        public static final int page_church_member_list_catholic = 2132018103;
        public static final int page_church_member_list_evangelical = 2132018104;
        public static final int page_church_member_list_familiy = 2132018105;
        public static final int page_church_member_list_jewish = 2132018106;
        public static final int page_church_member_list_medewerkers = 2132018107;
        public static final int page_church_member_list_organization = 2132018108;
        public static final int page_church_member_list_veganchurch = 2132018109;
        public static final int page_giving = 2132018110;
        public static final int page_giving_jewish = 2132018111;
        public static final int page_my_church = 2132018112;
        public static final int page_user_profile = 2132018113;
        public static final int password = 2132018114;
        public static final int password_forgotten = 2132018115;
        public static final int passwords_do_not_match = 2132018117;
        /**
         * 2132018122 = 0x3ca. After passwords_do_not_match (0x3c5), four values are skipped.
         */
        public static final int payment_forgot_pincode = 2132018122;
        public static final int payment_method = 2132018123;
        public static final int pdf_maximum_number_exceeded = 2132018124;
        public static final int pdf_with_title_and_size = 2132018125;
        public static final int per_month_abbreviation = 2132018126;
        public static final int personal_information = 2132018127;
        public static final int phone = 2132018128;
        public static final int phone_number = 2132018129;
        public static final int phone_number_to = 2132018130;
        public static final int photo = 2132018131;
        public static final int photo_library_permission_message = 2132018132;
        public static final int photo_library_permission_title = 2132018133;
        public static final int pick_image = 2132018134;
        /**
         * The fourteen pin_ entries run from 2132018135 (0x3d7) to 2132018148 (0x3e4).
         */
        public static final int pin_change = 2132018135;
        public static final int pin_changed = 2132018136;
        public static final int pin_choose = 2132018137;
        public static final int pin_choose_new = 2132018138;
        public static final int pin_create_settings = 2132018139;
        public static final int pin_does_not_match = 2132018140;
        public static final int pin_enter = 2132018141;
        public static final int pin_forgot = 2132018142;
        public static final int pin_protect_authorize_recurring = 2132018143;
        public static final int pin_protect_balance_description = 2132018144;
        public static final int pin_protect_create_charity_or_fundraiser = 2132018145;
        public static final int pin_repeat = 2132018146;
        public static final int pin_set = 2132018147;
        public static final int pin_wrong = 2132018148;
        public static final int place_comment_failed_message = 2132018149;
        /**
         * 2132018170 = 0x3fa. After place_comment_failed_message (0x3e5), twenty values are
         * skipped.
         */
        public static final int place_post = 2132018170;
        public static final int place_post_in = 2132018171;
        public static final int place_post_in_group = 2132018172;
        /**
         * The five placed_..._ago entries are consecutive, 2132018173 to 2132018177, each a
         * separate id selected by name.
         */
        public static final int placed_days_ago = 2132018173;
        public static final int placed_hours_ago = 2132018174;
        public static final int placed_minutes_ago = 2132018175;
        public static final int placed_weeks_ago = 2132018176;
        public static final int placed_years_ago = 2132018177;
        /**
         * 2132018186 = 0x40a. After placed_years_ago (0x401), eight values are skipped.
         */
        public static final int post_in = 2132018186;
        public static final int post_not_found_message = 2132018187;
        public static final int posted_on = 2132018188;
        public static final int posts = 2132018189;
        public static final int proceed = 2132018190;
        public static final int processing_transaction = 2132018191;
        public static final int profile_picture = 2132018192;
        public static final int profile_picture_with_full_name = 2132018193;
        public static final int project_id = 2132018194;
        public static final int promote_attendance_message = 2132018195;
        public static final int promote_group_message = 2132018196;
        public static final int promote_your_event = 2132018197;
        public static final int promote_your_group = 2132018198;
        public static final int push_denied_sub_title = 2132018199;
        public static final int push_denied_title = 2132018200;
        public static final int read_all_comments = 2132018203;
        public static final int read_less = 2132018204;
        public static final int read_more = 2132018205;
        public static final int receive_info_by_email = 2132018206;
        public static final int recommended = 2132018207;
        public static final int recurring_donation_commitment_received = 2132018208;
        /**
         * The recurring donation info strings come in pairs where the body id is one below the
         * header id: 2132018209 and 2132018210 for the first pair, and likewise for the second and
         * third.
         */
        public static final int recurring_donation_info_1_body = 2132018209;
        public static final int recurring_donation_info_1_header = 2132018210;
        public static final int recurring_donation_info_2_body = 2132018211;
        public static final int recurring_donation_info_2_header = 2132018212;
        public static final int recurring_donation_info_3_body = 2132018213;
        public static final int recurring_donation_info_3_header = 2132018214;
        public static final int remember_on_this_device = 2132018215;
        public static final int remove_changes = 2132018216;
        public static final int remove_comment = 2132018217;
        public static final int remove_comment_message = 2132018218;
        public static final int remove_group_admin = 2132018219;
        public static final int remove_pdf = 2132018220;
        public static final int remove_post = 2132018221;
        public static final int remove_post_message = 2132018222;
        public static final int repeat = 2132018223;
        public static final int repeat_password = 2132018224;
        public static final int repeats_every = 2132018225;
        public static final int reply = 2132018226;
        public static final int reply_to = 2132018227;
        public static final int report = 2132018228;
        public static final int request_access = 2132018229;
        public static final int restricted_group = 2132018230;
        public static final int retrieve_qr_code_failed = 2132018231;
        public static final int retry = 2132018232;
        public static final int retry_please = 2132018233;
        /**
         * 2132018238 = 0x43e. After retry_please (0x439), four values are skipped.
         */
        public static final int save = 2132018238;
        public static final int save_birthday = 2132018239;
        public static final int save_changes_failed_message = 2132018240;
        public static final int save_changes_succeeded_message = 2132018241;
        public static final int save_event_in_calendar = 2132018242;
        public static final int save_image_error = 2132018243;
        public static final int save_image_success = 2132018244;
        public static final int save_video_error = 2132018245;
        public static final int save_video_success = 2132018246;
        public static final int save_videos_success = 2132018247;
        public static final int scan_me_with_an_authenticator_app = 2132018248;
        public static final int scan_me_with_your_authenticator_app = 2132018249;
        public static final int scan_qr_code_in_authenticator_app_and_click_next = 2132018250;
        public static final int search = 2132018251;
        public static final int search_placeholder_accessibility_label = 2132018253;
        public static final int search_placeholder_discover = 2132018254;
        public static final int search_placeholder_user_list_page = 2132018255;
        public static final int search_results = 2132018256;
        public static final int second = 2132018260;
        public static final int select_a_group = 2132018261;
        public static final int select_a_picture = 2132018262;
        public static final int select_album = 2132018263;
        public static final int select_giving_action = 2132018264;
        public static final int select_giving_action_explanation = 2132018265;
        public static final int select_multiple_media_limit_exceeded_message = 2132018266;
        public static final int select_payment_method = 2132018267;
        public static final int select_pictures = 2132018268;
        public static final int select_videos = 2132018269;
        public static final int selected_accessibility_label = 2132018271;
        public static final int send_again = 2132018272;
        public static final int send_email = 2132018273;
        public static final int send_link = 2132018274;
        public static final int send_mail = 2132018275;
        public static final int send_message = 2132018276;
        public static final int setting_restrict_group_permissions_subtitle = 2132018277;
        public static final int setting_restrict_group_permissions_title = 2132018278;
        public static final int settings = 2132018279;
        public static final int settings_learn_more = 2132018280;
        public static final int settings_tell_us = 2132018281;
        public static final int setup = 2132018282;
        public static final int setup_authenticator_app = 2132018283;
        public static final int share = 2132018284;
        public static final int share_charities = 2132018285;
        public static final int share_charities_or_fundraiser = 2132018286;
        public static final int share_event = 2132018287;
        public static final int share_feature = 2132018288;
        public static final int share_fundraiser = 2132018289;
        public static final int share_fundraiser_long = 2132018290;
        public static final int share_fundraiser_with_name = 2132018291;
        public static final int share_group = 2132018292;
        public static final int share_in_group = 2132018293;
        public static final int share_pdf = 2132018294;
        public static final int share_photo_or_video = 2132018295;
        public static final int share_post = 2132018296;
        public static final int shared_event_has_been_deleted = 2132018297;
        public static final int shared_group_has_been_deleted = 2132018298;
        public static final int shared_post_from = 2132018299;
        public static final int shared_post_has_been_deleted = 2132018300;
        public static final int sharing_not_possible = 2132018301;
        public static final int show_all_access_requests = 2132018302;
        public static final int show_all_group_access_requests = 2132018303;
        public static final int show_all_members = 2132018304;
        public static final int show_more = 2132018305;
        public static final int show_password = 2132018306;
        public static final int sign_in_to_another_app = 2132018309;
        public static final int sign_out = 2132018310;
        public static final int sign_up_description = 2132018311;
        public static final int signin = 2132018312;
        public static final int skip = 2132018313;
        public static final int slogan = 2132018314;
        public static final int start_date = 2132018315;
        public static final int start_date_same_or_after_end_date = 2132018316;
        public static final int start_date_time_same_or_after_end_date_time = 2132018317;
        public static final int start_group = 2132018318;
        public static final int start_group_message = 2132018319;
        public static final int start_group_warning = 2132018320;
        public static final int start_group_warning_all_members = 2132018321;
        public static final int start_time = 2132018322;
        public static final int status_read = 2132018327;
        public static final int status_unread = 2132018328;
        public static final int stay_connected_and_informed = 2132018329;
        public static final int step = 2132018330;
        /**
         * The twelve step_ entries take 2132018331 to 2132018342. The number in each name does not
         * equal its offset from step_1_open_settings.
         */
        public static final int step_1_open_settings = 2132018331;
        public static final int step_2_find_calendars_setting = 2132018332;
        public static final int step_2_find_camera_setting = 2132018333;
        public static final int step_2_find_contacts_setting = 2132018334;
        public static final int step_2_goToNotifications = 2132018335;
        public static final int step_2_tap_photos = 2132018336;
        public static final int step_3_choose_add_only = 2132018337;
        public static final int step_3_choose_read_and_write = 2132018338;
        public static final int step_3_enable_calendars = 2132018339;
        public static final int step_3_enable_camera = 2132018340;
        public static final int step_3_enable_contacts = 2132018341;
        public static final int step_3_enable_push = 2132018342;
        public static final int storage_permission_description = 2132018343;
        public static final int street_and_house_number = 2132018344;
        public static final int street_name_hint = 2132018345;
        public static final int successfully_saved_birthday_to_contacts = 2132018346;
        public static final int successfully_saved_to_contacts = 2132018347;
        public static final int swipe_left = 2132018348;
        public static final int swipe_right = 2132018349;
        public static final int take_a_picture = 2132018352;
        public static final int take_picture = 2132018353;
        public static final int tap_for_details_and_comments = 2132018354;
        public static final int tap_for_group_details = 2132018355;
        public static final int tax_declaration = 2132018356;
        public static final int tax_declaration_direct_debit_warning = 2132018357;
        public static final int tax_declaration_direct_debit_warning_explanation = 2132018358;
        public static final int tax_declaration_explanation = 2132018359;
        public static final int tell_others = 2132018360;
        public static final int terms_and_conditions_url = 2132018362;
        public static final int text = 2132018363;
        public static final int th = 2132018364;
        public static final int thank_you = 2132018365;
        public static final int the_app = 2132018366;
        public static final int third = 2132018367;
        public static final int this_and_following_events = 2132018368;
        public static final int this_comment_is_deleted = 2132018369;
        public static final int this_fundraiser_has_expired = 2132018370;
        public static final int this_is_a_repeated_event = 2132018371;
        public static final int this_month = 2132018372;
        public static final int this_week = 2132018373;
        public static final int time_stamp = 2132018374;
        public static final int times = 2132018375;
        public static final int title_required = 2132018376;
        public static final int to = 2132018377;
        public static final int today = 2132018378;
        public static final int today_at = 2132018379;
        public static final int top_up_and_give = 2132018382;
        public static final int top_up_balance_and_give = 2132018383;
        public static final int top_up_balance_and_give_description = 2132018384;
        public static final int top_up_balance_and_give_description_read_more_link = 2132018385;
        public static final int total = 2132018386;
        public static final int total_committed = 2132018387;
        public static final int transaction_costs = 2132018388;
        public static final int transaction_costs_amount = 2132018389;
        public static final int transaction_costs_explanation = 2132018390;
        public static final int transaction_is_being_processed = 2132018391;
        public static final int transfered_amount_between_dates = 2132018392;
        public static final int try_again = 2132018393;
        /**
         * The two_steps_verification entries run from 2132018394 to 2132018399, crossing the
         * indentation change below.
         */
        public static final int two_steps_verification = 2132018394;
        public static final int two_steps_verification_confirmation_code_send_again = 2132018395;
        public static final int two_steps_verification_disabled = 2132018396;
    

    /**
     * Less indentation from here on does not move these fields out of string. They stay members of
     * that class until the brace after zip_code.
     */
    public static final int two_steps_verification_enabled = 2132018397;

    public static final int two_steps_verification_info = 2132018398;

    public static final int two_steps_verification_sms_hint = 2132018399;

    /**
     * The four ugc_report_ entries take 2132018400 to 2132018403.
     */
    public static final int ugc_report_confirmation_message = 2132018400;

    public static final int ugc_report_placeholder = 2132018401;

    public static final int ugc_report_post_question = 2132018402;

    public static final int ugc_report_user_question = 2132018403;

    public static final int unable_to_open_file = 2132018404;

    /**
     * The five unapproved_view_message_ entries and unapproved_view_title take 2132018405 to
     * 2132018410 consecutively.
     */
    public static final int unapproved_view_message_calendar = 2132018405;

    public static final int unapproved_view_message_discover = 2132018406;

    public static final int unapproved_view_message_my_church = 2132018407;

    public static final int unapproved_view_message_notification = 2132018408;

    public static final int unapproved_view_message_user_list = 2132018409;

    public static final int unapproved_view_title = 2132018410;

    public static final int undo_changes = 2132018411;

    public static final int unmute_push_notifications = 2132018412;

    public static final int unsupported_web_app_content = 2132018413;

    public static final int until = 2132018414;

    public static final int until_cancellation = 2132018415;

    public static final int update_notification_settings_failed = 2132018416;

    public static final int update_now = 2132018417;

    public static final int update_post = 2132018418;

    public static final int update_profile_title = 2132018419;

    public static final int uploading_files = 2132018420;

    public static final int url_app_usage = 2132018421;

    public static final int url_give_your_opinion = 2132018422;

    public static final int use_verification_code_from_app = 2132018423;

    /**
     * The user_ entries from 2132018424 to 2132018443 form twenty consecutive values.
     */
    public static final int user_access_request_withdrawn = 2132018424;

    public static final int user_added_to_group_message = 2132018425;

    public static final int user_added_to_group_title = 2132018426;

    public static final int user_approved_message = 2132018427;

    public static final int user_approved_title = 2132018428;

    public static final int user_is_attending_message = 2132018429;

    public static final int user_is_maybe_attending_message = 2132018430;

    public static final int user_is_not_attending_message = 2132018431;

    public static final int user_not_in_group_tag_notification = 2132018432;

    public static final int user_placed_group_post_title = 2132018433;

    public static final int user_placed_post_in_group_no_message = 2132018434;

    public static final int user_placed_post_in_group_title = 2132018435;

    public static final int user_registered_message = 2132018436;

    public static final int user_registered_title = 2132018437;

    public static final int user_requests_access_deny_confirmation = 2132018438;

    public static final int user_requests_access_to_group = 2132018439;

    public static final int user_requests_access_to_group_denied = 2132018440;

    public static final int user_requests_access_to_group_granted = 2132018441;

    public static final int user_requests_access_to_group_granted_no_approver_name = 2132018442;

    public static final int users_not_in_group_tag_notification = 2132018443;

    public static final int verify = 2132018444;

    public static final int via_direct_debit = 2132018445;

    public static final int via_payment_method = 2132018446;

    public static final int video = 2132018447;

    public static final int video_has_started_downloading = 2132018448;

    public static final int videos_have_started_downloading = 2132018449;

    public static final int view_less_answers = 2132018450;

    public static final int view_or_join_group_via_link = 2132018451;

    public static final int view_original_post = 2132018452;

    public static final int voice_over_add_to_balance_hint_text = 2132018453;

    public static final int voice_over_fundraiser_amount_hint_text = 2132018454;

    public static final int voice_over_iban_input_field = 2132018455;

    /**
     * The eleven wallet_ entries run from 2132018456 to 2132018466.
     */
    public static final int wallet_add_money = 2132018456;

    public static final int wallet_add_money_after_amount_text = 2132018457;

    public static final int wallet_add_money_before_amount_text = 2132018458;

    public static final int wallet_add_money_explanation = 2132018459;

    public static final int wallet_add_money_maximum_amount_error_text = 2132018460;

    public static final int wallet_added_money_successfully = 2132018461;

    public static final int wallet_adding_money_failed = 2132018462;

    public static final int wallet_loading_transaction_status = 2132018463;

    public static final int wallet_new_balance = 2132018464;

    public static final int wallet_protect_your_balance = 2132018465;

    public static final int wallet_top_up = 2132018466;

    public static final int warning = 2132018467;

    public static final int welcome_button_continue = 2132018468;

    public static final int welcome_to_donkey_web = 2132018469;

    public static final int what_does_this_amount_consist_of_answer = 2132018470;

    public static final int what_does_this_amount_consist_of_question = 2132018471;

    public static final int which_groups_are_interesting = 2132018472;

    public static final int why_not_option_monthly_body = 2132018473;

    public static final int why_not_option_monthly_header = 2132018474;

    public static final int withdraw_request = 2132018475;

    public static final int wont_receive_a_notification = 2132018476;

    public static final int write_post = 2132018477;

    public static final int year_overview = 2132018478;

    public static final int year_overview_info = 2132018479;

    public static final int yesterday_at = 2132018480;

    public static final int you = 2132018481;

    public static final int your_balance = 2132018482;

    public static final int your_response = 2132018483;

    /**
     * The zero_ entries take 2132018484 to 2132018491, ending one below zip_code.
     */
    public static final int zero_absent_attendees = 2132018484;

    public static final int zero_attending_attendees = 2132018485;

    public static final int zero_discover_items_found = 2132018486;

    public static final int zero_groups_found = 2132018487;

    public static final int zero_groups_found_hint = 2132018488;

    public static final int zero_maybe_attendees = 2132018489;

    public static final int zero_notifications_message = 2132018490;

    public static final int zero_users_message = 2132018491;

    /**
     * 2132018492 - 2132017152 = 1340 = 0x53c, the largest string id here.
     */
    public static final int zip_code = 2132018492;

  }

    /**
     * Style identifiers have the form 0x7f15xxxx. Declaration order does not strictly follow value
     * order: BottomSheetDialog (2132082993 = 0x131) comes before BottomSheet_Modal (2132082992 =
     * 0x130). Code must not assume that later lines hold larger values.
     */
    public static final class style {
    /**
     * 2132082688 is exactly 0x7f150000, the first style value.
     */
    public static final int ActionButtonOverflow = 2132082688;

    public static final int ActionButtonOverflow_White = 2132082689;

    /**
     * AlertDialog is 0x02. AlertDialog_Button_Negative jumps to 0x05, so 0x03 and 0x04 are
     * skipped.
     */
    public static final int AlertDialog = 2132082690;

    public static final int AlertDialog_Button_Negative = 2132082693;

    public static final int AlertDialog_Button_Neutral = 2132082694;

    public static final int AlertDialog_Button_Positive = 2132082695;

    public static final int AlertDialog_Message = 2132082696;

    public static final int AlertDialog_SingleChoice = 2132082697;

    public static final int AlertDialog_Title = 2132082698;

    /**
     * The five AppTheme entries take 2132082708 to 2132082712 (0x14 to 0x18) consecutively.
     */
    public static final int AppTheme = 2132082708;

    public static final int AppTheme_Dark = 2132082709;

    public static final int AppTheme_Dialog = 2132082710;

    public static final int AppTheme_Toolbar = 2132082711;

    public static final int AppTheme_Toolbar_Transparent = 2132082712;

    /**
     * 2132082989 = 0x12d, far above AppTheme_Toolbar_Transparent (0x18). The three BottomNav
     * entries run to 0x12f.
     */
    public static final int BottomNavTextActive = 2132082989;

    public static final int BottomNavTextInactive = 2132082990;

    public static final int BottomNavigationView = 2132082991;

    /**
     * 2132082993 = 0x131, one above BottomSheet_Modal on the next line, which is 0x130.
     */
    public static final int BottomSheetDialog = 2132082993;

    /**
     * 0x130 is declared after 0x131. Lookups are unaffected, but position in the list does not
     * tell the value.
     */
    public static final int BottomSheet_Modal = 2132082992;

    /**
     * The eleven Button_ entries take 2132082994 (0x132) to 2132083004 (0x13c) without a gap.
     */
    public static final int Button_Primary = 2132082994;

    public static final int Button_Primary_Elevated = 2132082995;

    public static final int Button_Primary_Floating = 2132082996;

    public static final int Button_Primary_Floating_Extended = 2132082997;

    public static final int Button_Primary_Medium = 2132082998;

    public static final int Button_Primary_Text = 2132082999;

    public static final int Button_Secondary = 2132083000;

    public static final int Button_Secondary_Grey3 = 2132083001;

    public static final int Button_Secondary_Light = 2132083002;

    public static final int Button_Transaction_Costs = 2132083003;

    public static final int Button_Weekly = 2132083004;

    /**
     * CheckBox_Primary is 0x140, the Chip entries are 0x141 and 0x142, and Divider is 0x144.
     */
    public static final int CheckBox_Primary = 2132083008;

    public static final int Chip_FilterDrawable = 2132083009;

    public static final int Chip_Primary = 2132083010;

    public static final int Divider = 2132083012;

    /**
     * The three EditText_ entries take 2132083015 to 2132083017 (0x147 to 0x149).
     */
    public static final int EditText_Primary = 2132083015;

    public static final int EditText_Primary_Filled_WithOutline = 2132083016;

    public static final int EditText_Primary_Outlined = 2132083017;

    /**
     * 2132083053 = 0x16d. The three Keyboard entries follow at 0x16e to 0x170.
     */
    public static final int ImageButton_Primary_Circle = 2132083053;

    public static final int Keyboard = 2132083054;

    public static final int Keyboard_Key = 2132083055;

    public static final int Keyboard_Row = 2132083056;

    /**
     * 2132083077 = 0x185, separate from the PopupMenu and ProgressBar run that starts at 0x19b.
     */
    public static final int MaterialSwitch_Primary = 2132083077;

    /**
     * PopupMenu is 0x19b and the four ProgressBar entries take 0x19c to 0x19f.
     */
    public static final int PopupMenu = 2132083099;

    public static final int ProgressBar_Circular = 2132083100;

    public static final int ProgressBar_Circular_Floating = 2132083101;

    public static final int ProgressBar_Circular_Floating_White = 2132083102;

    public static final int ProgressBar_Linear = 2132083103;

    /**
     * TabLayout_Tab is 2132083190 = 0x1f6, and TextAppearance directly after is 0x1f7.
     */
    public static final int TabLayout_Tab = 2132083190;

    public static final int TextAppearance = 2132083191;

    /**
     * The eight TextInputLayout_ entries (2132083333 to 2132083340) and the fourteen TextView_
     * entries after them (to 2132083354) form twenty-two consecutive values, 0x285 to 0x29a.
     */
    public static final int TextInputLayout_Primary = 2132083333;

    public static final int TextInputLayout_Primary_Filled_TextInputLayoutEditTextStyle = 2132083334;

    public static final int TextInputLayout_Primary_Filled_TextInputLayoutShapeAppearanceOverlay = 2132083335;

    public static final int TextInputLayout_Primary_Filled_TextInputLayoutThemeOverlay = 2132083336;

    public static final int TextInputLayout_Primary_Filled_WithOutline = 2132083337;

    public static final int TextInputLayout_Primary_Filled_WithOutline_Hint = 2132083338;

    public static final int TextInputLayout_Primary_Hint = 2132083339;

    public static final int TextInputLayout_Primary_Outlined = 2132083340;

    public static final int TextView_ImageButton_Title = 2132083341;

    public static final int TextView_Primary = 2132083342;

    public static final int TextView_Primary_Bold = 2132083343;

    public static final int TextView_Primary_Descriptive = 2132083344;

    public static final int TextView_Primary_Footnote = 2132083345;

    public static final int TextView_Primary_Footnote_SemiBold = 2132083346;

    public static final int TextView_Primary_SemiBold = 2132083347;

    public static final int TextView_Secondary = 2132083348;

    public static final int TextView_Secondary_Bold = 2132083349;

    public static final int TextView_Secondary_Descriptive = 2132083350;

    public static final int TextView_Secondary_Footnote = 2132083351;

    public static final int TextView_Secondary_Link = 2132083352;

    public static final int TextView_Subtitle = 2132083353;

    public static final int TextView_Title_Large = 2132083354;

    /**
     * The four Toolbar entries take 2132083574 (0x376) to 2132083577 (0x379).
     */
    public static final int Toolbar = 2132083574;

    public static final int Toolbar_Subtitle = 2132083575;

    public static final int Toolbar_Title = 2132083576;

    public static final int Toolbar_Title_Large = 2132083577;

    /**
     * 2132083963 = 0x4fb. shapeAppearanceCornerExtraLarge follows at 2132083970 = 0x502.
     */
    public static final int mdtp_ActionButton_Text = 2132083963;

    public static final int shapeAppearanceCornerExtraLarge = 2132083970;

    /**
     * Here the private constructor closes the class instead of opening it; member order in Java
     * has no effect.
     */
    private style() {
    }
  }

    /**
     * Two kinds of member live here. The int[] arrays list attribute ids in ascending order, first
     * platform ids such as 16842766 (0x0101000e), then app ids such as 2130968713
     * (attr.boxBackgroundColor). The int constants named Array_attribute give the position of that
     * attribute in that array, for example BetterTextField_boxBackgroundColor = 11 because
     * BetterTextField[11] is 2130968713. These index constants are small positions, not resource
     * ids. An index is valid only for the array whose name it starts with.
     */
    public static final class styleable {
    /**
     * The only element of BetterScrollView, 16843040, is at position 0.
     */
    public static final int BetterScrollView_android_maxHeight = 0;

    /**
     * The twenty-nine BetterTextField index constants cover positions 0 to 28 exactly once each,
     * matching the twenty-nine elements of the array. They are declared alphabetically, not by
     * position.
     */
    public static final int BetterTextField_android_enabled = 0;

    public static final int BetterTextField_android_focusable = 1;

    public static final int BetterTextField_android_focusableInTouchMode = 2;

    /**
     * Positions 8, 9 and 10 hold 16843104, 16843296 and 16843364, the last three platform values.
     * Index 10 (imeOptions) is the largest platform entry, so the app attributes start at 11.
     */
    public static final int BetterTextField_android_imeOptions = 10;

    public static final int BetterTextField_android_inputType = 9;

    public static final int BetterTextField_android_maxLength = 8;

    /**
     * minHeight (5 → 16843072) and minLines (7 → 16843094) exist in BetterTextField but not in
     * TextField. That is why later attributes sit two slots further on here.
     */
    public static final int BetterTextField_android_minHeight = 5;

    public static final int BetterTextField_android_minLines = 7;

    public static final int BetterTextField_android_src = 3;

    public static final int BetterTextField_android_text = 6;

    public static final int BetterTextField_android_tint = 4;

    /**
     * Worked lookup: BetterTextField[11] = 2130968713 = 0x7f040089 = attr.boxBackgroundColor. In
     * TextField the same attribute is at 9, so the two index constants cannot be swapped.
     */
    public static final int BetterTextField_boxBackgroundColor = 11;

    public static final int BetterTextField_boxBackgroundMode = 12;

    public static final int BetterTextField_boxCornerRadiusBottomEnd = 13;

    public static final int BetterTextField_boxCornerRadiusBottomStart = 14;

    public static final int BetterTextField_boxCornerRadiusTopEnd = 15;

    public static final int BetterTextField_boxCornerRadiusTopStart = 16;

    public static final int BetterTextField_boxStrokeColor = 17;

    public static final int BetterTextField_boxStrokeErrorColor = 18;

    /**
     * BetterTextField[19] = 2130968947 = 0x7f040173 = attr.counterEnabled; TextField has it at 17.
     */
    public static final int BetterTextField_counterEnabled = 19;

    public static final int BetterTextField_counterMaxLength = 20;

    /**
     * BetterTextField[21] = 2130969037 = 0x7f0401cd. TextField holds it at 20, because its extra
     * editTextHint entry narrows the earlier gap of two to one.
     */
    public static final int BetterTextField_endIconDrawable = 21;

    public static final int BetterTextField_endIconMode = 22;

    public static final int BetterTextField_endIconTint = 23;

    public static final int BetterTextField_errorIconDrawable = 24;

    public static final int BetterTextField_errorIconTint = 25;

    public static final int BetterTextField_hintEnabled = 26;

    /**
     * BetterTextField[27] = 2130969209 = 0x7f040279 and [28] = 2130969210 = 0x7f04027a, the two
     * largest values in that array.
     */
    public static final int BetterTextField_inputEditTextHint = 27;

    public static final int BetterTextField_inputLayoutHint = 28;

    /**
     * BetterViewPager and EasyViewPager are separate arrays, each holding the single value
     * 16843457 at position 0.
     */
    public static final int BetterViewPager_android_overScrollMode = 0;

    /**
     * BrandingQuanoNexView[0] = 2130969924 = 0x7f040544 = attr.type.
     */
    public static final int BrandingQuanoNexView_type = 0;

    /**
     * Position 0 holds 16843087. The same value appears at BetterTextField[6], SingleLineItem[3],
     * TextField[5], OptionView[0] and UnapprovedView[0], so its index depends on the array.
     */
    public static final int ButtonWithCount_android_text = 0;

    /**
     * ButtonWithImage positions follow value order: textColor 0 (16842904), src 1 (16843033), tint
     * 2 (16843041), text 3 (16843087), fontFamily 4 (16843692), buttonBackground 5 (2130968726 =
     * attr.buttonBackground).
     */
    public static final int ButtonWithImage_android_fontFamily = 4;

    public static final int ButtonWithImage_android_src = 1;

    public static final int ButtonWithImage_android_text = 3;

    public static final int ButtonWithImage_android_textColor = 0;

    public static final int ButtonWithImage_android_tint = 2;

    public static final int ButtonWithImage_buttonBackground = 5;

    /**
     * ConcavedCornersView[0] is the platform value 16843840. Positions 1 to 4 are the concave
     * attributes 0x148 to 0x14b, and position 5 is attr.cornerSize.
     */
    public static final int ConcavedCornersView_android_elevation = 0;

    public static final int ConcavedCornersView_concaveBottomLeft = 1;

    public static final int ConcavedCornersView_concaveBottomRight = 2;

    public static final int ConcavedCornersView_concaveTopLeft = 3;

    public static final int ConcavedCornersView_concaveTopRight = 4;

    public static final int ConcavedCornersView_cornerSize = 5;

    /**
     * CropLayout[0] = 2130969437 = 0x7f04035d = attr.max_scale.
     */
    public static final int CropLayout_max_scale = 0;

    public static final int EasyViewPager_android_overScrollMode = 0;

    /**
     * FancyDetailView and FancyUserDetailView each hold only 16842964, in separate arrays.
     */
    public static final int FancyDetailView_android_background = 0;

    public static final int FancyUserDetailView_android_background = 0;

    /**
     * GridRecyclerView holds three app values in ascending order: 2130969212 (interItemSpacing),
     * 2130969217 (isStaggered), 2130969512 (numberOfColumns).
     */
    public static final int GridRecyclerView_interItemSpacing = 0;

    public static final int GridRecyclerView_isStaggered = 1;

    public static final int GridRecyclerView_numberOfColumns = 2;

    /**
     * ImageButtonWithTitle positions 0 to 3 hold 16842904, 16843033, 16843041 and 16843233, so
     * title is last because its value is largest.
     */
    public static final int ImageButtonWithTitle_android_src = 1;

    public static final int ImageButtonWithTitle_android_textColor = 0;

    public static final int ImageButtonWithTitle_android_tint = 2;

    public static final int ImageButtonWithTitle_android_title = 3;

    /**
     * LikeButton positions follow value order, not the top/bottom/start/end naming: top 0
     * (16842967), bottom 1 (16842969), start 2 (16843699), end 3 (16843700).
     */
    public static final int LikeButton_android_paddingBottom = 1;

    public static final int LikeButton_android_paddingEnd = 3;

    public static final int LikeButton_android_paddingStart = 2;

    public static final int LikeButton_android_paddingTop = 0;

    public static final int OptionView_android_text = 0;

    /**
     * RecyclerView[3] = 2130968619 = 0x7f04002b = attr.aggressiveRecycling. Positions 0 to 2 hold
     * the platform values 16842948, 16842987 and 16842993.
     */
    public static final int RecyclerView_aggressiveRecycling = 3;

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation = 0;

    /**
     * RecyclerView[4] to [7] are 2130968990, 2130968996, 2130968998 and 2130968999, which equal
     * attr.dividerDrawable (0x19e), dividerLeftInset (0x1a4), dividerRightInset (0x1a6) and
     * dividerStyle (0x1a7).
     */
    public static final int RecyclerView_dividerDrawable = 4;

    public static final int RecyclerView_dividerLeftInset = 5;

    public static final int RecyclerView_dividerRightInset = 6;

    public static final int RecyclerView_dividerStyle = 7;

    /**
     * Positions 8 to 12 hold 2130969084 to 2130969088, which are 0x7f0401fc to 0x7f040200, five
     * consecutive attribute ids.
     */
    public static final int RecyclerView_fastScrollEnabled = 8;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 11;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 12;

    /**
     * Positions 13 to 16 hold 2130969267 (0x2b3), 2130969606 (0x406), 2130969686 (0x456) and
     * 2130969697 (0x461), the largest values in RecyclerView.
     */
    public static final int RecyclerView_layoutManager = 13;

    public static final int RecyclerView_reverseLayout = 14;

    public static final int RecyclerView_spanCount = 15;

    public static final int RecyclerView_stackFromEnd = 16;

    /**
     * RoundedCornersView shares 16843840 at position 0 with ConcavedCornersView, but holds
     * cornerSize at 1 rather than 5. Its four round attributes take 2 to 5.
     */
    public static final int RoundedCornersView_android_elevation = 0;

    public static final int RoundedCornersView_cornerSize = 1;

    public static final int RoundedCornersView_roundBottomLeft = 2;

    public static final int RoundedCornersView_roundBottomRight = 3;

    public static final int RoundedCornersView_roundTopLeft = 4;

    public static final int RoundedCornersView_roundTopRight = 5;

    /**
     * SettingView has nine elements: two platform values (src 0, tint 1) and seven app attributes
     * at 2 to 8, from disableRipple (0x198) up to title (0x50f).
     */
    public static final int SettingView_android_src = 0;

    public static final int SettingView_android_tint = 1;

    public static final int SettingView_disableRipple = 2;

    public static final int SettingView_dividerBottom = 3;

    public static final int SettingView_dividerBottomInset = 4;

    public static final int SettingView_dividerTop = 5;

    public static final int SettingView_dividerTopInset = 6;

    public static final int SettingView_info = 7;

    public static final int SettingView_title = 8;

    /**
     * SingleLineItem has eight elements: four platform values (textColor, src, tint, text at 0 to
     * 3) and the four divider attributes at 4 to 7.
     */
    public static final int SingleLineItem_android_src = 1;

    public static final int SingleLineItem_android_text = 3;

    public static final int SingleLineItem_android_textColor = 0;

    public static final int SingleLineItem_android_tint = 2;

    public static final int SingleLineItem_dividerBottom = 4;

    public static final int SingleLineItem_dividerBottomInset = 5;

    public static final int SingleLineItem_dividerTop = 6;

    public static final int SingleLineItem_dividerTopInset = 7;

    /**
     * TextField has twenty-seven elements: nine platform values at 0 to 8 and eighteen app values
     * at 9 to 26. Compared with BetterTextField it lacks minHeight and minLines, so its app
     * attributes start two slots earlier.
     */
    public static final int TextField_android_enabled = 0;

    public static final int TextField_android_focusable = 1;

    public static final int TextField_android_focusableInTouchMode = 2;

    public static final int TextField_android_imeOptions = 8;

    public static final int TextField_android_inputType = 7;

    public static final int TextField_android_maxLength = 6;

    public static final int TextField_android_src = 3;

    public static final int TextField_android_text = 5;

    public static final int TextField_android_tint = 4;

    public static final int TextField_boxBackgroundColor = 9;

    public static final int TextField_boxBackgroundMode = 10;

    public static final int TextField_boxCornerRadiusBottomEnd = 11;

    public static final int TextField_boxCornerRadiusBottomStart = 12;

    public static final int TextField_boxCornerRadiusTopEnd = 13;

    public static final int TextField_boxCornerRadiusTopStart = 14;

    public static final int TextField_boxStrokeColor = 15;

    public static final int TextField_boxStrokeErrorColor = 16;

    public static final int TextField_counterEnabled = 17;

    public static final int TextField_counterMaxLength = 18;

    /**
     * TextField[19] = 2130969027 = 0x7f0401c3 = attr.editTextHint. This entry pushes
     * endIconDrawable and later attributes one slot later than they would otherwise be.
     */
    public static final int TextField_editTextHint = 19;

    public static final int TextField_endIconDrawable = 20;

    public static final int TextField_endIconMode = 21;

    public static final int TextField_endIconTint = 22;

    public static final int TextField_errorIconDrawable = 23;

    public static final int TextField_errorIconTint = 24;

    public static final int TextField_hintEnabled = 25;

    /**
     * TextField[26] = 2130969826 = 0x7f0404e2, the largest value and so the last slot.
     */
    public static final int TextField_textInputLayoutHint = 26;

    /**
     * UnapprovedView[0] is 16843087, the same value several other arrays hold at other positions.
     */
    public static final int UnapprovedView_android_text = 0;

    /**
     * A one-element array; final fixes only the reference, and BetterScrollView_android_maxHeight
     * = 0 relies on this element staying at position 0.
     */
    public static final int[] BetterScrollView = {
      16843040
    };

    /**
     * Eleven platform ids (16842766 to 16843364) come first, then eighteen app attribute ids
     * (2130968713 to 2130969210), all ascending. Reordering or inserting an element shifts the
     * positions that the BetterTextField_ constants assume.
     */
    public static final int[] BetterTextField = {
      16842766, 16842970, 16842971, 16843033,
      16843041, 16843072, 16843087, 16843094,
      16843104, 16843296, 16843364, 2130968713,
      2130968714, 2130968716, 2130968717, 2130968718,
      2130968719, 2130968720, 2130968721, 2130968947,
      2130968948, 2130969037, 2130969039, 2130969041,
      2130969050, 2130969051, 2130969173, 2130969209,
      2130969210
    };

    /**
     * Same contents as EasyViewPager but a different array object, so BetterViewPager_ and
     * EasyViewPager_ constants each go with their own array.
     */
    public static final int[] BetterViewPager = {
      16843457
    };

    /**
     * One element, 2130969924, the decimal form of attr.type.
     */
    public static final int[] BrandingQuanoNexView = {
      2130969924
    };

    /**
     * One element, 16843087, matching ButtonWithCount_android_text = 0.
     */
    public static final int[] ButtonWithCount = {
      16843087
    };

    /**
     * Five platform ids in ascending order, then 2130968726 (attr.buttonBackground), giving six
     * positions for the six ButtonWithImage_ constants.
     */
    public static final int[] ButtonWithImage = {
      16842904, 16843033, 16843041, 16843087,
      16843692, 2130968726
    };

    /**
     * One platform id, then five app ids: the four concave attributes and cornerSize (2130968942),
     * matching ConcavedCornersView_ positions 0 to 5.
     */
    public static final int[] ConcavedCornersView = {
      16843840, 2130968904, 2130968905, 2130968906,
      2130968907, 2130968942
    };

    /**
     * One element, 2130969437, read through CropLayout_max_scale = 0.
     */
    public static final int[] CropLayout = {
      2130969437
    };

    /**
     * Same single value as BetterViewPager, declared as its own array.
     */
    public static final int[] EasyViewPager = {
      16843457
    };

    /**
     * One element, 16842964, at position 0 as FancyDetailView_android_background states.
     */
    public static final int[] FancyDetailView = {
      16842964
    };

    /**
     * A separate array with the same single value as FancyDetailView, read through
     * FancyUserDetailView_android_background = 0.
     */
    public static final int[] FancyUserDetailView = {
      16842964
    };

    /**
     * Three app attribute ids in ascending order, matching GridRecyclerView_ positions 0 to 2.
     */
    public static final int[] GridRecyclerView = {
      2130969212, 2130969217, 2130969512
    };

    /**
     * Four platform ids, ascending, matching ImageButtonWithTitle_ positions 0 to 3.
     */
    public static final int[] ImageButtonWithTitle = {
      16842904, 16843033, 16843041, 16843233
    };

    /**
     * Four platform ids in ascending order. Padding start and end come after top and bottom
     * because their values are larger.
     */
    public static final int[] LikeButton = {
      16842967, 16842969, 16843699, 16843700
    };

    /**
     * One element, 16843087, matching OptionView_android_text = 0.
     */
    public static final int[] OptionView = {
      16843087
    };

    /**
     * Three platform ids, then fourteen app ids from 2130968619 to 2130969697, seventeen elements
     * for RecyclerView_ positions 0 to 16.
     */
    public static final int[] RecyclerView = {
      16842948, 16842987, 16842993, 2130968619,
      2130968990, 2130968996, 2130968998, 2130968999,
      2130969084, 2130969085, 2130969086, 2130969087,
      2130969088, 2130969267, 2130969606, 2130969686,
      2130969697
    };

    /**
     * One platform id, then cornerSize (2130968942) and the four round attributes (2130969610 to
     * 2130969614, skipping 2130969612).
     */
    public static final int[] RoundedCornersView = {
      16843840, 2130968942, 2130969610, 2130969611,
      2130969613, 2130969614
    };

    /**
     * Two platform ids, then seven app ids ending with 2130969871 (attr.title), for SettingView_
     * positions 0 to 8.
     */
    public static final int[] SettingView = {
      16843033, 16843041, 2130968984, 2130968987,
      2130968988, 2130969001, 2130969002, 2130969207,
      2130969871
    };

    /**
     * Four platform ids, then the four divider attributes 2130968987, 2130968988, 2130969001 and
     * 2130969002, for SingleLineItem_ positions 0 to 7.
     */
    public static final int[] SingleLineItem = {
      16842904, 16843033, 16843041, 16843087,
      2130968987, 2130968988, 2130969001, 2130969002
    };

    /**
     * Nine platform ids, then eighteen app ids ending with 2130969826. Position 19 holds
     * 2130969027 (editTextHint), which BetterTextField does not contain.
     */
    public static final int[] TextField = {
      16842766, 16842970, 16842971, 16843033,
      16843041, 16843087, 16843104, 16843296,
      16843364, 2130968713, 2130968714, 2130968716,
      2130968717, 2130968718, 2130968719, 2130968720,
      2130968721, 2130968947, 2130968948, 2130969027,
      2130969037, 2130969039, 2130969041, 2130969050,
      2130969051, 2130969173, 2130969826
    };

    /**
     * One element, 16843087, read through UnapprovedView_android_text = 0.
     */
    public static final int[] UnapprovedView = {
      16843087
    };

    /**
     * The private constructor leaves styleable as a holder of static arrays and index constants.
     */
    private styleable() {
    }
  }

    /**
     * Xml identifiers have the form 0x7f17xxxx. file_provider_paths is 2132213760, exactly
     * 0x7f170000, and locales_config is the next value, 0x7f170001.
     */
    public static final class xml {
    public static final int file_provider_paths = 2132213760;

    public static final int locales_config = 2132213761;

    /**
     * The closing private constructor keeps xml, like the other nested classes that declare one,
     * from being instantiated.
     */
    private xml() {
    }
  }
}
