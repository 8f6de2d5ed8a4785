/*
 * Drives the screen for reporting a post or a user. It installs itself as the view's data source
 * and delegate and keeps the typed reason plus loading and success flags. After each change it
 * calls view.notifyDataChanged so the view can read them again. Sending runs the repository call
 * in a coroutine on the IO dispatcher.
 */
package app.quanonex.church.reportugc

import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UGCReportRepository
import kotlinx.coroutines.Dispatchers.IO

class ReportUGCController(
	private val view : ReportUGCView,
	private val ugcReportRepository: UGCReportRepository,
	sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), ReportUGCView.DataSource, ReportUGCView.Delegate {

	/**
	 * postId and userId are set from outside before sending, and a non-null userId makes this a
	 * user report.
	 */
	var postId: String? = null
	private var reason : String? = null
	var userId: String? = null
	private var loading : Boolean = false
	private var isSuccessFullySend : Boolean = false

	init {
		view.dataSource = this
		view.delegate = this
	}

	/* REPORT UGC VIEW - DATASOURCE */

	override fun canContinue(): Boolean = reason.isNotNullOrBlank()

	override fun reportType(): ReportUGCView.ReportType =
		if(userId != null) ReportUGCView.ReportType.USER else ReportUGCView.ReportType.POST

	override val isLoading: Boolean
		get() = loading

	override val isSuccessfullySend: Boolean
		get() = isSuccessFullySend

	/* REPORT UGC VIEW - DELEGATE */

	override fun onBackButtonClicked() {
		view.navigateBack()
	}

	override fun onReasonChanged(value: String) {
		reason = value
		view.notifyDataChanged()
	}

	override fun onSendButtonClicked() {
		sendUGCReport()
	}

	/* REPORT UGC CONTROLLER */

	private fun sendUGCReport() {

		// Nothing is sent until a reason has been typed at least once.
		val reason = this.reason ?: return

		setLoading(true)
		launchWithSupervisorScope(IO) {
			try {
				ugcReportRepository.createUGCReport(reason, postId, userId)
				setSuccessFullySend(true)
			} catch (exception: Exception) {
				exception.printStackTrace()
				// Failures go to the inherited error handler, and the finally block clears loading
				// on both paths.
				onErrorOccurred(DonkeyError(exception))
			} finally {
				setLoading(false)
			}
		}
	}

	private fun setLoading(value: Boolean) {
		loading = value
		view.notifyDataChanged()
	}

	private fun setSuccessFullySend(value: Boolean) {
		isSuccessFullySend = value
		view.notifyDataChanged()
	}
}
