/*
 * Shows a bottom sheet for sharing a giving QR code in four ways: copying its link, downloading
 * its image, posting it to a group, or sending the link through an installed app that accepts
 * shared text. The sheet is the data source and delegate for both of its recycler views, and it
 * picks groups or apps by which view is asking. Callers set the public properties and callbacks
 * before show(), which then refreshes the header and reloads both lists.
 */
package app.quanonex.church.common.ui.sheet

import android.content.Context
import android.content.pm.ResolveInfo
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToastIfNeeded
import app.quanonex.church.common.extension.android.SendTextIntent
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView
import app.quanonex.church.common.ui.recyclerview.IndexPath
import app.quanonex.church.databinding.GivingShareSheetBinding
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.Group
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.extension
import app.quanonex.church.model.imageUrl
import app.quanonex.church.model.thumbnailUrl
import app.quanonex.church.user.profile.ImageWithTextSquareRowViewHolder

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class GivingShareSheet(context: Context) : BottomSheetDialog(context), EasyRecyclerView.DataSource, EasyRecyclerView.Delegate {

    private val binding = GivingShareSheetBinding.inflate(layoutInflater)

    /**
     * Resolved once at construction, so the apps list stays fixed for the sheet's lifetime; it
     * feeds the second recycler view.
     */
    private val apps: List<ResolveInfo> = context.packageManager.queryIntentActivities(SendTextIntent(), 0)

    var fundraiserName: String? = null
    var groups: List<Group> = emptyList()
    var qrCode: QRCode? = null
    var title: String? = null

    var onDownloadQRCodeSelected: ((fileName: String, imageUrl: String) -> Unit)? = null
    var onShareInGroupSelected: ((group: Group) -> Unit)? = null

    init {
        setContentView(binding.root)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.givingShareSheetCopyButton.setOnClickListener(GivingShareSheetClickListener(this, 0))
        binding.givingShareSheetDownloadButton.setOnClickListener(GivingShareSheetClickListener(this, 1))

        binding.givingShareSheetGroupsRecyclerview.dataSource = this
        binding.givingShareSheetGroupsRecyclerview.delegate = this
        binding.givingShareSheetAppsRecyclerview.dataSource = this
        binding.givingShareSheetAppsRecyclerview.delegate = this
    }

    /**
     * Compares by identity against the groups view, so any other recycler view, in practice the
     * apps one, is served from apps.
     */
    private val EasyRecyclerView.isGroups: Boolean
        get() = this == binding.givingShareSheetGroupsRecyclerview

    override fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int): Int =
        if (recyclerView.isGroups) groups.size else apps.size

    override fun onRowSelected(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
        if (recyclerView.isGroups) {
            val group = groups.getOrNull(indexPath.row) ?: return
            onShareInGroupSelected?.invoke(group)
        } else {
            val app = apps.getOrNull(indexPath.row) ?: return
            // Without a QR code there is no link to send, so the tap returns here and the sheet
            // stays open; the same holds for an out-of-range row.
            val qrCode = qrCode ?: return

            // When fundraiserName is set, the longer template receives that name before the URL;
            // otherwise only the URL is passed.
            val message =
                if (fundraiserName != null) context.getString(R.string.giving_receipts_fundraisers_share_sheet_share_qrcode_with_text, fundraiserName, qrCode.url)
                else context.getString(R.string.giving_receipts_fundraisers_share_sheet_share_qrcode, qrCode.url)
            val intent = SendTextIntent(message, app.activityInfo)
            context.startActivity(intent)
        }
        dismiss()
    }

    override fun prepareViewHolderForDisplay(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
        // The cast holds because viewHolderForItemView creates only
        // ImageWithTextSquareRowViewHolder for both lists.
        val viewHolder = viewHolder as ImageWithTextSquareRowViewHolder
        if (recyclerView.isGroups) {
            val group = groups.getOrNull(indexPath.row) ?: return
            viewHolder.updateWith(group)
        } else {
            val app = apps.getOrNull(indexPath.row) ?: return
            val packageManager = context.packageManager
            viewHolder.updateWith(packageManager, app)
        }
    }

    override fun show() {
        super.show()
        navigationBarColor = color(R.color.bottom_sheet_background_alpha_96)
        isAppearanceLightStatusBars = false

        // Refreshing here lets values assigned after construction take effect; the groups list and
        // its divider are hidden when there are no groups.
        updateUI()
        binding.givingShareSheetDivider1.isVisible = groups.isNotEmpty()
        binding.givingShareSheetGroupsRecyclerview.isGone = groups.isEmpty()
        binding.givingShareSheetGroupsRecyclerview.scrollToTop()
        binding.givingShareSheetGroupsRecyclerview.notifyDataSetChanged()
        binding.givingShareSheetAppsRecyclerview.scrollToTop()
        binding.givingShareSheetAppsRecyclerview.notifyDataSetChanged()
    }

    /**
     * An out-of-range row yields null, whose hashCode() is 0; otherwise the id comes from the
     * item's own hashCode, so equal items share an id.
     */
    override fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Long =
        if (recyclerView.isGroups) groups.getOrNull(indexPath.row).hashCode().toLong()
        else apps.getOrNull(indexPath.row).hashCode().toLong()

    /**
     * When qrCode is set, the title shows above the QR image and its URL; when qrCode is null,
     * only the plain title view shows, so exactly one title view is visible.
     */
    fun updateUI() {
        val isQrCode = qrCode != null

        // QR Code
        binding.givingShareSheetQRCodeTitleTextView.text = title
        binding.givingShareSheetQRCodeTitleTextView.isVisible = isQrCode
        binding.givingShareSheetQRCodeImageView.loadImage(qrCode?.thumbnailUrl, CornerRadius(context.resources.dp(5f)), CenterCrop(), false)
        binding.givingShareSheetQRCodeImageView.isVisible = isQrCode
        binding.givingShareSheetQRCodeSubtitleTextView.text = qrCode?.url
        binding.givingShareSheetQRCodeSubtitleTextView.isVisible = isQrCode

        // No QR Code
        binding.givingShareSheetTitleTextView.text = title
        binding.givingShareSheetTitleTextView.isVisible = !isQrCode
    }

    override fun viewHolderForItemView(recyclerView: EasyRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        ImageWithTextSquareRowViewHolder(itemView)

    /**
     * Every row in both lists uses the same layout resource as its view type, which is why
     * viewHolderForItemView ignores viewType.
     */
    override fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Int =
        R.layout.image_with_text_square

    private fun copyQRCodeToClipBoard() {
        // Like downloading, copying does nothing and leaves the sheet open when qrCode is null.
        val qrCode = qrCode ?: return

        context.copyToClipboardAndShowToastIfNeeded(
            context.getString(R.string.giving_receipts_fundraisers_clipboard_label),
            qrCode.url,
        )
        dismiss()
    }

    private fun downloadQRCode() {
        val qrCode = qrCode ?: return
        // Both a QR code and its image URL are needed; if either is missing, the call ends without
        // invoking the callback or dismissing.
        val imageUrl = qrCode.imageUrl ?: return

        val fundraiserName = fundraiserName ?: context.getString(R.string.share_sheet_qr_code)
        // Spaces are removed and the name is lowercased, so a fundraiser named "Spring Drive"
        // gives "QRCode_springdrive" followed by qrCode.extension; with no name, the
        // share_sheet_qr_code string is used instead.
        val fileName = "QRCode_${fundraiserName.replace(" ", "").lowercase()}${qrCode.extension}"

        val imageUrlString = imageUrl.toStringUrl()
        onDownloadQRCodeSelected?.invoke(fileName, imageUrlString)
        dismiss()
    }

    companion object {
        /**
         * Static entry points that forward to the private copy and download actions; the view
         * argument is unused.
         */
        @JvmStatic
        fun onCopyButtonClicked(sheet: GivingShareSheet, view: View) {
            sheet.copyQRCodeToClipBoard()
        }

        @JvmStatic
        fun onDownloadButtonClicked(sheet: GivingShareSheet, view: View) {
            sheet.downloadQRCode()
        }
    }
}
