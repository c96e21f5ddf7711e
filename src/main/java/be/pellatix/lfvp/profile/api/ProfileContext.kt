package be.pellatix.lfvp.profile.api

import android.content.SharedPreferences
import be.pellatix.lfvp.common.CurrentTimeProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.components.navigation.ProfileNavigator
import be.pellatix.lfvp.features.profile.MathCodeChallengeValidator
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import garnolin.lfvp.api.LfvpApiImpl

/** The dependencies of the profile screens, handed to each of them by ProfileFeatureFragmentFactory. */
class ProfileContext(
    val sharedPrefs: SharedPreferences,
    val navigator: ProfileNavigator,
    val callbacks: ProfileCallbacks,
    val currentTimeProvider: CurrentTimeProvider,
    val appModeProvider: ServerEnvRepo,
    val mathCodeChallengeValidator: MathCodeChallengeValidator,
    val api: LfvpApiImpl,
    val authenticationManager: ProfileAuthenticationManager,
    val overviewItemProvider: AuthenticatedProfileOverviewItemProvider,
    val compatibilityMode: ProfileCompatibilityMode,
)
