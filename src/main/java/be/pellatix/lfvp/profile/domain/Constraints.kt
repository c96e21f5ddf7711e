/*
 * Groups profile limits: age and count thresholds, the color list, a minimum birth date and
 * optional creation settings.
 */
package be.pellatix.lfvp.profile.domain

import java.util.Date

data class Constraints(
    val colors: ArrayList<Color>,
    val mainProfileMinimumAge: Int,
    val maxProfileCount: Int,
    val maximumAdultProfileCount: Int,
    val creation: Creation?,
    val minimumBirthDate: Date,
    val suggestedKidsProfileAgeThreshold: Int?,
    val profileLimitLabel: String,
    val kidsProfileDescription: String?
)
