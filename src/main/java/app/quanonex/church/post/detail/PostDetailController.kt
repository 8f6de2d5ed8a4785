/*
 * Drives the post detail screen: it loads a post with its comments and groups, turns them into a
 * flat list of view models for the view, and turns view callbacks into repository calls and
 * navigation. A load or an observer update replaces the mutable `post` field and then calls
 * mapViewModelsAndNotifyDataChanged, which rebuilds `viewModels` for the view to read through the
 * DataSource methods. Comment composing state (message, reply target, edited comment, busy flag)
 * lives in fields shared by the reply, edit, cancel and submit paths, and user tagging goes
 * through a UserTagHandler. Repository observers are added in onViewResume and removed in
 * onViewPause, and the post and draft message survive through onViewSave and onViewRestore.
 */
package app.quanonex.church.post.detail

import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.UserTagHandler
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.recyclerview.VerticalSnap
import app.quanonex.church.common.ui.tagusers.TagUserViewModel
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.deeplink.ShareDiscoverGroups
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.feed.toFeed
import app.quanonex.church.feed.detail.FeedDetailController
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.main.giving.DonationType
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.main.giving.hasDirectDebitWithoutEndDate
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountParameters
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountParameters
import app.quanonex.church.model.Church
import app.quanonex.church.model.Comment
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.PostType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.isStartOrOpen
import app.quanonex.church.post.sharedPost
import app.quanonex.church.post.toMinimalUser
import app.quanonex.church.post.updateSharedEvent
import app.quanonex.church.post.updateSharedGroup
import app.quanonex.church.reportugc.ReportUGCController
import app.quanonex.church.repository.CommentRepository
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.PostRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Acts as the view's data source and delegate, as an observer of post and comment changes, and as
 * the tag handler's delegate, so every screen event and repository update comes through this one
 * object.
 */
class PostDetailController(
    internal val view: PostDetailView,
    private val church: Church,
    private val shareUrlBuilder: ShareUrlBuilder,
    private val groupRepository: GroupRepository,
    internal val postRepository: PostRepository,
    private val eventRepository: EventRepository,
    internal val commentRepository: CommentRepository,
    private val notificationRepository: NotificationRepository,
    private val deepLinkRepository: DeepLinkRepository,
    userRepository: UserRepository,
    private val userDetailRepository: UserDetailRepository,
    private val pdfRepository: PdfRepository,
    sessionRepository: SessionRepository
) : DonkeyController(
    view,
    sessionRepository
), PostDetailView.DataSource,
    PostDetailView.Delegate,
    PostRepository.Observer,
    CommentRepository.Observer,
    UserTagHandler.Delegate {
    /**
     * All values read from the launch parameters are null or fall back to defaults when the view
     * has no parameters.
     */
    private val parameters = view.parameters
    private val groupId = parameters?.groupId
    /**
     * Replaced as a whole on load, on observer updates, on restore and by optimistic edits; every
     * rebuild reads it fresh.
     */
    private var post = parameters?.post
    private val postId = parameters?.postId
    /**
     * One-shot request to open the keyboard on the comment field; scrollToCommentsSectionIfNeeded
     * resets it to false after using it.
     */
    private var createComment = parameters?.createComment ?: false
    /**
     * At most one of editingComment and replyToComment is set: entering edit mode clears the reply
     * target and entering reply mode clears the edited comment.
     */
    private var editingComment: Comment? = null
    private var commentMessage = ""
    private var isCreatingOrUpdatingComment = false
    private var isDeletingPost = false
    private var isLoading = false
    private var likes = listOf<PostLike>()
    /**
     * Kept so that a new attendee load can cancel the one still running.
     */
    private var loadEventAttendancesJob: Job? = null
    private var isLoadingComments = false
    private var replyToComment: Comment? = null
    private var showComments = parameters?.showComments ?: false
    /**
     * Starts as the comment id from the parameters and is set again after a comment is saved; it
     * is cleared after the scroll or rebuild that uses it, so the highlight applies only once.
     */
    private var highlightedCommentId = parameters?.commentId
    private val closePageTransitionType = parameters?.closePageTransitionType
    private var viewModels = listOf<PostDetailViewModel>()
    /**
     * The controller passes itself as the Delegate both here and in init, so tag events come back
     * through onTagUser*, onTagging* and onUserTagged.
     */
    private val userTagHandler =
        UserTagHandler(userRepository, groupRepository, church, this)

    /**
     * Registers as data source and delegate first, so the view can query the controller from here
     * on.
     */
    init {
        view.dataSource = this
        view.delegate = this
        parameters?.run {
            // When opened from a push notification, the post's group and the My Church tab are
            // preselected, so that navigating to the main page later lands there.
            if (isFromPushNotification) {
                groupRepository.selectedMyChurchGroupId = groupId
                deepLinkRepository.activeTab = MainView.Tab.MY_CHURCH
            }
        }

        // Clear any pending deep link
        deepLinkRepository.deepLink = null

        // Sets the delegate again after construction; the constructor already received `this`.
        userTagHandler.delegate = this
    }

    // PostDetailView.DataSource
    override fun replyToComment() = replyToComment

    // Private
    private fun replyToComment(comment: Comment) {
        // Clears any edit in progress, then prefills the message with a markdown tag of the
        // comment's creator, or an empty string if the creator is null.
        editingComment = null
        replyToComment = comment
        commentMessage = comment.creator?.run { userTagHandler.toMarkdownTag(this) }.orEmpty()
        mapViewModelsAndNotifyDataChanged()
        // Snaps the replied-to comment to the end of the viewport, so it stays visible above the
        // input field.
        view.scrollToCommentViewModelIfNeeded(comment.id, VerticalSnap.END)
    }

    /**
     * Replying only clears the reply target and keeps the typed message; leaving edit mode also
     * clears the message, because it held the edited comment's old text.
     */
    private fun cancelReplyingOrEditing() {
        if (replyToComment != null) {
            replyToComment = null
            mapViewModelsAndNotifyDataChanged()
        } else {
            editingComment = null
            commentMessage = ""
            mapViewModelsAndNotifyDataChanged()
        }
    }

    private fun commentMessageChanged(message: String, markdownMessage: String, cursorStartPosition: Int, cursorEndPosition: Int) {
        // The tag handler returns the text to store, for example with tags in markdown form; a
        // null result becomes an empty message.
        commentMessage = userTagHandler.textChanged(message, markdownMessage, cursorStartPosition, cursorEndPosition) ?: ""
        // Only notifies and does not rebuild the view models, since the comment list itself has
        // not changed.
        view.notifyDataChanged()
    }

    /**
     * Does nothing for a blank message or before the post is loaded. The busy flag is set and the
     * view notified before the network call, so the view can show progress.
     */
    private fun createOrEditComment() = launchWithSupervisorScope(Dispatchers.Main) {
        if (!canCreateOrEditComment) return@launchWithSupervisorScope
        val postId = post?.id ?: return@launchWithSupervisorScope
        isCreatingOrUpdatingComment = true
        view.notifyDataChanged()
        try {
            // Without an edited comment a new comment is created, passing the reply target
            // (possibly null); otherwise the edited comment is updated with the current message.
            val comment = when (val editingComment = editingComment) {
                null -> commentRepository.createComment(
                    postId,
                    commentMessage,
                    replyToComment
                )

                else -> commentRepository.updateComment(
                    postId,
                    editingComment,
                    commentMessage
                )
            }
            // Written through this@ because the local editingComment from the when expression
            // shadows the field.
            this@PostDetailController.editingComment = null
            replyToComment = null
            commentMessage = ""
            // Highlights the saved comment only for the rebuild below; it is cleared again once
            // the scroll has been requested.
            highlightedCommentId = comment.id
            isCreatingOrUpdatingComment = false
            // For a reply, threadRootCommentId names its thread, and forceShowMore expands that
            // thread so the new reply is visible. For a top-level comment the id is null and no
            // thread is toggled.
            mapViewModelsAndNotifyDataChanged(readLessOrMoreCommentId = comment.threadRootCommentId, forceShowMore = true)
            view.scrollToCommentViewModelIfNeeded(comment.id, VerticalSnap.CENTER)
            highlightedCommentId = null
        } catch (exception: Exception) {
            // On failure the message, reply target and edited comment are kept, so the user can
            // submit again.
            isCreatingOrUpdatingComment = false
            onErrorOccurred(DonkeyError(exception))
        }
    }

    /**
     * Asks for confirmation, then deletes through the repository; the list refreshes through
     * onCommentsUpdated rather than here.
     */
    private fun deleteComment(comment: Comment) = launchWithSupervisorScope(Dispatchers.Main) {
        val confirmed = view.confirmDeleteComment()
        if (!confirmed) return@launchWithSupervisorScope
        val post = post ?: return@launchWithSupervisorScope
        try {
            commentRepository.deleteComment(post.id, comment)
        } catch (exception: Exception) {
            onErrorOccurred(DonkeyError(exception))
        }
    }

    /**
     * The deleting flag is set before the call and reset after it, whether the delete and
     * navigation succeeded or an error was reported.
     */
    private fun deletePost() = launchWithSupervisorScope(Dispatchers.Main) {
        val confirmed = view.confirmDeletePost()
        if (!confirmed) return@launchWithSupervisorScope
        val post = post ?: return@launchWithSupervisorScope
        isDeletingPost = true
        view.notifyDataChanged()
        try {
            postRepository.deletePost(post)
            // Runs after the delete, so the group's most recent post date is computed from the
            // remaining posts.
            groupRepository.updateMostRecentPostDateIfNeeded(post, postRepository.postsInformationByGroupId)
            navigateBack()
        } catch (exception: Exception) {
            onErrorOccurred(DonkeyError(exception))
        }
        isDeletingPost = false
        view.notifyDataChanged()
    }

    private fun editComment(comment: Comment) {
        replyToComment = null
        editingComment = comment
        commentMessage = comment.message.orEmpty()
        mapViewModelsAndNotifyDataChanged()
        view.scrollToCommentViewModelIfNeeded(comment.id, VerticalSnap.END)
    }

    /**
     * A message of only whitespace counts as empty.
     */
    private val canCreateOrEditComment get() = commentMessage.isNotBlank()

    /**
     * True only when the post is loaded, its canEdit flag is set, and the repository holds the
     * post locally.
     */
    private val canEditOrDeletepost
        get() = post.run {
            this ?: return@run false
            canEdit && postRepository.isPostLocallyAvailable(id)
        }

    /**
     * Report permission comes from the signed-in user; with no user signed in it is false.
     */
    private val canReportComment get() = sessionRepository.signedInUser?.canReportUGC == true
    private val canReportPost get() = sessionRepository.signedInUser?.canReportUGC == true
    /**
     * Comments are always read from the repository for the loaded post's id, so the list is empty
     * until the post is known.
     */
    private val comments get() = post?.run { commentRepository.getComments(id) } ?: listOf()
    private val groupOfPost get() = groupsWithoutMyChurch.find { it.id == post?.groupId }
    private val groupOfSharedPost get() = groupsWithoutMyChurch.find { it.id == post?.sharedPost?.groupId }
    /**
     * Group lookups here use only groups the user belongs to, My Church excluded; a post in any
     * other group gives a null group.
     */
    private val groupsWithoutMyChurch get() = groupRepository.myGroupsWithoutMyChurch

    /**
     * A comment's likes take priority; otherwise the post's likes are fetched by the loaded post's
     * id, or by the parameter id before the post has loaded. With neither, nothing happens.
     */
    private fun getLikes(comment: Comment?) = launchWithSupervisorScope(Dispatchers.Main) {
        val targetId = post?.id ?: postId
        try {
            likes = when {
                comment != null -> commentRepository.getLikes(comment.id)
                targetId == null -> return@launchWithSupervisorScope
                else -> postRepository.getLikes(targetId)
            }
            // The result is also kept in `likes`, so a user picked from the likes list can be
            // opened with the whole list (see navigateToUserDetailPageIfPossible).
            view.notifyLikesUpdated(likes)
        } catch (exception: Exception) {
            onErrorOccurred(DonkeyError(exception))
        }
    }

    /**
     * Fundraisers without direct debit go straight to a single donation. Otherwise the view asks
     * for the donation type, and a null answer cancels.
     */
    internal fun giveToFundraiser(sharedFundraiser: SharedFundraiser) {
        if (!sharedFundraiser.canDonateWithDirectDebit) {
            goToEnterAmountPage(donationType = DonationType.SINGLE, sharedFundraiser = sharedFundraiser)
            return
        }

        launchWithSupervisorScope {
            val donationType = view.chooseDonationType(sharedFundraiser.name) ?: return@launchWithSupervisorScope
            goToEnterAmountPage(donationType = donationType, sharedFundraiser = sharedFundraiser)
        }
    }

    /**
     * A single donation opens the amount page with a modal push; a recurring one opens the direct
     * debit amount page with the fundraiser's term count and whether a direct debit without end
     * date already exists.
     */
    private fun goToEnterAmountPage(donationType: DonationType, sharedFundraiser: SharedFundraiser) {
        when (donationType) {
            DonationType.SINGLE -> {
                val transitionType = TransitionType.MODAL_PUSH
                view.navigateToEnterTransactionAmountPage(
                    parameters = EnterTransactionAmountParameters(
                        canDonateWithDirectDebit = sharedFundraiser.canDonateWithDirectDebit,
                        fundraiserId = sharedFundraiser._id,
                        fundraiserName = sharedFundraiser.name,
                        nextDirectDebitDate = sharedFundraiser.nextDirectDebitDate,
                        transitionType = transitionType
                    ),
                    transitionType = transitionType
                )
            }

            DonationType.RECURRING -> {
                view.navigateToEnterDirectDebitAmountPage(
                    EnterDirectDebitAmountParameters(
                        sharedFundraiser.canDonateWithDirectDebit,
                        sharedFundraiser.hasDirectDebitWithoutEndDate,
                        sharedFundraiser._id,
                        sharedFundraiser.name,
                        sharedFundraiser.nextDirectDebitDate,
                        sharedFundraiser.numberOfDirectDebitTerms
                    )
                )
            }
        }
    }

    /**
     * An approved member jumps to the group on the main page; any other member state requests or
     * withdraws access.
     */
    internal fun handleSharedGroupAction(sharedGroup: SharedGroup) {
        if (sharedGroup.groupMemberState == GroupMemberState.APPROVED) {
            navigateToMainPage(groupId = sharedGroup.id)
        } else {
            requestOrWithdrawAccessToGroup(sharedGroup = sharedGroup)
        }
    }

    /**
     * Does nothing and returns Unit while the post is not loaded; errors from the repository are
     * reported through onErrorOccurred.
     */
    internal fun likeComment(comment: Comment, like: LikeType?) = post?.run {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                commentRepository.likeComment(id, comment.id, like)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    } ?: Unit

    internal fun likePost(like: LikeType?) = launchWithSupervisorScope(Dispatchers.Main) {
        val post = post ?: return@launchWithSupervisorScope
        try {
            postRepository.likePost(post, like)
        } catch (exception: Exception) {
            onErrorOccurred(DonkeyError(exception))
        }
    }

    /**
     * Cancelling the previous job first means only the latest request can deliver attendances.
     */
    private fun loadEventAttendees(sharedEvent: SharedEvent) {
        loadEventAttendancesJob?.cancel()
        loadEventAttendancesJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.Main) {
            try {
                val attendances = eventRepository.getAttendances(sharedEvent.id, sharedEvent.start)
                view.notifyEventAttendancesUpdated(eventAttendances = attendances)
            } catch (exception: Exception) {
                // A cancelled load is replaced by a newer one
                if (exception is CancellationException) return@launchWithSupervisorScopeAndReturnJob
                view.notifyEventAttendancesUpdated(eventAttendances = listOf())
            }
        }
    }

    /**
     * Loads groups, post and comments in parallel, then marks related notifications as read and
     * cancels matching push notifications. Does nothing when neither the loaded post nor the
     * parameters give a post id.
     */
    private fun loadGroupsAndPostAndCommentsAndMarkAsRead(isPullToRefresh: Boolean = false) {
        val postId = post?.id ?: postId ?: return
        // The full page loading view is shown only when no post is known yet.
        isLoading = post == null
        // The comment spinner shows only on a normal load with a known post and no cached
        // comments. Example: post passed in, no cached comments, not a refresh → true. Without a
        // post, isLoading is true and this is false, since the page loading view covers
        // everything.
        isLoadingComments = !(isPullToRefresh || isLoading || comments.isNotEmpty())
        mapViewModelsAndNotifyDataChanged()
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val groupsDeferred = async { loadDeferredGroups(this@PostDetailController) }
                val postDeferred = async { loadDeferredPost(this@PostDetailController, postId) }
                // Comment load errors are reported here and do not stop the page load; the post
                // and groups results decide success.
                val commentsDeferred = async {
                    try {
                        loadDeferredComments(this@PostDetailController, postId)
                    } catch (exception: Exception) {
                        onErrorOccurred(DonkeyError(exception))
                    }
                }

                // The post is stored before awaiting the others, so later steps and groupOfPost
                // use the fresh post.
                val post = postDeferred.await()
                this@PostDetailController.post = post
                commentsDeferred.await()
                groupsDeferred.await()

                postRepository.resetPostsIfNeeded(post)
                val comments = comments
                val group = groupOfPost
                // Reads comments and group after every load has finished, so the repository caches
                // are filled; the restricted flag is true only when the post's group is known and
                // restricted.
                notificationRepository.markPostRelatedNotificationsAsRead(post, comments, group?.isRestricted == true)
                for (comment in comments) {
                    view.cancelCommentPushNotifications(post, comment)
                }
                view.cancelLikePushNotifications(post.id)
                isLoadingComments = false
                isLoading = false
                mapViewModelsAndNotifyDataChanged()
                // Passes true so the scroll runs even when the post has no comments.
                scrollToCommentsSectionIfNeeded(true)
            } catch (exception: Exception) {
                // On failure both loading flags are cleared and the list is rebuilt before the
                // error is reported, so the spinners do not stay on.
                isLoadingComments = false
                isLoading = false
                mapViewModelsAndNotifyDataChanged()
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * Skips the load when the user's groups are already cached.
     */
    internal suspend fun loadGroupsIfNeeded() {
        if (groupRepository.myGroupsWithoutMyChurch.isNotEmpty()) return
        groupRepository.loadGroupsIfAllowed()
    }

    /**
     * Rebuilds the whole list from the current state. The order is post content, toolbar, comment
     * count, then for each thread its root, visible replies and an optional show more/less row,
     * then a placeholder when there are no comments. readLessOrMoreCommentId toggles one thread;
     * forceShowMore makes that thread expand instead.
     */
    private fun mapViewModelsAndNotifyDataChanged(readLessOrMoreCommentId: String? = null, forceShowMore: Boolean = false) {
        val post = post
        val comments = comments

        // Loading view
        if (post == null) {
            // Without a post, the list holds only the page loading view.
            viewModels = listOf(LoadingViewModel(isLoadingComments = false))
            view.notifyDataChanged()
            return
        }

        // Gather the old showMore/showLess states, so that when reloading the viewModels we keep the current showMore/showLess state
        val showMoreOrLessCommentsViewModels = viewModels.filterIsInstance<ShowMoreOrLessCommentsViewModel>()

        // The original post can be shown only when its group is one of the user's groups.
        val groupOfSharedPost = groupOfSharedPost
        val postViewModels = listOf(
            PostContentViewModel(
                church = church,
                post = post,
                canShowOriginalPost = groupOfSharedPost != null,
                onMediaButtonClicked = MediaButtonClickHandler(this),
                onShowMoreMediaButtonClicked = MediaTapHandler(this),
                onWebLinkPreviewButtonClicked = PostDetailControllerCallback(this, 1),
                onGiveToCharitiesButtonClicked = NavigateToGivingTabHandler(this),
                onSharedFundraiserButtonClicked = NavigateToGivingTabForFundraiserHandler(this),
                onGiveToFundraiserButtonClicked = GiveToFundraiserHandler(this),
                onSharePostCreatorInfoClicked = PostDetailControllerCallback(this, 2),
                onSharePostGroupNameClicked = NavigateToSharedPostGroupPageHandler(this),
                onShowOriginalPostButtonClicked = NavigateToOriginalPostHandler(this),
                onSharedEventButtonClicked = NavigateToEventDetailHandler(this),
                onAttendanceButtonClicked = UpdateAttendanceStateHandler(this),
                onSharedGroupButtonClicked = PostDetailControllerCallback(this, 3),
                onSharedGroupActionButtonClicked = HandleSharedGroupActionHandler(this),
                onSharedDiscoverGroupsButtonClicked = NavigateToDiscoverTabHandler(this)
            ),
            PostToolbarViewModel(post, LikePostHandler(this))
        )
        viewModels = postViewModels

        // Loading comments view
        if (isLoadingComments) {
            // While comments load, the list ends with a comment spinner after the post rows.
            viewModels = postViewModels + LoadingViewModel(isLoadingComments = true)
            view.notifyDataChanged()
            return
        }

        // Comments view
        val commentsHeaderViewModel = CommentCountViewModel(numberOfComments = comments.size)
        viewModels = postViewModels + commentsHeaderViewModel
        // Top-level comments have no thread root id; replies carry their root's id and are grouped
        // under it below.
        val rootComments = comments.filter { it.threadRootCommentId == null }.sortedWith(CommentByCreatedAtComparator())
        val commentViewModels = mutableListOf<PostDetailViewModel>()
        for (rootComment in rootComments) {
            val containsHighlightedChild = comments.any { it.threadRootCommentId == rootComment.id && it.id == highlightedCommentId }
            // showMore true means the thread is collapsed behind a "show more" row. The previous
            // row's state is kept across rebuilds; a new thread starts collapsed unless one of its
            // replies is highlighted.
            var showMore = showMoreOrLessCommentsViewModels.find { it.threadRootCommentId == rootComment.id }?.showMore ?: !containsHighlightedChild

            // If user clicked on show more or less, we invert the state, unless all comments are forced to show
            if (readLessOrMoreCommentId != null && readLessOrMoreCommentId == rootComment.id) {
                // Example: collapsed thread, user taps → showMore becomes false (expanded). With
                // forceShowMore the result is always false, so the thread is expanded even if it
                // already was.
                showMore = !forceShowMore && !showMore
            }

            var childComments = comments.filter { it.threadRootCommentId == rootComment.id }
            // Collapsed threads sort replies newest first so take(1) keeps the newest one;
            // expanded threads show every reply oldest first.
            childComments = when (showMore) {
                true -> childComments.sortedWith(CommentCreatedAtDescendingComparator())
                false -> childComments.sortedWith(CommentCreatedAtAscendingComparator())
            }
            val visibleChildComments = when {
                showMore -> childComments.take(1)
                else -> childComments
            }

            // Arguments in order: highlighted, being replied to or edited, is root, has no
            // replies, written by the post's creator, reportable, then the comment and its
            // handlers.
            val rootCommentViewModel = CommentViewModel(
                rootComment.id == highlightedCommentId,
                rootComment.id == replyToComment?.id || rootComment.id == editingComment?.id,
                true,
                childComments.isEmpty(),
                post.creatorId == rootComment.creator?.id,
                canReportComment,
                rootComment,
                PostDetailCommentCallback(this, rootComment, 0),
                ParentLikeCommentHandler(this),
                PostDetailControllerAction(this, 0)
            )
            // The fourth argument for a reply is true when the thread has exactly one reply.
            val childCommentViewModels = visibleChildComments.map { childComment ->
                CommentViewModel(
                    childComment.id == highlightedCommentId,
                    childComment.id == replyToComment?.id || childComment.id == editingComment?.id,
                    false,
                    childComments.size == 1,
                    post.creatorId == childComment.creator?.id,
                    canReportComment,
                    childComment,
                    PostDetailCommentCallback(this, childComment, 1),
                    LikeCommentHandler(this),
                    PostDetailControllerAction(this, 1)
                )
            }
            // The row appears only with two or more replies and counts the replies beyond the
            // first. Example: 3 replies → collapsed shows 1 reply and a row for 2 more.
            val showMoreOrLessCommentViewModel = when {
                childComments.isNotEmpty() && childComments.size != 1 -> ShowMoreOrLessCommentsViewModel(
                    showMore,
                    rootComment.id,
                    childComments.size - 1,
                    { index: Int ->
                        mapViewModelsAndNotifyDataChanged(readLessOrMoreCommentId = rootComment.id)
                        // showMore is the state when the row was built; false means the thread was
                        // expanded and is now collapsing, so the list scrolls back to the row.
                        if (!showMore) view.scrollToShowMoreViewModel(rootComment.id, index)
                    }
                )

                else -> null
            }
            commentViewModels += listOf(rootCommentViewModel) + childCommentViewModels + listOfNotNull(showMoreOrLessCommentViewModel)
        }
        val zeroCommentsViewModels = when {
            comments.isNotEmpty() -> listOf()
            else -> listOf(ZeroCommentsViewModel())
        }
        // Replaces the list assigned earlier in this method with the final one.
        viewModels = postViewModels + commentsHeaderViewModel + commentViewModels + zeroCommentsViewModels
        view.notifyDataChanged()
    }

    private fun navigateBack() {
        view.navigateBack(closePageTransitionType)
    }

    private fun navigateToCreatePostPage(group: Group, sharedPost: Post) {
        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                group = group,
                sharedPost = sharedPost
            )
        )
    }

    /**
     * Does nothing for a null post, a post without type, or any type other than user, group or
     * feed.
     */
    private fun navigateToCreatorInfoPage(post: Post?) {
        post ?: return
        when (post.type ?: return) {
            PostType.USER -> navigateToUserDetailPageIfPossible(userId = post.creatorId)
            PostType.GROUP -> navigateToGroupDetailPageIfPossible(post = post)
            PostType.FEED -> navigateToFeedDetailPageIfPossible(post = post)
            else -> {}
        }
    }

    /**
     * Stores a discover-groups deep link and the Discover tab before opening the main page with
     * the top of the back stack cleared.
     */
    internal fun navigateToDiscoverTab() {
        deepLinkRepository.deepLink = ShareDiscoverGroups
        val tab = MainView.Tab.DISCOVER
        deepLinkRepository.activeTab = tab

        view.navigateToMainPage(
            parameters = MainParameters(activeTab = tab),
            transitionType = TransitionType.MODAL_POP,
            intentFlagType = IntentFlagType.CLEAR_TOP
        )
    }

    /**
     * Passes the post with its group, fundraiser, shared post and shared group, so the edit page
     * starts with the same attachments.
     */
    private fun navigateToEditPostPage() {
        val groupOfPost = groupOfPost
        val fundraiser = post?.fundraiser
        val sharedGroup = post?.sharedGroup
        val sharedPost = post?.sharedPost

        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                group = groupOfPost,
                post = post,
                fundraiser = fundraiser,
                sharedPost = sharedPost,
                sharedGroup = sharedGroup
            )
        )
    }

    /**
     * Deleted events are not opened.
     */
    internal fun navigateToEventDetailPage(sharedEvent: SharedEvent) {
        if (sharedEvent.isDeleted == true) return
        view.navigateToEventDetailPage(
            parameters = EventDetailParameters(
                sharedEvent = sharedEvent,
                transitionType = TransitionType.MODAL_PUSH
            )
        )
    }

    /**
     * Opens the feed page if the post gives either a feed or a creator id; the lambda configures
     * the new controller once the view creates it.
     */
    private fun navigateToFeedDetailPageIfPossible(post: Post) {
        if (post.toFeed() == null && post.creatorId == null) return
        view.navigateToFeedDetailPage { controller ->
            controller as FeedDetailController
            controller.feedId = post.creatorId
            controller.feed = post.toFeed()
        }
    }

    private fun navigateToFullScreenMediaPage(media: Media) {
        // A shared post's media take priority over the post's own. Videos come before images, so
        // the selected index counts into that combined list; media not in the list gives -1.
        val post = post?.sharedPost ?: post ?: return

        val allMedia = post.videos + post.images
        view.navigateToFullscreenMediaGalleryPage(
            parameters = FullScreenMediaGalleryParameters(
                mediaList = allMedia.toFullscreenMediaItems(),
                selectedMediaItemIndex = allMedia.indexOf(media)
            )
        )
    }

    /**
     * The Give deep link carries the fundraiser id, or null to open giving in general.
     */
    internal fun navigateToGivingTab(fundraiser: SharedFundraiser? = null) {
        deepLinkRepository.deepLink = Give(fundraiser?._id)

        view.navigateToMainPage(
            parameters = MainParameters(activeTab = MainView.Tab.GIVING),
            transitionType = TransitionType.POP
        )
    }

    /**
     * An explicit groupId wins over the post's group. Posts in the home group are never opened
     * here, and without both a post and a groupId nothing happens.
     */
    private fun navigateToGroupDetailPageIfPossible(
        post: Post? = null,
        groupId: String? = null,
        canGoToGroupOnTimeline: Boolean = false
    ) {
        if (groupId == null && post == null) return
        if (post?.isInHomeGroup == true) return
        val finalGroupId = groupId ?: post?.groupId
        view.navigateToGroupDetailPage(
            parameters = GroupDetailParameters(
                groupId = finalGroupId,
                canGoToGroupOnTimeline = canGoToGroupOnTimeline
            ),
            transitionType = TransitionType.MODAL_PUSH
        )
    }

    /**
     * Selects the group for the My Church tab before opening the main page with the top of the
     * back stack cleared; a null id does nothing.
     */
    private fun navigateToMainPage(groupId: String?) {
        groupId ?: return
        groupRepository.selectedMyChurchGroupId = groupId
        view.navigateToMainPage(
            parameters = MainParameters(activeTab = MainView.Tab.MY_CHURCH),
            transitionType = TransitionType.MODAL_POP,
            intentFlagType = IntentFlagType.CLEAR_TOP
        )
    }

    /**
     * Opens a new detail page for the given post, which closes with a plain pop.
     */
    internal fun navigateToOriginalPost(post: Post) {
        view.navigateToPostDetailPage(
            parameters = PostDetailParameters(
                groupId = post.groupId,
                post = post,
                closePageTransitionType = TransitionType.POP
            ),
            transitionType = TransitionType.PUSH
        )
    }

    private fun navigateToReportUGCPage() {
        view.navigateToReportUGCPage(PostDetailControllerCallback(this, 0))
    }

    /**
     * The report page gets the comment creator's id, not the comment id.
     */
    private fun navigateToReportUGCPage(comment: Comment) {
        // A comment is reported through its creator.
        view.navigateToReportUGCPage { controller ->
            controller as ReportUGCController
            controller.userId = comment.creator?.id
        }
    }

    /**
     * A group the user belongs to opens on the main page; any other opens group details, allowed
     * to continue to the group timeline.
     */
    internal fun navigateToSharedPostGroupPage(post: Post) {
        val group = groupRepository.myGroupsWithoutMyChurch.find { it.id == post.groupId }
        when (group) {
            null -> navigateToGroupDetailPageIfPossible(post = post, canGoToGroupOnTimeline = true)
            else -> navigateToMainPage(groupId = group.id)
        }
    }

    /**
     * Needs a user id from either argument. When opened from the likes list, the liking users are
     * put into the repository; otherwise the repository list is cleared.
     */
    private fun navigateToUserDetailPageIfPossible(userId: String? = null, user: MinimalUser? = null, isFromLikes: Boolean = false) {
        val finalUserId = (userId ?: user?.id) ?: return
        val minimalUsers = when {
            isFromLikes -> likes.mapNotNull { it.toMinimalUser() }
            else -> listOf()
        }
        userDetailRepository.users = minimalUsers
        view.navigateToUserDetailPage(
            parameters = UserDetailParameters(
                minimalUser = user,
                userId = finalUserId,
                closePageTransitionType = TransitionType.MODAL_POP
            ),
            transitionType = TransitionType.MODAL_PUSH
        )
    }

    /**
     * PDFs are downloaded or opened through the repository; every other media type opens the full
     * screen gallery.
     */
    internal fun mediaButtonClicked(media: Media) {
        when (media) {
            is RemotePdf -> launchWithSupervisorScope {
                pdfRepository.downloadOrOpenPdf(view, media)
            }

            else -> navigateToFullScreenMediaPage(media = media)
        }
    }

    /**
     * Rebuilds right away with a copy made by Post.updateSharedGroup, then once more after the
     * request with the group's new member state. On failure `group` stays null, so null is passed
     * as the member state.
     */
    private fun requestOrWithdrawAccessToGroup(sharedGroup: SharedGroup) = launchWithSupervisorScope(Dispatchers.Main) {
        val post = post ?: return@launchWithSupervisorScope
        this@PostDetailController.post = Post.updateSharedGroup(post, true)
        mapViewModelsAndNotifyDataChanged()

        var group: Group? = null
        try {
            // Without a membership, access is requested and the message depends on whether the
            // group counts as start or open; any other state withdraws the pending request.
            when (sharedGroup.groupMemberState) {
                GroupMemberState.NONE -> {
                    group = groupRepository.requestAccess(sharedGroup.id)
                    val informationMessageType = when {
                        sharedGroup.isStartOrOpen() -> InformationMessageType.ADDED_TO_GROUP
                        else -> InformationMessageType.GROUP_ACCESS_REQUESTED
                    }
                    view.notifyInformationMessage(informationMessageType, arrayOf(sharedGroup.name))
                }

                else -> {
                    group = groupRepository.withdrawAccessRequest(sharedGroup.id)
                    view.notifyInformationMessage(InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN, arrayOf(sharedGroup.name))
                }
            }
        } catch (exception: Exception) {
            onErrorOccurred(DonkeyError(exception))
        }

        this@PostDetailController.post = Post.updateSharedGroup(post, false, groupMemberState = group?.groupMemberState)
        mapViewModelsAndNotifyDataChanged()
    }

    /**
     * Called once on create, where it needs cached comments, and once after loading with
     * hasFetchedComments true. Since the three request flags are cleared after use, the scroll
     * happens at most once.
     */
    private fun scrollToCommentsSectionIfNeeded(hasFetchedComments: Boolean = false) {
        if (!hasFetchedComments && comments.isEmpty()) return
        if (!(createComment || showComments || highlightedCommentId != null)) return
        val highlightedCommentId = highlightedCommentId
        // Creating a comment wins over a highlighted comment, which wins over just showing the
        // comments section.
        when {
            createComment -> view.scrollToCommentsSection(isKeyboardVisible = true)
            highlightedCommentId != null -> view.scrollToCommentViewModelIfNeeded(highlightedCommentId, VerticalSnap.CENTER)
            else -> view.scrollToCommentsSection(isKeyboardVisible = false)
        }
        createComment = false
        showComments = false
        this@PostDetailController.highlightedCommentId = null
    }

    /**
     * Updates the shared event optimistically, whether it is attached directly or via a shared
     * post, then sends the change. On failure the post captured at the start is restored.
     */
    internal fun updateAttendanceState(attendanceState: EventAttendanceState) = launchWithSupervisorScope(Dispatchers.Main) {
        val post = post ?: return@launchWithSupervisorScope
        val sharedEvent = post.sharedEvent ?: post.sharedPost?.sharedEvent ?: return@launchWithSupervisorScope
        val sharedPost = post.sharedPost

        try {
            this@PostDetailController.post = when {
                post.sharedEvent != null -> Post.updateSharedEvent(post, attendanceState)
                sharedPost?.sharedEvent != null -> post.copy(sharedPosts = listOf(Post.updateSharedEvent(sharedPost, attendanceState)))
                else -> post
            }
            mapViewModelsAndNotifyDataChanged()
            // Sends the attendance state that the event had before this change together with the
            // new one.
            eventRepository.updateAttendance(
                sharedEvent.id,
                sharedEvent.start,
                sharedEvent.signedInUserAttendanceState,
                attendanceState
            )
        } catch (exception: Exception) {
            this@PostDetailController.post = post
            mapViewModelsAndNotifyDataChanged()
            onErrorOccurred(DonkeyError(exception))
        }
    }

    override fun canCreateOrEditComment() = canCreateOrEditComment
    override fun canEditOrDeletePost() = canEditOrDeletepost
    override fun canReportPost() = canReportPost
    override fun commentMessage() = commentMessage
    override fun cursorPosition() = userTagHandler.cursorPosition
    override fun groupsWithPermissionToCreatePosts() = groupRepository.myGroupsWithPermissionToCreatePosts
    override fun isCreatingOrUpdatingComment() = isCreatingOrUpdatingComment
    override fun isDeletingPost() = isDeletingPost
    override fun isEditingComment() = editingComment != null
    /**
     * The keyboard is requested only while the one-shot createComment flag is still set.
     */
    override fun isKeyboardVisible() = createComment
    override fun isLoadingComments() = isLoadingComments
    override fun onAttendeesButtonClicked(sharedEvent: SharedEvent) = loadEventAttendees(sharedEvent = sharedEvent)
    override fun onBackButtonClicked() = navigateBack()
    override fun onCancelEditOrReplyingCommentClicked() = cancelReplyingOrEditing()
    override fun onCommentMessageChanged(message: String, markdownMessage: String, cursorStartPosition: Int, cursorEndPosition: Int) =
        commentMessageChanged(message = message, markdownMessage = markdownMessage, cursorStartPosition = cursorStartPosition, cursorEndPosition = cursorEndPosition)

    override fun onCommentMessageFocused() {
        // A group id from the parameters takes priority over the loaded post's group id.
        userTagHandler.initialise(groupId ?: post?.groupId, commentMessage)
    }

    /**
     * Ignores updates for other posts and rebuilds from the repository's comments rather than the
     * passed list.
     */
    override fun onCommentsUpdated(postId: String, comments: List<Comment>) {
        val post = post
        if (post?.id != postId) return
        mapViewModelsAndNotifyDataChanged()
    }

    override fun onCreateOrEditCommentButtonClicked() = createOrEditComment()
    override fun onCreatorInfoClicked() = navigateToCreatorInfoPage(post = post)
    override fun onDeleteCommentClicked(comment: Comment) = deleteComment(comment = comment)
    override fun onDeletePostButtonClicked() = deletePost()
    override fun onEditCommentClicked(comment: Comment) = editComment(comment = comment)
    override fun onEditPostButtonClicked() = navigateToEditPostPage()
    override fun onGroupNameClicked() = navigateToMainPage(groupId = post?.groupId)
    override fun onLikeButtonClicked(like: LikeType) = likePost(like = like)
    override fun onLikeCommentClicked(comment: Comment, like: LikeType) = likeComment(comment = comment, like = like)

    /**
     * Skips the rebuild when no post is loaded or the update equals the current post.
     */
    override fun onPostLikesUpdated(post: Post) {
        val currentPost = this.post ?: return
        if (currentPost == post) return
        this.post = post
        mapViewModelsAndNotifyDataChanged()
    }

    /**
     * Takes the matching post from the updated list; skips when it is missing or unchanged.
     */
    override fun onPostsUpdated(groupId: String, posts: List<Post>, isCompressingOrUploadingMedia: Boolean) {
        val post = post ?: return
        val newPost = posts.find { it.id == post.id } ?: return
        if (this.post == newPost) return
        this.post = newPost
        mapViewModelsAndNotifyDataChanged()
    }

    /**
     * Refresh passes true so the comment spinner stays hidden while reloading.
     */
    override fun onRefresh() = loadGroupsAndPostAndCommentsAndMarkAsRead(isPullToRefresh = true)
    override fun onReplyToCommentClicked(comment: Comment) = replyToComment(comment = comment)
    override fun onReportCommentClicked(comment: Comment) = navigateToReportUGCPage(comment = comment)
    override fun onReportUGCButtonClicked() = navigateToReportUGCPage()
    override fun onSharePostInGroupClicked(group: Group, sharedPost: Post) = navigateToCreatePostPage(group = group, sharedPost = sharedPost)
    override fun onShowLikesButtonClicked(comment: Comment?) = getLikes(comment = comment)
    override fun onShowMoreMediaButtonClicked(media: Media) = mediaButtonClicked(media = media)
    override fun onTagUserViewModelSelected(viewModel: TagUserViewModel) = userTagHandler.userTagged(viewModel.user)
    override fun onTagUserViewModelsChanged(viewModels: List<TagUserViewModel>) {
        view.notifyTagUserViewModelsChanged(viewModels)
    }

    override fun onTaggedUsersNotAMemberChanged(notAMemberUsers: List<MinimalUser>) {
        view.notifyTaggedUsersNotAMemberChanged(notAMemberUsers)
    }

    override fun onTaggingCanceled() = view.hideTagUsersView(null)
    override fun onTaggingStarted() = view.showTagUsersView()
    override fun onUserClicked(user: MinimalUser) = navigateToUserDetailPageIfPossible(user = user, isFromLikes = true)
    /**
     * Stores the message with the new tag, moves the cursor to its end, and hides the tag list,
     * passing any tagged user who is not a member.
     */
    override fun onUserTagged(message: String?, endIndex: Int, notAMemberUser: MinimalUser?) {
        commentMessage = message.orEmpty()
        view.notifyUserTagged(endIndex)
        view.hideTagUsersView(notAMemberUser)
    }

    /**
     * Cancels the push notifications that opened the page, renders what is known, starts the load,
     * then tries an early scroll based on cached comments.
     */
    override fun onViewCreate() {
        super.onViewCreate()
        view.cancelPushNotification(parameters?.groupNotificationId)
        view.cancelPushNotification(parameters?.postNotificationId)
        mapViewModelsAndNotifyDataChanged()
        loadGroupsAndPostAndCommentsAndMarkAsRead()
        scrollToCommentsSectionIfNeeded()
    }

    override fun onViewPause() {
        super.onViewPause()
        postRepository.removeObserver(this)
        commentRepository.removeObserver(this)
    }

    /**
     * Restores the post from JSON; an unreadable value is printed and rethrown. A missing key
     * clears the post, and a missing message key leaves an empty message.
     */
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        // The post is stored as JSON
        post = if (!bundle.containsKey("post")) {
            null
        } else {
            bundle.getString("post", null)?.let { json ->
                try {
                    moshi.adapter(Post::class.java).fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        }
        val restoredCommentMessage = if (!bundle.containsKey("commentMessage")) {
            null
        } else {
            // A key that exists but holds null throws instead of restoring an empty string.
            bundle.getString("commentMessage")
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        }
        commentMessage = restoredCommentMessage.orEmpty()
    }

    override fun onViewResume() {
        super.onViewResume()
        val postId = post?.id ?: postId
        // Both the group id and a post id are needed; without them the page closes with no
        // transition before any observer is added.
        if (groupId == null || postId == null) {
            view.navigateBack(TransitionType.NONE)
            return
        }

        // Added here and removed in onViewPause, so updates arrive only while the page is resumed.
        postRepository.addObserver(this)
        commentRepository.addObserver(this)
    }

    /**
     * The post is stored as JSON under "post", or removed when null, next to the draft message.
     */
    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val bundle = state.bundle
        when (val post: Any? = post) {
            null -> bundle.remove("post")
            is CharSequence -> bundle.putCharSequence("post", post)
            is Parcelable -> bundle.putParcelable("post", post)
            else -> bundle.putString("post", moshi.adapter(Post::class.java).toJson(post as Post))
        }
        bundle.putString("commentMessage", commentMessage)
    }

    override fun post() = post
    /**
     * Falls back to the type from the parameters, then to USER.
     */
    override fun postType() = post?.type ?: parameters?.postType ?: PostType.USER
    override fun sharePostUrl(post: Post) = shareUrlBuilder.postUrl(groupId = post.groupId, postId = post.id)
    override fun viewModels() = viewModels

    /**
     * Static entry points for handler classes that hold the controller and forward events to its
     * members.
     */
    companion object {
        // PostDetailControllerAction

        @JvmStatic
        fun onRootCommentHighlighted(controller: PostDetailController) = controller.mapViewModelsAndNotifyDataChanged()

        /**
         * Both highlight callbacks only rebuild the list.
         */
        @JvmStatic
        fun onChildCommentHighlighted(controller: PostDetailController) = controller.mapViewModelsAndNotifyDataChanged()

        // PostDetailCommentCallback

        @JvmStatic
        fun onRootCommentCreatorClicked(controller: PostDetailController, rootComment: Comment, clickedComment: Comment) =
            controller.navigateToUserDetailPageIfPossible(user = rootComment.creator)

        /**
         * Opens the creator of the comment passed as childComment; clickedComment is not used.
         */
        @JvmStatic
        fun onChildCommentCreatorClicked(controller: PostDetailController, childComment: Comment, clickedComment: Comment) =
            controller.navigateToUserDetailPageIfPossible(user = childComment.creator)

        // PostDetailControllerCallback

        @JvmStatic
        fun prepareReportUGCController(controller: PostDetailController, reportUGCController: Any) {
            // The report page gets the current post's id, which is null if no post is loaded.
            reportUGCController as ReportUGCController
            reportUGCController.postId = controller.post?.id
        }

        /**
         * Opens the URL from the preview response in the view.
         */
        @JvmStatic
        fun onLinkPreviewClicked(controller: PostDetailController, linkPreviewResponse: LinkPreviewResponse) =
            controller.view.openUrl(linkPreviewResponse.url)

        /**
         * Opens the creator info page for the shared post instead of the outer post.
         */
        @JvmStatic
        fun onSharedPostCreatorClicked(controller: PostDetailController, sharedPost: Post) =
            controller.navigateToCreatorInfoPage(sharedPost)

        /**
         * Opens group details for the shared group, allowed to continue to the group timeline.
         */
        @JvmStatic
        fun onSharedGroupClicked(controller: PostDetailController, sharedGroup: SharedGroup) =
            controller.navigateToGroupDetailPageIfPossible(groupId = sharedGroup.id, canGoToGroupOnTimeline = true)
    }
}
