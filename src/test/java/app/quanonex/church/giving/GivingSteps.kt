package app.quanonex.church.giving

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.R
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationViewImpl
import app.quanonex.church.main.giving.pin.repeat.RepeatPinViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper

/** Steps the giving tests share: the PIN pages a protected giving page opens first. */
@Suppress("UNCHECKED_CAST")
internal object GivingSteps {
    /** Enters [digits] into a PIN field one at a time, as its numeric keypad does. */
    fun pin(d: AppDriver, field: Int, digits: String) {
        for (i in 1..digits.length) { d.view<android.widget.TextView>(field).text = digits.take(i); d.settle() }
    }

    /**
     * Creates a giving PIN on the PIN page shown (pin, repeat), then continues from the confirmation
     * back to the [waiting] page that asked for it, which resumes. The confirmation starts that page with CLEAR_TOP,
     * so, as the system does, the pages above the waiting one close instead of a second one opening.
     */
    fun createPin(d: AppDriver, digits: String, waiting: Class<*>) {
        d.awaitScreen(PinViewImpl::class.java)
        pin(d, R.id.pinField, digits)
        d.awaitScreen(RepeatPinViewImpl::class.java)
        pin(d, R.id.repeatPinField, digits)
        d.awaitScreen(PinConfirmationViewImpl::class.java)
        // Robolectric files every start under its intent; the waiting page's own start (for a result) must stay on file.
        val starts = ShadowInstrumentation::class.java.getDeclaredField("intentRequestCodeMap").apply { isAccessible = true }
            .get(shadowOf(ShadowInstrumentation.getInstrumentation())) as MutableMap<Any, Any>
        val filed = HashMap(starts)
        AppDriver.tap(d.view<View>(R.id.pinConfirmationConfirmationButton))
        ShadowLooper.idleMainLooper()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        starts.putAll(filed)
        assertEquals(waiting.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        while (!waiting.isInstance(d.activity)) { d.activity.finish(); d.settle() }
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(d.activity) // … and it comes back to the front
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(d.activity)
        d.settle()
    }

    /** Whether a text view on screen shows [text] (or, not [whole], contains it). */
    fun shown(d: AppDriver, text: String, whole: Boolean = true) = find(d.activity.window.decorView) {
        it is TextView && it.isShown && if (whole) it.text.toString() == text else it.text.contains(text)
    } != null

    fun find(v: View, test: (View) -> Boolean): View? = when {
        test(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), test) }
        else -> null
    }
}
