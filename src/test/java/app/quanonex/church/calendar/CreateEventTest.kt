package app.quanonex.church.calendar

import app.quanonex.church.AppDriver
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.common.ui.buttons.MenuButton
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewActivity
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import app.quanonex.church.promote.PromoteActivity
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class CreateEventTest {
    /**
     * G1 → G3 → G2: on the calendar tab "+" opens the event form; a title and a place picked in the
     * Places picker are saved as a new event in the home group; D8: the promote page offers to post about
     * the event in that group (skipped); the calendar lists it and its page opens from the list.
     */
    @Test
    fun createEventFromCalendarAndOpenIt() {
        val d = Api.newEvent("g3@example.org", "Harvest festival")

        d.click(R.id.locationContainer)
        d.awaitScreen(AutocompleteActivity::class.java).apply {
            setResult(Activity.RESULT_OK, Autocomplete.createResult(Place("Kerkstraat 1, Utrecht")))
            finish()
        }
        d.awaitScreen(CreateOrEditEventViewActivity::class.java)
        d.await("place shown") { view<TextView>(R.id.locationTextField).text.toString() == "Kerkstraat 1, Utrecht" }

        AppDriver.tap(Api.find(d.activity.window.decorView) { it is MenuButton }.single())
        val promote = d.awaitScreen(PromoteActivity::class.java)
        assertEquals(promote.getString(R.string.promote_event_title), d.view<TextView>(R.id.titleTextView).text.toString())
        assertTrue(d.view<View>(R.id.selectGroupButton).isShown)
        d.click(R.id.skipButton)
        Api.resume(d.awaitScreen(MainViewImpl::class.java))

        @Suppress("UNCHECKED_CAST")
        val events = (Api.call("GET", "v4/events", Api.token("g3@example.org", "Secret123!")) as Map<String, Any?>)["events"] as List<Map<String, Any?>>
        assertEquals(listOf("Harvest festival" to "Kerkstraat 1, Utrecht"), events.map { it["title"] to it["location"] })

        d.await("event listed") { Api.withText(activity.window.decorView, "Harvest festival").isNotEmpty() }
        assertEquals(emptyList<View>(), Api.find(d.activity.window.decorView) { it.id == R.id.noEventsMessageTextView }) // no "No events in …" beside it
        var row = Api.withText(d.activity.window.decorView, "Harvest festival").first()
        while (row.parent !is RecyclerView) row = row.parent as View
        AppDriver.tap(row)
        d.awaitScreen(EventDetailActivity::class.java)
        d.await("event shown") { view<TextView>(R.id.titleTextView).text.toString() == "Harvest festival" }
        assertEquals("Kerkstraat 1, Utrecht", d.view<TextView>(R.id.locationTextView).text.toString())
    }
}
