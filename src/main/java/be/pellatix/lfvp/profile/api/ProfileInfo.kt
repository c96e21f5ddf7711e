/*
 * Immutable profile data in which the name, birth date and gender may each be absent.
 */
package be.pellatix.lfvp.profile.api

data class ProfileInfo @JvmOverloads constructor(
    val name: String?,
    val birthDate: Long?,
    val gender: Gender?
) {
    enum class Gender { MALE, FEMALE, UNDEFINED }
}
