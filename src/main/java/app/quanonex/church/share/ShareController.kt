/*
 * Routes an incoming share link to the right screen: onViewCreate reads the link's values from the
 * view and picks discover, user, post, event or group navigation. A group that is not already
 * cached is fetched first, and a shared event is fetched next, both on the main dispatcher. Each
 * navigation checks whether the main page already exists. If it does, the detail page is pushed
 * modally; otherwise the target is stored in the deep link repository and the main page is started
 * fresh. Selected group ids written to the group repository accompany these moves.
 */
package app.quanonex.church.share

import app.quanonex.church.api.ForbiddenException
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.ShareDiscoverGroups
import app.quanonex.church.deeplink.ShareEvent
import app.quanonex.church.deeplink.ShareGroup
import app.quanonex.church.deeplink.SharePost
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isHome
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.user.detail.UserDetailParameters

import kotlinx.coroutines.Dispatchers

class ShareController(
    private val view: ShareView,
    private val groupRepository: GroupRepository,
    private val eventRepository: EventRepository,
    private val deepLinkRepository: DeepLinkRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), ShareView.DataSource, ShareView.Delegate {

    /**
     * Registers itself as both data source and delegate of the view at construction.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * Loads the group with the given id and passes it to the navigation flow.
     */
    private fun loadGroupAndNavigateToNextPage(groupId: String, postId: String?, sharedEvent: SharedEvent?) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val group = groupRepository.getGroup(groupId)
                // An event link takes priority over a post id, which is ignored in this branch.
                if (sharedEvent != null) {
                    loadEventAndNavigateToNext(group, sharedEvent)
                    return@launchWithSupervisorScope
                }
                navigateToNextPage(group, postId)
            } catch (ex: Exception) {
                // Any exception from the fetch or the following navigation leaves the share screen
                // through navigateBack instead of surfacing an error.
                navigateBack()
            }
        }
    }

    private val activeTab get() = deepLinkRepository.activeTab

    /**
     * Navigates back to the previous page, or to the main page if it was not created yet.
     */
    private fun navigateBack() {
        if (view.isMainPageCreated) view.navigateBack() else navigateToMainPage()
    }

    private fun navigateToDiscoverTab() {
        // Both values are set before navigateToMainPage, so they are in place when the main page
        // is shown.
        deepLinkRepository.deepLink = ShareDiscoverGroups
        deepLinkRepository.activeTab = MainView.Tab.DISCOVER
        navigateToMainPage()
    }

    /**
     * Navigates to the given shared calendar event.
     */
    private fun navigateToEventDetailPage(group: Group, event: Event) {
        if (view.isMainPageCreated) {
            // The group is preselected only when the calendar tab is active and visible; otherwise
            // the selection is reset to null before the event page is pushed.
            groupRepository.selectedCalendarGroupId =
                if (activeTab == MainView.Tab.CALENDAR && view.isMainPageActive) group.id
                else null

            view.navigateToEventDetailPage(EventDetailParameters(
                event = event,
                transitionType = TransitionType.MODAL_PUSH
            ))
        } else {
            // With no main page yet, the event becomes a ShareEvent deep link and the app starts
            // on the calendar tab with its group selected.
            groupRepository.selectedCalendarGroupId = group.id
            deepLinkRepository.deepLink = ShareEvent(group, event)
            navigateToMainPage(MainView.Tab.CALENDAR)
        }
    }

    private fun navigateToGroupDetailPage(group: Group, postId: String? = null) {
        // The deep link is set before the branch, so it is stored even when the detail page is
        // pushed directly.
        deepLinkRepository.deepLink = when (postId) {
            null -> ShareGroup(group)
            else -> SharePost(group, postId)
        }

        if (view.isMainPageCreated) {
            // For a plain group link, an approved member already on the visible My Church tab only
            // gets the group selected there and no detail page. With a post id, the detail page is
            // still pushed.
            if (
                group.isApprovedMember &&
                activeTab == MainView.Tab.MY_CHURCH &&
                view.isMainPageActive
            ) {
                groupRepository.selectedMyChurchGroupId = group.id
                if (postId == null) {
                    navigateToMainPage()
                    return
                }
            }

            view.navigateToGroupDetailPage(GroupDetailParameters(
                group = group,
                postId = postId,
                canGoToGroupOnTimeline = postId == null,
            ), TransitionType.MODAL_PUSH)
        } else {
            // Non-members get no My Church selection, so the stored ShareGroup or SharePost deep
            // link is their only target.
            if (group.isApprovedMember) {
                groupRepository.selectedMyChurchGroupId = group.id
            }

            navigateToMainPage()
        }
    }

    private fun navigateToMainPage(activeTab: MainView.Tab? = null) {
        // A null tab yields null parameters. An existing main page is reused with CLEAR_TOP;
        // otherwise the task is cleared and a new one started.
        view.navigateToMainPage(activeTab?.let { MainParameters(activeTab = it) }, TransitionType.NONE, when {
            view.isMainPageCreated -> IntentFlagType.CLEAR_TOP
            else -> IntentFlagType.CLEAR_TASK_AND_NEW_TASK
        })
    }

    /**
     * Navigates to the next page based on the given parameters and the group member status.
     */
    private fun navigateToNextPage(group: Group, postId: String? = null, event: Event? = null) {
        // Branches are checked in order: a bare link to the home group just goes back, and a post
        // opens directly only for approved members. A non-member with postId p1 therefore falls
        // through to the group page carrying p1.
        if (group.isHome && postId == null && event == null) {
            navigateBack()
        } else if (group.isApprovedMember && postId != null) {
            navigateToPostDetailPage(group, postId)
        } else if (event != null) {
            navigateToEventDetailPage(group, event)
        } else {
            navigateToGroupDetailPage(group, postId)
        }
    }

    /**
     * Navigates to the given shared post.
     */
    private fun navigateToPostDetailPage(group: Group, postId: String) {
        if (view.isMainPageCreated) {
            // This mirrors the calendar case: the group stays selected only when My Church is the
            // active, visible tab, and is otherwise reset to null.
            groupRepository.selectedMyChurchGroupId =
                if (activeTab == MainView.Tab.MY_CHURCH && view.isMainPageActive) group.id
                else null

            view.navigateToPostDetailPage(PostDetailParameters(
                groupId = group.id,
                postId = postId,
                closePageTransitionType = TransitionType.MODAL_POP
            ))
        } else {
            groupRepository.selectedMyChurchGroupId = group.id
            deepLinkRepository.deepLink = SharePost(group, postId)
            navigateToMainPage(MainView.Tab.MY_CHURCH)
        }
    }

    /**
     * Navigates to the detail page of the given user.
     */
    private fun navigateToUserDetailPage(userId: String) {
        // Only the user id identifies the page; the first parameter is left null.
        view.navigateToUserDetailPage(UserDetailParameters(
            null,
            userId,
            closePageTransitionType = TransitionType.MODAL_POP,
        ))
    }

    private fun loadEventAndNavigateToNext(group: Group, sharedEvent: SharedEvent) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // view::pdfUri is passed as a function reference, not a value, so whether and when
                // it runs is up to the repository.
                val event = eventRepository.getEvent(sharedEvent.id, sharedEvent.start, view::pdfUri)
                navigateToEventDetailPage(group, event)
            } catch (ex: Exception) {
                when {
                    // A ForbiddenException always leads to the group page. Other failures send
                    // approved members to that group's calendar and everyone else to the group
                    // page.
                    ex is ForbiddenException -> navigateToGroupDetailPage(group)
                    group.isApprovedMember -> {
                        groupRepository.selectedCalendarGroupId = group.id
                        navigateToMainPage(MainView.Tab.CALENDAR)
                    }
                    else -> navigateToGroupDetailPage(group)
                }
            }
        }
    }

    // region donkey controller

    override fun onViewCreate() {
        super.onViewCreate()
        val groupId = view.groupId
        val eventId = view.eventId
        val postId = view.postId
        val userId = view.userId
        // The start arrives as a string and is parsed here; ShareUrlBuilder writes it as a UTC ISO
        // string.
        val eventStart = view.eventStart?.toDateTime()
        val discover = view.discover
        // Only cached groups skip the network fetch. The My Church group is excluded from this
        // list, so a link to it always goes through loadGroupAndNavigateToNextPage.
        val group = groupRepository.myGroupsWithoutMyChurch.find { it.id == groupId }
        val sharedEvent = when {
            // A shared event needs both an id and a parsed start. If either is missing, the link
            // is handled as a group or post link.
            eventId == null || eventStart == null -> null
            else -> SharedEvent(
                id = eventId,
                groupId = groupId,
                start = eventStart
            )
        }

        when {
            // Order decides precedence: a discover value of groups wins over any ids, and a user
            // id wins over group, event and post ids.
            discover == "groups" -> navigateToDiscoverTab()
            userId != null -> navigateToUserDetailPage(userId)
            groupId == null -> navigateBack()
            // The shared event is passed along so the event is loaded only after the group fetch
            // succeeds.
            group == null -> loadGroupAndNavigateToNextPage(groupId, postId, sharedEvent)
            sharedEvent != null -> loadEventAndNavigateToNext(group, sharedEvent)
            else -> navigateToNextPage(group, postId)
        }
    }

    // endregion
}
