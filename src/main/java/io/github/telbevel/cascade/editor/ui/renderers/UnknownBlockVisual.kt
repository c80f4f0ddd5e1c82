/*
 * Draws a full-width rounded box in the theme's unknown-block colors with the given text inside.
 * UnknownBlockRenderer passes only text and modifier, so its message is not line-limited.
 */
package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.github.telbevel.cascade.editor.theme.LocalCascadeTheme

/**
 * By default there is no line limit and overflow clips, so a caller wanting one ellipsized line
 * must set both maxLines and overflow.
 */
@Composable
fun UnknownBlockVisual(
    text: String,
    modifier: Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
) {
    val colors = LocalCascadeTheme.current.colors

    // Background comes before padding, so the color and 4dp corners also cover the 12dp inset
    // around the text.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colors.unknownBlockBackground,
                RoundedCornerShape(4.dp)
            )
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = colors.unknownBlockText,
                fontSize = 14.sp
            ),
            overflow = overflow,
            maxLines = maxLines
        )
    }
}
