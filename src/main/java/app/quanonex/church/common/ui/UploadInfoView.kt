/*
 * Shows the state of a compress-then-upload job held in an UploadInfo value. Assigning uploadInfo
 * redraws the view: during compression or upload a progress bar and an explanation line are shown,
 * and at any other time only an activity indicator. The private getters read each value from the
 * current uploadInfo.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.databinding.UploadInfoViewBinding
import app.quanonex.church.model.UploadInfo
import app.quanonex.church.model.isCompressing
import app.quanonex.church.model.isUploading

class UploadInfoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    private val binding = UploadInfoViewBinding.inflate(layoutInflater, this, true)

    /**
     * The setter does not run for this initial value, so the view keeps the inflated layout's
     * state until uploadInfo is first assigned.
     */
    var uploadInfo = UploadInfo()
        set(value) {
            field = value
            updateUI()
        }

    private val numberOfCompressedFiles: Int
        get() = uploadInfo.numberOfCompressedFiles

    private val numberOfFilesToCompress: Int
        get() = uploadInfo.numberOfFilesToCompress

    private val isCompressing: Boolean
        get() = uploadInfo.isCompressing()

    private val isUploading: Boolean
        get() = uploadInfo.isUploading()

    private val progressExplanation: String
        get() = when {
            // The shown count is one-based for the file in progress: with 2 of 5 files compressed,
            // the text gets "3" and "5".
            isCompressing -> getString(R.string.uploadView_compressingFiles, "${numberOfCompressedFiles + 1}", "$numberOfFilesToCompress")
            isUploading -> getString(R.string.uploadView_uploadingFiles)
            else -> ""
        }

    private fun updateUI() {
        // Compression takes precedence: while compressing, the bar shows compressProgress even if
        // the upload state is also set.
        binding.uploadInfoProgressIndicator.progress = if (isCompressing) {
            uploadInfo.compressProgress
        } else {
            uploadInfo.uploadProgress
        }
        binding.uploadInfoProgressIndicator.visibility = if (isCompressing || uploadInfo.isUploading()) {
            VISIBLE
        } else {
            GONE
        }
        // The activity indicator is always the opposite of the progress bar, and the explanation
        // matches the bar, so when neither state holds only the indicator shows and the empty text
        // is hidden.
        binding.uploadInfoActivityIndicator.visibility = if (binding.uploadInfoProgressIndicator.isVisible) {
            GONE
        } else {
            VISIBLE
        }
        binding.uploadInfoProgressExplanationTextView.visibility = if (binding.uploadInfoProgressIndicator.isVisible) {
            VISIBLE
        } else {
            GONE
        }
        binding.uploadInfoProgressExplanationTextView.text = progressExplanation
    }
}
