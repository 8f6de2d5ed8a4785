package app.quanonex.church.reportugc

import app.quanonex.church.donkey.DonkeyView

/**
 * The report page: a free-text reason for reporting a post or a user. The view reads its state from
 * the data source and reports the reason, send and back to the delegate.
 */
interface ReportUGCView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    /**
     * What is being reported; it picks the explanation shown above the reason.
     */
    enum class ReportType {
        POST,
        USER
    }

    interface DataSource {
        fun canContinue(): Boolean
        fun reportType(): ReportType
        val isLoading: Boolean
        val isSuccessfullySend: Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onReasonChanged(value: String)
        fun onSendButtonClicked()
    }
}
