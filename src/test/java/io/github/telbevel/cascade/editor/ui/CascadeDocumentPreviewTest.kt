package io.github.telbevel.cascade.editor.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import io.github.telbevel.cascade.editor.CascadeError
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockContent
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.core.TextSpan
import io.github.telbevel.cascade.editor.core.UnknownBlockType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class CascadeDocumentPreviewTest {
    @get:Rule
    val rule = createComposeRule()

    private val bold = SpanStyle(fontWeight = FontWeight.Bold)

    private fun todo(checked: Boolean, text: String, span: TextSpan) =
        Block("t", BlockType.Todo(checked), BlockContent.Text(text, listOf(span)))

    @Test
    fun defaultConfigShowsOnlyTheFirstFourBlocks() {
        // Five blocks against the default cap: "Block 4" must show and "Block 5" must not.
        val blocks = (1..5).map { Block("b$it", BlockType.Paragraph, BlockContent.Text("Block $it")) }
        rule.setContent { CascadeDocumentPreview(blocks) }
        rule.onNodeWithText("Block 4").assertExists()
        rule.onNodeWithText("Block 5").assertDoesNotExist()
    }

    @Test
    fun checkedTodoShowsCheckboxOnAndKeepsItsSpansStruckThrough() {
        rule.setContent { CascadeDocumentPreview(listOf(todo(true, "Done", TextSpan(0, 2, bold)))) }
        rule.onNode(isToggleable()).assertIsOn()
        val text = rule.onNodeWithText("Done").fetchSemanticsNode().config[SemanticsProperties.Text].single()
        // The bold span over "Do" stays a single span and gains line-through, since the decoration
        // is combined with the span's own.
        assertTrue(TextDecoration.LineThrough in text.spanStyles.single().item.textDecoration!!)
    }

    @Test
    fun unknownBlocksShowTheirTextOrTheUnsupportedMessageWhenBlank() {
        // mapIndexed gives ids u0 and u1 and types t0 and t1; "cells" shows as text, while the
        // blank " " shows the unsupported message with its type id.
        val blocks = listOf("cells", " ").mapIndexed { i, text -> Block("u$i", UnknownBlockType("t$i"), BlockContent.Text(text)) }
        rule.setContent { CascadeDocumentPreview(blocks) }
        rule.onNodeWithText("cells").assertExists()
        rule.onNodeWithText("Unsupported block: t1").assertExists()
    }

    @Test
    fun spanOutsideTheTextIsContainedAndReportedOnce() {
        val errors = mutableListOf<CascadeError>()
        // The config reads this counter, so each increment builds a new config, and with it a new
        // scope, and recomposes the preview.
        var recompositions by mutableIntStateOf(0)
        rule.setContent {
            CascadeDocumentPreview(
                blocks = listOf(todo(false, "Short", TextSpan(2, 40, bold))),
                config = CascadeDocumentPreviewConfig(maxLinesPerTextBlock = 2 + recompositions),
                onInternalError = { errors += it }
            )
        }
        repeat(3) {
            recompositions++
            rule.waitForIdle()
        }
        // Span 2..40 ends past the 5 characters of "Short", yet the text still shows, through the
        // unknown-block preview once the failure is marked.
        rule.onNodeWithText("Short").assertExists()
        // Three further recompositions must not report the same failure again.
        assertEquals(1, errors.size)
    }
}
