/*
 * Serializable account details where accountId is the only non-nullable field; the other four
 * accept null.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class UserInfoResponse(
    val accountId: String,
    val birthDate: LocalDate?,
    val gender: Gender?,
    val firstName: String?,
    val email: String?
)
