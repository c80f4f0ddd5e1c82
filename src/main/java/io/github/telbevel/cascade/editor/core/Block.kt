package io.github.telbevel.cascade.editor.core

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.SpanStyle

/**
 * One block of a document: its [type], its [content] and its layout [attributes].
 */
@Immutable
data class Block(
    val id: String,
    val type: BlockType,
    val content: BlockContent = BlockContent.Text(""),
    val attributes: BlockAttributes = BlockAttributes(),
)

@Immutable
data class BlockAttributes(
    val indentationLevel: Int = 0,
)

/**
 * What a block holds.
 */
@Immutable
sealed interface BlockContent {
    /**
     * Text with inline [spans], each styling the characters from its start to its end.
     */
    data class Text(
        val text: String,
        val spans: List<TextSpan> = emptyList(),
    ) : BlockContent

    /**
     * The content of a block without text, such as a divider.
     */
    data object Empty : BlockContent
}

/**
 * An inline style over the characters [start] (inclusive) to [end] (exclusive).
 */
@Immutable
data class TextSpan(
    val start: Int,
    val end: Int,
    val style: SpanStyle,
)
