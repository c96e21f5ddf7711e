/*
 * Hosts the profile switcher as a Compose screen, builds its view model by hand from the
 * ProfileContext and sends user actions to it. The view model's state drives the screen and turns
 * system back interception on or off, while its one-shot events are turned here into navigation or
 * an alert dialog. onCreateView builds the view, onViewCreated registers the back callback and
 * starts collecting events, and onResume tells the view model the screen is shown, passing the
 * route's mode.
 */
package be.pellatix.lfvp.profile.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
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
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.ProfileRepoImpl
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.canEditProfileInteractor
import be.pellatix.lfvp.profile.domain.colorResponseToColorMapper
import be.pellatix.lfvp.profile.domain.constraintsResponseToConstraintsMapper
import be.pellatix.lfvp.profile.domain.createSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.creationMapper
import be.pellatix.lfvp.profile.domain.profileResponseToProfileMapper
import be.pellatix.lfvp.profile.domain.profileTypeMapper
import be.pellatix.lfvp.profile.domain.profilesResponseToProfilesMapper
import be.pellatix.lfvp.profile.presentation.composable.ProfileSwitcherScreen
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewStateMakerImpl
import kotlinx.coroutines.launch

internal class ProfileSwitcherFragment(
    private val profileCtx: ProfileContext,
) : Fragment() {
    /**
     * The initializer runs only when no view model exists yet in this fragment's store, so the
     * dependency graph is built once and reused across view recreation. Because it calls
     * requireContext, the first access must come after the fragment is attached.
     */
    internal val viewModel: ProfileSwitcherViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = requireContext()
                val callbacks = profileCtx.callbacks
                val appModeProvider = profileCtx.appModeProvider
                // TV detection is read once here and fixed into the view state maker for the view
                // model's lifetime.
                val isTv = context.isTv()
                val api = profileCtx.api
                // The profiles mapper nests a constraints mapper and a per-profile mapper, and
                // each receives its own colorResponseToColorMapper instance. The edit-permission
                // check depends on the app mode provider.
                val profilesMapper = profilesResponseToProfilesMapper(
                    constraintsResponseToConstraintsMapper(
                        colorResponseToColorMapper(),
                        creationMapper(profileTypeMapper()),
                    ),
                    profileResponseToProfileMapper(
                        colorResponseToColorMapper(),
                        canEditProfileInteractor(appModeProvider),
                    ),
                )
                val viewStateMaker = ProfileSwitcherViewStateMakerImpl(isTv, appModeProvider)
                val currentTimeProvider = profileCtx.currentTimeProvider
                // This single interactor instance is shared: SwitchProfileInteractor wraps it, and
                // the view model also receives it directly. createSelectedProfileRepository is
                // called once for the interactor and again for the view model.
                val activateProfileInteractor = ActivateProfileInteractor(
                    appModeProvider,
                    context.createSelectedProfileRepository(),
                    currentTimeProvider,
                    callbacks,
                )
                ProfileSwitcherViewModel(
                    ProfileRepoImpl(api, profilesMapper),
                    viewStateMaker,
                    SwitchProfileInteractor(appModeProvider, activateProfileInteractor),
                    activateProfileInteractor,
                    context.createSelectedProfileRepository(),
                    callbacks,
                )
            }
        }
    }
    /**
     * Starts disabled, so back presses use the default dispatch until the screen's state asks for
     * interception. Being lazy, one instance serves every view the fragment creates.
     */
    private val onBackPressedCallback: OnBackPressedCallback
            by lazy {
                object : OnBackPressedCallback(enabled = false) {
                    override fun handleOnBackPressed() {
                        viewModel.onBackPressed()
                    }
                }
            }
    /**
     * Lazy, so the NavController is looked up only on first use, in onResume, when the fragment is
     * in a nav host. getBackStackEntry throws if no ProfileSwitcherRoute entry is on the back
     * stack.
     */
    private val args: ProfileSwitcherRoute by lazy {
        findNavController()
            .getBackStackEntry(ProfileSwitcherRoute::class)
            .toRoute<ProfileSwitcherRoute>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val content: @Composable () -> Unit = { ProfileSwitcherScreen() }

        // TV builds pass FOCUS_DOWN and FOCUS_UP to FocusBlockingComposeView, while other form
        // factors, tablets included, get a plain ComposeView. Both render the same content lambda.
        val view = if (context.isTv()) {
            FocusBlockingComposeView(
                context,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP),
            ).apply { setContent(this@ProfileSwitcherFragment, content) }
        } else {
            ComposeView(context).apply { setContent(this@ProfileSwitcherFragment, content) }
        }
        return view
    }

    @Composable
    private fun ProfileSwitcherScreen() {
        // State is collected only while the lifecycle is at least STARTED.
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        // Back handling is only intercepted while the state allows returning to the dashboard
        SideEffect {
            // SideEffect runs after every successful recomposition, so the flag always follows the
            // latest state.
            onBackPressedCallback.isEnabled = uiState.shouldInterceptBackPress
        }

        // The PIN check runs through profileCtx's validator without the view model, and only the
        // correct or wrong result reaches the view model. The screen's own back action takes the
        // same path as an intercepted system back.
        ProfileSwitcherScreen(
            uiState = uiState,
            onProfileSelected = viewModel::onProfileItemClicked,
            onSwitchPlatformsClick = viewModel::onManageProfilesClicked,
            onBackPressed = this::onBackPressed,
            onMathCodeSubmitted = profileCtx.mathCodeChallengeValidator::isValid,
            onCorrectMathCodeEntered = viewModel::onCorrectPinEntered,
            onWrongMathCodeEntered = viewModel::onIncorrectPinEntered,
            onMathCodeDismissRequest = viewModel::onMathCodeDismissRequest,
            modifier = Modifier
                .fillMaxSize()
                .background(brush = lfvpStyleDictionary.baseColorUiDark1.toComposeBrush()),
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, so returning from another screen triggers
        // it again.
        viewModel.screenResumed(args.mode)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. The same
        // lazy instance is added again for the next view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Reload and the other actions are left to their defaults, so any error response reported
        // here is dropped without UI.
        subscribeOnErrorResponse("be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.UNIQUE_ERROR_TAG")

        // repeatOnLifecycle cancels the collection when the view stops and restarts it on start,
        // so navigation is never attempted while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect {
                    when (it) {
                        // Both ToPreviousScreen and ToNextScreen simply pop this screen, leaving
                        // the destination to whatever is beneath it on the back stack.
                        ProfileSwitcherViewModel.Event.ToPreviousScreen,
                        ProfileSwitcherViewModel.Event.ToNextScreen -> {
                            findNavController().popBackStack()
                        }

                        is ProfileSwitcherViewModel.Event.Failure -> {
                            // The failure's contents are not used here, and the same alert is
                            // shown for every Failure event.
                            CommonDialog.showAlert(context = requireContext())
                        }

                        is ProfileSwitcherViewModel.Event.NavigateToProfileForm -> {
                            // Form navigation is delegated to the context's navigator, with the
                            // view's current NavController.
                            profileCtx.navigator.navigateToProfileForm(findNavController(), it.profileFormArgs)
                        }
                    }
                }
            }
        }
    }

    /**
     * fromNavigationIcon is ignored, so the navigation icon and the back gesture both end in
     * viewModel.onBackPressed.
     */
    private fun onBackPressed(fromNavigationIcon: Boolean) {
        viewModel.onBackPressed()
    }

    // The profile form and profile management are not in the build yet.
    // private fun addProfileSelected(formType: ProfileFormType, constraints: Constraints) {
    //     // The click is reported before the consent check, whether or not the create screen opens
    //     // afterwards.
    //     viewModel.onAddProfileClicked()
    //     // When requestConsentBeforeAddProfile returns true, the callback takes over and the create
    //     // screen is not opened from here.
    //     if (!profileCtx.callbacks.requestConsentBeforeAddProfile(requireContext())) {
    //         openCreateProfileScreen()
    //     }
    // }
    //
    // private fun addKidProfileSelected(constraints: Constraints) {
    //     viewModel.onAddProfileClicked()
    //     openCreateKidProfileDialog(profileCtx.callbacks)
    // }
    //
    // private fun editProfileSelected(formType: ProfileFormType, constraints: Constraints, profile: Profile) {
    //     viewModel.onEditProfileClicked()
    //     // This opens profile management rather than a form for the given profile. Choosing another
    //     // profile there pops back to the dashboard.
    //     requireView().findNavController().navigate(
    //         ProfileManagementRoute(
    //             shouldPopToTheDashboardOnSelectionChange = true,
    //         )
    //     )
    // }
}

/**
 * Only the is_tv resource makes this true. The width check only separates tablets from phones, and
 * both give false: for example, is_tv false with smallestScreenWidthDp 720 yields TABLET_SW600,
 * and therefore false.
 */
private fun Context.isTv(): Boolean {
    val formFactor = when {
        resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
        resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
        else -> FormFactorType.PHONE
    }
    return formFactor == FormFactorType.TV
}
