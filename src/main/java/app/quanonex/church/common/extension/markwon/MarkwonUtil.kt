package app.quanonex.church.common.extension.markwon

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getBackgroundColor
import app.quanonex.church.common.extension.android.sp

import com.google.firebase.messaging.t

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme

import org.commonmark.node.Heading
import org.commonmark.parser.Parser

import java.util.Collections

/**
 * Theme values follow textView when one is given, so the rendered markdown matches the surrounding
 * text. Without a textView they fall back to resource defaults.
 */
fun initialiseMarkwon(
    context: Context,
    textView: TextView?,
): Markwon {

    val plugins = ArrayList<AbstractMarkwonPlugin>(3)
    val bufferType = TextView.BufferType.SPANNABLE
    plugins.add(t5.b_2())
    plugins.add(
        object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                val font = textView?.typeface ?: ResourcesCompat.getFont(context, R.font.cera_wide)
                val color = textView?.getBackgroundColor() ?: ContextCompat.getColor(context, R.color.gray1)
                val textColor = textView?.currentTextColor ?: ContextCompat.getColor(context, R.color.white1)
                // Both branches are in pixels. textSize is already pixels, and the fallback
                // converts 16sp.
                val textSize = textView?.textSize?.toInt() ?: context.resources.sp(16)
                builder.apply {
                    d = context.resources.dp(4)
                    g = color
                    f = color
                    h = 0
                    e = textColor
                    j = textSize
                    if (font != null) {
                        i = font
                        m = font
                    }
                    n = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f)
                    l = color
                    k = 0
                    o = 0
                }
            }

            override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                builder.on(H7.b_2::class.java, null)
                builder.on(
                    H7.d_2::class.java,
                    object : MarkwonVisitor.NodeVisitor<H7.d_2> {
                        // Each custom visitor takes a position before appending the node's text,
                        // then passes that position on with the node after the append.
                        override fun visit(
                            visitor: MarkwonVisitor,
                            code: H7.d_2,
                        ) {
                            val impl = visitor as t
                            val length = impl.s()
                            (impl.t as s5.o_2).q.append(code.f)
                            impl.E(code, length)
                        }
                    },
                )
                builder.on(H7.k_2::class.java, null)
                builder.on(
                    H7.f_2::class.java,
                    object : MarkwonVisitor.NodeVisitor<H7.f_2> {
                        override fun visit(
                            visitor: MarkwonVisitor,
                            code: H7.f_2,
                        ) {
                            val impl = visitor as t
                            val length = impl.s()
                            (impl.t as s5.o_2).q.append(code.j)
                            impl.E(code, length)
                        }
                    },
                )
                builder.on(
                    H7.l_2::class.java,
                    object : MarkwonVisitor.NodeVisitor<H7.l_2> {
                        override fun visit(
                            visitor: MarkwonVisitor,
                            code: H7.l_2,
                        ) {
                            val impl = visitor as t
                            val length = impl.s()
                            (impl.t as s5.o_2).q.append(code.f)
                            impl.E(code, length)
                        }
                    },
                )
                builder.on(
                    Heading::class.java,
                    object : MarkwonVisitor.NodeVisitor<Heading> {
                        override fun visit(
                            visitor: MarkwonVisitor,
                            heading: Heading,
                        ) {
                            val impl = visitor as t
                            val length = impl.s()
                            impl.J(heading)
                            t5.d_2.d.b(impl.s as a3.n_2, heading.level)
                            impl.E(heading, length)
                            if (heading.e != null) {
                                impl.l()
                            }
                        }
                    },
                )
            }
        },
    )
    plugins.add(s5.l_2(0))
    plugins.add(s5.l_2(1))
    plugins.add(s5.l_2(2))
    // With the five adds above this never fires. It only fails if they are all removed.
    if (plugins.isEmpty()) {
        throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
    }
    val registry = i2.b_2(12, plugins)
    for (plugin in plugins) {
        registry.a0(plugin)
    }
    @Suppress("UNCHECKED_CAST")
    val shared = registry.s as ArrayList<AbstractMarkwonPlugin>
    val parserBuilder = Parser.Builder()
    // Conversion rounds to the nearest pixel. At density 1.5, 1dp gives 1.5 + 0.5 = 2px and 4dp
    // gives 6.5, which becomes 6px.
    val density = context.resources.displayMetrics.density
    // Default theme dimensions, converted from dp to pixels
    val themeBuilder = MarkwonTheme.Builder()
    // These defaults are set before the plugin loop, so plugins override them. The custom plugin
    // above sets h, k and o back to 0.
    themeBuilder.h = (8 * density + 0.5f).toInt()
    themeBuilder.a = (24 * density + 0.5f).toInt()
    themeBuilder.b = (4 * density + 0.5f).toInt()
    themeBuilder.c = (1 * density + 0.5f).toInt()
    themeBuilder.k = (1 * density + 0.5f).toInt()
    themeBuilder.o = (4 * density + 0.5f).toInt()
    val builder = MarkwonConfiguration.Builder()
    val visitorBuilder = T0.z_2(4)
    val factoryBuilder = T0.z_2(3)
    // Each plugin sees the builders as already changed by the plugins before it in the list, so a
    // later plugin's setting wins.
    for (plugin in shared) {
        plugin.configureParser(parserBuilder)
        plugin.configureTheme(themeBuilder)
        plugin.configureConfiguration(builder)
        plugin.configureVisitor(visitorBuilder)
        plugin.configureSpansFactory(factoryBuilder)
    }
    // The theme and spans factory are built only after every plugin has run, so they include all
    // plugin changes.
    val theme = t5.f_2(themeBuilder)
    val spansFactory = com.bumptech.glide.g_2(Collections.unmodifiableMap(factoryBuilder.a))
    builder.a = theme
    builder.g = spansFactory
    // Fill in the configuration parts no plugin has set
    if (builder.b == null) {
        builder.b = com.bumptech.glide.c_2()
    }
    if (builder.c == null) {
        builder.c = E2.g_2(1)
    }
    if (builder.d == null) {
        builder.d = com.bumptech.glide.c_2()
    }
    if (builder.e == null) {
        builder.e = com.bumptech.glide.c_2()
    }
    if (builder.f == null) {
        builder.f = c3.f_2(19)
    }
    val configuration = A2.f_2(builder)
    val visitorFactory = g.v_2(visitorBuilder, configuration, 21, false)
    // The plugin list is wrapped unmodifiable, so callers cannot add or remove plugins after the
    // build.
    return s5.d_2(t(parserBuilder), visitorFactory, Collections.unmodifiableList(shared))
}
