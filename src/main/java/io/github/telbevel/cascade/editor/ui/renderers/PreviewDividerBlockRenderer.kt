/*
 * Shows a divider block in previews by passing the modifier to the same visual the editor renderer
 * uses, so both draw an identical line.
 */
package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.registry.BlockPreviewRenderer
import io.github.telbevel.cascade.editor.registry.BlockPreviewScope

internal object PreviewDividerBlockRenderer : BlockPreviewRenderer<BlockType.Divider> {
    @Composable
    override fun RenderPreview(
        block: Block,
        modifier: Modifier,
        scope: BlockPreviewScope
    ) {
        // The block and preview scope are ignored.
        DividerBlockVisual(modifier = modifier)
    }
}
