/*
 * Wraps a token with expiry and user info, deriving account fields from parsing that token.
 */
package be.pellatix.lfvp.login.domain

import androidx.work.parse
import arrow.core.Either
import timber.log.Timber

data class AuthData(
    val lfvpToken: String,
    val expiredTimestamp: Long,
    val userInfo: UserInfo
) {

    val accountId: String?
    val isBetaUser: Boolean

    /**
     * Parse failure is only logged, so the object still builds with accountId null and isBetaUser
     * false.
     */
    init {
        val either = parse(lfvpToken)
        if (either is Either.Left) {
            Timber.e(Exception(either.value))
        }
        val jwt = either.getOrNull()
        accountId = jwt?.accountId
        isBetaUser = jwt?.isBetaUser() == true
    }

}
