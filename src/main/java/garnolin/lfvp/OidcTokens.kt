/*
 * Holds one access token paired with its refresh token.
 */
package garnolin.lfvp

data class OidcTokens(
    val accessToken: String,
    val refreshToken: String,
)
