/*
 * Shows the screen that confirms starting a new group or editing an existing one. It keeps no
 * state of its own: it reads editing mode, member count and loading status from dataSource, and
 * passes confirm and back taps to delegate. The delegate then calls updateUI to redraw or
 * navigateBack to close. dataSource and delegate must both be assigned before onCreate runs,
 * because onCreate reads them straight away.
 */
package app.quanonex.church.group.edit.confirmstart

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.extension.widget.makeBold
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityConfirmStartGroupBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Group

class ConfirmStartGroupActivity :
    DonkeyBaseActivity(),
    ConfirmStartGroupView {

    companion object {
        /**
         * navigateBack stores the JSON-encoded Group in the result intent under this key, so
         * callers should read the result through this constant.
         */
        const val UPDATED_GROUP = "updatedUserProperties"

        /**
         * These static entry points forward to the delegate and ignore the view argument.
         */
        @JvmStatic
        fun onConfirmClick(activity: ConfirmStartGroupActivity, view: View) = activity.delegate.onConfirmButtonClicked()

        @JvmStatic
        fun onBackClick(activity: ConfirmStartGroupActivity, view: View) = activity.delegate.onBackButtonClicked()
    }

    // Parameters are read once from the intent and then removed from it
    override val parameters: ConfirmStartGroupParameters?
        get() {
            // This returns null when there is no intent, when the extra is absent, or when the
            // JSON fails to parse, in which case the exception is only printed.
            val currentIntent = intent ?: return null
            val json = currentIntent.extras?.getString("parameters")
            var parameters: ConfirmStartGroupParameters? = null
            if (json != null) {
                try {
                    parameters = moshi.adapter(ConfirmStartGroupParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The extra is removed even after a parse failure, so every later read returns null
            // and callers must keep the first result.
            currentIntent.removeExtra("parameters")
            return parameters
        }

    /**
     * It reads dataSource on every access, so it throws if dataSource has not been assigned yet.
     */
    private val isEditing: Boolean
        get() = dataSource.isEditing

    // Views

    private lateinit var binding: ActivityConfirmStartGroupBinding

    // Data

    override lateinit var dataSource: ConfirmStartGroupView.DataSource
    override lateinit var delegate: ConfirmStartGroupView.Delegate

    // BaseActivity

    override fun onCreate() {
        super.onCreate()

        // Bind views
        binding = ActivityConfirmStartGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialise toolbar
        initialiseToolbar(
            R.drawable.ic_cross,
            getString(if (isEditing) R.string.MenuTitle_EditGroup else R.string.ConfirmStartGroupView_Title_StartGroup)
        )

        // Setup layout
        binding.confirmButton.setOnClickListener(ConfirmStartGroupClickListener(this, 0))
        binding.backButton.setOnClickListener(ConfirmStartGroupClickListener(this, 1))

        // Update UI
        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button, which shows the cross icon, takes the same delegate path as
            // the back button.
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // ConfirmStartGroupView

    override fun navigateBack(updatedGroup: Group?) {
        // A result is set only when a group is given; otherwise the activity finishes without
        // calling setResult, so the caller gets the default cancelled result.
        updatedGroup?.let {
            val intent = Intent().apply {
                putExtra(UPDATED_GROUP, moshi.adapter(Group::class.java).toJson(it))
            }

            setResult(Activity.RESULT_OK, intent)
        }

        finish(TransitionType.POP)
    }

    override fun updateUI(animated: Boolean) {
        val isLoading = dataSource.isLoading
        val numberOfMembers = dataSource.numberOfMembers()

        // Update header
        val headerTextRes = if (isEditing) R.string.ConfirmStartGroupView_Title_EditGroup else R.string.ConfirmStartGroupView_Title_ConfirmDetails
        binding.titleTextView.text = getString(headerTextRes)

        // Add group members if needed
        if (numberOfMembers > 0) {
            // With zero members the description is left as it was. For 3 members, both the full
            // string and the bold string are formatted with 3.
            val descriptionText = getString(R.string.ConfirmStartGroupView_Description, numberOfMembers)
            binding.descriptionTextView.text = descriptionText
            binding.descriptionTextView.makeBold(getString(R.string.ConfirmStartGroupView_Description_Bold, numberOfMembers))
        }

        // Update buttons
        binding.confirmButton.isEnabled = !isLoading
        // While loading, the button is disabled and its label blanked, so it cannot be tapped
        // again and the activity indicator shows instead.
        binding.confirmButton.text = when {
            isLoading -> ""
            else -> getString(R.string.Button_GroupDetails_ConfirmAndStartGroup)
        }

        binding.activityIndicator.visibility = when {
            isLoading -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }
}
