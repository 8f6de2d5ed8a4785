/*
 * Drives the calendar screen by turning the user's groups, and the events cached for each, into a
 * list of GroupWithEventsViewModel entries with one of them selected, and serves the view as both
 * its data source and its delegate. The selected group id is stored in GroupRepository, not in
 * this controller. mapGroupsToViewModels rebuilds the list on appear, on resume and on every
 * groups update, and starts an event load for the selected entry when needed. Event loads run on
 * the IO dispatcher, and onEventsUpdated patches the matching entry afterwards. Repository
 * observers are registered only between onViewAppear and onViewDisappear.
 */
package app.quanonex.church.main.calendar

import android.net.Uri

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.toEventDetailStyleString
import app.quanonex.church.common.extension.donkey.homeGroup
import app.quanonex.church.common.extension.donkey.myChurchGroup
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.events.EventViewModel
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.model.toMinimalGroup
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository

import kotlinx.coroutines.Dispatchers

import org.joda.time.DateTime

class CalendarController(
    private val view: CalendarView,
    private val groupRepository: GroupRepository,
    internal val eventRepository: EventRepository,
    private val notificationRepository: NotificationRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    CalendarView.DataSource,
    CalendarView.Delegate,
    UserRepository.Observer,
    GroupRepository.Observer,
    EventRepository.Observer {

    // region Properties

    private var viewModels: List<GroupWithEventsViewModel> = emptyList()

    /**
     * With a single group, the default is that list's home group; otherwise it is the my-church
     * group of the full list.
     */
    private val defaultSelectedGroup: Group?
        get() = if (hasOnlyOneGroup)
                groups.homeGroup
            else myChurchGroup

    /**
     * With a single own group the list is just groupsWithoutMyChurch, so no my-church tab appears;
     * otherwise the repository's list including my church is used.
     */
    private val groups: List<Group>
        get() =
            if (hasOnlyOneGroup) groupsWithoutMyChurch
            else groupRepository.myGroupsWithMyChurch

    private val groupsWithoutMyChurch: List<Group>
        get() = groupRepository.myGroupsWithoutMyChurch

    internal val hasOnlyOneGroup: Boolean
        get() = groupRepository.myGroupsWithoutMyChurch.size == 1

    private val hasPermissionToCreateEventsInAtLeastOneGroup: Boolean
        get() = groupsWithoutMyChurch.any { it.canCreateEvents }

    private val myChurchGroup: Group?
        get() = groups.myChurchGroup

    /**
     * Reads and writes go straight to GroupRepository, so the selection outlasts this controller
     * and is shared with whatever else reads that property.
     */
    private var selectedGroupId: String?
        get() = groupRepository.selectedCalendarGroupId
        set(value) {
            groupRepository.selectedCalendarGroupId = value
        }

    /**
     * Null when no entry matches the stored id, for example before the first mapping or after the
     * id was cleared.
     */
    private val selectedViewModel: GroupWithEventsViewModel?
        get() = viewModels.firstOrNull { it.group.id == selectedGroupId }

    // endregion

    // region Lifecycle

    init {
        // Wiring happens in init, so the view can ask for data before onViewAppear has built any
        // view models; until then it sees an empty list.
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewAppear() {
        super.onViewAppear()

        // Observation starts before the first mapping, so a repository update cannot slip in
        // between building the list and listening for changes.
        groupRepository.addObserver(this)
        eventRepository.addObserver(this)

        mapGroupsToViewModels()
    }

    /**
     * Resume only remaps, which picks up changes made while the observers were removed.
     */
    override fun onViewResume() {
        super.onViewResume()
        mapGroupsToViewModels()
    }

    override fun onViewDisappear() {
        super.onViewDisappear()

        groupRepository.removeObserver(this)
        eventRepository.removeObserver(this)
    }

    // endregion

    // region Private instance methods

    private fun isGroupIdStillAvailable(groupId: String): Boolean {
        val availableIds = groups.map { it.id }
        return groupId in availableIds
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadEvents(viewModel: GroupWithEventsViewModel, refresh: Boolean = false) {
        // Failures are caught inside the coroutine and reported through onErrorOccurred instead of
        // propagating; results arrive later through onEventsUpdated.
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                eventRepository.loadEventsIfNeeded(
                    group = viewModel.group,
                    hasOnlyOneGroup = hasOnlyOneGroup,
                    refresh = refresh,
                    getPdfUri = CalendarFunction1(this@CalendarController, 2) as (RemotePdf) -> Uri?
                )
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun mapGroupsToViewModels() {
        // Nothing is built until a home group exists. A stored id is kept while groups are still
        // loading, or while it is still among the listed groups. Example: the stored id "b"
        // disappears after a reload that has finished, so the selection falls back to
        // defaultSelectedGroup's id, which may be null.
        val homeGroup = groups.homeGroup ?: run {
            // do not continue when there is no home group
            return
        }

        // sync values as one piece is dependent on the other one
        selectedGroupId = when {
            // prevent override
            selectedGroupId != null && (isLoadingGroups() || isGroupIdStillAvailable(groupId = selectedGroupId!!))
            -> selectedGroupId

            else -> defaultSelectedGroup?.id
        }

        // Each entry is rebuilt from the repository's cached events, but the refreshing flag is
        // carried over from the previous entry with the same id, so a refresh started in
        // refreshAllGroups survives the rebuild.
        viewModels = groups.map { group ->
            val currentViewModel = viewModels.firstOrNull { it.group.id == group.id }
            val eventsInformation = eventRepository.getEventsInformation(groupId = group.id)

            GroupWithEventsViewModel(
                group = group,
                homeGroup = homeGroup,
                eventViewModels = eventsInformation.eventViewModels,
                nextEventStart = eventsInformation.nextEventStart,
                canCreateEvents = hasPermissionToCreateEventsInAtLeastOneGroup && group.canCreateEvents,
                isDefaultGroup = group.id == defaultSelectedGroup?.id,
                isRefreshing = currentViewModel?.isRefreshing ?: false,
                isSelected = group.id == selectedGroupId
            )
        }

        view.notifyDataChanged()

        // The selected entry loads on first display, or reloads with refresh = true while it is
        // marked as refreshing, which is how a pull-to-refresh reaches the events after the groups
        // reload.
        selectedViewModel?.let {
            // fetch events if not fetched once before or while refreshing
            if (!it.hasFetchedEventsAtLeastOneTime || it.isRefreshing) {
                loadEvents(viewModel = it, it.isRefreshing)
            }
        }
    }

    /**
     * When the selected group is not in groupsWithoutMyChurch, for example when my church is
     * selected, the page still opens, but with a null group.
     */
    private fun navigateToCreateEventPageIfPossible() {
        val currentViewModel = selectedViewModel

        // navigate to create event page if possible
        currentViewModel?.let { selectableViewModel ->
            groupsWithoutMyChurch
                .firstOrNull { selectableViewModel.group.id == it.id }
                .let { group ->
                    view.navigateToCreateOrEditEventPage(
                        CreateOrEditEventParameters(
                            group = group?.toMinimalGroup()
                        )
                    )
                }
        }
    }

    private fun navigateToEventDetailPageIfPossible(event: Event) {
        view.navigateToEventDetailPage(
            EventDetailParameters(
                event = event,
                transitionType = TransitionType.PUSH
            )
        )
    }

    /**
     * A group passed in wins over the selected entry's group. The home group never opens a detail
     * page, and the selected my-church group opens none when nothing was passed in.
     */
    private fun navigateToGroupDetailPageIfPossible(group: MinimalGroup?) {
        val currentViewModel = selectedViewModel
        val domainGroup = currentViewModel?.group

        // navigate to group detail page unless it is the home group or my church was selected
        (group ?: domainGroup?.toMinimalGroup())?.let { minimalGroup ->
            when {
                minimalGroup.isHome -> return

                group == null && (
                        domainGroup?.isMyChurch == true
                    ) -> return

                else -> {
                    view.navigateToGroupDetailPage(
                        parameters = GroupDetailParameters(
                            groupId = minimalGroup.id,
                            image = minimalGroup.image,
                        ),
                        transitionType = TransitionType.MODAL_PUSH
                    )
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher because it changes UI state: first it marks the selected entry
     * as refreshing, then it reloads the groups. Passing an id switches the selection first.
     */
    private fun refreshAllGroups(groupId: String? = null) {
        launchWithSupervisorScope(Dispatchers.Main) {
            selectedGroupId = groupId ?: selectedGroupId
            viewModels = viewModels.map {
                if (it.group.id == selectedGroupId) it.copy(isRefreshing = true) else it
            }
            view.notifyDataChanged()

            groupRepository.loadGroupsIfAllowed()
        }
    }

    /**
     * The selection is stored before the flags are rewritten, so selectedViewModel already
     * resolves to the new entry when the view is notified.
     */
    private fun viewModelSelected(viewModel: GroupWithEventsViewModel) {
        selectedGroupId = viewModel.group.id

        viewModels = viewModels.map {
            if (it.group.id == viewModel.group.id) {
                it.copy(isSelected = true)
            } else {
                it.copy(isSelected = false)
            }
        }

        view.notifyDataChanged()

        // Only entries that never loaded are fetched here; switching back to a loaded group reuses
        // its cached events.
        if (!viewModel.hasFetchedEventsAtLeastOneTime) {
            loadEvents(viewModel = viewModel, refresh = false)
        }
    }

    // endregion

    // region CalendarView.DataSource

    override fun selectedViewModel(): GroupWithEventsViewModel? = selectedViewModel

    override fun viewModels(): List<GroupWithEventsViewModel> = viewModels

    // endregion

    // region CalendarView.Delegate

    override fun hasUnreadNotifications(): Boolean = notificationRepository.hasUnreadNotifications

    override fun onCreateEventButtonClicked() {
        navigateToCreateEventPageIfPossible()
    }

    override fun onEventSelected(event: Event) {
        navigateToEventDetailPageIfPossible(event = event)
    }

    override fun onGroupTitleClicked(group: MinimalGroup?) {
        navigateToGroupDetailPageIfPossible(group = group)
    }

    override fun onNotificationCenterButtonClicked() {
        view.navigateToNotificationCenterPage()
    }

    override fun onRefreshEvents() {
        refreshAllGroups()
    }

    override fun onUserProfileButtonClicked() {
        view.navigateToUserProfilePage()
    }

    override fun onLoadMoreEvents(viewModel: GroupWithEventsViewModel) {
        loadEvents(viewModel)
    }

    override fun onViewModelSelected(viewModel: GroupWithEventsViewModel) {
        // Reselecting the current group does nothing, which also keeps onEventCreated from
        // reloading an already selected group.
        if (selectedGroupId == viewModel.group.id) return
        viewModelSelected(viewModel)
    }

    override fun onEventUpdated(event: Event) {
        // The selected group is reloaded whatever group the updated event belongs to.
        val viewModel = selectedViewModel ?: return
        loadEvents(viewModel = viewModel, refresh = true)
    }

    override fun onEventCreated(event: Event) {
        // An event whose group has no entry is ignored, with no success message. Otherwise its
        // group becomes selected, and the message shows the event's start date.
        val viewModel = viewModels.firstOrNull { it.group.id == event.groupId } ?: run { return }
        onViewModelSelected(viewModel = viewModel)
        view.notifyInformationMessage(
            InformationMessageType.EVENT_SUCCESSFULLY_CREATED,
            arrayOf(event.start.toLocalDate().toEventDetailStyleString())
        )
    }

    // endregion

    // region Group repository observer

    override fun canSeeGroups(): Boolean = sessionRepository.canSeeGroups

    /**
     * mapGroupsToViewModels reads this to keep a stored selection while groups are still loading.
     */
    override fun isLoadingGroups(): Boolean = groupRepository.isLoadingGroups

    override fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupRepository.GroupAction) {
        mapGroupsToViewModels()
    }

    override fun onEventsUpdated(
        groupId: String,
        eventViewModels: List<EventViewModel>,
        nextEventStart: DateTime?,
        isLoading: Boolean?
    ) {
        // A null isLoading leaves the flag as it is. Otherwise the flag can only be cleared here,
        // never set: true && false gives false, and false && true stays false.
        viewModels = viewModels.map { viewModel ->
            if (viewModel.group.id == groupId) {
                viewModel.copy(
                    eventViewModels = eventViewModels,
                    nextEventStart = nextEventStart,
                    isRefreshing = if (isLoading == null) viewModel.isRefreshing else viewModel.isRefreshing && isLoading
                )
            } else viewModel.copy()
        }

        view.notifyEventsUpdated(groupId = groupId)
    }

    // endregion

    companion object {
        /**
         * Resolves where a PDF of a loaded event is kept on the device, through the view.
         */
        @JvmStatic
        fun resolvePdfUri(controller: CalendarController, pdf: RemotePdf): Uri? = controller.view.pdfUri(pdf)
    }
}
