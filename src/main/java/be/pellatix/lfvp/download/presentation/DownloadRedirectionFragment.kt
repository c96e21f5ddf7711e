/*
 * Shows a centered spinner while a view model asks the interactor where the user should go, then
 * turns each event it emits into a call on a navigator from the context. The interactor is built
 * from the context's authentication manager and API. Events are collected only while the view is
 * at least STARTED. Each new subscription to the view model's event flow gets a freshly computed
 * result, so each restart of collection repeats the check and the navigation.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.launch

class DownloadRedirectionFragment(private val ctx: DownloadContext, private val downloadFactory: DownloadFeatureModuleFactory) : Fragment() {
    /**
     * The initializer runs only when the fragment's ViewModelStore has no instance yet, so one
     * view model outlives configuration changes.
     */
    private val vm: DownloadRedirectionViewModel by viewModels {
        viewModelFactory {
            initializer {
                DownloadRedirectionViewModel(DownloadRedirectionInteractor(ctx.authenticationManager, ctx.lfvpApi))
            }
        }
    }

    // A spinner stands while the eligibility is checked.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view's lifecycle scope ends collection when the view is destroyed, so the navigation
        // calls below run only while a view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // Dropping below STARTED cancels the collect, and returning relaunches it as a new
            // subscription. For example, coming back from the background asks the interactor
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.event.collect { event ->
                    when (event) {
                        is DownloadRedirectionViewModel.Event.GoToUpsell ->
                            ctx.navigator.navigateToUpsell(requireActivity(), findNavController(), event.upsell)
                        is DownloadRedirectionViewModel.Event.Error -> {
                            // Both error kinds become an LfvpError: Remote passes its own error
                            // through, and Parsing becomes Generic carrying its toString text.
                            val error = when (val cause = event.error) {
                                is DownloadRedirectionError.Remote -> cause.error
                                DownloadRedirectionError.Parsing -> LfvpError.Generic(cause.toString())
                            }
                            ctx.navigator.navigateToError(requireActivity(), findNavController(), error)
                        }
                        DownloadRedirectionViewModel.Event.GoToLogin ->
                            ctx.navigator.navigateToLogin(requireActivity(), findNavController())
                        DownloadRedirectionViewModel.Event.GoToDownloads ->
                            ctx.programNavigator.navigateToDownloads(findNavController())
                    }
                }
            }
        }
    }
}
