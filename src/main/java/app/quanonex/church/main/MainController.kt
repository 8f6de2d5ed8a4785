/*
 * Drives the main tabbed screen. It serves as the view's data source and delegate, and it keeps
 * the active tab in DeepLinkRepository, so every tab read and write goes through that one shared
 * place. It reacts to lifecycle, push-notification and repository-observer callbacks by starting
 * coroutine loads and asking the view to redraw. On create it sends signed-out users to the
 * welcome page and users without a profile to profile creation. Otherwise it turns notification
 * payloads and shared links into a deep link and navigates to the matching page. The app-info
 * observer lives from create to destroy, while the other observers are added on resume and removed
 * on pause.
 */
package app.quanonex.church.main

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import android.net.Uri

import app.quanonex.church.appupdate.AppUpdateController
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.donkey.myChurchGroup
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.deeplink.PostsPlacedInGroupNotification
import app.quanonex.church.deeplink.ShareDiscoverGroups
import app.quanonex.church.deeplink.ShareEvent
import app.quanonex.church.deeplink.ShareGroup
import app.quanonex.church.deeplink.SharePost
import app.quanonex.church.deeplink.UserAccessDeniedToGroupNotification
import app.quanonex.church.deeplink.UserAccessGrantedToGroupNotification
import app.quanonex.church.deeplink.UserAddedToGroupNotification
import app.quanonex.church.deeplink.UserRegisteredNotification
import app.quanonex.church.deeplink.UserRequestedAccessToGroupNotification
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Church
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.givingUrl
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isProfileCreated
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.notifications.push.payloads.PostPlacedInGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.PushNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserApprovedNotificationPayload
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.AppInfoRepository.AppStatus
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.GroupRepository.GroupAction
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.statistics.StatisticsRepository

import kotlinx.coroutines.Dispatchers

class MainController(
  private val view: MainView,
  private val church: Church,
  private val appInfoRepository: AppInfoRepository,
  private val userRepository: UserRepository,
  private val groupRepository: GroupRepository,
  private val givingRepository: GivingRepository,
  private val notificationRepository: NotificationRepository,
  private val notificationSettingsRepository: NotificationSettingsRepository,
  private val deepLinkRepository: DeepLinkRepository,
  private val statisticsRepository: StatisticsRepository,
  sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
  MainView.DataSource,
  MainView.Delegate,
  AppInfoRepository.Observer,
  UserRepository.Observer,
  GroupRepository.Observer,
  DeepLinkRepository.Observer {
  /**
   * Read once at construction and may be null; every use below falls back to repository state or
   * skips the step when it is.
   */
  private val parameters = view.parameters
  /**
   * Mutable so that onViewCreate can clear it after the message is shown, which keeps the message
   * from being shown again.
   */
  private var informationMessageType = parameters?.informationMessageType

  /**
   * Computed properties like this one are re-read from their repositories on every access, so
   * nothing here is cached between redraws.
   */
  private val canApproveOrDenyUsers: Boolean
    get() = sessionRepository.canApprovedOrDenyUsers

  private val groups: List<Group>
    get() = groupRepository.myGroupsWithoutMyChurch

  /**
   * False whenever the user cannot approve or deny, even if the repository still holds unapproved
   * users.
   */
  private val hasUnapprovedUsers: Boolean
    get() = canApproveOrDenyUsers && userRepository.unapprovedUsers.isNotEmpty()

  /**
   * A My Church group with 3 unread posts gives true. A missing group counts as 0 and gives false.
   */
  private val hasUnreadPosts: Boolean
    get() {
      val myChurchGroup = groupRepository.myGroupsWithMyChurch.myChurchGroup
      return (myChurchGroup?.numberOfUnreadPosts ?: 0) > 0
    }

  private val signedInUser: SignedInUser?
    get() = sessionRepository.signedInUser

  private val isLoadingGroups: Boolean
    get() = groupRepository.isLoadingGroups

  /**
   * Registers itself as data source and delegate before anything else runs, so the view can query
   * the controller from the start.
   */
  init {
    view.dataSource = this
    view.delegate = this

    // A tab passed in the view's parameters wins over the tab already stored in the repository.
    val initialTab = parameters?.activeTab ?: deepLinkRepository.activeTab
    setActiveTab(initialTab)

    // These notification flags run after the initial tab is set, so they replace it with the
    // member list or My Church tab.
    if (view.isFromUserRegisteredNotification) {
      deepLinkRepository.activeTab =
        MainView.Tab.CHURCH_MEMBER_LIST
      deepLinkRepository.deepLink =
        UserRegisteredNotification
    } else if (view.isFromApprovedNotification) {
      deepLinkRepository.activeTab =
        MainView.Tab.MY_CHURCH
      // Clearing the selection means no particular My Church group is preselected when the tab
      // opens.
      groupRepository.selectedMyChurchGroupId = null
    }
  }

  private fun getAppInfo() {
    launchWithSupervisorScope(Dispatchers.Main) {
      appInfoRepository.getAppInfo()
    }
  }

  /**
   * Returns the view's deep link URI only when its lowercased text starts with the church giving
   * URL plus a fixed path. It returns null otherwise, including when the view has no URI.
   */
  private fun givingDeepLinkUri(): Uri? {
    val churchGivingDeepLink =
      "${church.givingUrl}/app.quanonex.pknhghg"
    val deepLinkUri = view.deepLinkUri
    val deepLinkStartsWithChurchGivingDeepLink =
      deepLinkUri?.toString()?.lowercase()?.startsWith(churchGivingDeepLink) ?: false

    val isGivingDeepLink = deepLinkStartsWithChurchGivingDeepLink
    if (!isGivingDeepLink) {
      return null
    }

    return deepLinkUri
  }

  private fun handleGivingDeepLinkIfNeeded() {
    val deepLinkUri = givingDeepLinkUri() ?: return
    // The fundraiser id is null when the query lacks it, and Give is still created with that null.
    val fundraiserId = deepLinkUri.getQueryParameter("fundraiserId")
    deepLinkRepository.deepLink =
      Give(fundraiserId)
    setActiveTab(MainView.Tab.GIVING)
  }

  /**
   * Maps notification payloads first, so a payload delivered with the view replaces any stored
   * deep link before the dispatch below. Cases not listed leave navigation untouched.
   */
  private fun handleTimelineDeepLinkIfNeeded() {
    mapNotificationPayloadsToDeepLink()
    when (val deepLink = deepLinkRepository.deepLink) {
      is UserRequestedAccessToGroupNotification -> {
        navigateToGroupDetailPage(
          groupId = deepLink.payload.groupId,
          group = deepLink.group,
          postId = null,
          canGoToGroupOnTimeline = false
        )
      }
      is UserAddedToGroupNotification -> {
        setActiveTab(MainView.Tab.MY_CHURCH)
      }
      is UserAccessGrantedToGroupNotification -> {
        setActiveTab(MainView.Tab.MY_CHURCH)
      }
      is UserAccessDeniedToGroupNotification -> {
        setActiveTab(MainView.Tab.MY_CHURCH)
        groupRepository.selectedMyChurchGroupId = null
      }
      is PostsPlacedInGroupNotification -> {
        setActiveTab(MainView.Tab.MY_CHURCH)
        groupRepository.selectedMyChurchGroupId = deepLink.groupId
      }
      is ShareDiscoverGroups -> {
        setActiveTab(MainView.Tab.DISCOVER)
      }
      is ShareGroup -> {
        // A shared group opens its detail page unless the user is already on My Church and is an
        // approved member of that group.
        if (activeTab() != MainView.Tab.MY_CHURCH || !deepLink.group.isApprovedMember) {
          navigateToGroupDetailPage(
            groupId = deepLink.group.id,
            group = deepLink.group,
            postId = null,
            canGoToGroupOnTimeline = true
          )
        }
      }
      is SharePost -> {
        // Approved members go straight to the post. Everyone else gets the group page with the
        // post id, and the group cannot be opened on the timeline from there.
        if (deepLink.group.isApprovedMember) {
          navigateToPostDetailPage(
            group = deepLink.group,
            postId = deepLink.postId
          )
        } else {
          navigateToGroupDetailPage(
            groupId = deepLink.group.id,
            group = deepLink.group,
            postId = deepLink.postId,
            canGoToGroupOnTimeline = false
          )
        }
      }
      is ShareEvent -> {
        val event = deepLink.event
        // A shared event without event data falls back to its group's detail page.
        if (event != null) {
          navigateToEventDetailPage(event)
        } else {
          navigateToGroupDetailPage(
            groupId = deepLink.group.id,
            group = deepLink.group,
            postId = null,
            canGoToGroupOnTimeline = false
          )
        }
      }
      else -> {

      }
    }
  }

  // MARK: - Private

  private fun isFeatureEnabledForTab(tab: MainView.Tab): Boolean {
    // The when is exhaustive over the tabs, so adding a tab forces a new mapping here. Note that
    // DISCOVER depends on the user-profile flag.
    return when (tab) {
      MainView.Tab.MY_CHURCH -> church.isMyChurchEnabled
      MainView.Tab.CHURCH_MEMBER_LIST -> church.isUserListEnabled
      MainView.Tab.CALENDAR -> church.isCalendarEnabled
      MainView.Tab.DISCOVER -> church.isUserProfileEnabled
      MainView.Tab.GIVING -> church.isGivingEnabled
    }
  }

  /**
   * The tab is checked inside the coroutine, so it is the tab at launch time that decides whether
   * giving info loads.
   */
  private fun loadGivingInfoIfNeeded() {
    launchWithSupervisorScope(Dispatchers.Main) {
      if (activeTab() != MainView.Tab.GIVING) {
        return@launchWithSupervisorScope
      }

      try {
        // The repository gets this coroutine scope and a function value it uses to turn each
        // RemotePdf into a nullable Uri.
        @Suppress("UNCHECKED_CAST")
        givingRepository.loadGivingInfo(this, MainFunction1(this@MainController, 0) as (RemotePdf) -> Uri?)
      } catch (e: Exception) {
        // Errors are ignored here.
      }
    }
  }

  private fun loadGroupsIfAllowedAndMarkNotificationsAsReadIfNeeded() {
    launchWithSupervisorScope(Dispatchers.Main) {
      // Both calls run in sequence in one coroutine, so failed notifications are marked read only
      // after the group load returns without throwing.
      groupRepository.loadGroupsIfAllowed()
      notificationRepository.markFailedNotificationsAsRead()
    }
  }

  private fun loadGroupsIfNeeded() {
    // Starts a load only when there are no groups and none are loading. In every other case the
    // view is just asked to redraw.
    if (groups.isEmpty() && !isLoadingGroups) {
      loadGroupsIfAllowedAndMarkNotificationsAsReadIfNeeded()
      return
    }

    view.notifyDataChanged()
  }

  /**
   * The permission check happens inside the coroutine, and any exception from the fetch is
   * swallowed, so callers never see a failure.
   */
  private fun loadUnapprovedUsersIfCanApproveOrDeny() {
    launchWithSupervisorScope(Dispatchers.Main) {
      if (!canApproveOrDenyUsers) {
        return@launchWithSupervisorScope
      }

      try {
        userRepository.getUnapprovedUsersIfAllowed()
      } catch (e: Exception) {
        // Errors are ignored here.
      }
    }
  }

  /**
   * Precedence runs: post-placed group id, then user-added payload, then access-granted payload,
   * then access-denied payload, and finally the existing deep link kept as is. The access-denied
   * case stores an object and drops its payload.
   */
  private fun mapNotificationPayloadsToDeepLink() {
    val postPlacedInGroupId = parameters?.postPlacedInGroupId
    val payloadUserAddedToGroup = view.userAddedToGroupNotificationPayload
    val payloadUserAccessGranted = view.userAccessGrantedToGroupNotificationPayload
    val payloadUserAccessDenied = view.userAccessDeniedToGroupNotificationPayload

    deepLinkRepository.deepLink =
      if (postPlacedInGroupId != null) {
        PostsPlacedInGroupNotification(
          groupId = postPlacedInGroupId
        )
      } else if (payloadUserAddedToGroup != null) {
        UserAddedToGroupNotification(payload = payloadUserAddedToGroup)
      } else if (payloadUserAccessGranted != null) {
        UserAccessGrantedToGroupNotification(payload = payloadUserAccessGranted)
      } else if (payloadUserAccessDenied != null) {
        UserAccessDeniedToGroupNotification
      } else {
        deepLinkRepository.deepLink
      }
  }

  private fun navigateToEventDetailPage(event: Event) {
    view.navigateToEventDetailPage(
      EventDetailParameters(
        event = event,
        transitionType = TransitionType.NONE
      )
    )
  }

  /**
   * The group object is always passed, while groupId and postId may be null. Every call here uses
   * no transition.
   */
  private fun navigateToGroupDetailPage(
    groupId: String?,
    group: Group,
    postId: String?,
    canGoToGroupOnTimeline: Boolean,
  ) {
    view.navigateToGroupDetailPage(
      GroupDetailParameters(
        group = group,
        groupId = groupId,
        postId = postId,
        canGoToGroupOnTimeline = canGoToGroupOnTimeline
      ),
      TransitionType.NONE
    )
  }

  /**
   * The same no-transition value is used both for opening the page and for closing it.
   */
  private fun navigateToPostDetailPage(group: Group, postId: String?) {
    val transitionType = TransitionType.NONE
    view.navigateToPostDetailPage(
      PostDetailParameters(
        groupId = group.id,
        postId = postId,
        closePageTransitionType = transitionType
      ),
      transitionType
    )
  }

  /**
   * All three conditions must hold: the notification permission is missing, the settings
   * repository allows asking, and the foreground count is at least 3.
   */
  private fun navigateToPushPermissionPageIfNeeded() {
    val hasNoPushPermission =
      !view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)

    val showReminders =
      hasNoPushPermission && notificationSettingsRepository.canAskOrEnablePushPermission

    // onApplicationEnteredForeground increments the count before calling this. So the third
    // foreground gives 3 >= 3 and can show the page, while the second gives 2 and cannot.
    val isRequired = appInfoRepository.numberOfMainActivityForegrounds >= 3
    if (showReminders && isRequired) {
      view.navigateToAskOrEnablePushPermissionPage(
        transitionType = TransitionType.NONE
      )
    }
  }

  /**
   * Only these three statuses navigate to the update page. Any other status is ignored.
   */
  private fun navigateToUpdateAppPageIfNeeded(appStatus: AppStatus) {
    val allowedStatuses = listOf(
      AppStatus.APP_UPDATE_AVAILABLE,
      AppStatus.APP_UPDATE_REQUIRED,
      AppStatus.OS_UPDATE_REQUIRED
    )

    val appUpdateStatusAllowedToNavigate = allowedStatuses.contains(appStatus)
    if (appUpdateStatusAllowedToNavigate) {
      @Suppress("UNCHECKED_CAST")
      view.navigateToUpdateAppPage(MainFunction1(appStatus, 1) as (Any) -> Unit)
    }
  }

  /**
   * Both steps run in sequence in one coroutine, so groups load only after the signed-in user
   * refresh has returned.
   */
  private fun refreshSignedInUserAndLoadGroups() {
    launchWithSupervisorScope(Dispatchers.Main) {
      sessionRepository.refreshSignedInUser()
      groupRepository.loadGroupsIfAllowed()
    }
  }

  private fun sendDeviceStatistics() {
    launchWithSupervisorScope(Dispatchers.Main) {
      statisticsRepository.sendDeviceStatisticsIfPossible()
    }
  }

  /**
   * This is the only writer of the active tab in this class. activeTab() reads it back for the
   * view.
   */
  private fun setActiveTab(value: MainView.Tab) {
    deepLinkRepository.activeTab = value
  }

  private fun tryUpdateDeviceToken() {
    launchWithSupervisorScope(Dispatchers.Main) {
      sessionRepository.tryUpdateDeviceToken()
    }
  }

  // MARK: Life Cycle
  //region Life Cycle
  @Subscribe(sticky = true)
  fun onPushNotificationReceiver(notification: PushNotificationPayload) {
    // Remove the delivered sticky event.
    EventBus.getDefault().removeStickyEvent(notification)

    // An approved-user payload refreshes the user before loading groups. Group-related payloads
    // only reload groups. Every other payload type is ignored.
    when (notification) {
      is UserApprovedNotificationPayload -> {
        refreshSignedInUserAndLoadGroups()
      }
      is UserAddedToGroupNotificationPayload,
      is UserAccessGrantedToGroupNotificationPayload,
      is PostPlacedInGroupNotificationPayload -> {
        loadGroupsIfAllowedAndMarkNotificationsAsReadIfNeeded()
      }
      else -> {

      }
    }
  }

  /**
   * The steps run in order: the sign-in check, resetting the open group-view count, registering
   * the app-info observer, the profile check, the one-time message, and finally deep link
   * handling.
   */
  override fun onViewCreate() {
    super.onViewCreate()

    // A signed-out user returns here before the app-info observer is added. onViewDestroy still
    // calls removeObserver in that case.
    if (signedInUser == null) {
      view.navigateToWelcomePage()
      return
    } else {
      tryUpdateDeviceToken()
    }

    // Resets the repository's count of open group detail views to zero each time this view is
    // created.
    groupRepository.numberOfOpenGroupDetailViews = 0

    appInfoRepository.addObserver(this)

    // Without a profile, the information message and deep link handling are skipped for this
    // creation.
    signedInUser?.let {
      if (!it.isProfileCreated) {
        view.navigateToCreateProfilePage()
        return
      }
    }

    informationMessageType?.let {
      view.notifyInformationMessage(it, emptyArray())

      informationMessageType = null
    }

    handleTimelineDeepLinkIfNeeded()
  }

  override fun onViewDestroy() {
    super.onViewDestroy()
    appInfoRepository.removeObserver(this)
  }

  /**
   * Mirrors the three registrations in onViewResume. The app-info observer stays until destroy.
   */
  override fun onViewPause() {
    super.onViewPause()
    deepLinkRepository.removeObserver(this)
    groupRepository.removeObserver(this)
    userRepository.removeObserver(this)
  }

  /**
   * Restores the tab from the Moshi JSON that onViewSave stored under "activeTab". A missing key
   * or a null parse result gives MY_CHURCH, while a parse exception is printed and rethrown.
   */
  override fun onViewRestore(savedState: BetterBundle) {
    super.onViewRestore(savedState)

    val bundle = savedState.bundle
    val tabJson = if (bundle.containsKey("activeTab"))
      bundle.getString("activeTab") else
      null
    val tab = tabJson?.let {
      fun tryBlock() : MainView.Tab? {
        return getMoshi().adapter(MainView.Tab::class.java).fromJson(it)
      }

      try {
        return@let tryBlock()
      } catch (e: Exception) {
        e.printStackTrace()
        throw e
      }
    }
    setActiveTab(tab ?: MainView.Tab.MY_CHURCH)
  }

  override fun onViewResume() {
    super.onViewResume()

    // Signed-out users get no observers, no loads and no redraw here.
    if (signedInUser == null) {
      return
    }

    // Capture the active tab on resume
    view.parameters?.activeTab?.let {
      // Reapplied on every resume, so the tab passed in the view's parameters replaces any tab
      // chosen since the last resume.
      setActiveTab(it)
    }

    // These registrations pair with the removals in onViewPause, so each observer is active only
    // while the view is resumed.
    deepLinkRepository.addObserver(this)
    groupRepository.addObserver(this)
    userRepository.addObserver(this)

    loadGroupsIfNeeded()
    // Runs after the parameters tab is applied, so a giving link ends with the GIVING tab active.
    handleGivingDeepLinkIfNeeded()

    view.notifyDataChanged()
  }

  /**
   * Stores the tab as a JSON string, which is the format onViewRestore expects to parse.
   */
  override fun onViewSave(state: BetterBundle) {
    super.onViewSave(state)

    val activeTab = activeTab()
    val bundle = state.bundle
    val json = getMoshi().adapter(MainView.Tab::class.java).toJson(activeTab)
    bundle.putString("activeTab", json)
  }
  //endregion
  // MARK: Observers
  //region Observers

  // MARK: - AppInfo
  override fun onAppStatusUpdated(appStatus: AppStatus) {
    navigateToUpdateAppPageIfNeeded(appStatus)
  }

  // MARK: - GroupsRepository

  override fun onGroupsUpdated(
    oldGroups: List<Group>,
    newGroups: List<Group>,
    action: GroupAction
  ) {
    view.notifyDataChanged()
  }

  // MARK: - App life cycle

  override fun onApplicationEnteredForeground() {
    super.onApplicationEnteredForeground()

    // The count goes up before the push-permission check below, which compares it with 3.
    appInfoRepository.numberOfMainActivityForegrounds += 1

    loadGroupsIfAllowedAndMarkNotificationsAsReadIfNeeded()
    loadUnapprovedUsersIfCanApproveOrDeny()
    // Does nothing unless the GIVING tab is active when its coroutine runs.
    loadGivingInfoIfNeeded()
    notificationRepository.loadUnreadNotifications()

    sendDeviceStatistics()

    getAppInfo()

    val deepLinkUri = givingDeepLinkUri()

    // The push-permission page is considered only when neither a stored deep link nor a giving
    // link is pending.
    val hasNoDeepLink = deepLinkRepository.deepLink == null
    val needsToNavigateToPushPermissionPage =
      hasNoDeepLink && deepLinkUri == null
    if (needsToNavigateToPushPermissionPage) {
      navigateToPushPermissionPageIfNeeded()
    }
  }

  // MARK: - Network

  override fun onInternetConnectionChanged(isConnected: Boolean) {
    super.onInternetConnectionChanged(isConnected)

    // Goes through loadGroupsIfNeeded, so a reconnect reloads only when no groups are held and
    // none are loading. Otherwise it just redraws.
    loadGroupsIfNeeded()
  }

  // MARK: - SessionRepository

  override fun onSignedInUserUpdated(user: SignedInUser) {
    super.onSignedInUserUpdated(user)

    // The same guarded load as on reconnect, triggered when the signed-in user changes.
    loadGroupsIfNeeded()
  }

  // MARK: - UserRepository

  override fun onUsersUpdated() {
    view.notifyDataChanged()
  }

  //endregion
  // MARK: Delegate

  override fun onTabChanged(tab: MainView.Tab) {
    // Redraws without storing the tab. Only onTabSelected writes the active tab.
    view.notifyDataChanged()
  }

  /**
   * Stores the tab first so that the redraw reads the new tab through activeTab().
   */
  override fun onTabSelected(tab: MainView.Tab) {
    setActiveTab(tab)
    view.notifyDataChanged()
  }

  // MARK: DataSource

  override fun activeTab(): MainView.Tab {
    // The repository is the single source of the tab for both the view and the deep link handling
    // above.
    return deepLinkRepository.activeTab
  }

  override fun church(): Church {
    return church
  }

  override fun hasUnapprovedUsers(): Boolean {
    // Recomputed from the repositories on every call.
    return hasUnapprovedUsers
  }

  override fun hasUnreadPosts(): Boolean {
    return hasUnreadPosts
  }

  override fun isTabEnabled(tab: MainView.Tab): Boolean {
    // Returns the church's feature flag for the tab, as mapped in isFeatureEnabledForTab.
    return isFeatureEnabledForTab(tab)
  }

  companion object {
    /**
     * The giving info's pdf uris, handed in by [MainFunction1] with selector 0.
     */
    @JvmStatic
    fun resolvePdfUri(controller: MainController, remotePdf: RemotePdf): Uri? =
      controller.view.pdfUri(remotePdf)

    /**
     * The update page's controller gets the app status, handed in by [MainFunction1].
     */
    @JvmStatic
    fun applyAppStatusToController(appStatus: AppStatus, controller: Any?) {
      (controller as AppUpdateController).setAppStatus(appStatus)
    }
  }
}
