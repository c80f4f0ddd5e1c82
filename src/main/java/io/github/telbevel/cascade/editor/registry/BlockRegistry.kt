package io.github.telbevel.cascade.editor.registry

import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.ui.renderers.DividerBlockRenderer
import io.github.telbevel.cascade.editor.ui.renderers.PreviewDividerBlockRenderer
import io.github.telbevel.cascade.editor.ui.renderers.PreviewTodoBlockRenderer
import io.github.telbevel.cascade.editor.ui.renderers.TextBlockRenderer
import io.github.telbevel.cascade.editor.ui.renderers.TodoBlockRenderer
import io.github.telbevel.cascade.editor.ui.renderers.UnknownBlockPreviewRenderer
import io.github.telbevel.cascade.editor.ui.renderers.UnknownBlockRenderer

/**
 * Joins block types to their renderers by type id. Created with the built-in renderers
 * registered; a type with no registered renderer falls back to [UnknownBlockRenderer], or to
 * [UnknownBlockPreviewRenderer] in a preview.
 */
class BlockRegistry {
    private val renderers = mutableMapOf<String, BlockRenderer<*>>()
    private val previewRenderers = mutableMapOf<String, BlockPreviewRenderer<*>>()

    init {
        val textRenderer = TextBlockRenderer()
        listOf(
            BlockType.Paragraph,
            BlockType.Heading,
            BlockType.Code,
            BlockType.BulletList,
            BlockType.NumberedList(),
            BlockType.Quote,
        ).forEach { register(it.typeId, textRenderer) }
        register(BlockType.Todo().typeId, TodoBlockRenderer())
        register(BlockType.Divider.typeId, DividerBlockRenderer())
        registerPreview(BlockType.Todo().typeId, PreviewTodoBlockRenderer())
        registerPreview(BlockType.Divider.typeId, PreviewDividerBlockRenderer)
    }

    /** Registers [renderer] for the blocks whose type id is [typeId], in place of any before it. */
    fun register(typeId: String, renderer: BlockRenderer<*>) {
        renderers[typeId] = renderer
    }

    /** Registers [renderer] as the preview of the blocks whose type id is [typeId]. */
    fun registerPreview(typeId: String, renderer: BlockPreviewRenderer<*>) {
        previewRenderers[typeId] = renderer
    }

    fun rendererFor(type: BlockType): BlockRenderer<*> =
        renderers[type.typeId] ?: UnknownBlockRenderer

    fun previewRendererFor(type: BlockType): BlockPreviewRenderer<*> =
        previewRenderers[type.typeId] ?: UnknownBlockPreviewRenderer
}
