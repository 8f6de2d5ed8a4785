/*
 * Runs a profile-completion screen. On creation it makes sure a session exists: it reuses one,
 * signs in, or sends the user to the password or welcome page. It then collects a first name, last
 * name and cropped picture from the view. On finish it uploads the name and the image in parallel
 * and moves on to the main or notification-permission page. The view reads state through the
 * DataSource methods and reports events through the Delegate methods; each state change calls
 * notifyDataChanged so the view re-reads, and a bundle carries the state across view recreation.
 */
package app.quanonex.church.signin.createprofile

import android.net.Uri
import android.os.Parcelable
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.Page
import app.quanonex.church.model.User
import app.quanonex.church.model.toUpdateUserProperties
import app.quanonex.church.model.toUser
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.enterpassword.EnterPasswordController
import app.quanonex.church.welcome.WelcomeController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CreateProfileController(
    private val view: CreateProfileView,
    sessionRepository: SessionRepository
) :
    DonkeyController(
        view, sessionRepository
    ),
    CreateProfileView.DataSource,
    CreateProfileView.Delegate {

    //region Fields and properties
    private var croppedImage: Uri? = null
    private var firstName: String? = null

    /**
     * The setter notifies the view, so isSigningIn and canFinish are re-read as soon as sign-in
     * starts or ends.
     */
    private var signingIn: Boolean = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    private var localImage: LocalImage? = null

    /**
     * Works like signingIn: each assignment makes the view re-read isUpdatingUser and canFinish.
     */
    private var updatingUser: Boolean = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    private var lastName: String? = null
    /**
     * Finishing needs no request in flight, both names passing isNotNullOrBlank, a cropped picture
     * and a signed-in user; for example, a full name with no picture chosen yet gives false.
     */
    private val canFinish: Boolean
        get() =
            !signingIn
                    && !updatingUser
                    && firstName.isNotNullOrBlank()
                    && lastName.isNotNullOrBlank()
                    && croppedImage != null
                    && user != null

    /**
     * This is rebuilt from the repository on every read, so it reflects the session as soon as
     * signIn completes.
     */
    private val user: User?
        get() = sessionRepository.signedInUser?.toUser()
    //endregion

    //region Initialization
    init {
        // The controller registers itself with the view before any view callback can reach it.
        this.view.dataSource = this
        this.view.delegate = this
    }
    //endregion

    //region Navigation
    private fun navigateToChooseMediaPage() {
        val chooseMediaParameters = ChooseMediaParameters(false, true, true)
        view.navigateToChooseMediaPage(
            chooseMediaParameters
        )
    }

    private fun navigateToEnterPasswordPage() {
        // The lambda receives the next page's controller, casts it to EnterPasswordController and
        // hands it the repository's stored email address.
        val mutator = { controller: Any ->
            (controller as EnterPasswordController)
                .emailAddress = sessionRepository.emailAddress
        }
        view.navigateToEnterPasswordPage(
            mutator
        )
    }

    private fun navigateToNextPage() {
        // If notification permission is already granted, the main page opens with the task
        // cleared. Otherwise the permission page opens with MAIN as the page to return to.
        if (view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)) {
            view.navigateToMainPage(
                transitionType = TransitionType.NONE,
                intentFlagType = IntentFlagType.CLEAR_TASK_AND_NEW_TASK
            )
            return
        }
        val parameters = AskOrEnablePushPermissionParameters(
            pageToReturnTo = Page.MAIN
        )
        view.navigateToAskOrEnablePushPermissionPage(
            parameters,
            transitionType = TransitionType.MODAL_PUSH
        )
    }

    private fun navigateToWelcomePage() {
        // The welcome page's controller is marked as having a confirmed account before it is
        // shown.
        val mutator = { controller: Any ->
            (controller as WelcomeController).hasConfirmedAccount = true
        }

        view.navigateToWelcomePage(
            mutator
        )
    }
    //endregion

    //region Network
    private fun setFirstNameAndLastName() {
        // Values from the signed-in user take priority; a locally typed value survives only when
        // the user or that field is null.
        firstName = user?.firstName ?: firstName
        lastName = user?.lastName ?: lastName
        view.notifyDataChanged()
    }

    private fun signIn() {
        // This is set before the coroutine starts, so canFinish is already false while sign-in
        // runs.
        signingIn = true
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                sessionRepository.signInAfterEmailAddressConfirmation()
                setFirstNameAndLastName()
            } catch (e: Exception) {
                onErrorOccurred(
                    DonkeyError(e)
                )
            }
            // This runs after both success and a caught failure, so the flag is always cleared.
            signingIn = false
        }
    }

    private fun updateUser() {
        // Taps while incomplete or while a request is running are ignored.
        if (!canFinish) return
        updatingUser = true
        launchWithSupervisorScope(Dispatchers.Main) {
            // croppedImage was checked non-null by canFinish just above.
            updateUser(localImage!!, croppedImage!!)
            // If successful, navigation to next page has happened by now
            updatingUser = false
        }
    }

    private suspend fun updateUser(
        localImage: LocalImage,
        croppedImage: Uri
    ) {
        // The callback receives the prepared full-size and thumbnail files. If the user or either
        // name has become null by then, it returns without sending anything or navigating.
        photoToFullSizeAndThumbnailFile(
            localImage,
            croppedImage
        ) { files: DonkeyController.Files? ->
            val user =
                user ?: return@photoToFullSizeAndThumbnailFile
            val firstName =
                firstName ?: return@photoToFullSizeAndThumbnailFile
            val lastName =
                lastName ?: return@photoToFullSizeAndThumbnailFile
            val updateUserProperties = user.copy(
                firstName = firstName,
                lastName = lastName
            ).toUpdateUserProperties()
            // The name update and the image upload run concurrently. If files is null, the image
            // job does nothing and only the name update is sent.
            val updateUserJob = async {
                sessionRepository.updateUser(
                    updateUserProperties
                )
            }
            val updateImageJob = async {
                files?.let {
                    sessionRepository.updateUserImage(
                        localImage,
                        it.fullSize,
                        it.thumbnail
                    )
                }
            }
            // Navigation happens only when both awaits succeed; an exception from either one is
            // reported instead and the user stays on this page.
            try {
                updateUserJob.await()
                updateImageJob.await()
                navigateToNextPage()
            } catch (e: Exception) {
                onErrorOccurred(
                    DonkeyError(e)
                )
            }
        }
    }
    //endregion

    //region View.DataSource
    override fun canFinish(): Boolean {
        return canFinish
    }

    override fun firstName(): String? {
        return firstName
    }

    override fun isSigningIn(): Boolean {
        return signingIn
    }

    override fun isUpdatingUser(): Boolean {
        return updatingUser
    }

    override fun lastName(): String? {
        return lastName
    }

    /**
     * The view shows the cropped URI, not the original local image.
     */
    override fun profilePicture(): Uri? {
        return croppedImage
    }
    //endregion

    //region View.Delegate
    override fun onBackButtonClicked() {

    }

    override fun onChooseProfilePictureButtonClicked() {
        navigateToChooseMediaPage()
    }

    override fun onFinishButtonClicked() {
        updateUser()
    }

    /**
     * The view re-reads canFinish after each keystroke, so the finish button state follows the
     * input.
     */
    override fun onFirstNameChanged(firstName: String) {
        this.firstName = firstName
        view.notifyDataChanged()
    }

    override fun onLastNameChanged(lastName: String) {
        this.lastName = lastName
        view.notifyDataChanged()
    }

    override fun onPictureChosenAndCropped(
        localImage: LocalImage,
        croppedImage: Uri
    ) {
        this.localImage = localImage
        this.croppedImage = croppedImage
        view.notifyDataChanged()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // The checks run in priority order: an existing session loads the names; else a pending
        // sign-in runs and then loads them; else a known email leads to the password page; else
        // the welcome page.
        if (sessionRepository.isSignedIn()) {
            setFirstNameAndLastName()
        } else if (sessionRepository.canSignIn) {
            signIn()
        } else if (sessionRepository.hasEmailAddress) {
            navigateToEnterPasswordPage()
        } else {
            navigateToWelcomePage()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // A missing key restores as null. For example, a bundle holding only "lastName" leaves
        // firstName null.
        savedState.bundle.let { bundle ->
            firstName =
                if (bundle.containsKey("firstName"))
                    bundle.getString("firstName") as String
                else null
            lastName =
                if (bundle.containsKey("lastName"))
                    bundle.getString("lastName") as String
                else null
            // Only a JSON string is read back here; a value stored by onViewSave as a CharSequence
            // or Parcelable is not read by this branch.
            localImage = bundle.getString("localImage", null)?.let {
                try {
                    moshi.adapter(
                        LocalImage::class.java
                    ).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The exception is logged and rethrown, so malformed JSON makes the restore
                    // fail rather than leaving the image silently empty.
                    throw e
                }
            }
            croppedImage =
                if (bundle.containsKey("croppedImage"))
                    bundle.getParcelable("croppedImage")
                else null
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.bundle.let { bundle ->
            firstName?.let { bundle.putString("firstName", it) } ?: bundle.remove("firstName")
            lastName?.let { bundle.putString("lastName", it) } ?: bundle.remove("lastName")
            localImage?.let {
                // Declaring the value as Any lets the when test it against CharSequence and
                // Parcelable; anything else is stored as moshi JSON, which onViewRestore reads
                // back.
                when (val value: Any = it) {
                    is CharSequence -> {
                        bundle.putCharSequence("localImage", value)
                    }
                    is Parcelable -> {
                        bundle.putParcelable("localImage", value)
                    }
                    else -> {
                        bundle.putString(
                            "localImage", moshi.adapter(
                                LocalImage::class.java
                            ).toJson(it)
                        )
                    }
                }
            } ?: bundle.remove("localImage")
            croppedImage?.let {
                // A Uri is a Parcelable and not a CharSequence, so the else branch stores it with
                // putParcelable.
                when (it) {
                    is CharSequence -> {
                        bundle.putCharSequence("croppedImage", it)
                    }
                    else -> {
                        bundle.putParcelable("croppedImage", it)
                    }
                }
            } ?: bundle.remove("croppedImage")
        }
    }
    //endregion
}
