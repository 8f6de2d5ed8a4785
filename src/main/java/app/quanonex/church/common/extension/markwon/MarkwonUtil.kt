/*
 * Builds a Markwon renderer whose look follows a given TextView, falling back to app resources
 * when the view or one of its values is absent. A custom plugin sets the theme from those values
 * and replaces node visitors. As a result, code renders as bare text, headings keep body size, and
 * block quotes and images lose their own rendering. SoftBreakAddsNewLinePlugin is added after it.
 */
package app.quanonex.church.common.extension.markwon

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.backgroundColor
import app.quanonex.church.common.extension.android.sp

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme

import org.commonmark.node.BlockQuote
import org.commonmark.node.Code
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock

fun initialiseMarkwon(
    context: Context,
    textView: TextView?,
): Markwon {
    val customPlugin = object : AbstractMarkwonPlugin() {
        override fun configureTheme(builder: MarkwonTheme.Builder) {
            // Each value prefers the view's own setting. textSize is in pixels and toInt truncates
            // it, so 42.7 becomes 42. getFont can return null, which is why the typeface setters
            // below are guarded.
            val font = textView?.typeface ?: ResourcesCompat.getFont(context, R.font.cera_wide)
            val color = textView?.backgroundColor ?: ContextCompat.getColor(context, R.color.gray1)
            val textColor = textView?.currentTextColor ?: ContextCompat.getColor(context, R.color.white1)
            val textSize = textView?.textSize?.toInt() ?: context.resources.sp(16)
            builder.apply {
                bulletWidth(context.resources.dp(4))
                // Code backgrounds and the heading break take the view's background colour, so
                // code spans do not stand out from it.
                codeBlockBackgroundColor(color)
                codeBackgroundColor(color)
                codeBlockMargin(0)
                codeTextColor(textColor)
                codeTextSize(textSize)
                if (font != null) {
                    codeTypeface(font)
                    headingTypeface(font)
                }
                // One multiplier per heading level, all 1, so headings from # to ###### render at
                // body text size.
                headingTextSizeMultipliers(floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f))
                headingBreakColor(color)
                headingBreakHeight(0)
                thematicBreakHeight(0)
            }
        }

        override fun configureVisitor(builder: MarkwonVisitor.Builder) {
            // Passing null removes the visitor for this node type, and Markwon then only visits
            // the node's children, so quote text shows without quote styling.
            builder.on(BlockQuote::class.java, null)
            builder.on(
                Code::class.java,
                object : MarkwonVisitor.NodeVisitor<Code> {
                    override fun visit(
                        visitor: MarkwonVisitor,
                        code: Code,
                    ) {
                        // The start is captured before appending so that setSpansForNodeOptional
                        // covers exactly the appended literal; a span is applied only if a factory
                        // is registered for the node. The literal goes in with nothing around it
                        // and no forced line break, and the two code block visitors below do the
                        // same.
                        val length = visitor.length()
                        visitor.builder().append(code.literal)
                        visitor.setSpansForNodeOptional(code, length)
                    }
                },
            )
            // Likewise for images: no image is loaded, and only the child nodes holding the alt
            // text are visited.
            builder.on(Image::class.java, null)
            builder.on(
                FencedCodeBlock::class.java,
                object : MarkwonVisitor.NodeVisitor<FencedCodeBlock> {
                    override fun visit(
                        visitor: MarkwonVisitor,
                        code: FencedCodeBlock,
                    ) {
                        val length = visitor.length()
                        visitor.builder().append(code.literal)
                        visitor.setSpansForNodeOptional(code, length)
                    }
                },
            )
            builder.on(
                IndentedCodeBlock::class.java,
                object : MarkwonVisitor.NodeVisitor<IndentedCodeBlock> {
                    override fun visit(
                        visitor: MarkwonVisitor,
                        code: IndentedCodeBlock,
                    ) {
                        val length = visitor.length()
                        visitor.builder().append(code.literal)
                        visitor.setSpansForNodeOptional(code, length)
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
                        // The start is taken before the children are visited so the heading span
                        // covers its text. The level goes into the render props before the spans
                        // are set, because the heading span factory reads it from there. A new
                        // line is ensured only when a sibling follows, with no blank line, so "#
                        // A" followed by "b" gives A and b on consecutive lines.
                        val length = visitor.length()
                        visitor.visitChildren(heading)
                        CoreProps.HEADING_LEVEL.set(visitor.renderProps(), heading.level)
                        visitor.setSpansForNodeOptional(heading, length)
                        if (visitor.hasNext(heading)) {
                            visitor.ensureNewLine()
                        }
                    }
                },
            )
        }
    }

    // Each plugin sees the builders as already changed by the plugins before it, so a later
    // plugin's setting wins. The builder adds the core plugin first, and the theme starts from
    // Markwon's defaults for this context.
    return Markwon.builder(context)
        .bufferType(TextView.BufferType.SPANNABLE)
        .usePlugin(customPlugin)
        .usePlugin(SoftBreakAddsNewLinePlugin.create())
        .build()
}
