/*
 * Declares two suspending Retrofit POST calls, with paths relative to the base URL, that turn
 * request bodies into responses.
 */
package be.pellatix.lfvp.login.auth0.network

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthZeroApi {

	@POST("oauth/device/code")
	suspend fun authorize(@Body body: AuthorizeBody): AuthorizeResponse

	@POST("oauth/token")
	suspend fun exchange(@Body body: ExchangeBody): ExchangeResponse

}
