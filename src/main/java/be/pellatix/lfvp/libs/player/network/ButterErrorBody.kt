/*
 * Serializable error body holding only a numeric code, which must be present when decoding.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.Serializable

@Serializable
data class ButterErrorBody(val code: Int)
