/*
 * Holds a top label as design-system Text and a date kept as a plain string.
 */
package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.designsystem.Text

data class ComingSoonLabel(
    val topLabel: Text,
    val date: String,
)
