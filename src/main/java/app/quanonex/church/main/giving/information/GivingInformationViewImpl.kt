/*
 * Shows a read-only list of title and description rows explaining one kind of giving, picked by
 * what the data source reports. onCreate inflates the layout and sets itself as the recycler
 * view's data source and delegate. It then builds the rows once into givingInfoItems and shows
 * them through updateUI. The recycler view then asks this class for the row count, layout and view
 * holder, and each holder is filled from the list by position. Toolbar back presses are passed to
 * the delegate, which can call navigateBack to finish with a pop transition.
 */
package app.quanonex.church.main.giving.information

import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.datetime.toGivingDirectDebitDateStyleString
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewGivingInformationBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.GivingInfoItem
import app.quanonex.church.main.giving.GivingInformationRowViewHolder
import app.quanonex.church.model.wordUsedForChurch

class GivingInformationViewImpl : DonkeyBaseActivity(), GivingInformationView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Both are lateinit and are read during onCreate through the getters below, so they must be
     * assigned before onCreate runs or Kotlin throws UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: GivingInformationView.DataSource
    override lateinit var delegate: GivingInformationView.Delegate
    private lateinit var binding: ViewGivingInformationBinding

    /**
     * These getters keep no cached value, so each read asks the data source again.
     */
    private val appType
        get() = dataSource.appType()

    private val nextDirectDebitDate
        get() = dataSource.nextDirectDebitDate()

    private val wordUsedForChurch
        get() = appType.wordUsedForChurch(resources)

    /**
     * Filled in display order once per onCreate and never cleared here. The recycler view reads it
     * by index.
     */
    private val givingInfoItems = mutableListOf<GivingInfoItem>()

    /**
     * Each read decodes the "parameters" extra with Moshi and then removes it from the intent.
     * Only the first read can return a value, and later reads get null. Malformed JSON prints the
     * stack trace and also gives null.
     */
    override val parameters: GivingInformationParameters? get() {
        val parameters = intent
            ?.extras
            ?.getString("parameters")
            ?.let {
                try {
                    moshi.adapter(GivingInformationParameters::class.java)
                        .fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        // Runs even when decoding failed, so a bad extra is dropped too.
        intent?.removeExtra("parameters")
        return parameters
    }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    /**
     * Zero when the giving type was null, which leaves the list empty.
     */
    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return givingInfoItems.size
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewGivingInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(
            R.drawable.ic_arrow_back_white,
            getString(R.string.title_information)
        )

        // Set before updateUI so the notify call below already has this class as its source of
        // rows.
        binding.givingInformationRecyclerView.dataSource = this
        binding.givingInformationRecyclerView.delegate = this

        // This is null when the data source has no next direct debit date. The strings then get an
        // empty string in its place, and the instructions field gets null.
        val nextDirectDebitDate = nextDirectDebitDate
            ?.toLocalDate()
            ?.toGivingDirectDebitDateStyleString()

        // Rows depend on the type, for example three fixed rows for direct debit and two for a
        // balance update. For an external payment method, the transfer row always appears. The
        // givein row follows only when canDonateWithDirectDebit is false, so that case gives one
        // or two rows.
        givingInfoItems.addAll(
            when (dataSource.givingInformationType()) {
                GivingInformationView.GivingInformationType.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT ->
                    listOf(
                        GivingInfoItem(
                            getString(R.string.giving_info_donate_with_direct_debit_title),
                            description = getString(
                                R.string.giving_info_donate_with_direct_debit_text,
                                wordUsedForChurch
                            )
                        ),
                        GivingInfoItem(
                            getString(R.string.giving_info_donate_with_direct_debit_what_happens_title),
                            description = getString(
                                R.string.giving_info_donate_with_direct_debit_what_happens_text,
                                wordUsedForChurch,
                                nextDirectDebitDate.orEmpty()
                            ),
                            partOfDescriptionToHightlight = nextDirectDebitDate
                        ),
                        GivingInfoItem(
                            getString(R.string.giving_info_donate_with_direct_debit_when_can_donate_title),
                            description = getString(
                                R.string.giving_info_donate_with_direct_debit_when_can_donate_text,
                                wordUsedForChurch,
                                wordUsedForChurch
                            )
                        )
                    )

                GivingInformationView.GivingInformationType.DONATE_TO_FUNDRAISER_WITH_WITH_EXTERNAL_PAYMENT_METHOD -> run {
                    val donateWithTransferItem = GivingInfoItem(
                        getString(R.string.giving_info_donate_with_transfer_title),
                        description = getString(R.string.giving_info_donate_with_transfer_text)
                    )

                    val donateWithGiveInItem = GivingInfoItem(
                        getString(R.string.giving_info_donate_with_givein_title),
                        description = getString(R.string.giving_info_donate_with_givein_text)
                    )

                    val itemsToReturn = mutableListOf(donateWithTransferItem)

                    if (!dataSource.canDonateWithDirectDebit()) {
                        itemsToReturn.add(donateWithGiveInItem)
                    }

                    itemsToReturn.toList() // Return an immutable list
                }

                GivingInformationView.GivingInformationType.UPDATE_BALANCE ->
                    listOf(
                        GivingInfoItem(
                            getString(R.string.giving_info_increase_balance_title),
                            description = getString(R.string.giving_info_increase_balance_text)
                        ),
                        GivingInfoItem(
                            getString(R.string.giving_info_donate_with_transfer_title),
                            description = getString(R.string.giving_info_donate_with_transfer_text)
                        )
                    )

                // With no type the screen shows no rows.
                null -> emptyList()
            }
        )

        // No animation on the first display.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                delegate.onBackButtonClicked()
            }
        }
        // The home press is forwarded, but the result still comes from the superclass handling.
        return super.onOptionsItemSelected(item)
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A position past the end of the list is ignored and the holder keeps what it showed
        // before. The cast holds because viewHolderForItemView creates only
        // GivingInformationRowViewHolder.
        val item = givingInfoItems.getOrNull(position)
        item ?: return
        (viewHolder as GivingInformationRowViewHolder).updateWith(item)
    }

    override fun updateUI(animated: Boolean) {

        // When animated, the transition starts before the notify call so the layout change that
        // follows is animated.
        if (animated) {
            beginDelayedTransition(ParallelAutoTransition())
        }

        // The old list passed is always empty, so the diff compares nothing with the full current
        // list, not with what was shown before.
        binding.givingInformationRecyclerView.notifyDataSetChanged(
            DiffCallback(
                emptyList(),
                givingInfoItems
            )
        )
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): GivingInformationRowViewHolder {
        return GivingInformationRowViewHolder(itemView)
    }

    @LayoutRes
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return R.layout.row_giving_info
    }

    /**
     * Rows are matched by title alone.
     */
    class DiffCallback(
        oldList: List<GivingInfoItem>,
        newList: List<GivingInfoItem>
    ) : BetterDiffCallback<GivingInfoItem>(oldList, newList) {

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {

            val oldItem = this.oldList.getOrNull(oldItemPosition)
            val newItem = this.newList.getOrNull(newItemPosition)

            // Two out-of-range positions both give null and count as the same item.
            return oldItem?.title == newItem?.title
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Contents always count as equal, so a row whose title is unchanged is never treated
            // as changed.
            return true
        }
    }
}
