/*
 * One poll outcome: a token response, OAuth error text, or a network failure carrying no details.
 */
package garnolin.lfvp.devicelogin

sealed class TokenPollResult {
    data class Success(val response: DeviceTokenResponse) : TokenPollResult()
    data class OAuthError(val error: String) : TokenPollResult()
    data object NetworkError : TokenPollResult()
}
