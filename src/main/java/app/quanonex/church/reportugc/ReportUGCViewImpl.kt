/*
 * Android activity that shows the report screen and forwards user actions to its delegate. It
 * keeps no report state of its own, because every read goes through dataSource. updateUI rebuilds
 * the send menu item, explanation text, input field and progress indicator from those values. It
 * runs after creation, after the menu is built and after each menu selection.
 */
package app.quanonex.church.reportugc

import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewReportUgcBinding
import app.quanonex.church.donkey.DonkeyBaseActivity

class ReportUGCViewImpl : DonkeyBaseActivity(), ReportUGCView {

	/**
	 * The controller's constructor assigns both, and they must be set before onCreate, which wires
	 * text changes to delegate.
	 */
	override lateinit var dataSource: ReportUGCView.DataSource
	override lateinit var delegate: ReportUGCView.Delegate

	private lateinit var binding : ViewReportUgcBinding
	private var sendUGCReportMenuItem : MenuItem? = null

	private val canContinue get() = dataSource.canContinue()
	private val reportType get() = dataSource.reportType()
	private val isLoading get() = dataSource.isLoading
	private val isSuccessfullySend get() = dataSource.isSuccessfullySend

	/* ACTIVITY */

	override fun navigateBack() {
		finish(ModalPopActivityTransition)
	}

	override fun onBackButtonClicked() {
		delegate.onBackButtonClicked()
	}

	/* DONKEY ACTIVITY */

	override fun onCreate() {
		super.onCreate()
		binding = ViewReportUgcBinding.inflate(layoutInflater)

		setContentView(binding.root)
		initialiseToolbar(R.drawable.ic_back, getString(R.string.report_ugc_title))
		binding.reportUGCTextField.onTextChangedListener = delegate::onReasonChanged
		binding.reportUGCTextField.requestFocus()
		updateUI(false)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {

		menuInflater.inflate(R.menu.fragment_profile_settings_menu, menu)
		// The send item exists only once the menu is built, so updateUI runs again here to set its
		// state.
		sendUGCReportMenuItem = menu.findItem(R.id.report_ugc_send)
		updateUI(false)

		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		when (item.itemId) {
			android.R.id.home -> delegate.onBackButtonClicked()
			R.id.report_ugc_send -> {
				hideKeyboard()
				delegate.onSendButtonClicked()
			}
		}

		// Sending sets loading synchronously before the coroutine starts, so this refresh already
		// hides the send item.
		updateUI(false)

		return super.onOptionsItemSelected(item)
	}

	/* REPORT UGC VIEW */

	override fun updateUI(animated: Boolean) {

		// Send report option item.
		sendUGCReportMenuItem?.isEnabled = canContinue
		// While loading, and again after success, the item is hidden, so a finished report cannot
		// be sent again from this screen.
		sendUGCReportMenuItem?.isVisible = !isLoading && !isSuccessfullySend

		if(animated) beginDelayedTransition(ParallelAutoTransition())

		// Main text.
		binding.reportUGCTextView.text = when {
			// Once a report is sent, the success message replaces the explanation.
			isSuccessfullySend -> getString(R.string.report_ugc_success)
			reportType == ReportUGCView.ReportType.USER -> getString(R.string.report_ugc_user_explanation)
			else -> getString(R.string.report_ugc_post_explanation)
		}

		binding.reportUGCTextView.visibility = if(isLoading) View.GONE else View.VISIBLE
		binding.reportUGCTextField.visibility = if(isLoading || isSuccessfullySend) View.GONE else View.VISIBLE

		// Progress bar.
		binding.ugcReportActivityIndicator.visibility = if(isLoading) View.VISIBLE else View.GONE

	}
}
