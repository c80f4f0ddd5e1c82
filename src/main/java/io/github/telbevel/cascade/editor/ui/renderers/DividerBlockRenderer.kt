package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.registry.BlockRenderer

/**
 * Renderer for [BlockType.Divider] blocks.
 *
 * Draws the block with [DividerBlockVisual].
 */
class DividerBlockRenderer : BlockRenderer<BlockType.Divider> {

    @Composable
    override fun Render(
        block: Block,
        isSelected: Boolean,
        isFocused: Boolean,
        modifier: Modifier,
        callbacks: BlockCallbacks
    ) {
        // Selection, focus, block content and callbacks are all ignored here, so a divider looks
        // the same in every state.
        DividerBlockVisual(modifier = modifier)
    }
}
