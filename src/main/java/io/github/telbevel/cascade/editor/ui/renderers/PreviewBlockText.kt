package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import io.github.telbevel.cascade.editor.CascadeError
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockContent
import io.github.telbevel.cascade.editor.registry.BlockPreviewScope

/**
 * The block's text content; empty for a block without text.
 */
internal fun previewTextContent(block: Block): BlockContent.Text =
    block.content as? BlockContent.Text ?: BlockContent.Text("")

/**
 * Preview text, capped at the scope's lines per text block and ending in an ellipsis. Inline
 * spans apply only where [allowSpans] is true, each with [decoration] added to its own. A span
 * outside the text is reported through the scope, and the plain text shows instead.
 */
@Composable
internal fun PreviewBlockText(
    text: BlockContent.Text,
    style: TextStyle,
    modifier: Modifier,
    scope: BlockPreviewScope,
    allowSpans: Boolean,
    decoration: TextDecoration?
) {
    val spans = if (allowSpans) text.spans else emptyList()
    val outside = spans.firstOrNull { it.start < 0 || it.start > it.end || it.end > text.text.length }
    val annotated = if (outside != null) {
        SideEffect {
            scope.reportError(
                CascadeError(
                    blockId = null,
                    message = "Span ${outside.start}..${outside.end} falls outside a text of ${text.text.length} characters"
                )
            )
        }
        AnnotatedString(text.text)
    } else {
        buildAnnotatedString {
            append(text.text)
            spans.forEach { span ->
                val spanStyle = if (decoration == null) {
                    span.style
                } else {
                    span.style.copy(textDecoration = TextDecoration.combine(listOfNotNull(span.style.textDecoration, decoration)))
                }
                addStyle(spanStyle, span.start, span.end)
            }
        }
    }
    BasicText(
        text = annotated,
        modifier = modifier,
        style = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = scope.config.maxLinesPerTextBlock ?: Int.MAX_VALUE
    )
}
