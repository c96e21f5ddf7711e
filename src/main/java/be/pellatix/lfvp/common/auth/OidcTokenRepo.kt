/*
 * The access and refresh tokens are stored as a pair in a private preferences file opened on first
 * use; reading gives them only when both are present, and wiping clears the whole file.
 */
package be.pellatix.lfvp.common.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import arrow.core.raise.recover

/** The signed-in user's OIDC tokens; none stored means signed out. */
class OidcTokenRepo(private val context: Context) {

    private val prefs: SharedPreferences by lazy { context.getSharedPreferences("oidc_tokens", Context.MODE_PRIVATE) }

    fun getOidcTokens(): OidcTokens? {
        // Each missing token raises, and recover turns any raise into null, so one token alone
        // reads as signed out.
        return recover<Unit, OidcTokens?>({
            val accessToken = prefs.getString("access_token", null) ?: raise(Unit)
            val refreshToken = prefs.getString("refresh_token", null) ?: raise(Unit)
            OidcTokens(accessToken, refreshToken)
        }) { null }
    }

    fun saveOidcTokens(tokens: OidcTokens) {
        prefs.edit {
            putString("access_token", tokens.accessToken)
            putString("refresh_token", tokens.refreshToken)
        }
    }

    fun wipe() {
        prefs.edit {
            clear()
        }
    }

    data class OidcTokens(
        val accessToken: String,
        val refreshToken: String,
    )
}
