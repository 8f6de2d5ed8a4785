/*
 * Runs the final sign-in step, where the user enters a first and last name and picks a profile
 * picture. Every value shown is reread from dataSource on each updateUI call, and text edits,
 * picture choice and finish clicks go to delegate. Picking and cropping the picture is handled by
 * the media base activity, which reports the result through onPictureSelectedAndCropped. Both
 * navigation methods finish this activity after starting the next page, so it does not stay on the
 * back stack.
 */
package app.quanonex.church.signin.createprofile

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.setProgressAnimated
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewCreateProfileBinding
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.model.LocalImage
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl
import app.quanonex.church.welcome.WelcomeViewImpl

class CreateProfileViewImpl : DonkeyMediaActivity(), CreateProfileView {

    // ================================================================================
    // Properties
    // ================================================================================

    // ------------------------
    //  Data source & delegate
    // ------------------------

    override lateinit var dataSource: CreateProfileView.DataSource
    /**
     * Both are lateinit and are read from onCreate's first updateUI onward, so they must be
     * assigned before the activity is created.
     */
    override lateinit var delegate: CreateProfileView.Delegate

    // ------------------------
    //  Views
    // ------------------------

    private lateinit var binding: ViewCreateProfileBinding

    // ------------------------
    //  Helper properties
    // ------------------------

    private val canFinish: Boolean
        get() = dataSource.canFinish()

    private val firstName: String?
        get() = dataSource.firstName()

    /**
     * Derived from whether the data source returns a picture URI; it decides whether the
     * placeholder text or the image view is shown.
     */
    private val hasProfilePicture: Boolean
        get() = this.profilePicture != null

    private val lastName: String?
        get() = dataSource.lastName()

    private val profilePicture: Uri?
        get() = dataSource.profilePicture()

    private val isSigningIn: Boolean
        get() = dataSource.isSigningIn()

    /**
     * isSigningIn and isUpdatingUser both show the activity indicator, but only isUpdatingUser
     * locks the inputs and hides the finish button.
     */
    private val isUpdatingUser: Boolean
        get() = dataSource.isUpdatingUser()

    // ================================================================================
    // Publics
    // ================================================================================

    // ------------------------
    //  Overrides
    // ------------------------

    override val snackBarAnchor: View
        get() = binding.createProfileFinishButton

    override fun updateUI(animated: Boolean) {
        // Begin delayed transition.
        if (animated) {
            // The finish button and the activity indicator are left out of the transition, so
            // their visibility changes at once instead of animating.
            val transition = ParallelAutoTransition()
                .excludeTarget(binding.createProfileFinishButton, true)
                .excludeTarget(binding.createProfileActivityIndicator, true)

            beginDelayedTransition(transition = transition)
        }

        // Configure views.
        binding.editProfileFirstNameTextField.text = firstName
        // While the user is being updated, both name fields and the picture card are disabled.
        binding.editProfileFirstNameTextField.isEnabled = !isUpdatingUser

        binding.editProfileLastNameTextField.text = lastName
        binding.editProfileLastNameTextField.isEnabled = !isUpdatingUser

        binding.chooseProfilePictureTextView.isVisible = !hasProfilePicture
        binding.profilePictureCardView.isEnabled = !isUpdatingUser

        binding.profilePictureImageView.isVisible = hasProfilePicture
        // The image is loaded even when no picture is set; in that case the image view has already
        // been hidden on the line above.
        binding.profilePictureImageView.loadImage(this.profilePicture)

        // Enabled and visible are set separately. For example, with canFinish true and
        // isUpdatingUser true the button is enabled but hidden, and the indicator shows in its
        // place.
        binding.createProfileFinishButton.isEnabled = canFinish
        binding.createProfileFinishButton.isVisible = !isUpdatingUser

        binding.createProfileActivityIndicator.isVisible = isSigningIn || isUpdatingUser
    }

    // ------------------------
    //  Navigation
    // ------------------------

    override fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(EnterPasswordViewImpl::class, controllerPreparationHandler)
        // Finishing after the start removes this page, so back from the password page does not
        // return here.
        finish()
    }

    /**
     * The handler reaches the welcome page's preparation, and this page then finishes in the same
     * way.
     */
    override fun navigateToWelcomePage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(WelcomeViewImpl::class, controllerPreparationHandler)
        finish()
    }

    // ------------------------
    //  Base Activity override functions
    // ------------------------

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // ------------------------
    //  Media Activity override functions
    // ------------------------

    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        // Called by the media base activity once a picture is picked and cropped; both the
        // original image and the cropped URI go to the delegate.
        delegate.onPictureChosenAndCropped(localImage, croppedImage)
    }

    // ------------------------
    //  Activity lifecycle
    // ------------------------

    override fun onCreate() {
        super.onCreate()

        // Inflate layout.
        binding = ViewCreateProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set the page toolbar.
        val toolbarTitleString = getString(R.string.activity_create_profile_title)
        // binding is assigned before the toolbar and the listeners are set up, and updateUI runs
        // last, once every listener is in place.
        initialiseToolbar(title = toolbarTitleString)

        // Add a text changed listener to the first name text field.
        binding.editProfileFirstNameTextField.onTextChangedListener = CreateProfileTextCallback(this, 0)

        // Add a text changed listener to the last name text field.
        binding.editProfileLastNameTextField.onTextChangedListener = CreateProfileTextCallback(this, 1)

        // Set the button click listener to choose the profile picture.
        binding.chooseProfilePictureButton.setOnClickListener(CreateProfileClickListener(this, 0))

        // Set the button click listener to the finish button.
        binding.createProfileFinishButton.setOnClickListener(CreateProfileClickListener(this, 1))

        // Update the UI components.
        updateUI(animated = false)
    }

    override fun onResume() {
        // On each resume the progress bar animates from 66 to 100 over 600 ms, completing the bar
        // that the confirmation page filled to 66.
        super.onResume()

        // Set the progress in determinate mode and animate it in.
        binding.createProfileProgressBar.setProgressAnimated(
            from = 66,
            to = 100,
            duration = 600L
        )
    }

    /**
     * Static helpers that take the activity as a parameter and pass one text change or one click
     * each to the delegate.
     */
    companion object {
        @JvmStatic
        fun handleFirstNameChanged(activity: CreateProfileViewImpl, text: String) {
            activity.delegate.onFirstNameChanged(text)
        }

        @JvmStatic
        fun handleLastNameChanged(activity: CreateProfileViewImpl, text: String) {
            activity.delegate.onLastNameChanged(text)
        }

        @JvmStatic
        fun handleChooseProfilePictureClicked(activity: CreateProfileViewImpl, view: View) {
            activity.delegate.onChooseProfilePictureButtonClicked()
        }

        @JvmStatic
        fun handleFinishClicked(activity: CreateProfileViewImpl, view: View) {
            // The clicked view is not used; the delegate decides whether finishing can go ahead.
            activity.delegate.onFinishButtonClicked()
        }
    }
}
