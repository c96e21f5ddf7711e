/*
 * Hosts the profile create-or-edit form as a Compose screen, with one layout for TV and another
 * for phones and tablets. The ViewModel is built lazily through a factory that wires mappers, a
 * CRUD interactor and an activation interactor from the injected ProfileContext. Its arguments
 * come from the ProfileFormRoute back-stack entry. User input flows from the screen callbacks into
 * the ViewModel, and its state flows back through collectAsStateWithLifecycle. One-off ViewModel
 * events are collected once the view exists, either to close the screen or to show an alert.
 */
package be.pellatix.lfvp.profile.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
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
import be.pellatix.lfvp.profile.ProfileFormRoute
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.ProfileCrudInteractor
import be.pellatix.lfvp.profile.domain.canEditProfileInteractor
import be.pellatix.lfvp.profile.domain.colorResponseToColorMapper
import be.pellatix.lfvp.profile.domain.createSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.profileResponseToProfileMapper
import be.pellatix.lfvp.profile.presentation.composable.ProfileFormScreen
import be.pellatix.lfvp.profile.presentation.composable.TvProfileFormScreen
import be.pellatix.lfvp.profile.presentation.domain.HandleError
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.Reload
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * The constructor takes profileContext, so the platform can only recreate this fragment through a
 * FragmentFactory that supplies it.
 */
class ProfileFormFragment(private val profileContext: ProfileContext) : Fragment() {
    /**
     * Resolved on first read, which happens inside createViewModel; the nav controller must
     * already hold a ProfileFormRoute entry, or getBackStackEntry throws.
     */
    private val args: ProfileFormFragmentArguments by lazy {
        findNavController().getBackStackEntry<ProfileFormRoute>().toRoute<ProfileFormRoute>().args
    }

    /**
     * The factory runs only when this fragment's ViewModelStore has no ProfileFormViewModel yet,
     * so createViewModel runs once per store and the instance outlives configuration changes.
     */
    private val viewModel: ProfileFormViewModel by viewModels {
        viewModelFactory {
            initializer { createViewModel() }
        }
    }

    private fun createViewModel(): ProfileFormViewModel {
        val context = requireContext()
        val callbacks = profileContext.callbacks
        val appModeProvider = profileContext.appModeProvider
        // canEditProfileInteractor gets the same appModeProvider instance that is later handed to
        // the activation interactor and the ViewModel.
        val profileMapper = profileResponseToProfileMapper(
            colorResponseToColorMapper(),
            canEditProfileInteractor(appModeProvider)
        )
        // Called twice with the same context: this result goes to the ViewModel, the next one
        // feeds the activation.
        val selectedProfileRepository = context.createSelectedProfileRepository()
        val selectionHandler = ActivateProfileInteractor(
            appModeProvider,
            context.createSelectedProfileRepository(),
            profileContext.currentTimeProvider,
            callbacks,
        )
        // Arguments are positional; reading args here is what first triggers the back-stack lookup
        // above.
        return ProfileFormViewModel(
            args,
            callbacks,
            ProfileCrudInteractor(profileContext.api, profileMapper),
            appModeProvider,
            selectedProfileRepository,
            selectionHandler
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Only TV gets its own view; TABLET_SW600 and PHONE both fall through to the plain
        // ComposeView.
        return if (formFactor(context) == FormFactorType.TV) {
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent(this@ProfileFormFragment) { TvProfileFormScreenHost() }
            }
        } else {
            ComposeView(context).apply { setContent(this@ProfileFormFragment) { ProfileFormScreenHost() } }
        }
    }

    @Composable
    private fun ProfileFormScreenHost() {
        // ::updateBirthDate sends dates through this fragment's Calendar conversion instead of
        // straight to the ViewModel. For example, (1990, 0, 15) becomes 15 January 1990 at
        // 00:00:00.000 in the default time zone, because clear() resets the time fields before
        // set. Parameters here are positional and ordered differently from TvProfileFormScreen's,
        // so keep each list matched to its own screen.
        ProfileFormScreen(
            viewModel.state.collectAsStateWithLifecycle().value,
            ::navigateBack,
            viewModel::updateName,
            ::updateBirthDate,
            viewModel::updateIsKidProfile,
            viewModel::updateGender,
            viewModel::updateColorId,
            viewModel::deleteProfile,
            viewModel::createOrUpdate,
            Modifier.fillMaxSize().background(brush = lfvpStyleDictionary.baseColorUiDark1.toComposeBrush()),
        )
    }

    // TV walks the form step by step.
    @Composable
    private fun TvProfileFormScreenHost() {
        // This call passes the same callbacks as the phone screen, but in this screen's own order:
        // navigateBack and createOrUpdate come after the colour setter.
        TvProfileFormScreen(
            viewModel.state.collectAsStateWithLifecycle().value,
            viewModel::updateName,
            ::updateBirthDate,
            viewModel::updateGender,
            viewModel::updateIsKidProfile,
            viewModel::updateColorId,
            ::navigateBack,
            viewModel::createOrUpdate,
            viewModel::deleteProfile,
        )
    }

    // The screens hand on a day, a 0-based month and a year.
    private fun updateBirthDate(year: Int, month: Int, dayOfMonth: Int) =
        viewModel.updateBirthDate(Calendar.getInstance().apply { clear(); set(year, month, dayOfMonth) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The error subscription uses a fixed tag and passes navigateBack as onReload.
        subscribeOnErrorResponse(
            "be.pellatix.lfvp.profile.presentation.ProfileFormFragment_UNIQUE_ERROR_TAG",
            onReload = ::navigateBack
        )

        // Collection runs while the view lifecycle is at least CREATED and is cancelled when the
        // view is destroyed, so findNavController and requireContext below are called only while a
        // view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { event ->
                    when (event) {
                        // CloseScreen makes the same navigateUp call as navigateBack.
                        ProfileForm.Event.CloseScreen -> findNavController().navigateUp()
                        is HandleError -> CommonDialog.showAlert(context = requireContext())
                        // The form holds all it shows, so there is nothing to load again.
                        Reload -> Unit
                    }
                }
            }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * is_tv is checked first, so the TV resource wins regardless of width. Otherwise a
     * smallestScreenWidthDp of 600 gives TABLET_SW600 and 599 gives PHONE.
     */
    private fun formFactor(screenCheck: Context) = if (screenCheck.resources.getBoolean(R.bool.is_tv)) {
        FormFactorType.TV
    } else if (screenCheck.resources.configuration.smallestScreenWidthDp >= 600) {
        FormFactorType.TABLET_SW600
    } else {
        FormFactorType.PHONE
    }
}
