/*
 * Supplies the current profile's email and account id, each possibly null.
 */
package be.pellatix.lfvp.errorhandling.api

interface ProfileInformationRepository {
    fun getProfileInformation(): ProfileInformation

    data class ProfileInformation(
        val email: String?,
        val accountId: String?,
    )
}
