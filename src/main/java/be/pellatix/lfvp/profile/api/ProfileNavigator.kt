package be.pellatix.lfvp.profile.api

import androidx.navigation.NavHostController
import androidx.work.Configuration
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.streamz.components.navigation.StreamzNavigator
import okhttp3.Dispatcher

/**
 * Builds form arguments from the domain constraints and the optional profile. A null profile
 * leaves existingProfile null. A non-null profile is passed with isUsed set to the opposite of
 * isMain, so a main profile arrives with isUsed false.
 */
fun Dispatcher.navigateToProfileForm(
    navController: NavHostController,
    profileFormType: ProfileFormType,
    constraints: Constraints,
    profile: Profile?
) {
    ((executorServiceOrNull as Configuration.Builder).workerFactory as StreamzNavigator).navigateToProfileForm(
        navController,
        ProfileFormFragmentArguments(
            profileFormType = profileFormType,
            constraints = ProfileFormFragmentArguments.Constraints(
                colors = constraints.colors.map {
                    // Each colour is copied field by field, with start and end becoming startHex
                    // and endHex.
                    ProfileFormFragmentArguments.Color(
                        startHex = it.start,
                        endHex = it.end,
                        name = it.name,
                        id = it.id
                    )
                },
                minimumMainProfileAge = constraints.mainProfileMinimumAge,
                maximumAdultProfileCount = constraints.maximumAdultProfileCount,
                maximumTotalProfileCount = constraints.maxProfileCount
            ),
            existingProfile = profile?.let {
                ProfileFormFragmentArguments.Profile(
                    id = it.id,
                    name = it.name,
                    birthdate = it.birthDate,
                    gender = it.gender,
                    isKid = it.isKid,
                    color = ProfileFormFragmentArguments.Color(
                        startHex = it.color.start,
                        endHex = it.color.end,
                        name = it.color.name,
                        id = it.color.id
                    ),
                    isUsed = !it.isMain
                )
            }
        )
    )
}
