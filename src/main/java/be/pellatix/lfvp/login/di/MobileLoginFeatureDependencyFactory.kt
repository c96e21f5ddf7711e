package be.pellatix.lfvp.login.di

import be.pellatix.lfvp.login.api.OidcParameterProvider
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * What OidcLoginActivity needs from the app: the OIDC params, and the connection builder AppAuth
 * uses for the token exchange (its default allows https only; a local server environment gives
 * [PlainHttpConnectionBuilder]).
 */
class MobileLoginFeatureDependencyFactory(
    val oidcParams: OidcParameterProvider.Params,
    val connectionBuilder: ConnectionBuilder = DefaultConnectionBuilder.INSTANCE,
) {
    /** Implemented by the Application; OidcLoginActivity casts its application to it. */
    interface Provider {
        fun mobileLoginFeatureDependencyFactory(): MobileLoginFeatureDependencyFactory
    }
}
