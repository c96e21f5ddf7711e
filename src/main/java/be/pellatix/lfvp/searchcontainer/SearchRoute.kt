/*
 * Navigation route that carries an optional search query, which defaults to null.
 */
package be.pellatix.lfvp.searchcontainer

import kotlinx.serialization.Serializable

@Serializable
data class SearchRoute(val query: String? = null)
