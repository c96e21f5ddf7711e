/*
 * Device-authorization reply read by its generated Moshi adapter; each field maps to a snake_case
 * key, and only interval may be missing or null.
 */
package be.pellatix.lfvp.login.auth0.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizeResponse(

	@Json(name = "device_code")
	val deviceCode: String,

	@Json(name = "user_code")
	val userCode: String,

	@Json(name = "verification_uri")
	val verificationUri: String,

	@Json(name = "expires_in")
	val expiresIn: Long,

	@Json(name = "interval")
	val interval: Long?,

	@Json(name = "verification_uri_complete")
	val verificationUriComplete: String,
)
