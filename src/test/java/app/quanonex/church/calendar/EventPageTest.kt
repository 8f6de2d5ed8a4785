package app.quanonex.church.calendar

import app.quanonex.church.AppDriver
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.buttons.MenuButton
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewActivity
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import app.quanonex.church.share.ShareViewImpl
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class EventPageTest {
    /**
     * G2 from a shared event link, then on the event page: G5 attend and see oneself among the
     * attendees, G7 mute attendance notifications and save to the device calendar, G3 edit the event, G6 delete;
     * G6 "this and following" on a series whose first occurrence was edited alone.
     */
    @Test
    fun attendMuteSaveAndDeleteOnTheEventPage() {
        TestServer.server.seedMember("g5@example.org", "Secret123!")
        val token = Api.token("g5@example.org", "Secret123!")
        val group = Api.homeGroupId(token)
        // The start is two days ahead at 18:00 UTC. Its ISO text is sent as start and reused as
        // eventStart, so the same string names this occurrence everywhere.
        val start = DateTime.now(DateTimeZone.UTC).plusDays(2).withTime(18, 0, 0, 0)
        // The form post answers the created event as a map; its id drives every later call.
        @Suppress("UNCHECKED_CAST")
        val id = (Api.call("POST", "v3/events", token, form = mapOf("groupId" to group, "title" to "Choir evening",
            "start" to start.toString(), "end" to start.plusHours(2).toString(), "canMembersRegisterAttendance" to "true")) as Map<String, Any?>)["id"] as String
        // This names one occurrence by id and start; both the share link and the attendances
        // lookup use it.
        val query = "eventId=$id&eventStart=$start"

        val d = GroupSetup.signIn("g5@example.org", "Secret123!")
        // The https link is sent to ShareViewImpl by explicit class name, so no intent filter has
        // to match it.
        d.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/share/app.example.congregation?groupId=$group&$query"))
            .setClassName(RuntimeEnvironment.getApplication(), ShareViewImpl::class.java.name))
        // Kept so its isFinishing can be checked after the delete.
        val page = d.awaitScreen(EventDetailActivity::class.java)
        d.await("event shown") { view<TextView>(R.id.titleTextView).text.toString() == "Choir evening" }

        d.click(R.id.attend_container)
        // Polls the server until the parsed attendance list, printed as a map, shows
        // state=ATTENDING.
        d.await("attendance saved") { Api.call("GET", "v1/events/$id/attendances?$query", token).toString().contains("state=ATTENDING") }
        // The attendees button's text colour must differ from its background fill, or the text
        // would not be readable.
        d.view<TextView>(R.id.attendees_button).let { assertNotEquals(it.currentTextColor, (it.background as GradientDrawable).color!!.defaultColor) }
        d.click(R.id.attendeesContainer)
        // The attendee list opens as a dialog, taken as the latest one ShadowDialog saw.
        val sheet = ShadowDialog.getLatestDialog()
        d.await("attendee listed") { Api.withText(sheet.window!!.decorView, "Member g5").isNotEmpty() }
        sheet.dismiss()

        d.menu(R.id.event_detail_mute_event)
        @Suppress("UNCHECKED_CAST")
        d.await("muted") { (Api.call("GET", "v3/events/$id?start=$start", token) as Map<String, Any?>)["attendanceNotificationsEnabled"] == false }

        val calendarApp = ComponentName("org.example.calendar", "org.example.calendar.EditEvent")
        shadowOf(page.packageManager).apply {
            addActivityIfNotPresent(calendarApp)
            addIntentFilterForActivity(calendarApp, IntentFilter(Intent.ACTION_INSERT).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("content")
                addDataAuthority("com.android.calendar", null)
            })
        }
        d.click(R.id.saveToCalendarButton)
        // This takes the last intent sent outside the app; if it is a chooser, the wrapped
        // EXTRA_INTENT is unwrapped.
        val insert = d.external.last().let { if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it }
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Choir evening", insert.getStringExtra("title"))
        // The default of 0 makes a missing beginTime fail against start's millis.
        assertEquals(start.millis, insert.getLongExtra("beginTime", 0))

        d.menu(R.id.event_detail_edit_event)
        d.awaitScreen(CreateOrEditEventViewActivity::class.java)
        d.type(R.id.titleTextField, "Choir and organ evening")
        // The save button is the only MenuButton in the window; single() fails if there is none or
        // more than one.
        AppDriver.tap(Api.find(d.activity.window.decorView) { it is MenuButton }.single())
        d.awaitScreen(EventDetailActivity::class.java)
        d.await("edited title shown") { view<TextView>(R.id.titleTextView).text.toString() == "Choir and organ evening" }
        @Suppress("UNCHECKED_CAST")
        assertEquals("Choir and organ evening", (Api.call("GET", "v3/events/$id?start=$start", token) as Map<String, Any?>)["title"])

        d.menu(R.id.event_detail_delete_event)
        // A one-off event shows a plain confirmation, with no occurrence options as the series has
        // below.
        d.await("delete confirmation") { ShadowDialog.getLatestDialog() is AlertDialog }
        AppDriver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        d.await("page closed") { page.isFinishing }
        @Suppress("UNCHECKED_CAST")
        assertTrue((Api.call("GET", "v4/events", token) as Map<String, Any?>)["events"] == emptyList<Any>())

        // G6 on a series whose first occurrence was edited alone: "this and following" from its last occurrence.
        @Suppress("UNCHECKED_CAST")
        val series = (Api.call("POST", "v3/events", token, form = mapOf("groupId" to group, "title" to "Choir practice", "start" to start.toString(),
            "end" to start.plusHours(2).toString(), "recurrenceRule" to "RRULE:FREQ=DAILY;COUNT=3")) as Map<String, Any?>)["id"] as String
        // The child excludes the first start and moves that occurrence an hour later as its own
        // event.
        Api.call("POST", "v1/events/$series/child", token, form = mapOf("excludeStartDates[]" to start.toString(), "title" to "Choir practice moved",
            "start" to start.plusHours(1).toString(), "end" to start.plusHours(3).toString()))
        // start+2 days is the third and last occurrence of the COUNT=3 series.
        d.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/share/app.example.congregation?groupId=$group&eventId=$series&eventStart=${start.plusDays(2)}"))
            .setClassName(RuntimeEnvironment.getApplication(), ShareViewImpl::class.java.name))
        val last = d.awaitScreen(EventDetailActivity::class.java)
        d.await("occurrence shown") { view<TextView>(R.id.titleTextView).text.toString() == "Choir practice" }
        Api.deleteEvent(d, R.id.this_and_following_events_radio_button)
        d.await("page closed") { last.isFinishing }
        @Suppress("UNCHECKED_CAST")
        val left = (Api.call("GET", "v4/events", token) as Map<String, Any?>)["events"] as List<Map<String, Any?>>
        // The days run start, +1, +2. The first is moved out and the third is deleted onward, so
        // the series keeps only day 1 at 18:00. That sorts after the moved event at day 0, 19:00.
        assertEquals(listOf("Choir practice moved", "Choir practice"), left.map { it["title"] })
    }
}
