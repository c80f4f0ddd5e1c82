package io.github.telbevel.cascade.editor.ui.renderers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.core.BlockType
import io.github.telbevel.cascade.editor.registry.BlockCallbacks
import io.github.telbevel.cascade.editor.registry.BlockRenderer
import io.github.telbevel.cascade.editor.theme.LocalCascadeTheme
import io.github.telbevel.cascade.editor.ui.LocalEditorInteractionPolicy

internal class TodoBlockRenderer : BlockRenderer<BlockType.Todo> {

    @Composable
    override fun Render(
        block: Block,
        isSelected: Boolean,
        isFocused: Boolean,
        modifier: Modifier,
        callbacks: BlockCallbacks
    ) {
        // Render takes a plain Block, so the type is narrowed here; a block of any other type
        // renders nothing at all.
        val type = block.type as? BlockType.Todo ?: return
        val theme = LocalCascadeTheme.current
        val interactionPolicy = LocalEditorInteractionPolicy.current
        // The remembered action reads these holders through lambdas, so each toggle uses the
        // callbacks and policy from the most recent composition.
        val currentCallbacks = rememberUpdatedState(callbacks)
        val currentInteractionPolicy = rememberUpdatedState(interactionPolicy)
        val indentationLevel = block.attributes.indentationLevel
        // The same action instance is kept across recompositions and is rebuilt only when the
        // block id, callbacks or policy change.
        val onCheckedChange = remember(
            block.id,
            callbacks,
            interactionPolicy
        ) {
            createTodoCheckedChangeAction(
                blockId = block.id,
                callbacks = { currentCallbacks.value },
                interactionPolicy = { currentInteractionPolicy.value },
            )
        }

        // The row is shifted by the block's indentation, and the checkbox is enabled only while
        // the policy allows editing block controls.
        TodoBlockRowVisual(
            modifier = modifier.withBlockIndentation(block),
            indicator = {
                TodoCheckbox(
                    checked = type.checked,
                    onCheckedChange = onCheckedChange,
                    color = theme.colors.primary,
                    checkmarkColor = theme.colors.onPrimary,
                    uncheckedBorderColor = theme.colors.text.copy(alpha = 0.5f),
                    indentationLevel = indentationLevel,
                    enabled = interactionPolicy.canEditBlockControls,
                )
            },
        ) { fieldModifier ->
            TextBlockField(
                block = block,
                isFocused = isFocused,
                style = theme.typography.body.copy(
                    color = theme.colors.text,
                    textDecoration = if (type.checked) TextDecoration.LineThrough else TextDecoration.None
                ),
                modifier = fieldModifier,
                callbacks = callbacks
            )
        }
    }
}
