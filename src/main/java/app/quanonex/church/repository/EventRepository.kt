/*
 * Keeps a per-group cache of events and their list view models, and fetches, creates, edits and
 * deletes events through EventApi while the session supplies an access token. Session callbacks
 * forward the token or wipe the cache, and group changes rebuild the cache for the new group list.
 * Every cache change goes through updateEventsAndNotifyObserversIfNeeded, which builds
 * date-sectioned view models off the main thread and then swaps in a new map on the main thread.
 * Mute, unmute and attendance changes update observers before the server call and roll back if
 * that call throws. Observers are told of each change through optional callbacks.
 */
package app.quanonex.church.repository

import android.net.Uri

import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.event.EventApi
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.events.EventItemViewModel
import app.quanonex.church.events.EventLoadingViewModel
import app.quanonex.church.events.EventSectionViewModel
import app.quanonex.church.events.EventViewModel
import app.quanonex.church.group.isApprovedMember
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.model.Event
import app.quanonex.church.model.EventsInformation
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.hasFetchedAllEvents
import app.quanonex.church.model.isMyChurch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

/**
 * Runs its own coroutines on MainScope, so launches from onGroupsUpdated start on the main thread.
 */
class EventRepository(
    private val eventApi: EventApi,
    private val session: Session
) : CoroutineScope by MainScope(), SessionRepository.Observer,
    GroupRepository.Observer,
    EventRepositorySubject {

    /**
     * A read-only set that is swapped on each add or remove, so a forEach that is already running
     * keeps iterating the old set; adding the same observer twice has no effect.
     */
    private var observers: Set<Observer> = emptySet()

    /**
     * Replaced wholesale by onGroupsUpdated; the rest of the class reads it only there.
     */
    private var groups: List<Group> = emptyList()

    /**
     * Cache keyed by group id; a missing key reads as a default EventsInformation through
     * getEventsInformation.
     */
    private var eventsInformationByGroupId: Map<String, EventsInformation> = emptyMap()

    override fun onSessionInvalidated() {
        clearEvents()
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        eventApi.setAccessToken(accessToken)
    }

    override fun onSignedOut() {
        clearEvents()
    }

    override fun onAccountDeleted() {
        clearEvents()
    }

    /**
     * Each group's cached events are kept if their groupId is still among the new groups or their
     * group is not an approved membership. For example, an event of a group the user has left,
     * where they were an approved member, is dropped, and the group's view models are rebuilt and
     * observers told.
     */
    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        groups = newGroups
        launchWithSupervisorScope {
            val groupIds = groups.map { it.id }
            // Groups missing from the old cache get a default EventsInformation; groups no longer
            // present vanish from the map.
            eventsInformationByGroupId =
                groups.associate { it.id to getEventsInformation(it.id) }
            eventsInformationByGroupId.forEach { (groupId, eventsInformation) ->
                val events = eventsInformation.events.filter { event ->
                    groupIds.contains(event.groupId) || !event.group.isApprovedMember
                }
                updateEventsAndNotifyObserversIfNeeded(
                    groupId,
                    events,
                    eventsInformation.nextEventStart
                )
            }
        }
    }

    override fun addObserver(observer: Observer) {
        observers = observers + observer
    }

    override fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    /**
     * The created event is returned as the server sent it, and no observer is notified.
     */
    suspend fun create(
        eventToCreate: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ) = session.withAccessToken {
        val event = eventApi.createEvent(
            eventToCreate,
            localPdfFiles,
            onUploadProgressUpdatedListener
        )
        val groupId = event.groupId
        // Replaces any cached data for the event's group with a fresh EventsInformation,
        // discarding its cached events and view models without notifying observers.
        eventsInformationByGroupId = eventsInformationByGroupId + (groupId to EventsInformation())
        event
    }

    /**
     * The cache is left alone; parentEvent is only passed on to observers with the server's new
     * event.
     */
    suspend fun createChildEvent(
        parentEvent: Event,
        eventToCreate: Event,
        excludeStartDates: Set<DateTime>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ) = session.withAccessToken {
        val event = eventApi.createChildEvent(
            eventToCreate,
            excludeStartDates,
            localPdfFiles,
            onUploadProgressUpdatedListener
        )
        observers.forEach { repositoryObserver ->
            repositoryObserver.onChildEventCreated(parentEvent, event)
        }
        event
    }

    suspend fun deleteChildEvent(eventId: String, excludeStartDates: Set<DateTime>) {
        session.withAccessToken {
            eventApi.deleteChildEvent(eventId, excludeStartDates)
            val groupIds = getGroupIds(eventId)
            groupIds.forEach { groupId ->
                val eventsInformation = getEventsInformation(groupId)
                val events = eventsInformation.events.filter {
                    // Cached occurrences of this event whose start matches one of the excluded
                    // dates are removed.
                    it.id != eventId || !excludeStartDates.contains(it.start)
                }
                // When nothing is left, nextEventStart becomes the start of today, so the rebuilt
                // list still ends with a loading row from today.
                val nextEventStart = if (events.isEmpty()) {
                    now.withTimeAtStartOfDay()
                } else {
                    eventsInformation.nextEventStart
                }
                updateEventsAndNotifyObserversIfNeeded(groupId, events, nextEventStart)
            }
        }
    }

    suspend fun deleteEvent(eventId: String) {
        session.withAccessToken {
            eventApi.deleteEvent(eventId)
            val groupIds = getGroupIds(eventId)
            groupIds.forEach { groupId ->
                val eventsInformation = getEventsInformation(groupId)
                // Removes the event itself and every event whose parentId names it, in each group
                // whose cache contains the id.
                val events = eventsInformation.events.filter {
                    it.id != eventId && it.parentId != eventId
                }
                val nextEventStart = if (events.isEmpty()) {
                    now.withTimeAtStartOfDay()
                } else {
                    eventsInformation.nextEventStart
                }
                updateEventsAndNotifyObserversIfNeeded(groupId, events, nextEventStart)
            }
            observers.forEach { repositoryObserver -> repositoryObserver.onEventDeleted(eventId) }
        }
    }

    suspend fun deleteThisAndFollowingEvents(event: Event) {
        session.withAccessToken {
            // Steps back from this occurrence to the last millisecond of the day before the
            // series' first start. For example, start on day 10 with numberOfDaysFromInitialStart
            // 2 gives day 7 at 23:59:59.999. The cache is not touched here.
            val endDate = event
                .start
                .minusDays(event.numberOfDaysFromInitialStart + 1)
                .withTime(23, 59, 59, 999)
            eventApi.deleteThisAndOthers(event.id, endDate)
        }
    }

    suspend fun getAttendances(eventId: String, start: DateTime) =
        session.withAccessToken { eventApi.getAttendances(eventId, start) }

    suspend fun getEvent(eventId: String, start: DateTime, getPdfUri: (RemotePdf) -> Uri?) =
        session.withAccessToken {
            val event = eventApi.getEvent(eventId, start)
            // Each attached PDF's uri is filled by the caller's callback, which may set null.
            event.pdfs.forEach { it.uri = getPdfUri(it) }
            event
        }

    /**
     * Never returns null: unknown groups get a default EventsInformation.
     */
    fun getEventsInformation(groupId: String): EventsInformation {
        return eventsInformationByGroupId[groupId] ?: EventsInformation()
    }

    suspend fun loadEventsIfNeeded(
        group: Group,
        hasOnlyOneGroup: Boolean,
        refresh: Boolean,
        getPdfUri: (RemotePdf) -> Uri?
    ) {
        session.withAccessToken {
            val groupEventsInformation = getEventsInformation(group.id)
            val hasFetchedAllEvents = groupEventsInformation.hasFetchedAllEvents

            // Skips when a load for this group is already running, or when everything was fetched
            // and no refresh is asked for.
            if (groupEventsInformation.isLoading || (!refresh && hasFetchedAllEvents)) {
                return@withAccessToken
            }

            // Marks the group as loading without notifying observers, which keeps a second call
            // from starting a parallel load.
            updateEventsAndNotifyObserversIfNeeded(
                group.id,
                groupEventsInformation.events,
                groupEventsInformation.nextEventStart,
                isLoading = true,
                notifyObservers = false
            )
            val eventsResult = try {
                loadEvents(
                    group,
                    groupEventsInformation,
                    hasOnlyOneGroup,
                    refresh,
                    getPdfUri
                )
            } catch (exception: Exception) {
                // Under NonCancellable so the loading flag is cleared even when the load failed
                // because its coroutine was cancelled. The cache is read again because it may have
                // changed while loading.
                withContext(NonCancellable) {
                    val currentEventsInformation = getEventsInformation(group.id)
                    updateEventsAndNotifyObserversIfNeeded(
                        group.id,
                        currentEventsInformation.events,
                        currentEventsInformation.nextEventStart,
                        isLoading = false,
                        notifyObservers = false
                    )
                }
                throw exception
            }
            // Only the successful path notifies observers, passing isLoading false.
            updateEventsAndNotifyObserversIfNeeded(
                groupId = group.id,
                events = eventsResult.events,
                nextEventStart = eventsResult.nextEventStart,
                isLoading = false
            )
        }
    }

    suspend fun muteEvent(event: Event, start: DateTime) {
        session.withAccessToken {
            try {
                // The cached copy is marked muted before the server call; if either step throws,
                // it is marked unmuted again and the exception rethrown.
                updateEventAndNotifyObservers(event, event.copy(attendanceNotificationsEnabled = false))
                eventApi.muteEvent(event.id, start)
            } catch (exception: Exception) {
                updateEventAndNotifyObservers(event, event.copy(attendanceNotificationsEnabled = true))
                throw exception
            }
        }
    }

    suspend fun splitEvent(
        eventId: String,
        originalStart: DateTime,
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ) = session.withAccessToken {
        val newEvent = eventApi.splitEvent(
            eventId,
            originalStart,
            event,
            localPdfFiles,
            onUploadProgressUpdatedListener
        )
        // Observers receive the edited event passed in, not a server copy of it, as the old event,
        // alongside the server's new event.
        observers.forEach { repositoryObserver ->
            repositoryObserver.onEventSplitted(event, newEvent)
        }
        newEvent
    }

    suspend fun unmuteEvent(event: Event, start: DateTime) {
        session.withAccessToken {
            // Optimistic: the cache and observers see the unmuted state before the request, and
            // are reverted if it fails.
            updateEventAndNotifyObservers(event, event.copy(attendanceNotificationsEnabled = true))
            try {
                eventApi.unmuteEvent(event.id, start)
            } catch (exception: Exception) {
                updateEventAndNotifyObservers(event, event.copy(attendanceNotificationsEnabled = false))
                throw exception
            }
        }
    }

    suspend fun update(
        eventToUpdate: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ) = session.withAccessToken {
        val event = eventApi.updateEvent(
            eventToUpdate,
            localPdfFiles,
            onUploadProgressUpdatedListener
        )
        // Server PDFs carry no local uri, so each takes the uri of the PDF with the same key in
        // eventToUpdate; PDFs without a match get null.
        event.pdfs.forEach { pdf ->
            pdf.uri = eventToUpdate.pdfs.firstOrNull { it.key == pdf.key }?.uri
        }
        observers.forEach { repositoryObserver ->
            repositoryObserver.onEventUpdated(eventToUpdate, event)
        }
        event
    }

    suspend fun updateAttendance(
        eventId: String,
        start: DateTime,
        oldState: EventAttendanceState?,
        state: EventAttendanceState
    ) {
        session.withAccessToken {
            try {
                // Observers see the new state before the request; on failure they get oldState
                // back, which may be null. The cache is not changed.
                observers.forEach { repositoryObserver ->
                    repositoryObserver.onEventAttendanceUpdated(
                        eventId,
                        start,
                        state
                    )
                }
                eventApi.updateAttendance(eventId, state, start)
            } catch (exception: Exception) {
                observers.forEach { repositoryObserver ->
                    repositoryObserver.onEventAttendanceUpdated(
                        eventId,
                        start,
                        oldState
                    )
                }
                throw exception
            }
        }
    }

    private fun clearEvents() {
        eventsInformationByGroupId = emptyMap()
    }

    /**
     * Replaces only the occurrence with the same id and start, in every group that caches that id,
     * without per-group notifications; observers get one onEventUpdated instead.
     */
    private suspend fun updateEventAndNotifyObservers(oldEvent: Event, event: Event) {
        getGroupIds(event.id).forEach { groupId ->
            val eventsInformation = getEventsInformation(groupId)
            val events = eventsInformation.events.map {
                if (it.id == event.id && it.start == event.start) event else it
            }
            updateEventsAndNotifyObserversIfNeeded(
                groupId,
                events,
                eventsInformation.nextEventStart,
                notifyObservers = false
            )
        }
        observers.forEach { repositoryObserver -> repositoryObserver.onEventUpdated(oldEvent, event) }
    }

    private suspend fun updateEventsAndNotifyObserversIfNeeded(
        groupId: String,
        events: List<Event>,
        nextEventStart: DateTime?,
        isLoading: Boolean? = null,
        notifyObservers: Boolean = true
    ) {
        // Grouping and view-model building run on Dispatchers.Default. The cache map is swapped
        // on the main thread for a new map rather than changed in place, so readers holding the
        // old map see a consistent snapshot.
        val eventViewModels = withContext(Dispatchers.Default) {
            // Groups events by calendar day in ascending date order; within a day all-day events
            // come first, then by start. For example, a 9:00 event, an all-day event and a 7:00
            // event on one day become all-day, 7:00, 9:00.
            val eventsByDates = events
                .map { it.start.toLocalDate() }
                .distinct()
                .sorted()
                .associateWith { date ->
                    events
                        .filter { it.start.toLocalDate() == date }
                        .sortedWith(compareByDescending(Event::isAllDay).thenBy(Event::start))
                }
            eventsByDates
                .flatMap { entry ->
                    val eventItemViewModels = entry
                        .value
                        .mapIndexed { index, event ->
                            EventItemViewModel(
                                event,
                                isFirstInSection = index == 0,
                                isLastInSection = index == entry.value.size - 1
                            )
                        }
                    // Each day becomes a section header followed by its items, with the first and
                    // last item flagged; a single-item day has one item that is both.
                    listOf(EventSectionViewModel(entry.key)) + eventItemViewModels
                }
                .run {
                    if (nextEventStart == null) {
                        this
                    } else {
                        // A non-null nextEventStart means more events can be fetched, so a loading
                        // row carrying that start ends the list.
                        this + EventLoadingViewModel(nextEventStart)
                    }
                }
        }
        withContext(Dispatchers.Main) {
            val eventsInformation = getEventsInformation(groupId)
            eventsInformationByGroupId = eventsInformationByGroupId + (groupId to eventsInformation.copy(
                isLoading = isLoading ?: eventsInformation.isLoading,
                events = events,
                eventViewModels = eventViewModels,
                nextEventStart = nextEventStart
            ))
            if (notifyObservers) {
                observers.forEach { observer ->
                    observer.onEventsUpdated(groupId, eventViewModels, nextEventStart, isLoading)
                }
            }
        }
    }

    private suspend fun loadEvents(
        group: Group,
        groupEventsInformation: EventsInformation,
        hasOnlyOneGroup: Boolean,
        refresh: Boolean,
        getPdfUri: (RemotePdf) -> Uri?
    ) = session.withAccessToken {
        val initialStart = now.withTimeAtStartOfDay()
        // A refresh starts again from today's midnight; paging continues from the cached
        // nextEventStart, or from today when there is none.
        val start = if (refresh) {
            initialStart.isoString
        } else {
            groupEventsInformation.nextEventStart?.let { nextEventStart ->
                nextEventStart.isoString
            } ?: initialStart.isoString
        }
        // A null id asks for events without a group filter, used for the user's church or when
        // only one group exists.
        val groupIds = if (group.isMyChurch || hasOnlyOneGroup) {
            null
        } else {
            group.id
        }
        val response = eventApi.getEvents(groupIds, start)
        val pdfs = mutableListOf<RemotePdf>()
        response.events.forEach { event -> pdfs.addAll(event.pdfs) }
        pdfs.forEach { it.uri = getPdfUri(it) }

        if (refresh) {
            // On refresh this group's entry is taken out of the cache, so the results replace old
            // events instead of being appended to them.
            val eventsInformationByGroupId = eventsInformationByGroupId.toMutableMap()
            eventsInformationByGroupId.remove(group.id)
            this@EventRepository.eventsInformationByGroupId = when (eventsInformationByGroupId.size) {
                0 -> emptyMap()
                1 -> eventsInformationByGroupId.toMap()
                else -> eventsInformationByGroupId
            }
            EventsResult(response.events, response.nextEventStart)
        } else {
            // Paging appends the new page to the events cached when the load began.
            EventsResult(
                groupEventsInformation.events + response.events,
                response.nextEventStart
            )
        }
    }

    /**
     * Finds every group whose cached events include the id; an empty set means no cache update
     * and, for deletes, only the observer call.
     */
    private fun getGroupIds(eventId: String): Set<String> {
        return eventsInformationByGroupId.filter { (_, eventsInformation) ->
            val events = eventsInformation.events
            when {
                events.isEmpty() -> false
                else -> events.any { event ->
                    event.id == eventId
                }
            }
        }.keys
    }

    /**
     * Result of one loadEvents call: the full list to cache and where the next page starts, or
     * null when there is none.
     */
    data class EventsResult(
        val events: List<Event>,
        val nextEventStart: DateTime?
    )

    /**
     * Every callback has an empty default, so an observer overrides only the ones it needs.
     */
    interface Observer {
        fun onChildEventCreated(parentEvent: Event, event: Event) {}

        fun onEventAttendanceUpdated(
            eventId: String,
            start: DateTime,
            attendanceState: EventAttendanceState?
        ) {}

        fun onEventDeleted(eventId: String) {}

        fun onEventSplitted(oldEvent: Event, newEvent: Event) {}

        fun onEventUpdated(oldEvent: Event, event: Event) {}

        /**
         * isLoading is null when the update left the loading flag unchanged.
         */
        fun onEventsUpdated(
            groupId: String,
            eventViewModels: List<EventViewModel>,
            nextEventStart: DateTime?,
            isLoading: Boolean?
        ) {}
    }
}
