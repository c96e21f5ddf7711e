package be.pellatix.lfvp.profile.domain

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import arrow.core.raise.recover
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.common.CurrentTimeProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.profile.AllowedProfileType
import garnolin.lfvp.api.features.profile.ColorResponse
import garnolin.lfvp.api.features.profile.ConstraintsResponse
import garnolin.lfvp.api.features.profile.ProfileCreationResponse
import garnolin.lfvp.api.features.profile.ProfileResponse
import garnolin.lfvp.api.features.profile.ProfilesResponse
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import timber.log.Timber
import java.util.Date

fun colorResponseToColorMapper(): (ColorResponse) -> Color = { Color(id = it.id, start = it.start, end = it.end, name = it.name) }

/** UNKNOWN has no profile type: it is logged and maps to null. */
fun profileTypeMapper(): (AllowedProfileType) -> ProfileType? = {
    when (it) {
        AllowedProfileType.UNKNOWN -> null.also { Timber.e(Exception("Unknown profile type")) }
        AllowedProfileType.KIDS -> `ProfileType$Kid`.INSTANCE
        AllowedProfileType.UNRESTRICTED -> `ProfileType$Unrestricted`.INSTANCE
    }
}

/** Null when the allowed type is unknown; a button is null when the response has none. */
fun creationMapper(profileTypeMapper: (AllowedProfileType) -> ProfileType?): (ProfileCreationResponse) -> Creation? = { response ->
    profileTypeMapper(response.allowedType)?.let { type ->
        Creation(
            allowedType = type,
            primaryButton = response.creationButton?.label?.let(Creation::Button),
            kidNudgeButton = response.kidNudgeButton?.label?.let(Creation::Button),
        )
    }
}

fun constraintsResponseToConstraintsMapper(
    colorMapper: (ColorResponse) -> Color,
    creationMapper: (ProfileCreationResponse) -> Creation?,
): (ConstraintsResponse) -> Constraints = { response ->
    // Only a missing creation block becomes null.
    val creation: Creation? = recover({
        creationMapper(response.creation ?: raise(Unit))
    }) { null }
    Constraints(
        colors = ArrayList(response.colors.map(colorMapper)),
        mainProfileMinimumAge = response.mainProfileMinimumAge,
        maxProfileCount = response.maxProfileCount,
        maximumAdultProfileCount = response.maximumAdultProfileCount,
        creation = creation,
        minimumBirthDate = response.minimumBirthDate.toUtcDate(),
        suggestedKidsProfileAgeThreshold = response.suggestedKidsProfileAgeThreshold,
        profileLimitLabel = response.profileLimitLabel,
        kidsProfileDescription = response.kidsProfileDescription,
    )
}

/** Profiles can be edited only outside the kids zone. */
fun canEditProfileInteractor(appModeProvider: ServerEnvRepo): () -> Boolean = { !appModeProvider.isKidsZone() }

fun profileResponseToProfileMapper(
    colorMapper: (ColorResponse) -> Color,
    canEditProfile: () -> Boolean,
): (ProfileResponse) -> Either<ProfileError, Profile> = { response ->
    either {
        // An unknown gender raises a parsing error, and no Profile is built.
        val gender = when (response.gender) {
            garnolin.lfvp.api.features.profile.Gender.UNKNOWN -> null
            garnolin.lfvp.api.features.profile.Gender.MALE -> Gender.MALE
            garnolin.lfvp.api.features.profile.Gender.FEMALE -> Gender.FEMALE
            garnolin.lfvp.api.features.profile.Gender.UNDEFINED -> Gender.UNDEFINED
        } ?: raise(ProfileError.Parsing("Could not map ${response.gender} to a known Gender"))
        Profile(
            Profile.Id(response.id), response.name, response.birthDate.toUtcDate(), gender,
            colorMapper(response.color), response.mainProfile, response.kidsProfile, canEditProfile(),
        )
    }
}

/** Constraints are mapped first, so that the empty-profiles error can carry them. */
fun profilesResponseToProfilesMapper(
    constraintsMapper: (ConstraintsResponse) -> Constraints,
    profileMapper: (ProfileResponse) -> Either<ProfileError, Profile>,
): (ProfilesResponse) -> Either<ProfileError, Profiles> = { response ->
    either {
        val constraints = constraintsMapper(response.constraints)
        val profiles = response.profiles.toNonEmptyListOrNull() ?: raise(ProfileError.NoProfiles(constraints))
        Profiles(ArrayList(profiles.map { profileMapper(it).bind() }), constraints)
    }
}

// 00:00 UTC of that day, whatever the device time zone is.
private fun LocalDate.toUtcDate() = Date(atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds())

/** The account's profiles, read from the API. */
class ProfileRepoImpl(
    private val api: LfvpApiImpl,
    private val profilesMapper: (ProfilesResponse) -> Either<ProfileError, Profiles>,
) {
    suspend fun getProfiles(): Either<ProfileError, Profiles> =
        api.getProfileList()
            .mapLeft { ProfileError.Lfvp(it) }
            .flatMap { profilesMapper(it as ProfilesResponse) }
}

/**
 * Stores the kid flag, then the selected profile with its timestamp, and finally logs the switch
 * and tells the app.
 */
class ActivateProfileInteractor(
    private val appModeProvider: ServerEnvRepo,
    private val repository: LocalSelectedProfileRepository,
    private val currentTimeProvider: CurrentTimeProvider,
    private val callbacks: ProfileCallbacks,
) {
    fun activateProfile(profile: SelectedProfile) {
        Timber.d("Activating profile: " + profile.isKid)
        appModeProvider.prefs.edit().putBoolean("kidszoneenabled", profile.isKid).apply()
        repository.profileSharedPreferencesDatasource.saveSelectedProfile(profile)
        repository.profileSharedPreferencesDatasource.prefs.edit().putLong("pref_profile_timestamp", currentTimeProvider.nowInMillis).apply()
        callbacks.analyticsEventTracker.logProfileSwitchEvent(profile.id)
        callbacks.onNewProfileActivated()
    }
}

class SwitchProfileInteractor(
    private val appModeProvider: ServerEnvRepo,
    private val activateProfileInteractor: ActivateProfileInteractor,
) {
    sealed class Result {
        data object ExitKids : Result()
        data object SwitchProfile : Result()
    }

    /**
     * Picking a non-kid profile from the kids zone only reports ExitKids and activates nothing.
     * Every other pick activates the profile first.
     */
    fun switchProfile(profile: SelectedProfile): Result =
        if (appModeProvider.isKidsZone() && !profile.isKid) {
            Result.ExitKids
        } else {
            activateProfileInteractor.activateProfile(profile)
            Result.SwitchProfile
        }
}

/** A new repository over the selected-profile preferences of the application. */
fun android.content.Context.createSelectedProfileRepository() =
    LocalSelectedProfileRepository(ProfileSharedPreferencesDatasource(applicationContext))
