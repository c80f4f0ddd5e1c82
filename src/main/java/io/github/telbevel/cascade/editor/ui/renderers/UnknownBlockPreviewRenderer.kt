package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockContent
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.registry.BlockPreviewRenderer
import io.github.telbevel.cascade.editor.registry.BlockPreviewScope
import io.github.telbevel.cascade.editor.theme.LocalCascadeStrings

/**
 * Library-owned preview fallback cap.
 *
 * The configured text line cap of [BlockPreviewScope.config] is honoured, but never beyond this value.
 */
private const val UnknownPreviewMaxLines = 3

/**
 * Default preview for block types with no registered renderer.
 *
 * Best-effort content summary: block source text if available, otherwise
 * the unsupported-block label for the block's type id.
 */
internal object UnknownBlockPreviewRenderer : BlockPreviewRenderer<BlockType> {

    @Composable
    override fun RenderPreview(
        block: Block,
        modifier: Modifier,
        scope: BlockPreviewScope
    ) {
        val strings = LocalCascadeStrings.current
        // Only text content counts. Blank or whitespace-only text falls back to the
        // unsupported-block label.
        val sourceText = (block.content as? BlockContent.Text)
            ?.text
            ?.takeIf { it.isNotBlank() }
        // The label is built from the block's type id, so different unknown types stay
        // distinguishable.
        val previewText = sourceText ?: strings.unsupportedBlock(block.type.typeId)
        // Never exceed the fallback cap, even if the config allows more lines.
        val maxLines = minOf(scope.config.maxLinesPerTextBlock ?: UnknownPreviewMaxLines, UnknownPreviewMaxLines)

        // A configured cap of 5 shows 3 lines, a cap of 1 shows 1, and no cap shows 3. Longer text
        // ends in an ellipsis.
        UnknownBlockVisual(
            text = previewText,
            modifier = modifier,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
