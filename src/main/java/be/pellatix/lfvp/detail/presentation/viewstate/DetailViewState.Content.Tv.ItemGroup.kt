package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.NonEmptyList
import java.util.ArrayList

/**
 * trailingItems is a NonEmptyList, so every group holds at least one trailing item.
 */
data class ItemGroup(
    val primaryButton: GenericButton?,
    val secondaryButtons: ArrayList<Any?>,
    val legalText: String?,
    val trailingItems: NonEmptyList<Any?>,
)
