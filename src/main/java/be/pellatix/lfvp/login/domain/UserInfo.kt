/*
 * Holds profile fields, where only birthDate is non-null.
 */
package be.pellatix.lfvp.login.domain

data class UserInfo(
    val firstName: String?,
    val gender: Gender?,
    val birthDate: Long,
    val email: String?,
) {
    enum class Gender {
        MALE, FEMALE, UNDEFINED
    }
}
