/*
 * Shows one group's detail page: a header image with parallax, the title, type and description, a
 * membership access button, action buttons and a recycler list of member, access-request, section
 * and setting rows. Group state is read from dataSource whenever it is needed, and user actions
 * are passed to delegate. The GroupDetailView overrides (updateUI, the navigate and confirm
 * functions, notifyGroupMuted) are what the other side calls to drive the page. updateUI
 * re-renders every part in turn and diffs the row list against a copy of the previous rows, so a
 * changed member row is patched through a Change payload instead of being rebound. The companion's
 * static functions forward to the private handlers, with the activity passed in explicitly.
 */
package app.quanonex.church.group.detail

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.android.screenHeightInPixels
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.popupmenu.PopupMenus
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.sheet.ShareType
import app.quanonex.church.common.ui.snackbar.FancySnackbarViewModel
import app.quanonex.church.common.ui.transition.FadeTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityGroupDetailBinding
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.group.accessrequests.GroupAccessRequestRowViewHolder
import app.quanonex.church.group.addgroupmember.AddGroupMemberActivity
import app.quanonex.church.group.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.group.detail.GroupDetailView.GroupAction
import app.quanonex.church.group.edit.CreateOrEditGroupActivity
import app.quanonex.church.group.edit.CreateOrEditGroupParameters
import app.quanonex.church.group.memberlist.GroupMemberListParameters
import app.quanonex.church.group.memberlist.GroupMemberListViewImpl
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStartOrOpen
import app.quanonex.church.model.settingIconResourceId
import app.quanonex.church.model.getSettingName
import app.quanonex.church.post.detail.PostDetailActivity
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.UserRowViewHolder

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.ui.dispatch.UiCallbackDispatcher

class GroupDetailActivity :
    DonkeyMediaActivity(), GroupDetailView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Assigned at the start of onCreate. Every update function reads views through it, so none of
     * them may run before that.
     */
    private lateinit var binding: ActivityGroupDetailBinding
    /**
     * Read by onCreate through updateUI, so it must be assigned before onCreate runs, or the first
     * access throws UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: GroupDetailView.DataSource
    override lateinit var delegate: GroupDetailView.Delegate
    /**
     * Stays null until onCreateOptionsMenu runs. Until then, updateShareMenuItem only toggles the
     * circular share button.
     */
    private var shareMenuItem: MenuItem? = null
    /**
     * Rows currently shown by the recycler. Position lookups use getOrNull, so a stale position
     * yields null instead of throwing. The list is replaced only inside updateGroupMembersView.
     */
    private val groupDetailListViewModels = mutableListOf<GroupDetailListViewModel>()
    /**
     * Lazy, so the share sheet is created on the first read of shareSheet and reused after that.
     */
    private val shareSheetDelegate = lazy(GroupDetailFunction0<ShareSheet>(this, 0))

    // region Computed properties
    private val canEdit: Boolean get() = group?.canEdit ?: false
    /**
     * These getters are not cached. Each read asks dataSource or the current group again, so every
     * update pass sees fresh state. When the group is still null, the group-derived flags fall
     * back to false.
     */
    private val canGoToGroupOnTimeline: Boolean get() = dataSource.canGoToGroupOnTimeline()
    private val closePageTransitionType: TransitionType? get() = dataSource.closePageTransitionType()
    private val group: Group? get() = dataSource.group()
    private val isApprovedGroupMember: Boolean get() = group?.isApprovedMember ?: false
    private val isLeavingOrDeletingGroup: Boolean get() = dataSource.isLeavingOrDeletingGroup()
    private val isLoadingGroup: Boolean get() = dataSource.isLoadingGroup()
    private val isPendingGroupMember: Boolean get() = group?.isPendingMember ?: false
    private val isSharingPost: Boolean get() = dataSource.isSharingPost()
    private val isStartOrOpenGroup: Boolean get() = group?.isStartOrOpen ?: false
    private val isUpdatingGroupAccess: Boolean get() = dataSource.isUpdatingGroupAccess()
    private val shareSheet: ShareSheet get() = shareSheetDelegate.value
    // endregion

    // region BaseActivity
    override val parameters: GroupDetailParameters?
        get() = intent?.extras?.getString("parameters")?.let { parametersString ->
            try {
                // If the JSON is malformed, the stack trace is printed and parameters is null
                // instead of the activity crashing.
                moshi.adapter(GroupDetailParameters::class.java).fromJson(parametersString)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.also {
            // Runs on every read, whether parsing succeeded or not. Reading consumes the extra, so
            // any later read of parameters returns null.
            intent?.removeExtra("parameters")
        }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the Activity Result API requires. Results from the edit page come back to
     * onEditGroupResult.
     */
    private val editGroupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onEditGroupResult(result)
    }
    // endregion

    // region GroupDetailView
    override suspend fun confirmDeleteGroup(): Boolean = showConfirmationDialog(GroupAction.DELETE_GROUP)

    override suspend fun confirmDenyAccess(firstName: String, lastName: String): Boolean =
        Dialogs.showConfirmDenyGroupMemberDialog(this, firstName, lastName)

    override suspend fun confirmLeaveGroup(): Boolean = showConfirmationDialog(GroupAction.LEAVE_GROUP)

    /**
     * Falls back to MODAL_POP when dataSource gives no closing transition.
     */
    override fun navigateBack() = finish(closePageTransitionType ?: TransitionType.MODAL_POP)

    override fun navigateToAddGroupMemberPage(parameters: AddGroupMemberParameters, transitionType: TransitionType) =
        startActivity(
            AddGroupMemberActivity::class,
            moshi.adapter(AddGroupMemberParameters::class.java).toJson(parameters),
            transitionType
        )

    /**
     * Uses the registered launcher instead of a plain startActivity, so the edited group comes
     * back through onEditGroupResult. The pending transition is overridden right after launch so
     * the chosen animation applies.
     */
    override fun navigateToEditGroupPage(parameters: CreateOrEditGroupParameters) =
        editGroupLauncher.launch(
            Intent(this, CreateOrEditGroupActivity::class.java)
                .putParameters(moshi.adapter(CreateOrEditGroupParameters::class.java).toJson(parameters))
        ).also { overridePendingTransition(parameters.transitionType) }

    override fun navigateToGroupMemberListPage(parameters: GroupMemberListParameters) =
        startActivity(
            GroupMemberListViewImpl::class,
            moshi.adapter(GroupMemberListParameters::class.java).toJson(parameters),
            TransitionType.PUSH
        )

    override fun navigateToPostDetailPage(parameters: PostDetailParameters) =
        startActivity(
            PostDetailActivity::class,
            moshi.adapter(PostDetailParameters::class.java).toJson(parameters),
            TransitionType.PUSH
        )

    /**
     * Row count comes from the local snapshot, not from dataSource, so it stays consistent with
     * the rows the last diff applied.
     */
    override fun numberOfRows(recyclerView: BetterRecyclerView) = groupDetailListViewModels.size

    override fun notifyGroupMuted() = onUiThread(GroupDetailFunction0<Unit>(this, 1))

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        // The binding must exist before anything else here touches views.
        binding = ActivityGroupDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val closePageTransitionType = closePageTransitionType
        // A chevron icon is shown when the page closes with POP. Every other closing transition,
        // including none, gets the close icon.
        initialiseToolbar(
            navigationIcon = if (closePageTransitionType == TransitionType.POP) {
                R.drawable.filled_left_chevron_icon
            } else {
                R.drawable.filled_close_icon
            },
            tint = color(R.color.colorOnPrimary)
        )
        useFullscreen = true
        statusBarColor = color(R.color.colorGray100)
        navigationBarColor = color(R.color.colorSurface)
        isAppearanceLightStatusBars = false
        binding.nestedScrollView.setOnScrollChangeListener { _, _ -> onScrollChanged() }
        binding.descriptionTextView.isLinkifyEnabled = true
        binding.descriptionTextView.canClickLinks = true
        binding.descriptionTextView.ellipsis = getString(R.string.read_more)
        binding.descriptionTextView.ellipsisColor = color(R.color.colorOnPrimary)
        binding.descriptionTextView.setOnClickListener(GroupDetailClickListener(this, 0))
        binding.accessButton.setOnClickListener(GroupDetailClickListener(this, 1))
        binding.editGroupButton.setOnClickListener(GroupDetailClickListener(this, 2))
        binding.shareGroupButton.setOnClickListener(GroupDetailClickListener(this, 3))
        binding.muteOrUnmuteGroupButton.setOnClickListener(GroupDetailClickListener(this, 4))
        binding.leaveGroupButton.setOnClickListener(GroupDetailClickListener(this, 5))
        // With no item animator, the default change animations are not played when diffed rows
        // update.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
        doOnLayout(GroupDetailInsetsFunction1(this, 0))
        doOnApplyWindowInsets(GroupDetailInsetsFunction1(this, 1))
        // First render, without a fade, so the page appears directly in its initial state.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_group, menu)
        // The item is kept so later update passes can show or hide it without the menu being
        // rebuilt.
        shareMenuItem = menu.findItem(R.id.menuItemShare)
        updateShareMenuItem()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.menuItemShare -> showShareSheet()
        }
        // The delegate is notified first, and the superclass still gets to handle the same item
        // afterwards.
        return super.onOptionsItemSelected(item)
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // getOrNull ignores taps on positions that no longer exist after a list update. Section
        // header rows do nothing when tapped.
        groupDetailListViewModels.getOrNull(position)?.let { model ->
            when (model) {
                is GroupDetailAddMembersViewModel -> delegate.onAddGroupMembersButtonClicked()
                is GroupDetailMemberViewModel -> delegate.onGroupMemberSelected(model.user)
                is GroupDetailMoreViewModel -> delegate.onShowAllGroupMembersButtonClicked()
                is GroupDetailSectionViewModel -> Unit
                is GroupDetailSettingViewModel -> when (model.type) {
                    GroupDetailSettingType.DELETE_GROUP -> delegate.onGroupActionClicked(GroupAction.DELETE_GROUP)
                    GroupDetailSettingType.EDIT_GROUP -> delegate.onEditGroupButtonClicked(TransitionType.PUSH)
                    GroupDetailSettingType.LEAVE_GROUP -> delegate.onGroupActionClicked(GroupAction.LEAVE_GROUP)
                    GroupDetailSettingType.NOTIFICATIONS -> delegate.onNotificationSettingsButtonClicked()
                }
                is GroupDetailUnapprovedMemberViewModel -> delegate.onGroupMemberSelected(model.user)
            }
        }
    }

    /**
     * Full bind. Each case needs both the holder type and the model type to match; when they do
     * not, nothing is bound.
     */
    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        groupDetailListViewModels.getOrNull(position)?.let { model ->
            when {
                viewHolder is AddGroupMembersRowViewHolder && model is GroupDetailAddMembersViewModel -> {
                    viewHolder.updateWith(model)
                }
                viewHolder is GroupAccessRequestRowViewHolder && model is GroupDetailUnapprovedMemberViewModel -> {
                    viewHolder.onDenyAccessButtonClicked = GroupDetailModelFunction0(this, model, 0)
                    viewHolder.onGrantAccessButtonClicked = GroupDetailModelFunction0(this, model, 1)
                    viewHolder.updateWith(model)
                }
                viewHolder is GroupMemberSectionRowViewHolder && model is GroupDetailSectionViewModel -> {
                    viewHolder.updateWith(model.title)
                }
                viewHolder is GroupSettingRowViewHolder && model is GroupDetailSettingViewModel -> {
                    viewHolder.updateWith(model)
                }
                viewHolder is ShowMoreRowViewHolder && model is GroupDetailMoreViewModel -> {
                    viewHolder.updateWith(model.numberOfMembers)
                }
                viewHolder is UserRowViewHolder && model is GroupDetailMemberViewModel -> {
                    // Only other members get a long-press handler. Together with
                    // prepareViewHolderForReuse clearing it, this means the signed-in user's row
                    // never has one.
                    if (!model.isSignedInUser) {
                        viewHolder.setOnLongClickListener(UiCallbackDispatcher(11, this@GroupDetailActivity, model)::invoke)
                    }
                    viewHolder.updateWith(model)
                }
            }
        }
    }

    /**
     * Partial bind for member rows. The last payload is expected to be the Change built by
     * DiffCallback.getChangePayload. Only the parts that differ are reapplied. For example, if
     * only isGroupAdmin flips, the admin badge is updated and the long-press handler is
     * reattached, while name and avatar are left as they are.
     */
    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (viewHolder is UserRowViewHolder) {
            // If the payload is missing or not a Change of member models, both models are null and
            // nothing is updated.
            val groupMemberChange = payloads.lastOrNull() as? Change<*>
            val oldModel = groupMemberChange?.oldData as? GroupDetailMemberViewModel
            val newModel = groupMemberChange?.newData as? GroupDetailMemberViewModel
            if (oldModel != null && newModel != null) {
                if (oldModel.user != newModel.user) {
                    viewHolder.updateWith(newModel)
                }
                if (oldModel.isLastInSection != newModel.isLastInSection) {
                    // The divider is hidden for the last row of its section.
                    viewHolder.hasDivider = !newModel.isLastInSection
                }
                if (oldModel.isGroupAdmin != newModel.isGroupAdmin) {
                    viewHolder.updateIsGroupAdmin(newModel.isGroupAdmin)
                    if (!newModel.isSignedInUser) {
                        viewHolder.setOnLongClickListener(UiCallbackDispatcher(12, this@GroupDetailActivity, newModel)::invoke)
                    }
                }
            }
        }
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The transition is started before any view changes so that the changes below fade in.
            // Both activity indicators and the access button are excluded, so they switch
            // instantly.
            beginDelayedTransition(
                FadeTransition()
                    .excludeTarget(binding.activityIndicator, true)
                    .excludeTarget(binding.accessButton, true)
            )
        }
        // The order matters only where functions share views. Each function reads dataSource
        // independently and sets its own views in full, so every call reflects current state
        // regardless of the previous pass.
        updateShareMenuItem()
        updateShareSheet()
        updateLoadingState()
        updateImage()
        updateTitleAndGroupTypeAndDescription()
        updateAccessButton()
        updateButtons()
        updateGroupMembersView()
        updateBlockingActivityIndicator()
    }

    /**
     * The layout ids returned by viewTypeForRow double as view types here. An unknown type falls
     * through to the setting row holder, matching viewTypeForRow's own default.
     */
    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder = when (viewType) {
        R.layout.row_add_group_members -> AddGroupMembersRowViewHolder(itemView)
        R.layout.row_group_access_request -> GroupAccessRequestRowViewHolder(itemView)
        R.layout.row_group_details_section -> GroupMemberSectionRowViewHolder(itemView)
        R.layout.row_show_more -> ShowMoreRowViewHolder(itemView)
        R.layout.row_user -> UserRowViewHolder(itemView)
        else -> GroupSettingRowViewHolder(itemView)
    }

    /**
     * A null row from an out-of-range position maps to the setting layout, the same default
     * viewHolderForItemView uses.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int =
        when (groupDetailListViewModels.getOrNull(position)) {
            is GroupDetailAddMembersViewModel -> R.layout.row_add_group_members
            is GroupDetailMemberViewModel -> R.layout.row_user
            is GroupDetailMoreViewModel -> R.layout.row_show_more
            is GroupDetailSectionViewModel -> R.layout.row_group_details_section
            is GroupDetailUnapprovedMemberViewModel -> R.layout.row_group_access_request
            else -> R.layout.row_group_setting
        }

    /**
     * The long-press handler is cleared on recycling, so a reused holder cannot keep the previous
     * member's handler when it is bound to the signed-in user's row.
     */
    override fun prepareViewHolderForReuse(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder) {
        viewHolder.setOnLongClickListener(null)
    }
    // endregion

    // region Functions
    private fun applyWindowInsets(insets: InsetsInformation) {
        // The status bar spacer takes the inset height, and the floating buttons sit 8dp below it.
        // For example, with a 24dp status bar, their top margin is 32dp. The bottom margins keep
        // the scroll content and snackbar above the navigation bar.
        binding.statusBarView.layoutHeight = insets.statusBarHeight
        binding.backButtonWhiteCircleView.setMarginTop(dp(8) + insets.statusBarHeight)
        binding.shareButtonWhiteCircleView.setMarginTop(dp(8) + insets.statusBarHeight)
        binding.toolbar.setMarginTop(insets.statusBarHeight)
        binding.nestedScrollView.setMarginBottom(insets.navigationBarHeight)
        binding.fancySnackbar.setMarginBottom(insets.navigationBarHeight)
    }

    private fun showShareSheet() = shareSheet.show()

    private fun createShareSheet() = ShareSheet(this).apply {
        type = ShareType.GROUP
    }

    /**
     * Suspends the caller until the dialog is answered. It resumes with true only from the button
     * labelled leave or delete. The cancel button and dismissing the dialog both resume with
     * false.
     */
    private suspend fun showConfirmationDialog(action: GroupAction): Boolean =
        suspendCoroutine { continuation ->
            onUiThread {
                // Leaving has no title and names the group in the message. Deleting uses the
                // generic title with a fixed message.
                val title = if (action == GroupAction.LEAVE_GROUP) null else getString(R.string.are_you_sure)
                val message = if (action == GroupAction.LEAVE_GROUP) {
                    getString(R.string.leave_group_title, group?.name)
                } else {
                    getString(R.string.delete_group_title)
                }
                Dialogs.confirmation(
                    this@GroupDetailActivity,
                    title,
                    message,
                    getString(R.string.cancel),
                    getString(if (action == GroupAction.LEAVE_GROUP) R.string.leave else R.string.delete),
                    onNeutralButtonClicked = { continuation.resume(false) },
                    onNegativeButtonClicked = { continuation.resume(true) }
                ).setOnCancelListener { continuation.resume(false) }.show()
            }
        }

    private fun onAccessButtonClicked() = delegate.onAccessButtonClicked()

    private fun onDenyAccessButtonClicked(viewModel: GroupDetailUnapprovedMemberViewModel) =
        delegate.onDenyAccessButtonClicked(viewModel.user)

    private fun onEditGroupButtonClicked() = delegate.onEditGroupButtonClicked(TransitionType.MODAL_PUSH)

    /**
     * Expects the edited group as JSON under the "updatedUserProperties" extra. If the result has
     * no data, no such extra, or JSON that fails to parse (the trace is printed), the delegate is
     * not called.
     */
    private fun onEditGroupResult(result: ActivityResult) {
        result.data?.getStringExtra("updatedUserProperties")?.let { userPropertiesString ->
            try {
                moshi.adapter(Group::class.java).fromJson(userPropertiesString)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.let { editedGroup ->
            delegate.onGroupEdited(editedGroup)
        }
    }

    private fun onGrantAccessButtonClicked(viewModel: GroupDetailUnapprovedMemberViewModel) {
        delegate.onGrantAccessButtonClicked(viewModel.user)
    }

    private fun onLeaveGroupButtonClick() = delegate.onGroupActionClicked(GroupAction.LEAVE_GROUP)

    private fun onMemberRowLongClicked(viewModel: GroupDetailMemberViewModel) =
        showGroupAdminMenuIfPossible(viewModel)

    /**
     * Any snackbar already showing is hidden before the delegate acts on the mute toggle.
     */
    private fun onMuteButtonClick() {
        binding.muteOrUnmuteGroupButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        binding.fancySnackbar.hide()
        delegate.onMuteOrUnmuteGroupButtonClicked()
    }

    /**
     * The status bar background becomes solid once the card's top reaches the bottom of the status
     * bar spacer, and shows a gradient above it. The header moves at half the scroll speed:
     * scrollY 200 gives translationY -100.
     */
    private fun onScrollChanged() {
        val anchor = binding.statusBarView.height
        val isEnabled = binding.cardView.pointOnScreen.y <= anchor
        binding.statusBarView.setBackgroundResource(
            if (isEnabled) R.color.statusBarBackground else R.drawable.status_bar_gradient
        )
        binding.imageContainer.translationY = binding.nestedScrollView.scrollY * -0.5f
    }

    /**
     * The header takes half the screen height: a 2000px screen gives a 1000px image. The spacer is
     * 32dp shorter than the image, presumably so the card overlaps the image's lower edge.
     */
    private fun adjustImageHeight() {
        val height = (this.screenHeightInPixels * 0.5).toInt()
        binding.imageView.layoutHeight = height
        binding.imageHeightView.layoutHeight = height - dp(32)
    }

    private fun showGroupAdminMenuIfPossible(viewModel: GroupDetailMemberViewModel) = onUiThread {
        // The popup appears only if the user may change admins or remove members. Both permissions
        // are passed in, so the popup can offer just the allowed actions.
        val canMakeGroupAdmin = dataSource.canMakeGroupAdmin()
        if (canMakeGroupAdmin || dataSource.canDeleteGroupMember()) {
            val user = viewModel.user
            PopupMenus.showGroupAdminPopup(
                this,
                lastTouchDownPosition,
                user,
                viewModel.isGroupAdmin,
                canMakeGroupAdmin,
                dataSource.canDeleteGroupMember(),
                GroupDetailUserFunction1(this, user, 0),
                GroupDetailUserFunction1(this, user, 1)
            )
        }
    }

    private fun toggleDescriptionMaxLines() {
        binding.descriptionTextView.maxLines =
            if (binding.descriptionTextView.maxLines == Int.MAX_VALUE)
                // Toggles between four collapsed lines and no limit. Setting the text again makes
                // the ellipsis be recomputed for the new limit.
                4
            else
                Int.MAX_VALUE
        // The text is set again even when unchanged, as the existing comment explains. With no
        // group, the text becomes null.
        binding.descriptionTextView.text = group?.description
    }

    private fun updateAccessButton() {
        // The sharing note is shown only once loading is done, while sharing a post, to someone
        // who is not yet an approved member.
        binding.sharePostTextView.isVisible = !this.isLoadingGroup && isSharingPost && !isApprovedGroupMember
        binding.sharePostTextView.text = if (isStartOrOpenGroup) {
            getString(R.string.sharing_policy_description_share_and_join_group)
        } else {
            getString(R.string.sharing_policy_description_share_to_join_group)
        }
        // The button is hidden while loading. It is also hidden for approved members who cannot go
        // to the group on the timeline, unless an access update is in progress.
        binding.accessButton.isVisible = when {
            this.isLoadingGroup -> false
            isApprovedGroupMember && !canGoToGroupOnTimeline && !isUpdatingGroupAccess -> false
            else -> true
        }
        // Branch order decides the label. An update in progress blanks the text so the spinner
        // shows alone. After that, membership comes before pending, and pending comes before the
        // group type. For example, a pending member of an open group sees the pending label, not
        // the join label.
        binding.accessButton.text = when {
            isUpdatingGroupAccess -> ""
            isApprovedGroupMember -> getString(R.string.go_to_group)
            isPendingGroupMember -> getString(R.string.request_access_button_pending)
            isStartOrOpenGroup && isSharingPost -> getString(R.string.sharing_policy_button_share_and_join_group)
            isStartOrOpenGroup -> getString(R.string.join_group)
            else -> getString(R.string.request_access)
        }
        binding.accessActivityIndicator.isVisible = isUpdatingGroupAccess
    }

    private fun updateBlockingActivityIndicator() {
        // The raised Z puts the overlay in front of elevated sibling views such as the cards.
        binding.blockingActivityIndicator.root.translationZ = dp(8f)
        binding.blockingActivityIndicator.root.isVisible = isLeavingOrDeletingGroup
    }

    private fun updateButtons() {
        // The share, mute and leave buttons appear only for approved members. A null group counts
        // as not muted.
        binding.editGroupButton.isVisible = canEdit
        binding.shareGroupButton.isVisible = isApprovedGroupMember
        binding.muteOrUnmuteGroupButton.isVisible = isApprovedGroupMember
        binding.muteOrUnmuteGroupButton.setImageResource(
            if (group?.isMuted == true) R.drawable.filled_mute_icon else R.drawable.filled_not_muted_icon
        )
        binding.muteOrUnmuteGroupButton.title =
            getString(if (group?.isMuted == true) R.string.muted else R.string.mute)
        binding.leaveGroupButton.isVisible = isApprovedGroupMember
    }

    /**
     * The old list is copied with toList, so clearing the backing list inside the update block
     * cannot change what the diff compares against.
     */
    private fun updateGroupMembersView() {
        val newViewModels = dataSource.groupDetailListViewModels()
        val diffCallback = DiffCallback(oldList = groupDetailListViewModels.toList(), newList = newViewModels)
        binding.recyclerView.notifyDataSetChanged(diffCallback) {
            groupDetailListViewModels.apply {
                clear()
                addAll(newViewModels)
            }
        }
    }

    /**
     * An image picked through dataSource.groupPicture wins and hides the placeholder. Otherwise,
     * the cached image key is turned into a URL and loaded only when fileUrl returns one.
     */
    private fun updateImage() {
        val selectedImage = dataSource.groupPicture()
        val cachedImage = dataSource.groupImage()
        if (selectedImage != null) {
            binding.imageView.loadImage(selectedImage, transformation = CenterCrop())
            binding.placeholderImageView.isVisible = false
            return
        }
        // The placeholder appears only once loading has finished and there is no cached image.
        // While loading, it stays hidden.
        val placeholderResourceId = if (!this.isLoadingGroup && cachedImage == null) {
            R.drawable.empty_group_history_logo
        } else {
            null
        }
        FileApiImpl.fileUrl(cachedImage?.key)?.let { imageUrl ->
            binding.imageView.loadImage(imageUrl, transformation = CenterCrop())
        }
        binding.placeholderImageView.isVisible = placeholderResourceId != null
    }

    private fun updateLoadingState() {
        binding.activityIndicator.isVisible = this.isLoadingGroup
        // The top card is made invisible, keeping its space, while the list is removed from layout
        // during loading.
        binding.topCardView.isInvisible = this.isLoadingGroup
        binding.recyclerView.isVisible = !this.isLoadingGroup
    }

    /**
     * The share entry points here are for visitors only. Approved members share through
     * shareGroupButton, which updateButtons shows in the opposite case.
     */
    private fun updateShareMenuItem() {
        shareMenuItem?.let { item ->
            item.isVisible = !this.isLoadingGroup && !isApprovedGroupMember
        }
        binding.shareButtonWhiteCircleView.isVisible = !this.isLoadingGroup && !isApprovedGroupMember
    }

    private fun updateShareSheet() {
        // Nothing is updated until a group is loaded. Reading shareSheet below is what first
        // creates it.
        val group = this.group ?: return
        shareSheet.description = group.name
        shareSheet.thumbnailKey = group.image?.thumbnailKey
        shareSheet.groups = dataSource.groupsToShareIn()
        // The share URL is built from the group id by dataSource.
        shareSheet.shareUrl = dataSource.shareGroupUrl(group.id)
        shareSheet.onShareInGroupSelected = UiCallbackDispatcher(10, this, group)::invoke
        shareSheet.updateUI()
    }

    private fun updateTitleAndGroupTypeAndDescription() {
        // If the group is null, the fields keep whatever they showed before.
        val group = this.group ?: return
        binding.titleTextView.text = group.name
        binding.groupTypeImageView.setImageDrawable(drawable(group.type.settingIconResourceId))
        binding.groupTypeTextView.text = group.type.getSettingName(this)
        binding.descriptionTextView.text = group.description
        // The description is hidden when it is null or blank.
        binding.descriptionTextView.isVisible = group.description.isNotNullOrBlank()
    }
    // endregion

    // region Listener helpers
    companion object {
        @JvmStatic
        fun onDescriptionClick(activity: GroupDetailActivity, view: View) = activity.toggleDescriptionMaxLines()

        @JvmStatic
        fun onAccessButtonClick(activity: GroupDetailActivity, view: View) = activity.onAccessButtonClicked()

        @JvmStatic
        fun onEditGroupButtonClick(activity: GroupDetailActivity, view: View) = activity.onEditGroupButtonClicked()

        @JvmStatic
        fun onShareButtonClick(activity: GroupDetailActivity, view: View) = activity.showShareSheet()

        @JvmStatic
        fun onMuteButtonClick(activity: GroupDetailActivity, view: View) = activity.onMuteButtonClick()

        @JvmStatic
        fun onLeaveGroupClick(activity: GroupDetailActivity, view: View) = activity.onLeaveGroupButtonClick()

        @JvmStatic
        fun createShareSheet(activity: GroupDetailActivity): ShareSheet = activity.createShareSheet()

        @JvmStatic
        fun showGroupMutedSnackbar(activity: GroupDetailActivity) {
            val message = activity.getString(R.string.notification_settings_muted_group)
            activity.binding.fancySnackbar.updateWith(FancySnackbarViewModel(R.drawable.filled_mute_icon, message))
            activity.binding.fancySnackbar.show()
        }

        @JvmStatic
        fun adjustImageHeight(activity: GroupDetailActivity, view: View) = activity.adjustImageHeight()

        @JvmStatic
        fun applyWindowInsets(activity: GroupDetailActivity, insets: InsetsInformation) = activity.applyWindowInsets(insets)

        @JvmStatic
        fun onDenyAccessClick(activity: GroupDetailActivity, model: GroupDetailListViewModel) =
            activity.onDenyAccessButtonClicked(model as GroupDetailUnapprovedMemberViewModel)

        @JvmStatic
        fun onGrantAccessClick(activity: GroupDetailActivity, model: GroupDetailListViewModel) =
            activity.onGrantAccessButtonClicked(model as GroupDetailUnapprovedMemberViewModel)

        @JvmStatic
        fun onToggleAdminSelected(activity: GroupDetailActivity, user: MinimalUser, selectedUser: MinimalUser) =
            activity.delegate.onToggleGroupAdminButtonClicked(user)

        @JvmStatic
        fun onDeleteMemberSelected(activity: GroupDetailActivity, user: MinimalUser, selectedUser: MinimalUser) =
            activity.delegate.onDeleteGroupMemberButtonClicked(user)

        @JvmStatic
        fun onShareInGroupSelected(activity: GroupDetailActivity, group: Group, groupToShareIn: Group) =
            activity.delegate.onShareGroupInGroupClicked(groupToShareIn, group)

        @JvmStatic
        fun onMemberRowClick(activity: GroupDetailActivity, viewModel: GroupDetailMemberViewModel, view: View) =
            activity.onMemberRowLongClicked(viewModel)

        @JvmStatic
        fun onMemberListRowClick(activity: GroupDetailActivity, viewModel: GroupDetailListViewModel, view: View) =
            activity.onMemberRowLongClicked(viewModel as GroupDetailMemberViewModel)

        @JvmStatic
        fun handleActivityResult(activity: GroupDetailActivity, result: ActivityResult) = activity.onEditGroupResult(result)
    }
    // endregion

    // region DiffCallback
    class DiffCallback(
        oldList: List<GroupDetailListViewModel>,
        newList: List<GroupDetailListViewModel>
    ) : BetterDiffCallback<GroupDetailListViewModel>(oldList = oldList, newList = newList) {

        /**
         * Row identity rules. There is only one add-members row and one show-more row, so any two
         * of each match. Members and access requests match by user id, sections by title, and
         * settings by type. Rows of different kinds never match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldModel = oldList.getOrNull(oldItemPosition)
            val newModel = newList.getOrNull(newItemPosition)
            return when {
                oldModel is GroupDetailAddMembersViewModel && newModel is GroupDetailAddMembersViewModel -> {
                    true
                }
                oldModel is GroupDetailMemberViewModel && newModel is GroupDetailMemberViewModel -> {
                    oldModel.user.id == newModel.user.id
                }
                oldModel is GroupDetailMoreViewModel && newModel is GroupDetailMoreViewModel -> {
                    true
                }
                oldModel is GroupDetailSectionViewModel && newModel is GroupDetailSectionViewModel -> {
                    oldModel.title == newModel.title
                }
                oldModel is GroupDetailSettingViewModel && newModel is GroupDetailSettingViewModel -> {
                    oldModel.type == newModel.type
                }
                oldModel is GroupDetailUnapprovedMemberViewModel && newModel is GroupDetailUnapprovedMemberViewModel -> {
                    oldModel.user.id == newModel.user.id
                }
                else -> false
            }
        }

        /**
         * Uses equality of the models, so any changed field, such as isGroupAdmin, marks a row as
         * changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)

        /**
         * Only member rows carry a payload. The Change holds both models, so the payload-taking
         * prepareViewHolderForDisplay can update just the differing parts. Other changed rows get
         * no payload and are rebound in full.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldViewModel = oldList.getOrNull(oldItemPosition) ?: return null
            val newViewModel = newList.getOrNull(newItemPosition) ?: return null
            return when {
                oldViewModel is GroupDetailMemberViewModel && newViewModel is GroupDetailMemberViewModel -> {
                    Change(oldData = oldViewModel, newData = newViewModel)
                }
                else -> null
            }
        }
    }
    // endregion
}
