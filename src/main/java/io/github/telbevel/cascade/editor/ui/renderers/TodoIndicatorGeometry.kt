package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class TodoIndicatorGeometry(
    val size: Dp,
    val corner: Dp,
    val stroke: Dp,
)

/**
 * Used when the indentation is zero or negative.
 */
private val TopLevelTodoIndicator = TodoIndicatorGeometry(size = 18.dp, corner = 4.dp, stroke = 2.dp)

private val NestedTodoIndicator = TodoIndicatorGeometry(size = 16.dp, corner = 3.dp, stroke = 1.5.dp)

/** A nested todo gets a smaller checkbox than a top-level one. */
internal fun todoIndicatorGeometry(indentation: Int): TodoIndicatorGeometry =
    if (indentation > 0) NestedTodoIndicator else TopLevelTodoIndicator
