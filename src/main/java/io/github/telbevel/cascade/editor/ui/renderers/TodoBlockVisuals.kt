package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.ui.EditorInteractionPolicy

/**
 * A todo row: the [indicator] first, then the [content], which gets the Modifier that sizes it.
 */
@Composable
internal fun TodoBlockRowVisual(
    modifier: Modifier,
    indicator: @Composable () -> Unit,
    content: @Composable (Modifier) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        indicator()
        content(Modifier.padding(start = 8.dp).weight(1f))
    }
}

/**
 * Interactive todo checkbox, inert when [enabled] is false, that animates into its new state.
 */
@Composable
internal fun TodoCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    color: Color,
    checkmarkColor: Color,
    uncheckedBorderColor: Color,
    indentationLevel: Int,
    enabled: Boolean,
) {
    val checkedProgress by animateFloatAsState(if (checked) 1f else 0f)
    TodoCheckboxIndicator(
        checkedProgress = checkedProgress,
        checkedColor = color,
        checkmarkColor = checkmarkColor,
        borderColor = uncheckedBorderColor,
        indentation = indentationLevel,
        modifier = Modifier.toggleable(
            value = checked,
            enabled = enabled,
            role = Role.Checkbox,
            onValueChange = onCheckedChange
        )
    )
}

/**
 * Draws the checkbox: its border turns to [checkedColor], and the fill and the check mark come in
 * as [checkedProgress] goes from 0 to 1.
 */
@Composable
internal fun TodoCheckboxIndicator(
    checkedProgress: Float,
    checkedColor: Color,
    checkmarkColor: Color,
    borderColor: Color,
    indentation: Int,
    modifier: Modifier
) {
    val geometry = todoIndicatorGeometry(indentation)
    Canvas(modifier = modifier.size(geometry.size)) {
        val corner = CornerRadius(geometry.corner.toPx())
        val stroke = geometry.stroke.toPx()
        drawRoundRect(checkedColor, alpha = checkedProgress, cornerRadius = corner)
        drawRoundRect(
            lerp(borderColor, checkedColor, checkedProgress),
            topLeft = Offset(stroke / 2, stroke / 2),
            size = Size(size.width - stroke, size.height - stroke),
            cornerRadius = corner,
            style = Stroke(stroke)
        )
        val checkmark = Path().apply {
            moveTo(size.width * 0.25f, size.height * 0.52f)
            lineTo(size.width * 0.43f, size.height * 0.7f)
            lineTo(size.width * 0.76f, size.height * 0.32f)
        }
        drawPath(checkmark, checkmarkColor, alpha = checkedProgress, style = Stroke(stroke, cap = StrokeCap.Round))
    }
}

/**
 * The todo's checked-change action: hands the new state, with [blockId], to the latest callbacks,
 * and does nothing where the latest interaction policy forbids editing block controls.
 */
internal fun createTodoCheckedChangeAction(
    blockId: String,
    callbacks: () -> BlockCallbacks,
    interactionPolicy: () -> EditorInteractionPolicy,
): (Boolean) -> Unit = { checked ->
    if (interactionPolicy().canEditBlockControls) {
        callbacks().onTodoCheckedChange(blockId, checked)
    }
}
