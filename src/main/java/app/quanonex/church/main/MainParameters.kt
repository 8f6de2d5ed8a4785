/*
 * Mutable bundle of main-screen settings: an optional message type, a starting tab (MY_CHURCH by
 * default) and an optional postPlacedInGroupId.
 */
package app.quanonex.church.main

import app.quanonex.church.donkey.InformationMessageType

data class MainParameters(
        var informationMessageType: InformationMessageType? = null,
        var activeTab: MainView.Tab = MainView.Tab.MY_CHURCH,
        var postPlacedInGroupId: String? = null
)
