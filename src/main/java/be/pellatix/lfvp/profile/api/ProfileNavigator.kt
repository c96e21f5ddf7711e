package be.pellatix.lfvp.profile.api

import androidx.navigation.NavController
import be.pellatix.lfvp.components.navigation.ProfileNavigator
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import java.util.Calendar
import java.util.TimeZone

/** Opens the profile form for a new profile (profile null) or for the given one. */
fun ProfileNavigator.navigateToProfileForm(
    navController: NavController,
    profileFormType: ProfileFormType,
    constraints: Constraints,
    profile: Profile?
) {
    navigateToProfileForm(navController, profileFormArguments(profileFormType, constraints, profile))
}

/**
 * Builds form arguments from the domain constraints and the optional profile. A null profile
 * leaves profileToEdit null. A non-null profile is passed with canBeDeleted set to the opposite of
 * isMain, so a main profile arrives with canBeDeleted false.
 */
fun profileFormArguments(profileFormType: ProfileFormType, constraints: Constraints, profile: Profile?) =
        ProfileFormFragmentArguments(
            profileFormType = profileFormType,
            constraints = ProfileFormFragmentArguments.Constraints(
                availableColors = constraints.colors.map {
                    ProfileFormFragmentArguments.Color(id = it.id, start = it.start, end = it.end, name = it.name)
                },
                mainProfileMinimumAge = constraints.mainProfileMinimumAge,
                maximumAdultProfileCount = constraints.maximumAdultProfileCount,
                maximumProfileCount = constraints.maxProfileCount,
                minimumBirthYear = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    .apply { time = constraints.minimumBirthDate }.get(Calendar.YEAR),
                suggestedKidsProfileAgeThreshold = constraints.suggestedKidsProfileAgeThreshold,
                profileLimitLabel = constraints.profileLimitLabel,
                kidsProfileDescription = constraints.kidsProfileDescription,
            ),
            profileToEdit = profile?.let {
                ProfileFormFragmentArguments.Profile(
                    rawId = it.id.id,
                    name = it.name,
                    birthDate = it.birthDate.time,
                    gender = it.gender,
                    isKid = it.isKid,
                    color = ProfileFormFragmentArguments.Color(id = it.color.id, start = it.color.start, end = it.color.end, name = it.color.name),
                    canBeDeleted = !it.isMain,
                )
            },
            activateOnCommit = false,
        )
