/*
 * Pairs an access token with the refresh token that renews it.
 */
package be.pellatix.lfvp.authorization.domain

data class OidcTokens(val accessToken: String, val refreshToken: String)
