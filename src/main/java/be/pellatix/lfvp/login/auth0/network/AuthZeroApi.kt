package be.pellatix.lfvp.login.auth0.network

import z10.a_2
import z10.o_2

/**
 * Device login: authorize returns device and user codes, and exchange trades the device code for
 * tokens.
 */
interface AuthZeroApi {

	@o_2("oauth/device/code")
	suspend fun authorize(@a_2 body: AuthorizeBody): AuthorizeResponse

	@o_2("oauth/token")
	suspend fun exchange(@a_2 body: ExchangeBody): ExchangeResponse

}
