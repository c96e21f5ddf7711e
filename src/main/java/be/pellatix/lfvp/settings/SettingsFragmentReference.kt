/*
 * Packs several three-argument callbacks into one function reference, and invoke uses classId to
 * pick one of nine behaviours. Each branch casts p1, p2, p3 and the stored receiver to the types
 * it needs. The code entry branches hand both strings and the step to a coroutine in the view
 * model's scope. The profile branches navigate to the profile form or run the validator, and the
 * birthdate branch rebuilds the form state through ProfileFormViewModel's state flow. Arguments
 * whose types do not match the classId throw ClassCastException before any side effect, and branch
 * 0 always throws.
 */
package be.pellatix.lfvp.settings

import androidx.compose.foundation.lazy.`LazyListState$animateScrollToItem$2`
import androidx.datastore.core.SimpleActor
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.features.profile.`E2EAwareMathCodeChallengeValidatorKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.`NonHomeLocationDetectedViewModel$onCodeEntered$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceStep
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.`ReactivateDeviceViewModel$onCodeEntered$1`
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.ProfileFormViewModel
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer
import be.pellatix.lfvp.settings.api.SettingsPushInteractor
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel

import com.google.common.base.Ascii
import com.squareup.moshi.JsonScope

import java.util.Calendar
import java.util.Locale

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * classId is kept only to choose the branch. No secondary constructor fixes it here, so every
 * caller supplies it directly.
 */
internal class SettingsFragmentReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (classId) {
            0 -> {
                // The casts still run, so wrong argument types raise ClassCastException before the
                // NullPointerException below is reached.
                p1 as SettingsViewState.Mobile
                p2 as SettingsPushInteractor.CategoriesInteractor.PushCategory.Id
                p3 as Boolean
                // This reference has no usable target and always fails.
                throw NullPointerException()
            }
            1 -> {
                // p1 is the current code entry step and p2, p3 are the two entered strings. They
                // reach the coroutine as code1, code2 and then the step, so swapping the arguments
                // would swap the codes.
                val codeStep = p1 as NonHomeLocationDetectedStep.CodeEntry
                val code1 = p2 as String
                val code2 = p3 as String
                val viewModel = receiver as NonHomeLocationDetectedViewModel
                viewModel.viewModelScope.launch(
                    block = `NonHomeLocationDetectedViewModel$onCodeEntered$1`(viewModel, code1, code2, codeStep, null)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            2 -> {
                // Mirrors case 1 for the reactivate device flow, with its own step, view model and
                // coroutine types.
                val codeStep = p1 as ReactivateDeviceStep.CodeEntry
                val code1 = p2 as String
                val code2 = p3 as String
                val viewModel = receiver as ReactivateDeviceViewModel
                viewModel.viewModelScope.launch(
                    block = `ReactivateDeviceViewModel$onCodeEntered$1`(viewModel, code1, code2, codeStep, null)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            3 -> {
                // toInt accepts any boxed Number, so Int or Long arguments both work. The month
                // goes straight into Calendar.MONTH, which counts from 0, so 0 means January and
                // 11 December.
                val year = (p1 as Number).toInt()
                val month = (p2 as Number).toInt()
                val day = (p3 as Number).toInt()
                val viewModel = receiver as ProfileFormViewModel
                // MutableStateFlow.update may run this lambda more than once if the state changes
                // concurrently. The lambda only reads values and builds a new state, so rerunning
                // it is harmless.
                viewModel.state.update { formState ->
                    val profileFormViewStateMaker = viewModel.profileFormViewStateMaker
                    val mode = viewModel.mode
                    // getInstance starts at the current moment, so every time field is zeroed
                    // afterwards to leave midnight of the chosen day.
                    val birthdate = Calendar.getInstance()
                    birthdate.set(Calendar.YEAR, year)
                    birthdate.set(Calendar.MONTH, month)
                    birthdate.set(Calendar.DAY_OF_MONTH, day)
                    birthdate.set(Calendar.HOUR_OF_DAY, 0)
                    birthdate.set(Calendar.MINUTE, 0)
                    birthdate.set(Calendar.SECOND, 0)
                    birthdate.set(Calendar.MILLISECOND, 0)
                    val threshold = formState.suggestedKidsProfileAgeThreshold
                    // Latest birth date that is still older than the kids profile age threshold
                    val kidsLimit = if (threshold != null) {
                        Calendar.getInstance(Locale.getDefault()).apply { add(Calendar.YEAR, -threshold.toInt()) }
                    } else {
                        null
                    }
                    // Calendars compare by instant. With a threshold of 12, kidsLimit is now minus
                    // 12 years: a child born 10 years ago is after it and gets a kid profile,
                    // while one born 15 years ago does not. kidsLimit keeps the current time of
                    // day, so a birthdate on the limit day itself is earlier and not a kid. A null
                    // threshold never marks a kid profile.
                    val isKidProfile = kidsLimit != null && birthdate > kidsLimit
                    // Only the year is checked against minBirthYear, so every day of an allowed
                    // year passes.
                    val isValid = birthdate.get(Calendar.YEAR) >= formState.minBirthYear
                    // The new birthdate is copied into the form state first and updateIsKidProfile
                    // then adjusts it. Whatever it returns becomes the flow's new value.
                    profileFormViewStateMaker.updateIsKidProfile(
                        formState.copy(birthdate = ProfileForm.State.Birthdate(birthdate, isValid)),
                        isKidProfile,
                        mode,
                    )
                }
                Unit
            }
            4 -> {
                val profileFormType = p1 as ProfileFormType
                val constraints = p2 as Constraints
                val profile = p3 as Profile
                val fragment = receiver as ProfileFragment
                // Cases 4 and 6 differ only in the fragment type. Both take the navigator from
                // profileCtx and the NavController found for that fragment.
                JsonScope.`navigateToProfileForm$default`(
                    fragment.profileCtx.navigator as SimpleActor,
                    Ascii.findNavController(fragment),
                    profileFormType,
                    constraints,
                    profile,
                    16,
                )
                Unit
            }
            5 -> {
                val answer = p1 as QuestionAnswer
                val userName = p2 as String
                val password = p3 as String
                (receiver as `E2EAwareMathCodeChallengeValidatorKt$$ExternalSyntheticLambda0`).isValid(answer, userName, password)
            }
            6 -> {
                val profileFormType = p1 as ProfileFormType
                val constraints = p2 as Constraints
                val profile = p3 as Profile
                val fragment = receiver as ProfileSwitcherFragment
                JsonScope.`navigateToProfileForm$default`(
                    fragment.profileCtx.navigator as SimpleActor,
                    Ascii.findNavController(fragment),
                    profileFormType,
                    constraints,
                    profile,
                    16,
                )
                Unit
            }
            7 -> {
                val answer = p1 as QuestionAnswer
                val userName = p2 as String
                val password = p3 as String
                (receiver as `E2EAwareMathCodeChallengeValidatorKt$$ExternalSyntheticLambda0`).isValid(answer, userName, password)
            }
            else -> {
                // Any classId outside 0 to 7 lands here. p2 is the swimlane index and p3 the
                // teaser index, both converted with toInt before being handed to the launched
                // block with the teaser.
                val teaser = p1 as Swimlane.Chapters.Teaser
                val swimlaneIndex = (p2 as Number).toInt()
                val teaserIndex = (p3 as Number).toInt()
                val viewModel = receiver as StorefrontViewModel
                viewModel.viewModelScope.launch(
                    block = `LazyListState$animateScrollToItem$2`(viewModel, teaser, swimlaneIndex, teaserIndex, null)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
        }
    }
}
