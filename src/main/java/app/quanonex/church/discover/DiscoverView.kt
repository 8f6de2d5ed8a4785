/*
 * The view reads everything it draws from dataSource: the row view models, the loading state,
 * whether groups may be seen or created, the share URL and the groups that accept posts. Each tap,
 * refresh, search and share request becomes a delegate call.
 */
package app.quanonex.church.discover

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group

/**
 * The Discover tab: every group of the church, a featured row first, to open, join or share.
 */
interface DiscoverView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    interface DataSource {
        fun canCreateGroups(): Boolean
        fun canSeeGroups(): Boolean
        fun groupsWithPermissionToCreatePosts(): List<Group>
        fun isLoading(): Boolean
        fun shareDiscoverGroupsUrl(): String
        fun viewModels(): List<DiscoverViewModel>
    }

    interface Delegate {
        fun onAccessButtonClicked(group: Group)
        fun onCreateGroupButtonClicked()
        fun onGroupSelected(group: Group)
        fun onRefreshGroups()
        fun onSearchButtonClicked()
        fun onShareDiscoverGroupsInGroupClicked(group: Group)
        fun onUserProfileButtonClicked()
    }
}
