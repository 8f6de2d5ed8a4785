/*
 * Runs the create-or-edit-post screen. It holds the draft (message, target group, media, PDFs,
 * shared post/group/event, giving info and link preview), answers the view's data queries and
 * handles its events. Every state change is followed by view.notifyDataChanged so the view reads
 * everything again. The init block and setPost seed the state from the screen parameters or from
 * an existing post. onViewCreate starts the tag and link-preview handlers, and
 * onViewSave/onViewRestore carry part of the state through a Bundle. Finishing hands either an
 * edited post or a new concept post to PostRepository, then returns to the main page.
 */
package app.quanonex.church.post.creatoredit

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.choosemedia.toChooseMediaItems
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.UserTagHandler
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.tagusers.TagUserViewModel
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.linkpreview.LinkPreviewHandler
import app.quanonex.church.linkpreview.LinkPreviewRepository
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.main.giving.selectaction.GivingAction
import app.quanonex.church.main.giving.selectaction.postMessage
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video
import app.quanonex.church.model.name
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.model.toLinkPreview
import app.quanonex.church.model.toUser
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.createConceptPost
import app.quanonex.church.post.sharedPost
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PostRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.MinimalUser
import kotlinx.coroutines.Dispatchers

/**
 * Serves as the view's DataSource and Delegate and as the delegate of both handlers;
 * sessionRepository goes to DonkeyController and is read later through the inherited property when
 * a new post is built.
 */
class CreateOrEditPostController(
    private val view: CreateOrEditPostView,
    private val church: Church,
    private val groupRepository: GroupRepository,
    private val postRepository: PostRepository,
    private val userRepository: UserRepository,
    linkPreviewRepository: LinkPreviewRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository,
): DonkeyController(view, sessionRepository), CreateOrEditPostView.DataSource, CreateOrEditPostView.Delegate, UserTagHandler.Delegate, LinkPreviewHandler.Delegate {

    /* --------------------------------------------------------------------------------------------------------------
     * region: Constants
     * -------------------------------------------------------------------------------------------------------------- */

    private companion object Constants {
        /**
         * Bundle keys used by onViewSave and onViewRestore; save removes a key when its value is
         * null, so restore then returns null for it.
         */
        const val GROUP = "group"
        const val POST = "post"
        const val CREATE_POST_STYLE = "createPostStyle"
        const val FUNDRAISER = "fundraiser"
        const val CONTENT_TYPE = "contentType"
        const val SHARED_POST = "sharedPost"
        const val SHARED_GROUP = "sharedGroup"
        const val MESSAGE = "message"
        /**
         * Limit compared against LocalPdf.size: a larger local PDF raises FILE_TOO_LARGE when
         * picked, gets no thumbnail and never makes the post finishable; the view also reads it
         * through maxPdfSize().
         */
        const val MAX_PDF_SIZE = 10000000L
    }

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */

    /* --------------------------------------------------------------------------------------------------------------
     * region: Variables - Private
     * -------------------------------------------------------------------------------------------------------------- */

    private val parameters = view.parameters

    /**
     * Set once finishing gets past the group check. It blocks a second tap from submitting the
     * post twice, and it is reset only when no usable signed-in user is available.
     */
    private var isFinishing = false

    /**
     * Post being edited, or null when a new post is created; finishing takes a different branch
     * for each case.
     */
    private var post: Post? = null

    /**
     * Link preview currently attached, set by onLinkPreviewUpdated or copied from the edited post;
     * turned into the post's linkPreviews on finish.
     */
    private var linkPreviewResponse: LinkPreviewResponse? = null

    /**
     * Local PDF picked on the device; after the async thumbnail load it is replaced by a copy
     * carrying the bitmap or the exception.
     */
    private var localPdf: LocalPdf? = null

    /**
     * Only the first of an edited post's pdfs is kept here; it goes back into pdfs on finish.
     */
    private var remotePdf: RemotePdf? = null

    /**
     * Kept in step with sharedGroupId by setSharedGroup, but setPost then writes the post's own
     * id, so the id can be set while this object is null.
     */
    private var sharedGroup: SharedGroup? = null

    /**
     * hasSharedGroup tests this id, not the object, so an id alone is enough to lock out media,
     * PDFs and link previews.
     */
    private var sharedGroupId: String? = null

    /**
     * Shared post object; like the group pair, setPost can leave its id set while this stays null.
     */
    private var sharedPost: Post? = null

    /**
     * hasSharedPost and the sharedPostId sent on edit both come from this id.
     */
    private var sharedPostId: String? = null

    /**
     * Target group; while it is null, finishing only opens the group picker.
     */
    private var group: Group? = parameters?.group

    /**
     * Decides which picker onViewCreate opens first; reset to NORMAL right after, so later view
     * creations do not reopen it.
     */
    private var createPostStyle: CreatePostStyle = parameters?.createPostStyle ?: CreatePostStyle.NORMAL

    /**
     * Fundraiser attached by a giving action; cleared together with GIVING by deleteGiving.
     */
    private var fundraiser: SharedFundraiser? = parameters?.fundraiser

    /**
     * GIVING and DISCOVER_GROUPS act as attachments in the can* gates; NORMAL means neither.
     */
    private var contentType: PostContentType = parameters?.contentType ?: PostContentType.NORMAL

    /**
     * Parses @-tags in the message and returns the text to store; it needs the group id to look up
     * members.
     */
    private var userTagHandler = UserTagHandler(userRepository, groupRepository, church, this)

    /**
     * Post text as returned by the tag handler; a giving action replaces it entirely.
     */
    private var message: String? = parameters?.message

    /**
     * Fetches web link previews from the typed text and reports back through onLinkPreviewUpdated.
     */
    private val linkPreviewHandler = LinkPreviewHandler(linkPreviewRepository.linkPreviewApi, this)

    /**
     * The two local lists come from the picker and the camera; videos and images below come only
     * from an edited post.
     */
    private var localVideos = emptyList<LocalVideo>()

    private var localImages = emptyList<LocalImage>()

    private var videos = emptyList<Video>()

    private var images = emptyList<Image>()

    /**
     * Shared event from the parameters or the edited post; only deleteSharedEvent clears it.
     */
    private var sharedEvent: SharedEvent? = null

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */

    /* --------------------------------------------------------------------------------------------------------------
     * region: Lifecycle
     * -------------------------------------------------------------------------------------------------------------- */

    init {
        // The handlers already got this in their constructors; all four links are set again here
        // before any state is seeded.
        view.dataSource = this
        view.delegate = this
        userTagHandler.delegate = this
        linkPreviewHandler.delegate = this

        // Runs first so the parameters on the next lines can override what the post supplies. For
        // example, if the post shares group A and the parameters carry group B, setSharedGroup(B)
        // wins; without parameters, the post's group is set again.
        setPost(parameters?.post)
        (parameters?.sharedGroup ?: post?.sharedGroup)?.let { setSharedGroup(it) }
        (parameters?.sharedPost ?: post?.sharedPost)?.let { setSharedPost(it) }
        // Uses the same priority as the two lines above: a parameter event beats the post's event.
        sharedEvent = parameters?.sharedEvent ?: post?.sharedEvent
    }

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */

    /* --------------------------------------------------------------------------------------------------------------
     * region: Private & internal implementation
     * -------------------------------------------------------------------------------------------------------------- */

    private val canFinish: Boolean
        get() = hasMessage && (!hasLocalPdf || hasValidLocalPdf) ||
                !hasMessage && hasValidLocalPdf ||
                hasRemotePdf ||
                hasImagesOrVideos ||
                hasSharedPost ||
                hasSharedGroup ||
                hasSharedDiscoverGroups ||
                hasSharedEvent

    /**
     * Gate for fetching a preview while typing: only plain text with no other attachment or giving
     * info; checked on every message change.
     */
    private val canGetWebLinkPreview: Boolean
        get() = !hasSharedDiscoverGroups &&
                !hasSharedGroup &&
                !hasSharedPost &&
                !hasSharedEvent &&
                !hasImagesOrVideos &&
                localPdf == null &&
                remotePdf == null &&
                !hasGivingInfo

    /**
     * Giving can't be combined with any attachment, including a web link preview.
     */
    private val canSelectGivingAction: Boolean
        get() = !hasSharedDiscoverGroups &&
                !hasSharedGroup &&
                !hasSharedPost &&
                !hasSharedEvent &&
                !hasImagesOrVideos &&
                localPdf == null &&
                remotePdf == null &&
                !hasWebLinkPreview

    /**
     * Media may be added to existing media but not mixed with PDFs, shared items, previews or
     * giving.
     */
    private val canSelectImageAndVideo: Boolean
        get() = !hasSharedDiscoverGroups &&
                !hasSharedGroup &&
                !hasSharedPost &&
                !hasSharedEvent &&
                localPdf == null &&
                remotePdf == null &&
                !hasWebLinkPreview &&
                !hasGivingInfo

    /**
     * Does not look at localPdf or remotePdf, so it stays true while a PDF is attached; it only
     * rules out the other attachment kinds.
     */
    private val canSelectPdf: Boolean
        get() = !hasSharedDiscoverGroups &&
                !hasSharedGroup &&
                !hasSharedPost &&
                !hasSharedEvent &&
                !hasImagesOrVideos &&
                !hasWebLinkPreview &&
                !hasGivingInfo

    /**
     * Marks the current group by copying it with isSelected = true; matching is by id, so a group
     * no longer in the repository list shows nothing selected.
     */
    private val groupsWithPermissionToCreatePosts: List<Group>
        get() {
            // Read from the repository on each call, so groups loaded by loadGroupsIfNeeded show
            // up on the next notifyDataChanged.
            val myGroupsWithPermissionToCreatePosts = groupRepository.myGroupsWithPermissionToCreatePosts
            return myGroupsWithPermissionToCreatePosts.map { if (it.id == group?.id) it.copy(isSelected = true) else it }
        }

    /**
     * The order is local videos, videos, local images, images; the gallery index in
     * navigateToFullscreenMediaGalleryPage depends on this same order.
     */
    private val allImagesAndVideos: List<ImageOrVideo>
        get() = localVideos.plus(videos).plus(localImages).plus(images)

    private val hasGivingInfo: Boolean
        get() = contentType == PostContentType.GIVING

    private val hasImagesOrVideos: Boolean
        get() = localVideos.isNotEmpty() || localImages.isNotEmpty() || videos.isNotEmpty() || images.isNotEmpty()

    private val hasLocalPdf: Boolean
        get() = localPdf != null

    /**
     * A null message gives null before == true, so it counts as no message.
     */
    private val hasMessage: Boolean
        get() = message?.isNotNullOrBlank() == true

    private val hasRemotePdf: Boolean
        get() = remotePdf != null

    private val hasSharedDiscoverGroups: Boolean
        get() = contentType == PostContentType.DISCOVER_GROUPS

    private val hasSharedEvent: Boolean
        get() = sharedEvent != null

    private val hasSharedGroup: Boolean
        get() = sharedGroupId != null

    private val hasSharedPost: Boolean
        get() = sharedPostId != null

    /**
     * A freshly picked PDF is invalid until loadPdfThumbnail stores a bitmap; if the load fails,
     * the bitmap stays null and the PDF stays invalid.
     */
    private val hasValidLocalPdf: Boolean
        get() = hasLocalPdf && (localPdf?.size ?: 0L) <= MAX_PDF_SIZE && localPdf?.bitmap != null

    /**
     * Needs both a stored response and a handler state other than UNKNOWN.
     */
    private val hasWebLinkPreview: Boolean
        get() = linkPreviewResponse != null && linkPreviewHandler.state != LinkPreviewState.UNKNOWN

    /**
     * Back closes the group picker first, and leaves the screen only when the picker is hidden.
     */
    private fun backButtonClicked() {
        if (view.isSelectGroupVisible) {
            view.hideSelectGroup()
        } else {
            view.navigateBack()
        }
    }

    /**
     * The message written by onGivingActionSelected stays; only the giving type and fundraiser go.
     */
    private fun deleteGiving() {
        contentType = PostContentType.NORMAL
        fundraiser = null
        view.notifyDataChanged()
    }

    /**
     * Each list's minus removes the first equal element; the branch is chosen by the runtime type
     * of the item.
     */
    private fun deleteImageOrVideo(imageOrVideo: ImageOrVideo) {
        when (imageOrVideo) {
            is Video -> videos = videos.minus(imageOrVideo)

            is Image -> images = images.minus(imageOrVideo)

            is LocalVideo -> localVideos = localVideos.minus(imageOrVideo)

            is LocalImage -> localImages = localImages.minus(imageOrVideo)
        }

        view.notifyDataChanged()
    }

    /**
     * Discover groups exists only as a content type, so resetting it removes the attachment.
     */
    private fun deleteSharedDiscoverGroups() {
        contentType = PostContentType.NORMAL
        view.notifyDataChanged()
    }

    private fun deleteSharedEvent() {
        sharedEvent = null
        view.notifyDataChanged()
    }

    private fun deleteSharedGroup() {
        setSharedGroup(null)
        view.notifyDataChanged()
    }

    private fun deleteSharedPost() {
        setSharedPost(null)
        view.notifyDataChanged()
    }

    /**
     * Picking the same group again does nothing; a new group reloads member ids so tags are
     * checked against it.
     */
    private fun groupSelected(group: Group) {
        if (this.group?.id == group.id) return
        this.group = group
        view.notifyDataChanged()
        userTagHandler.getGroupMemberIds(group.id)
    }

    /**
     * Skips the load if groups are already cached; the load runs on Main and any failure goes to
     * the base onErrorOccurred.
     */
    private fun loadGroupsIfNeeded() {
        launchWithSupervisorScope(Dispatchers.Main) {
            if (groupRepository.myGroupsWithoutMyChurch.isNotEmpty()) return@launchWithSupervisorScope
            try {
                groupRepository.loadGroupsIfAllowed()
                view.notifyDataChanged()
            } catch (error: Exception) {
                onErrorOccurred(DonkeyError(error))
            }
        }
    }

    /**
     * Updates the current field, not the argument. If the PDF was deleted while loading, the field
     * stays null, no error is shown, and a late result can't bring it back.
     */
    private fun loadPdfThumbnail(localPdf: LocalPdf) {
        launchWithSupervisorScope {
            try {
                val bitmap = view.loadThumbnail(localPdf)
                this@CreateOrEditPostController.localPdf = this@CreateOrEditPostController.localPdf?.copy(bitmap = bitmap)
            } catch (error: Exception) {
                this@CreateOrEditPostController.localPdf = this@CreateOrEditPostController.localPdf?.copy(exception = error)
                if (this@CreateOrEditPostController.localPdf != null) view.notifyErrorOccurred(ErrorMessageType.UNABLE_TO_OPEN_FILE)
            } finally {
                view.notifyDataChanged()
            }
        }
    }

    /**
     * Stored even when too large so the view can show it; canFinish then rejects it, and no
     * thumbnail is loaded.
     */
    private fun localPdfSelected(localPdf: LocalPdf) {
        this.localPdf = localPdf

        if (localPdf.size > MAX_PDF_SIZE) {
            view.notifyErrorOccurred(ErrorMessageType.FILE_TOO_LARGE)
        } else if (localPdf.bitmap == null) {
            loadPdfThumbnail(localPdf)
        }

        view.notifyDataChanged()
    }

    /**
     * The stored text is what the tag handler returns, while the link preview is fed the plain
     * text.
     */
    private fun messageChanged(message: String, markdownMessage: String, cursorStartPosition: Int, cursorEndPosition: Int) {
        this.message = userTagHandler.textChanged(message, markdownMessage, cursorStartPosition, cursorEndPosition)
        if (canGetWebLinkPreview) linkPreviewHandler.textChanged(message)
        view.notifyDataChanged()
    }

    /**
     * Only local items are preselected in the chooser; remote images and videos of an edited post
     * are not passed.
     */
    private fun navigateToChoosePhotoPage() {
        val chooseMediaParameters = ChooseMediaParameters(
            chooseMediaItems = (localVideos + localImages).toChooseMediaItems()
        )
        view.navigateToChooseMediaPage(chooseMediaParameters)
    }

    /**
     * The gallery gets all four lists, with the tapped item's position as the starting index.
     */
    private fun navigateToFullscreenMediaGalleryPage(imageOrVideo: ImageOrVideo) {
        // If the item is not in the list, the selected index is -1 from indexOf.
        val mediaGalleryParameters = FullScreenMediaGalleryParameters(
            mediaList = allImagesAndVideos.toFullscreenMediaItems(),
            selectedMediaItemIndex = allImagesAndVideos.indexOf(imageOrVideo)
        )
        view.navigateToFullscreenMediaGalleryPage(mediaGalleryParameters)
    }

    /**
     * Setting selectedMyChurchGroupId makes the main page open on the group just posted to; edits
     * pass no group and leave it unchanged.
     */
    private fun navigateToMainPage(group: Group? = null) {
        if (group != null) groupRepository.selectedMyChurchGroupId = group.id
        view.navigateToMainPage(MainParameters(activeTab = MainView.Tab.MY_CHURCH), TransitionType.MODAL_POP, IntentFlagType.CLEAR_TOP)
    }

    /**
     * Guarded by isFinishing so repeated taps submit at most once.
     */
    private fun notifyPostCreatedOrEditedAndNavigateBackIfPossible() {
        if (isFinishing) return

        // With no group, the picker opens and isFinishing stays false, so the user can tap finish
        // again after choosing.
        val group = group ?: return view.showSelectGroup()
        isFinishing = true

        val post = post
        val localPdf = localPdf
        val webLinkPreviewResponse = linkPreviewResponse
        // At most one local PDF and one link preview are sent.
        val pdfs = if (localPdf != null) listOf(localPdf) else emptyList()
        val linkPreviews = if (webLinkPreviewResponse != null) listOf(webLinkPreviewResponse.toLinkPreview()) else emptyList()

        if (post != null) {
            // Builds the edited post from the current draft: the remote PDF goes to pdfs, the
            // local one to localPdfs, and isEditing is forced true.
            val post = post.copy(
                pdfs = remotePdf?.let { listOf(it) } ?: emptyList(),
                linkPreviews = linkPreviews,
                localPdfs = pdfs,
                isEditing = true,
                contentType = contentType,
                fundraiser = fundraiser,
                sharedPostId = sharedPostId,
                sharedPosts = sharedPost.let { listOfNotNull(it) },
                sharedGroupId = sharedGroupId,
                sharedGroup = sharedGroup,
                sharedEvent = sharedEvent,
                message = message,
                images = images,
                videos = videos,
                localVideos = localVideos,
                localImages = localImages,
            )

            // A post still flagged isConcept takes the same repository path as a new post; others
            // are reported as edited.
            if (post.isConcept) {
                postRepository.notifyConceptPostCreatedOrEdited(post)
            } else {
                postRepository.notifyPostEdited(post)
            }

            navigateToMainPage()
        } else {
            // Without a signed-in user that converts to a user, isFinishing is reset and nothing
            // is sent, so a later tap can try again.
            val signedInUser = sessionRepository.signedInUser ?: return run { isFinishing = false }
            val user = signedInUser.toUser() ?: return run { isFinishing = false }
            // A new post has no remote media or PDFs, so only the local lists go in.
            val post = createConceptPost(
                group = group,
                creatorId = user._id,
                creatorName = user.name,
                creatorImage = user.image,
                fundraiser = fundraiser,
                sharedPost = sharedPost,
                sharedGroup = sharedGroup,
                sharedEvent = sharedEvent,
                contentType = contentType,
                message = message,
                linkPreviews = linkPreviews,
                localVideos = localVideos,
                localImages = localImages,
                localPdfs = pdfs
            )

            postRepository.notifyConceptPostCreatedOrEdited(post)

            navigateToMainPage(group)
        }
    }

    /**
     * Only local PDFs open the viewer; tapping a remote PDF does nothing here.
     */
    private fun pdfButtonClicked(pdf: Pdf) {
        if (pdf is LocalPdf) view.navigateToShowPdfPage(pdf)
    }

    /**
     * The PDF's type decides which of the two fields is cleared.
     */
    private fun pdfDeleted(pdf: Pdf) {
        when (pdf) {
            is RemotePdf -> remotePdf = null
            is LocalPdf -> localPdf = null
        }

        view.notifyDataChanged()
    }

    /**
     * A null value clears only post and leaves every other field as it is; onViewRestore depends
     * on that when no post was saved.
     */
    private fun setPost(value: Post?) {
        post = value
        value?.let {
            contentType = it.contentType
            fundraiser = it.fundraiser
            setSharedPost(it.sharedPost)
            // Written after setSharedPost, so the post's stored id wins even if its sharedPost
            // object is null.
            sharedPostId = it.sharedPostId
            setSharedGroup(it.sharedGroup)
            sharedGroupId = it.sharedGroupId
            sharedEvent = it.sharedEvent
            message = it.message
            // Only the first entry of each list is kept, as with the link preview below.
            remotePdf = it.pdfs.firstOrNull()
            localPdf = it.localPdfs.firstOrNull()
            videos = it.videos
            localVideos = it.localVideos
            images = it.images
            localImages = it.localImages
            linkPreviewResponse = it.linkPreviews.firstOrNull()?.toWebLinkPreviewResponse()
        }
    }

    /**
     * Keeps the object and id in step; null clears both.
     */
    private fun setSharedGroup(value: SharedGroup?) {
        sharedGroup = value
        sharedGroupId = value?.id
    }

    /**
     * Same pairing as setSharedGroup, for the shared post and its id.
     */
    private fun setSharedPost(value: Post?) {
        sharedPost = value
        sharedPostId = value?.id
    }

    // Primitives, strings and parcelables are read directly; any other type is read as Moshi JSON.
    private inline fun <reified T : Any> Bundle.restore(key: String): T? {
        // A missing key gives null rather than a default.
        if (!containsKey(key)) return null
        // The branch is chosen by exact class, so subclasses fall through to the JSON branch.
        return when (T::class) {
            Boolean::class -> getBoolean(key) as T
            Byte::class -> getByte(key) as T
            Char::class -> getChar(key) as T
            Short::class -> getShort(key) as T
            Int::class -> getInt(key) as T
            Long::class -> getLong(key) as T
            Float::class -> getFloat(key) as T
            Double::class -> getDouble(key) as T
            CharSequence::class -> getCharSequence(key) as T
            String::class -> getString(key) as T
            // Matches only when T is exactly Parcelable or Uri.
            Parcelable::class -> getParcelable<Parcelable>(key) as T?
            Uri::class -> getParcelable<Parcelable>(key) as T?
            else -> {
                // Every other type is read as JSON written by save; a parse error is printed and
                // rethrown to the caller.
                val json = getString(key, null) ?: return null
                try {
                    moshi.adapter(T::class.java).fromJson(json)
                } catch (error: Exception) {
                    error.printStackTrace()
                    throw error
                }
            }
        }
    }

    // Strings, char sequences and parcelables are stored directly; any other type is stored as Moshi JSON.
    private inline fun <reified T : Any> Bundle.save(key: String, value: T?) {
        // Null removes the key, so restore returns null for it. Any value that is not a String,
        // CharSequence or Parcelable is written as JSON, which restore's else branch reads.
        when (value) {
            null -> remove(key)
            is String -> putString(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)
            else -> putString(key, moshi.adapter(T::class.java).toJson(value))
        }
    }

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */

    /* --------------------------------------------------------------------------------------------------------------
     * region: CreateOrEditPostView.DataSource
     * -------------------------------------------------------------------------------------------------------------- */

    override fun church(): Church = church

    override fun contentType(): PostContentType = contentType

    override fun cursorPosition(): Int? = userTagHandler.cursorPosition

    override fun group(): Group? = group

    override fun groups(): List<Group> = groupsWithPermissionToCreatePosts

    /**
     * True for a published post or one flagged isEditing; with no post both checks are false.
     */
    override fun isEditing(): Boolean = post?.isConcept == false || post?.isEditing == true

    override fun imagesOrVideos(): List<ImageOrVideo> = allImagesAndVideos

    /**
     * In the getter, && binds tighter than ||. A message counts only if any local PDF is valid;
     * with no message, a valid local PDF is enough; any other attachment also makes it true.
     * Example: "Hi" plus a PDF still waiting for its thumbnail → false until the bitmap arrives.
     */
    override fun canFinish(): Boolean = canFinish

    override fun canSelectGivingAction(): Boolean = canSelectGivingAction

    /**
     * Exposes canSelectImageAndVideo under the view's name.
     */
    override fun canSelectMedia(): Boolean = canSelectImageAndVideo

    override fun message(): String? = message

    override fun fundraiser(): SharedFundraiser? = fundraiser

    /**
     * Remote PDF only; the local one is served by localPdf().
     */
    override fun pdf(): RemotePdf? = remotePdf

    override fun linkPreviewResponse(): LinkPreviewResponse? = linkPreviewResponse

    /**
     * The view reads the state straight from the handler; the controller keeps only the response.
     */
    override fun linkPreviewState(): LinkPreviewState = linkPreviewHandler.state

    override fun canSelectPdf(): Boolean = canSelectPdf

    override fun localPdf(): LocalPdf? = localPdf

    override fun maxPdfSize(): Long = MAX_PDF_SIZE

    override fun postStyle(): CreatePostStyle = createPostStyle

    override fun sharedEvent(): SharedEvent? = sharedEvent

    override fun sharedGroup(): SharedGroup? = sharedGroup

    override fun sharedGroupId(): String? = sharedGroupId

    override fun sharedPost(): Post? = sharedPost

    override fun sharedPostId(): String? = sharedPostId

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */

    /* --------------------------------------------------------------------------------------------------------------
     * region: DonkeyController
     * -------------------------------------------------------------------------------------------------------------- */

    override fun onViewCreate() {
        super.onViewCreate()

        // Opens the first picker requested by the caller; the style is then reset so it fires only
        // once.
        when (createPostStyle) {
            CreatePostStyle.WITH_PDF -> view.navigateToSelectPdfPage()
            CreatePostStyle.WITH_MEDIA -> navigateToChoosePhotoPage()
            else -> {}
        }
        createPostStyle = CreatePostStyle.NORMAL

        // A preview from the edited post starts as SUCCEEDED, so hasWebLinkPreview is true at
        // once; otherwise the state is UNKNOWN.
        val linkPreviewState = if (linkPreviewResponse != null) LinkPreviewState.SUCCEEDED else LinkPreviewState.UNKNOWN
        linkPreviewHandler.initialise(linkPreviewState, linkPreviewResponse)
        // The tag handler starts from the current group and message so existing tags are
        // recognised.
        userTagHandler.initialise(group?.id, message)

        view.notifyDataChanged()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle

        // setPost runs first; the lines after it override group, style, giving, shared items and
        // message with the saved values.
        setPost(bundle.restore<Post>(POST))
        group = bundle.restore<Group>(GROUP)
        // A missing key falls back to NORMAL, as the content type does below.
        createPostStyle = bundle.restore<CreatePostStyle>(CREATE_POST_STYLE) ?: CreatePostStyle.NORMAL
        fundraiser = bundle.restore<SharedFundraiser>(FUNDRAISER)
        contentType = bundle.restore<PostContentType>(CONTENT_TYPE) ?: PostContentType.NORMAL
        setSharedPost(bundle.restore<Post>(SHARED_POST))
        setSharedGroup(bundle.restore<SharedGroup>(SHARED_GROUP))
        message = bundle.restore<String>(MESSAGE)
    }

    override fun onViewResume() {
        super.onViewResume()
        // Runs on every resume; loadGroupsIfNeeded returns early once groups exist.
        loadGroupsIfNeeded()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val bundle = state.bundle

        // Each value goes through save, so a null value removes its key instead of storing one.
        bundle.save(GROUP, group)
        bundle.save(POST, post)
        bundle.save(CREATE_POST_STYLE, createPostStyle)
        bundle.save(FUNDRAISER, fundraiser)
        bundle.save(CONTENT_TYPE, contentType)
        bundle.save(SHARED_POST, sharedPost)
        bundle.save(SHARED_GROUP, sharedGroup)
        bundle.save(MESSAGE, message)
    }

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */

    /* --------------------------------------------------------------------------------------------------------------
     * region: UserTagHandler.Delegate
     * -------------------------------------------------------------------------------------------------------------- */

    override fun onUserTagged(message: String?, endIndex: Int, notAMemberUser: MinimalUser?) {
        // The handler supplies the full message after inserting the tag; endIndex lets the view
        // place the cursor.
        this.message = message
        view.notifyUserTagged(endIndex)
        view.hideTagUsersView(notAMemberUser)
    }

    override fun onTaggedUsersNotAMemberChanged(notAMemberUsers: List<MinimalUser>) {
        // No warning about tagged non-members is shown while editing.
        if (isEditing()) return
        view.notifyTaggedUsersNotAMemberChanged(notAMemberUsers)
    }

    override fun onTagUserViewModelsChanged(viewModels: List<TagUserViewModel>) {
        view.notifyTagUserViewModelsChanged(viewModels)
    }

    override fun onTaggingCanceled() {
        view.hideTagUsersView(null)
    }

    override fun onTaggingStarted() {
        view.showTagUsersView()
    }

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */

    /* --------------------------------------------------------------------------------------------------------------
     * region: CreateOrEditPostView.Delegate
     * -------------------------------------------------------------------------------------------------------------- */

    override fun onLocalVideosOrImagesSelected(localImagesOrVideos: List<LocalImageOrVideo>, isFromAndroidNativePicker: Boolean) {
        // The native picker adds to the current list, while the in-app chooser returns the full
        // selection and replaces it. Example: with 2 local images, 1 image from the native picker
        // gives 3; from the chooser it gives 1.
        localImages = if (isFromAndroidNativePicker) localImages + localImagesOrVideos.filterIsInstance<LocalImage>() else localImagesOrVideos.filterIsInstance<LocalImage>()
        localVideos = if (isFromAndroidNativePicker) localVideos + localImagesOrVideos.filterIsInstance<LocalVideo>() else localImagesOrVideos.filterIsInstance<LocalVideo>()
        view.notifyDataChanged()
    }

    override fun onBackButtonClicked() {
        backButtonClicked()
    }

    override fun onChooseMediaButtonClicked() {
        navigateToChoosePhotoPage()
    }

    override fun onFinishButtonClicked() {
        notifyPostCreatedOrEditedAndNavigateBackIfPossible()
    }

    override fun onSelectGivingActionButtonClicked() {
        // The tag list is closed before leaving so it isn't left open on return.
        view.hideTagUsersView(null)
        view.navigateToSelectGivingActionPage()
    }

    override fun onImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo) {
        navigateToFullscreenMediaGalleryPage(imageOrVideo)
    }

    override fun onMessageChanged(message: String, markdownMessage: String, cursorStartPosition: Int, cursorEndPosition: Int) {
        messageChanged(message, markdownMessage, cursorStartPosition, cursorEndPosition)
    }

    override fun onSelectGroupButtonClicked() {
        view.showSelectGroup()
    }

    override fun onShowMoreMediaButtonClicked() {
        navigateToChoosePhotoPage()
    }

    override fun onDeleteImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo) {
        deleteImageOrVideo(imageOrVideo)
    }

    override fun onDeleteGivingViewButtonClicked() {
        deleteGiving()
    }

    override fun onDeleteSharedDiscoverGroupsButtonClicked() {
        deleteSharedDiscoverGroups()
    }

    override fun onDeleteSharedEventButtonClicked() {
        deleteSharedEvent()
    }

    override fun onDeleteSharedGroupButtonClicked() {
        deleteSharedGroup()
    }

    override fun onDeleteSharedPostButtonClicked() {
        deleteSharedPost()
    }

    override fun onPictureTaken(localImage: LocalImage) {
        // A new photo is put first in the local images.
        localImages = listOf(localImage) + localImages
        view.notifyDataChanged()
    }

    override fun onSelectPdfButtonClicked() {
        view.navigateToSelectPdfPage()
    }

    override fun onTagUserViewModelSelected(viewModel: TagUserViewModel) {
        userTagHandler.userTagged(viewModel.user)
    }

    /**
     * Giving replaces the message with generated text, and GIVING then blocks media, PDFs and link
     * previews.
     */
    override fun onGivingActionSelected(givingAction: GivingAction) {
        fundraiser = givingAction.fundraiser
        contentType = PostContentType.GIVING
        message = givingAction.postMessage(resources)
        view.notifyDataChanged()
    }

    override fun onGroupSelected(group: Group) {
        groupSelected(group)
    }

    override fun onDeletePdfButtonClicked(pdf: Pdf) {
        pdfDeleted(pdf)
    }

    override fun onDeleteLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse?) {
        // The argument is ignored; the handler clears its preview and reports back through
        // onLinkPreviewUpdated.
        linkPreviewHandler.linkPreviewDeleted()
    }

    override fun onLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse) {
        // Opens the preview's URL.
        view.openUrl(linkPreviewResponse.url)
    }

    override fun onLocalPdfSelected(localPdf: LocalPdf) {
        localPdfSelected(localPdf)
    }

    override fun onPdfButtonClicked(pdf: Pdf) {
        pdfButtonClicked(pdf)
    }

    override fun onTakePictureButtonClicked() {
        view.navigateToTakePicturePageIfPossible()
    }

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */

    /* --------------------------------------------------------------------------------------------------------------
     * region: LinkPreviewHandler.Delegate
     * -------------------------------------------------------------------------------------------------------------- */

    override fun onLinkPreviewUpdated(state: LinkPreviewState, response: LinkPreviewResponse?) {
        // The state argument is ignored; hasWebLinkPreview and linkPreviewState() read it from the
        // handler instead.
        linkPreviewResponse = response
        view.notifyDataChanged()
    }

    /* --------------------------------------------------------------------------------------------------------------
     * endregion
     * -------------------------------------------------------------------------------------------------------------- */
}
