package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** Title and image of each teaser, in as many columns as fit (my list, swimlane detail). */
@Composable
internal fun TeaserGrid(teasers: List<Pair<String, String?>>, modifier: Modifier = Modifier) {
    LazyVerticalGrid(GridCells.Adaptive(120.dp), modifier.fillMaxSize().padding(8.dp)) {
        items(teasers) { (title, imageUrl) ->
            Column(Modifier.padding(8.dp)) {
                AsyncImage(imageUrl, contentDescription = title, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                Text(title)
            }
        }
    }
}
