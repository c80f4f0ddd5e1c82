package io.github.telbevel.cascade.editor.ui

import androidx.compose.runtime.Immutable

/**
 * File-private, so these preview defaults are visible only to declarations in this file.
 */
private const val DEFAULT_MAX_BLOCKS = 4

private const val DEFAULT_MAX_LINES_PER_TEXT_BLOCK = 3

/**
 * Limits of [CascadeDocumentPreview]: it shows the first [maxBlocks] blocks, and at most
 * [maxLinesPerTextBlock] lines of each block's text; null is no cap.
 */
@Immutable
data class CascadeDocumentPreviewConfig(
    val maxBlocks: Int = DEFAULT_MAX_BLOCKS,
    val maxLinesPerTextBlock: Int? = DEFAULT_MAX_LINES_PER_TEXT_BLOCK,
)
