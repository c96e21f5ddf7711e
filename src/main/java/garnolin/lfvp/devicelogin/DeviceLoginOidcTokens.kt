package garnolin.lfvp.devicelogin

/** The tokens a finished device login hands back. */
data class DeviceLoginOidcTokens(
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
)
