/*
 * Holds the access and refresh tokens that kotlinx.serialization reads from the snake_case JSON
 * keys of a token refresh reply.
 */
package be.pellatix.lfvp.authorization.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class TokenRefreshResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String
)
