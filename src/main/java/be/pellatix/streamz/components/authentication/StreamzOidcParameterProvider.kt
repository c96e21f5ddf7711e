package be.pellatix.streamz.components.authentication

import be.pellatix.lfvp.login.api.OidcParameterProvider

/**
 * The sign-in server's endpoints under [host] (the server environment's sign-in base URL), for the
 * phone login and the TV device login alike.
 */
class StreamzOidcParameterProvider(private val host: String, private val isTv: Boolean) : OidcParameterProvider {
    override val params: OidcParameterProvider.Params
        get() = OidcParameterProvider.Params(
            host = host,
            clientId = if (isTv) "streamz-tv" else "streamz-app",
            authEndpointUri = "$host/oauth/authorize",
            deviceAuthEndPointUri = "$host/oauth/device/code",
            tokenEndpointUri = "$host/oauth/token",
            redirectUri = "$REDIRECT_SCHEME:/oauth2redirect",
            scopes = "openid email profile offline_access",
            additionalParameters = emptyMap(),
        )

    companion object {
        /** Must match the scheme of RedirectUriReceiverActivity in the manifest. */
        const val REDIRECT_SCHEME = "be.garnolin.streamz"
    }
}
