/*
 * Runs the church timeline screen, which shows a list of groups, each with its own posts, and
 * keeps one group selected. Group and post changes arrive as observer callbacks from
 * GroupRepository and PostRepository. Each change is turned into a fresh list of immutable
 * GroupWithPostsViewModel objects, which is published through updateViewModels under a mutex
 * before the view is told to redraw. The view reads state back through the DataSource methods and
 * reports taps through the Delegate methods; most of these mark the post as read and then navigate
 * or start a repository call on the IO dispatcher. The selected group id is kept in
 * GroupRepository rather than in this object, and observers are registered on appear and resume
 * and removed on disappear and pause.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.common.extension.core.addAt
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.common.extension.core.removeAt
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.common.extension.donkey.homeGroup
import app.quanonex.church.common.extension.donkey.myChurchGroup
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.deeplink.PostsPlacedInGroupNotification
import app.quanonex.church.deeplink.ShareDiscoverGroups
import app.quanonex.church.deeplink.SharePost
import app.quanonex.church.deeplink.UserAccessGrantedToGroupNotification
import app.quanonex.church.deeplink.UserAddedToGroupNotification
import app.quanonex.church.donkey.CacheType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.FileTooLargeException
import app.quanonex.church.donkey.FilesTooLargeException
import app.quanonex.church.feed.detail.FeedDetailController
import app.quanonex.church.feed.toFeed
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.MainView
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.main.giving.DonationType
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.main.giving.hasDirectDebitWithoutEndDate
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountParameters
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountParameters
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.hasReadAllPosts
import app.quanonex.church.model.isHome
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.model.notificationId
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.createLoadingIndicatorPost
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.creatoredit.CreatePostStyle
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.post.imagesAndVideos
import app.quanonex.church.post.notificationId
import app.quanonex.church.post.sharedPost
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.PostRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

/**
 * Acts as the view's data source and its delegate, both wired in init. sessionRepository is handed
 * to DonkeyController, and canSeeGroups reads it back through the base class.
 */
class MyChurchController(
    internal val view: MyChurchView,
    private val church: Church,
    private val shareUrlBuilder: ShareUrlBuilder,
    internal val groupRepository: GroupRepository,
    private val postRepository: PostRepository,
    internal val eventRepository: EventRepository,
    private val notificationRepository: NotificationRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val pdfRepository: PdfRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), MyChurchView.DataSource, MyChurchView.Delegate,
    UserRepository.Observer, GroupRepository.Observer, PostRepository.Observer, NotificationRepository.Observer {

    /**
     * Makes each replacement of viewModels, together with its notifyDataChanged call, one locked
     * step, so coroutines publishing lists concurrently cannot interleave an assignment with
     * another list's redraw.
     */
    private val mutexViewModels = Mutex()
    /**
     * Holds the latest attendee request so a new one can cancel it; only the most recently
     * requested event's attendances reach the view this way.
     */
    private var loadEventAttendancesJob: Job? = null

    /**
     * Replaced as a whole, never changed in place. The order follows getGroups(), except that
     * onConceptPostCreatedOrEdited moves a group to index 2.
     */
    private var viewModels = listOf<GroupWithPostsViewModel>()

    /**
     * Reads and writes go straight through to groupRepository.selectedMyChurchGroupId. The value
     * stays null until mapGroupsToViewModels or a refresh with a group id assigns one.
     */
    private var selectedGroupId: String?
        get() = groupRepository.selectedMyChurchGroupId
        set(value) {
            groupRepository.selectedMyChurchGroupId = value
        }

    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * Clearing waits while any group still has concept or editing posts. Every create or edit run
     * ends by calling this, whether it succeeded or failed, so the last run to finish is the one
     * that clears the POST_MEDIA cache.
     */
    private fun cleanPostMediaCacheIfPossible() {
        if (viewModels.any { it.hasConceptOrEditingPosts }) {
            return
        }

        view.cleanMediaCache(CacheType.POST_MEDIA)
    }

    /**
     * First marks the post as uploading, with empty compression progress, zero upload progress and
     * no error, and publishes it so the list reflects that at once. Compression, the size check
     * and the upload then run on the IO dispatcher. updatedPost is a var because the progress
     * callback below keeps replacing it, and the upload call reads it afterwards.
     */
    private fun createOrEditPost(post: Post) {
        var updatedPost = post.copy(
            hasStartedUploading = true,
            compressProgressByMedia = emptyMap(),
            uploadProgress = 0,
            exception = null
        )

        postRepository.notifyPostUpdated(post = updatedPost)

        // Shared by images, videos and PDFs and keyed by media. For example, reports of (imageA,
        // 40) and then (videoB, 10) leave the map as {imageA: 40, videoB: 10}, and a later
        // (imageA, 90) overwrites that entry. Publishing with isCompressingOrUploadingMedia = true
        // lets onPostsUpdated send only a per-group notifyPostsUpdated instead of a full redraw.
        val callback: (media: Media, progress: Int) -> Unit = { media, progress ->
            updatedPost = updatedPost.copy(
                compressProgressByMedia = updatedPost.compressProgressByMedia + (media to progress)
            )

            postRepository.notifyPostUpdated(post = updatedPost, isCompressingOrUploadingMedia = true)
        }

        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // The three kinds are converted one after another, all into the POST_MEDIA cache,
                // and progress for every kind flows through the same callback.
                val localImageFiles = view.localImagesToFiles(
                    cacheType = CacheType.POST_MEDIA,
                    localImages = updatedPost.localImages,
                    onCompressProgressUpdated = callback
                )

                val localVideoFiles = view.localVideosToFiles(
                    cacheType = CacheType.POST_MEDIA,
                    localVideos = updatedPost.localVideos,
                    onCompressProgressUpdated = callback
                )

                val localPdfFiles = view.localPdfsToFiles(
                    cacheType = CacheType.POST_MEDIA,
                    localPdfs = updatedPost.localPdfs,
                    onCompressProgressUpdated = callback
                )

                // Video and PDF totals include each item's thumbnail file as well as the main
                // file; image totals count the file alone.
                val totalBytesOfLocalImages = localImageFiles.sumOf { it.length() }
                val totalBytesOfLocalVideos = localVideoFiles.sumOf { it.file.length() + it.thumbnailFile.length() }
                val totalBytesOfLocalPdfs = localPdfFiles.sumOf { it.file.length() + it.thumbnailFile.length() }

                // The limit is 50,000,000 bytes across all attachments together. For example,
                // three images of 20,000,000 bytes each total 60,000,000 and exceed it, even
                // though no single file does.
                val hasExceededFileSizeLimit = (totalBytesOfLocalImages + totalBytesOfLocalVideos + totalBytesOfLocalPdfs) > 50 * 1000 * 1000

                if (hasExceededFileSizeLimit) {
                    // The plural exception is chosen when there is more than one file of one kind,
                    // or more than one image and video combined. One image plus one video reaches
                    // the fourth branch and gives FilesTooLargeException. One image plus one PDF
                    // matches none of the branches and gives FileTooLargeException.
                    throw when {
                        localImageFiles.size > 1 -> {
                            FilesTooLargeException()
                        }
                        localVideoFiles.size > 1 -> {
                            FilesTooLargeException()
                        }
                        localPdfFiles.size > 1 -> {
                            FilesTooLargeException()
                        }
                        localImageFiles.size + localVideoFiles.size > 1 -> {
                            FilesTooLargeException()
                        }
                        else -> {
                            FileTooLargeException()
                        }
                    }
                }

                // Reached only when the total is within the limit. The files are uploaded together
                // with the progress-tracking copy of the post, and the cache is cleaned on success
                // as well.
                postRepository.createOrEditPost(updatedPost, localImageFiles, localVideoFiles, localPdfFiles, CreateOrEditPostPdfUriFunction(view))

                cleanPostMediaCacheIfPossible()
            } catch (exception: Exception) {
                postRepository.notifyPostUpdated(
                    post = post.copy(
                        exception = exception
                    )
                )

                cleanPostMediaCacheIfPossible()
            }
        }
    }

    /**
     * Deletes on the IO dispatcher. For posts that are not concepts, the group's most recent post
     * date is then rechecked against the repository's postsInformationByGroupId. A failure is
     * attached to the post as its exception.
     */
    private fun deletePost(post: Post) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                postRepository.deletePost(post)

                if (!post.isConcept) {
                    groupRepository.updateMostRecentPostDateIfNeeded(post, postRepository.postsInformationByGroupId)
                }
            } catch (exception: Exception) {
                postRepository.notifyPostUpdated(post = post.copy(exception = exception))
            }
        }
    }

    /**
     * With exactly one group besides My Church, the default is the homeGroup of the list;
     * otherwise it is its myChurchGroup. Both come from getGroups(), so the result can be null.
     */
    private fun getDefaultSelectedGroup(): Group? {
        return if (getHasOnlyOneGroup()) {
            getGroups().homeGroup
        } else {
            getGroups().myChurchGroup
        }
    }

    /**
     * With exactly one group other than My Church, the My Church entry is left out and the
     * timeline shows that group alone. With zero groups, or two or more, the list includes My
     * Church.
     */
    private fun getGroups(): List<Group> {
        return if (getHasOnlyOneGroup()) {
            getGroupsWithoutMyChurch()
        } else {
            groupRepository.myGroupsWithMyChurch
        }
    }

    private fun getGroupsWithoutMyChurch(): List<Group> {
        return groupRepository.myGroupsWithoutMyChurch
    }

    /**
     * Decides, when a group is selected, whether only newer posts should be fetched, by comparing
     * the newest loaded posts across view models. The first post of each list is taken as its
     * newest. Until the group has been fetched once, or when any date is missing, the result is
     * false.
     */
    private fun getHasNewItemsToGet(viewModel: GroupWithPostsViewModel): Boolean {
        val group = viewModel.group
        val firstPost = viewModel.postsWithoutConceptsAndLoadingIndicator.firstOrNull()
        val mostRecentPostDateOfCurrentSelectedViewModel = firstPost?.createdAt?.toDateTime()

        // My Church case: true when some other group's newest loaded post is newer than My
        // Church's newest. For example, My Church's newest is 10:00 and group A's newest is 10:05,
        // so the result is true.
        return if (viewModel.hasFetchedPostsAtLeastOneTime && group.isMyChurch) {
            val mostRecentPostDatesOfAllGroupsExceptMyChurch = viewModels
                .filter { !it.group.isMyChurch }
                .mapNotNull { it.postsWithoutConceptsAndLoadingIndicator.firstOrNull()?.createdAt?.toDateTime() }

            val mostRecentPostDateOfAllGroupsExceptMyChurch = mostRecentPostDatesOfAllGroupsExceptMyChurch.maxOrNull()

            mostRecentPostDateOfCurrentSelectedViewModel != null
                && mostRecentPostDateOfAllGroupsExceptMyChurch != null
                && mostRecentPostDateOfAllGroupsExceptMyChurch > mostRecentPostDateOfCurrentSelectedViewModel
        } else if (viewModel.hasFetchedPostsAtLeastOneTime) {
            val myChurchViewModel = viewModels.firstOrNull { it.group.isMyChurch }
            val mostRecentPostDateInMyChurch = myChurchViewModel
                ?.postsWithoutConceptsAndLoadingIndicator
                ?.firstOrNull { it.groupId == group.id }
                ?.createdAt?.toDateTime()

            mostRecentPostDateOfCurrentSelectedViewModel != null
                && mostRecentPostDateInMyChurch != null
                && mostRecentPostDateOfCurrentSelectedViewModel < mostRecentPostDateInMyChurch
        } else {
            false
        }
    }

    /**
     * True when any group other than My Church allows creating posts. mapGroupsToViewModels
     * combines this with each group's own canCreatePosts.
     */
    private fun getHasPermissionToCreatePostsInAtLeastOneGroup(): Boolean {
        val groupsWithoutMyChurch = getGroupsWithoutMyChurch()
        if (groupsWithoutMyChurch.isEmpty()) {
            return false
        }

        return groupsWithoutMyChurch.any { group -> group.canCreatePosts }
    }

    /**
     * Counts groups without My Church. This one test decides both which groups are listed and
     * which group is the default.
     */
    private fun getHasOnlyOneGroup(): Boolean {
        return groupRepository.myGroupsWithoutMyChurch.size == 1
    }

    /**
     * Looks the stored id up in the current list. The result is null before the first mapping, or
     * when the stored id matches no view model.
     */
    private fun getSelectedViewModel(): GroupWithPostsViewModel? {
        return viewModels.firstOrNull { it.group.id == selectedGroupId }
    }

    /**
     * When direct debit is possible, the user picks single or recurring inside a coroutine, and a
     * null choice ends without navigating. Otherwise the flow goes straight to a single donation.
     */
    private fun giveToFundraiser(sharedFundraiser: SharedFundraiser) {
        if (sharedFundraiser.canDonateWithDirectDebit) {
            launchWithSupervisorScope {
                val donationType = view.chooseDonationType(fundraiserName = sharedFundraiser.name) ?: return@launchWithSupervisorScope
                goToEnterAmountPage(donationType = donationType, sharedFundraiser = sharedFundraiser)
            }
        } else {
            goToEnterAmountPage(donationType = DonationType.SINGLE, sharedFundraiser = sharedFundraiser)
        }
    }

    /**
     * A single donation uses one MODAL_PUSH value both as the page transition and inside the
     * parameters. A recurring donation also passes the number of terms and whether the fundraiser
     * has a direct debit without an end date.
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
                    parameters = EnterDirectDebitAmountParameters(
                        canDonateWithDirectDebit = sharedFundraiser.canDonateWithDirectDebit,
                        hasDirectDebitWithoutEndDate = sharedFundraiser.hasDirectDebitWithoutEndDate,
                        fundraiserId = sharedFundraiser._id,
                        fundraiserName = sharedFundraiser.name,
                        nextDirectDebitDate = sharedFundraiser.nextDirectDebitDate,
                        numberOfDirectDebitTerms = sharedFundraiser.numberOfDirectDebitTerms
                    )
                )
            }
        }
    }

    /**
     * Share and group-membership links refresh all groups with the linked group selected. A
     * posts-placed link acts only if that group already has a view model: it pull-refreshes the
     * default group and then that group. The link is cleared afterwards in every case, including
     * types not listed here, so each link is handled once.
     */
    private fun handleDeepLinkIfNeeded() {
        when (val deepLink = deepLinkRepository.deepLink) {
            is SharePost -> {
                refreshAllGroups(groupId = deepLink.group.id)
            }
            is UserAddedToGroupNotification -> {
                refreshAllGroups(groupId = deepLink.payload.group.id)
            }
            is UserAccessGrantedToGroupNotification -> {
                refreshAllGroups(groupId = deepLink.payload.groupId)
            }
            is PostsPlacedInGroupNotification -> {
                val viewModel = viewModels.firstOrNull { it.group.id == deepLink.groupId }
                if (viewModel != null) {
                    refreshPostsOfDefaultSelectedViewModel()
                    loadPosts(viewModel = viewModel, pulledToRefresh = true)
                }
            }
        }

        deepLinkRepository.deepLink = null
    }

    /**
     * For My Church, the home group's posts inside the list are checked instead. All posts count
     * as fetched when the last post belonging to that group has isFirstInGroup set. With no
     * matching post, for example an empty list, the result is false and the loading indicator
     * stays.
     */
    private fun hasFetchedAllPosts(group: Group, posts: List<Post>): Boolean {
        val groupToCheck = if (group.isMyChurch) {
            getGroups().homeGroup
        } else {
            group
        }

        return posts.lastOrNull { it.groupId == groupToCheck?.id }?.isFirstInGroup ?: false
    }

    /**
     * Compares the group's mostRecentPostDate with the newest non-concept post that has been
     * loaded. For example, a group date of 12:00 against a newest loaded post of 11:30 gives true.
     * The result is false while refreshing, or when either date is missing, as with an empty list.
     */
    private fun hasNewerPosts(group: Group, posts: List<Post>, isRefreshing: Boolean): Boolean {
        val mostRecentPostDate = posts.filter { post -> !post.isConcept }.firstOrNull()?.createdAt?.toDateTime()
        val mostRecentPostDateForGroup = group.mostRecentPostDate?.toDateTime()
        val hasNewerPosts = !isRefreshing
            && mostRecentPostDateForGroup != null
            && mostRecentPostDate != null
            && mostRecentPostDateForGroup > mostRecentPostDate

        return hasNewerPosts
    }

    /**
     * True only if the id belongs to a group that getGroups() currently returns, so My Church's id
     * fails this check when only one other group exists.
     */
    private fun isGroupIdStillAvailable(groupId: String): Boolean {
        return getGroups().map { it.id }.contains(groupId)
    }

    /**
     * A post counts as read if the notification repository says so or its group has
     * hasReadAllPosts. For a group that is not in the list, only the repository's answer counts.
     */
    private fun isPostRead(post: Post): Boolean {
        val isRead = notificationRepository.isRead(post)

        val group = getGroups().firstOrNull { it.id == post.groupId } ?: return isRead

        return isRead || group.hasReadAllPosts
    }

    /**
     * A failed like is reported through onErrorOccurred rather than being attached to the post.
     */
    private fun likePost(post: Post, like: LikeType?) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                postRepository.likePost(post, like = like)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * Cancels the previous request before starting a new one.
     */
    private fun loadEventAttendees(sharedEvent: SharedEvent) {
        loadEventAttendancesJob?.cancel()

        loadEventAttendancesJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.IO) {
            try {
                val attendees = eventRepository.getAttendances(eventId = sharedEvent.id, start = sharedEvent.start)
                view.notifyEventAttendancesUpdated(sharedEvent = sharedEvent, eventAttendances = attendees)
            } catch (exception: Exception) {
                // A cancelled request returns without notifying, so a superseded request does not
                // overwrite newer results with an empty list. Any other failure still gives the
                // view an update, using an empty list.
                if (exception is CancellationException) {
                    return@launchWithSupervisorScopeAndReturnJob
                }

                view.notifyEventAttendancesUpdated(sharedEvent = sharedEvent, eventAttendances = emptyList())
            }
        }
    }

    /**
     * Fetches posts older than the view model's lastCreatedAt, or only newer ones when
     * onlyGetNewItems is set, and does nothing until a home group exists. Nothing is returned;
     * view models change only when the repository reports back through onPostsUpdated. The
     * trailing lambda lets the repository obtain PDF URIs from the view.
     */
    private fun loadPosts(viewModel: GroupWithPostsViewModel, pulledToRefresh: Boolean = false, onlyGetNewItems: Boolean = false) {
        val group = viewModel.group
        val myChurchGroup = getGroups().homeGroup ?: return
        val lastCreatedAt = viewModel.lastCreatedAt
        postRepository.loadPostsIfNeeded(
            group = group,
            homeGroup = myChurchGroup,
            fromDateTime = lastCreatedAt,
            pulledToRefresh = pulledToRefresh,
            onlyGetNewItems = onlyGetNewItems
        ) { pdf -> view.pdfUri(pdf) }
    }

    /**
     * Rebuilds every view model from the current groups and the posts the repository holds. This
     * is the entry point after appear, resume and every group update.
     */
    private fun mapGroupsToViewModels() {
        launchWithSupervisorScope {
            val myChurchGroup = getGroups().homeGroup ?: return@launchWithSupervisorScope
            val selectedGroupId = this@MyChurchController.selectedGroupId
            val hasValidSelectedGroupId = selectedGroupId != null && isGroupIdStillAvailable(selectedGroupId)

            // The stored selection is reset to the default when none exists, or when its group is
            // gone and groups are not loading. While groups load, an unknown id is kept:
            // refreshAllGroups(groupId) can select a linked group before the reload that adds it
            // to the list.
            this@MyChurchController.selectedGroupId = if (selectedGroupId == null || (!isLoadingGroups() && !hasValidSelectedGroupId)) {
                getDefaultSelectedGroup()?.id
            } else {
                selectedGroupId
            }

            // Only isRefreshing is carried over from the previous view model of the same group;
            // every other field is recomputed. A loading indicator post is appended unless all
            // posts have been fetched.
            val newViewModels = getGroups().map { group ->
                val previousViewModel = viewModels.firstOrNull { it.group.id == group.id }
                val postsInfo = postRepository.getPostsInformation(group.id)
                val posts = postsInfo.posts

                val hasFetchedAllPosts = hasFetchedAllPosts(group, posts)
                val isRefreshing = previousViewModel?.isRefreshing ?: false
                val postsIncludingLoadingIndicator = if (hasFetchedAllPosts) {
                    posts
                } else {
                    posts + createLoadingIndicatorPost()
                }

                GroupWithPostsViewModel(
                    group = group,
                    homeGroup = myChurchGroup,
                    posts = postsIncludingLoadingIndicator,
                    canCreatePosts = getHasPermissionToCreatePostsInAtLeastOneGroup() && group.canCreatePosts,
                    hasNewerPosts = hasNewerPosts(group, posts, isRefreshing),
                    isDefaultGroup = group.id == getDefaultSelectedGroup()?.id,
                    isRefreshing = isRefreshing,
                    isSelected = group.id == this@MyChurchController.selectedGroupId
                )
            }

            updateViewModels(newViewModels)

            // After publishing, the selected group is loaded if it was never fetched, or as a
            // pull-to-refresh if refreshAllGroups flagged it as refreshing.
            val viewModel = getSelectedViewModel() ?: return@launchWithSupervisorScope
            if (!viewModel.hasFetchedPostsAtLeastOneTime || viewModel.isRefreshing) {
                loadPosts(viewModel = viewModel, pulledToRefresh = viewModel.isRefreshing)
            }
        }
    }

    /**
     * Besides marking the group read in the repository, cancels the push notification of every
     * unread post in the view model and then the group's own notification.
     */
    private fun markAllPostsAsRead(viewModel: GroupWithPostsViewModel) {
        notificationRepository.markAllPostsAsReadIfNeeded(viewModel.group)

        viewModel.unreadPosts.forEach { post ->
            view.cancelPushNotification(id = post.notificationId)
        }

        view.cancelPushNotification(id = viewModel.group.notificationId)
    }

    /**
     * Push notifications are cancelled only for posts that came from a posts-placed notification,
     * and only when the post's group is in the list.
     */
    private fun markPostAsReadIfNeeded(post: Post) {
        notificationRepository.markPostAsReadIfNeeded(post)

        if (post.postPlacedInGroupNotificationId != null) {
            val group = getGroups().firstOrNull { it.id == post.groupId } ?: return
            view.cancelPushNotification(post.notificationId)
            view.cancelPushNotification(group.notificationId)
        }
    }

    /**
     * The target group is the one passed in, or else the selected one. It is looked up among
     * groups without My Church, so with My Church selected the page opens with a null group. An
     * edited post's own shared post takes precedence over the sharedPost argument.
     */
    private fun navigateToCreateOrEditPostPageIfPossible(groupToCreatePostIn: Group? = null, post: Post? = null, createPostStyle: CreatePostStyle = CreatePostStyle.NORMAL, sharedPost: Post? = null) {
        val groupId = groupToCreatePostIn?.id ?: getSelectedViewModel()?.group?.id
        val group = getGroupsWithoutMyChurch().firstOrNull { it.id == groupId }
        val sharedPostToPass = post?.sharedPost ?: sharedPost

        view.navigateToCreateOrEditPostPage(
            parameters = CreateOrEditPostParameters(
                createPostStyle = createPostStyle,
                group = group,
                post = post,
                sharedPost = sharedPostToPass
            )
        )
    }

    /**
     * Events flagged as deleted do not open; a null isDeleted counts as not deleted.
     */
    private fun navigateToEventDetailPage(sharedEvent: SharedEvent) {
        if (sharedEvent.isDeleted == true) {
            return
        }

        view.navigateToEventDetailPage(
            parameters = EventDetailParameters(
                sharedEvent = sharedEvent,
                transitionType = TransitionType.MODAL_PUSH
            )
        )
    }

    /**
     * Opens only for posts that map to a feed or have a creator id. The feed fields are filled in
     * later by configureFeedDetail.
     */
    private fun navigateToFeedDetailPageIfPossible(post: Post) {
        val isFeed = post.toFeed() != null
        val hasCreatorId = post.creatorId != null

        if (!isFeed && !hasCreatorId) {
            return
        }

        view.navigateToFeedDetailPage(PostActionFunction(post, 0))
    }

    /**
     * Does not navigate by itself. It sets a Give deep link, with a null fundraiser id when none
     * is given, and switches the active tab to GIVING.
     */
    private fun navigateToGivingTab(fundraiser: SharedFundraiser? = null) {
        deepLinkRepository.deepLink = Give(fundraiserId = fundraiser?._id)
        deepLinkRepository.activeTab = MainView.Tab.GIVING
    }

    /**
     * Returns when there is neither a group nor an id, or when the group is My Church or the home
     * group. An id that matches no listed group still navigates, with a null group and only the
     * id.
     */
    private fun navigateToGroupDetailPageIfPossible(groupId: String? = null, group: Group? = null, canGoToGroupOnTimeline: Boolean = false) {
        val groupToOpen = group ?: getGroups().firstOrNull { it.id == groupId }

        if ((groupToOpen == null && groupId == null) || (groupToOpen != null && (groupToOpen.isMyChurch || groupToOpen.isHome))) {
            return
        }

        view.navigateToGroupDetailPage(
            parameters = GroupDetailParameters(groupToOpen, groupId, canGoToGroupOnTimeline = canGoToGroupOnTimeline),
            transitionType = TransitionType.MODAL_PUSH
        )
    }

    private fun navigateToPostDetailPageIfPossible(post: Post, showComments: Boolean = false, createComment: Boolean = false) {
        val groupId = post.groupId
        // Progress data from compression is cleared before the post is passed to the detail page.
        val postToPass = post.copy(compressProgressByMedia = emptyMap())

        view.navigateToPostDetailPage(
            parameters = PostDetailParameters(
                groupId = groupId,
                post = postToPass,
                createComment = createComment,
                showComments = showComments
            ),
            transitionType = TransitionType.PUSH
        )
    }

    /**
     * Posts without a creator id do not open a profile.
     */
    private fun navigateToUserDetailPageIfPossible(post: Post) {
        val creatorId = post.creatorId ?: return

        view.navigateToUserDetailPage(
            parameters = UserDetailParameters(
                userId = creatorId,
                name = post.creatorName,
                image = post.creatorImage,
                closePageTransitionType = TransitionType.MODAL_POP
            ),
            transitionType = TransitionType.MODAL_PUSH
        )
    }

    /**
     * Runs on the IO dispatcher. A given group id becomes the selection first, and that view model
     * is flagged as refreshing so the next mapGroupsToViewModels, triggered when the group reload
     * reports back, loads its posts with a pull-to-refresh. Notifications are reloaded before
     * groups.
     */
    private fun refreshAllGroups(groupId: String? = null) {
        launchWithSupervisorScope(Dispatchers.IO) {
            selectedGroupId = groupId ?: selectedGroupId

            updateViewModels(viewModels.map { viewModel ->
                if (viewModel.group.id == selectedGroupId) {
                    viewModel.copy(isRefreshing = true)
                } else viewModel
            })

            notificationRepository.markFailedNotificationsAsRead()
            notificationRepository.loadUnreadNotifications()
            groupRepository.loadGroupsIfAllowed()
        }
    }

    /**
     * Pull-refreshes the default group, if it exists and already has a view model.
     */
    private fun refreshPostsOfDefaultSelectedViewModel() {
        val defaultSelectedGroup = getDefaultSelectedGroup() ?: return
        val viewModel = viewModels.firstOrNull { it.group.id == defaultSelectedGroup.id } ?: return
        loadPosts(viewModel = viewModel, pulledToRefresh = true)
    }

    /**
     * Runs on the IO dispatcher and reports failures through onErrorOccurred instead of attaching
     * them to a post.
     */
    private fun requestOrWithdrawAccessToGroup(sharedGroup: SharedGroup) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                withdrawOrRequestGroupAccess(sharedGroup)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * Same error handling as access requests: failures go to onErrorOccurred.
     */
    private fun updateAttendanceState(post: Post, attendanceState: EventAttendanceState) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                saveSharedEventAttendance(post, attendanceState)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * notifyDataChanged = false is for callers that follow with another publish or with a narrower
     * notification, so the view is not redrawn twice.
     */
    private suspend fun updateViewModels(viewModels: List<GroupWithPostsViewModel>, notifyDataChanged: Boolean = true) {
        mutexViewModels.withLock {
            this@MyChurchController.viewModels = viewModels
            if (notifyDataChanged) {
                view.notifyDataChanged()
            }
        }
    }

    /**
     * The previous selection and hasNewItemsToGet are read before selectedGroupId changes, because
     * both depend on the old state.
     */
    private fun viewModelSelected(selectedViewModel: GroupWithPostsViewModel) {
        launchWithSupervisorScope {
            val previousSelectedViewModel = getSelectedViewModel()
            val previousSelectedViewModelGroup = previousSelectedViewModel?.group
            val selectedGroup = selectedViewModel.group
            val hasChangedGroups = previousSelectedViewModelGroup != null && previousSelectedViewModelGroup.id != selectedGroup.id
            val hasNewItemsToGet = getHasNewItemsToGet(selectedViewModel)

            selectedGroupId = selectedViewModel.group.id

            // Only the newly selected view model is marked selected. Its hasNewerPosts is cleared
            // when a fetch of newer items is about to start.
            updateViewModels(viewModels.map { viewModel ->
                when (viewModel.group.id) {
                    selectedViewModel.group.id -> viewModel.copy(
                        hasNewerPosts = if (hasNewItemsToGet) false else viewModel.hasNewerPosts,
                        isSelected = true
                    )
                    else -> viewModel.copy(isSelected = false)
                }
            })

            if (!selectedViewModel.hasFetchedPostsAtLeastOneTime || hasNewItemsToGet) {
                loadPosts(
                    viewModel = selectedViewModel,
                    pulledToRefresh = false,
                    onlyGetNewItems = hasNewItemsToGet
                )
            }

            notificationRepository.markUnreadAddedToGroupOrAccessGrantedToGroupNotificationsAsRead(groupId = selectedGroup.id)

            // Notifications for joining or being granted access to the group are marked read, and
            // their push ids are cancelled in the system tray.
            val groupRelatedPushNotificationIds = notificationRepository.getGroupRelatedPushNotificationIds(groupId = selectedGroup.id)
            groupRelatedPushNotificationIds.forEach {
                view.cancelPushNotification(id = it.toInt())
            }

            // Leaving a group other than My Church marks all of that group's posts as read;
            // leaving My Church marks nothing.
            if (previousSelectedViewModel != null && previousSelectedViewModelGroup != null && hasChangedGroups && !previousSelectedViewModelGroup.isMyChurch) {
                markAllPostsAsRead(viewModel = previousSelectedViewModel)
            }
        }
    }

    // View.DataSource

    override fun canCreateGroups(): Boolean {
        return church.canCreateGroups
    }

    override fun canSeeGroups(): Boolean {
        return sessionRepository.canSeeGroups
    }

    override fun church(): Church {
        return church
    }

    override fun getGroupById(groupId: String): Group? {
        // Searches only getGroups(), so My Church is not found when the user has exactly one other
        // group.
        return getGroups().firstOrNull { it.id == groupId }
    }

    override fun groupsWithPermissionToCreatePosts(): List<Group> {
        // Unlike getHasPermissionToCreatePostsInAtLeastOneGroup, this reads the repository's own
        // filtered list.
        return groupRepository.myGroupsWithPermissionToCreatePosts
    }

    override fun hasUnreadNotifications(): Boolean {
        return notificationRepository.hasUnreadNotifications
    }

    override fun isLoadingGroups(): Boolean {
        return groupRepository.isLoadingGroups
    }

    override fun isRead(post: Post): Boolean {
        // Same rule as isPostRead: the repository's read state, or the group's hasReadAllPosts.
        return isPostRead(post)
    }

    override fun selectedViewModel(): GroupWithPostsViewModel? {
        return getSelectedViewModel()
    }

    override fun sharePostUrl(post: Post): String {
        return shareUrlBuilder.postUrl(groupId = post.groupId, postId = post.id)
    }

    override fun viewModels(): List<GroupWithPostsViewModel> {
        // Returns the last published list without taking the mutex.
        return viewModels
    }

    // MyChurchView.Delegate

    override fun onAttendanceButtonClicked(post: Post, attendanceState: EventAttendanceState) {
        // Interactions with a post first mark it as read, which can also cancel its push
        // notifications, and then perform the action.
        markPostAsReadIfNeeded(post)
        updateAttendanceState(post, attendanceState)
    }

    override fun onAttendeesButtonClicked(post: Post, sharedEvent: SharedEvent) {
        markPostAsReadIfNeeded(post)
        loadEventAttendees(sharedEvent)
    }

    override fun onCommentsClicked(post: Post) {
        navigateToPostDetailPageIfPossible(post = post, showComments = true)
    }

    /**
     * A group found beyond index 1 is removed from its place and inserted at index 2, while
     * indexes 0 and 1 stay put. For example, a group at index 5 moves to 2, and those at 2 to 4
     * shift to 3 to 5. The move is published without a redraw, because viewModelSelected publishes
     * again. The repository moves the group to the beginning of its own list too.
     */
    override fun onConceptPostCreatedOrEdited(post: Post) {
        launchWithSupervisorScope {
            val viewModel = viewModels.firstOrNull { it.group.id == post.groupId } ?: return@launchWithSupervisorScope
            val currentIndex = viewModels.indexOf(viewModel)

            if (currentIndex > 1) {
                val newViewModels = viewModels
                    .removeAt(currentIndex)
                    .addAt(2, viewModel)

                updateViewModels(newViewModels, notifyDataChanged = false)
                groupRepository.moveGroupToBeginning(post.groupId)
            }

            viewModelSelected(selectedViewModel = viewModel)
            createOrEditPost(post)

            // After the upload starts, the view is told a post is being created, but only for
            // concept posts.
            if (post.isConcept) {
                view.notifyPostCreating()
            }
        }
    }

    override fun onCreateCommentClicked(post: Post) {
        navigateToPostDetailPageIfPossible(post = post, createComment = true)
    }

    override fun onCreateGroupButtonClicked() {
        view.navigateToCreateGroupPage()
    }

    override fun onCreatePostButtonClicked() {
        navigateToCreateOrEditPostPageIfPossible()
    }

    override fun onCreatePostWithMediaButtonClicked() {
        navigateToCreateOrEditPostPageIfPossible(createPostStyle = CreatePostStyle.WITH_MEDIA)
    }

    override fun onCreatePostWithPdfButtonClicked() {
        navigateToCreateOrEditPostPageIfPossible(createPostStyle = CreatePostStyle.WITH_PDF)
    }

    override fun onDeletePostButtonClicked(post: Post) {
        deletePost(post)
    }

    override fun onDiscoverButtonClicked() {
        deepLinkRepository.deepLink = ShareDiscoverGroups
        deepLinkRepository.activeTab = MainView.Tab.DISCOVER
    }

    override fun onEditPostButtonClicked(post: Post) {
        navigateToCreateOrEditPostPageIfPossible(post = post)
    }

    override fun onGiveToCharitiesButtonClicked(post: Post) {
        markPostAsReadIfNeeded(post)
        navigateToGivingTab(fundraiser = null)
    }

    override fun onGiveToFundraiserButtonClicked(post: Post, fundraiser: SharedFundraiser) {
        markPostAsReadIfNeeded(post)
        giveToFundraiser(fundraiser)
    }

    override fun onGroupTitleClicked() {
        val viewModel = getSelectedViewModel()
        navigateToGroupDetailPageIfPossible(group = viewModel?.group) // MY CHURCH does not navigate to the detail page
    }

    override fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupRepository.GroupAction) {
        // Every group change, whatever the action, rebuilds all view models.
        mapGroupsToViewModels()
    }

    override fun onInternetConnectionChanged(isConnected: Boolean) {
        // When the connection returns and groups are not loading, the selected group loads its
        // next posts without a pull-to-refresh.
        super.onInternetConnectionChanged(isConnected)

        val shouldRefreshSelectedViewModel = isConnected && !isLoadingGroups()
        if (!shouldRefreshSelectedViewModel) {
            return
        }

        getSelectedViewModel()?.let { selectedViewModel ->
            loadPosts(viewModel = selectedViewModel)
        }
    }

    override fun onLikeButtonClicked(post: Post, like: LikeType?) {
        likePost(post, like)
    }

    override fun onLoadMorePosts(viewModel: GroupWithPostsViewModel) {
        loadPosts(viewModel = viewModel)
    }

    override fun onNotificationCenterButtonClicked() {
        view.navigateToNotificationCenterPage()
    }

    override fun onPostCreatorInfoClicked(post: Post) {
        markPostAsReadIfNeeded(post)

        // For GROUP posts the creator id is used as the group id.
        when (post.type) {
            PostType.USER -> navigateToUserDetailPageIfPossible(post)
            PostType.GROUP -> navigateToGroupDetailPageIfPossible(groupId = post.creatorId)
            PostType.FEED -> navigateToFeedDetailPageIfPossible(post)
        }
    }

    override fun onPostEdited(post: Post) {
        createOrEditPost(post)
    }

    override fun onPostMediaButtonClicked(post: Post, media: Media) {
        markPostAsReadIfNeeded(post)

        // PDFs are downloaded or opened instead of being shown in the gallery.
        if (media is RemotePdf) {
            launchWithSupervisorScope {
                pdfRepository.downloadOrOpenPdf(view, media)
            }

            return
        }

        // The gallery receives only the post's images and videos. The start index is the position
        // of the tapped media within that list.
        val fullscreenMediaItems = post.imagesAndVideos.toFullscreenMediaItems()
        val startIndex = post.imagesAndVideos.indexOf(media)
        view.navigateToFullscreenMediaGalleryPage(
            parameters = FullScreenMediaGalleryParameters(
                mediaList = fullscreenMediaItems,
                selectedMediaItemIndex = startIndex
            )
        )
    }

    override fun onPostRead(post: Post) {
        markPostAsReadIfNeeded(post)
    }

    override fun onPostSelected(post: Post) {
        navigateToPostDetailPageIfPossible(post)
    }

    /**
     * Any update for a group clears its refreshing state and recomputes the loading indicator and
     * the newer-posts banner. It applies the group's posts as the repository holds them when it runs:
     * a later change may have been announced meanwhile.
     */
    override fun onPostsUpdated(groupId: String, posts: List<Post>, isCompressingOrUploadingMedia: Boolean) {
        launchWithSupervisorScope {
            val posts = postRepository.getPostsInformation(groupId).posts
            val newViewModels = viewModels.map { viewModel ->
                if (viewModel.group.id == groupId) {
                    val hasFetchedAllPosts = hasFetchedAllPosts(viewModel.group, posts)
                    viewModel.copy(
                        posts = if (hasFetchedAllPosts) {
                            posts
                        } else {
                            posts + createLoadingIndicatorPost()
                        },
                        hasNewerPosts = hasNewerPosts(
                            viewModel.group, posts, isRefreshing = false
                        ),
                        isRefreshing = false
                    )
                } else viewModel
            }

            // Progress updates from createOrEditPost skip the full redraw and notify only the
            // affected group.
            val refreshCompressingAndUploadingPosts = !isCompressingOrUploadingMedia

            updateViewModels(newViewModels, notifyDataChanged = refreshCompressingAndUploadingPosts)

            if (isCompressingOrUploadingMedia) {
                view.notifyPostsUpdated(groupId)
            }
        }
    }

    override fun onRefreshPosts(alsoRefreshGroups: Boolean) {
        val viewModel = getSelectedViewModel()

        // Without a selected view model, the call falls back to refreshing all groups.
        if (alsoRefreshGroups || viewModel == null) {
            refreshAllGroups()
            return
        }

        loadPosts(viewModel = viewModel, pulledToRefresh = true)
    }

    override fun onRequestOrWithdrawAccessRequestButtonClicked(post: Post, sharedGroup: SharedGroup) {
        markPostAsReadIfNeeded(post)
        requestOrWithdrawAccessToGroup(sharedGroup)
    }

    override fun onSearchButtonClicked() {
        view.navigateToSearchPage()
    }

    override fun onSharePostInGroupClicked(group: Group, sharedPost: Post) {
        // The tapped group becomes the target of the new post, with the tapped post attached as
        // shared.
        navigateToCreateOrEditPostPageIfPossible(groupToCreatePostIn = group, sharedPost = sharedPost)
    }

    override fun onSharedEventButtonClicked(post: Post, sharedEvent: SharedEvent) {
        markPostAsReadIfNeeded(post)
        navigateToEventDetailPage(sharedEvent)
    }

    override fun onSharedFundraiserButtonClicked(post: Post, sharedFundraiser: SharedFundraiser) {
        markPostAsReadIfNeeded(post)
        navigateToGivingTab(fundraiser = sharedFundraiser)
    }

    override fun onSharedGroupButtonClicked(post: Post, sharedGroup: SharedGroup) {
        markPostAsReadIfNeeded(post)
        navigateToGroupDetailPageIfPossible(groupId = sharedGroup.id, canGoToGroupOnTimeline = true)
    }

    override fun onSignedInUserUpdated(user: SignedInUser) {
        // A change to the signed-in user redraws the whole screen.
        view.notifyDataChanged()
    }

    override fun onTryAgainButtonClicked(post: Post) {
        // Restarts the whole create or edit flow, including compression and the size check.
        createOrEditPost(post)
    }

    override fun onUnreadNotificationsUpdated() {
        view.notifyUnreadPostsUpdated()
    }

    override fun onUserClicked(post: Post, user: MinimalUser) {
        markPostAsReadIfNeeded(post)

        view.navigateToUserDetailPage(
            parameters = UserDetailParameters(
                minimalUser = user,
                closePageTransitionType = TransitionType.MODAL_POP
            ),
            transitionType = TransitionType.MODAL_PUSH
        )
    }

    override fun onUserProfileButtonClicked() {
        view.navigateToUserProfilePage()
    }

    override fun onViewAppear() {
        // The view models are rebuilt and any pending deep link is handled before the observers
        // are registered.
        super.onViewAppear()
        mapGroupsToViewModels()
        handleDeepLinkIfNeeded()
        groupRepository.addObserver(this)
        postRepository.addObserver(this)
        notificationRepository.addObserver(this)
    }

    /**
     * The notification observer is removed only here; pause and resume toggle just the group and
     * post observers.
     */
    override fun onViewDisappear() {
        super.onViewDisappear()
        groupRepository.removeObserver(this)
        postRepository.removeObserver(this)
        notificationRepository.removeObserver(this)
    }

    override fun onViewModelSelected(viewModel: GroupWithPostsViewModel) {
        val groupId = selectedGroupId
        // Tapping the group that is already selected does nothing.
        if (groupId == viewModel.group.id) {
            return
        }

        viewModelSelected(viewModel)
    }

    override fun onViewPause() {
        super.onViewPause()
        groupRepository.removeObserver(this)
        postRepository.removeObserver(this)
    }

    override fun onViewResume() {
        // The view models are rebuilt on resume, so group and post changes made while paused are
        // picked up.
        super.onViewResume()
        mapGroupsToViewModels()
        groupRepository.addObserver(this)
        postRepository.addObserver(this)
    }

    override fun onWebLinkPreviewButtonClicked(post: Post, linkPreviewResponse: LinkPreviewResponse) {
        markPostAsReadIfNeeded(post)
        view.openUrl(linkPreviewResponse.url)
    }

    companion object {
        /**
         * The feed detail page's controller gets the feed of the post, handed in by
         * [PostActionFunction].
         */
        @JvmStatic
        fun configureFeedDetail(post: Post, controller: Any?) {
            // The cast throws ClassCastException for any other controller type. feedId is taken
            // from the post's creator id.
            controller as FeedDetailController
            controller.feedId = post.creatorId
            controller.feed = post.toFeed()
        }
    }
}
