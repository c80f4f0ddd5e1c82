package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockContent
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.theme.CascadeTypography
import io.github.telbevel.cascade.editor.theme.LocalCascadeTheme
import io.github.telbevel.cascade.editor.ui.LocalEditorInteractionPolicy

/** Start padding per indentation level. */
private val BlockIndentationStep = 24.dp

/**
 * Headings and code have their own styles; every other text type uses the body style.
 */
internal fun resolveTextBlockStyle(blockType: BlockType, typography: CascadeTypography): TextStyle =
    when (blockType) {
        is BlockType.Heading -> typography.heading
        is BlockType.Code -> typography.code
        else -> typography.body
    }

/**
 * Editable field over the block's text. Each edit goes to [callbacks] with the block id; the field
 * takes focus when [isFocused] turns true, and is read-only where the interaction policy forbids
 * editing.
 */
@Composable
internal fun TextBlockField(
    block: Block,
    isFocused: Boolean,
    style: TextStyle,
    modifier: Modifier,
    callbacks: BlockCallbacks
) {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(isFocused) {
        if (isFocused) focusRequester.requestFocus()
    }
    BasicTextField(
        value = (block.content as? BlockContent.Text)?.text.orEmpty(),
        onValueChange = { callbacks.onTextChange(block.id, it) },
        modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
        readOnly = !LocalEditorInteractionPolicy.current.canEditBlockControls,
        textStyle = style,
        cursorBrush = SolidColor(style.color),
    )
}

/**
 * Start padding for the block's indentation level, animated as the level changes.
 */
@Composable
internal fun Modifier.withBlockIndentation(block: Block): Modifier {
    val start by animateDpAsState(BlockIndentationStep * block.attributes.indentationLevel)
    return padding(start = start)
}

/**
 * The block indentation of [withBlockIndentation] without animation, for previews.
 */
internal fun Modifier.withStaticBlockIndentation(block: Block): Modifier =
    padding(start = BlockIndentationStep * block.attributes.indentationLevel)

/**
 * Code block: the text field on a tinted box.
 */
@Composable
internal fun CodeBlock(
    block: Block,
    isFocused: Boolean,
    style: TextStyle,
    modifier: Modifier,
    callbacks: BlockCallbacks
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(style.color.copy(alpha = 0.06f), RoundedCornerShape(4.dp))
            .padding(8.dp)
    ) {
        TextBlockField(block = block, isFocused = isFocused, style = style, modifier = Modifier, callbacks = callbacks)
    }
}

/**
 * List item: a bullet, or the numbered item's number and a dot, before the text field.
 */
@Composable
internal fun ListPrefixRow(
    block: Block,
    isFocused: Boolean,
    style: TextStyle,
    modifier: Modifier,
    callbacks: BlockCallbacks
) {
    val prefix = (block.type as? BlockType.NumberedList)?.let { "${it.number}." } ?: "•"
    Row(modifier = modifier) {
        BasicText(text = prefix, modifier = Modifier.padding(end = 8.dp), style = style)
        TextBlockField(block = block, isFocused = isFocused, style = style, modifier = Modifier.weight(1f), callbacks = callbacks)
    }
}

/**
 * Quote: the text field behind a bar at its start. Applies the block indentation itself.
 */
@Composable
internal fun QuoteBlock(
    block: Block,
    isFocused: Boolean,
    style: TextStyle,
    modifier: Modifier,
    callbacks: BlockCallbacks
) {
    val barColor = LocalCascadeTheme.current.colors.primary
    TextBlockField(
        block = block,
        isFocused = isFocused,
        style = style,
        modifier = modifier
            .withBlockIndentation(block)
            .drawBehind { drawRect(barColor, size = Size(3.dp.toPx(), size.height)) }
            .padding(start = 12.dp),
        callbacks = callbacks
    )
}
