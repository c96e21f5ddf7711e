package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.room.concurrent.CloseBarrier

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode
import be.pellatix.lfvp.storefront.presentation.mapper.ActivateProfileInteractor

import coil3.util.LimitedFileDescriptorHardwareBitmapService

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class ProfileFormViewModel(
    private val args: ProfileFormFragmentArguments,
    private val profileFormViewStateMaker: TvUpsellNavigator,
    private val profileCallbacks: CloseBarrier,
    private val profileCrudInteractor: TvUpsellNavigator,
    private val profileAppModeProvider: ServerEnvRepo,
    private val selectedProfileRepo: LocalSelectedProfileRepository,
    private val activateProfileInteractor: ActivateProfileInteractor
) : ViewModel() {

    /**
     * Modify only when the edited profile has a rawId. With no profile, or one without a rawId,
     * the form opens in Creation mode.
     */
    val mode: ProfileFormMode = args.profileToEdit?.rawId?.let { ProfileFormMode.Modify(it) }
        ?: ProfileFormMode.Creation

    val state: MutableStateFlow<ProfileForm.State>
    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    val events: MutableSharedFlow<ProfileForm.Event> = MutableSharedFlow()

    init {
        // A Main form is never kid. Otherwise it is kid when the edited profile is a kid, or when
        // the form type is Kid.
        val selectEditedAsKid = args.profileFormType != ProfileFormType.Main && (args.profileToEdit?.isKid ?: false || args.profileFormType == ProfileFormType.Kid)
        // The minimum age applies only to the Main form. Null elsewhere skips the clamp below.
        val mainProfileMinimumAge = if (args.profileFormType == ProfileFormType.Main) args.constraints.mainProfileMinimumAge else null

        // Null when there is no edited profile or it has no birthDate. The stored value is read as
        // epoch milliseconds.
        val birthdate = args.profileToEdit?.birthDate?.let {
            var date = Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = it.toLong() }
            // Clamps the date to no later than now minus the minimum age. For example, with 18, a
            // date 10 years ago becomes exactly 18 years ago, including the current time of day.
            mainProfileMinimumAge?.let { age ->
                val ofAge = Calendar.getInstance(Locale.getDefault()).apply { add(Calendar.YEAR, -age) }
                date = if (date.after(ofAge)) ofAge else date
            }
            // The flag is computed from the clamped year and is true when that year is at or after
            // minimumBirthYear.
            ProfileForm.State.Birthdate(date, date.get(Calendar.YEAR) >= args.constraints.minimumBirthYear)
        }
        val labelConfig = (profileFormViewStateMaker.externalLinkNav as LimitedFileDescriptorHardwareBitmapService)
            .labelConfigFromMode(mode, selectEditedAsKid)

        val labels = ProfileForm.State.Labels(
            formTitle = labelConfig.title,
            genderLabels = mapOf(
                Gender.MALE to labelConfig.genderMale,
                Gender.FEMALE to labelConfig.genderFemale,
                Gender.UNDEFINED to R.string.gender_undefined
            ),
            ctaLabel = labelConfig.commit,
            removeAdultProfileLabel = R.string.profile_form_remove_adult_profile
        )
        // A `val` without an initializer, so it must be assigned exactly once in this init block.
        state = MutableStateFlow(
            ProfileForm.State(
                labels = labels,
                rawId = args.profileToEdit?.rawId,
                name = args.profileToEdit?.name,
                birthdate = birthdate,
                gender = args.profileToEdit?.gender,
                wheelColorId = args.profileToEdit?.color?.id,
                profileType = args.profileFormType,
                minimumAge = mainProfileMinimumAge,
                wheelColors = args.constraints.availableColors.map {
                    ProfileForm.State.Color(
                        it.start,
                        it.end,
                        it.name,
                        it.id
                    )
                },
                loading = false,
                isKid = selectEditedAsKid,
                maximumAdultProfileCount = args.constraints.maximumAdultProfileCount,
                maximumProfileCount = args.constraints.maximumProfileCount,
                shouldShowRemoveAdultProfile = mode is ProfileFormMode.Modify || (args.profileFormType != ProfileFormType.Main),
                minimumBirthYear = args.constraints.minimumBirthYear,
                suggestedKidsProfileAgeThreshold = args.constraints.suggestedKidsProfileAgeThreshold,
                profileLimitLabel = args.constraints.profileLimitLabel,
                kidsProfileDescription = args.constraints.kidsProfileDescription
            )
        )
    }

    data class CommitResult(
        val profile: Profile,
        val currentSelectedProfileSwitchedToKidZone: Boolean
    )

}
