/*
 * Serializable record of one profile; birthDate, a kotlinx-datetime LocalDate, is encoded as an
 * ISO date such as 2015-03-20.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse(
    val id: String,
    val name: String,
    val gender: Gender,
    val birthDate: LocalDate,
    val mainProfile: Boolean,
    val kidsProfile: Boolean,
    val color: ColorResponse
)
