/*
 * Renders one block at a time through a fresh BlockRegistry, reached as an editor reaches it, and
 * checks what the user sees through semantics nodes. Each callback appends a pair of block id and
 * value to events, so a test can compare the whole sequence of reports in order. Read-only
 * behaviour and the unsupported-block text are set through the composition locals that the
 * renderers read.
 */
package io.github.telbevel.cascade.editor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockContent
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.core.UnknownBlockType
import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.registry.BlockRegistry
import io.github.telbevel.cascade.editor.theme.CascadeStrings
import io.github.telbevel.cascade.editor.theme.LocalCascadeStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** The editor's renderers, each reached through the registry as an editor reaches it. */
class BlockRenderersTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private val events = mutableListOf<Any>()
    private val callbacks = object : BlockCallbacks {
        override fun onTextChange(blockId: String, text: String) { events += blockId to text }
        override fun onTodoCheckedChange(blockId: String, checked: Boolean) { events += blockId to checked }
    }

    /**
     * isSelected is always false; only isFocused varies between tests.
     */
    @Composable
    private fun Render(block: Block, isFocused: Boolean = false) =
        BlockRegistry().rendererFor(block.type).Render(block, false, isFocused, Modifier, callbacks)

    private fun text(id: String, type: BlockType, text: String) = Block(id, type, BlockContent.Text(text))

    @Test
    fun focusedParagraphTakesTypingAndReportsItWithItsId() {
        rule.setContent { Render(text("p1", BlockType.Paragraph, "Hello"), isFocused = true) }
        // "!Hello" shows the typed text going in before the old text, where the cursor sits after
        // focus, and that the callback gets the whole new text, not only the typed part.
        rule.onNodeWithText("Hello").assertIsFocused().performTextInput("!")
        assertEquals(listOf("p1" to "!Hello"), events)
    }

    @Test
    fun listRowsShowTheirPrefixBeforeTheText() {
        rule.setContent {
            Column {
                Render(text("b", BlockType.BulletList, "Milk"))
                Render(text("n", BlockType.NumberedList(3), "Eggs"))
            }
        }
        // The prefix must end at or left of where the text begins; "3." comes from
        // NumberedList(3)'s number and a dot.
        for ((prefix, item) in listOf("•" to "Milk", "3." to "Eggs")) {
            val prefixBounds = rule.onNodeWithText(prefix).getUnclippedBoundsInRoot()
            assertTrue(prefixBounds.right <= rule.onNodeWithText(item).getUnclippedBoundsInRoot().left)
        }
    }

    @Test
    fun clickingTodoCheckboxReportsCheckedOnce() {
        rule.setContent { Render(text("t1", BlockType.Todo(), "Buy milk")) }
        rule.onNode(isToggleable()).performClick()
        assertEquals(listOf("t1" to true), events)
    }

    @Test
    fun readOnlyTodoReportsNothing() {
        rule.setContent {
            // With readOnly set, canEditBlockControls is false, so the click must not reach the
            // callbacks.
            val readOnly = EditorInteractionPolicy(CascadeEditorConfig(readOnly = true))
            CompositionLocalProvider(LocalEditorInteractionPolicy provides readOnly) {
                Render(text("t1", BlockType.Todo(), "Buy milk"))
            }
        }
        rule.onNode(isToggleable()).performClick()
        assertEquals(emptyList<Any>(), events)
    }

    @Test
    fun unregisteredTypeShowsTheUnsupportedMessageFromTheProvidedStrings() {
        val block = Block("u", UnknownBlockType("table"))
        rule.setContent {
            Render(block)
            // The same block is rendered twice, once under the default strings and once under a
            // provider, so each copy must show the text of the strings in effect where it sits.
            CompositionLocalProvider(LocalCascadeStrings provides CascadeStrings { "No $it here" }) { Render(block) }
        }
        rule.onNodeWithText("Unsupported block: table").assertExists()
        rule.onNodeWithText("No table here").assertExists()
    }
}
