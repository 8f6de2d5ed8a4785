/*
 * Activity that shows an image for cropping and returns the crop to its caller. It parses its
 * parameters lazily from a JSON intent extra, fetches the image from the data source and loads it
 * into the CropLayout. Pressing Done starts the crop, and CropLayout reports back through its
 * delegate. On failure the busy state is reset and an error is shown; on success the bitmap is
 * written to a file on a coroutine and its uri goes to the delegate, which calls navigateBack to
 * build the result intent. The isCropping flag drives the Done button and the activity indicator.
 */
package app.quanonex.church.cropphoto

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.isAppearanceLightNavigationBars
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.crop.CropLayout
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewCropPhotoBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.compressFormat
import app.ui.listeners2.ViewClickListener

class CropPhotoViewImpl :
    DonkeyBaseActivity(),
    CropPhotoView,
    CropLayout.Delegate {

    companion object {
        /**
         * Keys of the result extras set in navigateBack.
         */
        const val ORIGINAL_IMAGE_ITEM = "originalImageItem"
        const val CROPPED_IMAGE_URI = "croppedImageUri"

        /**
         * Forwards a Done click to the private handler.
         */
        @JvmStatic
        fun handleDoneClick(activity: CropPhotoViewImpl, view: View) {
            activity.onDoneButtonClicked()
        }
    }

    // region CropPhotoView

    override val parameters: CropPhotoParameters? by lazy {
        parseParametersFromIntent()
    }

    override lateinit var dataSource: CropPhotoView.DataSource
    override lateinit var delegate: CropPhotoView.Delegate

    override val snackBarAnchor: View
        get() = binding.doneButton

    /**
     * The result intent is built only when both the image and the cropped uri are non-null, so a
     * call without them finishes without setting a result here.
     */
    override fun navigateBack(closeAsModal: Boolean, localImage: LocalImage?, croppedImageUri: Uri?) {
        if (localImage != null && croppedImageUri != null) {
            val intent = Intent().apply {
                val cropImageItem = localImage.toCropImageItem()
                putExtra(
                    ORIGINAL_IMAGE_ITEM,
                    if (cropImageItem == null) ""
                    else getMoshi()
                        .adapter(CropImageItem::class.java)
                        .toJson(cropImageItem)
                )
                putExtra(CROPPED_IMAGE_URI, croppedImageUri)
            }

            setResult(RESULT_OK, intent)
        }

        // Modal closing uses the modal pop transition, which the done path requests; back uses the
        // ordinary pop.
        finish(
            if (closeAsModal) ModalPopActivityTransition
            else PopActivityTransition
        )
    }

    // endregion

    // region Properties

    private lateinit var binding: ViewCropPhotoBinding

    /**
     * True from a Done press until the crop fails; it disables Done and shows the indicator. It is
     * not reset on success, because the screen then closes through the delegate.
     */
    private var isCropping = false

    /**
     * Read through the controller on every access, so a value restored from saved state is seen.
     */
    private val localImage: LocalImage?
        get() = dataSource.localImage()

    // endregion

    // region Action Methods

    private fun onDoneButtonClicked() {
        setCropping(true)
        // The outcome is reported through the CropLayout.Delegate callbacks below.
        binding.cropLayout.crop()
    }

    // endregion

    // region Public Methods

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCroppingFailed(exception: Exception) {
        setCropping(false)
        notifyErrorOccurred(null, exception)
    }

    override fun onCroppingSucceeded(croppedBitmap: Bitmap) {
        // Without an image nothing is saved and the busy state stays on.
        val localImage = localImage ?: return
        launchWithSupervisorScope {
            // The millisecond prefix keeps repeated crops of one image from sharing a name, e.g.
            // cropped_<millis>_photo.jpg.
            val fileName = "cropped_${now.millis}_${localImage.name}"
            val file = photoToFile(localImage, croppedBitmap, fileName)
            val croppedImageUri = Uri.fromFile(file)
            delegate.onDoneButtonClicked(croppedImageUri)
        }
    }

    // endregion

    // region DonkeyBaseActivity Methods

    override fun onCreate() {
        super.onCreate()

        // Inflate binding ang set the content view
        binding = ViewCropPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialise the toolbar
        initialiseToolbar(
            2131230977,
            getString(R.string.crop_photo_view_title),
            color(R.color.color_white)
        )

        // Update status and navigation bar colours
        statusBarColor = color(R.color.color_black_100)
        // Light appearance is off so the system bar icons stay light over the black bars.
        isAppearanceLightStatusBars = false
        navigationBarColor = color(R.color.color_black_100)
        isAppearanceLightNavigationBars = false

        // Update toolbar text colour
        binding.toolbar.setTitleTextColor(color(R.color.color_white))

        // Apply local delegates
        binding.cropLayout.delegate = this

        // Set uri
        binding.cropLayout.setUri(
            localImage?.uri,
            localImage?.compressFormat
        )

        // Set listeners
        binding.doneButton.setOnClickListener(ViewClickListener(this, 12))

        // Update UI
        updateUI(animated = false)
    }

    /**
     * The toolbar home item lets the delegate navigate back and still returns the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun updateUI(animated: Boolean) {
        binding.doneButton.isEnabled = !isCropping
        binding.activityIndicator.visibility = if (isCropping) View.VISIBLE else View.GONE
    }

    // endregion

    // region Private Methods

    private fun parseParametersFromIntent(): CropPhotoParameters? {
        // Parsing errors are printed and yield null. The extra is removed afterwards, so only the
        // lazy property's first result carries the parameters.
        var parameters: CropPhotoParameters? = null
        val intent = intent
        if (intent != null) {
            val jsonString = intent.extras?.getString("parameters")
            if (jsonString != null) {
                try {
                    val adapter = getMoshi().adapter(CropPhotoParameters::class.java)
                    parameters = adapter.fromJson(jsonString)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            intent.removeExtra("parameters")
        }
        return parameters
    }

    /**
     * Every busy-state change goes through here so the UI stays in step with the flag.
     */
    private fun setCropping(cropping: Boolean) {
        isCropping = cropping
        updateUI()
    }

    // endregion
}
