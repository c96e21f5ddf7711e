/*
 * Shows title and image-url pairs in an adaptive lazy grid and reports removals only by position,
 * so the caller maps the index back to its own list.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import coil3.compose.AsyncImage

/**
 * Title and image of each teaser, in as many columns as fit (my list, swimlane detail); with
 * onRemove (edit mode) each teaser has a remove button, given the teaser's index.
 */
@Composable
internal fun TeaserGrid(teasers: List<Pair<String, String?>>, modifier: Modifier = Modifier, onRemove: ((Int) -> Unit)? = null) {
    // Adaptive(120.dp) fits as many columns at least 120dp wide as the width allows: 360dp minus
    // 16dp padding leaves 344dp, giving 2 columns of 172dp.
    LazyVerticalGrid(GridCells.Adaptive(120.dp), modifier.fillMaxSize().padding(8.dp)) {
        itemsIndexed(teasers) { index, (title, imageUrl) ->
            Column(Modifier.padding(8.dp)) {
                // The fixed 16:9 box reserves the image's space whether or not the URL loads or is
                // null.
                AsyncImage(imageUrl, contentDescription = title, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                Text(title)
                // The remove button exists only when onRemove was passed.
                onRemove?.let { remove ->
                    TextButton(onClick = { remove(index) }) { Text(stringResource(R.string.remove_from_list, title)) }
                }
            }
        }
    }
}
