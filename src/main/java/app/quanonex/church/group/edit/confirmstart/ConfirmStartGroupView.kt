/*
 * Sets out the contract for the confirmation screen. The view pulls its state from DataSource and
 * reports taps to Delegate, which tells it when to redraw or close.
 */
package app.quanonex.church.group.edit.confirmstart

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group

interface ConfirmStartGroupView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    val parameters: ConfirmStartGroupParameters?

    fun navigateBack(updatedGroup: Group? = null)

    // DataSource

    interface DataSource {
        val isEditing: Boolean
        fun numberOfMembers(): Int
        val isLoading: Boolean
    }

    // Delegate

    interface Delegate {
        fun onConfirmButtonClicked()
        fun onBackButtonClicked()
    }
}
