package app.quanonex.church;

/**
 * Holder for named int constants only. Each field is a static final int set from a literal, so it
 * is a compile-time constant. Java copies its value into every class that reads it, so a changed
 * value reaches a caller only once that caller is recompiled.
 */
public final class AppResources {

    /**
     * The nested class is named in lower case, so callers write AppResources.id.someName. Renaming
     * the class breaks every such reference, and an existing use resolves to a different class
     * only if one named id is reachable by that name elsewhere.
     */
    public static final class id {
        /**
         * Values rise strictly from here to the last field, in the same alphabetical order as the
         * names. That makes every value distinct, so any two of them can sit as case labels in one
         * switch without a duplicate-label compile error. A new or edited value must keep that
         * distinctness.
         */
        public static final int endsOnButton = 2131427876;
        public static final int endsOnContainer = 2131427877;
        public static final int endsOnRadioButton = 2131427878;
        public static final int endsOnTextView = 2131427879;
        public static final int endsTextView = 2131427880;
        /**
         * Numbering is not continuous. endsTextView holds 2131427880 and this field holds
         * 2131427883, so 2131427881 and 2131427882 belong to no field here. A value cannot be
         * predicted by adding one to the previous field.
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
        public static final int enterEmailActivityIndicator = 2131427897;
        public static final int enterEmailContinueButton = 2131427898;
        public static final int enterEmailNestedScrollView = 2131427899;
        public static final int enterIbanContinueButton = 2131427900;
        public static final int enterIbanQuestionTextView = 2131427901;
        public static final int enterIbanTextField = 2131427902;
        public static final int enterTransactionAmountInfoMenuItem = 2131427903;
        public static final int eventAttendanceContainer = 2131427905;
        public static final int eventAttendanceView = 2131427906;
        public static final int eventAttendeesContainer = 2131427907;
        public static final int eventAttendeesView = 2131427908;
        public static final int eventContainer = 2131427909;
        public static final int eventDetailDateImageView = 2131427910;
        public static final int eventRowTextContainer = 2131427911;
        public static final int eventsPageEventsRecyclerView = 2131427912;
        public static final int everyDayOptionView = 2131427913;
        public static final int everyMonthOptionView = 2131427914;
        public static final int everyWeekOptionView = 2131427915;
        public static final int everyYearOptionView = 2131427916;
        /**
         * Here the gap is larger: 2131427916 to 2131427969, a jump of 53. Gaps vary in size, so
         * nothing may assume a fixed distance between neighbouring names.
         */
        public static final int explanationTextView = 2131427969;
        public static final int extraContentContainer = 2131427970;
        /**
         * fakeToolbarForElevation (2131427972) and fundraiserFakeToolbarForElevation (2131428035)
         * are separate constants with separate values. Code that looks up one will not find a view
         * tagged with the other.
         */
        public static final int fakeToolbarForElevation = 2131427972;
        public static final int fancySnackbar = 2131427973;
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
        public static final int giveButton = 2131428043;
        public static final int giveOnceActivityIndicator = 2131428044;
        public static final int giveOnceArrowImageView = 2131428045;
        public static final int giveOnceButton = 2131428046;
        public static final int giveOnceContainer = 2131428047;
        public static final int giveOnceDescriptionTextView = 2131428048;
        public static final int giveOnceExpandedOverlayContainer = 2131428049;
        public static final int giveOnceTextView = 2131428050;
        public static final int giveToTextView = 2131428051;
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
        public static final int groupsAndButtonsContainer = 2131428141;
        public static final int groupsCardView = 2131428142;
        public static final int groupsRecyclerView = 2131428143;
        public static final int groupsTabLayout = 2131428144;
        public static final int groupsTabLayoutIndicator = 2131428145;
        public static final int groupsTabLayoutRecyclerView = 2131428146;
        /**
         * groups_tab_layout (2131428147) and groupsTabLayout (2131428144) differ only in naming
         * style, yet they are distinct constants with distinct values. Merging them or swapping
         * one for the other changes which value a caller gets.
         */
        public static final int groups_tab_layout = 2131428147;
        public static final int highlightView = 2131428153;
        /**
         * Snake-case and camel-case names sit side by side in this class. Each name must be used
         * exactly as written, since Java matches field names character for character.
         */
        public static final int history_button = 2131428154;
        public static final int horizontalScrollView = 2131428159;
        public static final int ibanBankNameTextView = 2131428162;
        public static final int ibanBanksRecyclerView = 2131428163;
        public static final int ibanCountryCodeTextView = 2131428164;
        public static final int ibanEditText = 2131428165;
        public static final int ibanHintTextView = 2131428166;
        public static final int iconImageView = 2131428168;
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
        public static final int increaseAmountButton = 2131428191;
        public static final int infoTextView = 2131428194;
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
        /**
         * This snake-case name gets its own value like any other field; it is not an alias of
         * isAllDaySwitch (2131428211).
         */
        public static final int is_all_day_and_recurring_text_view = 2131428213;
        public static final int itemsRecyclerView = 2131428217;
        /**
         * The ten digit keys take consecutive values. key0 is 2131428220 and keyN is 2131428220 +
         * N for N from 0 to 9, so key7 is 2131428220 + 7 = 2131428227. Code that derives a key
         * from a digit this way depends on that run staying unbroken.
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
         * keyRemove and keySeparator follow the digits directly, at key0 + 10 = 2131428230 and
         * key0 + 11 = 2131428231. A digit computed as value - key0 therefore yields 10 or 11 for
         * these two, which lies outside 0 to 9.
         */
        public static final int keyRemove = 2131428230;
        public static final int keySeparator = 2131428231;
        public static final int keyTextView = 2131428232;
        public static final int lastImageOverlayView = 2131428234;
        public static final int leaveGroupButton = 2131428236;
        public static final int leftArrowImageView = 2131428238;
        public static final int leftDividerView = 2131428239;
        public static final int likeButton = 2131428243;
        public static final int likeButtonImageView = 2131428244;
        public static final int likeImageView = 2131428245;
        /**
         * The eight likeSelector fields run from 2131428246 to 2131428253 without a break. The
         * container likeSelectorView comes right after them at 2131428254.
         */
        public static final int likeSelectorChai = 2131428246;
        public static final int likeSelectorFaith = 2131428247;
        public static final int likeSelectorFlower = 2131428248;
        public static final int likeSelectorHope = 2131428249;
        public static final int likeSelectorLove = 2131428250;
        public static final int likeSelectorPraise = 2131428251;
        public static final int likeSelectorPray = 2131428252;
        public static final int likeSelectorThumbsUp = 2131428253;
        public static final int likeSelectorView = 2131428254;
        /**
         * like_selector_view (2131428255) is one more than likeSelectorView (2131428254). The two
         * are easy to confuse, but they are different values.
         */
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
        public static final int mailButton = 2131428274;
        public static final int maybeButton = 2131428302;
        public static final int maybeContainer = 2131428303;
        public static final int maybeImageButton = 2131428304;
        public static final int maybeTextView = 2131428305;
        public static final int memberOfTitleTextView = 2131428338;
        public static final int messageBackgroundView = 2131428340;
        public static final int messageContainer = 2131428341;
        public static final int messageInGroupTextView = 2131428342;
        public static final int messageTextField = 2131428343;
        public static final int messageTextView = 2131428344;
        public static final int mondayButton = 2131428347;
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
        public static final int monthTextView = 2131428368;
        public static final int monthlyContainer = 2131428375;
        public static final int monthlyTextView = 2131428376;
        /**
         * montlyButton is a separate field from monthlyContainer (2131428375) and monthlyTextView
         * (2131428376). Its value 2131428377 sorts after them under its own spelling.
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
        /**
         * none is an ordinary nonzero value like every other field here. Code that needs a "no id"
         * case cannot use this field to stand for absence, because it equals no default int value.
         */
        public static final int none = 2131428448;
        public static final int normalGroupItemBadgeView = 2131428450;
        public static final int normalGroupTabImageView = 2131428451;
        public static final int normalGroupTabImageViewContainer = 2131428452;
        public static final int normalGroupTabImageViewPlaceHolder = 2131428453;
        public static final int normalGroupTabIndicatorView = 2131428454;
        public static final int normalGroupTabTextView = 2131428455;
        public static final int notificationCenterActivityIndicator = 2131428457;
        public static final int notificationCenterButton = 2131428458;
        public static final int notificationCenterRecyclerView = 2131428459;
        public static final int notificationCenterSettingsMenuItem = 2131428460;
        public static final int notificationCenterSwipeToRefreshLayout = 2131428461;
        public static final int notificationSettingsActivityIndicator = 2131428462;
        /**
         * This is the largest value in the class, at 2131428463. Every field is positive and lies
         * about sixteen million below Integer.MAX_VALUE (2147483647), so none of them is negative
         * and none overflows when stored in an int.
         */
        public static final int notificationSettingsItem = 2131428463;
    }
}
