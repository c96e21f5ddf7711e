package be.pellatix.lfvp.profile.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpCurrentFragmentProvider
import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProvider
import be.pellatix.lfvp.profile.presentation.composable.ProfileSwitcherScreen
import be.pellatix.streamz.features.profile.StreamzProfileResourceProvider
import kotlinx.coroutines.launch

/**
 * Because the constructor takes profileCtx, the framework can only recreate this fragment through
 * a FragmentFactory that supplies it.
 */
internal class ProfileSwitcherFragment(
    private val profileCtx: ProfileContext,
) : Fragment() {
    /**
     * The initializer runs only when no ViewModel exists yet in this fragment's store, so the
     * whole dependency graph below is built once and survives configuration changes. It calls
     * requireContext, so viewModel must not be read before the fragment is attached.
     */
    internal val viewModel: ProfileSwitcherViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = requireContext()
                val callbacks = profileCtx.callbacks
                val appModeProvider = profileCtx.appModeProvider
                val isTv = context.isTv()
                val api = profileCtx.api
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
                val authenticationManager = profileCtx.authenticationManager
                val authenticationInteractor = AuthenticationInteractorImpl(
                    ProfileRepoImpl(api, profilesMapper),
                    isTv,
                    authenticationManager,
                )
                val viewStateMaker = ProfileSwitcherViewStateMakerImpl(
                    profileToProfileViewStateMaker(colorToColorViewStateMaker(), editProfileTypeMapper()),
                    addProfileViewStateMaker(),
                    manageProfilesViewStateMaker(canEditProfileInteractor(appModeProvider), StringProviderImpl(context)),
                    titleViewStateMaker(StringProviderImpl(context), appModeProvider),
                    canEditProfileInteractor(appModeProvider),
                    loginNudgeViewStateMaker(),
                )
                val switchProfileInteractor = createSwitchProfileInteractor(profileCtx, context)
                val currentTimeProvider = profileCtx.currentTimeProvider
                val selectProfileInteractor = selectProfileInteractor(
                    appModeProvider,
                    updateLastSelectedProfileInteractor(
                        context.createSelectedProfileRepository(),
                        currentTimeProvider,
                    ),
                    callbacks,
                )
                ProfileSwitcherViewModel(
                    authenticationInteractor,
                    viewStateMaker,
                    switchProfileInteractor,
                    selectProfileInteractor,
                    context.createSelectedProfileRepository(),
                    profileToProfileFormFragmentArgumentsMapper(colorToProfileFormFragmentArgumentsColorMapper()),
                    profileFormTypeMapper(),
                    constraintsToProfileFormFragmentArgumentsMapper(colorToProfileFormFragmentArgumentsColorMapper()),
                    callbacks,
                )
            }
        }
    }
    /**
     * Lazy so that the instance registered in onViewCreated is the same one whose isEnabled the
     * SideEffect toggles. It starts disabled, leaving system back to the default handling until
     * the state says otherwise.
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
     * Read from the navigation back stack entry, so the first access needs the fragment hosted by
     * a NavController with ProfileSwitcherRoute on the stack. The first access is in onResume.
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
        val fragmentActivity = requireActivity()

        // The TV view is given only the FOCUS_DOWN and FOCUS_UP directions, so horizontal focus
        // moves are not included.
        val view = if (context.isTv()) {
            FocusBlockingComposeView(
                context,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP),
            )
        } else {
            ComposeView(context)
        }
        // Provider order matters where an inner provider reads a value set by an outer one. For
        // example, the contrast colors read lfvpStyleDictionary inside
        // LfvpStyleDictionaryProvider.
        view.setContent {
            LfvpCurrentFragmentProvider(fragment = fragmentActivity) {
                LfvpWindowInformationProvider {
                    LfvpLocalLfvpResProvider(resProvider = DesignSystemResProvider) {
                        LfvpLocalBlurredBitmapProvider(BlurredBitmapImpl) {
                            FormFactorProvider {
                                LfvpStyleDictionaryProvider(DefaultLfvpStyleDictionary()) {
                                    LfvpContrastColorProvider(
                                        colorScheme = defaultContrastProvider(lfvpStyleDictionary)
                                    ) {
                                        MaterialThemeProvider {
                                            LfvpRippleConfigurationProvider {
                                                // The minimum interactive size is enforced on non-TV
                                                // devices only.
                                                CompositionLocalProvider(
                                                    LocalMinimumInteractiveComponentEnforcement provides !LocalContext.current.isTv()
                                                ) {
                                                    ProfileResourceProvider(StreamzProfileResourceProvider) {
                                                        ProfileSwitcherScreen()
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return view
    }

    @Composable
    private fun ProfileSwitcherScreen() {
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        // Back handling is only intercepted while the state allows returning to the dashboard
        SideEffect {
            // SideEffect runs after every successful recomposition, so the flag follows the latest
            // collected state.
            onBackPressedCallback.isEnabled = uiState.toDashboard != null
        }

        ProfileSwitcherScreen(
            uiState = uiState,
            callbacks = profileCtx.callbacks,
            onProfileSelected = viewModel::onProfileItemClicked,
            onAddProfileClick = this::addProfileSelected,
            onEditProfileClick = this::editProfileSelected,
            onSwitchPlatformsClick = viewModel::onManageProfilesClicked,
            onBackPressed = this::onBackPressed,
            validateMathCodeChallenge = profileCtx.mathCodeChallengeValidator::isValid,
            onCorrectPinCodeEntered = viewModel::onCorrectPinEntered,
            onIncorrectPinCodeEntered = viewModel::onIncorrectPinEntered,
            onMathCodeDismissed = viewModel::onMathCodeDismissRequest,
            onAddKidProfileClicked = this::addKidProfileSelected,
            modifier = Modifier
                .fillMaxSize()
                .background(brush = lfvpStyleDictionary.baseColorUiDark1.toComposeBrush()),
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the add or edit flows, so the
        // ViewModel can refresh with the route's mode each time.
        viewModel.screenResumed(args.mode)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // This handler ignores all three arguments, so any error response reported here is dropped
        // without UI.
        subscribeOnErrorResponse(errorResponseHandler = { _, _, _ -> })

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED, which keeps
            // requireContext and popBackStack away from a stopped or destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect {
                    when (it) {
                        // Both directions leave this screen the same way, by popping it off the
                        // back stack.
                        ProfileSwitcherEvent.ToPreviousScreen,
                        ProfileSwitcherEvent.ToNextScreen -> {
                            findNavController().popBackStack()
                        }

                        is ProfileSwitcherEvent.ShowError -> {
                            CommonDialog.showDialog(
                                context = requireContext(),
                                message = requireContext().getString(
                                    R.string.login_error_description_user_already_logged_in,
                                    it.profileName,
                                ),
                            )
                        }

                        ProfileSwitcherEvent.ShowGenericError -> {
                            CommonDialog.showAlert(context = requireContext())
                        }
                    }
                }
            }
        }
    }

    /**
     * Back from the navigation icon and system back both end in viewModel.onBackPressed.
     */
    private fun onBackPressed(fromNavigationIcon: Boolean) {
        viewModel.onBackPressed()
    }

    private fun addProfileSelected(formType: ProfileFormType, constraints: Constraints) {
        // The click is reported before the consent check, whether or not the create screen opens
        // afterwards.
        viewModel.onAddProfileClicked()
        // When requestConsentBeforeAddProfile returns true, the callback takes over and the create
        // screen is not opened from here.
        if (!profileCtx.callbacks.requestConsentBeforeAddProfile(requireContext())) {
            openCreateProfileScreen()
        }
    }

    private fun addKidProfileSelected(constraints: Constraints) {
        viewModel.onAddProfileClicked()
        openCreateKidProfileDialog(profileCtx.callbacks)
    }

    private fun editProfileSelected(formType: ProfileFormType, constraints: Constraints, profile: Profile) {
        viewModel.onEditProfileClicked()
        // This opens profile management rather than a form for the given profile. Choosing another
        // profile there pops back to the dashboard.
        requireView().findNavController().navigate(
            ProfileManagementRoute(
                shouldPopToTheDashboardOnSelectionChange = true,
            )
        )
    }

}

/**
 * The is_tv resource wins over screen width. A 600dp-wide device with is_tv false resolves to
 * TABLET_SW600 and returns false, because only TV versus non-TV is returned.
 */
private fun Context.isTv(): Boolean {
    val formFactor = when {
        resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
        resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
        else -> FormFactorType.PHONE
    }
    return formFactor == FormFactorType.TV
}
