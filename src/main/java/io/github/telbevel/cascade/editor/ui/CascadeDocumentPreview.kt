package io.github.telbevel.cascade.editor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import io.github.telbevel.cascade.editor.CascadeError
import io.github.telbevel.cascade.editor.core.Block
import io.github.telbevel.cascade.editor.registry.BlockPreviewScope
import io.github.telbevel.cascade.editor.registry.BlockRegistry
import io.github.telbevel.cascade.editor.reportContainedFailure
import io.github.telbevel.cascade.editor.ui.renderers.UnknownBlockPreviewRenderer

/**
 * Read-only preview of a document: its first [CascadeDocumentPreviewConfig.maxBlocks] blocks, each
 * through the [registry]'s preview renderer. A block whose preview reported a failure is shown
 * through the unknown-block preview from then on; only its first failure reaches [onInternalError].
 */
@Composable
fun CascadeDocumentPreview(
    blocks: List<Block>,
    modifier: Modifier = Modifier,
    config: CascadeDocumentPreviewConfig = CascadeDocumentPreviewConfig(),
    registry: BlockRegistry = remember { BlockRegistry() },
    onInternalError: ((CascadeError) -> Unit)? = null,
) {
    // The failure states outlive a change of the hook, which is read at report time.
    val currentOnInternalError by rememberUpdatedState(onInternalError)
    Column(modifier) {
        blocks.take(config.maxBlocks).forEach { block ->
            key(block.id) {
                val failureState = remember {
                    PreviewBlockFailureState { currentOnInternalError.reportContainedFailure(it) }
                }
                val scope = remember(config) { BlockPreviewScope(config, failureState.reporter) }
                val renderer = if (failureState.failed) {
                    UnknownBlockPreviewRenderer
                } else {
                    registry.previewRendererFor(block.type)
                }
                renderer.RenderPreview(block, Modifier.fillMaxWidth(), scope)
            }
        }
    }
}
