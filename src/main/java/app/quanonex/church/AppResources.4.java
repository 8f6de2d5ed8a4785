package app.quanonex.church;

/**
 * Only holds nested constant classes and has no instance state. Being final, it cannot be
 * subclassed to add more.
 */
public final class AppResources {

    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant. javac
     * copies the number into every class that reads it rather than loading this field at run time.
     * After a value changes, every class that uses it must be recompiled, or it keeps the old
     * number. Being constants, these fields can also serve as case labels in a switch, and two
     * names with the same value in one switch would not compile.
     */
    public final static class id {
        /**
         * Names are kept in ASCII order, and the values rise with that order. In ASCII an
         * uppercase letter sorts before an underscore, and both sort before lowercase. A new name
         * belongs at its sorted position, with a value between its neighbours. No value may
         * repeat, since code that compares ids by value could not tell two names with the same
         * value apart.
         */
        public static final int notificationSettingsRecyclerView = 2131428464;

        public static final int notificationSettingsSectionTextView = 2131428465;

        public static final int notificationSettingsSwipeToRefreshLayout = 2131428466;

        public static final int notificationTimeSpanRowTextView = 2131428467;

        /**
         * Values skip numbers between neighbours: from 2131428467 above to 2131428472 here is a
         * step of five, not one. Never work out one id from another by adding an offset; always
         * refer to each by its name.
         */
        public static final int numberOfRemainingImagesOrVideos = 2131428472;

        public static final int numberOfUsersTextView = 2131428473;

        public static final int numericKeyboard = 2131428474;

        public static final int occurrencesTextView = 2131428475;

        public static final int onlyThisEventRadioButton = 2131428480;

        public static final int openGroupSetting = 2131428481;

        public static final int passwordHintTextView = 2131428506;

        public static final int passwordTextField = 2131428507;

        public static final int pasteMenuItem = 2131428509;

        public static final int paymentMethodNameTextView = 2131428512;

        public static final int paymentMethodRecyclerView = 2131428513;

        /**
         * paymentMethodsRecyclerView (2131428514) and paymentMethodRecyclerView (2131428513)
         * differ only by one letter but are separate ids. Picking the wrong one points code at a
         * different element. The same applies to pdfsRecyclerView and pdfRecyclerView.
         */
        public static final int paymentMethodsRecyclerView = 2131428514;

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

        public static final int pinConfirmationConfirmationButton = 2131428533;

        public static final int pinConfirmationImageView = 2131428534;

        public static final int pinConfirmationTitleTextView = 2131428535;

        public static final int pinDescriptionTextView = 2131428536;

        public static final int pinField = 2131428537;

        public static final int pinImageView = 2131428538;

        public static final int pinNestedScrollView = 2131428539;

        public static final int pinNumericKeyboard = 2131428540;

        public static final int pinTitleTextView = 2131428541;

        public static final int placeholderImageView = 2131428556;

        public static final int playImageView = 2131428575;

        public static final int postConceptActivityIndicator = 2131428578;

        /**
         * Separate from postConceptActivityIndicator just above (2131428579 against 2131428578),
         * not another name for it.
         */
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

        public static final int postLikesSheetCardView = 2131428606;

        public static final int postLikesSheetRecyclerView = 2131428607;

        public static final int postMessageTextView = 2131428608;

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
         * Sorts after postsRecyclerView because 'w' comes after 's', so underscore names are not
         * grouped at the end.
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

        /**
         * Sorts after recurringTextView because '_' (95) is above 'T' (84) in ASCII. That is why
         * this snake_case name sits in the middle of the camelCase ones.
         */
        public static final int recurring_donation_button = 2131428651;

        public static final int recyclerView = 2131428652;

        /**
         * recycler_view is a separate constant from recyclerView above, 2131428653 against
         * 2131428652, not an alias. Mixing the two spellings points code at a different element.
         * The same holds for share_button and shareButton, status_bar_view and statusBarView,
         * subtitle_text_view and subtitleTextView, swipe_to_refresh_posts_layout and
         * swipeToRefreshPostsLayout, tab_layout and tabLayout, title_text_view and titleTextView,
         * and titles_container and titlesContainer.
         */
        public static final int recycler_view = 2131428653;

        public static final int remainingSpaceView = 2131428654;

        public static final int repeatFrequencyButton = 2131428655;

        public static final int repeatIntervalButton = 2131428656;

        public static final int repeatNewPasswordTextField = 2131428657;

        public static final int repeatPasswordTextField = 2131428658;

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
         * Not the same id as shareButton: 2131428818 here against 2131428800 there.
         */
        public static final int share_button = 2131428818;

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

        public static final int single_donation_button = 2131428855;

        public static final int sizeTextView = 2131428856;

        public static final int skipButton = 2131428857;

        public static final int sliderView = 2131428861;

        public static final int smsTextView = 2131428862;

        public static final int smsTopDividerView = 2131428863;

        public static final int sms_method_container = 2131428864;

        public static final int snackBarAnchorView = 2131428865;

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

        public static final int statusBarView = 2131428904;

        /**
         * Distinct from statusBarView just above: 2131428906 against 2131428904.
         */
        public static final int status_bar_view = 2131428906;

        public static final int step1Container = 2131428907;

        public static final int step1Description = 2131428908;

        public static final int step1TextView = 2131428909;

        public static final int step2Container = 2131428910;

        public static final int step2TextView = 2131428911;

        public static final int step3Container = 2131428912;

        public static final int step3TextView = 2131428913;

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

        /**
         * Distinct from subtitleTextView just above: 2131428931 against 2131428930.
         */
        public static final int subtitle_text_view = 2131428931;

        public static final int sundayButton = 2131428932;

        public static final int swipeRefreshLayout = 2131428935;

        public static final int swipeToRefreshCharitiesLayout = 2131428936;

        public static final int swipeToRefreshEventsLayout = 2131428937;

        public static final int swipeToRefreshPostsLayout = 2131428938;

        /**
         * Distinct from swipeToRefreshPostsLayout just above: 2131428939 against 2131428938.
         */
        public static final int swipe_to_refresh_posts_layout = 2131428939;

        public static final int tabLayout = 2131428940;

        /**
         * Distinct from tabLayout two entries above: 2131428942 against 2131428940.
         */
        public static final int tab_layout = 2131428942;

        public static final int tagUserSelectorView = 2131428943;

        public static final int taggedUserNotAMemberView = 2131428957;

        public static final int takePictureButton = 2131428958;

        public static final int termsAndConditionsItem = 2131428959;

        public static final int textContainer = 2131428963;

        public static final int textInputLayout = 2131428965;

        public static final int textView = 2131428970;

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

        public static final int titleTextView = 2131428997;

        /**
         * Distinct from titleTextView: 2131428999 against 2131428997.
         */
        public static final int title_text_view = 2131428999;

        public static final int titlesContainer = 2131429000;

        /**
         * Distinct from titlesContainer just above: 2131429001 against 2131429000.
         */
        public static final int titles_container = 2131429001;

        public static final int toTextView = 2131429002;

        public static final int toggleGroupAdminMenuItem = 2131429004;

        public static final int toolbar = 2131429005;

        public static final int toolbarContainer = 2131429006;

        public static final int topCardView = 2131429008;

        public static final int topContainer = 2131429009;

        public static final int topDivider = 2131429010;

        public static final int topDividerView = 2131429011;

        public static final int topUpBalanceAndGiveButton = 2131429013;

        public static final int topUpBalanceAndGiveCheckBoxImageView = 2131429014;

        public static final int topUpBalanceAndGiveContainer = 2131429015;

        public static final int topUpBalanceAndGiveDescriptionTextView = 2131429016;

        public static final int topUpBalanceAndGiveRecommendedTextView = 2131429017;

        public static final int topUpBalanceAndGiveTextView = 2131429018;

        public static final int transactionCostsTextView = 2131429020;

        public static final int tuesdayButton = 2131429032;

        public static final int twoStepsVerificationEnabledCloseButton = 2131429033;

        public static final int twoStepsVerificationEnabledImageView = 2131429034;

        public static final int twoStepsVerificationEnabledTitleTextView = 2131429035;

        public static final int twoStepsVerificationSettingsInfoTextView = 2131429036;

        public static final int twoStepsVerificationSettingsItem = 2131429037;

        /**
         * Highest value in this class, 2131429038, which is still below Integer.MAX_VALUE
         * (2147483647). Every value here is positive, so code that uses 0 or a negative int to
         * mean "no id" cannot clash with any of these names.
         */
        public static final int twoStepsVerificationSettingsTitleTextView = 2131429038;
    }

}
