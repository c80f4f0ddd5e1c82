package io.github.telbevel.cascade.editor.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * What the user may change in the editor, as [config] allows it.
 */
@Immutable
data class EditorInteractionPolicy(val config: CascadeEditorConfig = CascadeEditorConfig.Default) {
    /** False in a read-only editor: texts and controls such as a todo's checkbox stay as they are. */
    val canEditBlockControls: Boolean get() = !config.readOnly
}

val LocalEditorInteractionPolicy = staticCompositionLocalOf { EditorInteractionPolicy() }
