/*
 * Holds the codes, URLs, and expiry and polling times for a device login.
 */
package be.pellatix.lfvp.authentication.domain

data class DeviceToken(
  val deviceCode: String,
  val userCode: String,
  val loginUrl: String,
  val verificationUri: String,
  val expiresInMs: Long,
  val pollIntervalInMs: Long,
)
