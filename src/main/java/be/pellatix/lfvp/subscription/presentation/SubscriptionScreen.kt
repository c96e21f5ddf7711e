package be.pellatix.lfvp.subscription.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.withTitle
import be.pellatix.lfvp.subscription.SubscriptionRoute
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider

/** The subscription screen's view model, built from the data its route carries. */
fun subscriptionViewModelFactory(fragment: SubscriptionFragment) = viewModelFactory {
    initializer {
        val route = fragment.findNavController().getBackStackEntry<SubscriptionRoute>().toRoute<SubscriptionRoute>()
        SubscriptionViewModel(
            route.data,
            fragment.subscriptionContext.authenticationManager,
            fragment.subscriptionContext.analyticsTracker,
        )
    }
}

/** The fragment's content: the screen over its view model's state, with the string provider. */
fun subscriptionContent(fragment: SubscriptionFragment): @Composable () -> Unit = {
    val viewState by fragment.subscriptionViewModel.viewState.collectAsStateWithLifecycle()
    SubscriptionStringProvider(fragment.subscriptionContext.stringProvider) {
        SubscriptionScreen(viewState, fragment.subscriptionContext.stringProvider) {
            fragment.findNavController().navigateUp()
        }
    }
}

/** The subscriptions under a toolbar that closes the screen. */
@Composable
fun SubscriptionScreen(
    viewState: SubscriptionScreenViewState,
    stringProvider: SubscriptionStringProvider,
    onDismiss: () -> Unit,
) {
    val title = stringResource(R.string.subscriptions)
    Toolbar(
        content = {
            // The toolbar builds its scope as a ToolbarScopeImpl.
            this as ToolbarScopeImpl
            withTitle(title)
            withDismiss(onDismiss)
        },
        bar = { information -> SubscriptionToolbarContent(viewState, stringProvider)(this, information) },
    )
}
