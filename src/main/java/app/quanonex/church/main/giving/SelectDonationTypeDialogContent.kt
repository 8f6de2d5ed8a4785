package app.quanonex.church.main.giving

import android.view.LayoutInflater

import app.quanonex.church.databinding.DialogSelectDonationTypeBinding

class SelectDonationTypeDialogContent(layoutInflater: LayoutInflater) {

    /**
     * Assigning the initial null does not run the setter, so binding being initialised further
     * down causes no problem.
     */
    var onOptionItemSelected: ((donationType: DonationType) -> Unit)? = null
        set(value) {
            // Listeners are replaced on every assignment and capture the new value. Assigning null
            // leaves buttons that do nothing.
            field = value
            binding.singleDonationButton.setOnClickListener {
                selectSingleDonationOption(value)
            }
            binding.recurringDonationButton.setOnClickListener {
                selectRecurringDonationOption(value)
            }
        }

    /**
     * Views
     */
    private val binding = DialogSelectDonationTypeBinding.inflate(layoutInflater)

    /**
     * Actions
     */
    fun getView() = binding.root

    /**
     * The callback is passed in as captured by the listener, not read from the field at click
     * time.
     */
    private fun selectSingleDonationOption(onOptionItemSelected: ((donationType: DonationType) -> Unit)?) {
        onOptionItemSelected?.invoke(DonationType.SINGLE)
    }

    private fun selectRecurringDonationOption(onOptionItemSelected: ((donationType: DonationType) -> Unit)?) {
        onOptionItemSelected?.invoke(DonationType.RECURRING)
    }
}
