/*
 * Builds the app's object graph once and then creates controllers on request. Property
 * initializers run top to bottom: first the HTTP api clients built from the church's base URL,
 * then repositories over those clients and the encrypted preferences, then shared helpers. The
 * init block links the repositories to one another as observers and registers the coordinator on
 * the default EventBus. After that, work arrives only as bus events. A caller posts a
 * RegisterControllerPreparationHandlerRequest with a view token and handler, then a
 * ViewCreatedEvent or ServiceCreatedEvent with the same token, and gets back a controller built
 * from the shared repositories.
 */
package app.quanonex.church

import android.content.SharedPreferences
import android.content.res.Resources

import app.quanonex.church.api.UGCReportApi
import app.quanonex.church.api.appinfo.AppInfoApiImpl
import app.quanonex.church.api.comment.HttpCommentApi
import app.quanonex.church.api.devicetoken.DeviceTokenApiImpl
import app.quanonex.church.api.event.HttpEventApi
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.api.giving.HttpGivingApi
import app.quanonex.church.api.giving.paymentMethods.HttpPaymentMethodsApi
import app.quanonex.church.api.giving.transactions.HttpTransactionsApi
import app.quanonex.church.api.group.HttpGroupsApi
import app.quanonex.church.api.notification.NotificationsApiImpl
import app.quanonex.church.api.notificationsettings.NotificationSettingsApiImpl
import app.quanonex.church.api.post.HttpPostApi
import app.quanonex.church.api.search.HttpSearchApi
import app.quanonex.church.api.session.SessionApiImpl
import app.quanonex.church.api.user.HttpUserApi
import app.quanonex.church.appupdate.AppUpdateController
import app.quanonex.church.appupdate.AppUpdateView
import app.quanonex.church.choosemedia.ChooseMediaController
import app.quanonex.church.choosemedia.ChooseMediaView
import app.quanonex.church.cropphoto.CropPhotoController
import app.quanonex.church.cropphoto.CropPhotoView
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deviceid.DeviceIdRepository
import app.quanonex.church.discover.DiscoverController
import app.quanonex.church.discover.DiscoverView
import app.quanonex.church.feed.FeedApi
import app.quanonex.church.feed.FeedRepository
import app.quanonex.church.feed.detail.FeedDetailController
import app.quanonex.church.feed.detail.FeedDetailView
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryController
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryView
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserController
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserView
import app.quanonex.church.fundraiser.name.FundraiserNameController
import app.quanonex.church.fundraiser.name.FundraiserNameView
import app.quanonex.church.group.GroupModel
import app.quanonex.church.group.accessrequests.GroupAccessRequestsController
import app.quanonex.church.group.accessrequests.GroupAccessRequestsView
import app.quanonex.church.group.addgroupmember.AddGroupMemberController
import app.quanonex.church.group.addgroupmember.AddGroupMemberView
import app.quanonex.church.group.detail.GroupDetailController
import app.quanonex.church.group.detail.GroupDetailView
import app.quanonex.church.group.edit.CreateOrEditGroupController
import app.quanonex.church.group.edit.CreateOrEditGroupView
import app.quanonex.church.group.edit.confirmstart.ConfirmStartGroupController
import app.quanonex.church.group.edit.confirmstart.ConfirmStartGroupView
import app.quanonex.church.group.memberlist.GroupMemberListController
import app.quanonex.church.group.memberlist.GroupMemberListView
import app.quanonex.church.linkpreview.HttpLinkPreviewApi
import app.quanonex.church.linkpreview.LinkPreviewRepository
import app.quanonex.church.main.MainController
import app.quanonex.church.main.MainView
import app.quanonex.church.main.calendar.CalendarController
import app.quanonex.church.main.calendar.CalendarView
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventController
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventView
import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity
import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelController
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.StandardRecurrenceActivity
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.StandardRecurrenceController
import app.quanonex.church.main.calendar.detail.EventDetailController
import app.quanonex.church.main.calendar.detail.EventDetailView
import app.quanonex.church.main.giving.GivingController
import app.quanonex.church.main.giving.GivingView
import app.quanonex.church.main.giving.charity.amount.CharityAmountController
import app.quanonex.church.main.giving.charity.amount.CharityAmountView
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityController
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityView
import app.quanonex.church.main.giving.charity.detail.CharityDetailController
import app.quanonex.church.main.giving.charity.detail.CharityDetailView
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanView
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewController
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountController
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountView
import app.quanonex.church.main.giving.history.GivingHistoryController
import app.quanonex.church.main.giving.history.GivingHistoryView
import app.quanonex.church.main.giving.history.taxoverview.GivingTaxOverview
import app.quanonex.church.main.giving.history.taxoverview.GivingTaxOverviewController
import app.quanonex.church.main.giving.information.GivingInformationController
import app.quanonex.church.main.giving.information.GivingInformationView
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferController
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferView
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodController
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodView
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.main.giving.pin.PinView
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationController
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationView
import app.quanonex.church.main.giving.pin.forgot.ForgotPinController
import app.quanonex.church.main.giving.pin.forgot.ForgotPinView
import app.quanonex.church.main.giving.pin.repeat.RepeatPinController
import app.quanonex.church.main.giving.pin.repeat.RepeatPinView
import app.quanonex.church.main.giving.selectaction.SelectGivingActionController
import app.quanonex.church.main.giving.selectaction.SelectGivingActionView
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountController
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountView
import app.quanonex.church.main.giving.transaction.start.StartTransactionController
import app.quanonex.church.main.giving.transaction.start.StartTransactionView
import app.quanonex.church.main.mychurch.MyChurchController
import app.quanonex.church.main.mychurch.MyChurchView
import app.quanonex.church.model.Church
import app.quanonex.church.model.baseUrl
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.PasswordValidator
import app.quanonex.church.myaccount.MyAccountController
import app.quanonex.church.myaccount.MyAccountView
import app.quanonex.church.myaccount.changepassword.ChangePasswordController
import app.quanonex.church.myaccount.changepassword.ChangePasswordView
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountController
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountView
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionController
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionView
import app.quanonex.church.notifications.center.NotificationCenterController
import app.quanonex.church.notifications.center.NotificationCenterView
import app.quanonex.church.notifications.push.PushNotificationController
import app.quanonex.church.notifications.push.PushNotificationService
import app.quanonex.church.notifications.settings.NotificationSettingsController
import app.quanonex.church.notifications.settings.NotificationSettingsView
import app.quanonex.church.post.creatoredit.CreateOrEditPostController
import app.quanonex.church.post.creatoredit.CreateOrEditPostView
import app.quanonex.church.post.detail.PostDetailController
import app.quanonex.church.post.detail.PostDetailView
import app.quanonex.church.promote.PromoteController
import app.quanonex.church.promote.PromoteView
import app.quanonex.church.reportugc.ReportUGCController
import app.quanonex.church.reportugc.ReportUGCView
import app.quanonex.church.repository.AlbumRepository
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.CommentRepository
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.FileRepository
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.PaymentMethodRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.PostRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.TransactionRepository
import app.quanonex.church.repository.UGCReportRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.search.SearchController
import app.quanonex.church.search.SearchRepository
import app.quanonex.church.search.SearchResultsHighlighter
import app.quanonex.church.search.SearchView
import app.quanonex.church.settings.SettingsController
import app.quanonex.church.settings.SettingsView
import app.quanonex.church.settings.information.InformationController
import app.quanonex.church.settings.information.InformationView
import app.quanonex.church.settings.payment.GivingSettingsController
import app.quanonex.church.settings.payment.GivingSettingsView
import app.quanonex.church.share.ShareController
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.share.ShareView
import app.quanonex.church.signin.choosepassword.ChoosePasswordController
import app.quanonex.church.signin.choosepassword.ChoosePasswordView
import app.quanonex.church.signin.confirmaccount.ConfirmAccountController
import app.quanonex.church.signin.confirmaccount.ConfirmAccountView
import app.quanonex.church.signin.createprofile.CreateProfileController
import app.quanonex.church.signin.createprofile.CreateProfileView
import app.quanonex.church.signin.enteremail.EnterEmailController
import app.quanonex.church.signin.enteremail.EnterEmailView
import app.quanonex.church.signin.enterpassword.EnterPasswordController
import app.quanonex.church.signin.enterpassword.EnterPasswordView
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailController
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailView
import app.quanonex.church.statistics.HttpStatisticsApi
import app.quanonex.church.statistics.StatisticsRepository
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationView
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationController
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationView
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledController
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledView
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsController
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsView
import app.quanonex.church.user.detail.UserDetailController
import app.quanonex.church.user.detail.UserDetailView
import app.quanonex.church.user.editprofile.EditProfileController
import app.quanonex.church.user.editprofile.EditProfileView
import app.quanonex.church.user.list.UserListController
import app.quanonex.church.user.list.UserListView
import app.quanonex.church.user.profile.UserProfileController
import app.quanonex.church.user.profile.UserProfileView
import app.quanonex.church.user.unapprovedusers.UnapprovedUsersController
import app.quanonex.church.user.unapprovedusers.UnapprovedUsersView
import app.quanonex.church.webview.WebView
import app.quanonex.church.webview.WebViewController
import app.quanonex.church.welcome.WelcomeController
import app.quanonex.church.welcome.WelcomeView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.messaging.FirebaseMessaging

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

/**
 * MVC module for the app.
 *
 * Creates the apis and repositories of the app and, when a view or service is created,
 * the controller that belongs to it.
 */
class MvcCoordinator @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor(
    glide: Glide,
    glideRequestManager: RequestManager,
    encryptedPreferences: SharedPreferences,
    private val albumRepository: AlbumRepository,
    private val church: Church,
    private val installedAppInfo: InstalledAppInfo,
    private val resources: Resources,
    applicationId: String
) {
    /**
     * One instance is shared by every controller that needs password rules.
     * ChoosePasswordController and ChangePasswordController both get this same object from
     * onViewCreated, so any state it held would be seen by both screens.
     */
    private val passwordValidator = PasswordValidator()
    /**
     * Built once with the app resources and handed only to SearchController. Each search screen
     * reuses this instance rather than getting its own.
     */
    private val searchResultsHighlighter = SearchResultsHighlighter(resources)

    /**
     * Each api client below calls church.getBaseUrl() on its own, so each one gets the String
     * baseUrl held at construction time. Every client except fileApi takes the base URL first and
     * resources second.
     */
    private val appInfoApi = AppInfoApiImpl(church.getBaseUrl(), resources)
    /**
     * Consumed only by statisticsRepository, which also gets deviceIdRepository and the session.
     */
    private val statisticsApi = HttpStatisticsApi(church.getBaseUrl(), resources)
    /**
     * The session, user and device-token clients all go into SessionRepository, which combines
     * them with the preferences, Firebase messaging and the device id.
     */
    private val sessionApi = SessionApiImpl(church.getBaseUrl(), resources)
    /**
     * Used only inside SessionRepository; no controller or other repository receives it directly.
     */
    private val deviceTokenApi = DeviceTokenApiImpl(church.getBaseUrl(), resources)
    /**
     * Shared by SessionRepository and UserRepository, so both talk to the same client object.
     */
    private val userApi = HttpUserApi(church.getBaseUrl(), resources)
    /**
     * Shared by GroupRepository and UserDetailRepository; they are separate repositories over one
     * client.
     */
    private val groupsApi = HttpGroupsApi(church.getBaseUrl(), resources)
    /**
     * Wrapped only by PostRepository.
     */
    private val postApi = HttpPostApi(church.getBaseUrl(), resources)
    /**
     * Wrapped only by CommentRepository, whose changes reach postRepository through the observer
     * link in init.
     */
    private val commentApi = HttpCommentApi(church.getBaseUrl(), resources)
    /**
     * The only api client here not built from the base URL. It takes the Glide instance and
     * request manager instead, and FileRepository is its only consumer. pdfRepository reaches it
     * indirectly through fileRepository.
     */
    private val fileApi = FileApiImpl(glide, glideRequestManager, resources)
    /**
     * Wrapped by GivingRepository together with the encrypted preferences and the session.
     */
    private val givingApi = HttpGivingApi(church.getBaseUrl(), resources)
    /**
     * Wrapped by PaymentMethodRepository together with the encrypted preferences.
     */
    private val paymentMethodsApi = HttpPaymentMethodsApi(church.getBaseUrl(), resources)
    /**
     * Wrapped by TransactionRepository together with the session.
     */
    private val transactionsApi = HttpTransactionsApi(church.getBaseUrl(), resources)
    /**
     * Wrapped by EventRepository, which sits between groupRepository and postRepository in the
     * observer chain set up in init.
     */
    private val eventApi = HttpEventApi(church.getBaseUrl(), resources)
    /**
     * Passed to NotificationRepository under the parameter name notificationsClientApi.
     */
    private val notificationApi = NotificationsApiImpl(church.getBaseUrl(), resources)
    /**
     * Wrapped only by UGCReportRepository.
     */
    private val ugcReportApi = UGCReportApi(church.getBaseUrl(), resources)
    /**
     * Wrapped by LinkPreviewRepository, which needs no session in its constructor but still
     * observes it.
     */
    private val linkPreviewApi = HttpLinkPreviewApi(church.getBaseUrl(), resources)
    /**
     * Wrapped by FeedRepository, which FeedDetailController reads.
     */
    private val feedApi = FeedApi(church.getBaseUrl(), resources)
    /**
     * Wrapped by SearchRepository, which SearchController reads alongside
     * searchResultsHighlighter.
     */
    private val searchApi = HttpSearchApi(church.getBaseUrl(), resources)

    /**
     * Backed by the encrypted preferences. This single instance goes to both SessionRepository and
     * StatisticsRepository, so both read the device id through the same object.
     */
    private val deviceIdRepository = DeviceIdRepository(encryptedPreferences)
    /**
     * Combines installedAppInfo with the server's app info and the preferences.
     * AppUpdateController and MainController read it, and init registers it as a session observer.
     */
    private val appInfoRepository = AppInfoRepository(
        installedAppInfo,
        appInfoApi,
        encryptedPreferences
    )

    /**
     * The hub of the graph. Most repositories take it in their constructors, init registers 19
     * repositories as its observers, and every controller built in this file except
     * AppUpdateController receives it. FirebaseMessaging.getInstance() needs the default Firebase
     * app to be initialized before this coordinator is constructed, otherwise it throws.
     */
    private val sessionRepository = SessionRepository(
        sessionApi = sessionApi,
        userApi = userApi,
        deviceTokenApi = deviceTokenApi,
        encryptedPreferences = encryptedPreferences,
        firebaseMessaging = FirebaseMessaging.getInstance(),
        applicationId = applicationId,
        resources = resources,
        deviceIdRepository = deviceIdRepository
    )
    /**
     * Receives the session repository. Init registers groupRepository as its observer, so user
     * changes can reach groups.
     */
    private val userRepository = UserRepository(userApi, sessionRepository)

    // Gives the number of failed unread posts for a group id
    private val groupRepository = GroupRepository(
        groupsApi = groupsApi,
        resources = resources,
        church = church,
        sessionRepository = sessionRepository
    ) { groupId -> notificationRepository.getNumberOfFailedUnreadPosts(groupId) }
    /**
     * Uses the same groupsApi as groupRepository, but it is a separate object. GroupDetail,
     * GroupMemberList, UserList, UserDetail and PostDetail controllers get it; GroupModel does
     * not.
     */
    private val userDetailRepository = UserDetailRepository(groupsApi, sessionRepository)
    /**
     * No repository observes postRepository, but it observes the most sources: the session plus
     * group, event, comment, giving, notification and pdf repositories, all registered in init.
     */
    private val postRepository = PostRepository(postApi, sessionRepository)
    /**
     * Init registers postRepository as its observer, so comment changes reach posts.
     */
    private val commentRepository = CommentRepository(commentApi, sessionRepository)
    /**
     * pdfRepository is built on top of this same instance, so PDF access and other file access
     * share one repository and one Glide-backed client.
     */
    private val fileRepository = FileRepository(fileApi)
    /**
     * The preferences parameter here is named encryptedPreferences and the session parameter is
     * named session. Like many repositories, it receives the session both here and again as an
     * observer in init.
     */
    private val givingRepository = GivingRepository(
        givingApi = givingApi,
        encryptedPreferences = encryptedPreferences,
        session = sessionRepository
    )
    /**
     * Unlike most repositories, this one takes no session in its constructor, yet init still
     * registers it as a session observer.
     */
    private val paymentMethodRepository = PaymentMethodRepository(
        paymentMethodsApi,
        encryptedPreferences
    )
    /**
     * The field is named transactionsRepository, but controllers receive it under the parameter
     * name transactionRepository.
     */
    private val transactionsRepository = TransactionRepository(
        transactionsApi = transactionsApi,
        session = sessionRepository
    )
    /**
     * It observes groupRepository and is observed by postRepository, so a change can flow group to
     * event to post through the links in init.
     */
    private val eventRepository = EventRepository(eventApi, sessionRepository)
    /**
     * The notification settings client is created here, outside the api block above, and only
     * notificationSettingsRepository uses it.
     */
    private val notificationSettingsClient = NotificationSettingsApiImpl(
        church.getBaseUrl(),
        resources
    )
    /**
     * It persists through the encrypted preferences. EnterPassword, Main, GroupDetail,
     * AskOrEnablePushPermission and NotificationSettings controllers receive it.
     */
    private val notificationSettingsRepository = NotificationSettingsRepository(
        notificationSettingsApi = notificationSettingsClient,
        encryptedPreferences = encryptedPreferences,
        session = sessionRepository
    )
    /**
     * The lambda passed to groupRepository reads this property each time it is called, through the
     * coordinator rather than a copied value. It can only get a repository once this initializer
     * has run, so GroupRepository must not call it before construction reaches this line.
     */
    private val notificationRepository = NotificationRepository(
        notificationsClientApi = notificationApi,
        encryptedPreferences = encryptedPreferences,
        session = sessionRepository
    )
    /**
     * Takes no constructor arguments. It still observes the session and is passed to many
     * controllers, including Main, Share, Search, GroupDetail, PostDetail and the giving screens.
     */
    private val deepLinkRepository = DeepLinkRepository()
    /**
     * Used only by ReportUGCController.
     */
    private val ugcReportRepository = UGCReportRepository(
        ugcReportApi = ugcReportApi,
        session = sessionRepository
    )
    /**
     * Shared by CreateOrEditPostController and CreateOrEditFundraiserController.
     */
    private val linkPreviewRepository = LinkPreviewRepository(linkPreviewApi)
    /**
     * Shares deviceIdRepository with SessionRepository, so both use the same device id source.
     * MainController is its only controller consumer here.
     */
    private val statisticsRepository = StatisticsRepository(
        statisticsApi = statisticsApi,
        deviceIdRepository = deviceIdRepository,
        session = sessionRepository
    )
    /**
     * Used only by FeedDetailController.
     */
    private val feedRepository = FeedRepository(feedApi, sessionRepository)
    /**
     * Used only by SearchController.
     */
    private val searchRepository = SearchRepository(searchApi, sessionRepository)
    /**
     * Wraps fileRepository and is not a session observer itself. Init registers postRepository as
     * its observer, and Search, PostDetail, MyChurch, EventDetail and Giving controllers receive
     * it.
     */
    private val pdfRepository = PdfRepository(fileRepository)
    /**
     * Builds share links from the base URL read once here. Discover, GroupDetail, PostDetail,
     * MyChurch and EventDetail controllers receive it.
     */
    private val shareUrlBuilder = ShareUrlBuilder(church.getBaseUrl())

    // Handlers per view token; each one receives the controller created for its view or service.
    private val controllerPreparationHandlers = mutableMapOf<Any, (Any) -> Unit>()

    /**
     * Runs after every property initializer above, so each repository already exists when it is
     * linked here. In each addObserver call, the argument is registered on the receiver.
     */
    init {
        // The session repository gets 19 observers: every repository created above except
        // deviceIdRepository and pdfRepository.
        sessionRepository.addObserver(appInfoRepository)
        sessionRepository.addObserver(userRepository)
        sessionRepository.addObserver(fileRepository)
        sessionRepository.addObserver(groupRepository)
        sessionRepository.addObserver(userDetailRepository)
        sessionRepository.addObserver(postRepository)
        sessionRepository.addObserver(commentRepository)
        sessionRepository.addObserver(givingRepository)
        sessionRepository.addObserver(paymentMethodRepository)
        sessionRepository.addObserver(transactionsRepository)
        sessionRepository.addObserver(eventRepository)
        sessionRepository.addObserver(notificationRepository)
        sessionRepository.addObserver(notificationSettingsRepository)
        sessionRepository.addObserver(deepLinkRepository)
        sessionRepository.addObserver(ugcReportRepository)
        sessionRepository.addObserver(linkPreviewRepository)
        sessionRepository.addObserver(statisticsRepository)
        sessionRepository.addObserver(feedRepository)
        sessionRepository.addObserver(searchRepository)
        // These are the repository-to-repository links. groupRepository listens to users and
        // notifications, eventRepository listens to groups, and postRepository listens to groups,
        // events, comments, giving, notifications and pdfs.
        userRepository.addObserver(groupRepository)
        groupRepository.addObserver(postRepository)
        groupRepository.addObserver(eventRepository)
        eventRepository.addObserver(postRepository)
        commentRepository.addObserver(postRepository)
        givingRepository.addObserver(postRepository)
        // Together with the groupRepository lambda, this links groups and notifications both ways:
        // the lambda asks notificationRepository for counts, and this call registers
        // groupRepository as its observer.
        notificationRepository.addObserver(groupRepository)
        notificationRepository.addObserver(postRepository)
        pdfRepository.addObserver(postRepository)
        // Registered last so that no bus event reaches the @Subscribe methods before every field
        // and observer link exists. EventBus.register throws if the class has no @Subscribe
        // method; the three methods below meet that requirement.
        EventBus.getDefault().register(this)
    }

    /**
     * With the default thread mode, EventBus calls this on the thread that posts the request. A
     * second request with the same token replaces the first handler.
     */
    @Subscribe
    @Suppress("unused")
    fun onRegisterControllerPreparationHandlerRequested(
            request: RegisterControllerPreparationHandlerRequest) {
        // This request must be posted before the matching ViewCreatedEvent or ServiceCreatedEvent,
        // because those look the token up once and then remove it.
        controllerPreparationHandlers[request.viewToken] = request.preparationHandler
    }

    /**
     * Services get the same one-shot hand-off as views, but only PushNotificationService has a
     * controller here. Any other service yields null, and its handler is dropped without being
     * called.
     */
    @Subscribe
    @Suppress("unused")
    fun onServiceCreated(event: ServiceCreatedEvent) {
        // The handler is read and then removed before the controller is chosen. A token's handler
        // is therefore consumed even when no controller matches the service type.
        val handler = controllerPreparationHandlers[event.viewToken]
        controllerPreparationHandlers.remove(event.viewToken)

        // PushNotificationController is built even when no handler was registered for the token.
        // In that case this method does not pass it anywhere.
        val controller = when (event.service) {
            is PushNotificationService -> PushNotificationController(
                service = event.service,
                sessionRepository = sessionRepository,
                notificationRepository = notificationRepository,
                church = church
            )

            else -> null
        }

        // Both must be present. A null handler means nothing was registered for this token; a null
        // controller means the service type has no branch.
        if (controller != null && handler != null) {
            handler(controller)
        }
    }

    /**
     * Turns a newly created view into its controller. The view's runtime type picks exactly one
     * when branch, checked top to bottom, so a view implementing several of these types gets the
     * controller of the first match.
     */
    @Subscribe
    @Suppress("unused")
    fun onViewCreated(event: ViewCreatedEvent) {
        // As with services, the entry is removed right away, so a second ViewCreatedEvent with the
        // same token finds no handler and its controller is not delivered.
        val handler = controllerPreparationHandlers[event.viewToken]
        controllerPreparationHandlers.remove(event.viewToken)
        // A GroupModel is built only for the two group screens. Every other view skips this
        // allocation and leaves groupModel null.
        val groupModel = if (event.view is GroupDetailView || event.view is GroupMemberListView) {
            // A new model is made for each event, so two group screens opened one after another do
            // not share a model through this method. Each model is built from the shared session,
            // user and group repositories.
            GroupModel(sessionRepository, userRepository, groupRepository)
        } else null

        // Most branches pass event.view plus shared repositories. StandardRecurrenceActivity and
        // TalviVelActivity are matched by class rather than by a view type. The groupModel!! in
        // the GroupDetailView and GroupMemberListView branches holds because groupModel is
        // non-null for exactly those two types. For example, a GroupMemberListView posted with
        // token T gets a fresh GroupModel, then a GroupMemberListController built with it, which
        // goes to the handler stored for T.
        val controller = when (event.view) {
            is AppUpdateView -> AppUpdateController(
                view = event.view,
                appInfoRepository = appInfoRepository
            )

            is WelcomeView -> WelcomeController(
                view = event.view,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is EnterEmailView -> EnterEmailController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is EnterPasswordView -> EnterPasswordController(
                view = event.view,
                notificationSettingsRepository = notificationSettingsRepository,
                sessionRepository = sessionRepository
            )

            is ChoosePasswordView -> ChoosePasswordController(
                view = event.view,
                passwordValidator = passwordValidator,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is ForgotPasswordEmailView -> ForgotPasswordEmailController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is ConfirmAccountView -> ConfirmAccountController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is CreateProfileView -> CreateProfileController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is EditProfileView -> EditProfileController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is MainView -> MainController(
                view = event.view,
                church = church,
                appInfoRepository = appInfoRepository,
                userRepository = userRepository,
                groupRepository = groupRepository,
                givingRepository = givingRepository,
                notificationRepository = notificationRepository,
                notificationSettingsRepository = notificationSettingsRepository,
                deepLinkRepository = deepLinkRepository,
                statisticsRepository = statisticsRepository,
                sessionRepository = sessionRepository
            )

            is ShareView -> ShareController(
                view = event.view,
                groupRepository = groupRepository,
                eventRepository = eventRepository,
                deepLinkRepository = deepLinkRepository,
                sessionRepository = sessionRepository
            )

            is SearchView -> SearchController(
                view = event.view,
                resources = resources,
                church = church,
                groupRepository = groupRepository,
                searchRepository = searchRepository,
                deepLinkRepository = deepLinkRepository,
                pdfRepository = pdfRepository,
                searchResultsHighlighter = searchResultsHighlighter,
                sessionRepository = sessionRepository
            )

            is NotificationCenterView -> NotificationCenterController(
                view = event.view,
                userRepository = userRepository,
                groupRepository = groupRepository,
                notificationRepository = notificationRepository,
                sessionRepository = sessionRepository
            )

            is UnapprovedUsersView -> UnapprovedUsersController(
                view = event.view,
                userRepository = userRepository,
                church = church,
                sessionRepository = sessionRepository
            )

            is GroupAccessRequestsView -> GroupAccessRequestsController(
                view = event.view,
                groupRepository = groupRepository,
                sessionRepository = sessionRepository
            )

            is DiscoverView -> DiscoverController(
                view = event.view,
                church = church,
                shareUrlBuilder = shareUrlBuilder,
                groupRepository = groupRepository,
                sessionRepository = sessionRepository
            )

            is FeedDetailView -> FeedDetailController(
                view = event.view,
                feedRepository = feedRepository,
                sessionRepository = sessionRepository
            )

            is CreateOrEditGroupView -> CreateOrEditGroupController(
                view = event.view,
                groupRepository = groupRepository,
                sessionRepository = sessionRepository
            )

            is AddGroupMemberView -> AddGroupMemberController(
                view = event.view,
                userRepository = userRepository,
                groupRepository = groupRepository,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is GroupDetailView -> GroupDetailController(
                model = groupModel!!,
                view = event.view,
                shareUrlBuilder = shareUrlBuilder,
                groupRepository = groupRepository,
                userDetailRepository = userDetailRepository,
                notificationRepository = notificationRepository,
                notificationSettingsRepository = notificationSettingsRepository,
                resources = resources,
                deepLinkRepository = deepLinkRepository,
                sessionRepository = sessionRepository
            )

            is GroupMemberListView -> GroupMemberListController(
                model = groupModel!!,
                view = event.view,
                groupRepositorySubject = groupRepository,
                userDetailRepository = userDetailRepository,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is ConfirmStartGroupView -> ConfirmStartGroupController(
                view = event.view,
                userRepository = userRepository,
                groupRepository = groupRepository,
                sessionRepository = sessionRepository
            )

            is CreateOrEditPostView -> CreateOrEditPostController(
                view = event.view,
                church = church,
                groupRepository = groupRepository,
                postRepository = postRepository,
                userRepository = userRepository,
                linkPreviewRepository = linkPreviewRepository,
                resources = resources,
                sessionRepository = sessionRepository

            )

            is PostDetailView -> PostDetailController(
                view = event.view,
                church = church,
                shareUrlBuilder = shareUrlBuilder,
                groupRepository = groupRepository,
                postRepository = postRepository,
                eventRepository = eventRepository,
                commentRepository = commentRepository,
                notificationRepository = notificationRepository,
                deepLinkRepository = deepLinkRepository,
                userRepository = userRepository,
                userDetailRepository = userDetailRepository,
                pdfRepository = pdfRepository,
                sessionRepository = sessionRepository
            )

            is ReportUGCView -> ReportUGCController(
                view = event.view,
                ugcReportRepository = ugcReportRepository,
                sessionRepository = sessionRepository
            )

            is MyChurchView -> MyChurchController(
                view = event.view,
                church = church,
                shareUrlBuilder = shareUrlBuilder,
                groupRepository = groupRepository,
                postRepository = postRepository,
                eventRepository = eventRepository,
                notificationRepository = notificationRepository,
                deepLinkRepository = deepLinkRepository,
                pdfRepository = pdfRepository,
                sessionRepository = sessionRepository
            )

            is CalendarView -> CalendarController(
                view = event.view,
                groupRepository = groupRepository,
                eventRepository = eventRepository,
                notificationRepository = notificationRepository,
                sessionRepository = sessionRepository
            )

            is CreateOrEditEventView -> CreateOrEditEventController(
                view = event.view,
                groupRepository = groupRepository,
                eventRepository = eventRepository,
                sessionRepository = sessionRepository
            )

            is StandardRecurrenceActivity -> StandardRecurrenceController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is TalviVelActivity -> TalviVelController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is EventDetailView -> EventDetailController(
                view = event.view,
                groupRepository = groupRepository,
                eventRepository = eventRepository,
                pdfRepository = pdfRepository,
                deepLinkRepository = deepLinkRepository,
                notificationRepository = notificationRepository,
                shareUrlBuilder = shareUrlBuilder,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is GivingView -> GivingController(
                view = event.view,
                groupRepository = groupRepository,
                givingRepository = givingRepository,
                paymentMethodRepository = paymentMethodRepository,
                transactionRepository = transactionsRepository,
                deepLinkRepository = deepLinkRepository,
                pdfRepository = pdfRepository,
                church = church,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is GivingHistoryView -> GivingHistoryController(
                view = event.view,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is GivingTaxOverview -> GivingTaxOverviewController(
                view = event.view,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is StartTransactionView -> StartTransactionController(
                view = event.view,
                paymentMethodRepository = paymentMethodRepository,
                transactionRepository = transactionsRepository,
                sessionRepository = sessionRepository
            )

            is EnterTransactionAmountView -> EnterTransactionAmountController(
                view = event.view,
                transactionRepository = transactionsRepository,
                paymentMethodRepository = paymentMethodRepository,
                sessionRepository = sessionRepository
            )

            is GivingInformationView -> GivingInformationController(
                view = event.view,
                church = church,
                sessionRepository = sessionRepository
            )

            is SelectPaymentMethodView -> SelectPaymentMethodController(
                view = event.view,
                paymentMethodRepository = paymentMethodRepository,
                transactionRepository = transactionsRepository,
                sessionRepository = sessionRepository
            )

            is EnterDirectDebitAmountView -> EnterDirectDebitAmountController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is EnterIbanView -> EnterIbanViewController(
                view = event.view,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is MoneyTransferView -> MoneyTransferController(
                view = event.view,
                transactionRepository = transactionsRepository,
                givingRepository = givingRepository,
                deepLinkRepository = deepLinkRepository,
                sessionRepository = sessionRepository
            )

            is PinView -> PinController(
                view = event.view,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is RepeatPinView -> RepeatPinController(
                view = event.view,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is PinConfirmationView -> PinConfirmationController(
                view = event.view,
                deepLinkRepository = deepLinkRepository,
                sessionRepository = sessionRepository
            )

            is ForgotPinView -> ForgotPinController(
                view = event.view,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is CreateOrEditCharityView -> CreateOrEditCharityController(
                view = event.view,
                givingRepository = givingRepository,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is CharityDetailView -> CharityDetailController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is CharityAmountView -> CharityAmountController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is FundraiserNameView -> FundraiserNameController(
                view = event.view,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is CreateOrEditFundraiserView -> CreateOrEditFundraiserController(
                view = event.view,
                givingRepository = givingRepository,
                linkPreviewRepository = linkPreviewRepository,
                sessionRepository = sessionRepository
            )

            is UserListView -> UserListController(
                view = event.view,
                userRepository = userRepository,
                userDetailRepository = userDetailRepository,
                notificationRepository = notificationRepository,
                deepLinkRepository = deepLinkRepository,
                church = church,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is UserDetailView -> UserDetailController(
                view = event.view,
                userDetailRepository = userDetailRepository,
                userRepository = userRepository,
                groupRepository = groupRepository,
                church = church,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is UserProfileView -> UserProfileController(
                view = event.view,
                groupRepository = groupRepository,
                sessionRepository = sessionRepository
            )

            is SelectGivingActionView -> SelectGivingActionController(
                view = event.view,
                givingRepository = givingRepository,
                sessionRepository = sessionRepository
            )

            is ChooseMediaView -> ChooseMediaController(
                view = event.view,
                albumRepository = albumRepository,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is CropPhotoView -> CropPhotoController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is SettingsView -> SettingsController(
                view = event.view,
                church = church,
                sessionRepository = sessionRepository
            )

            is MyAccountView -> MyAccountController(
                view = event.view,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is ChangePasswordView -> ChangePasswordController(
                view = event.view,
                passwordValidator = passwordValidator,
                sessionRepository = sessionRepository
            )

            is TwoStepsVerificationSettingsView -> TwoStepsVerificationSettingsController(
                view = event.view,
                sessionRepository = sessionRepository,
                userRepository = userRepository
            )

            is ConfirmTwoStepsVerificationView -> ConfirmTwoStepsVerificationController(
                view = event.view,
                givingRepository = givingRepository,
                userRepository = userRepository,
                sessionRepository = sessionRepository
            )

            is EnableSoftwareTokenVerificationView -> EnableSoftwareTokenVerificationController(
                view = event.view,
                sessionRepository = sessionRepository,
                userRepository = userRepository
            )

            is TwoStepsVerificationEnabledView -> TwoStepsVerificationEnabledController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is DeleteAccountView -> DeleteAccountController(
                view = event.view,
                givingRepository = givingRepository,
                church = church,
                sessionRepository = sessionRepository
            )

            is AskOrEnablePushPermissionView -> AskOrEnablePushPermissionController(
                view = event.view,
                notificationSettingsRepository = notificationSettingsRepository,
                church = church,
                sessionRepository = sessionRepository
            )

            is NotificationSettingsView -> NotificationSettingsController(
                view = event.view,
                groupRepository = groupRepository,
                notificationSettingsRepository = notificationSettingsRepository,
                sessionRepository = sessionRepository
            )

            is GivingSettingsView -> GivingSettingsController(
                view = event.view,
                givingRepository = givingRepository,
                paymentMethodRepository = paymentMethodRepository,
                church = church,
                sessionRepository = sessionRepository
            )

            is PromoteView -> PromoteController(
                view = event.view,
                resources = resources,
                sessionRepository = sessionRepository
            )

            is InformationView -> InformationController(
                view = event.view,
                church = church,
                installedAppInfo = installedAppInfo,
                resources = resources,
                groupRepository = groupRepository,
                sessionRepository = sessionRepository
            )

            is FullscreenMediaGalleryView -> FullscreenMediaGalleryController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            is WebView -> WebViewController(
                view = event.view,
                sessionRepository = sessionRepository
            )

            else -> null
        }

        // The delivery rule matches onServiceCreated. A view type with no branch yields null, and
        // its already-removed handler is never called; a controller without a handler is built but
        // not passed on from here.
        if (controller != null && handler != null) {
            // The handler receives the controller typed as Any, so any narrowing to a concrete
            // controller type is left to the handler.
            handler(controller)
        }
    }

    /**
     * This is a member extension, so inside this class church.getBaseUrl() resolves here. It
     * reads the church's baseUrl and keeps no cached result.
     */
    private fun Church.getBaseUrl() : String = baseUrl
}
