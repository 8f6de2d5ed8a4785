/*
 * Drives the push-permission page as both data source and delegate of the view. It registers
 * itself on the view at construction. Continue either requests POST_NOTIFICATIONS or opens the app
 * settings, depending on the repository's canAskForPushPermission flag. After a request it records
 * a denial and leaves the page. Leaving goes to the main page with a cleared task when
 * pageToReturnTo is MAIN, and otherwise pops the modal. pageToReturnTo comes from the launch
 * parameters and survives state saves as JSON.
 */
package app.quanonex.church.notifications.askorenablepushpermission

import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Church
import app.quanonex.church.model.Page
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository

class AskOrEnablePushPermissionController(
    private val view: AskOrEnablePushPermissionView,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val church: Church,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    AskOrEnablePushPermissionView.DataSource,
    AskOrEnablePushPermissionView.Delegate {

    /**
     * Read only once here, because the view's getter removes the extra and any later read returns
     * null.
     */
    private val parameters = view.parameters
    /**
     * Mutable because onViewRestore can replace it with the saved value.
     */
    private var pageToReturnTo: Page? = parameters?.pageToReturnTo

    /**
     * This must run before the activity's onCreate, which reads dataSource.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    private fun askForPermission() {

        // The permission prompt is awaited inside the coroutine, so navigation happens only after
        // the user answers.
        launchWithSupervisorScope {

            val isGranted = view.askPermission(AndroidPermission.POST_NOTIFICATIONS)

            // Only a denial is recorded. A grant leaves the repository untouched, and both
            // outcomes leave the page.
            if (!isGranted)
                notificationSettingsRepository.userHasDeniedPushPermissions()

            navigateBack()
        }
    }

    private fun navigateBack() {
        // MAIN rebuilds the main page in a fresh task. Any other value, including null, just pops
        // this modal.
        when (pageToReturnTo) {
            Page.MAIN -> view.navigateToMainPage(transitionType = TransitionType.MODAL_POP, intentFlagType = IntentFlagType.CLEAR_TASK_AND_NEW_TASK)
            else -> view.navigateBack(transitionType = TransitionType.MODAL_POP)
        }
    }

    override fun canAskForPushPermissions(): Boolean {
        return notificationSettingsRepository.canAskForPushPermission
    }

    override fun church(): Church {
        return church
    }

    override fun onBackButtonClicked() {
        navigateBack()
    }

    override fun onContinueButtonClicked() {
        // Mirrors the button label set by the activity: Allow requests the permission, Settings
        // opens the app settings page.
        if (canAskForPushPermissions()) askForPermission()
        else view.navigateToAppSettingsPage()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Tells the repository each time the view is created that the page was shown.
        notificationSettingsRepository.askOrEnablePushPermissionPageIsDisplayed()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        // The page is stored as JSON in the saved state
        pageToReturnTo = if (bundle.containsKey("pageToReturnTo")) {
            bundle.getString("pageToReturnTo", null)?.let { pageJson ->
                try {
                    moshi.adapter(Page::class.java).fromJson(pageJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        } else {
            null
        }
    }

    override fun onViewResume() {
        super.onViewResume()
        // If the permission is already granted on resume, for example after enabling it in the
        // settings page, the page closes at once.
        if (view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)) navigateBack()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val pageToReturnTo = this.pageToReturnTo
        val bundle = state.bundle
        // Removing the key makes onViewRestore restore null rather than a stale page.
        if (pageToReturnTo == null) {
            bundle.remove("pageToReturnTo")
            return
        }
        // onViewRestore reads the string written by the JSON branch.
        val value: Any = pageToReturnTo
        when (value) {
            is CharSequence -> bundle.putCharSequence("pageToReturnTo", value)
            is Parcelable -> bundle.putParcelable("pageToReturnTo", value)
            else -> bundle.putString("pageToReturnTo", moshi.adapter(Page::class.java).toJson(pageToReturnTo))
        }
    }
}
