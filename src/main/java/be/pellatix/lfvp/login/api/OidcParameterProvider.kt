/*
 * Exposes one immutable bundle of login settings (host, client id, authorization, device and token
 * endpoints, redirect URI, scopes and extra parameters) through one property.
 */
package be.pellatix.lfvp.login.api

interface OidcParameterProvider {
    val params: Params

    data class Params(
        val host: String,
        val clientId: String,
        val authEndpointUri: String,
        val deviceAuthEndPointUri: String,
        val tokenEndpointUri: String,
        val redirectUri: String,
        val scopes: String,
        val additionalParameters: Map<String, String>
    )
}
