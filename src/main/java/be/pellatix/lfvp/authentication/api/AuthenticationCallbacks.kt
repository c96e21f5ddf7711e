/*
 * Declares a login-success callback that receives the OIDC tokens with a user profile in which
 * only accountId is non-null.
 */
package be.pellatix.lfvp.authentication.api

import be.pellatix.lfvp.authentication.domain.OidcTokens

interface AuthenticationCallbacks {
    fun onLoggedIn(tokens: OidcTokens, userInfo: UserInfo)

    data class UserInfo(
        val firstName: String?,
        val gender: Gender?,
        val birthDate: Long?,
        val email: String?,
        val accountId: String,
    ) {
        enum class Gender { MALE, FEMALE, UNDEFINED }
    }
}
