package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/** A swimlane's own page: its title over all its teasers; nothing while it loads. */
@Composable
internal fun SwimlaneDetailScreen(
    context: StorefrontContext,
    fragment: Fragment,
    viewModel: SwimlaneDetailViewModel,
    modifier: Modifier?,
) {
    val viewState by viewModel.viewState.collectAsStateWithLifecycle(lifecycleOwner = fragment.viewLifecycleOwner)
    when (val state = viewState) {
        SwimlaneDetailViewModel.ViewState.Loading -> Box((modifier ?: Modifier).fillMaxSize())
        is SwimlaneDetailViewModel.ViewState.Content -> Column((modifier ?: Modifier).fillMaxSize()) {
            Text(state.title, Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
            TeaserGrid(state.teasers.map { it.titleAndImage() })
        }
    }
}

private fun TeaserViewState.titleAndImage(): Pair<String, String?> = when (this) {
    is TeaserViewState.Default -> title to imageUrl
    is TeaserViewState.ContinueWatching -> title to imageUrl
    is TeaserViewState.MyList -> title to imageUrl
    else -> id to null
}
