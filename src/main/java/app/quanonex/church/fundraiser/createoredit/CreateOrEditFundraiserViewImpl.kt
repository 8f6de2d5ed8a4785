/*
 * Runs the create-or-edit fundraiser screen as an activity that only renders state and forwards
 * events. Taps from the toolbar, menu, child views and media pickers go to the delegate, while
 * every value shown is read live from the dataSource through private getters. Both must be
 * assigned before onCreate runs, because it binds callbacks to the delegate and reads the
 * dataSource. updateUI redraws the whole screen from the dataSource, so a state change appears
 * only once it is called again.
 */
package app.quanonex.church.fundraiser.createoredit

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewCreateOrEditFundraiserBinding
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.UploadInfo

class CreateOrEditFundraiserViewImpl : DonkeyMediaActivity(), CreateOrEditFundraiserView {

    /**
     * Must be set before onCreate, which evaluates the bound references such as
     * delegate::onPdfButtonClicked; reading it unset throws UninitializedPropertyAccessException.
     */
    override lateinit var delegate: CreateOrEditFundraiserView.Delegate
    /**
     * Read in onCreate through isEditing, name and updateUI, so it also has to be assigned before
     * then.
     */
    override lateinit var dataSource: CreateOrEditFundraiserView.DataSource

    // Parses the parameters once; the extra is removed after being read
    override val parameters: CreateOrEditFundraiserParameters?
        get() = intent?.let { intent ->
            intent.extras
                ?.getString("parameters")
                ?.let {
                    // Malformed JSON or an adapter failure is caught and turns into a null result
                    // instead of crashing the screen.
                    try {
                        moshi
                            .adapter(CreateOrEditFundraiserParameters::class.java)
                            .fromJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                .also {
                    // Runs whether parsing succeeded, failed or found no extra, so every later
                    // read of this property returns null.
                    intent.removeExtra("parameters")
                }
        }

    /**
     * Depends on binding, so reading it before onCreate throws.
     */
    override val snackBarAnchor: View
        get() = binding.createOrEditFundraiserBottomToolbar

    private lateinit var binding: ViewCreateOrEditFundraiserBinding
    /**
     * Stays null until onCreateOptionsMenu runs; until then updateUI skips enabling the finish
     * button.
     */
    private var finishMenuItem: MenuItem? = null

    /** Activity lifecycle methods **/

    override fun onCreate() {
        super.onCreate()

        binding = ViewCreateOrEditFundraiserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Editing shows a close icon and creating shows a back arrow; a null name gives an empty
        // title.
        initialiseToolbar(
            if (isEditing) {
                R.drawable.ic_close
            } else {
                R.drawable.ic_arrow_back
            },
            name ?: ""
        )

        binding.createOrEditFundraiserWebLinkPreview.onLinkPreviewClicked = delegate::onWebLinkPreviewButtonClicked
        binding.createOrEditFundraiserWebLinkPreview.onDeleteWebLinkPreviewButtonClicked = delegate::onDeleteWebLinkPreviewButtonClicked
        binding.createOrEditFundraiserPdfView.onPdfButtonClicked = delegate::onPdfButtonClicked
        binding.createOrEditFundraiserPdfView.onDeletePdfButtonClicked = delegate::onDeletePdfButtonClicked
        binding.createOrEditFundraiserImageOrVideoView.onImageOrVideoButtonClicked = delegate::onImageOrVideoButtonClicked
        binding.createOrEditFundraiserImageOrVideoView.onDeleteImageOrVideoButtonClicked = delegate::onDeleteImageOrVideoButtonClicked
        binding.createOrEditFundraiserImageOrVideoView.onShowMoreImagesOrVideosButtonClicked = CreateOrEditFundraiserHandler(this, 1)
        binding.createOrEditFundraiserDescriptionTextField.onTextChangedListener = delegate::onDescriptionChanged
        // Links in the description are highlighted, but tapping them does nothing.
        binding.createOrEditFundraiserDescriptionTextField.apply {
            isLinkifyEnabled = true
            canClickLinks = false
        }
        binding.createOrEditFundraiserDescriptionTextField.requestFocusAndShowKeyboard()
        binding.createOrEditFundraiserSelectPdfButton.setOnClickListener(CreateOrEditFundraiserClickListener(this, 0))
        binding.createOrEditFundraiserSelectMediaButton.setOnClickListener(CreateOrEditFundraiserClickListener(this, 1))

        // Draws the initial state without a transition.
        updateUI(false)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /**
     * A result is set only when fundraiserId is non-null, so navigating back without an id leaves
     * the caller with the activity's default result.
     */
    override fun navigateBack(isModal: Boolean, fundraiserId: String?) {
        fundraiserId?.let {
            val intent = Intent()
            intent.putExtra(FUNDRAISER_ID, it)
            setResult(RESULT_OK, intent)
        }

        // The exit animation depends on isModal: modal pop versus normal pop.
        finish(if (isModal) ModalPopActivityTransition else PopActivityTransition)
    }

    /** Media methods **/

    override fun onPicturesOrVideosSelected(
        localImagesOrVideos: List<LocalImageOrVideo>,
        isFromAndroidNativePicker: Boolean
    ) {
        delegate.onLocalVideosOrImagesSelected(localImagesOrVideos, isFromAndroidNativePicker)
    }

    override fun onPdfSelected(localPdf: LocalPdf) {
        delegate.onLocalPdfSelected(localPdf)
    }

    /** Menu methods **/

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_or_edit_fundraiser, menu)
        finishMenuItem = menu.findItem(R.id.create_menu_button)
        // Called again here because finishMenuItem was still null during onCreate's updateUI, so
        // canFinish is applied only now.
        updateUI(false)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home arrow follows the same path as onBackButtonClicked, and the keyboard is hidden
     * before the delegate finishes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                delegate.onBackButtonClicked()
            }
            R.id.create_menu_button -> {
                hideKeyboard()
                delegate.onFinishButtonClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** UI Update **/

    override fun updateUI(animate: Boolean) {
        // The description field and the PDF/media container are excluded from the animated
        // transition, so only the other views animate.
        if (animate) {
            ParallelAutoTransition()
                .excludeTarget(binding.createOrEditFundraiserDescriptionTextField, true)
                .excludeTarget(binding.createOrEditFundraiserPdfOrMediaContainer, true)
                .let { beginDelayedTransition(it) }
        }

        finishMenuItem?.isEnabled = canFinish
        binding.createOrEditFundraiserImageOrVideoView.setImagesAndVideos(imagesOrVideos, true)
        // Replaces the field's text with the dataSource description on every update.
        binding.createOrEditFundraiserDescriptionTextField.setText(description)

        (localPdf != null || pdf != null).also {
            binding.createOrEditFundraiserPdfView.isVisible = it
        }

        if (localPdf != null) {
            binding.createOrEditFundraiserPdfView.updateWith(localPdf!!, maxPdfSize)
        } else if (pdf != null) {
            binding.createOrEditFundraiserPdfView.updateWith(pdf!!, false)
        }

        binding.createOrEditFundraiserSelectPdfButton.isEnabled = canSelectPdf
        binding.createOrEditFundraiserSelectMediaButton.isEnabled = canSelectMedia
        binding.createOrEditFundraiserWebLinkPreview.updateWith(webLinkPreviewState, webLinkPreviewResponse)

        // isInvisible keeps the upload view's layout space while it is hidden, so content doesn't
        // shift when loading starts or stops.
        binding.createOrEditFundraiserUploadView.isInvisible = isLoading.not()
        binding.createOrEditFundraiserUploadView.uploadInfo = uploadInfo
    }

    /** Properties **/

    private val canFinish: Boolean
        get() = dataSource.canFinish()

    /**
     * Each getter here asks the dataSource on every read and caches nothing, so updateUI always
     * reflects its state at the moment of the call.
     */
    private val canSelectMedia: Boolean
        get() = dataSource.canSelectMedia()

    private val canSelectPdf: Boolean
        get() = dataSource.canSelectPdf()

    private val name: String?
        get() = dataSource.name()

    private val description: String
        get() = dataSource.description()

    private val imagesOrVideos: List<ImageOrVideo>
        get() = dataSource.imagesOrVideos()

    private val localPdf: LocalPdf?
        get() = dataSource.localPdf()

    private val maxPdfSize
        get() = dataSource.maxPdfSize()

    private val pdf: RemotePdf?
        get() = dataSource.pdf()

    private val webLinkPreviewResponse: LinkPreviewResponse?
        get() = dataSource.linkPreviewResponse()

    private val webLinkPreviewState: LinkPreviewState
        get() = dataSource.linkPreviewState()

    private val isLoading: Boolean
        get() = dataSource.isLoading()

    private val isEditing: Boolean
        get() = dataSource.isEditing()

    private val uploadInfo: UploadInfo
        get() = dataSource.uploadInfo()

    /** Companion **/

    companion object {
        // The extra key under which navigateBack returns the fundraiser id to the caller.
        const val FUNDRAISER_ID = "fundraiserId"

        // These static entry points take the activity explicitly and hand the event straight to
        // its delegate.
        @JvmStatic
        fun onShowMoreImagesOrVideosClicked(view: CreateOrEditFundraiserViewImpl, lastVisibleImageOrVideo: ImageOrVideo) {
            view.delegate.onShowMoreMediaButtonClicked()
        }

        @JvmStatic
        fun onSelectPdfClick(view: CreateOrEditFundraiserViewImpl, clickedView: View) {
            view.delegate.onSelectPdfButtonClicked()
        }

        @JvmStatic
        fun onSelectMediaClick(view: CreateOrEditFundraiserViewImpl, clickedView: View) {
            view.delegate.onChooseMediaButtonClicked()
        }
    }
}
