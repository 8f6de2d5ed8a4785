/*
 * Holds an in-memory cache of posts per group id and pushes every change to registered observers.
 * The cache is an immutable map of PostsInformation that is swapped for a new map on each change,
 * and observers are told through onPostsUpdated plus the like, edit and concept callbacks. Network
 * work goes through session.withAccessToken and postApi. As an observer of session, group, giving,
 * comment, event, notification and PDF changes, the repository rewrites cached posts or empties
 * whole lists. One post can sit in several group lists, so updates by post id go through
 * getAllGroupIds and reach every list that holds that id.
 */
package app.quanonex.church.repository

import android.net.Uri
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.api.post.PostApi
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.giving.toSharedFundraiser
import app.quanonex.church.model.Comment
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLikeInfo
import app.quanonex.church.post.PostsInformation
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.sharedPost
import app.quanonex.church.post.updateSharedEvent
import app.quanonex.church.post.updateSharedGroup
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.joda.time.DateTime

/**
 * Delegates CoroutineScope to MainScope(), so the coroutines launched from loadPostsIfNeeded and
 * onAllPostsInGroupMarkedAsRead belong to this scope.
 */
class PostRepository(
    internal val postApi: PostApi,
    private val session: Session
) : PostRepositorySubject,
    SessionRepository.Observer,
    GroupRepository.Observer,
    GivingRepository.Observer,
    CommentRepository.Observer,
    EventRepository.Observer,
    NotificationRepository.Observer,
    PdfRepository.Observer,
    CoroutineScope by MainScope() {

    /**
     * Each write assigns a new map built with map/plus and never mutates the old one, so a
     * snapshot read earlier stays consistent. The key "my_church_group_id" gets special handling
     * in addOrUpdatePostAndNotifyObservers and resetPostsIfNeeded.
     */
    var postsInformationByGroupId = mapOf<String, PostsInformation>()
        private set

    /**
     * A set, and addObserver also checks membership first, so an observer is never registered or
     * replayed to twice.
     */
    private var observers: Set<Observer> = setOf()

    /**
     * Concept posts are only moved to the front of their own group's list. Any other post is
     * swapped in place in every list holding its id. Example: the list is [A, B, C] and concept B
     * becomes B'; the result is [B', A, C].
     */
    internal fun addOrUpdatePostAndNotifyObservers(
        oldPost: Post,
        newOrEditedPost: Post,
        isCompressingOrUploadingMedia: Boolean = false
    ) {
        if (oldPost.isConcept) {
            val groupId = oldPost.groupId
            // Drops the old copy first so the prepended post does not appear twice.
            val posts = getPostsInformation(groupId).posts.filterNot { it.id == oldPost.id }

            updatePostsAndNotifyObserversIfNeeded(
                groupId = groupId,
                posts = listOf(newOrEditedPost) + posts,
                isCompressingOrUploadingMedia = isCompressingOrUploadingMedia
            )

            // Kotlin's map builders keep insertion order, so this is the key that entered the
            // cache first, not any particular group.
            val myChurchGroupId = postsInformationByGroupId.keys.firstOrNull()

            // This runs only when the post has left concept state. The special list is then
            // emptied and observers get an empty list for it.
            if (!newOrEditedPost.isConcept && myChurchGroupId == "my_church_group_id") {
                updatePostsAndNotifyObserversIfNeeded(
                    groupId = myChurchGroupId,
                    posts = emptyList(),
                    isCompressingOrUploadingMedia = isCompressingOrUploadingMedia
                )
            }
        } else {
            getAllGroupIds(oldPost.id).forEach { groupId ->
                val posts = getPostsInformation(groupId).posts
                // This is -1 when a list has no post with that id. That cannot happen for ids
                // returned by getAllGroupIds.
                val index = posts.indexOfFirst { it.id == oldPost.id }
                val updatedPosts = posts.replaceElement(
                    index,
                    newOrEditedPost,
                    true
                )
                updatePostsAndNotifyObserversIfNeeded(
                    groupId = groupId,
                    posts = updatedPosts,
                    isCompressingOrUploadingMedia = isCompressingOrUploadingMedia
                )
            }
        }
    }

    /**
     * Observers are not notified here. Callers such as sign-out drop the cache silently.
     */
    private fun clearPosts() {
        postsInformationByGroupId = mapOf()
    }

    /**
     * Keeps every other field of PostsInformation, such as isLoading, and empties only the posts.
     * Observers then get an empty list for each id passed in, and callers pass keys taken from the
     * map.
     */
    private fun clearPostsForGroupId(groupIds: Set<String>) {
        postsInformationByGroupId = postsInformationByGroupId.map { (groupId, postsInformation) ->
            if (groupIds.contains(groupId)) {
                groupId to postsInformation.copy(posts = listOf())
            } else {
                groupId to postsInformation
            }
        }.toMap()

        groupIds.forEach { groupId ->
            observers.forEach { it.onPostsUpdated(groupId, listOf()) }
        }
    }

    /**
     * Returns an empty set when no cached list holds the id, so callers that loop over it do
     * nothing.
     */
    private fun getAllGroupIds(postId: String) = postsInformationByGroupId
        .filter { (_, postsInformation) -> postsInformation.containsPostId(postId) }
        .keys

    /**
     * Runs loadPostsRequest inside session.withAccessToken and returns whatever list that request
     * yields.
     */
    internal suspend fun loadPosts(
        groupId: String,
        fromDateTime: String?,
        pulledToRefresh: Boolean,
        onlyGetNewItems: Boolean,
        getPdfUri: (RemotePdf) -> Uri?
    ): List<Post> = session.withAccessToken {
        loadPostsRequest(groupId, fromDateTime, pulledToRefresh, onlyGetNewItems, getPdfUri)
    }

    /**
     * Returns true only when the post is missing from the cache and the cache's last post was
     * created before it. Example: the last cached post has createdAt 10 and the post has createdAt
     * 20, so the result is true. An empty cache or an already cached post gives false.
     */
    private fun mustResetPosts(postsInformation: PostsInformation, post: Post): Boolean {
        val updatedPosts = postsInformation.posts

        val existingPostInCache = updatedPosts.firstOrNull { it.id == post.id }
        val oldestPostInCache = updatedPosts.lastOrNull()

        val nextPageExists = existingPostInCache == null && oldestPostInCache != null
        val openedPostIsOlderThanOldestPostInCache = oldestPostInCache != null
                && oldestPostInCache.createdAt < post.createdAt

        return nextPageExists && openedPostIsOlderThanOldestPostInCache
    }

    /**
     * Both the event id and the start must match, so a post whose event has the same id but a
     * different start is returned unchanged. The post's own shared event is checked before the
     * event of its inner shared post.
     */
    private fun applyEventAttendanceToPost(
        eventId: String,
        start: DateTime,
        state: EventAttendanceState?,
        post: Post
    ): Post {
        val sharedPost = post.sharedPost
        return when {
            post.sharedEvent?.id == eventId && post.sharedEvent.start == start -> Post.updateSharedEvent(
                post,
                state
            )
            // The inner shared post is patched and put back as a single-element sharedPosts list.
            sharedPost?.sharedEvent?.id == eventId && sharedPost.sharedEvent.start == start -> post.copy(
                sharedPosts = listOf(
                    Post.updateSharedEvent(
                        sharedPost,
                        state
                    )
                )
            )
            else -> post
        }
    }

    /**
     * Replaces the whole list for the group and creates an entry if there was none. A null
     * isLoading keeps the previous flag. With notifyObservers false the cache changes silently,
     * which loadPostsIfNeeded uses to mark a load in progress.
     */
    internal fun updatePostsAndNotifyObserversIfNeeded(
        groupId: String,
        posts: List<Post>,
        isLoading: Boolean? = null,
        isCompressingOrUploadingMedia: Boolean = false,
        notifyObservers: Boolean = true
    ) {
        // An unknown group starts from a default PostsInformation(), which is then stored.
        getPostsInformation(groupId).let {
            val updatedPostsInformation = it.copy(
                isLoading = isLoading ?: it.isLoading,
                posts = posts
            )

            postsInformationByGroupId = postsInformationByGroupId + (groupId to updatedPostsInformation)

            if (notifyObservers) {
                observers.forEach { observer ->
                    observer.onPostsUpdated(
                        groupId,
                        posts,
                        isCompressingOrUploadingMedia
                    )
                }
            }
        }
    }

    /**
     * Applies the mapper to every cached post. The new map is committed before any callback fires,
     * so observers that read back through getPostsInformation see the new state. Only lists that
     * differ by equality after mapping are reported.
     */
    private fun updateSharedEvents(map: (Post) -> Post) {
        var postsUpdatedByGroupId: Map<String, List<Post>> = mapOf()

        postsInformationByGroupId = postsInformationByGroupId.map { (groupId, postsInformation) ->
            val posts = postsInformation.posts
            val updatedPosts = posts.map(map)

            if (updatedPosts != postsInformation.posts) {
                postsUpdatedByGroupId = postsUpdatedByGroupId + (groupId to updatedPosts)
            }

            groupId to postsInformation.copy(posts = updatedPosts)
        }.toMap()

        postsUpdatedByGroupId.forEach { (groupId, postsUpdated) ->
            observers.forEach { observer ->
                observer.onPostsUpdated(
                    groupId,
                    postsUpdated
                )
            }
        }
    }

    /**
     * A new observer gets a replay of cached drafts and of posts still being edited, so it can
     * show them at once. Each replay goes through addOrUpdatePostAndNotifyObservers, so observers
     * already registered also receive onPostsUpdated again.
     */
    override fun addObserver(observer: Observer) {
        if (!observers.contains(observer)) {
            observers += observer

            val allPostsFromCache = postsInformationByGroupId.flatMap { (_, postsInfo) ->
                postsInfo.posts
            }

            val allConceptPostsFromCache = allPostsFromCache.filter { it.isConcept }
            val allPostsFromCacheThatUserWasEditing = allPostsFromCache.filter { !it.isConcept && it.isEditing }

            // notifyConceptPostCreatedOrEdited skips concepts with hasStartedUploading set, so
            // those are not replayed.
            allConceptPostsFromCache.forEach { notifyConceptPostCreatedOrEdited(it) }
            allPostsFromCacheThatUserWasEditing.forEach { notifyPostEdited(it) }
        }
    }

    /**
     * Delegates the whole create or edit flow to createOrEditPostRequest, run within
     * session.withAccessToken.
     */
    suspend fun createOrEditPost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        pdfUri: (RemotePdf) -> Uri?
    ) {
        session.withAccessToken {
            createOrEditPostRequest(post, localImageFiles, localVideoFiles, localPdfFiles, pdfUri)
        }
    }

    /**
     * A concept exists only locally, so it is only removed from the cache. For other posts the API
     * call comes first, and if it throws, the exception propagates and the cache keeps the post.
     */
    suspend fun deletePost(post: Post) {
        if (!post.isConcept)
            session.withAccessToken {
                postApi.deletePost(post)
            }

        // The post is filtered out of every cached list that contains its id, not only its own
        // group's list.
        getAllGroupIds(post.id).forEach { groupId ->
            val posts = getPostsInformation(groupId).posts.filterNot { it.id == post.id }

            updatePostsAndNotifyObserversIfNeeded(
                groupId = groupId,
                posts = posts
            )
        }
    }

    suspend fun getLikes(postId: String) = session.withAccessToken {
        postApi.getLikes(postId)
    }

    /**
     * Fetches the post and sets each PDF's uri through the callback, for the post's own PDFs and
     * those of its inner shared post. It then replaces the post in every cached list already
     * holding it. A post not cached anywhere is returned without being added.
     */
    suspend fun getPostById(
        postId: String,
        pdfUri: (RemotePdf) -> Uri?
    ): Post = session.withAccessToken {
        val post = postApi.getPost(postId)
        val groupIds = getAllGroupIds(postId)

        val pdfs = post.pdfs
        val sharedPostPdfs = post.sharedPost?.pdfs ?: emptyList()

        val allPdfs = pdfs + sharedPostPdfs

        allPdfs.forEach { pdf -> pdf.uri = pdfUri(pdf) }

        groupIds.forEach { groupId ->
            val posts = getPostsInformation(groupId).posts
            val existingPost = posts.firstOrNull { it.id == postId }
            if (existingPost != null) {
                val updatedPosts = posts.replaceElement(
                    existingPost,
                    post
                )
                updatePostsAndNotifyObserversIfNeeded(
                    groupId,
                    updatedPosts
                )
            }
        }
        return@withAccessToken post
    }

    /**
     * An unknown group yields a fresh default instance that this call does not store.
     */
    fun getPostsInformation(groupId: String) = postsInformationByGroupId[groupId] ?: PostsInformation()

    /**
     * Scans the lists of all groups, so a post cached under any group counts.
     */
    fun isPostLocallyAvailable(postId: String): Boolean {
        val posts = postsInformationByGroupId.values.flatMap { it.posts }
        return posts.any { it.id == postId }
    }

    /**
     * Updates the like counts optimistically, shows them, then sends the request and restores the
     * original post if it throws. Example: total 5, counts {X: 3, Y: 2}, current like X, new like
     * Y gives total 5 and {X: 2, Y: 3}. Removing like Y from that start gives total 4 and {X: 3,
     * Y: 1}.
     */
    suspend fun likePost(post: Post, like: LikeType?) {
        val likes = post.likes ?: PostLikeInfo()
        val currentLike = likes.likeFromSignedInUser

        // Switching from one like type to another keeps the total. Liking with no current like
        // adds one, and every remaining case (like is null) subtracts one.
        val newTotalLikeCount =
            if (like != null && currentLike != null) likes.totalLikeCount
            else if (like != null) likes.totalLikeCount + 1
            else likes.totalLikeCount - 1

        val updatedLikesByCount = likes.likesByCount.toMutableMap()

        if (like != null && currentLike == null) {
            val nrOfLikes = updatedLikesByCount[like] ?: 0
            updatedLikesByCount[like] = nrOfLikes + 1
        } else if (like != null && currentLike != null) {
            val currentLikeTypeCount = updatedLikesByCount[currentLike] ?: 0
            updatedLikesByCount[currentLike] = currentLikeTypeCount - 1

            val newLikeTypeCount = updatedLikesByCount[like] ?: 0
            updatedLikesByCount[like] = newLikeTypeCount + 1
        } else if (like == null && currentLike != null) {
            val currentLikeTypeCount = updatedLikesByCount[currentLike] ?: 0
            updatedLikesByCount[currentLike] = currentLikeTypeCount - 1
        }

        // Removes types whose count reached zero or less, so a type with no likes has no entry.
        val updatedLikesByCountFiltered = updatedLikesByCount.filterValues { it > 0 }
        val updatedLikeInfo = likes.copy(
            likeFromSignedInUser = like,
            totalLikeCount = newTotalLikeCount,
            likesByCount = updatedLikesByCountFiltered
        )
        val updatedPost = post.copy(likes = updatedLikeInfo)

        addOrUpdatePostAndNotifyObservers(post, updatedPost)
        observers.forEach { it.onPostLikesUpdated(updatedPost) }
        // Observers have already seen the updated post before the network call starts.
        try {
            session.withAccessToken {
                likePostRequest(like, post)
            }
        } catch (e: Exception) {
            // Roll back the optimistic update
            addOrUpdatePostAndNotifyObservers(post, post)
            observers.forEach { it.onPostLikesUpdated(post) }
            throw e
        }
    }

    /**
     * Starts a load only when none is running, and only on pull-to-refresh or while
     * hasFetchedAllPosts is false. isLoading is set to true silently before the launch, so a
     * second call arriving meanwhile is skipped.
     */
    fun loadPostsIfNeeded(
        group: Group,
        homeGroup: Group,
        fromDateTime: String?,
        pulledToRefresh: Boolean,
        onlyGetNewItems: Boolean,
        pdfUri: (RemotePdf) -> Uri?
    ) {
        getPostsInformation(group.id).let { postsInformation ->
            val hasFetchedAllPosts = postsInformation.hasFetchedAllPosts(
                group = group,
                homeGroup = homeGroup
            )
            val posts = postsInformation.posts

            if (!postsInformation.isLoading && (pulledToRefresh || !hasFetchedAllPosts)) {
                updatePostsAndNotifyObserversIfNeeded(
                    groupId = group.id,
                    posts = posts,
                    isLoading = true,
                    notifyObservers = false
                )

                // The request gets the list through a mutable Ref.ObjectRef, so it can replace the
                // list the coroutine holds.
                launchWithSupervisorScope(Dispatchers.Main) {
                    // The snapshot taken before the launch is what stays when the load fails;
                    // isLoading is cleared either way.
                    val postsRef = Ref.ObjectRef<List<Post>>()
                    postsRef.element = posts
                    loadPostsIfNeededRequest(
                        postsRef,
                        group,
                        fromDateTime,
                        pulledToRefresh,
                        onlyGetNewItems,
                        pdfUri
                    )
                }
            }
        }
    }

    /**
     * Does nothing once upload has started, so a concept being sent is not rewritten or announced
     * again.
     */
    fun notifyConceptPostCreatedOrEdited(post: Post) {
        if (!post.hasStartedUploading) {
            addOrUpdatePostAndNotifyObservers(post, post)
            observers.forEach { it.onConceptPostCreatedOrEdited(post) }
        }
    }

    /**
     * Re-stores the post under its own id, then fires onPostEdited for all observers.
     */
    fun notifyPostEdited(post: Post) {
        addOrUpdatePostAndNotifyObservers(post, post)
        observers.forEach { it.onPostEdited(post) }
    }

    /**
     * Re-stores the post under its own id and passes the media flag through to onPostsUpdated.
     */
    fun notifyPostUpdated(post: Post, isCompressingOrUploadingMedia: Boolean = false) {
        addOrUpdatePostAndNotifyObservers(
            oldPost = post,
            newOrEditedPost = post,
            isCompressingOrUploadingMedia = isCompressingOrUploadingMedia
        )
    }

    /**
     * Forwards the token, null included, straight to postApi.
     */
    override fun onAccessTokenUpdated(accessToken: String?) {
        postApi.setAccessToken(accessToken)
    }

    /**
     * Drops every cached list without notifying observers, the same as on session invalidation and
     * sign-out.
     */
    override fun onAccountDeleted() {
        clearPosts()
    }

    /**
     * Every cached list is scanned because posts of the group can also appear under other keys. A
     * list is rewritten only when it holds at least one post of the group that still has a
     * postPlacedInGroupNotificationId. In that case every post of the group in that list is
     * cleared.
     */
    override fun onAllPostsInGroupMarkedAsRead(group: Group) {
        launchWithSupervisorScope(Dispatchers.Main) {
            postsInformationByGroupId.keys.forEach { groupId ->
                val posts = getPostsInformation(groupId).posts

                val unreadPostsInGroup = posts.filter { it.groupId == group.id && it.postPlacedInGroupNotificationId != null }
                if (unreadPostsInGroup.isNotEmpty()) {
                    val readPosts = posts.map { post ->
                        if (post.groupId == group.id) post.copy(postPlacedInGroupNotificationId = null)
                        else post
                    }

                    updatePostsAndNotifyObserversIfNeeded(
                        groupId,
                        readPosts
                    )
                }
            }
        }
    }

    /**
     * Lists showing the parent event, directly or through an inner shared post, are emptied as a
     * whole rather than patched.
     */
    override fun onChildEventCreated(parentEvent: Event, event: Event) {
        val postsChildEventIsCreatedIn = postsInformationByGroupId.filter { (_, postsInformation) ->
            postsInformation.posts.any {
                it.sharedEvent?.id == parentEvent.id
                        || it.sharedPost?.sharedEvent?.id == parentEvent.id
            }
        }.keys

        clearPostsForGroupId(postsChildEventIsCreatedIn)
    }

    /**
     * Sets numberOfComments to the size of the given list in every cached list holding the post.
     */
    override fun onCommentsUpdated(postId: String, comments: List<Comment>) {
        getAllGroupIds(postId).forEach { groupId ->
            val posts = getPostsInformation(groupId).posts
            val post = posts.firstOrNull { it.id == postId }

            if (post != null) {
                val updatedPosts = posts.replaceElement(
                    post,
                    post.copy(numberOfComments = comments.count())
                )

                updatePostsAndNotifyObserversIfNeeded(
                    groupId = groupId,
                    posts = updatedPosts
                )
            }
        }
    }

    /**
     * Applies applyEventAttendanceToPost to every cached post, so only posts whose event id and
     * start both match change.
     */
    override fun onEventAttendanceUpdated(
        eventId: String,
        start: DateTime,
        attendanceState: EventAttendanceState?
    ) {
        updateSharedEvents {
            applyEventAttendanceToPost(
                eventId = eventId,
                start = start,
                post = it,
                state = attendanceState
            )
        }
    }

    /**
     * Marks the shared event as deleted in any post that shows it directly or through its inner
     * shared post.
     */
    override fun onEventDeleted(eventId: String) {
        updateSharedEvents {
            applyEventDeletionToPost(
                eventId = eventId,
                post = it
            )
        }
    }

    /**
     * Like onChildEventCreated, this empties every list that shows the old event instead of
     * rewriting the posts.
     */
    override fun onEventSplitted(oldEvent: Event, newEvent: Event) {
        val postsThatMightNeedToBeUpdated = postsInformationByGroupId.filter { (_, postsInformation) ->
            postsInformation.posts.any {
                it.sharedEvent?.id == oldEvent.id
                        || it.sharedPost?.sharedEvent?.id == oldEvent.id
            }
        }

        clearPostsForGroupId(postsThatMightNeedToBeUpdated.keys)
    }

    /**
     * Posts are matched by the old event's id and receive the new event's data.
     */
    override fun onEventUpdated(oldEvent: Event, event: Event) {
        updateSharedEvents {
            applyEventUpdateToPost(
                oldEvent = oldEvent,
                newEvent = event,
                post = it
            )
        }
    }

    /**
     * A post's fundraiser is replaced when the giving info holds one with the same _id. Posts with
     * no match keep theirs.
     */
    override fun onGivingInfoUpdated(givingInfo: GivingInfo) {
        val updatedFundraisers = givingInfo.fundraisers

        var postsInformationMapForUpdatedPosts: Map<String, List<Post>> = mapOf()

        postsInformationByGroupId = postsInformationByGroupId.map { (groupId, postsInformation) ->
            val posts = postsInformation.posts

            val updatedPosts = posts.map { post ->
                var updatedPost = post

                post.fundraiser?.let { postWithFundraiser ->
                    updatedFundraisers.firstOrNull { it._id == postWithFundraiser._id }?.let { updatedFundraiser ->
                        if (postWithFundraiser._id == updatedFundraiser._id)
                            updatedPost = updatedPost.copy(fundraiser = updatedFundraiser.toSharedFundraiser())
                    }
                }

                updatedPost
            }

            if (updatedPosts != posts) {
                postsInformationMapForUpdatedPosts = postsInformationMapForUpdatedPosts + (groupId to updatedPosts)
            }

            groupId to postsInformation.copy(posts = updatedPosts)
        }.toMap()

        // Observers are told only after the new map is stored, and only about lists that changed.
        postsInformationMapForUpdatedPosts.forEach { (groupId, postsInformation) ->
            observers.forEach { it.onPostsUpdated(groupId, postsInformation) }
        }
    }

    /**
     * Rebuilds the cache from newGroups alone. Entries for groups not in newGroups are dropped
     * without notice, and new groups get a default entry. Only the first id that differs between
     * the lists is taken as the left, deleted or added group. Example: old [a, b, c] and new [a,
     * c] with LEFT gives leftGroupId b.
     */
    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        val oldGroupIds = oldGroups.map { it.id }
        val newGroupIds = newGroups.map { it.id }
        val groupActionThatShouldResultInRemovalOfPostsForDeletedGroup = setOf(
            GroupRepository.GroupAction.LEFT,
            GroupRepository.GroupAction.DELETED
        ).contains(action)
        val deletedGroupId = if (action == GroupRepository.GroupAction.DELETED)
            (oldGroupIds - newGroupIds.toSet()).firstOrNull()
        else null
        val leftGroupId = if (action == GroupRepository.GroupAction.LEFT)
            (oldGroupIds - newGroupIds.toSet()).firstOrNull()
        else null
        val newAddedGroupId = if (action == GroupRepository.GroupAction.ADDED)
            (newGroupIds - oldGroupIds.toSet()).firstOrNull()
        else null

        var postsInformationMapForUpdatedPosts: Map<String, List<Post>> = mapOf()

        // The new map follows the order of newGroups.
        postsInformationByGroupId = newGroups.associate {
            it to getPostsInformation(it.id)
        }.map { (group, postsInformation) ->
            val posts = postsInformation.posts
            val updatedPosts = when {
                // The list of the group marked isMyChurch is emptied when a group is left or
                // deleted.
                group.isMyChurch && groupActionThatShouldResultInRemovalOfPostsForDeletedGroup -> {
                    emptyList()
                }
                else -> {
                    posts.map { post ->
                        val groupIdOfSharedPostInPost =
                            post.sharedGroupId ?: post.sharedPost?.sharedGroupId
                        var updatedPost = post

                        if (groupIdOfSharedPostInPost != null) {
                            val groupOfSharedPost =
                                newGroups.firstOrNull { it.id == groupIdOfSharedPostInPost }
                            // An added group gives APPROVED and a left group gives NONE. Otherwise
                            // the state comes from newGroups, or is null when the shared group is
                            // not among them.
                            val newGroupMemberStateForSharedGroup = when (groupIdOfSharedPostInPost) {
                                newAddedGroupId -> GroupMemberState.APPROVED
                                leftGroupId -> GroupMemberState.NONE
                                else -> groupOfSharedPost?.groupMemberState
                            }
                            val isSharedGroupDeleted = (groupIdOfSharedPostInPost == deletedGroupId)
                            updatedPost = Post.updateSharedGroup(
                                updatedPost,
                                groupMemberState = newGroupMemberStateForSharedGroup,
                                group = groupOfSharedPost,
                                isDeleted = isSharedGroupDeleted
                            )
                        }

                        updatedPost
                    }
                }
            }

            // Lists that were empty before and are still empty, such as one for a newly added
            // group, are not reported.
            if (updatedPosts != posts) {
                postsInformationMapForUpdatedPosts = postsInformationMapForUpdatedPosts + (group.id to updatedPosts)
            }

            group.id to postsInformation.copy(posts = updatedPosts)
        }.toMap()

        postsInformationMapForUpdatedPosts.forEach { (groupId, postsInformation) ->
            observers.forEach { it.onPostsUpdated(groupId, postsInformation) }
        }
    }

    /**
     * Patches the shared-group loading flag, type and member state in any post that shares
     * groupId, directly or through its inner shared post. Only lists that changed are reported.
     */
    override fun onIsRequestingOrWithdrawingAccessUpdated(
        groupId: String,
        isLoading: Boolean,
        groupType: GroupType?,
        groupMemberState: GroupMemberState?
    ) {
        var postsInformationMapForUpdatedPosts: Map<String, List<Post>> = mapOf()

        postsInformationByGroupId = postsInformationByGroupId.map { (outerGroupId, postsInformation) ->
            val posts = postsInformation.posts
            val updatedPosts = posts.map { post ->
                val groupIdOfSharedPostInPost =
                    post.sharedGroupId ?: post.sharedPost?.sharedGroupId
                var updatedPost = post

                if (groupIdOfSharedPostInPost == groupId)
                    updatedPost = Post.updateSharedGroup(
                        updatedPost,
                        isLoading = isLoading,
                        groupType = groupType,
                        groupMemberState = groupMemberState
                    )

                updatedPost
            }

            if (updatedPosts != posts)
                postsInformationMapForUpdatedPosts = postsInformationMapForUpdatedPosts + (outerGroupId to updatedPosts)

            outerGroupId to postsInformation.copy(posts = updatedPosts)
        }.toMap()

        postsInformationMapForUpdatedPosts.forEach { (outerGroupId, postsInformation) ->
            observers.forEach { it.onPostsUpdated(outerGroupId, postsInformation) }
        }
    }

    /**
     * Within each list only the first post whose PDFs contain the key is updated. Inside that
     * post, every PDF with the same key is replaced by remotePdf.
     */
    override fun onPdfUpdated(remotePdf: RemotePdf, exception: Exception?) {
        postsInformationByGroupId.keys.forEach { groupId ->
            val posts = getPostsInformation(groupId).posts
            val post = posts.firstOrNull { post ->
                post.pdfs.any { it.key == remotePdf.key }
            }
            if (post != null) {
                val updatedPosts = posts.replaceElement(
                    post,
                    post.copy(pdfs = post.pdfs.map { if (it.key == remotePdf.key) remotePdf else it })
                )

                updatePostsAndNotifyObserversIfNeeded(
                    groupId = groupId,
                    posts = updatedPosts
                )
            }
        }
    }

    /**
     * Clears postPlacedInGroupNotificationId on the post in every cached list holding its id.
     */
    override fun onPostMarkedAsRead(post: Post) {
        getAllGroupIds(post.id).forEach { groupId ->
            val posts = getPostsInformation(groupId).posts

            val existingPost = posts.firstOrNull { it.id == post.id }

            if (existingPost != null) {
                val updatedPosts = posts.replaceElement(
                    existingPost,
                    existingPost.copy(postPlacedInGroupNotificationId = null)
                )

                updatePostsAndNotifyObserversIfNeeded(
                    groupId = groupId,
                    posts = updatedPosts
                )
            }
        }
    }

    override fun onSessionInvalidated() {
        clearPosts()
    }

    override fun onSignedOut() {
        clearPosts()
    }

    /**
     * Removing an observer that is not registered has no effect.
     */
    override fun removeObserver(observer: Observer) {
        observers -= observer
    }

    /**
     * The post's own group list and the "my_church_group_id" list are checked separately, so
     * either, both or neither may be emptied. A list missing from the cache is skipped.
     */
    fun resetPostsIfNeeded(post: Post) {
        val postsChurchId = post.groupId

        val postsInformation = postsInformationByGroupId[postsChurchId]

        if (postsInformation != null && mustResetPosts(
                postsInformation = postsInformation,
                post = post
            )
        )
            updatePostsAndNotifyObserversIfNeeded(postsChurchId, emptyList())

        val postsInformationMyChurch = postsInformationByGroupId["my_church_group_id"]

        if (postsInformationMyChurch != null && mustResetPosts(
                postsInformation = postsInformationMyChurch,
                post = post
            )
        )
            updatePostsAndNotifyObserversIfNeeded(
                "my_church_group_id",
                emptyList()
            )
    }

    /**
     * Every callback has an empty default body, so an observer implements only the ones it needs.
     */
    interface Observer {
        fun onConceptPostCreatedOrEdited(post: Post) {}
        fun onPostsUpdated(groupId: String, posts: List<Post>, isCompressingOrUploadingMedia: Boolean = false) {}
        fun onPostEdited(post: Post) {}
        fun onPostLikesUpdated(post: Post) {}
    }

    /**
     * Pure post mappers, also called through the shared callback classes.
     */
    companion object {
        /**
         * The replacement SharedEvent keeps only the id and start and sets isDeleted to true. It
         * is built from the post's own shared event, or from the inner shared post's event when
         * the post has none. A post with no shared event at either level is returned unchanged.
         */
        @JvmStatic
        fun applyEventDeletionToPost(
            eventId: String,
            post: Post
        ): Post {
            val sharedPost = post.sharedPost
            val sharedEvent = post.sharedEvent ?: post.sharedPost?.sharedEvent
            if (sharedEvent == null) return post
            val updatedSharedPostEvent = SharedEvent(
                id = sharedEvent.id,
                start = sharedEvent.start,
                isDeleted = true
            )
            return when {
                post.sharedEvent?.id == eventId -> post.copy(
                    sharedEvent = updatedSharedPostEvent
                )
                sharedPost?.sharedEvent?.id == eventId -> post.copy(
                    sharedPosts = listOf(sharedPost.copy(sharedEvent = updatedSharedPostEvent))
                )
                else -> post
            }
        }

        /**
         * Matches by the old event's id, checking the post's own shared event first, then the
         * inner shared post's, which is put back as a single-element sharedPosts list.
         */
        @JvmStatic
        fun applyEventUpdateToPost(
            oldEvent: Event,
            newEvent: Event,
            post: Post
        ): Post {
            val sharedPost = post.sharedPost
            return when {
                post.sharedEvent?.id == oldEvent.id -> Post.updateSharedEvent(
                    post,
                    newEvent
                )
                sharedPost?.sharedEvent?.id == oldEvent.id -> post.copy(
                    sharedPosts = listOf(
                        Post.updateSharedEvent(
                            sharedPost,
                            newEvent
                        )
                    )
                )
                else -> post
            }
        }
    }
}
