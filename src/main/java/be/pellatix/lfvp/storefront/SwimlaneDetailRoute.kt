/*
 * Holds a swimlane's UUID and its storefront's ID in a kotlinx-serializable data class.
 */
package be.pellatix.lfvp.storefront

import kotlinx.serialization.Serializable

@Serializable
data class SwimlaneDetailRoute(
    val swimlaneUuId: String,
    val storefrontId: String
)
