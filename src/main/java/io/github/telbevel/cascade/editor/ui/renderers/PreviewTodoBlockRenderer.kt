package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextDecoration

import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.registry.BlockPreviewRenderer
import io.github.telbevel.cascade.editor.registry.BlockPreviewScope
import io.github.telbevel.cascade.editor.theme.LocalCascadeTheme

/**
 * Non-interactive todo preview that preserves the checkbox affordance.
 */
internal class PreviewTodoBlockRenderer : BlockPreviewRenderer<BlockType.Todo> {
    @Composable
    override fun RenderPreview(
        block: Block,
        modifier: Modifier,
        scope: BlockPreviewScope
    ) {
        val type = block.type as? BlockType.Todo ?: return
        val text = previewTextContent(block)
        val theme = LocalCascadeTheme.current
        val indentation = block.attributes.indentationLevel
        // This value stays null for an unchecked item, so the text style can fall back to
        // TextDecoration.None while PreviewBlockText is given null.
        val baseDecoration = if (type.checked) {
            TextDecoration.LineThrough
        } else {
            null
        }

        // The outer modifier gets the static indentation, and the indentation level is also passed
        // to the indicator.
        TodoBlockRowVisual(
            modifier = modifier.withStaticBlockIndentation(block),
            indicator = {
                // Exposes the static indicator to accessibility as a checkbox with its current state.
                val toggleSemantics: SemanticsPropertyReceiver.() -> Unit = remember(type) {
                    {
                        role = Role.Checkbox
                        toggleableState = if (type.checked) ToggleableState.On else ToggleableState.Off
                    }
                }
                TodoCheckboxIndicator(
                    checkedProgress = if (type.checked) 1f else 0f,
                    checkedColor = theme.colors.primary,
                    checkmarkColor = theme.colors.onPrimary,
                    borderColor = theme.colors.text.copy(alpha = 0.5f),
                    indentation = indentation,
                    modifier = Modifier.semantics(
                        properties = toggleSemantics
                    )
                )
            },
            content = { contentModifier ->
                val style = theme.typography.body.copy(
                    color = theme.colors.text,
                    textDecoration = baseDecoration ?: TextDecoration.None
                )
                PreviewBlockText(
                    text = text,
                    style = style,
                    modifier = contentModifier,
                    scope = scope,
                    allowSpans = block.type.supportsSpans,
                    decoration = baseDecoration
                )
            }
        )
    }
}
