/*
 * Holds a refresh reply: the new token, its expiresIn value and a hashed account id.
 */
package be.pellatix.lfvp.network.interceptor

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefreshResponse(
    val lfvpToken: String,
    val expiresIn: Long,
    val hashedAccountId: String,
)
