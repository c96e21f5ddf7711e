/*
 * Bundles the host, client ID, authorization, device-authorization and token endpoints, redirect
 * URI and scopes into one Params value, while additionalParameters has untyped keys and values.
 */
package be.pellatix.lfvp.authentication.api

/**
 * Provides OIDC parameters for authentication.
 */
interface AuthenticationOidcParameterProvider {

    data class Params(
        val host: String,
        val clientId: String,
        val authEndpointUri: String,
        val deviceAuthEndPointUri: String,
        val tokenEndpointUri: String,
        val redirectUri: String,
        val scopes: String,
        val additionalParameters: Map<*, *>,
    )
}
