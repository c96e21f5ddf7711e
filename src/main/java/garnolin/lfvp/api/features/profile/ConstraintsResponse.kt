/*
 * Serializable profile limits: the color choices, age and profile-count caps, an optional creation
 * block, a minimum birth date, and labels, with kids-profile fields that may be null.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ConstraintsResponse(
    val colors: List<ColorResponse>,
    val mainProfileMinimumAge: Int,
    val maxProfileCount: Int,
    val maximumAdultProfileCount: Int,
    val creation: ProfileCreationResponse?,
    val minimumBirthDate: LocalDate,
    val profileLimitLabel: String,
    val suggestedKidsProfileAgeThreshold: Int?,
    val kidsProfileDescription: String?,
)
