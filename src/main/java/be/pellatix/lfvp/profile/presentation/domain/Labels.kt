package be.pellatix.lfvp.profile.presentation.domain

import androidx.annotation.StringRes
import be.pellatix.lfvp.profile.domain.Gender

/**
 * String resource ids for the form. genderDict maps each Gender to its label.
 */
data class Labels(
    @StringRes val title: Int,
    val genderDict: Map<Gender, Int>,
    @StringRes val commit: Int,
    @StringRes val delete: Int,
)
