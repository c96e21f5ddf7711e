/*
 * Holds the single lfvpToken string sent as a token refresh request body.
 */
package be.pellatix.lfvp.network.interceptor

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefreshRequest(val lfvpToken: String)
