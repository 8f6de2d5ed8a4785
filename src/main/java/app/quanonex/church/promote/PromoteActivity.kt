/*
 * Shows a screen that offers to promote a group or event as a post. It reads PromoteParameters as
 * JSON from its launching intent, fills a title, a target-group button, a message and a post
 * preview from the data source, and passes skip, share and back taps to the delegate. The getter
 * clears the intent extra, so only the first read returns the launch parameters. When the screen
 * closes, the current parameters go back to the caller as JSON under PROMOTE_PARAMETERS, which is
 * a different key from the one they arrived under.
 */
package app.quanonex.church.promote

import android.content.Intent
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityPromoteBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.ui.listeners2.ViewCallbackDispatcher

class PromoteActivity : DonkeyBaseActivity(), PromoteView {

    // Constants

    companion object {

        /**
         * Result extra key that navigateBack uses to return the parameters as JSON; incoming
         * parameters use the plain "parameters" key instead.
         */
        const val PROMOTE_PARAMETERS = "promoteParameters"

        /**
         * The window insets, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun applyWindowInsets(activity: PromoteActivity, insetsInformation: InsetsInformation) = with(activity) {
            // Pushes the content below the status bar. The bottom values add the navigation bar
            // height to a fixed space, so with a 40px bar the scroll view's bottom margin becomes
            // dp(112) + 40 and the sheet's bottom padding dp(56) + 40.
            binding.container.setMarginTop(insetsInformation.statusBarHeight)
            binding.scrollView.setMarginBottom(dp(112) + insetsInformation.navigationBarHeight)
            binding.attendanceSheetContainer.setPaddingBottom(dp(56) + insetsInformation.navigationBarHeight)
        }
    }

    // Properties

    private lateinit var binding: ActivityPromoteBinding

    /**
     * Both are lateinit and are assigned from outside; reading either before that throws
     * UninitializedPropertyAccessException, which updateUI in onCreate would trigger.
     */
    override lateinit var delegate: PromoteView.Delegate
    override lateinit var dataSource: PromoteView.DataSource

    // Properties from view

    override val parameters: PromoteParameters?
        get() {
            // A missing intent, extras bundle or key gives null; malformed JSON is printed and
            // also gives null.
            val result = intent?.extras?.getString("parameters")?.let {
                try {
                    moshi.adapter(PromoteParameters::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Removing the extra makes this a one-shot read, so any later access returns null and
            // the caller must keep the first result.
            intent?.removeExtra("parameters")
            return result
        }

    // Lifecycle

    override fun onCreate() {
        super.onCreate()

        useFullscreen = true
        statusBarColor = color(R.color.gray98)

        binding = ActivityPromoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Long messages are cut at six lines and end in a blue show-more ellipsis.
        binding.postMessageTextView.apply {
            maxLines = 6
            ellipsis = getString(R.string.general_show_more)
            ellipsisColor = color(R.color.blue207)
        }

        binding.skipButton.setOnClickListener {
            delegate.onSkipButtonClicked()
        }

        binding.shareButton.setOnClickListener {
            delegate.onShareButtonClicked()
        }

        // Inset changes are routed through a ViewCallbackDispatcher's invoke rather than handled
        // inline.
        doOnApplyWindowInsets(ViewCallbackDispatcher(this, 2)::invoke)

        // Fills the views once without animation; by this point the binding must be inflated and
        // dataSource assigned.
        updateUI(false)
    }

    // Controller navigation

    override fun navigateBack(parameters: PromoteParameters?) {
        // With null parameters no result is set, so the caller receives the activity's default
        // cancelled result.
        if (parameters != null) {
            val intent = Intent().apply {
                val json = moshi.adapter(PromoteParameters::class.java).toJson(parameters)
                putExtra(PROMOTE_PARAMETERS, json)
            }
            setResult(RESULT_OK, intent)
        }
        finish(TransitionType.MODAL_POP)
    }

    // User interaction

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // Updating the views

    override fun updateUI(animated: Boolean) {
        // Starting the transition before the updates lets the framework animate the visibility and
        // text changes they make.
        if (animated) {
            beginDelayedTransition(ParallelAutoTransition())
        }
        updateTitle()
        updateSelectGroupButton()
        updatePostContent()
        updateShareButton()
    }

    private fun updatePostContent() {
        // Without a view model nothing here changes, including the message view.
        val viewModel = dataSource.postContentViewModel() ?: return
        val promotionMessage = dataSource.postMessage()
        // A null or blank message hides the text view entirely.
        binding.postMessageTextView.visibility = if (promotionMessage.isNotNullOrBlank()) View.VISIBLE else View.GONE
        binding.postMessageTextView.text = promotionMessage
        binding.postContentView.updateWith(viewModel)
    }

    private fun updateSelectGroupButton() {
        val groupToPlacePostIn = dataSource.groupToPlacePostIn()
        // updateWith still receives null when the button is hidden.
        binding.selectGroupButton.visibility = if (groupToPlacePostIn == null) View.GONE else View.VISIBLE
        binding.selectGroupButton.updateWith(groupToPlacePostIn)
    }

    private fun updateShareButton() {
        val viewModel = dataSource.postContentViewModel() ?: return
        // A shared group wins over an event when both are set; with neither, the generic share
        // label is used.
        binding.shareButton.text = when {
            viewModel.group != null -> getString(R.string.promote_share_in_group_action)
            viewModel.event != null -> getString(R.string.promote_share_in_event_action)
            else -> getString(R.string.promote_share_action)
        }
    }

    private fun updateTitle() {
        val viewModel = dataSource.postContentViewModel() ?: return
        // Uses the same group-before-event precedence as the share label; with neither, the title
        // is cleared to an empty string.
        val text = when {
            viewModel.group != null -> getString(R.string.promote_group_title)
            viewModel.event != null -> getString(R.string.promote_event_title)
            else -> ""
        }
        binding.titleTextView.text = text
    }
}
