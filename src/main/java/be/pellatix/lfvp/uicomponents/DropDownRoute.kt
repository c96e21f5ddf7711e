/*
 * Wraps DropdownArgs in a route value that can be serialized.
 */
package be.pellatix.lfvp.uicomponents

import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import kotlinx.serialization.Serializable

/**
 * Serializing this class needs DropdownArgs to be serializable as well.
 */
@Serializable
data class DropDownRoute(val args: DropdownArgs)
