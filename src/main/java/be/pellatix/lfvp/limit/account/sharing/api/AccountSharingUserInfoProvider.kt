/*
 * Exposes user info whose email and account id may both be null.
 */
package be.pellatix.lfvp.limit.account.sharing.api

interface AccountSharingUserInfoProvider {
    val userInfo: UserInfo

    data class UserInfo(
        val email: String?,
        val accountId: String?,
    )
}
