/*
 * Drives the event detail page by serving data to the view through its DataSource getters and
 * handling the view's Delegate callbacks. The page opens either with a full Event or with a
 * SharedEvent, and a SharedEvent causes the full event to be fetched before attendees are loaded.
 * Attendees, the signed-in user's attendance, deletion and muting all go through EventRepository,
 * and every change to the fields is followed by view.notifyDataChanged(). The controller registers
 * as an EventRepository and PdfRepository observer in onViewCreate and unregisters in
 * onViewDestroy, so repository updates reach it only in between. isUpdated decides whether the
 * event is handed back to the previous page on back navigation.
 */
package app.quanonex.church.main.calendar.detail

import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.reversed
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.main.calendar.EditOrDeleteRecurringEventOption
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.calendar.attendance.toEventUserAttendance
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.excludesStartDates
import app.quanonex.church.model.getPromotionMessage
import app.quanonex.church.model.hasDurationOfMultipleDays
import app.quanonex.church.model.isRecurring
import app.quanonex.church.model.toSharedEvent
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.recurrencerule.RecurrenceRule
import app.quanonex.church.recurrencerule.RecurrenceRuleFactory
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.async

import org.joda.time.DateTime

/**
 * Acts as the view's data source and delegate at once, and its fields are the only state the view
 * reads back through the getters below.
 */
class EventDetailController(
    internal val view: EventDetailView,
    private val groupRepository: GroupRepository,
    internal val eventRepository: EventRepository,
    private val pdfRepository: PdfRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val notificationRepository: NotificationRepository,
    private val shareUrlBuilder: ShareUrlBuilder,
    private val resources: Resources,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    EventDetailView.DataSource,
    EventDetailView.Delegate,
    EventRepository.Observer,
    PdfRepository.Observer {

    /**
     * Null parameters leave event and sharedEvent null, which makes onViewCreate navigate straight
     * back.
     */
    private val parameters: EventDetailParameters? = view.parameters

    /**
     * The page closes with the reverse of the transition it was opened with, and PUSH is assumed
     * when none was given.
     */
    private var transitionType = (parameters?.transitionType ?: TransitionType.PUSH).reversed()
    /**
     * Replaced by repository updates, PDF updates, loading from a shared event or a restored
     * bundle, so the getters always read the latest copy.
     */
    internal var event: Event? = parameters?.event
    private var sharedEvent: SharedEvent? = parameters?.sharedEvent
    override var isLoading: Boolean = false
    override var isDeletingEvent: Boolean = false
    internal var isUpdated: Boolean = false
    private var eventAttendances: List<EventAttendance> = emptyList()
    /**
     * Starts as loading so canRegisterAttendance() stays false until loadAttendees has finished,
     * whether or not the load succeeded.
     */
    private var eventAttendanceInfo: EventAttendanceInfo = EventAttendanceInfo(isLoading = true)

    // ===================================================================================================
    // PRIMARY METHODS
    // ===================================================================================================

    init {
        view.dataSource = this
        view.delegate = this
    }

    // ===================================================================================================
    // API METHODS
    // ===================================================================================================

    override fun onEventUpdated(event: Event) {
        // Unlike the two-argument overload, this replaces the event without comparing ids and
        // always marks it as updated.
        this.event = event
        isUpdated = true
        view.notifyDataChanged()
    }

    override fun onEventUpdated(oldEvent: Event, event: Event) {
        // Updates for other events are ignored, since the repository notifies every observer.
        if (this.event?.id == event.id) {
            this.event = event
            // Only changes to start, end or recurrence rule count as an update. Once there was one,
            // the event is handed back on back navigation.
            isUpdated = isUpdated || oldEvent.start != event.start ||
                    oldEvent.end != event.end ||
                    oldEvent.recurrenceRule != event.recurrenceRule
            view.notifyDataChanged()
            // Attendees are loaded only when registration has just been switched on, because
            // before that the list is never fetched.
            if (!oldEvent.canMembersRegisterAttendance && event.canMembersRegisterAttendance) {
                loadAttendees(start)
            }
        }
    }

    // ===================================================================================================
    // GETTERS & SETTERS
    // ===================================================================================================

    override fun canRegisterAttendance() = event?.canMembersRegisterAttendance == true && event?.isExpired == false && eventAttendanceInfo.isLoading == false

    override fun event() = event

    override fun eventAttendanceInfo() = eventAttendanceInfo

    override fun eventAttendances() = eventAttendances

    /**
     * Gives the occurrence the page is about. For a recurring event spanning several days, the
     * start is rebuilt from the end. For example, an end of 12 May 18:00,
     * totalNumberOfDaysFromInitialStart of 2 and an initialStart time of 09:00 give 10 May 09:00.
     * Non-recurring multi-day events use initialStart, and all others use start.
     */
    val start: DateTime?
        get() {
            val event = event ?: return null
            return when {
                event.hasDurationOfMultipleDays && !event.isRecurring -> event.initialStart
                event.hasDurationOfMultipleDays && event.isRecurring ->
                    event.end.minusDays(event.totalNumberOfDaysFromInitialStart).withTime(event.initialStart.toLocalTime())
                else -> event.start
            }
        }

    override fun group() = event?.group

    override fun groupsWithPermissionToCreatePosts() = groupRepository.myGroupsWithPermissionToCreatePosts

    /**
     * Rebuilt on every read from the rrule string, anchored at the series' initialStart rather
     * than the occurrence start.
     */
    private val recurrenceRule: RecurrenceRule?
        get() = event?.let { event ->
            RecurrenceRuleFactory.fromRRuleString(
                start = event.initialStart,
                rruleString = event.recurrenceRule
            )
        }

    override fun recurrenceRule() = recurrenceRule

    override fun startDateTime() = start

    override fun transitionType() = transitionType

    // ===================================================================================================
    // DELEGATE METHODS
    // ===================================================================================================

    override fun onAttendanceSelected(attendanceState: EventAttendanceState) {
        // Without a signed-in user, selecting an attendance does nothing.
        val signedInUser = sessionRepository.signedInUser ?: return
        // Captured before the change so saveAttendanceState can send the previous state and roll
        // back to it on failure.
        val oldEventAttendanceInfo = eventAttendanceInfo
        // A user without an existing entry gets a new one built from their profile.
        val eventAttendance = eventAttendances.firstOrNull { it.userId == signedInUser._id } ?: signedInUser.toEventUserAttendance(attendanceState)

        // Optimistic update: the user's entry is replaced and the summary recomputed before the
        // server call. saveAttendanceState later undoes this if the request fails.
        eventAttendances = eventAttendances.filter { it.userId != signedInUser._id } + eventAttendance.copy(state = attendanceState)
        eventAttendanceInfo = mapToEventAttendanceInfo(eventAttendances)
        saveAttendanceState(oldEventAttendanceInfo, attendanceState)
        view.notifyDataChanged()
    }

    /**
     * The event is passed back only after a relevant change, otherwise null.
     */
    override fun onBackButtonClicked() =
        view.navigateBack(transitionType, if (isUpdated) event else null)

    override fun onDeleteEventButtonClicked() =
        deleteEventIfPossible()

    override fun onEditEventButtonClicked() {
        view.navigateToCreateOrEditEventPage(CreateOrEditEventParameters(group = event?.group, event = event))
    }

    override fun onGroupNameClicked() =
        navigateToMainPage(group = event?.group)

    override fun onMuteOrUnmuteEventButtonClicked() =
        muteOrUnmuteNotifications()

    override fun onPdfSelected(remotePdf: RemotePdf) {
        launchWithSupervisorScope {
            pdfRepository.downloadOrOpenPdf(
                view = view,
                remotePdf = remotePdf
            )
        }
    }

    override fun onPdfUpdated(remotePdf: RemotePdf, exception: Exception?) {
        // PDF updates are ignored while no event is loaded.
        event?.let { event ->
            val pdfs = event.pdfs.map { if (it.key == remotePdf.key) remotePdf else it }
            val newEvent = event.copy(pdfs = pdfs)
            // The view is refreshed only when a PDF with the same key actually changed, but an
            // error is still reported either way.
            if (event != newEvent) {
                this.event = newEvent
                view.notifyDataChanged()
            }
            exception?.let { onErrorOccurred(DonkeyError(it)) }
        }
    }

    override fun onRefresh() =
        reloadEventAndAttendees(start)

    override fun onSaveToCalendarButtonClicked() {
        launchWithSupervisorScope {
            event?.let { event ->
                val option = if (event.isRecurring) {
                    view.chooseSaveToCalendarOption()
                } else {
                    EditOrDeleteRecurringEventOption.THIS_EVENT
                }
                if (option == EditOrDeleteRecurringEventOption.CANCEL) return@launchWithSupervisorScope
                view.saveToCalendar(saveOnlyThisEvent = option == EditOrDeleteRecurringEventOption.THIS_EVENT)
            }
        }
    }

    override fun onShareEventInGroupClicked(groupToShareIn: Group, event: Event) {
        // The shared event is built for the occurrence given by start, not the series start.
        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                group = groupToShareIn,
                sharedEvent = event.toSharedEvent(start),
                message = event.getPromotionMessage(resources)
            )
        )
    }

    override fun onUserClicked(user: MinimalUser) {
        val parameters = UserDetailParameters(
            minimalUser = user,
            closePageTransitionType = TransitionType.MODAL_POP
        )
        // The user page is pushed modally and told to close with a modal pop.
        view.navigateToUserDetailPage(parameters, TransitionType.MODAL_PUSH)
    }

    // ====================================================================================================
    // LIFECYCLE METHODS
    // ====================================================================================================

    override fun onViewCreate() {
        super.onViewCreate()

        // Add observers
        eventRepository.addObserver(this)
        // Observers are added before the early return below, so onViewDestroy always has matching
        // registrations to remove.
        pdfRepository.addObserver(this)

        // Make sure there is an event
        if (event == null && sharedEvent == null) {
            // With neither a full nor a shared event there is nothing to show.
            return view.navigateBack(transitionType)
        }

        // If this page has been opened from a push notification, set the selected calendar group
        // and the active tab.
        parameters?.let { parameters ->
            if (parameters.isFromPushNotification) {
                // Opening from a notification points the calendar at the shared event's group, so
                // going back lands in the calendar tab of that group.
                groupRepository.selectedCalendarGroupId = sharedEvent?.groupId
                deepLinkRepository.activeTab = MainView.Tab.CALENDAR
            }
        }
        // The pending deep link is cleared once the page is shown, whatever its source.
        deepLinkRepository.deepLink = null

        // Load groups
        loadGroupsIfNeeded()

        // Load the full event when only a shared event is available
        sharedEvent?.let { sharedEvent -> return loadEventAndGroupAndAttendees(sharedEvent) }

        // Load attendees and make sure they have no notification
        loadAttendees(start)

        // Mark attendance change notification as read if needed
        markNotificationsAsReadIfNeeded()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // Removes the registrations made in onViewCreate so the repositories stop calling back
        // into a destroyed page.
        eventRepository.removeObserver(this)
        pdfRepository.removeObserver(this)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // Restores the fields that onViewSave wrote. A missing transition falls back to PUSH, and
        // a missing event or shared event becomes null.
        transitionType = savedState.bundle.getJson("transitionType", TransitionType::class.java) ?: TransitionType.PUSH
        event = savedState.bundle.getJson("event", Event::class.java)
        sharedEvent = savedState.bundle.getJson("sharedEvent", SharedEvent::class.java)
        eventAttendanceInfo = savedState.bundle.getJson("eventAttendanceInfo", EventAttendanceInfo::class.java) ?: EventAttendanceInfo()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        // The loaded attendance list itself is not saved, only the summary, so the list stays
        // empty after a restore until attendees are loaded again.
        state.bundle.putJson("transitionType", transitionType, TransitionType::class.java)
        state.bundle.putJson("event", event, Event::class.java)
        state.bundle.putJson("sharedEvent", sharedEvent, SharedEvent::class.java)
        state.bundle.putJson("eventAttendanceInfo", eventAttendanceInfo, EventAttendanceInfo::class.java)
    }

    // ===================================================================================================
    // OTHER METHODS
    // ===================================================================================================

    private suspend fun confirmDeleteRecurringEventIfNeeded(event: Event, recurrenceRule: RecurrenceRule?): EditOrDeleteRecurringEventOption? {
        // Returns null for non-recurring events. The options keep insertion order (this event,
        // this and following unless it is the first recurrence, then all events), and the last
        // one, ALL_EVENTS, is offered as the default.
        return if (event.recurrenceRule != null && recurrenceRule != null) {
            val options = linkedSetOf(EditOrDeleteRecurringEventOption.THIS_EVENT)
            if (!event.isFirstRecurrence) {
                options.add(EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS)
            }
            options.add(EditOrDeleteRecurringEventOption.ALL_EVENTS)
            view.confirmDeleteRecurringEvent(options, options.last())
        } else null
    }

    private fun deleteEventIfPossible() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val event = event ?: return@launchWithSupervisorScope
            // Uses the rule built from the current event, so an event without a parseable rule
            // skips the series question.
            val option = confirmDeleteRecurringEventIfNeeded(event, recurrenceRule)
            if (option == EditOrDeleteRecurringEventOption.CANCEL) return@launchWithSupervisorScope
            // Non-recurring events get a plain yes/no confirmation instead of the option dialog.
            if (!event.isRecurring) {
                if (!view.confirmDeleteEvent()) return@launchWithSupervisorScope
            }
            // Set before the request so the view can show progress, and cleared after both success
            // and failure.
            isDeletingEvent = true
            view.notifyDataChanged()
            try {
                var updatedEvent: Event? = null
                // A null option from a non-recurring event falls to the else branch, as does
                // ALL_EVENTS, and deletes the whole event.
                when (option) {
                    EditOrDeleteRecurringEventOption.THIS_EVENT -> eventRepository.deleteChildEvent(eventId = event.id, excludeStartDates = event.excludesStartDates)
                    EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS -> {
                        eventRepository.deleteThisAndFollowingEvents(event = event)
                        // After cutting off the following occurrences, the shortened series is
                        // fetched again from its initial start so the previous page receives the
                        // remaining event.
                        updatedEvent = eventRepository.getEvent(
                            eventId = event.id,
                            start = event.initialStart,
                            getPdfUri = view::pdfUri
                        )
                    }
                    else -> eventRepository.deleteEvent(eventId = event.id)
                }
                // Only the this-and-following case passes an event back, and the other cases pass
                // null.
                view.navigateBack(transitionType, updatedEvent)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            isDeletingEvent = false
            view.notifyDataChanged()
        }
    }

    /**
     * Runs the load on the main dispatcher and then ends the loading state in all cases.
     */
    private fun loadAttendees(start: DateTime?) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Load attendees if needed
            loadAttendeesIfNeeded(start = start)
            // Cleared even when loadAttendeesIfNeeded returned early or failed, so the page never
            // stays in a loading state.
            this@EventDetailController.eventAttendanceInfo = eventAttendanceInfo.copy(isLoading = false)
            view.notifyDataChanged()
        }
    }

    /**
     * Falls back to the shared event's flag and id while the full event is not yet loaded, and
     * stops without a start, an id or permission to register.
     */
    internal suspend fun loadAttendeesIfNeeded(start: DateTime?) {
        // A start datetime is needed for loading attendees
        start ?: return

        // Make sure members can register their attendance
        val canMembersRegisterAttendance = event?.canMembersRegisterAttendance ?: sharedEvent?.canMembersRegisterAttendance ?: false

        // Make sure there is an event
        val eventId = event?.id ?: sharedEvent?.id ?: return

        if (!canMembersRegisterAttendance) return

        // Load attendees
        try {
            eventAttendances = eventRepository.getAttendances(eventId = eventId, start = start)
            eventAttendanceInfo = mapToEventAttendanceInfo(eventAttendances = eventAttendances)
            // Each loaded attendee's push notifications for this occurrence are cancelled, since
            // the page now shows the current list.
            eventAttendances.forEach { attendance ->
                view.cancelEventPushNotifications(
                    eventId = eventId,
                    eventStart = start,
                    userId = attendance.userId
                )
            }
        } catch (e: Exception) {
            // On failure the previous attendance list is kept and only the loading flag is
            // cleared.
            eventAttendanceInfo = eventAttendanceInfo.copy(isLoading = false)
        }
    }

    private fun loadEventAndGroupAndAttendees(sharedEvent: SharedEvent) {
        launchWithSupervisorScope(Dispatchers.Main) {
            isLoading = true
            view.notifyDataChanged()
            try {

                // The deferred result is awaited right away, so an exception from loading the
                // event lands in the catch below.
                val deferredEvent = async { loadDeferredEvent(sharedEvent) }
                event = deferredEvent.await()
                // An event loaded from a shared event counts as updated, so it is handed back on
                // back navigation.
                isUpdated = true

                // Load the attendees for the start of the shared event
                loadAttendees(sharedEvent.start)

                // Mark attendance change notification as read if needed
                markNotificationsAsReadIfNeeded()

            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            // Reset after both success and failure, so the spinner never stays visible.
            isLoading = false
            view.notifyDataChanged()
        }
    }

    private fun loadGroupsIfNeeded() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Groups are fetched only when none are known yet.
            if (groupRepository.myGroupsWithoutMyChurch.isNotEmpty()) return@launchWithSupervisorScope
            groupRepository.loadGroupsIfAllowed()
        }
    }

    /**
     * Builds the summary from a list. For example, the signed-in user ATTENDING, another user
     * ATTENDING and a third user in another state give signedInUserState ATTENDING, one entry in
     * attendeesWithoutSignedInUser and numberOfAttendees 2.
     */
    private fun mapToEventAttendanceInfo(eventAttendances: List<EventAttendance>) =
        EventAttendanceInfo(
            isLoading = false,
            signedInUserState = eventAttendances.firstOrNull { it.userId == sessionRepository.signedInUser?._id }?.state,
            signedInUserImage = sessionRepository.signedInUser?.image,
            attendeesWithoutSignedInUser = eventAttendances
                .filter { it.state == EventAttendanceState.ATTENDING && it.userId != sessionRepository.signedInUser?._id },
            numberOfAttendees = eventAttendances.count { it.state == EventAttendanceState.ATTENDING }
        )

    private fun markNotificationsAsReadIfNeeded() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val event = event ?: return@launchWithSupervisorScope
            val start = start ?: return@launchWithSupervisorScope
            // Attendance notifications exist only for events where members can register.
            if (event.canMembersRegisterAttendance.not()) return@launchWithSupervisorScope
            notificationRepository.markEventAttendanceUpdatedAsRead(
                eventId = event.id,
                eventStart = start
            )
        }
    }

    private fun muteOrUnmuteNotifications() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val event = event ?: return@launchWithSupervisorScope
            val start = start ?: return@launchWithSupervisorScope
            try {
                // The request toggles the current setting, and the event field is not changed
                // here.
                if (event.attendanceNotificationsEnabled) {
                    eventRepository.muteEvent(event = event, start = start)
                } else {
                    eventRepository.unmuteEvent(event = event, start = start)
                }
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun navigateToMainPage(group: MinimalGroup?) {
        // A missing group makes the click do nothing.
        group ?: return
        // The group is selected before navigating so the calendar tab opens on it.
        groupRepository.selectedCalendarGroupId = group.id

        val parameters = MainParameters(activeTab = MainView.Tab.CALENDAR)
        // CLEAR_TOP with a modal pop returns to an existing main page instead of stacking a new
        // one.
        view.navigateToMainPage(
            parameters = parameters,
            transitionType = TransitionType.MODAL_POP,
            intentFlagType = IntentFlagType.CLEAR_TOP
        )
    }

    private fun reloadEventAndAttendees(start: DateTime?) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The occurrence shown and its attendees are fetched again for the same start.
            reloadEventAndAttendees(this, start)
        }
    }

    /**
     * Sends the change made optimistically in onAttendanceSelected, using the state from before
     * the change as oldState.
     */
    private fun saveAttendanceState(oldEventAttendanceInfo: EventAttendanceInfo, attendanceState: EventAttendanceState) {
        launchWithSupervisorScope(Dispatchers.Main) {
            val event = event ?: return@launchWithSupervisorScope
            val start = start ?: return@launchWithSupervisorScope
            try {
                eventRepository.updateAttendance(
                    eventId = event.id,
                    start = start,
                    oldState = oldEventAttendanceInfo.signedInUserState,
                    state = attendanceState
                )
            } catch (e: Exception) {
                val signedInUserId = sessionRepository.signedInUser?._id
                // Rollback: the user's entry gets its old state back, or is dropped when there was
                // none. For example, a first-time selection that fails leaves the user off the
                // list again.
                eventAttendances = eventAttendances.mapNotNull { attendance ->
                    if (attendance.userId != signedInUserId) attendance
                    else oldEventAttendanceInfo.signedInUserState?.let { attendance.copy(state = it) }
                }
                // The summary is restored from the captured copy rather than recomputed.
                this@EventDetailController.eventAttendanceInfo = oldEventAttendanceInfo
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    // Restores a value that was saved as JSON
    private fun <T> Bundle.getJson(key: String, type: Class<T>): T? {
        // A missing key or a non-string value reads as null, which onViewRestore treats as absent.
        if (!containsKey(key)) return null
        val json = getString(key, null) ?: return null
        return try {
            // A parse failure is printed and then rethrown, so the caller still sees it.
            moshi.adapter(type).fromJson(json)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    // Saves a value as CharSequence or Parcelable when possible, otherwise as JSON
    private fun <T : Any> Bundle.putJson(key: String, value: T?, type: Class<T>) {
        // A null value removes the key, so a later getJson returns null for it.
        when (value) {
            null -> remove(key)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)
            else -> putString(key, moshi.adapter(type).toJson(value))
        }
    }

    /**
     * The link points at the occurrence shown, falling back to the event's own start when none can
     * be derived.
     */
    override fun shareEventUrl(event: Event): String? = shareUrlBuilder.eventUrl(
        groupId = event.groupId,
        eventId = event.id,
        eventStart = this.start ?: event.start
    )
}
