/*
 * Defines the contract between a create-or-edit post screen and the objects that drive it. The
 * screen reads everything it shows from the assigned DataSource and reports each user action to
 * the assigned Delegate. The driver in turn calls the view's own methods to navigate, toggle the
 * group picker and update the tag-users list. Both properties are var, so they can be assigned
 * after the view exists and must be set before the view reads or reports through them.
 */
package app.quanonex.church.post.creatoredit

import app.quanonex.church.common.ui.tagusers.TagUserViewModel
import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.main.giving.selectaction.GivingAction
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.user.MinimalUser

interface CreateOrEditPostView : DonkeyMediaView {

    /**
     * Holds only read-only getters with no arguments, so each call returns whatever state the data
     * source holds at that moment rather than a snapshot.
     */
    interface DataSource {

        fun postStyle(): CreatePostStyle
        fun church(): Church
        fun message(): String?
        fun group(): Group?
        fun groups(): List<Group>
        fun imagesOrVideos(): List<ImageOrVideo>
        fun pdf(): RemotePdf?
        fun localPdf(): LocalPdf?
        fun maxPdfSize(): Long
        fun sharedGroupId(): String?
        fun sharedGroup(): SharedGroup?
        fun sharedPostId(): String?
        fun sharedPost(): Post?
        fun sharedEvent(): SharedEvent?
        fun fundraiser(): SharedFundraiser?
        fun linkPreviewResponse(): LinkPreviewResponse?
        fun linkPreviewState(): LinkPreviewState
        fun contentType(): PostContentType
        /**
         * These flags are queried separately, so the view can enable or disable individual
         * controls without knowing the rules behind each one.
         */
        fun canSelectGivingAction(): Boolean
        fun canFinish(): Boolean
        fun canSelectMedia(): Boolean
        fun canSelectPdf(): Boolean
        fun isEditing(): Boolean
        /**
         * Nullable, so the view must handle the case where no cursor position is supplied.
         */
        fun cursorPosition(): Int?

    }

    interface Delegate {
        fun onFinishButtonClicked()
        fun onBackButtonClicked()
        fun onGroupSelected(group: Group)
        fun onSelectGroupButtonClicked()
        fun onShowMoreMediaButtonClicked()
        /**
         * The Boolean tells the delegate which picker produced the list, so both picker paths can
         * report through this one method.
         */
        fun onLocalVideosOrImagesSelected(
            localImagesOrVideos: List<LocalImageOrVideo>,
            isFromAndroidNativePicker: Boolean
        )

        fun onSelectPdfButtonClicked()
        fun onDeleteSharedGroupButtonClicked()
        fun onDeleteSharedPostButtonClicked()
        fun onDeleteSharedEventButtonClicked()
        fun onDeleteSharedDiscoverGroupsButtonClicked()
        fun onDeleteGivingViewButtonClicked()
        fun onGivingActionSelected(givingAction: GivingAction)
        fun onChooseMediaButtonClicked()
        fun onTakePictureButtonClicked()
        /**
         * Carries both the plain text and its markdown form, plus the cursor range, so the
         * delegate can work out where a tag is being typed.
         */
        fun onMessageChanged(
            message: String,
            markdownMessage: String,
            cursorStartPosition: Int,
            cursorEndPosition: Int,
        )

        fun onImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo)
        fun onDeleteImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo)
        fun onPictureTaken(localImage: LocalImage)
        fun onDeletePdfButtonClicked(pdf: Pdf)
        fun onPdfButtonClicked(pdf: Pdf)
        fun onLocalPdfSelected(localPdf: LocalPdf)
        fun onLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse)
        /**
         * Unlike onLinkPreviewButtonClicked, this accepts null, so the delegate must handle a
         * delete request with no response attached.
         */
        fun onDeleteLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse?)
        fun onSelectGivingActionButtonClicked()
        fun onTagUserViewModelSelected(viewModel: TagUserViewModel)
    }

    var delegate: Delegate
    var dataSource: DataSource

    fun navigateToSelectGivingActionPage()
    fun navigateBack()
    fun hideSelectGroup()
    fun showSelectGroup()
    fun notifyTaggedUsersNotAMemberChanged(notAMemberUsers: List<MinimalUser>)
    fun notifyTagUserViewModelsChanged(viewModels: List<TagUserViewModel>)
    /**
     * Reports a single end index, whereas onMessageChanged reports both a start and an end cursor
     * position.
     */
    fun notifyUserTagged(taggedUserEndIndex: Int)
    fun showTagUsersView()
    /**
     * The user argument is nullable, so the view can be hidden either with or without a non-member
     * user attached.
     */
    fun hideTagUsersView(notAMemberUser: MinimalUser?)
    val isSelectGroupVisible: Boolean
    /**
     * Null when no parameters are available.
     */
    val parameters: CreateOrEditPostParameters?
}
