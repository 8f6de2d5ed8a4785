/*
 * Shows one PDF attachment as a card with a preview image, title, size line and optional download
 * and delete buttons, and reports taps to its owner through two callback properties. A caller
 * binds it with one of two updateWith overloads. The local one shows a bitmap that is already
 * rendered and can flag a file that is too large. The remote one loads a preview through Glide and
 * drives the download button and progress ring. Both store the item in pdf, which two of the
 * companion's static handlers read, and both end in setSize. Call prepareForReuse before rebinding
 * so a pending image load is cancelled.
 */
package app.quanonex.church.common.ui.media

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.font
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.core.formatFileSize
import app.quanonex.church.common.extension.core.formatShortFileSize
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.PdfViewBinding
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.imageUrl
import app.quanonex.church.model.isDownloading
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.ui.listeners.MultiClickListener

class PdfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * as soon as the view is constructed.
     */
    private val binding : PdfViewBinding = PdfViewBinding.inflate(layoutInflater, this, true)

    // region Public properties

    @Suppress("unused")
    var hasWhiteBackground = false
        set(value) {
            field = value
            // The preview's background is the reverse of the container's, so the two never share
            // one: with true the container gets the quaternary shape and the image the primary
            // one, and with false they swap.
            binding.pdfViewContainer.background = drawable(if (field) R.drawable.rounded_quaternary_background else R.drawable.rounded_primary_background)
            binding.pdfImageView.background = drawable(if (!field) R.drawable.rounded_quaternary_background else R.drawable.rounded_primary_background)
            binding.downloadPdfButton.background = drawable(if (field) R.drawable.round_tertiary_background else R.drawable.round_secondary_background)
            binding.downloadPdfProgressBar.progressDrawable = drawable(if (field) R.drawable.circular_progress_bar else R.drawable.circular_progress_bar_white)
        }

    @Suppress("unused")
    var isEditable = true
        set (value) {
            field = value
            binding.deletePdfButton.visibility = if (value) View.VISIBLE else View.GONE
        }
    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
    var onDeletePdfButtonClicked: ((Pdf) -> Unit)? = null

    // endregion

    // region Private properties

    private var requestManager: RequestManager? = null
    /**
     * Holds the item from the last updateWith call and stays null until the first bind, so a tap
     * before then is ignored.
     */
    private var pdf: Pdf? = null

    // endregion

    init {
        // Clips the image to its background's outline, so the bitmap takes the rounded shape of
        // its frame.
        binding.pdfImageView.clipToOutline = true
        binding.button.setOnClickListener(PdfViewClickListener(this, 0))
        binding.deletePdfButton.setOnClickListener(PdfViewClickListener(this, 1))
    }

    // region Public methods

    fun updateWith(localPdf: LocalPdf, maxSize: Long? = null) {
        // A null maxSize means there is no limit, so this is false; for example size 12000000 with
        // maxSize 10000000 gives true.
        val maxFileSizeExceeded = maxSize?.let { localPdf.size > it } == true
        val isLoaded = localPdf.bitmap != null
        val hasFailed = localPdf.exception != null

        pdf = localPdf

        binding.titleTextView.text = localPdf.name
        // Cancels any Glide request left from an earlier remote bind before the local bitmap is
        // set, so a late load cannot overwrite it.
        binding.pdfImageView.clear(requestManager)
        binding.pdfImageView.setImageBitmap(localPdf.bitmap)

        // The spinner shows only while the bitmap is still missing and nothing has gone wrong; an
        // exception or a file that is too large replaces it with the error icon.
        binding.pdfImageActivityIndicator.visibility = if (!maxFileSizeExceeded && !hasFailed && !isLoaded) View.VISIBLE else View.GONE
        binding.pdfErrorImageView.visibility = if (hasFailed || maxFileSizeExceeded) View.VISIBLE else View.GONE

        // A local file has no download step, so both download controls are hidden.
        binding.downloadPdfButton.visibility = View.GONE
        binding.downloadPdfProgressBar.visibility = View.GONE

        setSize(maxFileSizeExceeded, localPdf.size, maxSize)
    }

    fun updateWith(remotePdf: RemotePdf, canDownload: Boolean = true, spannableName: SpannableString? = null) {
        // A file counts as downloaded if its uri is set or its progress has reached 100.
        val isDownloaded = remotePdf.uri != null || remotePdf.downloadProgress == 100

        pdf = remotePdf

        binding.pdfImageActivityIndicator.visibility = View.GONE
        binding.pdfErrorImageView.visibility = View.GONE

        binding.pdfImageView.run {
            // Kept so that prepareForReuse or a later local bind can cancel this load.
            requestManager = loadImage(remotePdf.imageUrl, transformation = CenterCrop(), animated = true)
        }

        if (spannableName != null) {
            binding.titleTextView.setText(spannableName, TextView.BufferType.SPANNABLE)
        } else {
            binding.titleTextView.text = remotePdf.name
        }

        binding.downloadPdfButton.run {
            // Shown when downloading is allowed and the file is still downloading or not yet
            // downloaded; for example canDownload true, isDownloading false, uri null and progress
            // 0 gives VISIBLE.
            visibility = if (!canDownload || (!remotePdf.isDownloading && isDownloaded)) View.GONE else View.VISIBLE
            // Reads the visibility assigned on the line above, so only a button that is shown gets
            // the arrow icon.
            setImageDrawable(if (visibility == View.VISIBLE) this@PdfView.drawable(R.drawable.arrow_down_icon) else null)
            setOnClickListener(MultiClickListener(5, this@PdfView, remotePdf))
        }

        binding.downloadPdfProgressBar.run {
            // The ring follows the button's visibility, so it has to be updated after the button.
            visibility = if (binding.downloadPdfButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            progress = remotePdf.downloadProgress
        }

        // A remote file gets no limit check, so its size line always uses the normal dark gray
        // style.
        setSize(maxSizeExceeded = false, remotePdf.size)
    }

    /**
     * Passes the state on to the inner button that takes the main tap, so a card that is not
     * clickable also stops taps on that button and its focus.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        binding.button.run {
            isClickable = clickable
            isFocusable = clickable
        }
    }

    /**
     * Only the image load is cancelled; text, visibility and pdf stay as they are until the next
     * updateWith.
     */
    fun prepareForReuse() {
        binding.pdfImageView.clear(requestManager)
    }

    /**
     * When the limit is exceeded, the text is sizeText followed by the short maxSize in
     * parentheses, in orange bold; otherwise it is sizeText alone in dark gray semibold.
     */
    fun setSize(maxSizeExceeded: Boolean, size: Long, maxSize: Long? = null) {
        val sizeText = size.formatFileSize(context)
        val maxSizeText = maxSize?.formatShortFileSize(context)
        binding.sizeTextView.run {
            text = if (maxSizeExceeded) "$sizeText (max. ${maxSizeText})" else sizeText
            setTextColor(this@PdfView.color(if (maxSizeExceeded) R.color.orange else R.color.gray_dark))
            typeface = this@PdfView.font(if (maxSizeExceeded) R.font.open_sauce_one_bold else R.font.open_sauce_one_semibold)
        }
    }

    // endregion

    companion object {
        @JvmStatic
        fun onPdfButtonClick(view: PdfView, clickedView: View) {
            // Does nothing while no item is bound or no callback is set.
            view.pdf?.let { pdf -> view.onPdfButtonClicked?.invoke(pdf) }
        }

        @JvmStatic
        fun onDeleteButtonClick(view: PdfView, clickedView: View) {
            view.pdf?.let { pdf -> view.onDeletePdfButtonClicked?.invoke(pdf) }
        }

        @JvmStatic
        fun onDownloadButtonClick(view: PdfView, remotePdf: RemotePdf, clickedView: View) {
            view.onPdfButtonClicked?.invoke(remotePdf)
        }
    }
}
