package io.github.telbevel.cascade.editor.core

import androidx.compose.runtime.Immutable

/**
 * The kind of a [Block]. Renderers are registered by [typeId], so every value of one kind shares
 * its type id, whatever else it carries.
 */
@Immutable
interface BlockType {
    val typeId: String

    /** Whether the block's text may carry inline spans. */
    val supportsSpans: Boolean get() = true

    data object Paragraph : BlockType { override val typeId = "paragraph" }
    data object Heading : BlockType { override val typeId = "heading" }
    data object BulletList : BlockType { override val typeId = "bullet_list" }
    data object Quote : BlockType { override val typeId = "quote" }

    /** A numbered list item; its prefix shows [number]. */
    data class NumberedList(val number: Int = 1) : BlockType { override val typeId get() = "numbered_list" }

    data class Todo(val checked: Boolean = false) : BlockType { override val typeId get() = "todo" }

    data object Code : BlockType {
        override val typeId = "code"
        override val supportsSpans = false
    }

    data object Divider : BlockType {
        override val typeId = "divider"
        override val supportsSpans = false
    }
}

/**
 * A block type that nothing in Cascade knows, kept by its [typeId].
 */
data class UnknownBlockType(override val typeId: String) : BlockType {
    override val supportsSpans get() = false
}
