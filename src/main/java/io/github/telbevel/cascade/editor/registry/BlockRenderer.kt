package io.github.telbevel.cascade.editor.registry

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.telbevel.cascade.editor.CascadeError
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.ui.CascadeDocumentPreviewConfig

/**
 * Renders the blocks of type [T] in the editor.
 */
interface BlockRenderer<T : BlockType> {
    @Composable
    fun Render(
        block: Block,
        isSelected: Boolean,
        isFocused: Boolean,
        modifier: Modifier,
        callbacks: BlockCallbacks
    )
}

/**
 * Renders the blocks of type [T] in a read-only document preview.
 */
interface BlockPreviewRenderer<T : BlockType> {
    @Composable
    fun RenderPreview(
        block: Block,
        modifier: Modifier,
        scope: BlockPreviewScope
    )
}

/**
 * What the editor's renderers report, each with the id of the block it concerns.
 */
interface BlockCallbacks {
    fun onTextChange(blockId: String, text: String)

    fun onTodoCheckedChange(blockId: String, checked: Boolean)
}

/**
 * What a preview renderer gets beside its block: the preview's [config], and [reportError], to
 * which it hands a failure that it contained.
 */
class BlockPreviewScope(
    val config: CascadeDocumentPreviewConfig,
    val reportError: (CascadeError) -> Unit,
)
