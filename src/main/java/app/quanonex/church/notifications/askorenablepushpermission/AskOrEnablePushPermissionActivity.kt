/*
 * Shows a page that either asks for the notification permission or sends the user to the app's
 * system settings. Which one it shows depends on dataSource.canAskForPushPermissions(). The
 * controller assigns delegate and dataSource and takes every decision. The activity only reflects
 * that choice in its layout and forwards back and continue actions to the delegate. Both click
 * targets and the toolbar home arrow reach the delegate, so navigation is always chosen by the
 * controller.
 */
package app.quanonex.church.notifications.askorenablepushpermission

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityAskOrEnablePushPermissionBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.notificationIconResId

class AskOrEnablePushPermissionActivity : DonkeyBaseActivity(), AskOrEnablePushPermissionView {

    /**
     * Parses the JSON extra on every read and then removes it. Only the first read returns the
     * parameters, and later reads return null. A parse failure prints the trace and also yields
     * null.
     */
    override val parameters: AskOrEnablePushPermissionParameters?
        get() = intent?.extras?.getString("parameters")?.let { parametersJson ->
            try {
                moshi.adapter(AskOrEnablePushPermissionParameters::class.java).fromJson(parametersJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.also { intent?.removeExtra("parameters") }

    /**
     * Both are lateinit and are set by the controller. onCreate reads dataSource, so it throws if
     * the controller has not been built before then.
     */
    override lateinit var delegate: AskOrEnablePushPermissionView.Delegate
    override lateinit var dataSource: AskOrEnablePushPermissionView.DataSource

    /**
     * Calls the data source again on each access, so the three uses in onCreate each query the
     * repository.
     */
    private val canAskForPushPermissions: Boolean
        get() = dataSource.canAskForPushPermissions()

    private lateinit var binding: ActivityAskOrEnablePushPermissionBinding

    override fun navigateBack(transitionType: TransitionType) {
        finish(transitionType)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        binding = ActivityAskOrEnablePushPermissionBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)
        }

        initialiseToolbar(R.drawable.ic_arrow_back_24px)

        // The two containers are mutually exclusive. The button label (Allow or Settings) matches
        // the branch the controller takes in onContinueButtonClicked.
        binding.askForPushPermissionContainerView.visibility = if (canAskForPushPermissions) View.VISIBLE else View.GONE
        binding.enablePushPermissionContainerView.visibility = if (!canAskForPushPermissions) View.VISIBLE else View.GONE
        binding.askPushPermissionNotificationImageView.setImageDrawable(this.drawable(dataSource.church().notificationIconResId))
        binding.askOrEnablePushPermissionContinueButton.text = if (canAskForPushPermissions) getString(R.string.btn_allow) else getString(R.string.ui_settings)

        binding.askPushPermissionNotificationView.setOnClickListener(AskOrEnablePushPermissionClickListener(this, 0))

        binding.askOrEnablePushPermissionContinueButton.setOnClickListener(AskOrEnablePushPermissionClickListener(this, 1))

        updateUI(false)
    }

    override fun updateUI(animated: Boolean) { }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home arrow takes the same path as the back button, so the controller
            // decides between going back and going to the main page.
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * Tapping the notification preview does the same thing as the continue button.
         */
        @JvmStatic
        fun onNotificationViewClicked(activity: AskOrEnablePushPermissionActivity, view: View) {
            activity.delegate.onContinueButtonClicked()
        }

        @JvmStatic
        fun onContinueButtonTapped(activity: AskOrEnablePushPermissionActivity, view: View) {
            activity.delegate.onContinueButtonClicked()
        }
    }
}
