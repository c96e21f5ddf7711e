/*
 * Lists the three page kinds a storefront container can show.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.annotation.Keep

@Keep
enum class StorefrontContainerPageType {
    HOME,
    SHORTIES,
    KIDS,
}
