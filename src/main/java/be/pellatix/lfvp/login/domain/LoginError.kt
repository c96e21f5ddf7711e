/*
 * Login failure types; a failed token exchange carries its LfvpError in the message field.
 */
package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class LoginError {

    data class TokenExchangeFailed(val message: LfvpError) : LoginError()

}
