/*
 * Data for a device login: codes, URLs, and expiry and poll interval in milliseconds.
 */
package be.pellatix.lfvp.login.domain

data class DeviceToken(
    val deviceCode: String,
    val userCode: String,
    val loginUrl: String,
    val verificationUri: String,
    val expiresInMs: Long,
    val pollIntervalInMs: Long
)
