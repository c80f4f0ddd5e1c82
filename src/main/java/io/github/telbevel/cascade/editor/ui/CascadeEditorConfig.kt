package io.github.telbevel.cascade.editor.ui

import androidx.compose.runtime.Immutable
import io.github.telbevel.cascade.editor.CascadeError
import io.github.telbevel.cascade.editor.CrashPolicy

/**
 * Interaction/configuration switches for [CascadeEditor].
 */
@Immutable
data class CascadeEditorConfig(
    val readOnly: Boolean = false,
    val blockSelectionEnabled: Boolean = true,
    val blockDraggingEnabled: Boolean = true,
    /**
     * Passed to [io.github.telbevel.cascade.editor.dispatcher.BlockOperationDispatcher].
     * Default [io.github.telbevel.cascade.editor.CrashPolicy.ContainAndReport]
     * catches per-block operation exceptions, records a structured error,
     * and keeps the previous editor state alive. Use Propagate when a host
     * wants crashes to reach its own crash boundary instead.
     */
    val crashPolicy: CrashPolicy = CrashPolicy.ContainAndReport,
    /**
     * Invoked for every contained transaction failure or internal UI
     * recovery path. This is an observation hook; Cascade always records
     * and routes the same error into the owning controller's
     * [io.github.telbevel.cascade.editor.state.EditorState.lastError].
     */
    val onInternalError: ((CascadeError) -> Unit)? = null,
    /**
     * Enables built-in shortcuts such as Tab/Shift-Tab indentation and the
     * focused-block edge Backspace outdent behavior. Crash containment above is
     * independent from these opt-outs.
     */
    val blockIndentationEnabled: Boolean = true,
    /**
     * When enabled, a document that holds exactly one empty text block
     * paints a dimmed placeholder hint in that block's empty state.
     * Off by default; the hint is also suppressed in read-only mode and on
     * any non-empty document (see [shouldShowEmptyDocumentPlaceholder]).
     * The literal string comes from `CascadeStrings.emptyDocumentPlaceholder`.
     */
    val emptyDocumentPlaceholderEnabled: Boolean = false,
) {
    companion object {
        /**
         * Equivalent to the no-argument constructor. The editor is editable, selection, dragging
         * and indentation are on, the crash policy is ContainAndReport, there is no error hook and
         * the placeholder is off. As a data class, it compares equal to any other all-default
         * instance, and copy() on it changes single switches without touching this shared value.
         */
        val Default: CascadeEditorConfig = CascadeEditorConfig()
    }
}
