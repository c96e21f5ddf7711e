/*
 * Configures a storefront page entry by id, with string resource labels and an optional drawable
 * icon.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class StorefrontPageConfiguration(
    val id: String,
    @StringRes val expandedLabel: Int,
    @DrawableRes val icon: Int?,
    @StringRes val collapsedLabel: Int
) {
    /**
     * Reuses expandedLabel as collapsedLabel, so both labels refer to the same string resource.
     */
    constructor(id: String, @StringRes expandedLabel: Int, @DrawableRes icon: Int?) : this(
        id,
        expandedLabel,
        icon,
        expandedLabel
    )
}
