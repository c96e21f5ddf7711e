/*
 * Hosts the account-sharing wizard in a nested navigation host. Route arguments are read lazily
 * from this fragment's back-stack entry, and the view model is built with the route's invalid
 * value, so args resolves when vm is first created. onViewCreated first registers error handling
 * that restarts to home, then gives the child NavHostFragment's controller the graph the view
 * model builds.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute

import be.garnolin.streamz.R
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.limit.account.sharing.LimitAccountSharingRoute

internal class LimitAccountSharingFragment(
    private val ctx: AccountSharingContext,
) : Fragment(R.layout.nav_host_frag) {
    /**
     * lazy delays the lookup until first use, when the fragment is attached and its back-stack
     * entry can be found.
     */
    private val args: LimitAccountSharingRoute by lazy {
        findNavController()
            .getBackStackEntry<LimitAccountSharingRoute>()
            .toRoute<LimitAccountSharingRoute>()
    }
    private val vm: LimitAccountSharingViewModel by viewModels(factoryProducer = {
        object : ViewModelProvider.Factory {
            /**
             * The cast is unchecked because the factory returns a LimitAccountSharingViewModel
             * whatever modelClass asks for.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LimitAccountSharingViewModel(args.invalid) as T
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reload and feature-specific errors under this tag both restart the activity to home
        // through the context callbacks.
        subscribeOnErrorResponse(
            UNIQUE_ERROR_TAG,
            onReload = { ctx.callbacks.restartToHome(requireActivity()) },
        ) { onFeatureSpecific = { ctx.callbacks.restartToHome(requireActivity()) } }
        // The layout must hold a NavHostFragment with this id, or the cast throws.
        val navController: NavController =
            (childFragmentManager.findFragmentById(R.id.nav_host_container_fragment) as NavHostFragment)
                .navController
        // The graph is set on the child controller, so the wizard's navigation stays inside this
        // fragment's container.
        navController.graph =
            vm.createGraph((childFragmentManager.findFragmentById(R.id.nav_host_container_fragment) as NavHostFragment).navController)
    }
}

// The tag the wizards' errors are shown under.
internal const val UNIQUE_ERROR_TAG =
    "be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment#UNIQUE_ERROR_TAG"
