package app.quanonex.church;

/**
 * Holds only constants, so every value here is fixed when this file is compiled and none is
 * computed at run time.
 */
public final class AppResources {

    // Integer ids of the string resources, keyed by resource name.
    public static final class string {
        /**
         * Each field is a static final int set from a literal, which makes it a compile-time
         * constant. javac copies the number itself into every class that reads it, so a changed
         * value only reaches callers that are recompiled as well. The same property lets these
         * names serve as case labels in a switch. No two fields share a value, and adding an entry
         * must keep it that way, or two names would point at one resource.
         */
        public static final int maybe = 2132017843;
        public static final int member_event_attendance_registration = 2132017884;
        public static final int member_of = 2132017885;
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
        /**
         * The plain, _message and _title forms are three separate entries with their own ids.
         * Picking one gives no access to the others.
         */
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
        /**
         * The numbering has gaps. more_options is 2132017932 and the next entry, mute, is
         * 2132017995, which is 63 higher. An id plus one is therefore not the next name in this
         * list, so no id may be derived from a neighbour by arithmetic.
         */
        public static final int more_options = 2132017932;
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
         * The plain form and the _with_others form are separate entries. A caller has to choose
         * the constant that matches the case; neither id leads to the other.
         */
        public static final int notification_message_comment_liked = 2132018040;
        public static final int notification_message_comment_liked_with_others = 2132018041;
        /**
         * The _multiple, _one and _zero forms here are three independent entries, each with its
         * own id, rather than one entry that varies by count. The code that shows the text has to
         * pick the constant that fits the count. If one of the three is removed, that count has no
         * text.
         */
        public static final int notification_message_comment_on_comment_like_others_multiple = 2132018042;
        public static final int notification_message_comment_on_comment_like_others_one = 2132018043;
        public static final int notification_message_comment_on_comment_like_others_zero = 2132018044;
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
        /**
         * This set uses the same three-way split by count as the comment notifications above, so
         * all three ids have to stay present together.
         */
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
         * Another gap in the numbering: place_comment_failed_message is 2132018149 and place_post
         * is 2132018170, 21 higher.
         */
        public static final int place_post = 2132018170;
        public static final int place_post_in = 2132018171;
        public static final int place_post_in_group = 2132018172;
        public static final int placed_days_ago = 2132018173;
        public static final int placed_hours_ago = 2132018174;
        public static final int placed_minutes_ago = 2132018175;
        public static final int placed_weeks_ago = 2132018176;
        public static final int placed_years_ago = 2132018177;
        public static final int post_in = 2132018186;
        public static final int post_not_found_message = 2132018187;
        public static final int posted_on = 2132018188;
        public static final int posts = 2132018189;
        public static final int proceed = 2132018190;
        public static final int processing_transaction = 2132018191;
        public static final int profile_picture = 2132018192;
        public static final int profile_picture_with_full_name = 2132018193;
        /**
         * This field holds the id of a string resource, not the project identifier itself. The
         * actual text is read through this id.
         */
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
        /**
         * Only the id of the string resource is stored here, not the address. The address text has
         * to be looked up through this id before it can be opened.
         */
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
        public static final int two_steps_verification = 2132018394;
        public static final int two_steps_verification_confirmation_code_send_again = 2132018395;
        /**
         * This is the last entry and the highest value in the class, 2132018396. A new name added
         * here is not guaranteed to follow on numerically, because the values have gaps.
         */
        public static final int two_steps_verification_disabled = 2132018396;
    }
}
