/*
 * Data class bundling a profile's name, gender, kids-profile flag, birth date held as a Calendar,
 * and color id.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.profile.domain.Gender
import java.util.Calendar

data class CommitState(
    val name: String,
    val gender: Gender,
    val isKidsProfile: Boolean,
    val birthdate: Calendar,
    val colorId: Int,
)
