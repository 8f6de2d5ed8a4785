/*
 * Drives the notification center screen: it acts as the view's data source and delegate, loads
 * notifications, unapproved users and group access requests through the repositories, and turns
 * them into view models. Each load runs in a coroutine on the IO dispatcher, writes the shared
 * notificationViewModels list and the loading flag, and then asks the view to redraw. The view
 * reads both back through isLoading and notificationViewModels. A click on a view model becomes a
 * navigation call chosen by its class and notification type. Between onViewCreate and
 * onViewDestroy, group access request updates arrive as observer callbacks and are passed on to
 * the notification repository.
 */
package app.quanonex.church.notifications.center

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Sets itself as the view's data source and delegate at construction, before any lifecycle
 * callback runs.
 */
class NotificationCenterController(
    private val view: NotificationCenterView,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val notificationRepository: NotificationRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    NotificationCenterView.DataSource,
    NotificationCenterView.Delegate,
    GroupRepository.Observer {

    /**
     * Starts true only when the repository holds no notifications, so the view reports loading
     * only while there is nothing cached to show; setLoading changes it later.
     */
    private var loading = notificationRepository.notifications.isEmpty()
    /**
     * Replaced as a whole by each mapNotifications result, and kept as it is when the repository
     * has no notifications.
     */
    private var notificationViewModels: List<NotificationViewModel> = emptyList()

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Registered before the first load starts, so updates to groups with access requests
        // during that load can reach onGroupsWithAccessRequestsUpdated.
        groupRepository.addObserver(this)
        loadAndSetupNotifications()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        groupRepository.removeObserver(this)
    }

    override fun onInternetConnectionChanged(isConnected: Boolean) {
        super.onInternetConnectionChanged(isConnected)
        // Only a reconnection starts a fetch, and it continues paging from nextFrom rather than
        // refreshing from the start.
        if (isConnected) loadMoreNotifications()
    }

    override fun onViewResume() {
        super.onViewResume()
        // Remaps only what the repositories already hold, so changes made while the screen was
        // hidden appear when it returns.
        launchWithSupervisorScope(Dispatchers.IO) {
            notificationViewModels = mapNotifications()
            view.notifyDataChanged()
        }
    }

    // === View.Delegate

    override fun onBackButtonClicked() {
        // Marks notifications read and cancels the pending push notifications from all three
        // sources before leaving; each id is converted with toInt before it is passed to
        // cancelPushNotification.
        notificationRepository.markNotificationAsReadFromNotificationCenter()
        (userRepository.pushNotificationIds +
                groupRepository.groupAccessRequestsPushNotificationIds +
                notificationRepository.pushNotificationIds)
            .map { it.toInt() }
            .forEach(view::cancelPushNotification)
        view.navigateBack()
    }

    override fun onSettingsButtonClicked() {
        view.navigateToNotificationSettingsPage()
    }

    override fun onRefreshNotification() {
        loadAndSetupNotifications()
    }

    override fun onLoadMore() {
        loadMoreNotifications()
    }

    override fun onNotificationClicked(notificationViewModel: NotificationViewModel) {
        // Dispatches on the concrete view model class; any other class falls through to the empty
        // else branch.
        when (notificationViewModel) {
            is AppAccessRequestsNotificationViewModel -> {
                view.navigateToUnapprovedUsersPage()
            }
            is GroupAccessRequestsNotificationViewModel -> {
                view.navigateToGroupAccessRequestsPage()
            }
            is DefaultNotificationViewModel -> {
                val notification = notificationViewModel.notification
                when (notification.type) {
                    NotificationType.POST_LIKED,
                    NotificationType.POST_PLACED_IN_GROUP -> {
                        // Navigates only when both the group id and the post id are present;
                        // otherwise the click does nothing.
                        if (notification.group?.id != null &&
                            notification.post?.id != null) {
                            view.navigateToPostDetailPage(
                                PostDetailParameters(
                                    groupId = notification.group.id,
                                    postId = notification.post.id,
                                ),
                                TransitionType.PUSH
                            )
                        }
                    }
                    NotificationType.COMMENT_LIKED,
                    NotificationType.COMMENT_ON_POST,
                    NotificationType.COMMENT_ON_COMMENT -> {
                        if (notification.group?.id != null &&
                            notification.post?.id != null) {
                            // Opens the same post page as the post cases, but also passes
                            // commentId and createComment = true.
                            view.navigateToPostDetailPage(
                                PostDetailParameters(
                                    groupId = notification.group.id,
                                    postId = notification.post.id,
                                    commentId = notification.commentId,
                                    createComment = true,
                                ),
                                TransitionType.PUSH
                            )
                        }
                    }
                    NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
                    NotificationType.USER_ACCESS_DENIED_TO_GROUP,
                    NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
                    NotificationType.USER_ADDED_TO_GROUP -> {
                        // Needs only the group id; the group image is passed along, and closing
                        // the detail page uses a POP transition.
                        if (notification.group?.id != null) {
                            view.navigateToGroupDetailPage(
                                GroupDetailParameters(
                                    groupId = notification.group.id,
                                    image = notification.group.image,
                                    closePageTransitionType = TransitionType.POP,
                                ),
                                TransitionType.PUSH
                            )
                        }
                    }
                    // Registration notifications have no destination.
                    NotificationType.USER_REGISTERED -> {}
                    NotificationType.USER_APPROVED -> {
                        // The only type that marks its notification read on click, and only when
                        // both the home group id and the first post id exist.
                        if (notification.homeGroupId != null &&
                            notification.postIdOfFirstPostInHomeGroup != null) {
                            notificationRepository.markNotificationAsReadIfNeeded(notification)
                            view.navigateToPostDetailPage(
                                PostDetailParameters(
                                    groupId = notification.homeGroupId,
                                    postId = notification.postIdOfFirstPostInHomeGroup,
                                ),
                                TransitionType.PUSH
                            )
                        }
                    }
                    NotificationType.EVENT_ATTENDANCE_UPDATED -> {
                        // Builds the shared event from the event's id and start; without an event
                        // id the click does nothing.
                        if (notification.event?.id != null) {
                            view.navigateToEventDetailPage(
                                EventDetailParameters(
                                    sharedEvent = SharedEvent(
                                        id = notification.event.id,
                                        start = notification.event.start,
                                    ),
                                    transitionType = TransitionType.PUSH,
                                )
                            )
                        }
                    }
                    // Cancel notifications have no destination.
                    NotificationType.CANCEL -> {}
                }
            }
            else -> {}
        }
    }

    // === GroupRepository.Observer

    override fun onGroupsWithAccessRequestsUpdated(groupsWithAccessRequests: List<GroupWithAccessRequests>) {
        // The list on screen changes only at the next mapNotifications call.
        notificationRepository.updateGroupAccessRequestNotifications(groupsWithAccessRequests)
    }

    // === View.DataSource

    override fun isLoading(): Boolean {
        return loading
    }

    override fun notificationViewModels(): List<NotificationViewModel> {
        return notificationViewModels
    }

    // === private

    private fun loadAndSetupNotifications() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Shows cached data first. For example, on a first open with an empty repository this
            // returns the initial empty list, so loading becomes true until the loads below
            // finish.
            notificationViewModels = mapNotifications()
            setLoading(notificationViewModels.isEmpty())
            try {
                // The three loads run concurrently, and all must finish before the final remap.
                // The unapproved users and access request helpers only print their failures, and
                // loadNotifications reports its own, so this catch covers whatever else fails
                // while awaiting or mapping.
                val defferedUnapprovedUsers = async { loadUnapprovedUsersIfNeeded() }
                val defferedGroupAccessRequests = async { loadGroupAccessRequests() }
                val defferedNotifications = async { loadNotifications(from = null, isForceRefresh = true) }
                defferedUnapprovedUsers.await()
                defferedGroupAccessRequests.await()
                defferedNotifications.await()
                // Remapped once after all three loads, so unapproved users, access requests and
                // notifications appear together.
                notificationViewModels = mapNotifications()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            // Runs after both success and failure; because setLoading also redraws, this is what
            // shows the remapped list.
            setLoading(false)
        }
    }

    private fun loadMoreNotifications() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // nextFrom is read as the page cursor, unlike the refresh path, which passes null and
            // forces a refresh.
            val from = notificationRepository.nextFrom
            loadNotifications(from = from, isForceRefresh = false)
            // Needs no catch here because loadNotifications handles its own errors; the remap then
            // shows whatever the repository holds.
            notificationViewModels = mapNotifications()
            view.notifyDataChanged()
        }
    }

    private suspend fun loadNotifications(
        from: String?,
        isForceRefresh: Boolean,
    ) {
        try {
            notificationRepository.loadNotificationsIfPossible(
                from = from,
                isForceRefresh = isForceRefresh,
            )
        } catch (e: Exception) {
            // Reporting here instead of rethrowing lets callers go on and remap the data already
            // loaded.
            onErrorOccurred(DonkeyError(e))
        }
    }

    private suspend fun loadUnapprovedUsersIfNeeded() {
        // Skipped for sessions that cannot approve or deny users; failures are only printed so the
        // other concurrent loads continue.
        if (!sessionRepository.canApprovedOrDenyUsers) return
        try {
            userRepository.getUnapprovedUsersIfAllowed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun loadGroupAccessRequests() {
        try {
            groupRepository.getAccessRequests()
        } catch (e: Exception) {
            // Only printed, so a failed access request load never reaches onErrorOccurred or stops
            // the notification load.
            e.printStackTrace()
        }
    }

    // Without a signed-in user the continuation is never resumed.
    private suspend fun mapNotifications(): List<NotificationViewModel> = suspendCoroutine { continuation ->
        if (notificationRepository.notifications.isEmpty()) {
            // With no notifications, the current list is returned unchanged, so the view keeps
            // what it showed before.
            continuation.resume(notificationViewModels)
            return@suspendCoroutine
        }
        val signedInUser = sessionRepository.signedInUser
        if (signedInUser != null) {
            // The builder combines unapproved users, groups with access requests, notifications
            // and the paging cursor with the signed-in user's id.
            continuation.resume(
                NotificationViewModelBuilder.build(
                    userRepository.unapprovedUsers,
                    groupRepository.groupsWithAccessRequests,
                    notificationRepository.notifications,
                    notificationRepository.nextFrom,
                    signedInUser._id,
                )
            )
        }
    }

    private fun setLoading(loading: Boolean) {
        // Each change of the flag also triggers a redraw, so the view reads isLoading and
        // notificationViewModels together.
        this.loading = loading
        view.notifyDataChanged()
    }
}
