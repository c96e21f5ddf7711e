/*
 * Hosts the profile overview screen in Compose, builds its ViewModel, and turns the user's taps
 * into ViewModel calls or navigator calls. State flows one way: the ViewModel's state flow is
 * rendered by ProfileScreenContent as either a loading indicator or the item list with its
 * optional dialogs. One-off events travel separately and are collected in onViewCreated while the
 * view is started, where they open an alert, an external link or a restart to home. The first load
 * is requested from onCreate only on a fresh creation, and onResume notifies the ViewModel on
 * every return to the screen.
 */
package be.pellatix.lfvp.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.components.navigation.ExternalLinkNavigator
import be.pellatix.lfvp.components.navigation.LoginNavigator
import be.pellatix.lfvp.components.navigation.PrivacyGateNavigator
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.lfvp.components.navigation.SettingsNavigator
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.features.subscription.SubscriptionNavigator
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.api.navigateToProfileForm
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.GetCurrentProfileFromOverviewInteractor
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.ProfileOverviewListInteractor
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.canEditProfileInteractor
import be.pellatix.lfvp.profile.domain.colorResponseToColorMapper
import be.pellatix.lfvp.profile.domain.constraintsResponseToConstraintsMapper
import be.pellatix.lfvp.profile.domain.createSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.creationMapper
import be.pellatix.lfvp.profile.domain.profileOverviewResponseToProfileOverviewMapper
import be.pellatix.lfvp.profile.domain.profileResponseToProfileMapper
import be.pellatix.lfvp.profile.domain.profileTypeMapper
import be.pellatix.lfvp.profile.presentation.composable.BlockingLoadingIndicator
import be.pellatix.lfvp.profile.presentation.composable.MathCodeDialog
import be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewItems
import be.pellatix.lfvp.profile.presentation.composable.WrongCodeDialog
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewViewStateMapper
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewData
import kotlinx.coroutines.launch

/**
 * Because the constructor takes an argument, the fragment depends on whatever creates it to supply
 * profileCtx, including when Android re-creates it.
 */
internal class ProfileFragment(
    private val profileCtx: ProfileContext,
) : Fragment() {

    /**
     * The initializer runs only when no ViewModel exists yet in this fragment's store, so the
     * graph below is built once and survives configuration changes.
     */
    internal val viewModel: ProfileViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The initializer runs on the first read of viewModel, which happens in onCreate
                // after attach, so requireContext does not throw here.
                val context = requireContext()
                val appModeProvider = profileCtx.appModeProvider
                // The overview mapper is assembled from smaller mappers, with constraints and
                // profiles each getting their own color mapper; canEditProfileInteractor depends
                // on the app mode provider.
                val overviewMapper = profileOverviewResponseToProfileOverviewMapper(
                    constraintsResponseToConstraintsMapper(colorResponseToColorMapper(), creationMapper(profileTypeMapper())),
                    profileResponseToProfileMapper(colorResponseToColorMapper(), canEditProfileInteractor(appModeProvider)),
                )
                // A single ActivateProfileInteractor instance is handed both to
                // SwitchProfileInteractor and straight to the ViewModel.
                val activateProfileInteractor = ActivateProfileInteractor(
                    appModeProvider,
                    context.createSelectedProfileRepository(),
                    profileCtx.currentTimeProvider,
                    profileCtx.callbacks,
                )
                ProfileViewModel(
                    ProfileOverviewListInteractor(
                        profileCtx.api,
                        overviewMapper,
                        GetCurrentProfileFromOverviewInteractor(context.createSelectedProfileRepository()),
                        profileCtx.overviewItemProvider,
                        profileCtx.compatibilityMode,
                    ),
                    ProfileOverviewViewStateMapper(),
                    profileCtx.callbacks,
                    SwitchProfileInteractor(appModeProvider, activateProfileInteractor),
                    activateProfileInteractor,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null only on a fresh creation, so the overview load is not triggered again
        // when the fragment is re-created with saved state.
        if (savedInstanceState == null) {
            viewModel.onProfileOverviewScreenCreated()
        }
    }

    // Main entry point for the Profiles Screen
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // Checks run in order, so a TV resource flag wins over screen width; for example, a non-TV
        // device with smallestScreenWidthDp 720 becomes TABLET_SW600, and one with 411 becomes
        // PHONE.
        val formFactor = when {
            ctx.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            ctx.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        if (formFactor == FormFactorType.TV) {
            // On TV, focus is kept from leaving the view downwards and upwards.
            return FocusBlockingComposeView(ctx, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
                .apply { setContent(this@ProfileFragment) { ProfileScreenContent() } }
        }
        // Phones and tablets share the plain ComposeView; only the TV result changes the view type
        // here.
        return ComposeView(ctx)
            .apply { setContent(this@ProfileFragment) { ProfileScreenContent() } }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example when coming back from the profile form, not just on
        // the first display.
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscribeOnErrorResponse("be.pellatix.lfvp.profile.presentation.ProfileFragment_UNIQUE_ERROR_TAG")
        // Collection is tied to the view lifecycle, so it ends when the view is destroyed, and
        // repeatOnLifecycle cancels it on stop and restarts it on start. Alerts and navigation
        // therefore only happen on a started view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is ProfileViewModel.Event.Failure -> CommonDialog.showAlert(context = requireContext())
                        is ProfileViewModel.Event.NavigateToUrl ->
                            (profileCtx.navigator as ExternalLinkNavigator).openUrlExternally(requireActivity(), findNavController(), event.url)
                        // The app starts over at home, so every screen shows the new profile's content.
                        ProfileViewModel.Event.ProfileSwitched -> (profileCtx.navigator as RestartNavigator).restartToHome(requireContext(), null)
                    }
                }
            }
        }
    }

    @Composable
    private fun ProfileScreenContent() {
        // Collection pauses below STARTED, and each new state triggers recomposition.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val modifier = Modifier
            .fillMaxSize()
            .background(brush = lfvpStyleDictionary.baseColorUiDark1.toComposeBrush())
        // Every state other than Items shows the full-screen loading indicator and returns early,
        // so neither the list nor any dialog is drawn while loading.
        val listState = state as? ProfileOverviewListViewState.Items
        if (listState == null) {
            BlockingLoadingIndicator(color = Color.White, modifier = modifier)
            return
        }
        // onProfileClicked captures the listState of the current composition, so the click is
        // judged against the items currently shown.
        ProfileOverviewItems(
            modifier = modifier,
            itemsViewState = listState.items,
            onExternalLinkClicked = viewModel::onExternalLinkClicked,
            onSettingsClicked = ::onSettingsClicked,
            onProfileClicked = { onProfileItemClicked(listState, it) },
            onManageProfilesClicked = ::onManageProfilesClicked,
            onSubscriptionManagementClicked = ::onSubscriptionManagementClicked,
            onLoginClicked = ::onLoginClicked,
            onPrivacyClicked = ::onPrivacyWallClicked,
            onCreateProfileClicked = ::onAddProfileClicked,
            onCreateKidsProfileClicked = ::onAddKidProfileClicked,
            onLogOffClicked = ::onLogOffClicked,
        )
        // The dialog appears only while the state holds one. The answer is checked by the
        // context's validator, and each outcome passes the same dialog state back to the
        // ViewModel.
        listState.mathCodeDialog?.let { dialog ->
            MathCodeDialog(
                onMathCodeSubmitted = profileCtx.mathCodeChallengeValidator::isValid,
                onCorrectMathCodeEntered = { viewModel.onCorrectPinEntered(dialog) },
                onWrongMathCodeEntered = { viewModel.onWrongPinEntered(dialog) },
                onDismissRequest = { viewModel.onMathCodeDismissRequest(dialog) },
            )
        }
        // Shown when the state carries a wrong-code view state; try again and cancel are handled
        // by the ViewModel.
        listState.wrongCodeDialogViewState?.let { wrongCode ->
            WrongCodeDialog(wrongCode.selectedProfile, viewModel::onWrongCodeTryAgainClicked, viewModel::onWrongCodeCancelClicked)
        }
    }

    // The current profile opens its form when it may be edited; another profile is switched to.
    private fun onProfileItemClicked(listState: ProfileOverviewListViewState.Items, profile: Profile) {
        // The current profile comes from the first Profiles item; if there is no such item or it
        // has no current profile, current is null.
        val current = listState.items.filterIsInstance<ProfileOverviewItemViewState.Profiles>().firstOrNull()?.currentProfile
        when {
            // A null current makes the comparison true, so any click goes to the ViewModel as a
            // switch. Clicking a profile other than the current one does the same.
            current?.profile != profile -> viewModel.onProfileClicked(profile)
            // Here current is non-null and matches the clicked profile; if it cannot be edited,
            // the click does nothing.
            current.canEdit -> onEditProfileClicked(current)
        }
    }

    // The app's navigator serves every feature's navigator, so the profile context's one also
    // opens settings, subscriptions, links and sign-in.
    private fun onSettingsClicked() {
        (profileCtx.navigator as SettingsNavigator).navigateToSettings(findNavController())
    }

    private fun onLoginClicked() {
        (profileCtx.navigator as LoginNavigator).navigateToLogin(requireActivity(), findNavController(), null)
    }

    // Current and other products map the same four fields; an empty list still opens the screen.
    private fun onSubscriptionManagementClicked(subscriptions: Subscriptions) {
        // Both lists are mapped with the same four fields in the same order, keeping their product
        // order.
        val data = SubscriptionScreenViewData(
            subscriptions.currentProducts.map { SubscriptionViewData(it.name, it.byline, it.logoUrl, it.uniqueSellingPoints) },
            subscriptions.other.map { SubscriptionViewData(it.name, it.byline, it.logoUrl, it.uniqueSellingPoints) },
        )
        (profileCtx.navigator as SubscriptionNavigator).navigateToSubscription(findNavController(), data)
    }

    private fun onManageProfilesClicked() {
        // navigateToProfileEditor is called on the context's navigator without a cast, unlike the
        // other feature navigations.
        profileCtx.navigator.navigateToProfileEditor(findNavController())
    }

    // Resurfacing the gate suspends, so it runs on the view lifecycle scope.
    private fun onPrivacyWallClicked() {
        // The launched coroutine is cancelled if the view is destroyed before resurfacePrivacyGate
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            (profileCtx.navigator as PrivacyGateNavigator).resurfacePrivacyGate(
                activity = requireActivity(),
                navController = findNavController(),
            )
        }
    }

    // When requestConsentBeforeAddProfile returns true, the callback takes over and the form stays closed.
    private fun onAddProfileClicked(formType: ProfileFormType, constraints: Constraints) {
        // The click is logged before the consent check, so it is counted even when the consent
        // path takes over.
        profileCtx.callbacks.analyticsEventTracker.logProfileCreateButtonClickedEvent()
        if (!profileCtx.callbacks.requestConsentBeforeAddProfile(requireContext())) {
            profileCtx.navigator.navigateToProfileForm(findNavController(), formType, constraints, null)
        }
    }

    // The click is logged before navigating to the kid profile form.
    private fun onAddKidProfileClicked(constraints: Constraints) {
        profileCtx.callbacks.analyticsEventTracker.logProfileCreateKidButtonClickedEvent()
        // Unlike onAddProfileClicked, no consent check runs here, and the form type is always Kid.
        profileCtx.navigator.navigateToProfileForm(findNavController(), ProfileFormType.Kid, constraints, null)
    }

    private fun onEditProfileClicked(profile: ProfileViewState) {
        // Editing passes the existing profile as the last argument, while both creation paths pass
        // null.
        profileCtx.navigator.navigateToProfileForm(findNavController(), profile.profileFormType, profile.constraints, profile.profile)
    }

    private fun onLogOffClicked() {
        // Log-off is left entirely to the callbacks, which receive the fragment's context.
        profileCtx.callbacks.onLogOff(requireContext())
    }
}
