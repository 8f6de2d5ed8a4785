/*
 * The notification center's screen contract: the view reads its loading state and rows from
 * dataSource, reports back, load-more, refresh, row and settings taps to delegate, and offers
 * navigation to three related pages.
 */
package app.quanonex.church.notifications.center

import app.quanonex.church.donkey.DonkeyView

interface NotificationCenterView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    fun navigateToGroupAccessRequestsPage()
    fun navigateToNotificationSettingsPage()
    fun navigateToUnapprovedUsersPage()

    interface DataSource {
        fun isLoading(): Boolean
        fun notificationViewModels(): List<NotificationViewModel>
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onLoadMore()
        fun onNotificationClicked(notificationViewModel: NotificationViewModel)
        fun onRefreshNotification()
        fun onSettingsButtonClicked()
    }
}
