/*
 * Runs a desktop window in which the caller, not the editor, owns the document. The renderers
 * report edits and checkbox toggles through the callbacks, which replace the block list held in
 * state. Each replacement recomposes both the editable column and the preview beneath it, from the
 * same list and the same registry.
 */
package io.github.telbevel.cascade.editor.example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockAttributes
import io.github.telbevel.cascade.editor.core.BlockContent
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.core.TextSpan
import io.github.telbevel.cascade.editor.core.UnknownBlockType
import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.registry.BlockRegistry
import io.github.telbevel.cascade.editor.ui.CascadeDocumentPreview
import io.github.telbevel.cascade.editor.ui.CascadeDocumentPreviewConfig

/**
 * Plays a caller's part: holds a small document of every block type, edits it through the
 * registry's renderers, and shows it through [CascadeDocumentPreview] under the editor.
 */
fun main() = application {
    Window(::exitApplication, rememberWindowState(height = 1000.dp), title = "Cascade example") {
        val registry = remember { BlockRegistry() }
        // The list is replaced, never mutated, so each assignment in update is seen by state and
        // recomposes both views.
        var blocks by remember { mutableStateOf(exampleDocument()) }
        // Builds a new list in which only the blocks whose id matches are changed; an id that no
        // block has leaves the document as it was.
        fun update(id: String, change: (Block) -> Block) {
            blocks = blocks.map { if (it.id == id) change(it) else it }
        }
        val callbacks = object : BlockCallbacks {
            override fun onTextChange(blockId: String, text: String) = update(blockId) {
                // Spans ending past the new text are dropped, since the preview reports such a
                // span as a failure; deleting "Water" down to "Wat" drops t1's span 0..5, as 5 >
                // 3.
                val spans = (it.content as BlockContent.Text).spans.filter { span -> span.end <= text.length }
                it.copy(content = BlockContent.Text(text, spans))
            }

            override fun onTodoCheckedChange(blockId: String, checked: Boolean) =
                update(blockId) { it.copy(type = BlockType.Todo(checked)) }
        }
        Column(Modifier.background(Color.White).padding(16.dp).verticalScroll(rememberScrollState())) {
            blocks.forEach { block ->
                key(block.id) {
                    // isSelected and isFocused are always false here, so no field requests focus
                    // when the window opens.
                    registry.rendererFor(block.type).Render(block, false, false, Modifier.padding(vertical = 4.dp), callbacks)
                }
            }
            BasicText("Preview", Modifier.padding(top = 24.dp, bottom = 8.dp))
            // maxBlocks is set to the document's size, because the default config shows only the
            // first four blocks.
            CascadeDocumentPreview(blocks, config = CascadeDocumentPreviewConfig(maxBlocks = blocks.size), registry = registry)
        }
    }
}

/**
 * One block per type; "n" and "t2" sit at level 1 to show indentation, "t1" is bold over "Water",
 * and "u" has a type id with no registered renderer, so it falls back to the unknown renderers.
 */
private fun exampleDocument(): List<Block> {
    fun text(id: String, type: BlockType, text: String, level: Int = 0, spans: List<TextSpan> = emptyList()) =
        Block(id, type, BlockContent.Text(text, spans), BlockAttributes(indentationLevel = level))
    return listOf(
        text("h", BlockType.Heading, "Weekend plans"),
        text("p", BlockType.Paragraph, "Every block type."),
        text("b", BlockType.BulletList, "Bake bread"),
        text("n", BlockType.NumberedList(1), "Buy flour", level = 1),
        text("t1", BlockType.Todo(true), "Water the plants", spans = listOf(TextSpan(0, 5, SpanStyle(fontWeight = FontWeight.Bold)))),
        text("t2", BlockType.Todo(), "Call grandma", level = 1),
        text("q", BlockType.Quote, "Well begun, half done."),
        text("c", BlockType.Code, "fun main() = println(\"hi\")"),
        Block("d", BlockType.Divider, BlockContent.Empty),
        text("u", UnknownBlockType("table"), ""),
    )
}
