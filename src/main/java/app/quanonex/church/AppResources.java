package app.quanonex.church;

/**
 * Resource IDs, grouped in nested classes by resource type.
 */
public final class AppResources {
    /**
     * The class holds only constants, so the private constructor prevents instances. Each nested
     * class does the same.
     */
    private AppResources() {}

    /**
     * Every value here is a static final int set from a literal, so Java inlines it into each
     * class that reads it. A changed value reaches a caller only after that caller is recompiled.
     * The same rule lets these constants serve as switch case labels.
     */
    public static final class anim {
        /**
         * All IDs in one nested class share the same upper 16 bits (0x7f01 here), and each class
         * uses a different value for them, so IDs of different types never collide. Within a
         * class, entries run in name order and their values rise with that order.
         */
        public static final int fade_in = 0x7f01001c;
        public static final int fade_out = 0x7f01001d;
        /**
         * The IDs are not contiguous. fade_out is 0x7f01001d but the next entry is 0x7f01002e, so
         * code must not step from one ID to the next by arithmetic or loop over a range.
         */
        public static final int overlap_to_back = 0x7f01002e;
        public static final int overlap_to_left = 0x7f01002f;
        public static final int pop_to_right = 0x7f010030;
        public static final int push_from_right = 0x7f010031;
        public static final int reveal_from_back = 0x7f010032;
        public static final int reveal_from_left = 0x7f010033;
        public static final int slide_down = 0x7f010034;
        public static final int slide_left = 0x7f010035;
        public static final int slide_right = 0x7f010036;
        public static final int slide_up = 0x7f010037;

        private anim() {}
    }

    public static final class animator {
        public static final int progress_indeterminate = 0x7f020022;
        public static final int progress_indeterminate_rotation = 0x7f020023;

        private animator() {}
    }

    public static final class attr {
        /**
         * These are IDs of the attributes themselves, not their values. The value has to be read
         * from the theme or from the view's attribute set.
         */
        public static final int aggressiveRecycling = 0x7f04002b;
        public static final int boxBackgroundColor = 0x7f040089;
        public static final int boxBackgroundMode = 0x7f04008a;
        public static final int boxCornerRadiusBottomEnd = 0x7f04008c;
        public static final int boxCornerRadiusBottomStart = 0x7f04008d;
        public static final int boxCornerRadiusTopEnd = 0x7f04008e;
        public static final int boxCornerRadiusTopStart = 0x7f04008f;
        public static final int boxStrokeColor = 0x7f040090;
        public static final int boxStrokeErrorColor = 0x7f040091;
        public static final int buttonBackground = 0x7f040096;
        public static final int concaveBottomLeft = 0x7f040148;
        public static final int concaveBottomRight = 0x7f040149;
        public static final int concaveTopLeft = 0x7f04014a;
        public static final int concaveTopRight = 0x7f04014b;
        public static final int cornerSize = 0x7f04016e;
        public static final int counterEnabled = 0x7f040173;
        public static final int counterMaxLength = 0x7f040174;
        public static final int disableRipple = 0x7f040198;
        public static final int dividerBottom = 0x7f04019b;
        public static final int dividerBottomInset = 0x7f04019c;
        public static final int dividerDrawable = 0x7f04019e;
        public static final int dividerLeftInset = 0x7f0401a4;
        public static final int dividerRightInset = 0x7f0401a6;
        public static final int dividerStyle = 0x7f0401a7;
        public static final int dividerTop = 0x7f0401a9;
        public static final int dividerTopInset = 0x7f0401aa;
        public static final int editTextHint = 0x7f0401c3;
        public static final int endIconDrawable = 0x7f0401cd;
        public static final int endIconMode = 0x7f0401cf;
        public static final int endIconTint = 0x7f0401d1;
        public static final int errorIconDrawable = 0x7f0401da;
        public static final int errorIconTint = 0x7f0401db;
        public static final int hintEnabled = 0x7f040255;
        public static final int info = 0x7f040277;
        public static final int inputEditTextHint = 0x7f040279;
        public static final int inputLayoutHint = 0x7f04027a;
        public static final int interItemSpacing = 0x7f04027c;
        public static final int isStaggered = 0x7f040281;
        public static final int max_scale = 0x7f04035d;
        public static final int numberOfColumns = 0x7f0403a8;
        public static final int roundBottomLeft = 0x7f04040a;
        public static final int roundBottomRight = 0x7f04040b;
        public static final int roundTopLeft = 0x7f04040d;
        public static final int roundTopRight = 0x7f04040e;
        public static final int textInputLayoutHint = 0x7f0404e2;
        public static final int title = 0x7f04050f;
        public static final int type = 0x7f040544;

        private attr() {}
    }

    public static final class color {
        /**
         * These ints identify colours and are not ARGB colour values. Each must be resolved to a
         * colour before drawing. Passing one where a colour int is expected still compiles, but it
         * gives the wrong colour.
         */
        public static final int black = 0x7f060026;
        public static final int black_elevation = 0x7f060027;
        public static final int black_less_transparent = 0x7f060028;
        public static final int black_transparent = 0x7f060029;
        public static final int churchSpecificColor = 0x7f060038;
        public static final int churchSpecificColorHighlight = 0x7f060039;
        public static final int crop_image_overlay_color = 0x7f060045;
        public static final int dark_grey = 0x7f060046;
        public static final int quanoNexColor = 0x7f060071;
        public static final int error = 0x7f060072;
        public static final int errorContainer = 0x7f060073;
        public static final int errorOnContainer = 0x7f060074;
        public static final int green = 0x7f06016a;
        public static final int grey_0 = 0x7f06016b;
        public static final int grey_1 = 0x7f06016c;
        public static final int grey_2 = 0x7f06016d;
        public static final int grey_3 = 0x7f06016e;
        public static final int ic_launcher_background = 0x7f060171;
        public static final int like_faith = 0x7f060172;
        public static final int like_flower = 0x7f060173;
        public static final int like_hope = 0x7f060174;
        public static final int like_love = 0x7f060175;
        public static final int like_praise = 0x7f060176;
        public static final int like_pray = 0x7f060177;
        public static final int like_thumbs_up = 0x7f060178;
        public static final int mtrl_textinput_default_box_stroke_color = 0x7f06042b;
        public static final int notification_background = 0x7f060431;
        public static final int onError = 0x7f060434;
        public static final int onPrimary = 0x7f060435;
        public static final int onPrimaryContainer = 0x7f060436;
        public static final int onSurface = 0x7f060437;
        public static final int primary = 0x7f060455;
        public static final int primaryContainer = 0x7f060456;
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
        public static final int surface = 0x7f0605c7;
        public static final int surfaceBright = 0x7f0605c8;
        public static final int surfaceContainer = 0x7f0605c9;
        public static final int surfaceContainerHigh = 0x7f0605ca;
        public static final int surfaceContainerHighest = 0x7f0605cb;
        public static final int surfaceContainerLow = 0x7f0605cc;
        public static final int surfaceContainerLowest = 0x7f0605cd;
        public static final int surfaceDim = 0x7f0605ce;
        public static final int transparent = 0x7f0605d7;
        public static final int white = 0x7f0605da;
        public static final int white_transparent = 0x7f0605db;
        public static final int white_transparenter = 0x7f0605dc;

        private color() {}
    }

    public static final class dimen {
        /**
         * These are IDs of dimensions, not sizes. The actual size has to be looked up through the
         * resources before it is used for layout or drawing.
         */
        public static final int activity_indicator_size = 0x7f070051;
        public static final int corner_radius = 0x7f07005e;
        public static final int divider_height = 0x7f070092;
        public static final int event_attendance_view_height = 0x7f070093;
        public static final int event_attendees_view_height = 0x7f070094;
        public static final int floating_action_size = 0x7f0700bb;
        public static final int image_with_text_square_size = 0x7f0700e1;
        public static final int sheet_corner_radius = 0x7f0703af;
        public static final int status_bar_height = 0x7f0703b0;
        public static final int subtitle_height = 0x7f0703b1;
        public static final int tab_height = 0x7f0703b2;
        public static final int tab_padding = 0x7f0703b3;
        public static final int tab_padding_negative = 0x7f0703b4;
        public static final int tab_width = 0x7f0703b5;
        public static final int thumbnail_size = 0x7f0703b6;
        public static final int title_height = 0x7f0703b7;
        public static final int toolbar_button_size = 0x7f0703b8;
        public static final int toolbar_elevation = 0x7f0703b9;
        public static final int toolbar_height = 0x7f0703ba;
        public static final int unelevated_button_height = 0x7f0703c3;
        public static final int unelevated_button_with_inset_size = 0x7f0703c4;

        private dimen() {}
    }
}
