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
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProvider
import be.pellatix.streamz.features.profile.StreamzProfileResourceProvider
import kotlinx.coroutines.launch

/**
 * Takes a constructor argument, so when the system recreates this fragment it needs a fragment
 * factory that supplies profileCtx; the default one needs a no-argument constructor.
 */
internal class ProfileFragment(
    private val profileCtx: ProfileContext,
) : Fragment() {

    private val viewModel: ProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. After a configuration change or a state restore the bundle
        // is non-null, so the overview-created call is not repeated.
        if (savedInstanceState == null) {
            viewModel.onProfileOverviewScreenCreated()
        }
    }

    // Main entry point for the Profiles Screen
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val formFactor = when {
            ctx.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            // The TV flag wins over width. Other devices count as tablets from a smallest width of
            // 600dp, so a 599dp device is a phone.
            ctx.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        if (formFactor == FormFactorType.TV) {
            // On TV, focus is kept from leaving the view downwards and upwards.
            return FocusBlockingComposeView(ctx, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
                .apply {
                    setContent {
                        LfvpProviders(requireActivity()) {
                            ProfileResourceProvider(StreamzProfileResourceProvider) {
                                ProfileScreenContent()
                            }
                        }
                    }
                }
        }
        return ComposeView(ctx)
            .apply {
                // Resolved once while the fragment is attached; requireActivity throws if it is
                // not.
                val activity = requireActivity()
                setContent {
                    LfvpProviders(activity) {
                        ProfileResourceProvider(StreamzProfileResourceProvider) {
                            ProfileScreenContent()
                        }
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No action is taken here for errors under this tag.
        subscribeOnErrorResponse(
            "be.pellatix.lfvp.profile.presentation.ProfileFragment_UNIQUE_ERROR_TAG",
            errorCallback = { },
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It restarts on each start
            // and stops when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is SettingsEvent.PrivacyWallResurface -> viewLifecycleOwner.lifecycleScope.launch {
                            // Launched on the view lifecycle scope rather than inside the
                            // collector, so collecting goes on while this suspends. Dropping below
                            // STARTED does not cancel it.
                            profileCtx.navigator.resurfacePrivacyGate(
                                activity = requireActivity(),
                                navController = findNavController(),
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ProfileScreenContent() {
        // Stops collecting state while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()
        ProfileScreen(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = getLfvpStyleDictionary().baseColorUiDark1.toComposeBrush()),
            allowHardwareBitmaps = profileCtx.isDeveloperSettingsEnabled,
            listState = state,
            callbacks = profileCtx.callbacks,
            onProfileClicked = ::onProfileItemClicked,
            onSettingsIconClicked = ::onSettingsClicked,
            onExternalLinkClicked = ::onExternalLinkClicked,
            onLoginClicked = ::onLoginClicked,
            onSubscriptionManagementClicked = ::onSubscriptionManagementClicked,
            onManageProfilesClicked = ::onManageProfilesClicked,
            onPrivacyClicked = ::onPrivacyWallClicked,
            onCreateProfileClicked = ::onAddProfileClicked,
            onCreateKidsProfileClicked = ::onAddKidProfileClicked,
            onEditProfileClicked = ::onEditProfileClicked,
            onSelectCurrentUserProfileClicked = ::onCurrentProfileClicked,
            onLogOffClicked = ::onLogOffClicked,
            onDeveloperSettingsClicked = ::onDeveloperSettingsClicked,
            onWrongCodeTryAgainClicked = ::onWrongCodeDialogTryAgainClicked,
            onWrongCodeCancelClicked = ::onWrongCodeCancelClicked,
            onMathCodeSubmitted = profileCtx.mathCodeChallengeValidator::isValid,
            onCorrectMathCodeEntered = viewModel::onCorrectPinEntered,
            onWrongMathCodeEntered = viewModel::onWrongPinEntered,
            onMathCodeDismissRequest = viewModel::onMathCodeDismissRequest,
        )
    }
}
