/*
 * Renders an editable text-like block by first resolving a text style from the block type and the
 * theme's typography, then picking a composable for that type. Code blocks receive the resolved
 * style as it is, with only the color replaced. Every other type animates its font size toward the
 * resolved size. List rows and the plain text field get block indentation added to their modifier,
 * while quote and code blocks get the caller's modifier unchanged. Focus state and callbacks pass
 * straight through to whichever composable is chosen.
 */
package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.registry.BlockRenderer
import io.github.telbevel.cascade.editor.theme.LocalCascadeTheme

/**
 * Renderer for text-based block types.
 * Code, list and quote blocks use their own composites; all other types render as a text field.
 * The style is resolved from the block type, and font size changes are animated.
 */
internal class TextBlockRenderer : BlockRenderer<BlockType> {
    
    @Composable
    override fun Render(
        block: Block,
        isSelected: Boolean,
        isFocused: Boolean,
        modifier: Modifier,
        callbacks: BlockCallbacks
    ) {
        val theme = LocalCascadeTheme.current
        val blockType = block.type
        
        // The resolved style is cached on the type id and the typography, so edits that change
        // neither of these reuse the same style object.
        val targetStyle = remember(blockType.typeId, theme.typography) {
            resolveTextBlockStyle(blockType, theme.typography)
        }
        
        // Code blocks skip the font-size animation and take the resolved size at once.
        if (blockType is BlockType.Code) {
            CodeBlock(
                block = block,
                isFocused = isFocused,
                style = targetStyle.copy(color = theme.colors.text),
                modifier = modifier,
                callbacks = callbacks
            )
        } else {
            // Animate only the font size; the rest of the style applies immediately.
            val animatedFontSize by animateFloatAsState(
                targetValue = targetStyle.fontSize.value,
                animationSpec = tween(durationMillis = 300)
            )
            // The animated float is turned back into sp here, so the resolved size's value is read
            // as sp; for example, a type change that moves the size from 24 to 16 steps through
            // intermediate values over 300 ms.
            val style = targetStyle.copy(
                color = theme.colors.text,
                fontSize = animatedFontSize.sp
            )

            // Lists and the plain field add withBlockIndentation, while quotes do not.
            when (blockType) {
                is BlockType.BulletList, is BlockType.NumberedList -> {
                    // Bullet and numbered lists share ListPrefixRow.
                    ListPrefixRow(
                        block = block,
                        isFocused = isFocused,
                        style = style,
                        modifier = modifier.withBlockIndentation(block),
                        callbacks = callbacks
                    )
                }
                is BlockType.Quote -> {
                    QuoteBlock(
                        block = block,
                        isFocused = isFocused,
                        style = style,
                        modifier = modifier,
                        callbacks = callbacks
                    )
                }
                else -> {
                    // Every type that is not a code, list or quote block falls through to the
                    // plain text field.
                    TextBlockField(
                        block = block,
                        isFocused = isFocused,
                        style = style,
                        modifier = modifier.withBlockIndentation(block),
                        callbacks = callbacks
                    )
                }
            }
        }
    }
}
