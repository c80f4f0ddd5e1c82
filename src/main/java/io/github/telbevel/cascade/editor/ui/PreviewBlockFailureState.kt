package io.github.telbevel.cascade.editor.ui

import io.github.telbevel.cascade.editor.CascadeError
import io.github.telbevel.cascade.editor.reportContainedFailure

internal class PreviewBlockFailureState(private val hostReporter: ((CascadeError) -> Unit)?) {
    var failed = false
        private set

    private var hasReported = false

    // Marks the block as failed on every error but forwards only the first one to the host.
    val reporter: (CascadeError) -> Unit = { error ->
        failed = true
        if (!hasReported) {
            // Set before forwarding, so an error raised while the host handles the first one is
            // not forwarded again.
            hasReported = true
            hostReporter.reportContainedFailure(error)
        }
    }
}
