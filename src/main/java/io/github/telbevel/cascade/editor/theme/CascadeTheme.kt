/*
 * Holds the default colours, text styles and user-facing texts of the renderers, each reached
 * through a static composition local with a default value, so a renderer works with no provider
 * above it. A caller changes them for a subtree by providing a copy through
 * CompositionLocalProvider, as the renderer test does for the strings.
 */
package io.github.telbevel.cascade.editor.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Immutable
data class CascadeColors(
    val primary: Color = Color(0xFF3D5AFE),
    val onPrimary: Color = Color.White,
    val text: Color = Color(0xFF1F1F1F),
    val unknownBlockBackground: Color = Color(0xFFFFF3E0),
    val unknownBlockText: Color = Color(0xFF6D4C41),
)

/**
 * resolveTextBlockStyle picks heading for headings and code for code blocks; every other text type
 * gets body.
 */
@Immutable
data class CascadeTypography(
    val body: TextStyle = TextStyle(fontSize = 16.sp),
    val heading: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val code: TextStyle = TextStyle(fontSize = 14.sp, fontFamily = FontFamily.Monospace),
)

/**
 * The colours and text styles of Cascade's renderers, provided as [LocalCascadeTheme].
 */
@Immutable
data class CascadeTheme(
    val colors: CascadeColors = CascadeColors(),
    val typography: CascadeTypography = CascadeTypography(),
)

/**
 * A static local recomposes the whole subtree under its provider when the provided value changes,
 * instead of tracking each reader.
 */
val LocalCascadeTheme = staticCompositionLocalOf { CascadeTheme() }

/**
 * The user-facing texts of Cascade's renderers, provided as [LocalCascadeStrings].
 */
@Immutable
data class CascadeStrings(
    val unsupportedBlock: (typeId: String) -> String = { typeId -> "Unsupported block: $typeId" },
)

/**
 * unsupportedBlock takes the type id, so a replacement text can place it anywhere, as "No $it
 * here" does in the renderer test.
 */
val LocalCascadeStrings = staticCompositionLocalOf { CascadeStrings() }
