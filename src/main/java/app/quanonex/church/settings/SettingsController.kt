/*
 * Backs the settings screen. It registers itself as the view's delegate and data source, turns
 * each button callback into a navigation call on the view, and answers visibility questions from
 * the church record and the current session.
 */
package app.quanonex.church.settings

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Church
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.repository.SessionRepository

class SettingsController(
    private val view: SettingsView,
    private val church: Church,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), SettingsView.Delegate, SettingsView.DataSource {

    /**
     * Read from the session on every access, so visibility follows sign-in changes the next time
     * the view asks.
     */
    private val signedInUser: SignedInUser?
        get() = sessionRepository.signedInUser

    init {
        view.delegate = this
        view.dataSource = this
    }

    // Delegate

    override fun onGivingSettingsButtonClicked() {
        view.navigateToGivingSettingsPage()
    }

    override fun onInformationButtonClicked() {
        view.navigateToInformationPage()
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onMyAccountButtonClicked() {
        view.navigateToMyAccountPage()
    }

    override fun onNotificationSettingsButtonClicked() {
        view.navigateToNotificationSettingsPage(TransitionType.PUSH)
    }

    // DataSource

    override fun appType(): AppType = church.appType

    override fun canSeeGivingSettings(): Boolean = church.isGivingEnabled

    /**
     * With no signed-in user, the notification item stays hidden.
     */
    override fun canSeeNotificationSettings(): Boolean = signedInUser?.canSeeNotificationSettings ?: false
}
