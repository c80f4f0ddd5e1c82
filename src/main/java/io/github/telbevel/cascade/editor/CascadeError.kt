package io.github.telbevel.cascade.editor

/**
 * A structured error that Cascade contained instead of crashing: the block it concerns, when it
 * concerns one, what went wrong, and the cause.
 */
data class CascadeError(
    val blockId: String?,
    val message: String,
    val cause: Throwable? = null,
)

/**
 * Whether a per-block failure is contained and reported as a [CascadeError], or propagated.
 */
enum class CrashPolicy { ContainAndReport, Propagate }

/**
 * Hands [error] to this error hook, where there is one.
 */
internal fun ((CascadeError) -> Unit)?.reportContainedFailure(error: CascadeError) {
    this?.invoke(error)
}
