package be.pellatix.lfvp.common.auth

/**
 * Neither token is nullable, so a pair always carries both.
 */
data class OidcTokens(
    val accessToken: String,
    val refreshToken: String,
)
