/*
 * Renders a swimlane's detail page from the detail view model's state and sends edit and removal
 * clicks straight back to it; the screen changes only when the view model emits a new state.
 * Teasers are reduced to title and image pairs in the same order as state.teasers, so TeaserGrid's
 * positions map back to the original teasers.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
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

/**
 * A swimlane's own page: its title over all its teasers; nothing while it loads. An editable
 * swimlane (my list) has an edit button; while editing each teaser has a remove button.
 */
@Composable
internal fun SwimlaneDetailScreen(
    context: StorefrontContext,
    fragment: Fragment,
    viewModel: SwimlaneDetailViewModel,
    modifier: Modifier?,
) {
    // Collection follows the fragment's view lifecycle, not the fragment's own, so it ends when
    // the view is destroyed even though the fragment may live on.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle(lifecycleOwner = fragment.viewLifecycleOwner)
    // Binding to a local allows the smart casts below, which a delegated property does not.
    when (val state = viewState) {
        // While loading, an empty full-size box keeps the screen's space.
        SwimlaneDetailViewModel.ViewState.Loading -> Box((modifier ?: Modifier).fillMaxSize())
        is SwimlaneDetailViewModel.ViewState.Content -> Column((modifier ?: Modifier).fillMaxSize()) {
            Text(state.title, Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
            // The edit button appears only for swimlanes whose state carries editing data, and its
            // text switches with isEditing.
            if (state.editing != null) {
                TextButton(onClick = viewModel::onEditClicked, modifier = Modifier.padding(horizontal = 16.dp)) {
                    Text(stringResource(if (state.isEditing) R.string.ready else R.string.edit))
                }
            }
            // Outside edit mode onRemove is null, so TeaserGrid draws no remove buttons; in edit
            // mode the grid's index is looked up in state.teasers from the same composition.
            TeaserGrid(
                state.teasers.map { it.titleAndImage() },
                onRemove = if (state.isEditing) { index -> viewModel.onTeaserRemoved(state.teasers[index]) } else null,
            )
        }
    }
}

/**
 * Teaser kinds outside these three show their id as the title and no image.
 */
private fun TeaserViewState.titleAndImage(): Pair<String, String?> = when (this) {
    is TeaserViewState.Default -> title to imageUrl
    is TeaserViewState.ContinueWatching -> title to imageUrl
    is TeaserViewState.MyList -> title to imageUrl
    else -> id to null
}
