/*
 * Pairs a drawable resource ID with an optional string resource ID for its content description.
 */
package be.pellatix.lfvp.designsystem.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DrawableIcon(
    @DrawableRes
    val resId: Int,
    @StringRes
    val contentDescription: Int?,
)
