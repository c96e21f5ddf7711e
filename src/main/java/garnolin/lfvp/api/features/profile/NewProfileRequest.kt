/*
 * Serializable body for creating a profile: name, gender, kids flag, birth date and colour id.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * birthDate is encoded and decoded as an ISO 8601 date string.
 */
@Serializable
data class NewProfileRequest(
    val name: String,
    val gender: Gender,
    val kidsProfile: Boolean,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val birthDate: LocalDate,
    val colorId: Int
)
