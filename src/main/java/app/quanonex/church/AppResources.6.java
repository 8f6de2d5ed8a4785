package app.quanonex.church;

/**
 * Holds the integer ids for the app's resources, one nested class per resource kind. Every field
 * is a compile-time constant, so the Java compiler copies its value into each class that reads it.
 * Changing a value here therefore has no effect on a caller until that caller is recompiled. A
 * stale build keeps the old number.
 */
public final class AppResources {

    /**
     * The lowercase name is the one callers write, as in AppResources.string.app_name. Renaming
     * this class would break every one of those references at compile time.
     */
    public final static class string {
        /**
         * The values rise with the names, which are sorted alphabetically. Neighbours usually
         * differ by one: all_church_members_already_added_to_this_group is 2132017219 and
         * all_events is 2132017220. Keep each value unique. A repeated value would make two names
         * resolve to the same resource without any compiler error.
         */
        public final static int all_church_members_already_added_to_this_group = 2132017219;
        public final static int all_events = 2132017220;
        public final static int allow_push_notifications = 2132017221;
        public final static int amount = 2132017222;
        public final static int amount_added = 2132017223;
        public final static int and_others = 2132017224;
        /**
         * Do not derive a new value by adding one to the previous field, because the sequence has
         * holes. and_others is 2132017224 but app_name is 2132017226, and 2132017225 is not used
         * anywhere in this class. Always copy the exact number rather than computing it.
         */
        public final static int app_name = 2132017226;
        public final static int app_update_hard_legacy_os_message = 2132017227;
        /**
         * This field holds only an int id, like every other field here. The link text is stored
         * elsewhere and has to be looked up through this id before it can be used as a URL.
         */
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
        /**
         * attachment and attachments are separate ids, as are comment and comments. Choosing
         * between a singular and a plural form is up to the caller; nothing in this class selects
         * one.
         */
        public final static int attachment = 2132017239;
        public final static int attachments = 2132017240;
        public final static int attend = 2132017241;
        public final static int attendees = 2132017242;
        public final static int attending = 2132017243;
        public final static int authenticator_app = 2132017244;
        public final static int author = 2132017245;
        /**
         * The gap here is wider: author is 2132017245 and back is 2132017250, so four values in
         * between belong to no field of this class.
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
        /**
         * The name says the text takes a count shown between brackets. The field itself is only an
         * int, so whatever fills the count lives with the caller.
         */
        public final static int comments_with_count_between_brackets = 2132017342;
        /**
         * The jump from comments at 2132017341 to compressing_files at 2132017361 is 20. The
         * spacing between alphabetically adjacent names says nothing about how related they are.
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
        public final static int event_expired_message = 2132017533;
        public final static int event_not_found_message = 2132017534;
        public final static int every = 2132017535;
        public final static int every_day = 2132017536;
        public final static int every_month = 2132017537;
        public final static int every_week = 2132017538;
        public final static int every_year = 2132017539;
        public final static int everyone = 2132017540;
        /**
         * everyone is 2132017540 and expired_code_question is 2132017594, a gap of 54. Entries are
         * not evenly spaced, so a field's position in this list cannot be used to estimate its
         * value.
         */
        public final static int expired_code_question = 2132017594;
        public final static int external_link_with_description = 2132017596;
        public final static int file_has_started_downloading = 2132017600;
        public final static int file_not_found_message = 2132017601;
        /**
         * This is an id like the rest, not the authority string. It sits among the UI texts only
         * because the list is sorted by name.
         */
        public final static int file_provider_authority = 2132017602;
        public final static int file_too_large_message = 2132017603;
        public final static int files_too_large_message = 2132017604;
        public final static int fill_in_code_in_authenticator_app_and_click_next = 2132017605;
        public final static int find_your_app_to_log_in = 2132017606;
        /**
         * The URL is not stored here, only an int pointing at it. Moving or renaming this field
         * does not change the URL. It only breaks the Java references to the field.
         */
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
        /**
         * The camelCase in this name differs from the snake_case used by every other field. Keep
         * it exactly as it is, because callers refer to it by this spelling.
         */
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
        /**
         * This and the following google_ fields are plain int ids, the same as the display texts
         * around them. No key, id or bucket name appears in this file, so these values can be
         * compared or logged like any other resource id.
         */
        public final static int google_api_key = 2132017659;
        public final static int google_app_id = 2132017660;
        public final static int google_crash_reporting_api_key = 2132017661;
        /**
         * google_app_id is 2132017660 and google_storage_bucket is 2132017663, so the list skips
         * two values here as well.
         */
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
         * location is 2132017743 and make_group_admin is 2132017817, a gap of 74, the widest
         * between neighbouring fields up to this point.
         */
        public final static int make_group_admin = 2132017817;
        /**
         * maps_apple and maps_google are separate entries that share a prefix. Alphabetical order
         * keeps them adjacent, at 2132017818 and 2132017819.
         */
        public final static int maps_apple = 2132017818;
        public final static int maps_google = 2132017819;
        /**
         * Last entry. The list covers 2132017219 through 2132017842, which is 624 possible values.
         * 414 fields use 414 of them and 210 are unused here. All values are positive and about
         * 15.4 million below Integer.MAX_VALUE (2147483647), so they fit in an int without
         * overflow. Adding a field after this one still needs a value that no field above already
         * uses.
         */
        public final static int maximum_of = 2132017842;
    }

}
