/*
 * Lists the kinds of item a storefront container toolbar can hold, including search and a
 * dropdown.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.annotation.Keep

@Keep
enum class StorefrontContainerToolbarItemType {
    HOME,
    MOVIES,
    SERIES,
    STUDIO100,
    MY_LIST,
    EXIT_KIDS,
    SEARCH,
    SHORTIES,
    STREAMZ,
    DROPDOWN,
    ;

    companion object
}
