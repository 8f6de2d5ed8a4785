/*
 * Inflates resources in a themed Robolectric context and collects every failure instead of
 * stopping at the first. One test lists the layout XML files in the source tree, resolves each
 * name to a layout id and inflates it into a throwaway FrameLayout. The other loads each binding
 * class found in the databinding source folder and calls its static inflate. Each failure is
 * reported by name together with its innermost cause, and one assertion on the joined list shows
 * all broken entries at once.
 */
package app.quanonex.church.res

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(ProvidersRunner::class)
class LayoutsTest {
    /** Every layout of the app inflates with the app's theme, custom views and includes included. */
    @Test
    fun everyLayoutInflatesWithTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory, so the test must run from the module
        // root; the !! fails the test when the folder is missing.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        val failures = names.mapNotNull { name ->
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            runCatching { inflater.inflate(id, FrameLayout(context), true) }
                .exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** Every binding class finds, in its layout, each view it binds, with the type it expects. */
    @Test
    fun everyBindingFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = File("src/main/java/app/quanonex/church/databinding").list()!!.mapNotNull { file ->
            val type = Class.forName("app.quanonex.church.databinding." + file.removeSuffix(".java"))
            runCatching {
                // Uses the first method named inflate that takes three parameters (inflater,
                // parent, attach) when the class has one; otherwise it falls back to the
                // two-parameter inflate(inflater, parent).
                val three = type.methods.find { it.name == "inflate" && it.parameterCount == 3 }
                if (three != null) three.invoke(null, inflater, FrameLayout(context), true)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
            }.exceptionOrNull()?.let { "${type.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
