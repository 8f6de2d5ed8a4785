package app.quanonex.church;

/**
 * These are compile-time constants. Java inlines public static final int values into the classes
 * that use them, so a changed value only takes effect in callers once they are recompiled.
 */
public final class AppResources {
  /**
   * The ids run without gaps from 2132018397 to 2132018492, which is 0x7F1404DD upward: package
   * 0x7F, type 0x14, entries 0x04DD.. in steps of 1. Each value must equal the id in the packaged
   * resource table. A mismatched value resolves to another string, or Resources.getString throws
   * Resources.NotFoundException.
   */
  public static final class string {
    public static final int two_steps_verification_enabled = 2132018397;

    public static final int two_steps_verification_info = 2132018398;

    public static final int two_steps_verification_sms_hint = 2132018399;

    public static final int ugc_report_confirmation_message = 2132018400;

    public static final int ugc_report_placeholder = 2132018401;

    public static final int ugc_report_post_question = 2132018402;

    public static final int ugc_report_user_question = 2132018403;

    public static final int unable_to_open_file = 2132018404;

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

    public static final int zero_absent_attendees = 2132018484;

    public static final int zero_attending_attendees = 2132018485;

    public static final int zero_discover_items_found = 2132018486;

    public static final int zero_groups_found = 2132018487;

    public static final int zero_groups_found_hint = 2132018488;

    public static final int zero_maybe_attendees = 2132018489;

    public static final int zero_notifications_message = 2132018490;

    public static final int zero_users_message = 2132018491;

    public static final int zip_code = 2132018492;

    /**
     * Private so the holder cannot be instantiated. It only carries static constants, and the same
     * holds for the other nested classes.
     */
    private string() {
    }
  }

  /**
   * Style ids start at 2132082688 = 0x7F150000, so they are type 0x15 with entry 0 for
   * ActionButtonOverflow. Unlike the strings, they are not contiguous here. For example,
   * AlertDialog is 2132082690, and the next, AlertDialog_Button_Negative, is 2132082693.
   */
  public static final class style {
    public static final int ActionButtonOverflow = 2132082688;

    public static final int ActionButtonOverflow_White = 2132082689;

    public static final int AlertDialog = 2132082690;

    public static final int AlertDialog_Button_Negative = 2132082693;

    public static final int AlertDialog_Button_Neutral = 2132082694;

    public static final int AlertDialog_Button_Positive = 2132082695;

    public static final int AlertDialog_Message = 2132082696;

    public static final int AlertDialog_SingleChoice = 2132082697;

    public static final int AlertDialog_Title = 2132082698;

    public static final int AppTheme = 2132082708;

    public static final int AppTheme_Dark = 2132082709;

    public static final int AppTheme_Dialog = 2132082710;

    public static final int AppTheme_Toolbar = 2132082711;

    public static final int AppTheme_Toolbar_Transparent = 2132082712;

    public static final int BottomNavTextActive = 2132082989;

    public static final int BottomNavTextInactive = 2132082990;

    public static final int BottomNavigationView = 2132082991;

    public static final int BottomSheetDialog = 2132082993;

    /**
     * This id (…992) is one below BottomSheetDialog (…993) even though it is listed after it. The
     * numeric value, not the listing order, is what must match the resource table.
     */
    public static final int BottomSheet_Modal = 2132082992;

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

    public static final int CheckBox_Primary = 2132083008;

    public static final int Chip_FilterDrawable = 2132083009;

    public static final int Chip_Primary = 2132083010;

    public static final int Divider = 2132083012;

    public static final int EditText_Primary = 2132083015;

    public static final int EditText_Primary_Filled_WithOutline = 2132083016;

    public static final int EditText_Primary_Outlined = 2132083017;

    public static final int ImageButton_Primary_Circle = 2132083053;

    public static final int Keyboard = 2132083054;

    public static final int Keyboard_Key = 2132083055;

    public static final int Keyboard_Row = 2132083056;

    public static final int MaterialSwitch_Primary = 2132083077;

    public static final int PopupMenu = 2132083099;

    public static final int ProgressBar_Circular = 2132083100;

    public static final int ProgressBar_Circular_Floating = 2132083101;

    public static final int ProgressBar_Circular_Floating_White = 2132083102;

    public static final int ProgressBar_Linear = 2132083103;

    public static final int TabLayout_Tab = 2132083190;

    public static final int TextAppearance = 2132083191;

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

    public static final int Toolbar = 2132083574;

    public static final int Toolbar_Subtitle = 2132083575;

    public static final int Toolbar_Title = 2132083576;

    public static final int Toolbar_Title_Large = 2132083577;

    public static final int mdtp_ActionButton_Text = 2132083963;

    public static final int shapeAppearanceCornerExtraLarge = 2132083970;

    private style() {
    }
  }

  /**
   * Each int[] here lists attribute ids in ascending order, and each Name_attr constant is an
   * index into the array called Name. Context.obtainStyledAttributes needs the list sorted, and
   * the returned TypedArray is read by these indices. Adding, removing or reordering an id
   * therefore shifts every later index in that array. The matching constants must shift with it,
   * or reads come back from the wrong attribute.
   */
  public static final class styleable {
    public static final int BetterScrollView_android_maxHeight = 0;

    public static final int BetterTextField_android_enabled = 0;

    public static final int BetterTextField_android_focusable = 1;

    public static final int BetterTextField_android_focusableInTouchMode = 2;

    public static final int BetterTextField_android_imeOptions = 10;

    public static final int BetterTextField_android_inputType = 9;

    public static final int BetterTextField_android_maxLength = 8;

    public static final int BetterTextField_android_minHeight = 5;

    public static final int BetterTextField_android_minLines = 7;

    public static final int BetterTextField_android_src = 3;

    public static final int BetterTextField_android_text = 6;

    public static final int BetterTextField_android_tint = 4;

    /**
     * This is the first app attribute: index 11 picks 2130968713, which follows 16843364 at index
     * 10. Every BetterTextField_box*, counter*, *Icon* and *Hint constant after it depends on
     * there being exactly eleven framework ids in front.
     */
    public static final int BetterTextField_boxBackgroundColor = 11;

    public static final int BetterTextField_boxBackgroundMode = 12;

    public static final int BetterTextField_boxCornerRadiusBottomEnd = 13;

    public static final int BetterTextField_boxCornerRadiusBottomStart = 14;

    public static final int BetterTextField_boxCornerRadiusTopEnd = 15;

    public static final int BetterTextField_boxCornerRadiusTopStart = 16;

    public static final int BetterTextField_boxStrokeColor = 17;

    public static final int BetterTextField_boxStrokeErrorColor = 18;

    public static final int BetterTextField_counterEnabled = 19;

    public static final int BetterTextField_counterMaxLength = 20;

    public static final int BetterTextField_endIconDrawable = 21;

    public static final int BetterTextField_endIconMode = 22;

    public static final int BetterTextField_endIconTint = 23;

    public static final int BetterTextField_errorIconDrawable = 24;

    public static final int BetterTextField_errorIconTint = 25;

    public static final int BetterTextField_hintEnabled = 26;

    public static final int BetterTextField_inputEditTextHint = 27;

    public static final int BetterTextField_inputLayoutHint = 28;

    public static final int BetterViewPager_android_overScrollMode = 0;

    public static final int BrandingQuanoNexView_type = 0;

    public static final int ButtonWithCount_android_text = 0;

    /**
     * Indices follow numeric id order, not name order. textColor (16842904) comes first and
     * fontFamily (16843692) is fifth, just before the one app attribute buttonBackground at 5.
     */
    public static final int ButtonWithImage_android_fontFamily = 4;

    public static final int ButtonWithImage_android_src = 1;

    public static final int ButtonWithImage_android_text = 3;

    public static final int ButtonWithImage_android_textColor = 0;

    public static final int ButtonWithImage_android_tint = 2;

    public static final int ButtonWithImage_buttonBackground = 5;

    public static final int ConcavedCornersView_android_elevation = 0;

    public static final int ConcavedCornersView_concaveBottomLeft = 1;

    public static final int ConcavedCornersView_concaveBottomRight = 2;

    public static final int ConcavedCornersView_concaveTopLeft = 3;

    public static final int ConcavedCornersView_concaveTopRight = 4;

    public static final int ConcavedCornersView_cornerSize = 5;

    public static final int CropLayout_max_scale = 0;

    public static final int EasyViewPager_android_overScrollMode = 0;

    public static final int FancyDetailView_android_background = 0;

    public static final int FancyUserDetailView_android_background = 0;

    /**
     * GridRecyclerView has only app attributes, so index 0 is already 2130969212. There is no
     * framework prefix to skip.
     */
    public static final int GridRecyclerView_interItemSpacing = 0;

    public static final int GridRecyclerView_isStaggered = 1;

    public static final int GridRecyclerView_numberOfColumns = 2;

    public static final int ImageButtonWithTitle_android_src = 1;

    public static final int ImageButtonWithTitle_android_textColor = 0;

    public static final int ImageButtonWithTitle_android_tint = 2;

    public static final int ImageButtonWithTitle_android_title = 3;

    /**
     * Padding indices follow id order: paddingTop 0 (16842967), paddingBottom 1 (16842969),
     * paddingStart 2 (16843699), paddingEnd 3 (16843700).
     */
    public static final int LikeButton_android_paddingBottom = 1;

    public static final int LikeButton_android_paddingEnd = 3;

    public static final int LikeButton_android_paddingStart = 2;

    public static final int LikeButton_android_paddingTop = 0;

    public static final int OptionView_android_text = 0;

    /**
     * aggressiveRecycling sorts first by name but is index 3. It is an app id (2130968619), so it
     * sorts after the three framework ids at 0..2.
     */
    public static final int RecyclerView_aggressiveRecycling = 3;

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_dividerDrawable = 4;

    public static final int RecyclerView_dividerLeftInset = 5;

    public static final int RecyclerView_dividerRightInset = 6;

    public static final int RecyclerView_dividerStyle = 7;

    public static final int RecyclerView_fastScrollEnabled = 8;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 11;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 12;

    public static final int RecyclerView_layoutManager = 13;

    public static final int RecyclerView_reverseLayout = 14;

    public static final int RecyclerView_spanCount = 15;

    public static final int RecyclerView_stackFromEnd = 16;

    public static final int RoundedCornersView_android_elevation = 0;

    /**
     * This is the same id as ConcavedCornersView_cornerSize (2130968942), but the index is 1 here
     * against 5 there. An index is only meaningful with its own array.
     */
    public static final int RoundedCornersView_cornerSize = 1;

    public static final int RoundedCornersView_roundBottomLeft = 2;

    public static final int RoundedCornersView_roundBottomRight = 3;

    public static final int RoundedCornersView_roundTopLeft = 4;

    public static final int RoundedCornersView_roundTopRight = 5;

    public static final int SettingView_android_src = 0;

    public static final int SettingView_android_tint = 1;

    public static final int SettingView_disableRipple = 2;

    public static final int SettingView_dividerBottom = 3;

    public static final int SettingView_dividerBottomInset = 4;

    public static final int SettingView_dividerTop = 5;

    public static final int SettingView_dividerTopInset = 6;

    public static final int SettingView_info = 7;

    public static final int SettingView_title = 8;

    public static final int SingleLineItem_android_src = 1;

    public static final int SingleLineItem_android_text = 3;

    public static final int SingleLineItem_android_textColor = 0;

    public static final int SingleLineItem_android_tint = 2;

    /**
     * SettingView_dividerBottom and this constant both resolve to 2130968987, at index 3 in
     * SettingView and index 4 in SingleLineItem.
     */
    public static final int SingleLineItem_dividerBottom = 4;

    public static final int SingleLineItem_dividerBottomInset = 5;

    public static final int SingleLineItem_dividerTop = 6;

    public static final int SingleLineItem_dividerTopInset = 7;

    /**
     * These indices are not interchangeable with the BetterTextField ones, although the attribute
     * names overlap. android_text is 5 here but 6 there, because TextField has no minHeight or
     * minLines entry. imeOptions is 8 here and 10 there. Reading a TextField TypedArray with a
     * BetterTextField constant returns a different attribute.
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

    public static final int TextField_editTextHint = 19;

    public static final int TextField_endIconDrawable = 20;

    public static final int TextField_endIconMode = 21;

    public static final int TextField_endIconTint = 22;

    public static final int TextField_errorIconDrawable = 23;

    public static final int TextField_errorIconTint = 24;

    public static final int TextField_hintEnabled = 25;

    public static final int TextField_textInputLayoutHint = 26;

    public static final int UnapprovedView_android_text = 0;

    public static final int[] BetterScrollView = {
      16843040
    };

    /**
     * This array has 29 ids, so valid indices are 0..28. The ten leading 16842xxx/16843xxx ids are
     * framework attributes in package 0x01, for example 16842766 = 0x0101000E. The 2130968xxx ids
     * are app attributes in package 0x7F, for example 2130968713 = 0x7F040089. Sorting numerically
     * puts every framework id before every app id.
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
     * This has the same content as EasyViewPager, and FancyDetailView matches FancyUserDetailView.
     * Each is still a separate array with its own index constants, so editing one leaves the other
     * unchanged.
     */
    public static final int[] BetterViewPager = {
      16843457
    };

    public static final int[] BrandingQuanoNexView = {
      2130969924
    };

    public static final int[] ButtonWithCount = {
      16843087
    };

    public static final int[] ButtonWithImage = {
      16842904, 16843033, 16843041, 16843087,
      16843692, 2130968726
    };

    public static final int[] ConcavedCornersView = {
      16843840, 2130968904, 2130968905, 2130968906,
      2130968907, 2130968942
    };

    public static final int[] CropLayout = {
      2130969437
    };

    public static final int[] EasyViewPager = {
      16843457
    };

    public static final int[] FancyDetailView = {
      16842964
    };

    public static final int[] FancyUserDetailView = {
      16842964
    };

    public static final int[] GridRecyclerView = {
      2130969212, 2130969217, 2130969512
    };

    public static final int[] ImageButtonWithTitle = {
      16842904, 16843033, 16843041, 16843233
    };

    public static final int[] LikeButton = {
      16842967, 16842969, 16843699, 16843700
    };

    public static final int[] OptionView = {
      16843087
    };

    /**
     * This array has 17 ids, indices 0..16, matching the RecyclerView_* constants above. The last,
     * stackFromEnd = 16, picks 2130969697.
     */
    public static final int[] RecyclerView = {
      16842948, 16842987, 16842993, 2130968619,
      2130968990, 2130968996, 2130968998, 2130968999,
      2130969084, 2130969085, 2130969086, 2130969087,
      2130969088, 2130969267, 2130969606, 2130969686,
      2130969697
    };

    public static final int[] RoundedCornersView = {
      16843840, 2130968942, 2130969610, 2130969611,
      2130969613, 2130969614
    };

    public static final int[] SettingView = {
      16843033, 16843041, 2130968984, 2130968987,
      2130968988, 2130969001, 2130969002, 2130969207,
      2130969871
    };

    public static final int[] SingleLineItem = {
      16842904, 16843033, 16843041, 16843087,
      2130968987, 2130968988, 2130969001, 2130969002
    };

    /**
     * This array has 27 ids, indices 0..26. Nine are framework ids, so app attributes start at
     * TextField_boxBackgroundColor = 9.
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

    public static final int[] UnapprovedView = {
      16843087
    };

    private styleable() {
    }
  }

  /**
   * These ids start at 2132213760 = 0x7F170000, type 0x17, with file_provider_paths at entry 0 and
   * locales_config at entry 1.
   */
  public static final class xml {
    public static final int file_provider_paths = 2132213760;

    public static final int locales_config = 2132213761;

    private xml() {
    }
  }
}
