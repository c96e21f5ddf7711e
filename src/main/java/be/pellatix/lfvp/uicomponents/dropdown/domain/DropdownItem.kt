/*
 * Pairs an item id, compared with the selected id, with display text from a literal or string
 * resource.
 */
package be.pellatix.lfvp.uicomponents.dropdown.domain

import android.os.Parcelable

import be.pellatix.lfvp.designsystem.Text

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DropdownItem(
    val id: String,
    val text: Text
) : Parcelable
