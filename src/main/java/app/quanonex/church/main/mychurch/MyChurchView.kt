/*
 * Declares the contract between the church feed screen and whatever drives it. The screen reports
 * each user action through Delegate, which often passes the Post the action came from. It reads
 * what it shows by querying DataSource. The owner pushes changes back through the notify methods,
 * and asks the user to choose a donation type through a suspending call. Both delegate and
 * dataSource are non-null, so an implementation has to supply them before the screen uses them.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.giving.DonationType
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.post.Post
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.user.MinimalUser

interface MyChurchView : DonkeyView {
    /**
     * Callbacks for user input; post-specific actions pass the affected Post, and sometimes the
     * shared item inside it, so the receiver needs no lookup.
     */
    interface Delegate {
        fun onDiscoverButtonClicked()
        /**
         * Paging is per group: the view model passed identifies which group's post list needs more
         * entries.
         */
        fun onLoadMorePosts(viewModel: GroupWithPostsViewModel)
        fun onUserProfileButtonClicked()
        fun onCreatePostButtonClicked()
        fun onUserClicked(post: Post, user: MinimalUser)
        fun onLikeButtonClicked(post: Post, like: LikeType?)
        fun onCommentsClicked(post: Post)
        fun onRequestOrWithdrawAccessRequestButtonClicked(post: Post, sharedGroup: SharedGroup)
        fun onEditPostButtonClicked(post: Post)
        fun onDeletePostButtonClicked(post: Post)
        fun onGiveToFundraiserButtonClicked(post: Post, fundraiser: SharedFundraiser)
        fun onGiveToCharitiesButtonClicked(post: Post)
        fun onSharedFundraiserButtonClicked(post: Post, sharedFundraiser: SharedFundraiser)
        fun onSharedEventButtonClicked(post: Post, sharedEvent: SharedEvent)
        fun onAttendanceButtonClicked(post: Post, attendanceState: EventAttendanceState)
        fun onAttendeesButtonClicked(post: Post, sharedEvent: SharedEvent)
        fun onSharedGroupButtonClicked(post: Post, sharedGroup: SharedGroup)
        fun onGroupTitleClicked()
        fun onCreateGroupButtonClicked()
        /**
         * The flag chooses whether the group list is reloaded along with the posts.
         */
        fun onRefreshPosts(alsoRefreshGroups: Boolean)
        fun onNotificationCenterButtonClicked()
        fun onPostSelected(post: Post)
        fun onPostCreatorInfoClicked(post: Post)
        fun onPostMediaButtonClicked(post: Post, media: Media)
        fun onWebLinkPreviewButtonClicked(post: Post, linkPreviewResponse: LinkPreviewResponse)
        fun onTryAgainButtonClicked(post: Post)
        fun onViewModelSelected(viewModel: GroupWithPostsViewModel)
        fun onSearchButtonClicked()
        fun onSharePostInGroupClicked(group: Group, sharedPost: Post)
        fun onPostRead(post: Post)
        fun onCreatePostWithPdfButtonClicked()
        fun onCreatePostWithMediaButtonClicked()
        fun onCreateCommentClicked(post: Post)
    }

    /**
     * Synchronous queries: each call returns a value directly, with no callback or suspension.
     */
    interface DataSource {
        fun church(): Church
        /**
         * Null when no group view model is currently selected.
         */
        fun selectedViewModel(): GroupWithPostsViewModel?
        fun viewModels(): List<GroupWithPostsViewModel>
        /**
         * Returns null when no group matches the given id.
         */
        fun getGroupById(groupId: String): Group?
        fun groupsWithPermissionToCreatePosts(): List<Group>

        fun isLoadingGroups(): Boolean
        fun canSeeGroups(): Boolean
        fun canCreateGroups(): Boolean

        fun hasUnreadNotifications(): Boolean
        fun isRead(post: Post): Boolean
        fun sharePostUrl(post: Post): String
    }

    var delegate: Delegate
    var dataSource: DataSource

    /**
     * The handler receives an untyped Any, so the receiver must cast it before preparing the
     * detail page.
     */
    fun navigateToFeedDetailPage(controllerPreparationHandler: (Any) -> Unit)
    /**
     * Scoped to a single group by its id rather than refreshing every list.
     */
    fun notifyPostsUpdated(groupId: String)
    fun notifyPostCreating()
    fun notifyEventAttendancesUpdated(sharedEvent: SharedEvent, eventAttendances: List<EventAttendance>)
    fun notifyUnreadPostsUpdated()
    /**
     * Suspends until the user answers; a null result means no donation type was chosen.
     */
    suspend fun chooseDonationType(fundraiserName: String): DonationType?
}
