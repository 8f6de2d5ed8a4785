/*
 * Defines the contract between a post detail screen and the code that drives it. The view reads
 * its content and state through DataSource and reports user actions through Delegate. The driving
 * code pushes updates, scroll requests, navigation and confirmation prompts through the view's own
 * methods. The suspend methods let a caller await the user's answer in a coroutine before it
 * continues.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.common.ui.recyclerview.VerticalSnap
import app.quanonex.church.common.ui.tagusers.TagUserViewModel
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.giving.DonationType
import app.quanonex.church.model.Comment
import app.quanonex.church.model.Group
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.PostType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.user.MinimalUser

interface PostDetailView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Nullable, so any reader has to handle a screen that has no parameters.
     */
    val parameters: PostDetailParameters?

    fun notifyEventAttendancesUpdated(eventAttendances: List<EventAttendance>)
    fun notifyLikesUpdated(likes: List<PostLike>)
    fun notifyUserTagged(taggedUserEndIndex: Int)
    fun notifyTagUserViewModelsChanged(viewModels: List<TagUserViewModel>)
    fun notifyTaggedUsersNotAMemberChanged(notAMemberUsers: List<MinimalUser>)
    fun hideTagUsersView(notAMemberUser: MinimalUser?)
    fun showTagUsersView()
    /**
     * Suspends until the user answers. Treat true as permission to delete.
     */
    suspend fun confirmDeletePost(): Boolean
    suspend fun confirmDeleteComment(): Boolean
    fun scrollToCommentViewModelIfNeeded(commentId: String, verticalSnap: VerticalSnap)
    fun scrollToCommentsSection(isKeyboardVisible: Boolean)
    fun scrollToShowMoreViewModel(threadRootCommentId: String, offset: Int)
    /**
     * The handler receives an Any, so it must cast what it gets before preparing it.
     */
    fun navigateToReportUGCPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToFeedDetailPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateBack(transitonType: TransitionType?)
    /**
     * Suspends for the user's pick. The nullable result means callers must handle the case where
     * no donation type is returned.
     */
    suspend fun chooseDonationType(fundraiserName: String): DonationType?

    interface DataSource {
        fun post(): Post?
        fun postType(): PostType?
        fun groupsWithPermissionToCreatePosts(): List<Group>
        fun sharePostUrl(post: Post): String
        // The items are subtypes of the sealed PostDetailViewModel, so a when over them can be
        // exhaustive.
        fun viewModels(): List<PostDetailViewModel>
        fun replyToComment(): Comment?
        fun cursorPosition(): Int?

        // State
        fun canEditOrDeletePost(): Boolean
        fun canCreateOrEditComment(): Boolean
        fun canReportPost(): Boolean
        fun isDeletingPost(): Boolean
        fun isLoadingComments(): Boolean
        fun isCreatingOrUpdatingComment(): Boolean
        fun isKeyboardVisible(): Boolean
        fun isEditingComment(): Boolean
        fun commentMessage(): String
    }

    interface Delegate {
        fun onCreatorInfoClicked()
        fun onLikeButtonClicked(like: LikeType)
        /**
         * Overriding functions inherit this null default and cannot declare their own, so callers
         * may omit comment.
         */
        fun onShowLikesButtonClicked(comment: Comment? = null)
        fun onReportUGCButtonClicked()
        fun onAttendeesButtonClicked(sharedEvent: SharedEvent)
        fun onEditPostButtonClicked()
        fun onDeletePostButtonClicked()
        fun onEditCommentClicked(comment: Comment)
        fun onDeleteCommentClicked(comment: Comment)
        fun onReportCommentClicked(comment: Comment)
        fun onCancelEditOrReplyingCommentClicked()
        fun onLikeCommentClicked(comment: Comment, like: LikeType)
        fun onReplyToCommentClicked(comment: Comment)
        fun onUserClicked(user: MinimalUser)
        fun onShowMoreMediaButtonClicked(media: Media)
        fun onGroupNameClicked()
        fun onSharePostInGroupClicked(group: Group, sharedPost: Post)
        fun onBackButtonClicked()
        fun onRefresh()

        fun onCommentMessageFocused()
        fun onCreateOrEditCommentButtonClicked()
        /**
         * Receives the text twice, plain and markdown, together with the start and end positions
         * of the selection.
         */
        fun onCommentMessageChanged(
            message: String,
            markdownMessage: String,
            cursorStartPosition: Int,
            cursorEndPosition: Int
        )

        // User tagging
        fun onTagUserViewModelSelected(viewModel: TagUserViewModel)
    }
}
