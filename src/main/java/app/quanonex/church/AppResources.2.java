package app.quanonex.church;

// Resource identifier holder of the app: font and view id constants.
public final class AppResources {
    /**
     * Font resource constants. Each is a static final int with a constant initializer, so the
     * compiler copies the value into every class that reads it. Changing a number here does not
     * reach already compiled callers until they are rebuilt too.
     */
    public static final class font {
        /**
         * The three font values run without a gap, 0x7f09000c to 0x7f09000e. None of them equals
         * any value in the id class, so a font constant can be told apart from a view id by value
         * alone.
         */
        public static final int lato_bold=0x7f09000c;
        public static final int lato_regular=0x7f09000d;
        public static final int lato_semibold=0x7f09000e;

        /**
         * The private constructor means font can only be used for its static fields and is never
         * instantiated.
         */
        private font() {}
    }
    /**
     * View id constants, listed in alphabetical order by name. The values rise along with that
     * order but are not contiguous. Code must not find a neighbouring id by adding or subtracting
     * from one of these; it should always name the constant.
     */
    public static final class id {
        /**
         * The first gap appears right after this group. absentTextView is 0x7f0b0012 and
         * accessActivityIndicator is 0x7f0b0014, so 0x7f0b0013 belongs to no name in this class.
         */
        public static final int absentButton=0x7f0b000f;
        public static final int absentContainer=0x7f0b0010;
        public static final int absentImageButton=0x7f0b0011;
        public static final int absentTextView=0x7f0b0012;
        public static final int accessActivityIndicator=0x7f0b0014;
        public static final int accessButton=0x7f0b0015;
        public static final int accessButtonContainer=0x7f0b0016;
        /**
         * activityIndicator (0x7f0b004e) and activity_indicator (0x7f0b0051) are separate ids with
         * different values. A view tagged with one is not found by looking up the other, so the
         * two names must not be merged or swapped.
         */
        public static final int activityIndicator=0x7f0b004e;
        public static final int activityIndicatorMenuItem=0x7f0b004f;
        /**
         * Underscore names sort after every camelCase name that shares their leading letters.
         * activityIndicatorMenuItem (0x7f0b004f) therefore comes before activity_indicator
         * (0x7f0b0051).
         */
        public static final int activity_indicator=0x7f0b0051;
        public static final int addPdfContainer=0x7f0b0053;
        public static final int afterTextView=0x7f0b0056;
        public static final int allDayTextView=0x7f0b005a;
        public static final int allEventsRadioButton=0x7f0b005b;
        public static final int amountTextField=0x7f0b005e;
        public static final int an_app_via=0x7f0b005f;
        /**
         * appBarLayout (0x7f0b0065) and app_bar_layout (0x7f0b006f) are also distinct values. The
         * same holds for createGroupCard and create_group_card_view, and for bottomSheetContainer
         * and bottom_sheet.
         */
        public static final int appBarLayout=0x7f0b0065;
        public static final int appBarScrollContainer=0x7f0b0066;
        public static final int appUpdateBrandingQuanoNexView=0x7f0b0067;
        public static final int appUpdateCloseButton=0x7f0b0068;
        public static final int appUpdateContainer=0x7f0b0069;
        public static final int appUpdateContinueButton=0x7f0b006a;
        public static final int appUpdateImageContainer=0x7f0b006b;
        public static final int appUpdateMessageTextView=0x7f0b006c;
        public static final int appUpdateScrollView=0x7f0b006d;
        public static final int appUpdateTitleTextView=0x7f0b006e;
        public static final int app_bar_layout=0x7f0b006f;
        public static final int approveButton=0x7f0b0070;
        public static final int approvedUserListPageRecyclerView=0x7f0b0071;
        public static final int approvedUserListPageSwipeToRefreshLayout=0x7f0b0072;
        public static final int approvedUsersActivityIndicator=0x7f0b0073;
        public static final int approvedUsersRecyclerView=0x7f0b0074;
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
        public static final int backButton=0x7f0b009f;
        public static final int backButtonWhiteCircleView=0x7f0b00a0;
        public static final int badgeImageView=0x7f0b00a1;
        public static final int badgeTextView=0x7f0b00a2;
        public static final int badgeView=0x7f0b00a3;
        public static final int balanceCardView=0x7f0b00a4;
        public static final int balanceContainer=0x7f0b00a5;
        /**
         * Short, generic names such as basic, button, container, content and copy each stand for
         * exactly one value. When used as view ids, several screens may share that value. A lookup
         * then returns whichever matching view the searched view tree holds, so the caller has to
         * search the right container.
         */
        public static final int basic=0x7f0b00a8;
        public static final int better_link_movement_method_highlight_background_span=0x7f0b00ad;
        public static final int blockingActivityIndicator=0x7f0b00b0;
        public static final int bottomDividerView=0x7f0b00b2;
        public static final int bottomNavigationView=0x7f0b00b3;
        public static final int bottomSheetContainer=0x7f0b00b4;
        public static final int bottomToolbar=0x7f0b00b5;
        public static final int bottomToolbarDivider=0x7f0b00b6;
        public static final int bottom_sheet=0x7f0b00b7;
        public static final int bottom_sheet_top_view=0x7f0b00b8;
        public static final int brandingQuanoNexTextView=0x7f0b00bd;
        public static final int brandingQuanoNexView=0x7f0b00be;
        /**
         * button is a different id from buttonWithImageView, buttonsContainer and the many
         * specific *Button ids. Only views tagged with exactly this value match it.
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
        public static final int commentEditText=0x7f0b010a;
        public static final int commentEditTextContainer=0x7f0b010b;
        public static final int commentMenuSheet=0x7f0b010c;
        public static final int commentRow=0x7f0b010d;
        public static final int confirmAccountInfoTextView=0x7f0b0110;
        public static final int confirmAccountNothingReceivedTextView=0x7f0b0111;
        public static final int confirmAccountOpenMyInboxButton=0x7f0b0112;
        public static final int confirmAccountProgressBar=0x7f0b0113;
        public static final int confirmAccountWrongEmailTextView=0x7f0b0114;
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
         * container (0x7f0b0129) and containerView (0x7f0b012a) are adjacent values but separate
         * ids. Mixing them up finds a different view, or none.
         */
        public static final int container=0x7f0b0129;
        public static final int containerView=0x7f0b012a;
        public static final int content=0x7f0b012b;
        public static final int contentContainer=0x7f0b012c;
        public static final int contentCoordinator=0x7f0b012d;
        public static final int contentView=0x7f0b012f;
        public static final int continueActivityIndicator=0x7f0b0131;
        public static final int continueButton=0x7f0b0132;
        /**
         * copy (0x7f0b0135), copyCommentMenuItem (0x7f0b0136) and copyItem (0x7f0b0137) are three
         * separate ids even though they sit next to each other.
         */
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
         * These four underscore names keep their own values, 0x7f0b0166 to 0x7f0b0169. They are
         * not aliases of createGroupCard (0x7f0b0145) or createPostButton (0x7f0b0160).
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
        public static final int divider=0x7f0b01c1;
        public static final int dividerTextView=0x7f0b01c2;
        public static final int dividerView=0x7f0b01c3;
        /**
         * Numbered names are separate ids. dividerView1 is 0x7f0b01c4, dividerView2 is 0x7f0b01c5
         * and plain dividerView is 0x7f0b01c3. A view given one of them is not reached through the
         * others.
         */
        public static final int dividerView1=0x7f0b01c4;
        public static final int dividerView2=0x7f0b01c5;
        public static final int dividerViewAt=0x7f0b01c6;
        public static final int dividerViewGivingAction=0x7f0b01c7;
        public static final int dividerViewMedia=0x7f0b01c8;
        public static final int dividerViewPdf=0x7f0b01c9;
        public static final int dividerViewTakePicture=0x7f0b01ca;
        /**
         * donate_button sorts among the "do" names by its spelling, not by the screen it belongs
         * to. Its value 0x7f0b01cb stays between dividerViewTakePicture and
         * donationAmountTextView.
         */
        public static final int donate_button=0x7f0b01cb;
        public static final int donationAmountTextView=0x7f0b01cc;
        public static final int doneButton=0x7f0b01cd;
        public static final int doneMenuItem=0x7f0b01ce;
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
        /**
         * edit_fundraiser_button (0x7f0b01fa) sorts after editText (0x7f0b01f9), because
         * underscore names come after camelCase names with the same leading letters.
         */
        public static final int edit_fundraiser_button=0x7f0b01fa;
        public static final int editedAtTextView=0x7f0b01fd;
        public static final int editedOnEllipseView=0x7f0b01fe;
        public static final int editedOnTextView=0x7f0b01ff;
        public static final int emailAddressTextView=0x7f0b0201;
        public static final int emailAttentionTextView=0x7f0b0202;
        public static final int emailHintTextView=0x7f0b0203;
        public static final int emailTextField=0x7f0b0204;
        public static final int enablePushPermissionContainerView=0x7f0b0206;
        public static final int enablePushPermissionDescriptionTextView=0x7f0b0207;
        /**
         * Digit position is part of each name. enablePushPermissionDivider1View and
         * enablePushPermissionStep1ImageView are spelled differently from dividerView1. Copying
         * one naming pattern when referring to another gives a name that does not exist here.
         */
        public static final int enablePushPermissionDivider1View=0x7f0b0208;
        public static final int enablePushPermissionDivider2View=0x7f0b0209;
        public static final int enablePushPermissionStep1ImageView=0x7f0b020a;
        public static final int enablePushPermissionStep1TextView=0x7f0b020b;
        public static final int enablePushPermissionStep2ImageView=0x7f0b020c;
        public static final int enablePushPermissionStep2TextView=0x7f0b020d;
        public static final int enablePushPermissionStep3ImageView=0x7f0b020e;
        public static final int enablePushPermissionStep3TextView=0x7f0b020f;
        public static final int enablePushPermissionTitleTextView=0x7f0b0210;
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
         * The ends* ids close the list. endsNeverRadioButton at 0x7f0b0223 is the highest value in
         * the class, so any id added later in alphabetical order would take a value above it.
         */
        public static final int endsAfterContainer=0x7f0b021e;
        public static final int endsAfterCountButton=0x7f0b021f;
        public static final int endsAfterRadioButton=0x7f0b0220;
        public static final int endsContainer=0x7f0b0221;
        public static final int endsNeverContainer=0x7f0b0222;
        public static final int endsNeverRadioButton=0x7f0b0223;
    }
}
