/*
 * Shows a block whose type has no dedicated renderer as a read-only message. The unsupported-block
 * text, built from the block's type id, goes to UnknownBlockVisual with the caller's modifier,
 * while selection, focus and callbacks go unused.
 */
package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.UnknownBlockType
import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.registry.BlockRenderer
import io.github.telbevel.cascade.editor.theme.LocalCascadeStrings

/**
 * Fallback renderer for blocks that Cascade does not
 * know how to interpret.
 */
object UnknownBlockRenderer : BlockRenderer<UnknownBlockType> {

    @Composable
    override fun Render(
        block: Block,
        isSelected: Boolean,
        isFocused: Boolean,
        modifier: Modifier,
        callbacks: BlockCallbacks
    ) {
        // Reading the composition local here makes the text follow whichever strings the
        // surrounding tree provides.
        val strings = LocalCascadeStrings.current
        UnknownBlockVisual(
            text = strings.unsupportedBlock(block.type.typeId),
            modifier = modifier
        )
    }
}
