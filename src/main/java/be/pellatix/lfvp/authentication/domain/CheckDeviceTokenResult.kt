/*
 * Models the three outcomes of checking a device token: tokens obtained, a failure with a message,
 * or a timeout.
 */
package be.pellatix.lfvp.authentication.domain

sealed class CheckDeviceTokenResult {
  data class Success(val tokens: OidcTokens) : CheckDeviceTokenResult()
  data class Failure(val errorMsg: String) : CheckDeviceTokenResult()
  data object TimedOut : CheckDeviceTokenResult()
}
