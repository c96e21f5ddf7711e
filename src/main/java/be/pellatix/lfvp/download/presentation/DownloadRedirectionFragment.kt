package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import kotlinx.coroutines.launch

class DownloadRedirectionFragment(private val ctx: DownloadContext, private val downloadFactory: DownloadFeatureModuleFactory) : Fragment() {
    /**
     * Created through the factory so the provider comes from downloadFactory; the ViewModel
     * outlives view recreation within this fragment's scope.
     */
    private val vm: DownloadRedirectionViewModel by viewModels {
        viewModelFactory {
            initializer {
                DownloadRedirectionViewModel(downloadFactory.downloadRedirectionProvider)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Devices with a smallest width of at least 600dp count as tablets
        val formFactorType = when {
            // TV is checked first, so a TV with smallestScreenWidthDp of 600 or more still gets
            // the TV layout.
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // Tablets and phones share the plain ComposeView branch; only TV gets the focus-blocking
        // view.
        return when (formFactorType) {
            FormFactorType.TV -> FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent {
                    AppTheme(
                        isTv = true,
                        userAuthenticationManager = downloadFactory.tokenManager,
                        preferencesDataStoreUseCases = downloadFactory.preferencesDataStoreUseCases,
                        getAppSettingsDataUseCase = downloadFactory.getAppSettingsDataUseCase,
                        colorFactory = ColorFactory(vm.downloadRedirectionProvider)
                    ) {
                        DownloadRedirectionScreenTv(
                            activityIntentProvider = downloadFactory.activityIntentProvider,
                            requestUrl = ctx.requestUri.toString(),
                            isDestinationReachable = ctx.isDestinationReachable,
                        )
                    }
                }
            }
            else -> ComposeView(context).apply {
                // Taken here, outside setContent, so the button callback finishes the activity
                // this fragment was attached to.
                val activity = requireActivity()
                setContent {
                    AppTheme(
                        isTv = false,
                        userAuthenticationManager = downloadFactory.tokenManager,
                        preferencesDataStoreUseCases = downloadFactory.preferencesDataStoreUseCases,
                        getAppSettingsDataUseCase = downloadFactory.getAppSettingsDataUseCase,
                        colorFactory = ColorFactory(vm.downloadRedirectionProvider)
                    ) {
                        DownloadRedirectionScreen(
                            activityIntentProvider = downloadFactory.activityIntentProvider,
                            onStrong3DEditionButtonPressed = {
                                    activity.finish()
                            },
                            requestUri = ctx.requestUri.toString(),
                            isDestinationReachable = ctx.isDestinationReachable,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tag must stay unique to this screen.
        subscribeOnErrorResponse(
            "be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment_UNIQUE_ERROR_TAG",
            {},
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start, so every return to the
            // foreground subscribes again and re-fetches the event.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.event.collect { event ->
                    when (event) {
                        is DownloadRedirectionViewModel.Event.GoToUpsell -> {
                            val upsellFragment = downloadFactory.createUpsellFragment(event.upsell)
                            // The fragment's own container id is used, so the upsell fragment
                            // takes this fragment's place in the parent manager.
                            parentFragmentManager.beginTransaction()
                                .replace(id, upsellFragment)
                                .commit()
                        }
                        is DownloadRedirectionViewModel.Event.Error -> {
                        }
                    }
                }
            }
        }
    }
}
