package be.pellatix.streamz.components.authentication

import be.pellatix.lfvp.common.LfvpServerEnv
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.lfvpApiUrl
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.login.di.PlainHttpConnectionBuilder
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * The sign-in server's endpoints, for the phone login and the TV device login alike. The local
 * server environments (developer settings) sign in at their local server, all others at production.
 */
class StreamzOidcParameterProvider(
    private val isTv: Boolean,
    private val serverEnvRepo: ServerEnvRepo,
) : OidcParameterProvider {

    private val isLocal: Boolean
        get() = serverEnvRepo.getLfvpServerEnv().let {
            it == LfvpServerEnv.LocalHost || it == LfvpServerEnv.EmulatorLoopback
        }

    override val params: OidcParameterProvider.Params
        get() {
            val host = if (isLocal) lfvpApiUrl(serverEnvRepo) else PRODUCTION_HOST
            return OidcParameterProvider.Params(
                host = host,
                clientId = if (isTv) "streamz-tv" else "streamz-app",
                authEndpointUri = "$host/oauth/authorize",
                deviceAuthEndPointUri = "$host/oauth/device/code",
                tokenEndpointUri = "$host/oauth/token",
                redirectUri = "$REDIRECT_SCHEME:/oauth2redirect",
                scopes = "openid email profile offline_access",
                additionalParameters = emptyMap(),
            )
        }

    /** AppAuth's default builder allows https only; the local server speaks http. */
    val connectionBuilder: ConnectionBuilder
        get() = if (isLocal) PlainHttpConnectionBuilder else DefaultConnectionBuilder.INSTANCE

    companion object {
        const val PRODUCTION_HOST = "https://login.streaming.example"

        /** Must match the scheme of RedirectUriReceiverActivity in the manifest. */
        const val REDIRECT_SCHEME = "be.garnolin.streamz"
    }
}
