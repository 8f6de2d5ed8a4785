/*
 * Contract between the information settings screen and its controller. The DataSource supplies the
 * installed app's data, the church, a url string and the groups. The Delegate receives the
 * screen's button clicks and the group chosen to share in.
 */
package app.quanonex.church.settings.information

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.InstalledAppInfo

interface InformationView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    interface DataSource {
        fun appData(): InstalledAppInfo
        fun church(): Church
        fun donkeyUrl(): String
        fun groups(): List<Group>
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onFacebookButtonClicked()
        fun onInstagramButtonClicked()
        fun onLearnMoreButtonClicked()
        fun onLinkedInButtonClicked()
        fun onTellUsButtonClicked()
        fun onTwitterButtonClicked()
        fun onShareInGroupSelected(group: Group)
    }
}
