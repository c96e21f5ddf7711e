/*
 * Holds a single URL string in a kotlinx-serializable data class.
 */
package be.pellatix.lfvp.marketingmessages

import kotlinx.serialization.Serializable

@Serializable
data class ExternalLinkRoute(
    val url: String
)
