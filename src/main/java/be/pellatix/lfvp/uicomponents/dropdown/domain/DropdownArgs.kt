/*
 * Carries a dropdown's items, preselected item id, result key and optional ctx in Parcelable and
 * serializable form.
 */
package be.pellatix.lfvp.uicomponents.dropdown.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DropdownArgs(
    val resultKey: String,
    val items: List<DropdownItem>,
    val selectedItemId: String?,
    val ctx: String? = null
) : Parcelable
