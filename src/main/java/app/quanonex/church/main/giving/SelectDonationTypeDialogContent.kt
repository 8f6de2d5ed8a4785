/*
 * Inflates the donation type dialog and turns taps on its two buttons into a DonationType passed
 * to onOptionItemSelected.
 */
package app.quanonex.church.main.giving

import android.view.LayoutInflater
import android.view.View

import app.quanonex.church.databinding.DialogSelectDonationTypeBinding

class SelectDonationTypeDialogContent(layoutInflater: LayoutInflater) {

    /**
     * Each assignment replaces both click listeners with new ones capturing the new value. The
     * null initializer does not run the setter, so binding is never read before it exists, and the
     * buttons get listeners only once this is first set.
     */
    var onOptionItemSelected: ((donationType: DonationType) -> Unit)? = null
        set(value) {
            field = value
            binding.singleDonationButton.setOnClickListener(SelectDonationTypeClickListener(0, value))
            binding.recurringDonationButton.setOnClickListener(SelectDonationTypeClickListener(1, value))
        }

    /**
     * Views
     */
    private val binding = DialogSelectDonationTypeBinding.inflate(layoutInflater)

    /**
     * Actions
     */
    val view get() = binding.root

    companion object {
        @JvmStatic
        fun onSingleDonationClick(onOptionItemSelected: ((donationType: DonationType) -> Unit)?, view: View) {
            onOptionItemSelected?.invoke(DonationType.SINGLE)
        }

        @JvmStatic
        fun onRecurringDonationClick(onOptionItemSelected: ((donationType: DonationType) -> Unit)?, view: View) {
            onOptionItemSelected?.invoke(DonationType.RECURRING)
        }
    }
}
