/*
 * Request body that Moshi writes as client_id and scope, with scope defaulting to "openid email
 * profile".
 */
package be.pellatix.lfvp.login.auth0.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizeBody(

	@Json(name = "client_id")
	val clientId: String,

	val scope: String = "openid email profile",
)
