/*
 * Shows a bottom sheet for sharing a link, with a header (image, title and description) above two
 * horizontal lists: installed apps and the user's groups. The public fields must be set before
 * show(), because show() builds the header in updateUI() and then fills both lists in
 * updateRecyclerviews(). Which list holds groups depends on type, so every data-source and
 * delegate callback first asks isGroups() which list it is serving. Tapping an app sends a text
 * intent to that app, and tapping a group passes it to onShareInGroupSelected. Both actions close
 * the sheet.
 */
package app.quanonex.church.common.ui.sheet

import android.content.Context
import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.PackageManagerHelper
import app.quanonex.church.common.ThirdPartyAppInfo
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.resources
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToastIfNeeded
import app.quanonex.church.common.extension.android.SendTextIntent
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.ShareSheetBinding
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.wordUsedForChurch
import app.quanonex.church.user.profile.ImageWithTextSquareRowViewHolder

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.ui.listeners2.ViewClickListener

/**
 * The sheet is the data source and delegate for both lists, so one set of callbacks serves both,
 * split by isGroups().
 */
class ShareSheet(context: Context) : BottomSheetDialog(context), BetterRecyclerView.Delegate,
    BetterRecyclerView.DataSource, CoroutineScope by MainScope() {

    /**
     * Called with the tapped group. The sheet is dismissed afterwards, so when this is null a
     * group tap only closes the sheet.
     */
    var onShareInGroupSelected: ((Group) -> Unit)? = null

    /**
     * The fields from here through groups are read when show() runs. Changing them later does not
     * refresh what is on screen until updateUI() runs again.
     */
    var church: Church? = null
    var description: String? = null
    var thumbnailKey: String? = null
    var shareUrl: String? = null
    var type: ShareType = ShareType.POST
    var groups: List<Group> = emptyList()
    private val binding = ShareSheetBinding.inflate(layoutInflater)

    /**
     * Read once when the sheet is built, so apps installed later only appear in a new sheet.
     */
    private val apps = PackageManagerHelper.getApps(context.packageManager)
    /**
     * The rows actually on screen: numberOfRows and the row handlers read these mirrors, not apps
     * or groups, and the diffs compare them against the source lists.
     */
    private val currentApps = mutableListOf<ThirdPartyAppInfo>()
    private val currentGroups = mutableListOf<Group>()

    /**
     * Does nothing when shareUrl is null; otherwise it copies the URL, passes the linkCopied text
     * to the toast helper and closes the sheet.
     */
    private fun copyUrlToClipBoard() {
        shareUrl ?: return

        val string = context.getString(R.string.linkCopied)

        context.copyToClipboardAndShowToastIfNeeded(string, shareUrl!!)
        dismiss()
    }

    init {
        setContentView(binding.root)
        // Opens the sheet fully expanded instead of peeking.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.shareSheetCopyButton.setOnClickListener(ViewClickListener(this, 9))

        // Both lists share this one data source and delegate, so later callbacks rely on
        // isGroups() to tell them apart.
        binding.shareSheetFirstRecyclerview.dataSource = this
        binding.shareSheetFirstRecyclerview.delegate = this
        binding.shareSheetSecondRecyclerview.dataSource = this
        binding.shareSheetSecondRecyclerview.delegate = this
    }

    // Groups are listed in the second list when sharing the app, otherwise in the first.
    private fun isGroups(recyclerView: BetterRecyclerView) =
        type == ShareType.APP && recyclerView == binding.shareSheetSecondRecyclerview ||
                type != ShareType.APP && recyclerView == binding.shareSheetFirstRecyclerview

    /**
     * Diffs each mirror list against its source and routes the results to the list chosen by type.
     * With APP, apps go first and groups second; with any other type the order is reversed.
     */
    private fun updateRecyclerviews() {
        // toList() takes snapshots, so the diff compares fixed copies even if the mirrors or
        // sources change while it runs.
        val groupsDifferent = GroupsDiffUtilCallback(currentGroups.toList(), groups.toList())
        val groupsChanges = ShareSheetSupplier(this, 1)
        val appsDifferent = AppsDiffUtilCallback(currentApps.toList(), apps.toList())
        val appsChanges = ShareSheetSupplier(this, 0)

        when (type) {
            ShareType.APP -> {
                binding.shareSheetFirstRecyclerview.notifyDataSetChanged(
                    appsDifferent,
                    updateData = appsChanges
                )
                binding.shareSheetSecondRecyclerview.notifyDataSetChanged(
                    groupsDifferent,
                    updateData = groupsChanges
                )
                // Only the groups list and its divider are hidden when there are no groups; the
                // apps list stays visible.
                binding.shareSheetDivider2.isVisible = groups.isNotEmpty()
                binding.shareSheetSecondRecyclerview.isVisible = groups.isNotEmpty()
            }
            else -> {
                binding.shareSheetDivider1.isVisible = groups.isNotEmpty()
                binding.shareSheetFirstRecyclerview.isVisible = groups.isNotEmpty()
                binding.shareSheetFirstRecyclerview.notifyDataSetChanged(
                    groupsDifferent,
                    updateData = groupsChanges
                )
                binding.shareSheetSecondRecyclerview.notifyDataSetChanged(
                    appsDifferent,
                    updateData = appsChanges
                )
            }
        }
        // Each show() starts both lists at their first item.
        binding.shareSheetFirstRecyclerview.scrollToTop()
        binding.shareSheetSecondRecyclerview.scrollToTop()
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        // Example: with type POST, the first list reports currentGroups.size and the second
        // reports currentApps.size.
        return if (isGroups(recyclerView)) currentGroups.size else currentApps.size
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        if (isGroups(recyclerView)) {
            // A position past the end of the mirror returns quietly without dismissing the sheet.
            val group = currentGroups.getOrNull(position) ?: return

            onShareInGroupSelected?.invoke(group)
        } else {
            val app = currentApps.getOrNull(position) ?: return
            // Falls back to an empty string when church or its appType is null.
            val wordUsedForChurch = church?.appType?.wordUsedForChurch(resources) ?: ""

            // GROUP, APP and DISCOVER_GROUPS wrap the link in a localized message, and APP uses
            // the word for church twice. POST and EVENT send the bare shareUrl, and when it is
            // null they return without sending or dismissing.
            val message = when (type) {
                ShareType.GROUP -> context.getString(R.string.joinGroupMessage, shareUrl)
                ShareType.APP -> getString(
                    R.string.inviteChurchToAppMessage,
                    wordUsedForChurch, wordUsedForChurch
                )
                ShareType.DISCOVER_GROUPS -> {
                    val groups = getString(R.string.groups)
                    context.getString(R.string.discoverGroupsMessage, groups, shareUrl)
                }
                else -> shareUrl ?: return
            }

            // Aims the text intent at the tapped app's activity.
            val intent = SendTextIntent(message, app.activityInfo)
            context.startActivity(intent)
        }

        // Reached after either a group callback or an app launch.
        dismiss()
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return ImageWithTextSquareRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Both lists use one layout, so viewHolderForItemView always builds the same holder type.
        return R.layout.item_image_with_text_square
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // The cast holds because viewHolderForItemView creates only this holder type.
        val newVH = viewHolder as ImageWithTextSquareRowViewHolder

        if (isGroups(recyclerView)) {
            val group = currentGroups.getOrNull(position)

            group?.let {
                newVH.updateWith(it)
            }
        } else {
            val app = currentApps.getOrNull(position)

            app?.let {
                newVH.updateWith(it)
            }
        }
    }

    /**
     * super.show() runs first, and the bar styling, header and lists are applied after it.
     */
    override fun show() {
        super.show()
        navigationBarColor = color(R.color.black250)
        isAppearanceLightStatusBars = false
        updateUI()
        updateRecyclerviews()
    }

    /**
     * Builds the header from thumbnailKey, type and description. It can be called again to refresh
     * the header while the sheet is shown.
     */
    fun updateUI() {
        // A thumbnail replaces the type icon: padding and tint are cleared and the remote image is
        // loaded with 6dp corners, cropped to fill.
        if (thumbnailKey != null) {
            binding.shareSheetImageView.setPadding(0, 0, 0, 0)
            binding.shareSheetImageView.imageTintList = null
            binding.shareSheetImageView.background = drawable(R.drawable.share_sheet_post_icon_container)
            binding.shareSheetImageView.loadImage(
                FileApiImpl.fileUrl(thumbnailKey!!),
                CornerRadius(dp(6f)),
                CenterCrop()
            )
        } else {
            // Without a thumbnail, type icons get 8dp padding on every side, while APP gets none
            // so its logo fills the view.
            binding.shareSheetImageView.setPadding(
                (if (type == ShareType.APP) dp(0) else dp(8)),
                (if (type == ShareType.APP) dp(0) else dp(8)),
                (if (type == ShareType.APP) dp(0) else dp(8)),
                (if (type == ShareType.APP) dp(0) else dp(8))
            )
            binding.shareSheetImageView.imageTintList = when (type) {
                ShareType.APP -> null
                ShareType.GROUP -> colorStateList(R.color.athensGray)
                else -> colorStateList(R.color.aquaHaze)
            }
            binding.shareSheetImageView.background = when (type) {
                ShareType.APP -> null
                ShareType.GROUP -> drawable(R.drawable.share_sheet_group_icon_container)
                else -> drawable(R.drawable.share_sheet_post_icon_container)
            }
            binding.shareSheetImageView.setImageDrawable(
                when (type) {
                    ShareType.APP -> null
                    ShareType.POST -> drawable(R.drawable.ic_post)
                    ShareType.EVENT -> drawable(R.drawable.ic_date)
                    ShareType.GROUP -> drawable(R.drawable.ic_group)
                    ShareType.DISCOVER_GROUPS -> drawable(R.drawable.ic_discover_groups)
                }
            )
            // APP clears the drawable above and then loads the app logo with rounded corners.
            if (type == ShareType.APP) {
                binding.shareSheetImageView.loadImage(
                    drawable(R.drawable.ic_logo_app),
                    CornerRadius(dp(6f))
                )
            }
        }
        binding.shareSheetTitleTextView.text = when (type) {
            ShareType.APP -> getString(R.string.inviteCommunity)
            ShareType.POST -> getString(R.string.inviteToPost)
            ShareType.EVENT -> getString(R.string.inviteToEvent)
            ShareType.GROUP -> getString(R.string.inviteToGroup)
            ShareType.DISCOVER_GROUPS -> getString(R.string.discover_groups)
        }

        // For the group types the title is bold and the description regular; for every other type
        // the styles are swapped (see below).
        binding.shareSheetTitleTextView.setTextAppearance(
            context, when (type) {
                ShareType.GROUP, ShareType.DISCOVER_GROUPS -> R.style.TextAppearance_MemberProfile_Md_Bold
                else -> R.style.TextAppearance_MemberProfile_Md
            }
        )

        binding.shareSheetDescriptionTextView.text = description

        binding.shareSheetDescriptionTextView.setTextAppearance(
            context, when (type) {
                ShareType.GROUP, ShareType.DISCOVER_GROUPS -> R.style.TextAppearance_MemberProfile_Md
                else -> R.style.TextAppearance_MemberProfile_Md_Bold
            }
        )
    }

    /**
     * Rows are matched by applicationId and counted unchanged only when the two app infos are
     * equal.
     */
    class AppsDiffUtilCallback(
        private val oldItems: List<ThirdPartyAppInfo>,
        private val newItems: List<ThirdPartyAppInfo>
    ) : BetterDiffCallback<ThirdPartyAppInfo>(oldItems, newItems) {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull turns an out-of-range position into null, so two out-of-range positions
            // compare as equal.
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return (oldItem == newItem)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return (oldItem?.applicationId == newItem?.applicationId)
        }
    }

    /**
     * Rows are matched by group id and counted unchanged only when the two groups are equal.
     */
    class GroupsDiffUtilCallback(
        private val oldItems: List<Group>,
        private val newItems: List<Group>
    ) : BetterDiffCallback<Group>(oldItems, newItems) {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return (oldItem == newItem)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return (oldItem?.id == newItem?.id)
        }
    }

    /**
     * Static helpers that take the sheet explicitly. The two refresh functions replace a mirror
     * list with the full current contents of its source list.
     */
    companion object {
        @JvmStatic
        fun onCopyButtonClicked(sheet: ShareSheet, view: View) {
            sheet.copyUrlToClipBoard()
        }

        @JvmStatic
        fun refreshCurrentApps(sheet: ShareSheet) {
            sheet.currentApps.clear()
            sheet.currentApps.addAll(sheet.apps)
        }

        @JvmStatic
        fun refreshCurrentGroups(sheet: ShareSheet) {
            sheet.currentGroups.clear()
            sheet.currentGroups.addAll(sheet.groups)
        }
    }
}
