/*
 * Declares what the main page needs from its controller and what it reports back. The page pulls
 * the active tab, the church, two badge flags for unapproved users and unread posts, and whether
 * each tab is enabled from DataSource, and it sends tab changes and tab selections to Delegate.
 * What the page was opened with comes in as read-only properties: the parameters, a deep link, two
 * notification flags and three notification payloads, all of them nullable except the two flags.
 */
package app.quanonex.church.main

import android.net.Uri

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Church
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload

/**
 * The main page, hosting the five tabs in the bottom navigation.
 */
interface MainView : DonkeyView {

    /**
     * The order is the order of the bottom navigation menu items, which are looked up by ordinal.
     */
    enum class Tab {
        MY_CHURCH,
        CALENDAR,
        GIVING,
        CHURCH_MEMBER_LIST,
        DISCOVER
    }

    var dataSource: DataSource
    var delegate: Delegate

    val parameters: MainParameters?
    val deepLinkUri: Uri?
    val isFromApprovedNotification: Boolean
    val isFromUserRegisteredNotification: Boolean
    val userAddedToGroupNotificationPayload: UserAddedToGroupNotificationPayload?
    val userAccessGrantedToGroupNotificationPayload: UserAccessGrantedToGroupNotificationPayload?
    val userAccessDeniedToGroupNotificationPayload: UserAccessDeniedToGroupNotificationPayload?

    fun navigateToCreateProfilePage()

    interface DataSource {
        fun activeTab(): Tab
        fun church(): Church
        fun hasUnapprovedUsers(): Boolean
        fun hasUnreadPosts(): Boolean
        fun isTabEnabled(tab: Tab): Boolean
    }

    interface Delegate {
        fun onTabChanged(tab: Tab)
        fun onTabSelected(tab: Tab)
    }
}
