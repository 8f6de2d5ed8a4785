/*
 * Contract between the page's activity and its controller. The activity exposes the launch
 * parameters and holds the delegate and data source. The controller answers state queries and
 * handles back and continue actions.
 */
package app.quanonex.church.notifications.askorenablepushpermission

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Church

interface AskOrEnablePushPermissionView : DonkeyView {

    val parameters: AskOrEnablePushPermissionParameters?
    var delegate: Delegate
    var dataSource: DataSource

    interface DataSource {

        fun canAskForPushPermissions(): Boolean
        fun church(): Church
    }

    interface Delegate {

        fun onBackButtonClicked()
        fun onContinueButtonClicked()
    }

    fun navigateBack(transitionType: TransitionType)
}
