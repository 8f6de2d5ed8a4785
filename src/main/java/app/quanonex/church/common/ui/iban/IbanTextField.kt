/*
 * Shows a Dutch IBAN entry: a fixed country-code label, a formatting edit text for the rest of the
 * number, a hint line that fills in as the user types, and a bank list that can fill in the bank
 * code. The edit text's changes go through ViewCallbackDispatcher to the companion's
 * onIbanTextChanged, which updates the hint and reports the full IBAN. Setting banks filters the
 * list by the bank code in the current IBAN and diffs it against the previous filtered list.
 */
package app.quanonex.church.common.ui.iban

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.widget.setTextColor
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.IbanTextFieldBinding
import app.quanonex.church.model.Bank
import app.quanonex.church.model.code
import app.ui.listeners2.ViewCallbackDispatcher

class IbanTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    /**
     * Matches banks by bic only, so the list animates inserts, removes and moves.
     */
    class DiffCallback(oldList: List<Bank>, newList: List<Bank>) :
        BetterDiffCallback<Bank>(oldList, newList) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBank = oldList.getOrNull(oldItemPosition)
            val newBank = newList.getOrNull(newItemPosition)

            return oldBank?.bic == newBank?.bic
        }

        /**
         * Contents always count as unchanged, so a bank with the same bic but new details is not
         * rebound by the diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true
    }

    private val binding = IbanTextFieldBinding.inflate(layoutInflater, this, true)

    var onTextChangedListener: ((text: String) -> Unit)? = null

    /**
     * Holds the list last shown, so the next update can diff against it.
     */
    private var previousBanks: List<Bank> = listOf()
    private var filteredBanks: List<Bank> = listOf()

    var banks: List<Bank> = listOf()
        set(value) {
            field = value
            updateBanks()
        }

    private val countryCode: String = "NL"
    private val dummyIBAN = "00 BANK 0000 0000 00"

    init {
        binding.ibanCountryCodeTextView.text = countryCode
        binding.ibanHintTextView.text = dummyIBAN

        binding.ibanBanksRecyclerView.dataSource = this
        binding.ibanBanksRecyclerView.delegate = this

        // Per the companion's doc comment, edit text changes come back to this field through the
        // companion's onIbanTextChanged.
        binding.ibanEditText.onTextChangedListener = ViewCallbackDispatcher(this, 13)::invoke
    }

    private fun updateBanks() {
        // The iban getter includes "NL", so the bank part starts at index 4; for example, "NL12AB"
        // gives "AB", and only banks whose code contains "AB" stay.
        val bic = if (iban.length > 4) iban.substring(4, iban.length) else ""
        filteredBanks = if (bic.isEmpty()) banks else banks.filter { it.code.contains(bic) }

        // Toggle visibility...
        binding.ibanBanksRecyclerView.isInvisible = iban.length !in 4..7

        // Update the list
        binding.ibanBanksRecyclerView.notifyDataSetChanged(DiffCallback(previousBanks, filteredBanks))

        // Scroll to the top
        binding.ibanBanksRecyclerView.scrollToPosition(0)

        // Must follow the diff, or the next update would diff against the wrong old list.
        previousBanks = filteredBanks
    }

    fun focus() {
        binding.ibanEditText.requestFocus()
    }

    var iban: String
        get() {
            // Spaces from the edit text's mask are removed and the country code is added in front,
            // so "12 ABCD" becomes "NL12ABCD".
            val result = binding.ibanEditText.text?.toString()
            return countryCode + (result?.replace(" ", "") ?: "")
        }
        set(value) {
            binding.ibanEditText.setText(value)
        }

    private fun onIbanTextChanged(ibanWithoutCountryCode: String) {
        // Update the label with valid characters...
        binding.ibanHintTextView.text = dummyIBAN.replaceRange(
            0,
            ibanWithoutCountryCode.length,
            ibanWithoutCountryCode
        ).toString()

        // Color the gray color for the text hint...
        binding.ibanHintTextView.setTextColor(color(R.color.ios_gray4))

        // Color the valid characters for the overlapping text...
        binding.ibanHintTextView.setTextColor(arrayOf(ibanWithoutCountryCode), color(R.color.ios_blue))

        // Reports the full IBAN with country code and no spaces, not the text that was passed in.
        onTextChangedListener?.invoke(iban)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int = filteredBanks.size

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, row: Int): Int = R.layout.iban_bank_row

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): IbanBankRowViewHolder = IbanBankRowViewHolder(itemView)

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        row: Int
    ) {
        filteredBanks.getOrNull(row)?.let {
            (viewHolder as IbanBankRowViewHolder).updateWith(it)
        }
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, row: Int) {
        filteredBanks.getOrNull(row)?.let {
            // The edit text holds no country code, so its first two characters are the check
            // digits.
            val country = binding.ibanEditText.text?.take(2)?.toString() ?: ""
            val new = "$country${it.code}"
            // The edit text's watcher reformats this, so "12" plus code "ABNA" shows as "12 ABNA".
            binding.ibanEditText.setText(SpannableStringBuilder(new))
        }
    }

    companion object {
        /**
         * A text change, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun onIbanTextChanged(field: IbanTextField, ibanWithoutCountryCode: String?) =
            field.onIbanTextChanged(ibanWithoutCountryCode ?: "")
    }
}
