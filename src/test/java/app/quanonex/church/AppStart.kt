/*
 * Finds the one launcher activity of the app's package, builds it through Robolectric with the
 * launch intent, and then follows the chain of screens: after each idle of the main looper,
 * whatever activity the current one started is built from its own intent and becomes current. The
 * loop ends when a screen starts nothing more, and that last screen is drawn to a PNG.
 */
package app.quanonex.church

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: starts the app from its launcher, as Android would, with the stand-in
 * server running, follows the screens it opens and writes the one shown to target/screen.png.
 */
@RunWith(ProvidersRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() throws unless exactly one activity of this package answers MAIN with the
        // LAUNCHER category.
        val info = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        launch.setClassName(context, info.name)
        var activity: Activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch).setup().get()
        while (true) {
            // Idling first runs work posted during set-up, which is often what starts the next
            // screen.
            ShadowLooper.idleMainLooper()
            // nextStartedActivity takes the next recorded start off the queue; null means nothing
            // more was started.
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        // Runs work posted while the last screen was set up, so the drawing shows its settled
        // state.
        ShadowLooper.idleMainLooper()
        AppDriver.draw(activity, "target/screen.png")
        println("Shown: ${activity.javaClass.name} -> target/screen.png")
    }
}
