/*
 * Drives the app end to end through a custom recurrence and then a single-occurrence delete,
 * checking both the screens and the events the server returns. The first half moves from the event
 * form through StandardRecurrenceActivity and TalviVelActivity back to the form, saves, and reads
 * the rule back over the API. The second half posts a daily series and a one-off event through the
 * API, then deletes one occurrence from the calendar list. The driver `d` carries the current
 * activity across all these screens, so each step waits for the next screen before touching its
 * views.
 */
package app.quanonex.church.calendar

import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.common.ui.buttons.MenuButton
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewActivity
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.StandardRecurrenceActivity
import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity
import app.quanonex.church.promote.PromoteActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class RecurringEventTest {
    /** G3 → G4: "repeat" → custom: weekly (the default), ending after a number of times (once by default); the event is saved with that rule. */
    @Test
    fun createEventWithCustomRecurrence() {
        // The driver returned is used from the event form onward, where the recurrence row is
        // tapped next.
        val d = Api.newEvent("g4@example.org", "Bible study")

        d.click(R.id.recurringContainer)
        d.awaitScreen(StandardRecurrenceActivity::class.java)
        d.click(R.id.customRecurringOptionsButton)
        val custom = d.awaitScreen(TalviVelActivity::class.java)
        // Every one of the seven day buttons must be tappable, not just present.
        listOf(R.id.sundayButton, R.id.mondayButton, R.id.tuesdayButton, R.id.wednesdayButton, R.id.thursdayButton, R.id.fridayButton,
            R.id.saturdayButton).forEach { AppDriver.checkTappable(d.view(it)) } // a weekly rule shows all seven days …
        assertFalse(d.view<View>(R.id.montlyButton).isShown) // … and not the monthly choice
        // No count is typed, so the form text below shows the default count of 1.
        d.click(R.id.endsAfterContainer)
        d.menu(R.id.doneButton)
        d.awaitScreen(CreateOrEditEventViewActivity::class.java)
        assertEquals("Ends after 1 time", d.view<TextView>(R.id.recurringEndsOnTextView).text.toString())

        // single() makes the test fail if the window holds no MenuButton or more than one; tapping
        // it saves the event and leads to PromoteActivity.
        AppDriver.tap(Api.find(d.activity.window.decorView) { it is MenuButton }.single())
        d.awaitScreen(PromoteActivity::class.java)
        d.click(R.id.skipButton)
        val main = d.awaitScreen(MainViewImpl::class.java)
        val token = Api.token("g4@example.org", "Secret123!")
        @Suppress("UNCHECKED_CAST")
        val events = (Api.call("GET", "v4/events", token) as Map<String, Any?>)["events"] as List<Map<String, Any?>>
        // single() also asserts that exactly one event was saved for this account.
        val rule = events.single()["recurrenceRule"] as String
        // The rule is the failure message, so a mismatch shows the actual text; the semicolons
        // around COUNT=1 reject a longer count, e.g. ";COUNT=10;" does not contain ";COUNT=1;".
        assertTrue(rule, rule.startsWith("RRULE:FREQ=WEEKLY;INTERVAL=1;") && rule.contains(";COUNT=1;"))

        // G6 "this event" on a daily series: only that occurrence leaves the calendar; a one-off event starting at the same time stays.
        listOf("Choir practice" to "RRULE:FREQ=DAILY;COUNT=3", "Coffee hour" to "").forEach { (title, repeat) ->
            Api.call("POST", "v3/events", token, form = mapOf("groupId" to Api.homeGroupId(token), "title" to title,
                "start" to events.single()["start"] as String, "end" to events.single()["end"] as String, "recurrenceRule" to repeat))
        }
        // The two events reached the server outside the app, and the main screen is resumed before
        // its list is checked for them.
        Api.resume(main)
        d.await("series listed") { Api.withText(activity.window.decorView, "Choir practice").isNotEmpty() }
        var row = Api.withText(d.activity.window.decorView, "Choir practice").first()
        // Walks up from the title text view until its parent is the RecyclerView, so `row` is the
        // whole list item that gets tapped.
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = (row.parent as RecyclerView).adapter!!
        // The count includes date headers, so the later check asks only for fewer items, not for
        // exactly one less.
        val rows = list.itemCount // date headers and events
        AppDriver.tap(row)
        d.awaitScreen(EventDetailActivity::class.java)
        // Waiting on the title makes sure the detail page belongs to the series and not to the
        // one-off event at the same time.
        d.await("occurrence shown") { view<TextView>(R.id.titleTextView).text.toString() == "Choir practice" }
        Api.deleteEvent(d, R.id.only_this_event_radio_button)
        // `===` requires the same main activity instance to be back, not a new one.
        d.await("occurrence removed") { activity === main && list.itemCount < rows }
        assertEquals(1, Api.withText(d.activity.window.decorView, "Coffee hour").size) // the one-off event is still listed
    }
}
