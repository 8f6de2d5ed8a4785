package app.quanonex.church;

/**
 * Holds only int constants, grouped into nested classes by kind, and is final so it cannot be
 * subclassed. Every field is a compile-time constant, so javac copies the value into each class
 * that reads it. If a value changes, every dependent class must be recompiled, or it keeps the old
 * number. Because they are constant expressions, these fields can also serve as case labels in a
 * switch.
 */
public final class AppResources {
	/**
	 * Each group uses its own numeric range, and the ranges in this file never overlap. id values
	 * begin at 2131429039, interpolator at 2131558418, layout at 2131623964, menu at 2131755008,
	 * mipmap at 2131820544, plurals at 2131886103 and string at 2132017179. A value therefore
	 * matches a constant in only one group. Keep that true when adding entries, so a number can
	 * never refer to two things.
	 */
	public static final class id {
		/**
		 * The private constructor means no instance can be created; the class is only a namespace
		 * for constants.
		 */
		private id() {}

        public static final int ugcReportActivityIndicator = 2131429039;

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
         * This field and unapprovedView are two separate constants, 2131429053 and 2131429052,
         * despite the similar names. Code that reads one does not see the other, so the two must
         * not be merged or swapped.
         */
        public static final int unapproved_view = 2131429053;

        /**
         * The values are not contiguous. unapproved_view is 2131429053 and this entry is
         * 2131429057, a step of 4. No constant may be computed from a neighbour by adding an
         * offset; always refer to it by name.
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

        public static final int viewPager = 2131429079;

        /**
         * This is a separate constant from viewPager, 2131429081 against 2131429079. Looking up
         * one of them never finds what was registered under the other.
         */
        public static final int view_pager = 2131429081;

        public static final int warningContainer = 2131429089;

        public static final int warningImageView = 2131429090;

        public static final int warningTextView = 2131429091;

        public static final int webLinkPreview = 2131429092;

        public static final int webView = 2131429093;

        public static final int wednesdayButton = 2131429094;

        public static final int weeklyContainer = 2131429095;

        public static final int weeklyTextView = 2131429096;

        public static final int welcomeChurchImageView = 2131429097;

        public static final int welcomeChurchMadeWithLoveTextView = 2131429098;

        public static final int welcomeContinueButton = 2131429099;

        public static final int welcomeQuanoNexLogoImageView = 2131429100;

        public static final int welcomeQuanoNexLogoView = 2131429101;

        public static final int welcomeQuanoNexTextImageView = 2131429102;

        public static final int welcomeMadeWithLoveImageView = 2131429103;

        public static final int welcomeTermsAndConditionsTextView = 2131429104;

        public static final int welcomeWaveBottomDarkImageView = 2131429105;

        public static final int welcomeWaveBottomLightImageView = 2131429106;

        public static final int welcomeWaveBottomMiddleImageView = 2131429107;

        public static final int welcomeWaveTopDarkImageView = 2131429108;

        public static final int welcomeWaveTopLightImageView = 2131429109;

        public static final int welcomeWaveTopMiddleImageView = 2131429110;

        public static final int whatsappButton = 2131429112;

        /**
         * This entry sits right after whatsappButton in the file, yet its value is 15 higher
         * (2131429127 − 2131429112). Position in the file says nothing about the value.
         */
        public static final int zeroCharitiesContainer = 2131429127;

        public static final int zeroCharitiesTextView = 2131429128;

        public static final int zeroGroupsMessageTextView = 2131429129;

        public static final int zeroItemsTextView = 2131429130;

        public static final int zeroNotificationsTextView = 2131429131;

        public static final int zeroUsersTextView = 2131429132;
	}

	/**
	 * Values in this group run from 2131558418 to 2131558419, well apart from both id and layout.
	 * The private constructor again prevents instances.
	 */
	public static final class interpolator {
		private interpolator() {}

        public static final int trim_end_interpolator = 2131558418;

        public static final int trim_start_interpolator = 2131558419;
	}

	/**
	 * Names follow lower_snake_case here, while the id group mixes camelCase and snake_case. Each
	 * name is the Java identifier callers compile against, so renaming a field breaks every
	 * reference to it.
	 */
	public static final class layout {
		private layout() {}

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

        public static final int badge_view = 2131623988;

        public static final int better_text_field = 2131623989;

        public static final int branding_donkey_mobile_view = 2131623990;

        public static final int button_with_count = 2131623991;

        public static final int button_with_image = 2131623992;

        public static final int collapsing_toolbar = 2131623993;

        public static final int comment_menu_sheet = 2131623994;

        public static final int confirm_action_sheet = 2131623995;

        public static final int create_group_card = 2131623996;

        /**
         * The value skips 2131623997 (create_group_card is 2131623996). Code looping from one
         * constant to the next would land on a number that no field in this class holds.
         */
        public static final int delete_user_sheet = 2131623998;

        /**
         * The value jumps by 14 from the previous field (2131624012 − 2131623998). The order of
         * values within the group is ascending but sparse.
         */
        public static final int design_text_input_end_icon = 2131624012;

        public static final int dialog_content_delete_recurring_event = 2131624014;

        public static final int dialog_select_donation_type = 2131624015;

        public static final int divider = 2131624016;

        public static final int event_attendance_view = 2131624017;

        public static final int event_attendees_sheet = 2131624018;

        public static final int event_attendees_view = 2131624019;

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

        public static final int like_button = 2131624042;

        public static final int like_selector_view = 2131624043;

        public static final int link_preview = 2131624044;

        /**
         * Another jump: link_preview is 2131624044 and this is 2131624080, a difference of 36.
         */
        public static final int menu_activity_indicator = 2131624080;

        public static final int money_transfer_failed_view = 2131624081;

        public static final int money_transfer_receipt_view = 2131624082;

        /**
         * The step from money_transfer_receipt_view (2131624082) to this field is 49. No array
         * sized by "last minus first" can be indexed densely by these values.
         */
        public static final int numeric_keyboard = 2131624131;

        public static final int option_view = 2131624132;

        public static final int page_approved_user_list = 2131624133;

        public static final int page_charity_list = 2131624134;

        public static final int page_events = 2131624135;

        public static final int page_fullscreen_media_view = 2131624136;

        public static final int page_fundraiser = 2131624137;

        public static final int page_posts = 2131624138;

        public static final int page_unapproved_user_list = 2131624139;

        public static final int page_user_detail = 2131624140;

        public static final int pdf_view = 2131624141;

        public static final int popup_menu_with_recycler_view = 2131624153;

        public static final int post_concept_view = 2131624154;

        public static final int post_creator_view = 2131624155;

        public static final int post_likes_sheet = 2131624156;

        public static final int post_toolbar_view = 2131624157;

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
         * The value skips from 2131624231 to 2131624235, three unused numbers in between.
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

        public static final int single_line_item = 2131624246;

        public static final int sticky_my_church_group_tab = 2131624247;

        /**
         * 2131624248 is skipped; sticky_my_church_group_tab is 2131624247.
         */
        public static final int tag_users_sheet = 2131624249;

        public static final int tagged_user_not_a_member_view = 2131624250;

        public static final int text_field = 2131624251;

        public static final int text_field_outlined = 2131624252;

        public static final int text_input_end_icon = 2131624253;

        public static final int thumbnail_view = 2131624254;

        public static final int toolbar = 2131624255;

        public static final int upload_info_view = 2131624256;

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
	 * Values here are consecutive, from 2131755008 to 2131755043, with no gaps among the shown
	 * fields. A few names carry a menu_ prefix and most do not. Use each name exactly as written.
	 */
	public static final class menu {
		private menu() {}

        public static final int bottom_navigation = 2131755008;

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
	 * Only three constants, with consecutive values from 2131820544 to 2131820546.
	 */
	public static final class mipmap {
		private mipmap() {}

        public static final int ic_launcher = 2131820544;

        public static final int ic_launcher_foreground = 2131820545;

        public static final int ic_launcher_round = 2131820546;
	}

	/**
	 * All names start with plural_, and values run consecutively from 2131886103 to 2131886120.
	 */
	public static final class plurals {
		private plurals() {}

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
	 * Values start at 2132017179 and rise by one per field through 2132017218, with no gaps among
	 * the fields shown.
	 */
	public static final class string {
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

        /**
         * This is the largest value in the file, 2132017218. It still fits in a Java int, leaving
         * 15466429 below Integer.MAX_VALUE (2147483647). A value above that limit would not
         * compile as an int literal.
         */
        public static final int agenda_zero_events_title = 2132017218;
	}
}
