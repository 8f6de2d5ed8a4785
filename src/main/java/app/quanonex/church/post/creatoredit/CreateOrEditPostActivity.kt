/*
 * Runs the screen for writing a new post or editing an existing one: it draws state read from
 * dataSource and forwards user actions to delegate. Both are assigned from outside and must be set
 * before onCreate, which reads them. onCreate inflates the binding, picks a title, wires each
 * widget callback and ends with updateUI, which redraws the whole form from dataSource; later
 * redraws come through the CreateOrEditPostView methods. Edits to the message field go through
 * onMessageChanged to the delegate as plain text, markdown and selection. Group choices,
 * giving-action results and tag selections also reach the delegate, which then asks for redraws.
 * The companion functions take the activity as a parameter and work on its private binding and
 * delegate.
 */
package app.quanonex.church.post.creatoredit

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.transition.Transition
import app.quanonex.church.R
import app.quanonex.church.common.UserTagHandler
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.layoutHeight
// Aliased: android-all's hidden View.getLocationOnScreen() would otherwise hide the extension.
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.extension.widget.getCursorY
import app.quanonex.church.common.ui.donkey.AndroidBug5497Workaround
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupListView
import app.quanonex.church.common.ui.tagusers.TagUserViewModel
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ActivityCreateOrEditPostBinding
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.main.giving.selectaction.GivingAction
import app.quanonex.church.main.giving.selectaction.SelectGivingActionViewImpl
import app.quanonex.church.model.Church
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.post.PostContentType
import app.quanonex.church.user.MinimalUser

/**
 * Implementing SelectGroupListView.Delegate lets onCreate set selectGroupListView.delegate to this
 * activity.
 */
class CreateOrEditPostActivity : DonkeyMediaActivity(), CreateOrEditPostView, SelectGroupListView.Delegate {

    /**
     * Assigned first thing in onCreate, after super.onCreate; any use before that throws because
     * it is lateinit.
     */
    private lateinit var binding: ActivityCreateOrEditPostBinding
    /**
     * onCreate stores bound references such as delegate::onPdfButtonClicked, which capture the
     * delegate instance current at that moment, so assigning a new delegate later does not
     * redirect callbacks already wired.
     */
    override lateinit var delegate: CreateOrEditPostView.Delegate
    override lateinit var dataSource: CreateOrEditPostView.DataSource
    /**
     * Built lazily; its first access is in onCreate, where its delegate is set and it is added to
     * the content view.
     */
    private val selectGroupListView by lazy(CreateOrEditPostActionSupplier<SelectGroupListView>(this, 0))
    /**
     * Stays null until onCreateOptionsMenu runs, so updateUI sets its enabled state only through a
     * safe call.
     */
    private var finishMenuItem: MenuItem? = null

    /**
     * This getter and the three after it query dataSource on every read and cache nothing, so they
     * always reflect its current state.
     */
    private val isEditing: Boolean
        get() = dataSource.isEditing()
    private val church: Church
        get() = dataSource.church()
    private val contentType: PostContentType
        get() = dataSource.contentType()
    private val message: String?
        get() = dataSource.message()

    private val postStyle: CreatePostStyle
        get() = dataSource.postStyle()

    /**
     * Registered as a field initializer, which satisfies the AndroidX rule that
     * registerForActivityResult is called before the activity is started. The delegate hears back
     * only when the result carries a "selectedGivingAction" string that parses; a cancelled result
     * with no data is ignored.
     */
    private val selectGivingActionLauncher: androidx.activity.result.ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringExtra("selectedGivingAction")
                ?.let { selectedGivingActionJson ->
                    try {
                        moshi.adapter<GivingAction>(GivingAction::class.java).fromJson(selectedGivingActionJson)
                    } catch (e: Exception) {
                        // A parse failure is logged and becomes null, so the delegate is not
                        // called for malformed JSON.
                        e.printStackTrace()
                        null
                    }
                }?.let(delegate::onGivingActionSelected)
        }

    /**
     * Reading this property consumes the extra. The first read parses the "parameters" JSON, and
     * later reads find nothing and return null, so a caller must keep the first result.
     */
    override val parameters: CreateOrEditPostParameters?
        get() = intent?.let {
            val parameters = it.extras?.getString("parameters")?.let { json ->
                try {
                    moshi.adapter<CreateOrEditPostParameters>(
                        CreateOrEditPostParameters::class.java
                    ).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Runs even when parsing failed, so a malformed extra is also dropped after one read.
            it.removeExtra("parameters")
            parameters
        }

    // region UI Actions

    override val snackBarAnchor: View
        get() = binding.createOrEditPostBottomToolbar

    /**
     * A null message is treated as empty text. insertAtTag gets the current selection and returns
     * the new text and cursor position, which are written back before tag suggestions can react.
     */
    private fun onAtButtonClicked() {
        val result = UserTagHandler.insertAtTag(
            message ?: "",
            binding.messageTextField.selectionStart,
            binding.messageTextField.selectionEnd
        )
        // The listener is detached so that setMarkdownText does not report this programmatic
        // change through it. The change is reported once, explicitly, on the next line, and the
        // listener is then reattached.
        binding.messageTextField.onTextChangedListener = null
        binding.messageTextField.setMarkdownText(result.text, newCursorPosition = result.cursorPosition)
        onMessageChanged(binding.messageTextField.text)
        binding.messageTextField.onTextChangedListener = this::onMessageChanged
        binding.messageTextField.requestFocusAndShowKeyboard()
    }

    /**
     * The delegate receives the raw field text, its markdown form from UserTagHandler.toMarkdown
     * and both selection ends, so it can locate a tag being typed.
     */
    internal fun onMessageChanged(text: String) {
        val message = UserTagHandler.toMarkdown(binding.messageTextField.getText(), text)
        delegate.onMessageChanged(text, message, binding.messageTextField.selectionStart, binding.messageTextField.selectionEnd)
    }

    /**
     * Scrolls only when the line under the cursor would end below the tag-user selector. Example:
     * field top at screen y 300, cursor y 500, line height 40 gives cursorPosition 540 and
     * cursorEndY 840; if the selector's screen y is 800, 840 > 800, so the scroll view moves to
     * 540.
     */
    private fun scrollToCursor() {
        val cursorPosition =
            binding.messageTextField.getCursorY() + binding.messageTextField.lineHeight
        val cursorEndY = binding.messageTextField.pointOnScreen.y + cursorPosition
        val tagUserViewEndY = binding.tagUserSelectorView.pointOnScreen.y
        // If the cursor line ends at or above the selector, it is already visible and nothing
        // scrolls.
        if (cursorEndY <= tagUserViewEndY) {
            return
        }
        binding.nestedScrollView.smoothScrollTo(0, cursorPosition)
    }

    // endregion

    // region UI Updates

    private fun updateBottomToolbar() {
        // Taking a picture and picking media share canSelectMedia, so these two buttons are always
        // enabled or disabled together.
        binding.selectGivingActionButton.isEnabled = dataSource.canSelectGivingAction()
        binding.takePictureButton.isEnabled = dataSource.canSelectMedia()
        binding.selectPdfButton.isEnabled = dataSource.canSelectPdf()
        binding.selectMediaButton.isEnabled = dataSource.canSelectMedia()
    }

    /**
     * For GIVING content, at most one of the charities view and the fundraiser view shows:
     * charities when there is no fundraiser, the fundraiser view when there is one. Any other
     * content type hides both.
     */
    private fun updateCharitiesView() {
        val _fundraiser = dataSource.fundraiser()
        binding.givingCharitiesView.isVisible = contentType == PostContentType.GIVING && _fundraiser == null
    }

    /**
     * The fundraiser is pushed into the view whenever one exists, even if the content type keeps
     * the view hidden.
     */
    private fun updateFundraiserView() {
        val _fundraiser = dataSource.fundraiser()
        binding.givingFundraiserView.isVisible = contentType == PostContentType.GIVING && _fundraiser != null
        if (_fundraiser != null) {
            binding.givingFundraiserView.updateWith(_fundraiser)
        }
    }

    /**
     * A local PDF wins over an already uploaded one. Only the local case is checked against
     * maxPdfSize; the uploaded one is shown with false as its second argument.
     */
    private fun updatePdfView() {
        val localPdf = dataSource.localPdf()
        val pdf = dataSource.pdf()
        binding.pdfView.isVisible = localPdf != null || pdf != null
        if (localPdf != null) {
            val maxPdfSize = dataSource.maxPdfSize()
            binding.pdfView.updateWith(localPdf, maxPdfSize)
        } else if (pdf != null) {
            binding.pdfView.updateWith(pdf, false)
        }
    }

    private fun updateSharedDiscoverGroupsView() {
        binding.sharedDiscoverGroupsView.isVisible = contentType == PostContentType.DISCOVER_GROUPS
    }

    private fun updateSharedEventView() {
        val sharedEvent = dataSource.sharedEvent()
        binding.sharedEventView.isVisible = sharedEvent != null
        if (sharedEvent != null) {
            binding.sharedEventView.updateWith(
                sharedEvent,
                canEdit = true
            )
        }
    }

    /**
     * Visibility follows the group id, not the loaded group, so the card shows as soon as an id
     * exists even while sharedGroup() is still null. updateWith receives that value unchanged.
     */
    private fun updateSharedGroupView() {
        val sharedGroup = dataSource.sharedGroup()
        val sharedGroupId = dataSource.sharedGroupId()
        binding.sharedGroupView.isVisible = sharedGroupId != null
        if (sharedGroupId != null) {
            binding.sharedGroupView.updateWith(sharedGroup, canEdit = true)
        }
    }

    /**
     * Same rule as the group card: shown once sharedPostId exists, whether or not sharedPost has
     * loaded, and drawn without the option to open the original post.
     */
    private fun updateSharedPostView() {
        val sharedPost = dataSource.sharedPost()
        val sharedPostId = dataSource.sharedPostId()
        binding.sharedPostView.isVisible = sharedPostId != null
        if (sharedPostId != null) {
            binding.sharedPostView.updateWith(
                church,
                sharedPost,
                canEdit = true,
                canShowOriginalPost = false,
                isClickable = true
            )
        }
    }

    // endregion

    // region Lifecycle

    override fun onCreate() {
        // The binding must be inflated and set as content before any later line in this method
        // touches binding.
        super.onCreate()

        binding = ActivityCreateOrEditPostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Editing overrides every other title. Otherwise the checks run in order: charities style,
        // fundraiser style, shared group, shared event, then the generic title. A new post sharing
        // both a group and an event therefore gets the group title.
        val title = if (isEditing) {
            getString(R.string.page_title_edit_post_feedback)
        } else when {
            postStyle == CreatePostStyle.WITH_CHARITIES -> getString(R.string.page_title_select_giving_actions_feedback)
            postStyle == CreatePostStyle.WITH_FUNDRAISER -> getString(R.string.page_title_share_fundraiser_feedback)
            dataSource.sharedGroup() != null -> getString(R.string.page_title_share_group_feedback)
            dataSource.sharedEvent() != null -> getString(R.string.page_title_share_event_feedback)
            else -> getString(R.string.page_title_create_post_feedback)
        }
        initialiseToolbar(R.drawable.ic_arrow_back_feedback, title)
        useFullscreen = true
        // This is the first access to the lazy selectGroupListView, so it is created here. Per the
        // note on createSelectGroupListView, the delegate must already be assigned.
        selectGroupListView.delegate = this
        contentView.addView(selectGroupListView)
        AndroidBug5497Workaround.assistActivity(this)

        binding.selectGroupButtonView.setOnClickListener(CreateOrEditPostClickListener(this, 0))
        // The view system will not restore the field's text after recreation; the text always
        // comes from dataSource through updateUI.
        binding.messageTextField.isSaveEnabled = false
        binding.messageTextField.isLinkifyEnabled = true
        binding.messageTextField.canClickLinks = false
        // Attached before requestFocusAndShowKeyboard so that edits from then on reach the
        // delegate.
        binding.messageTextField.onTextChangedListener = this::onMessageChanged
        binding.messageTextField.requestFocusAndShowKeyboard()

        binding.webLinkPreview.onLinkPreviewClicked = delegate::onLinkPreviewButtonClicked
        binding.webLinkPreview.onDeleteWebLinkPreviewButtonClicked = delegate::onDeleteLinkPreviewButtonClicked

        binding.pdfView.onPdfButtonClicked = delegate::onPdfButtonClicked
        binding.pdfView.onDeletePdfButtonClicked = delegate::onDeletePdfButtonClicked

        binding.imageOrVideoView.onImageOrVideoButtonClicked = delegate::onImageOrVideoButtonClicked
        binding.imageOrVideoView.onDeleteImageOrVideoButtonClicked = delegate::onDeleteImageOrVideoButtonClicked
        binding.imageOrVideoView.onShowMoreImagesOrVideosButtonClicked = CreateOrEditPostInputHandler(this, 1)

        binding.givingCharitiesView.onDeleteButtonClicked = delegate::onDeleteGivingViewButtonClicked

        binding.givingFundraiserView.onDeleteButtonClicked = delegate::onDeleteGivingViewButtonClicked

        // The divider and the giving button are hidden when the church has giving disabled;
        // updateBottomToolbar still sets the button's enabled state.
        binding.dividerViewGivingAction.isVisible = church.isGivingEnabled
        binding.selectGivingActionButton.isVisible = church.isGivingEnabled
        binding.selectGivingActionButton.setOnClickListener(CreateOrEditPostClickListener(this, 1))

        binding.atButton.setOnClickListener(CreateOrEditPostClickListener(this, 2))

        binding.takePictureButton.setOnClickListener(CreateOrEditPostClickListener(this, 3))

        binding.selectPdfButton.setOnClickListener(CreateOrEditPostClickListener(this, 4))

        binding.selectMediaButton.setOnClickListener(CreateOrEditPostClickListener(this, 5))

        binding.remainingSpaceView.setOnClickListener(CreateOrEditPostClickListener(this, 6))

        binding.sharedPostView.onDeleteButtonClicked = delegate::onDeleteSharedPostButtonClicked
        binding.sharedEventView.onDeleteButtonClicked = delegate::onDeleteSharedEventButtonClicked
        binding.sharedGroupView.onDeleteButtonClicked = delegate::onDeleteSharedGroupButtonClicked
        binding.sharedDiscoverGroupsView.onDeleteButtonClicked = delegate::onDeleteSharedDiscoverGroupsButtonClicked

        binding.tagUserSelectorView.onViewModelClicked = delegate::onTagUserViewModelSelected

        // Keep the content below the status bar once the layout is known
        doOnLayout(CreateOrEditPostInputHandler(this, 0))

        // The first draw is not animated. The options menu may not exist yet, so the finish
        // button's state is set again in onCreateOptionsMenu.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_or_edit_post, menu)
        finishMenuItem = menu.findItem(R.id.createOrEditPostFinishButton)
        // Redraws once the finish item exists so that it gets its canFinish state.
        updateUI(false)
        return true
    }

    /**
     * Both handled items notify the delegate first and still return the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            delegate.onBackButtonClicked()
            super.onOptionsItemSelected(item)
        }
        R.id.createOrEditPostFinishButton -> {
            // The keyboard is hidden before the delegate acts on finishing.
            hideKeyboard()
            delegate.onFinishButtonClicked()
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onPhotoTaken(localImage: LocalImage) {
        delegate.onPictureTaken(localImage)
    }

    override fun onPicturesOrVideosSelected(
        localImagesOrVideos: List<LocalImageOrVideo>,
        isFromAndroidNativePicker: Boolean
    ) {
        delegate.onLocalVideosOrImagesSelected(
            localImagesOrVideos,
            isFromAndroidNativePicker
        )
    }

    override fun onPdfSelected(localPdf: LocalPdf) {
        delegate.onLocalPdfSelected(localPdf)
    }

    // endregion

    // region CreateOrEditPostViewInterface

    override fun notifyTagUserViewModelsChanged(viewModels: List<TagUserViewModel>) {
        // The list and the activity are handed to onUiThread inside a supplier object instead of
        // touching the views directly.
        onUiThread(CreateOrEditPostListSupplier(this, viewModels, 1))
    }

    override fun showSelectGroup() {
        hideKeyboard()
        // hideKeyboard is requested first, and the group list appears 100 ms later, anchored to
        // the group button and lastTouchDownPosition.
        contentView.postDelayed({
            selectGroupListView.show(
                binding.selectGroupButtonView,
                lastTouchDownPosition
            )
        }, 100L)
    }

    override fun hideSelectGroup() {
        selectGroupListView.hide()
    }

    override val isSelectGroupVisible: Boolean
        get() = selectGroupListView.isVisible

    override fun navigateToSelectGivingActionPage() {
        // The chosen action arrives in selectGivingActionLauncher's callback. The modal push
        // transition is applied right after the launch.
        selectGivingActionLauncher.launch(
            Intent(this, SelectGivingActionViewImpl::class.java)
        )
        overridePendingTransition(ModalPushActivityTransition)
    }

    override fun showTagUsersView() {
        onUiThread(CreateOrEditPostActionSupplier<Unit>(this, 1))
    }

    override fun hideTagUsersView(notAMemberUser: MinimalUser?) {
        onUiThread(CreateOrEditPostUserSupplier(this, notAMemberUser))
    }

    override fun notifyUserTagged(taggedUserEndIndex: Int) {
        // The field is rewritten from dataSource's current message, with the cursor placed at the
        // index where the tagged user's text ends.
        binding.messageTextField.setMarkdownText(message, taggedUserEndIndex)
    }

    override fun notifyTaggedUsersNotAMemberChanged(notAMemberUsers: List<MinimalUser>) {
        onUiThread(CreateOrEditPostListSupplier(this, notAMemberUsers, 0))
    }

    override fun navigateBack() {
        hideKeyboard()
        finish(ModalPopActivityTransition)
    }

    /**
     * Redraws every part of the form from dataSource. animated is true for delegate-driven changes
     * and false for the initial draws.
     */
    override fun updateUI(animated: Boolean) {

        // Start UI Transition if needed:
        if (animated) {
            // The message field, content container, not-a-member view and tag selector are left
            // out of the transition, so those views change without auto-animation while the other
            // views animate.
            val transition: Transition = ParallelAutoTransition()
                .excludeTarget(binding.messageTextField, true)
                .excludeTarget(binding.contentContainer, true)
                .excludeTarget(binding.taggedUserNotAMemberView, true)
                .excludeTarget(binding.tagUserSelectorView, true)
            beginDelayedTransition(transition)
        }

        // Finish button:
        finishMenuItem?.isEnabled = dataSource.canFinish()

        // Update button:
        selectGroupListView.groups = dataSource.groups()
        binding.selectGroupButtonView.updateWith(dataSource.group())
        // The group cannot be changed while editing an existing post.
        binding.selectGroupButtonView.isEnabled = !isEditing

        // Image view:
        binding.imageOrVideoView.prepareForReuse()
        binding.imageOrVideoView.setImagesAndVideos(dataSource.imagesOrVideos(), true)

        // Link preview view:
        binding.webLinkPreview.updateWith(dataSource.linkPreviewState(), dataSource.linkPreviewResponse())

        // The text and cursor are set from dataSource on every redraw, so the field always matches
        // the delegate's latest message.
        binding.messageTextField.setMarkdownText(message, newCursorPosition = dataSource.cursorPosition())

        updatePdfView()
        updateCharitiesView()
        updateFundraiserView()
        updateSharedPostView()
        updateSharedEventView()
        updateSharedGroupView()
        updateSharedDiscoverGroupsView()
        updateBottomToolbar()

    }
    // endregion

    companion object {
        /**
         * The delegate is read when the list is first built, so it must be assigned before the
         * first access. Replacing it afterwards does not change this callback.
         */
        @JvmStatic
        fun createSelectGroupListView(activity: CreateOrEditPostActivity): SelectGroupListView {
            val view = SelectGroupListView(activity)
            view.setOnGroupSelected(activity.delegate::onGroupSelected)
            return view
        }

        @JvmStatic
        fun hideTaggedUserNotAMemberView(activity: CreateOrEditPostActivity) {
            activity.binding.taggedUserNotAMemberView.hide(CreateOrEditPostActionSupplier<Unit>(activity, 3))
        }

        @JvmStatic
        fun showTagUsersSpace(activity: CreateOrEditPostActivity) {
            // The spacer is sized in dp to the selector's height plus elevation, reserving that
            // much room under the content while the selector is shown.
            activity.binding.spaceForTagginView.layoutHeight = activity.dp(activity.binding.tagUserSelectorView.heightPlusElevation)
            activity.binding.tagUserSelectorView.show(CreateOrEditPostActionSupplier<Unit>(activity, 2))
        }

        @JvmStatic
        fun scrollToCursorAction(activity: CreateOrEditPostActivity) {
            activity.scrollToCursor()
        }

        @JvmStatic
        fun hideTagUsersSelector(activity: CreateOrEditPostActivity, notAMemberUser: MinimalUser?) {
            // Collapsing the spacer to 1 dp releases the room reserved in showTagUsersSpace.
            activity.binding.spaceForTagginView.layoutHeight = activity.dp(1)
            activity.binding.tagUserSelectorView.hide(CreateOrEditPostUserSupplier(notAMemberUser, activity))
        }

        @JvmStatic
        fun updateTaggedUserNotAMemberView(activity: CreateOrEditPostActivity, notAMemberUser: MinimalUser?) {
            // A null user leaves the not-a-member view as it is.
            if (notAMemberUser != null) {
                activity.binding.taggedUserNotAMemberView.updateWith(listOf(notAMemberUser))
                activity.binding.taggedUserNotAMemberView.show()
            }
        }

        @JvmStatic
        fun updateTaggedUsersNotAMember(activity: CreateOrEditPostActivity, notAMemberUsers: List<MinimalUser>) {
            // The view is shown even when the list is empty.
            activity.binding.taggedUserNotAMemberView.updateWith(notAMemberUsers)
            activity.binding.taggedUserNotAMemberView.show()
        }

        @JvmStatic
        fun updateTagUserViewModels(activity: CreateOrEditPostActivity, viewModels: List<TagUserViewModel>) {
            activity.binding.tagUserSelectorView.notifyDataChanged(viewModels)
        }

        @JvmStatic
        fun onSelectGroupButtonClickedAction(activity: CreateOrEditPostActivity, view: View) {
            activity.delegate.onSelectGroupButtonClicked()
        }

        @JvmStatic
        fun onSelectGivingActionButtonClickedAction(activity: CreateOrEditPostActivity, view: View) {
            activity.delegate.onSelectGivingActionButtonClicked()
        }

        @JvmStatic
        fun onAdditionalButtonClickedAction(activity: CreateOrEditPostActivity, view: View) {
            activity.onAtButtonClicked()
        }

        @JvmStatic
        fun onTakePictureButtonClickedAction(activity: CreateOrEditPostActivity, view: View) {
            activity.delegate.onTakePictureButtonClicked()
        }

        @JvmStatic
        fun onSelectPdfButtonClickedAction(activity: CreateOrEditPostActivity, view: View) {
            activity.delegate.onSelectPdfButtonClicked()
        }

        @JvmStatic
        fun onChooseMediaButtonClickedAction(activity: CreateOrEditPostActivity, view: View) {
            activity.delegate.onChooseMediaButtonClicked()
        }

        @JvmStatic
        fun focusMessageFieldAction(activity: CreateOrEditPostActivity, view: View) {
            activity.binding.messageTextField.requestFocusAndShowKeyboard()
        }

        /**
         * Keeps the content below the status bar once the layout is known.
         */
        @JvmStatic
        fun applyStatusBarHeight(activity: CreateOrEditPostActivity, view: View) {
            // Example: a status bar height of 72 makes the status bar view 72 tall and gives the
            // container a top margin of 72, so the content starts below the bar.
            val statusBarHeight = activity.statusBarHeight
            activity.binding.createOrEditPostStatusBarView.layoutHeight = statusBarHeight
            activity.binding.createOrEditPostContainer.setMarginTop(statusBarHeight)
        }

        @JvmStatic
        fun onShowMoreMediaButtonClickedAction(activity: CreateOrEditPostActivity, imageOrVideo: ImageOrVideo) {
            // The tapped item is not passed on; the delegate is told only that "show more" was
            // pressed.
            activity.delegate.onShowMoreMediaButtonClicked()
        }
    }
}
