/*
 * Runs one of several small bodies, chosen by classId, against a single receiver held as Any and
 * cast back to the type that body needs. Code 0 passes a non-empty list of accumulated errors to a
 * DefaultRaise. Codes 1 and 2 read a route from the navigation back stack and hand its deeplink to
 * a login navigation call. Codes 3 and 7 change focus or transition state. The remaining codes
 * either return the receiver or build a NetworkHeaders object with one initializer for a
 * view-model class. Nothing is stored between calls, so one instance can be invoked any number of
 * times.
 */
package arrow.core.raise

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.toRoute
import androidx.room.RoomDatabaseLambda0

import arrow.core.NonEmptyList

import be.pellatix.lfvp.authentication.LoginPersuasionDialogRoute
import be.pellatix.lfvp.authentication.LoginPersuasionRoute
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragmentLambda1
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginViewModel
import be.pellatix.lfvp.collection.presentation.CollectionViewModel
import be.pellatix.lfvp.designsystem.ModalBodyLambda
import be.pellatix.lfvp.detail.presentation.DetailFragmentLambda1
import be.pellatix.lfvp.detail.presentation.DetailViewModel
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.download.presentation.DownloadRedirectionViewModel
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsFragmentLambda0
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentLambda2
import be.pellatix.lfvp.download.presentation.DownloadsProgramViewModel
import be.pellatix.lfvp.download.presentation.DownloadsViewModel
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.explore.presentation.ExploreFragmentLambda2
import be.pellatix.lfvp.explore.presentation.viewmodel.ExploreViewModel
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragmentLambda0
import be.pellatix.lfvp.functional.popup.FunctionalPopUpViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragmentLambda0
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragmentLambda0
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceWizardFragmentLambda0
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragmentLambda0
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialogLambda0
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpViewModel
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentLambda0
import be.pellatix.lfvp.profile.presentation.ProfileFormViewModel
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragmentLambda0
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel
import be.pellatix.lfvp.profile.presentation.ProfileViewModel
import be.pellatix.lfvp.settings.SettingsFragmentLambda0

import coil3.network.NetworkHeaders
import coil3.request.AndroidRequestService

import com.google.common.base.Ascii

// Several lambda bodies share this class; classId selects which one runs.
class ListAccumulateError(val classId: Int, val receiver: Any) : Function0<Any?> {
    /**
     * Each branch first casts receiver, so a receiver of the wrong type for its classId fails with
     * ClassCastException before any side effect happens; branches that only act return Unit.
     */
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                // The receiver carries both the raise context and the list that collected the
                // errors, so neither has to be passed in separately.
                val accumulate = receiver as ListAccumulate
                val raise = accumulate.raise as DefaultRaise
                val list = accumulate.list as ArrayList<Any?>
                // An empty list fails here with IllegalArgumentException, so NonEmptyList is only
                // ever built from at least one element; two collected errors, for example, become
                // a two-element NonEmptyList.
                require(list.isNotEmpty())
                // Whatever raise.raise yields is returned as this branch's result.
                return raise.raise(NonEmptyList(list))
            }
            1 -> {
                val fragment = receiver as LoginPersuasionDialogFragment
                val authenticationNavigator = fragment.authenticationNavigator
                val requireActivity = fragment.requireActivity()
                val findNavController = Ascii.findNavController(fragment)
                // getBackStackEntry looks up the entry whose route is LoginPersuasionDialogRoute
                // and throws if none is on the back stack, so this branch must only run while that
                // destination is present; toRoute then decodes the entry's arguments to reach
                // deeplink.
                val loginPersuasionDialogRoute = Ascii.findNavController(fragment).getBackStackEntry<LoginPersuasionDialogRoute>().toRoute<LoginPersuasionDialogRoute>()
                (authenticationNavigator.blockers as AndroidRequestService).navigateToLogin(requireActivity, findNavController, loginPersuasionDialogRoute.deeplink)
                return Unit
            }
            2 -> {
                val fragment = receiver as LoginPersuasionFragment
                val authenticationNavigator = fragment.authenticationNavigator
                val requireActivity = fragment.requireActivity()
                val findNavController = Ascii.findNavController(fragment)
                // Same lookup as the dialog branch, but for LoginPersuasionRoute, so the deeplink
                // comes from the full-screen destination's own arguments.
                val loginPersuasionRoute = Ascii.findNavController(fragment).getBackStackEntry<LoginPersuasionRoute>().toRoute<LoginPersuasionRoute>()
                (authenticationNavigator.blockers as AndroidRequestService).navigateToLogin(requireActivity, findNavController, loginPersuasionRoute.deeplink)
                return Unit
            }
            3 -> {
                (receiver as FocusRequester).requestFocus()
                return Unit
            }
            // Cases 4, 9, 11, 13, 15, 18, 24, 26 and 28 do no work beyond handing back their
            // receiver, typed as the expected fragment class.
            4 -> return receiver as QrLoginFragment
            5 -> {
                val lambda = receiver as QrLoginFragmentLambda1
                // Cases 5, 6, 8, 10, 12, 14, 16, 17 and 19 through 23, plus the else branch,
                // follow one pattern: a builder gets a single initializer tying a view-model class
                // to a ModalBodyLambda that wraps the receiver, and build() returns the result;
                // the code passed to ModalBodyLambda differs from this classId, for example 5 here
                // and 9 for classId 10.
                return NetworkHeaders.Builder(2).apply { addInitializer(QrLoginViewModel::class, ModalBodyLambda(5, lambda)) }.build()
            }
            6 -> {
                val lambda = receiver as RoomDatabaseLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(CollectionViewModel::class, ModalBodyLambda(6, lambda)) }.build()
            }
            7 -> {
                val state = receiver as MutableTransitionState<Boolean>
                // The new target is the opposite of the current state, not of the previous target;
                // a state at false is sent toward true, and calling twice before the transition
                // settles sets true both times.
                state.targetState = !state.currentState
                return Unit
            }
            8 -> {
                val lambda = receiver as DetailFragmentLambda1
                return NetworkHeaders.Builder(2).apply { addInitializer(DetailViewModel::class, ModalBodyLambda(8, lambda)) }.build()
            }
            9 -> return receiver as DownloadRedirectionFragment
            10 -> {
                val lambda = receiver as SettingsFragmentLambda0
                // The receiver here is a SettingsFragmentLambda0, yet the initializer is
                // registered for DownloadRedirectionViewModel, with code 9.
                return NetworkHeaders.Builder(2).apply { addInitializer(DownloadRedirectionViewModel::class, ModalBodyLambda(9, lambda)) }.build()
            }
            11 -> return receiver as DownloadsFragment
            12 -> {
                val lambda = receiver as DownloadsFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(DownloadsViewModel::class, ModalBodyLambda(10, lambda)) }.build()
            }
            13 -> return receiver as DownloadsProgramFragment
            14 -> {
                val lambda = receiver as DownloadsProgramFragmentLambda2
                return NetworkHeaders.Builder(2).apply { addInitializer(DownloadsProgramViewModel::class, ModalBodyLambda(11, lambda)) }.build()
            }
            15 -> return receiver as ExploreFragment
            16 -> {
                val lambda = receiver as ExploreFragmentLambda2
                return NetworkHeaders.Builder(2).apply { addInitializer(ExploreViewModel::class, ModalBodyLambda(12, lambda)) }.build()
            }
            17 -> {
                val lambda = receiver as FunctionalPopUpDialogFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(FunctionalPopUpViewModel::class, ModalBodyLambda(13, lambda)) }.build()
            }
            18 -> return receiver as LimitAccountSharingFragment
            19 -> {
                val lambda = receiver as LimitAccountSharingFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(LimitAccountSharingViewModel::class, ModalBodyLambda(14, lambda)) }.build()
            }
            20 -> {
                val lambda = receiver as NonHomeLocationDetectedWizardFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(NonHomeLocationDetectedViewModel::class, ModalBodyLambda(15, lambda)) }.build()
            }
            21 -> {
                val lambda = receiver as ReactivateDeviceWizardFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(ReactivateDeviceViewModel::class, ModalBodyLambda(16, lambda)) }.build()
            }
            22 -> {
                val lambda = receiver as SharingDetectedWizardFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(SharingDetectedViewModel::class, ModalBodyLambda(17, lambda)) }.build()
            }
            23 -> {
                val lambda = receiver as MarketingPopUpDialogLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(MarketingPopUpViewModel::class, ModalBodyLambda(18, lambda)) }.build()
            }
            24 -> return receiver as ProfileFormFragment
            25 -> {
                val lambda = receiver as ProfileFormFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(ProfileFormViewModel::class, ModalBodyLambda(19, lambda)) }.build()
            }
            26 -> return receiver as ProfileFragment
            27 -> {
                // The same receiver type as classId 10 is used here, this time registered for
                // ProfileViewModel with code 20.
                val lambda = receiver as SettingsFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(ProfileViewModel::class, ModalBodyLambda(20, lambda)) }.build()
            }
            28 -> return receiver as ProfileSwitcherFragment
            else -> {
                // The else branch covers 29 and every other value, including negatives and any
                // number above 29.
                val lambda = receiver as ProfileSwitcherFragmentLambda0
                return NetworkHeaders.Builder(2).apply { addInitializer(ProfileSwitcherViewModel::class, ModalBodyLambda(21, lambda)) }.build()
            }
        }
    }
}
