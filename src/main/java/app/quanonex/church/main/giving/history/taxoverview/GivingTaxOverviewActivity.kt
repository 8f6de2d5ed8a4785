/*
 * Shows a tax statement screen as a fixed list of information rows in a BetterRecyclerView. The
 * activity is both the data source and the delegate for that list, and serves rows from
 * givingInfoItems. It reads the amount, year and direct debit flag from
 * GivingTaxOverview.DataSource, and it passes back and home presses to GivingTaxOverview.Delegate,
 * which answers by calling navigateBack. Rows are built once in onCreate, which needs dataSource
 * to be set beforehand, and are then pushed to the list through updateUI.
 */
package app.quanonex.church.main.giving.history.taxoverview

import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityGivingTaxOverviewBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.GivingInfoItem
import app.quanonex.church.main.giving.GivingInformationRowViewHolder
import app.ui.listeners2.ViewCallbackDispatcher
import org.joda.time.format.DateTimeFormat

class GivingTaxOverviewActivity : DonkeyBaseActivity(), GivingTaxOverview, BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    private lateinit var binding: ActivityGivingTaxOverviewBinding

    override lateinit var dataSource: GivingTaxOverview.DataSource
    override lateinit var delegate: GivingTaxOverview.Delegate

    /**
     * Rows in display order, filled once in onCreate and read by numberOfRows and
     * prepareViewHolderForDisplay, so its size is the row count.
     */
    private val givingInfoItems = mutableListOf<GivingInfoItem>()

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ActivityGivingTaxOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.tax_statement_title))

        binding.givingTaxOverviewRecyclerView.dataSource = this
        binding.givingTaxOverviewRecyclerView.delegate = this

        val totalTaxAmount = dataSource.totalTaxAmount().formatAsCurrency()
        val taxOverviewYear = dataSource.taxOverviewYear()
        // Both dates give only the day number and the full month name of the first and last day of
        // the tax year, and the year itself fills its own placeholder in the notice.
        val beginDate = now
            .withDate(taxOverviewYear, 1, 1)
            .toLocalDate()
            .toString(DateTimeFormat.forPattern("d MMMM"))
        val endDate = now
            .withDate(taxOverviewYear, 12, 31)
            .toLocalDate()
            .toString(DateTimeFormat.forPattern("d MMMM"))
        val hasDirectDebit = dataSource.hasDirectDebitTransactions()

        // Three rows always come first: the general notice, filled with the amount, the two dates
        // and the year, and then two label rows with descriptions. The notice row has only a
        // title.
        givingInfoItems.addAll(
            listOf(
                GivingInfoItem(
                    getString(
                        R.string.giving_tax_statement_overview_general_notice,
                        totalTaxAmount,
                        beginDate,
                        endDate,
                        taxOverviewYear
                    ),
                    null,
                    null
                ),
                GivingInfoItem(
                    getString(R.string.tax_statement_label_1),
                    null,
                    getString(R.string.tax_statement_label_1_description)
                ),
                GivingInfoItem(
                    getString(R.string.tax_statement_recurring_giving_label),
                    null,
                    getString(R.string.tax_statement_recurring_giving_description)
                ),
            )
        )

        // A fourth row is added only when direct debit transactions exist. It has no plain title
        // and carries a TextView-to-SpannableString builder plus the button text instead.
        if (hasDirectDebit) {
            givingInfoItems.add(
                GivingInfoItem(
                    null,
                    @Suppress("UNCHECKED_CAST")
                    (ViewCallbackDispatcher(this, 26) as (TextView) -> SpannableString),
                    getString(R.string.tax_statement_recurring_giving_button)
                )
            )
        }

        // The first display of the rows runs without a transition.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow goes through the delegate just like a back press, and
            // returning true marks the item as handled.
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun navigateBack() {
        finish(TransitionType.POP)
    }

    /**
     * Each call diffs from an empty old list, so every current row is reported as new rather than
     * compared with what was shown before.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            beginDelayedTransition(ParallelAutoTransition())
        }

        binding.givingTaxOverviewRecyclerView.notifyDataSetChanged(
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

    /**
     * Every row uses the same layout, which is why viewHolderForItemView can always return a
     * GivingInformationRowViewHolder.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return R.layout.view_holder_giving_info_row
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return givingInfoItems.size
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // getOrNull leaves the holder untouched for a position past the end of the list. The cast
        // relies on the single view type above.
        givingInfoItems.getOrNull(position)?.also { item ->
            (viewHolder as GivingInformationRowViewHolder).updateWith(item)
        }
    }

    companion object {
        /**
         * The direct debit row's title, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun buildTaxNotice(activity: GivingTaxOverviewActivity, textView: TextView): SpannableString = with(activity) {
            // Replaces the "%s" placeholder with the arrow icon, sized to the text
            SpannableString(getString(R.string.tax_statement_overview_label_2)).apply {
                // The text size in pixels is used as both width and height, so the arrow is a
                // square as tall as the text. If drawable returns null, no span is set and the
                // string is returned as loaded.
                val height = textView.textSize.toInt()
                drawable(R.drawable.ic_arrow_forward)?.apply {
                    setTint(color(R.color.white))
                    setBounds(0, 0, height, height)
                    setSpan("%s", ImageSpan(this, DynamicDrawableSpan.ALIGN_CENTER))
                }
            }
        }
    }

    /**
     * Matches rows by title alone. Because getOrNull yields null past the end of a list and the
     * direct debit row has a null title, such positions compare equal to each other. Contents
     * always count as the same, so matched rows never report a content change.
     */
    class DiffCallback(oldList: List<GivingInfoItem>, newList: List<GivingInfoItem>) :
        BetterDiffCallback<GivingInfoItem>(oldList, newList) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return oldItem?.title == newItem?.title
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }
    }
}
