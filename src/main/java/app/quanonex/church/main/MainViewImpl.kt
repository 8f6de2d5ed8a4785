/*
 * Runs the main screen: an activity that hosts five tab views behind a bottom navigation bar,
 * reads its state from a data source and reports tab taps to a delegate. onCreate inflates the
 * layout, builds every tab view, renames tabs for the current church, registers the selection
 * listener and the notification channels, then draws once with updateUI(false). updateUI refreshes
 * two badges, hides disabled tabs and swaps the content area to the active tab's view. While it
 * changes the selected item, the selection listener is detached. Lifecycle events reach every tab
 * view, and back presses go to the active view first.
 */
package app.quanonex.church.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.notificationManager
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.mvc.BaseView
import app.quanonex.church.common.ui.transition.NoActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewMainBinding
import app.quanonex.church.discover.DiscoverViewImpl
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.main.calendar.CalendarViewImpl
import app.quanonex.church.main.giving.GivingViewImpl
import app.quanonex.church.main.mychurch.MyChurchViewImpl
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Church
import app.quanonex.church.model.givingName
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.signin.createprofile.CreateProfileViewImpl
import app.quanonex.church.user.list.UserListViewImpl


class MainViewImpl : DonkeyBaseActivity(),
                     MainView {

    /**
     * Must be assigned before onCreate runs, because onCreate reads the church and updateUI reads
     * the active tab through these.
     */
    override lateinit var dataSource: MainView.DataSource
    override lateinit var delegate: MainView.Delegate

    private lateinit var binding: ViewMainBinding

    private lateinit var calendarView: CalendarViewImpl
    private lateinit var discoverView: DiscoverViewImpl
    private lateinit var givingView: GivingViewImpl
    private lateinit var myChurchView: MyChurchViewImpl
    private lateinit var userListView: UserListViewImpl

    /**
     * Asked of the data source on every access and never cached, so the screen always follows what
     * the data source reports at that moment.
     */
    private val activeTab: MainView.Tab
        get() {
            return dataSource.activeTab()
        }

    private val activeView: BaseView
        get() {
            return viewForTab(activeTab)
        }

    private val appType: AppType
        get() {
            return church.appType
        }

    private val church: Church get() = dataSource.church()
    private val hasUnreadPosts: Boolean get() = dataSource.hasUnreadPosts()

    /**
     * Kept as a single instance so updateViewForActiveTabIfNeeded can detach and reattach the same
     * listener object.
     */
    private val onNavigationItemSelectedListener = MainViewCallback(this)

    /**
     * Reading this before onCreate assigns the lateinit tab views throws
     * UninitializedPropertyAccessException; it is used only to fan lifecycle events out to every
     * tab.
     */
    private val views: List<DonkeyBaseView>
        get() {
            return listOf(
                myChurchView,
                calendarView,
                givingView,
                userListView,
                discoverView
            )
        }

    override val deepLinkUri: Uri?
        get() {
            return intent?.data
        }

    /**
     * Decodes the "parameters" string extra as JSON and then removes it, so each launch yields its
     * parameters once: the first read returns the parsed object and a second read returns null. A
     * malformed string is logged, gives null and is still removed.
     */
    override val parameters: MainParameters?
        get() {
            return intent?.run {
                var parameters: MainParameters? = null
                extras?.getString("parameters")?.let { json ->
                    try {
                        parameters = moshi.adapter(MainParameters::class.java).fromJson(json)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
                parameters
            }.also {
                intent?.removeExtra("parameters")
            }
        }

    override val snackBarAnchor: View get() = binding.bottomNavigationView

    override val snackBarContainer: View get() = binding.contentCoordinator

    /**
     * Resolved by getExtra, which matches the requested class exactly, so payload classes like
     * this one fall to its JSON branch and are read from a string extra.
     */
    override val userAccessDeniedToGroupNotificationPayload: UserAccessDeniedToGroupNotificationPayload?
        get() {
            return intent?.getExtra<UserAccessDeniedToGroupNotificationPayload>("EXTRA_USER_ACCESS_DENIED_TO_GROUP")
        }

    override val userAccessGrantedToGroupNotificationPayload: UserAccessGrantedToGroupNotificationPayload?
        get() {
            return intent?.getExtra<UserAccessGrantedToGroupNotificationPayload>("EXTRA_USER_ACCESS_GRANTED_TO_GROUP")
        }


    override val userAddedToGroupNotificationPayload: UserAddedToGroupNotificationPayload?
        get() {
            return intent?.getExtra<UserAddedToGroupNotificationPayload>("EXTRA_ADDED_TO_GROUP")
        }

    /**
     * Compares the launching intent's action with the notification type's value; a missing intent
     * or action is replaced by an empty string before the comparison.
     */
    override val isFromApprovedNotification: Boolean
        get() {
            val action = intent?.action ?: ""
            return action == NotificationType.USER_APPROVED.value
        }

    override val isFromUserRegisteredNotification: Boolean
        get() {
            val action = intent?.action ?: ""
            return action == NotificationType.USER_REGISTERED.value
        }

    override fun navigateToCreateProfilePage() {
        startActivity(CreateProfileViewImpl::class, transition = NoActivityTransition)
    }

    // === State Management ==========================================

    override fun onBackButtonClicked() {
        // The active tab view gets the first chance to consume back; only when it returns false
        // does the whole activity close.
        if (!activeView.onBackButtonClicked()) {
            finish()
        }
    }

    // === Lifecycle =================================================

    override fun onCreate() {
        super.onCreate()

        binding = ViewMainBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        useFullscreen = true

        // All five views are built before updateUI runs, because viewForTab, the views list and
        // the lifecycle callbacks read these lateinit fields.
        myChurchView = MyChurchViewImpl(this)
        calendarView = CalendarViewImpl(this)
        givingView = GivingViewImpl(this)
        userListView = UserListViewImpl(this)
        discoverView = DiscoverViewImpl(this)

        // Menu items are looked up by enum ordinal, so the menu's item order must match the order
        // of MainView.Tab; reordering either one renames the wrong item.
        binding.bottomNavigationView.menu.getItem(MainView.Tab.MY_CHURCH.ordinal)
            .setTitle(getString(church.myChurchGroupNameResourceId))
        binding.bottomNavigationView.menu.getItem(MainView.Tab.MY_CHURCH.ordinal)
            .icon = ContextCompat.getDrawable(this, church.myChurchIconResId)
        binding.bottomNavigationView.menu.getItem(MainView.Tab.GIVING.ordinal)
            .title = appType.givingName(this)
        binding.bottomNavigationView.menu.getItem(MainView.Tab.CHURCH_MEMBER_LIST.ordinal)
            .title = getString(church.userListNameResourceId)

        binding.bottomNavigationView.setOnItemSelectedListener(onNavigationItemSelectedListener)

        // Channels are registered on every creation of the screen; on Android, registering an
        // existing id again keeps the importance the user or the first call already set.
        var name = getString(R.string.admin_notifications)
        configureNotificationChannel("ADMIN_NOTIFICATION_CHANNEL_ID", name, NotificationManager.IMPORTANCE_HIGH)
        name = getString(R.string.post_notifications)
        configureNotificationChannel("POST_NOTIFICATION_CHANNEL_ID", name, NotificationManager.IMPORTANCE_DEFAULT)
        name = getString(R.string.comment_notifications)
        configureNotificationChannel("COMMENT_NOTIFICATION_CHANNEL_ID", name, NotificationManager.IMPORTANCE_DEFAULT)
        name = getString(R.string.post_like_notifications)
        configureNotificationChannel("POST_LIKE_NOTIFICATION_CHANNEL_ID", name, NotificationManager.IMPORTANCE_DEFAULT)
        name = getString(R.string.other_notifications)
        configureNotificationChannel("OTHER_NOTIFICATION_CHANNEL_ID", name, NotificationManager.IMPORTANCE_DEFAULT)

        // The first draw is not animated, so the initial tab appears without a transition.
        updateUI(false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Every tab view is told, whether or not it was ever shown.
        views.forEach {
            it.notifyDestroy()
        }
    }

    override fun onPause() {
        super.onPause()

        views.forEach {
            it.notifyPause()

            // Each view is notified, but only views that have been laid out, such as tabs already
            // displayed, get the full onPause; the same split applies in onResume.
            if (it.isLaidOut) {
                it.onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        views.forEach {
            it.notifyResume()

            if (it.isLaidOut) {
                it.onResume()
            }
        }
    }

    companion object {
        /**
         * The bottom navigation's selection, handed in by [MainViewCallback].
         */
        @JvmStatic
        fun onNavigationItemSelected(view: MainViewImpl, item: MenuItem): Boolean = with(view) {
            // The active tab is captured before the delegate is told, since the delegate may
            // change what activeTab returns. The delegate hears every tap; only a tap on the tab
            // that was already active also reaches that tab's view. Example: with CALENDAR active,
            // tapping CALENDAR calls delegate.onTabSelected(CALENDAR) and then
            // calendarView.onMainTabReselected(); tapping GIVING only informs the delegate.
            val tab = tabForNavigationItemId(item.itemId)
            val shouldNotifyDelegate = activeTab == tab
            delegate.onTabSelected(tab)
            if (shouldNotifyDelegate && tab == MainView.Tab.MY_CHURCH) {
                myChurchView.onMainTabReselected()
            } else if (shouldNotifyDelegate && tab == MainView.Tab.CALENDAR) {
                calendarView.onMainTabReselected()
            } else if (shouldNotifyDelegate && tab == MainView.Tab.GIVING) {
                givingView.onMainTabReselected()
            } else if (shouldNotifyDelegate && tab == MainView.Tab.CHURCH_MEMBER_LIST) {
                userListView.onMainTabReselected()
            } else if (shouldNotifyDelegate && tab == MainView.Tab.DISCOVER) {
                discoverView.onMainTabReselected()
            }
            // Returning true tells the bottom navigation view to show the tapped item as selected.
            true
        }
    }

    // === Custom Methods ============================================

    private fun configureNotificationChannel(id: String, name: String, importance: Int) {
        // Each channel enables the notification light and tints it with the accent colour.
        notificationManager.createNotificationChannel(
            NotificationChannel(id, name, importance).apply {
                enableLights(true)
                lightColor = getColor(R.color.accent)
            }
        )
    }

    // Reads an extra of the given type: primitives, text and parcelables directly, anything else as JSON
    private inline fun <reified T : Any> Intent.getExtra(key: String): T? {
        // Returns null when the intent has no extras or lacks the key, before any type is checked.
        val bundle = extras ?: return null
        if (!bundle.containsKey(key)) {
            return null
        }
        // The branch is chosen by exact class equality, so a subtype never matches a supertype's
        // branch.
        return when (T::class) {
            Boolean::class -> bundle.getBoolean(key) as T
            Byte::class -> bundle.getByte(key) as T
            Char::class -> bundle.getChar(key) as T
            Short::class -> bundle.getShort(key) as T
            Int::class -> bundle.getInt(key) as T
            Long::class -> bundle.getLong(key) as T
            Float::class -> bundle.getFloat(key) as T
            Double::class -> bundle.getDouble(key) as T
            CharSequence::class -> bundle.getCharSequence(key) as T
            String::class -> bundle.getString(key) as T
            // Matches only when T is exactly Parcelable; a concrete parcelable class goes to the
            // JSON branch instead.
            Parcelable::class -> bundle.getParcelable<Parcelable>(key) as T?
            Uri::class -> bundle.getParcelable<Uri>(key) as T?
            else -> {
                var value: T? = null
                // Any other type is expected as a JSON string; a missing string or a parse failure
                // yields null, and the failure is only printed.
                bundle.getString(key, null)?.let { json ->
                    try {
                        value = moshi.adapter(T::class.java).fromJson(json)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
                value
            }
        }
    }

    private fun hideTabsIfNeeded() {
        val bottomNavigationViewMenu = binding.bottomNavigationView.menu

        // Every menu item is shown or hidden from the data source's answer for its tab; an unknown
        // item id maps to MY_CHURCH and so follows that tab's setting.
        for (i in 0 until bottomNavigationViewMenu.size()) {
            val item = bottomNavigationViewMenu.getItem(i)
            val tab = tabForNavigationItemId(item.itemId)
            item.isVisible = dataSource.isTabEnabled(tab)
        }
    }

    private fun navigationItemIdForTab(tab: MainView.Tab): Int {
        return when (tab) {
            MainView.Tab.MY_CHURCH -> R.id.main_navigation_my_church
            MainView.Tab.CALENDAR -> R.id.main_navigation_calendar
            MainView.Tab.GIVING -> R.id.main_navigation_giving
            MainView.Tab.CHURCH_MEMBER_LIST -> R.id.main_navigation_church_member_list
            MainView.Tab.DISCOVER -> R.id.main_navigation_discover
        }
    }

    private fun tabForNavigationItemId(menuItemId: Int): MainView.Tab {
        return when (menuItemId) {
            R.id.main_navigation_my_church -> MainView.Tab.MY_CHURCH
            R.id.main_navigation_calendar -> MainView.Tab.CALENDAR
            R.id.main_navigation_giving -> MainView.Tab.GIVING
            R.id.main_navigation_church_member_list -> MainView.Tab.CHURCH_MEMBER_LIST
            R.id.main_navigation_discover -> MainView.Tab.DISCOVER
            else -> MainView.Tab.MY_CHURCH
        }
    }

    private fun updateUnapprovedUsersBadge() {
        // The badge appears only while users await approval and the member list is not open.
        // Otherwise it is removed, so opening that tab clears it on the next updateUI.
        if (dataSource.hasUnapprovedUsers() && activeTab != MainView.Tab.CHURCH_MEMBER_LIST) {
            val bottomMenuItemId = R.id.main_navigation_church_member_list

            val badge = binding.bottomNavigationView.getOrCreateBadge(bottomMenuItemId)
            badge.backgroundColor = color(R.color.accent)
        } else {
            binding.bottomNavigationView.removeBadge(R.id.main_navigation_church_member_list)
        }
    }

    private fun updateUnreadPosts() {
        // Marks the My Church tab only when there are unread posts and another tab is open;
        // opening My Church removes the badge.
        if (hasUnreadPosts && activeTab != MainView.Tab.MY_CHURCH) {
            val bottomMenuItemId = R.id.main_navigation_my_church

            val badge = binding.bottomNavigationView.getOrCreateBadge(bottomMenuItemId)
            badge.backgroundColor = color(R.color.accent)
        } else {
            binding.bottomNavigationView.removeBadge(R.id.main_navigation_my_church)
        }
    }

    private fun updateViewForActiveTabIfNeeded() {
        // Detached so that setting selectedItemId below does not fire onNavigationItemSelected and
        // report a tab change back to the delegate.
        binding.bottomNavigationView.setOnItemSelectedListener(null)
        val activeView = viewForTab(activeTab)
        val childView = binding.content.getChildAt(0)
        // Compares the attached child with the active view, so repeated updateUI calls leave the
        // same view in place. The content is swapped and the bar's selection moved only when the
        // tab has actually changed.
        if (childView != activeView) {
            binding.content.removeAllViews()
            binding.content.addView(activeView)
            binding.bottomNavigationView.selectedItemId = navigationItemIdForTab(activeTab)
        }
        binding.bottomNavigationView.setOnItemSelectedListener(onNavigationItemSelectedListener)
    }

    private fun viewForTab(tab: MainView.Tab): DonkeyBaseView {
        return when (tab) {
            MainView.Tab.MY_CHURCH -> myChurchView
            MainView.Tab.CALENDAR -> calendarView
            MainView.Tab.GIVING -> givingView
            MainView.Tab.CHURCH_MEMBER_LIST -> userListView
            MainView.Tab.DISCOVER -> discoverView
        }
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The content's children, the navigation bar and the divider are excluded, so tab
            // swaps and badge changes happen at once while other layout changes animate.
            val transition = ParallelAutoTransition()
                .excludeChildren(binding.content, true)
                .excludeTarget(binding.bottomNavigationView, true)
                .excludeTarget(binding.divider, true)
            beginDelayedTransition(transition)
        }

        // Badges are set before tabs are hidden and content is swapped; each step reads activeTab
        // afresh from the data source.
        updateUnreadPosts()
        updateUnapprovedUsersBadge()
        hideTabsIfNeeded()
        updateViewForActiveTabIfNeeded()
    }
}
