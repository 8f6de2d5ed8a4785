/*
 * Models a feed post and offers helpers that build, inspect and update copies of it without
 * changing the original. Three kinds of post are made here: real ones, concept posts built from a
 * group plus local media with a random id and empty timestamps, and a loading-indicator
 * placeholder. The companion update functions take a post and return a copy with a refreshed
 * shared event or shared group. If the post has nothing to update, they return it unchanged.
 * Read-only extensions derive flags and display text from the fields, such as the generated
 * message for a first post in a group.
 */
package app.quanonex.church.post

import android.content.Context
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.datetime.toLocalDate
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.calendar.attendance.EventAttendanceState.ATTENDING
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.Church
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video
import app.quanonex.church.model.firstPostInHomeGroupMessage
import app.quanonex.church.post.PostContentType.GIVING
import app.quanonex.church.post.PostType.GROUP
import app.quanonex.church.post.PostType.USER
import kotlin.math.max
import kotlin.random.Random

/**
 * Holds remote and local media in separate lists. imagesAndVideos merges them and hasPdfs checks
 * both PDF lists, so new media kinds must be added to those helpers too.
 */
data class Post(

    val isConcept: Boolean = false,
    val isEditing: Boolean = false,
    val id: String,
    val type: PostType,
    val contentType: PostContentType = PostContentType.NORMAL,
    val createdAt: String,
    val updatedAt: String,
    val groupId: String,
    val groupName: String,
    val groupDescription: String? = null,
    val creatorId: String?,
    val creatorName: String?,
    val creatorImage: Image?,
    val fundraiser: SharedFundraiser? = null,
    val sharedPostId: String? = null,
    val sharedPosts: List<Post> = listOf(),
    val sharedGroupId: String? = null,
    val sharedGroup: SharedGroup? = null,
    val sharedEvent: SharedEvent? = null,
    val message: String?,
    val canContainMarkdown: Boolean = true,
    val images: List<Image> = listOf(),
    val videos: List<Video> = listOf(),
    val pdfs: List<RemotePdf> = listOf(),
    val linkPreviews: List<LinkPreview> = listOf(),
    val numberOfComments: Int = 0,
    val isFirstInGroup: Boolean = false,
    val isInHomeGroup: Boolean = false,
    val canEdit: Boolean = false,
    val hasTruncatedMessage: Boolean = false,
    val postPlacedInGroupNotificationId: String? = null,
    val likes: PostLikeInfo? = null,
    val localVideos: List<LocalVideo> = emptyList(),
    val localImages: List<LocalImage> = emptyList(),
    val localPdfs: List<LocalPdf> = emptyList(),
    val hasStartedUploading: Boolean = false,
    val compressProgressByMedia: Map<Media, Int> = emptyMap(),
    val uploadProgress: Int = 0,
    val exception: Exception? = null,
    val isLoadingIndicator: Boolean = false,
) {

    // Left empty so the Post.Companion extension functions below can be called as
    // Post.updateSharedEvent(...) and Post.updateSharedGroup(...).
    companion object {}
}

/**
 * Copies only the title, all-day flag and attendance-registration flag from the event, keeping the
 * attendance state and counts already on the shared event.
 */
fun Post.Companion.updateSharedEvent(post: Post, event: Event) =
    if (post.sharedEvent != null)
        post.copy(
            sharedEvent = post.sharedEvent.copy(
                title = event.title,
                isAllDay = event.isAllDay,
                canMembersRegisterAttendance = event.canMembersRegisterAttendance
            )
        )
    else
        post

/**
 * The count changes only on a transition into or out of ATTENDING. For example, with 5 attendees
 * and a previous state of ATTENDING, passing null gives 4; with a null count, gaining attendance
 * gives 1.
 */
fun Post.Companion.updateSharedEvent(
    post: Post,
    signedInUserAttendanceState: EventAttendanceState?
) =
    if (post.sharedEvent != null) {
        // Adjusts the attendee count when the signed-in user starts or stops attending
        val attendingGained =
            signedInUserAttendanceState == ATTENDING
                    && post.sharedEvent.signedInUserAttendanceState != ATTENDING
        val attendingLost =
            post.sharedEvent.signedInUserAttendanceState == ATTENDING
                    && signedInUserAttendanceState != ATTENDING
        // When neither flag is set, such as ATTENDING to ATTENDING or a switch between two
        // non-attending states, the count is kept as is, including null.
        val newNumberOfAttendees =
            if (attendingGained)
                (post.sharedEvent.numberOfAttendees ?: 0) + 1
            else if (attendingLost)
                // Clamps at zero, so losing attendance with a null or zero count gives max(-1, 0)
                // = 0 instead of a negative count.
                max((post.sharedEvent.numberOfAttendees ?: 0) - 1, 0)
            else
                post.sharedEvent.numberOfAttendees

        // A null mostRecentAttendees becomes an empty list, so after this update callers see a
        // list rather than null.
        post.copy(
            sharedEvent = post.sharedEvent.copy(
                signedInUserAttendanceState = signedInUserAttendanceState,
                numberOfAttendees = newNumberOfAttendees,
                mostRecentAttendees = post.sharedEvent.mostRecentAttendees ?: emptyList()
            )
        )
    } else
        post

/**
 * The type is GROUP for restricted groups and USER otherwise. Both timestamps are empty strings,
 * so isEdited is false for a concept. The optional shared post becomes a one-element sharedPosts
 * list, or an empty one, and its id is copied into sharedPostId so hasSharedPost agrees.
 */
fun createConceptPost(
    group: Group,
    creatorId: String?,
    creatorName: String?,
    creatorImage: Image?,
    fundraiser: SharedFundraiser? = null,
    sharedPost: Post? = null,
    sharedGroup: SharedGroup? = null,
    sharedEvent: SharedEvent? = null,
    contentType: PostContentType,
    message: String? = null,
    linkPreviews: List<LinkPreview> = emptyList(),
    localVideos: List<LocalVideo> = emptyList(),
    localImages: List<LocalImage> = emptyList(),
    localPdfs: List<LocalPdf> = emptyList()
) =
    Post(
        isConcept = true,
        id = "concept_${Random.nextInt()}",
        type = if (group.isRestricted) GROUP else USER,
        createdAt = "",
        updatedAt = "",
        groupId = group.id,
        groupName = group.name,
        creatorId = creatorId,
        creatorName = creatorName,
        creatorImage = creatorImage,
        fundraiser = fundraiser,
        sharedPostId = sharedPost?.id,
        sharedPosts = listOfNotNull(sharedPost),
        sharedGroupId = sharedGroup?.id,
        sharedGroup = sharedGroup,
        sharedEvent = sharedEvent,
        contentType = contentType,
        message = message,
        linkPreviews = linkPreviews,
        localVideos = localVideos,
        localImages = localImages,
        localPdfs = localPdfs
    )

/**
 * Placeholder row with the fixed id "loading" and no content. Only isLoadingIndicator marks it
 * apart from a real post.
 */
fun createLoadingIndicatorPost() =
    Post(
        id = "loading", type = GROUP, createdAt = "", updatedAt = "", groupId = "", groupName = "",
        creatorId = null, creatorName = null, creatorImage = null, message = null, isLoadingIndicator = true
    )

/**
 * Falls back to a generic localized name: the person wording for USER posts and the group wording
 * for any other type.
 */
fun Post.creatorName(
    context: Context
) = creatorName
    ?: when (type) {
        USER -> context.getString(R.string.someone_person)
        else -> context.getString(R.string.someone_group)
    }

/**
 * A giving post counts as charities when it has no fundraiser and as a fundraiser when it has one,
 * so at most one of these two flags is true.
 */
val Post.hasCharities get() = hasGivingContent && fundraiser == null
val Post.hasFundraiser get() = hasGivingContent && fundraiser != null
val Post.hasGivingContent get() = contentType == GIVING
val Post.hasImagesAndVideos get() = imagesAndVideos.isNotEmpty()
val Post.hasLinkPreviews get() = linkPreviews.isNotEmpty()
val Post.hasSharedEvent get() = sharedEvent != null
val Post.hasSharedGroup get() = sharedGroupId != null
val Post.hasSharedPost get() = sharedPostId != null
val Post.hasPdfs get() = pdfs.isNotEmpty() || localPdfs.isNotEmpty()
/**
 * The order is local videos, remote videos, local images, then remote images, so unuploaded items
 * come before uploaded ones of the same kind.
 */
val Post.imagesAndVideos: List<ImageOrVideo> get() = localVideos + videos + localImages + images
/**
 * Based on the id's hashCode, so the same post id always gives the same notification id.
 */
val Post.notificationId get() = id.hashCode()
val Post.sharedPost: Post? get() = sharedPosts.firstOrNull()
/**
 * Compares the raw timestamp strings, so any textual difference counts as an edit.
 */
fun Post.isEdited() = createdAt != updatedAt
fun Post.isExistingButEditingPost() = !isConcept && isEditing
/**
 * A post counts as read once it has no postPlacedInGroupNotificationId.
 */
fun Post.isRead() = postPlacedInGroupNotificationId == null

/**
 * Real messages are returned as stored. Only first posts in a group get generated text. When
 * createdAt can't be parsed into a date, the raw string is shown. The group description is
 * appended after a blank line only when it isn't blank.
 */
fun Post.message(
    context: Context,
    church: Church
) = let {
    val descriptionText =
        if (groupDescription.isNotNullOrBlank())
            "\n\n${groupDescription}"
        else
            ""
    val createdAtText = createdAt.toLocalDate()?.toShortStyleString(context) ?: createdAt

    // The home-group check must come first, because a home-group first post also satisfies the
    // plain isFirstInGroup branch.
    if (isFirstInGroup && isInHomeGroup)
        church.appType.firstPostInHomeGroupMessage(context, groupName)
    else if (isFirstInGroup)
        context.getString(
            R.string.post_from_time_ago,
            creatorName(context),
            createdAtText,
            descriptionText
        )
    else
        message
}

/**
 * Updates the shared group held either by the post or by its shared post. Values from group win
 * over groupType, which wins over the existing value. isLoading is always overwritten, so calling
 * with defaults clears a loading flag.
 */
fun Post.Companion.updateSharedGroup(
    post: Post,
    isLoading: Boolean = false,
    isDeleted: Boolean = false,
    groupType: GroupType? = null,
    groupMemberState: GroupMemberState? = null,
    group: Group? = null
) = let {
    val sharedPost = post.sharedPost
    // isDeleted forces the shared group to null, which removes it from the post or shared post it
    // lived on.
    val sharedGroup = if (!isDeleted) post.sharedGroup ?: sharedPost?.sharedGroup else null
    val updatedSharedGroup =
        sharedGroup?.copy(
            name = group?.name ?: sharedGroup.name,
            type = group?.type ?: groupType ?: sharedGroup.type,
            description = group?.description ?: sharedGroup.description,
            image = group?.image ?: sharedGroup.image,
            numberOfMembers = group?.numberOfApprovedMembers ?: sharedGroup.numberOfMembers,
            groupMemberState = groupMemberState ?: sharedGroup.groupMemberState,
            isLoading = isLoading
        )

    // With a shared post, the update goes onto a copy of it and post.sharedGroup is left alone.
    // Any sharedPosts beyond the first are dropped.
    if (sharedPost != null)
        post.copy(
            sharedPosts = listOf(
                sharedPost.copy(
                    sharedGroup = updatedSharedGroup
                )
            )
        )
    else
        post.copy(sharedGroup = updatedSharedGroup)
}
