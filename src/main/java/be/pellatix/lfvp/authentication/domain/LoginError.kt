package be.pellatix.lfvp.authentication.domain

import garnolin.lfvp.api.LfvpError

/**
 * Errors that can occur in the authentication flow.
 */
sealed interface LoginError {

    /**
     * Errors that can occur in the mobile authentication flow.
     */
    sealed interface Mobile : LoginError

    /**
     * Mobile errors
     */
    data object NoIntentData : Mobile
    data object NoAppAuthResult : Mobile
    data class AppAuthException(val code: Int, val context: String) : Mobile
    data class TokenParsingFailure(val message: String) : Mobile
    data class Generic(val throwable: Throwable) : Mobile
    data object UserCancelled : Mobile
    data object NoBrowserInstalled : Mobile
    /**
     * This also implements Mobile, like NoUserInfo, so an exhaustive when over Mobile must handle
     * both. FetchQrFailed is not Mobile and cannot appear there.
     */
    data object IdTokenValidation : LoginError, Mobile


    /**
     * TV errors
     */
    data class FetchQrFailed(val message: String) : LoginError


    /**
     * common errors
     */
    data class NoUserInfo(val lfvpError: LfvpError) : LoginError, Mobile
}
