/*
 * Decides how to retry a rejected request. Only a response whose status message is the
 * expired-token marker triggers a token refresh and a rebuilt request; any other response gives
 * null.
 */
package be.pellatix.lfvp.network

import arrow.core.raise.nullable
import coil3.ComponentRegistry
import okhttp3.Request
import okhttp3.Response

public class LfvpTokenRefreshAuthenticatorAuthenticate1(
    private val response: Response,
    private val registry: ComponentRegistry.Builder,
) {
    public suspend fun authenticate(): Request? {
        return if (response.message != "LFVP_TOKEN_EXPIRED") {
            null
        } else {
            // The nullable block ends early with null if the refresh yields null, and
            // recreateRequest is then skipped.
            val newRequest = nullable {
                val refreshResponse = registry.refreshToken().bind()
                registry.recreateRequest(response, refreshResponse)
            }
            // When the refresh fails, the original request is retried with a marker header.
            newRequest ?: response.request.newBuilder().addHeader("FAKE_UNAUTH_FAILED", "").build()
        }
    }
}
