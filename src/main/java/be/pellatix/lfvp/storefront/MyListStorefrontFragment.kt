/*
 * Shows My List and, when the view state carries purchases, a purchases tab as well, all drawn in
 * Compose from MyListStorefrontViewModel's view state. The fragment builds the view model with the
 * tab it was given or, failing that, the tab from its navigation route. The screen draws a loading
 * box, the tab labels and the active tab's content, and it sends edit and remove clicks back to
 * the view model. Each resume tells the view model the screen was shown.
 */
package be.pellatix.lfvp.storefront

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.di.StorefrontFeatureModuleFactory
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.composables.TeaserGrid
import be.pellatix.lfvp.storefront.presentation.composables.editTabContent
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * My list and, when the account has them, its purchases, in two tabs. As a container page it gets
 * its tab from the container; opened on its own route it reads the route's tab.
 */
class MyListStorefrontFragment(
    private val context: StorefrontContext,
    private val initialTab: MyListTab?,
) : Fragment() {

    /**
     * The initializer runs only when this fragment's store holds no view model yet, so the tab,
     * repository and handlers chosen here survive configuration changes; a different initialTab
     * never reaches an existing view model. It first runs on first access, from composition or
     * onResume, once requireContext works.
     */
    internal val viewModel by viewModels<MyListStorefrontViewModel> {
        viewModelFactory {
            initializer {
                MyListStorefrontViewModel(
                    initialTab ?: routeTab(),
                    StorefrontFeatureModuleFactory.defaultStorefrontRepo(context),
                    context.callbacks,
                    StorefrontFeatureModuleFactory.teaserClickHandler(context, requireContext()),
                    StorefrontFeatureModuleFactory.myListViewStateMapper(context),
                    context.api,
                )
            }
        }
    }

    // Only a fragment the navigation built has arguments; a container page has none.
    private fun routeTab(): MyListTab? = arguments?.let {
        // Decodes the tab from the most recent back stack entry for MyListStorefrontRoute.
        // getBackStackEntry throws if the back stack holds no such entry, and findNavController
        // throws outside a navigation host.
        findNavController().getBackStackEntry<MyListStorefrontRoute>().toRoute<MyListStorefrontRoute>().initialSelectedTab
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent(this@MyListStorefrontFragment) {
            // Collects only while the view lifecycle is at least started, so the state does not
            // update in the background.
            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
            MyListScreen(viewState, viewModel::onEditClicked, viewModel::onRemoveClicked)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return to this screen, not just the first display.
        viewModel.onScreenShown()
    }
}

/** The list's edit button switches edit mode; while editing, each teaser has a remove button. */
@Composable
private fun MyListScreen(
    viewState: MyListStorefrontViewModel.ViewState,
    onEditClicked: () -> Unit,
    onRemoveClicked: (TeaserViewState.MyList) -> Unit,
) {
    // While loading, an empty full-size box fills the screen and nothing else is drawn.
    if (viewState.isLoading) {
        Box(Modifier.fillMaxSize())
        return
    }
    Column(Modifier.fillMaxSize()) {
        // The tabs show only when there are purchases to switch to.
        viewState.purchases?.let { purchases ->
            Row(Modifier.padding(horizontal = 16.dp)) {
                // The label of the active tab is drawn in bold.
                MyListTabLabel(stringResource(R.string.my_list), viewState.activeTab == MyListTab.MY_LIST)
                MyListTabLabel(purchases.tabName, viewState.activeTab == MyListTab.PURCHASES)
            }
        }
        when (val content = viewState.activeContent) {
            is MyListStorefrontViewModel.ViewState.MyList -> {
                // Only MyList teasers are kept, and the grid gets this same filtered list, so the
                // index that onRemove reports picks the matching teaser. For example, with [MyList
                // a, other b, MyList c] the grid shows a and c, and index 1 removes c.
                val teasers = content.teasers.filterIsInstance<TeaserViewState.MyList>()
                val shouldShowEditButton = !content.shouldShowEmptyState
                AnimatedVisibility(
                    visible = shouldShowEditButton,
                    content = editTabContent(shouldShowEditButton, content, FocusRequester.Default, viewState, onEditClicked, remember { FocusRequester() }),
                )
                // onRemove is null outside edit mode, so the grid offers no remove action then.
                TeaserGrid(
                    teasers.map { it.title to it.imageUrl },
                    onRemove = if (content.isEditing) { index -> onRemoveClicked(teasers[index]) } else null,
                )
            }
            is MyListStorefrontViewModel.ViewState.Purchases -> when (val state = content.state) {
                is MyListStorefrontViewModel.ViewState.Purchases.Empty -> Column(Modifier.padding(16.dp)) {
                    Text(state.title, fontWeight = FontWeight.Bold)
                    Text(state.message)
                }
                is MyListStorefrontViewModel.ViewState.Purchases.Teasers -> TeaserGrid(
                    state.teasers.map { it.title to it.imageUrl },
                )
            }
        }
    }
}

@Composable
private fun MyListTabLabel(label: String, selected: Boolean) {
    Text(
        label,
        modifier = Modifier.padding(12.dp),
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
    )
}
