package io.github.telbevel.cascade.editor.ui

/**
 * File-private, so these preview defaults are visible only to declarations in this file.
 */
private const val DEFAULT_MAX_BLOCKS = 4

private const val DEFAULT_MAX_LINES_PER_TEXT_BLOCK = 3
