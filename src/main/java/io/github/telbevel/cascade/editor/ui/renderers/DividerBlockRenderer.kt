/*
 * Draws a divider block in the editor as a thin horizontal line, through a composable that the
 * preview renderer also calls, so both draw the same line. The block's data, selection, focus and
 * callbacks are never read.
 */
package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.registry.BlockRenderer
import io.github.telbevel.cascade.editor.theme.LocalCascadeTheme

/**
 * Renderer for [BlockType.Divider] blocks.
 *
 * Draws the block with [DividerBlockVisual].
 */
class DividerBlockRenderer : BlockRenderer<BlockType.Divider> {

    @Composable
    override fun Render(
        block: Block,
        isSelected: Boolean,
        isFocused: Boolean,
        modifier: Modifier,
        callbacks: BlockCallbacks
    ) {
        DividerBlockVisual(modifier = modifier)
    }
}

/**
 * Thin horizontal rule shared by the divider's editor and preview renderers.
 */
@Composable
internal fun DividerBlockVisual(modifier: Modifier) {
    // Padding comes before height and background, so the 8dp vertical margins sit outside the 1dp
    // line and stay unpainted; the box is 17dp tall, with only its middle 1dp tinted by the
    // theme's text color at 20% alpha.
    Box(
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalCascadeTheme.current.colors.text.copy(alpha = 0.2f))
    )
}
