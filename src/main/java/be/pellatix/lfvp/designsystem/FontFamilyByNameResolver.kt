package be.pellatix.lfvp.designsystem

import androidx.compose.ui.text.font.FontFamily

/**
 * Gives the brand's font family to the style dictionaries' text styles.
 */
fun interface FontFamilyByNameResolver {
    fun resolve(): FontFamily
}
