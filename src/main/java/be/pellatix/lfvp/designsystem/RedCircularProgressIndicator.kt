/*
 * Draws an indeterminate spinner coloured with the style dictionary's primary default token; its
 * size and placement come only from the caller's modifier.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The loading spinner, in the brand's primary colour.
 */
@Composable
fun RedCircularProgressIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = lfvpStyleDictionary.baseColorPrimaryDefault.color,
    )
}
