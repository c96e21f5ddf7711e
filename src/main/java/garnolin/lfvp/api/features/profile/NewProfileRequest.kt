package garnolin.lfvp.api.features.profile

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateSerializer
import kotlinx.serialization.Serializable

/**
 * birthDate is encoded as an ISO-8601 date string, such as 2015-03-09.
 */
@Serializable
data class NewProfileRequest(
    val name: String,
    val gender: Gender,
    val kidsProfile: Boolean,
    @Serializable(with = LocalDateSerializer::class)
    val birthDate: LocalDate,
    val colorId: Int
)
