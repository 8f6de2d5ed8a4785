/*
 * Shows a screen where the user picks one giving action from a list, or goes on to create a new
 * fundraiser. All state is read from dataSource, and user actions are passed to delegate. updateUI
 * pulls a fresh list, diffs it against the rows on screen, and the list behind the RecyclerView is
 * replaced through the companion updateGivingActions. A fundraiser created on the name screen
 * comes back through the activity-result launcher. The chosen action is returned to the caller as
 * JSON under SELECTED_GIVING_ACTION.
 */
package app.quanonex.church.main.giving.selectaction

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewSelectGivingActionBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.fundraiser.name.FundraiserNameViewImpl
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodsDispatchFunction

class SelectGivingActionViewImpl :
    DonkeyBaseActivity(),
    SelectGivingActionView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    companion object {
        /**
         * The caller must read this extra and decode it with the same GivingAction Moshi adapter.
         */
        const val SELECTED_GIVING_ACTION = "selectedGivingAction"

        /**
         * Swaps in the new rows once the diff is done, handed in by
         * [PaymentMethodsDispatchFunction].
         */
        @JvmStatic
        fun updateGivingActions(view: SelectGivingActionViewImpl, givingActions: List<GivingAction>) {
            // The contents are replaced in place, so the list instance that the data source
            // callbacks read stays the same.
            view.givingActions.clear()
            view.givingActions.addAll(givingActions)
        }
    }

    private lateinit var binding: ViewSelectGivingActionBinding

    override lateinit var dataSource: SelectGivingActionView.DataSource

    override lateinit var delegate: SelectGivingActionView.Delegate

    private var finishMenuItem: MenuItem? = null

    /**
     * Both getters ask dataSource on every read, so updateUI always reflects its current state;
     * dataSource has to be assigned before the first updateUI, or the lateinit access throws.
     */
    private val canFinish: Boolean
        get() = dataSource.canFinish()

    private val isLoading: Boolean
        get() = dataSource.isLoading()

    /**
     * These are the rows the RecyclerView is bound to, which may lag behind dataSource until a
     * diff finishes.
     */
    private val givingActions = mutableListOf<GivingAction>()

    /**
     * Rows count as the same item when both type and fundraiser _id match, so two rows with no
     * fundraiser and the same type match. Contents count as equal when isSelected matches.
     * Example: FUNDRAISER(a) going from unselected to selected is the same item with changed
     * contents, so that row is rebound.
     */
    class DiffCallback(oldList: List<GivingAction>, newList: List<GivingAction>) : BetterDiffCallback<GivingAction>(oldList, newList) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Positions out of range give null, and two nulls compare equal.
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)

            return old?.type == new?.type &&
                    old?.fundraiser?._id == new?.fundraiser?._id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)

            return old?.isSelected == new?.isSelected
        }
    }

    /**
     * Declared as a property initializer so the launcher is registered during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val createOrEditFundraiserLauncher =
        registerForActivityResult(StartActivityForResult()) {
            // A result without a fundraiserId extra, such as a cancelled screen, is ignored.
            val fundraiserId = it.data?.getStringExtra("fundraiserId") ?: return@registerForActivityResult

            delegate.onFundraiserCreated(fundraiserId = fundraiserId)
        }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A position beyond the current list leaves the holder unbound.
        val givingAction = givingActions.getOrNull(position) ?: return

        (viewHolder as SelectGivingActionRowViewHolder).updateWith(givingAction)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int = givingActions.size

    /**
     * Every row has the same layout, and its layout id doubles as the single view type.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int =
        R.layout.row_select_giving_action

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): SelectGivingActionRowViewHolder = SelectGivingActionRowViewHolder(itemView)

    override fun navigateBack(givingAction: GivingAction?) {
        // With null, no result is set, so the caller gets the default cancelled result.
        if (givingAction != null) {
            val resultIntent = Intent()

            resultIntent.putExtra(SELECTED_GIVING_ACTION, moshi.adapter(GivingAction::class.java).toJson(givingAction))

            setResult(Activity.RESULT_OK, resultIntent)
        }

        finish(ModalPopActivityTransition)
    }

    override fun navigateToFundraiserNamePage() {
        val donationItemIntent = Intent(this, FundraiserNameViewImpl::class.java)

        // The new fundraiser's id returns through createOrEditFundraiserLauncher.
        createOrEditFundraiserLauncher.launch(donationItemIntent)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        // The binding must exist before updateUI, which reads views from it.
        binding = ViewSelectGivingActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            navigationIcon = R.drawable.ic_close,
            title = getString(R.string.select_giving_action_screen_title),
        )

        with(binding.recyclerView) {
            showElevationWhenScrollViewIsBelowToolbar = true
            addAlternativeToolbars(binding.explanationTextView)
        }

        binding.recyclerView.dataSource = this

        binding.recyclerView.delegate = this

        // The menu is usually not created yet, so finishMenuItem is null here and the enabled
        // state is skipped until onCreateOptionsMenu.
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_finish, menu)

        finishMenuItem = menu.findItem(R.id.finishMenuItem)

        // Runs again now that the finish item exists, so its enabled state matches canFinish.
        updateUI(animated = false)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.finishMenuItem -> delegate.onFinishButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // The tap is only passed on; this view does not change any selection itself.
        val givingAction = givingActions.getOrNull(position) ?: return

        delegate.onGivingActionSelected(givingAction)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // Starting the transition first animates the loading and list visibility changes made
            // below.
            beginDelayedTransition(transition = ParallelAutoTransition())
        }

        finishMenuItem?.setEnabled(canFinish)

        // This local list shadows the field: it is the new state, and the field still holds the
        // rows on screen.
        val givingActions = dataSource.givingActions()

        binding.activityIndicator.visibility =
            if (isLoading) View.VISIBLE
            else View.GONE

        binding.recyclerView.visibility =
            if (!isLoading) View.VISIBLE
            else View.GONE

        val updateGivingActions = PaymentMethodsDispatchFunction(this, givingActions, 1)
        binding.recyclerView.notifyDataSetChanged(
            callback = DiffCallback(this.givingActions.toList(), givingActions)
        ) {
            updateGivingActions.invoke()
        }
        // Scrolls to the first selected row in the new list.
        binding.recyclerView.scrollToPosition(
            givingActions.indexOfFirst { givingAction ->
                givingAction.isSelected
            }
        )
    }
}
