/*
 * The signed-in user's profile; only the account id is required, and every other field is
 * nullable.
 */
package be.pellatix.lfvp.common.auth

interface UserInfoRepo {

    fun getUserInfo(): UserInfo?

    data class UserInfo(
        val accountId: String,
        val firstName: String?,
        val gender: Gender?,
        val birthDate: Long?,
        val email: String?,
    ) {
        enum class Gender {
            MALE,
            FEMALE,
            UNDEFINED,
        }
    }
}
