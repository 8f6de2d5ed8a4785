package app.quanonex.church.group.addgroupmember

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.promote.PromoteParameters
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel

/**
 * The view reads everything it shows through DataSource and reports every user action through
 * Delegate. Any decision, such as whether finishing or searching is allowed, therefore comes from
 * the data source rather than from the view itself. The parameters are the only input the view
 * exposes directly. Several delegate callbacks take nullable arguments (query, user, promote
 * parameters), so implementations of Delegate must accept null for each of them.
 */
interface AddGroupMemberView : DonkeyView
{
    /**
     * The parameters this view was opened with.
     */
    val parameters: AddGroupMemberParameters?

    /**
     * The data source that the View reads from, but cannot modify.
     */
    interface DataSource
    {
        /**
         * Gets whether the user is in the middle of creating a group or if the
         * user is adding group members.
         *
         * @return A boolean indicating whether the user is in the middle of creating a group or if the user is adding group members.
         */
        fun isCreatingGroupOrAddingGroupMembers(): Boolean

        /**
         * Gets whether data is currently being loaded.
         *
         * @return A boolean indicating whether data is currently being loaded.
         */
        fun isLoading(): Boolean

        /**
         * Gets a filter to apply to the search list for the users.
         *
         * @return A filter to apply to the search list for the users.
         */
        fun usersFilter(): SearchQueryFilter?

        /**
         * Gets a boolean determining whether the search text box should be enabled or not.
         *
         * @return A boolean determining whether the search text box should be enabled or not.
         */
        fun canSearch(): Boolean

        /**
         * Gets a boolean determining whether the finish button should be enabled or not.
         *
         * @return A boolean determining whether the finish button should be enabled or not.
         */
        fun canFinish(): Boolean

        /**
         * Gets a list of approved user list view models that is the content of the listview.
         *
         * @return A list of approved user list view models that is the content of the listview.
         */
        fun approvedUserListViewModels(): List<ApprovedUserListViewModel>

        /**
         * Gets a list of minimal users that was added to the group.
         *
         * @return A list of minimal users that was added to the group.
         */
        fun groupMembers(): List<MinimalUser>

        /**
         * Gets a boolean indicating whether the user has selected all approved users.
         *
         * @return A boolean indicating whether the user has selected all approved users.
         */
        fun hasAddedAllApprovedUsers(): Boolean

        /**
         * Gets the transition type.
         *
         * @return The transition type.
         */
        fun transitionType(): TransitionType

    }

    /**
     * The delegate that will handle all user interaction.
     */
    interface Delegate
    {
        /**
         * The callback method that will be called when the back button has been clicked.
         */
        fun onBackButtonClicked()

        /**
         * The callback method that will be called when the finish button has been clicked.
         */
        fun onFinishButtonClicked()

        /**
         * The callback method that will be called when the search query has changed.
         *
         * @param query The new query.
         */
        fun onSearchQueryChanged(query: String?)

        /**
         * The callback method that will be called when a user has been selected.
         *
         * @param user The user that has been selected.
         */
        fun onUserSelected(user: MinimalUser?)

        /**
         * The callback method that will be called when the promotion has been skipped.
         *
         * @param parameters The promote parameters.
         */
        fun onPromotionSkipped(parameters: PromoteParameters?)

        /**
         * The callback method that will be called when the delete button in group members list has been clicked.
         *
         * @param user The user for whom the click happened.
         */
        fun onDeleteGroupMemberSelected(user: MinimalUser?)
    }

    // Both references are set by the controller when it is built, before the view reads state or
    // forwards a click.
    var dataSource: DataSource

    var delegate: Delegate

    /**
     * Navigates back.
     */
    fun navigateBack()
}
