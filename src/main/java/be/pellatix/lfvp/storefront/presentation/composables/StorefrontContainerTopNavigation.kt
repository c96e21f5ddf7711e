/*
 * Lays out a single row whose middle part depends on the kind of container state, with search
 * appended after it in both cases. Taps never change state here: each one is forwarded to a
 * callback, and a different bar shows only once the caller passes a new state. The parent decides
 * which tabs appear and with which label, while TopNavigationItem draws one tab and takes its
 * weight and accessibility selection from the item's own isSelected flag.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState.MultiPage.TopNavigation

/**
 * The container's top bar: a standalone storefront gets back and its title; the configured pages
 * get the logo and their tabs, collapsed to the active one once another page than the first is
 * open. Search is always at the end.
 */
@Composable
fun StorefrontContainerTopNavigation(
    state: StorefrontContainerViewState,
    modifier: Modifier?,
    onLogoClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onCollapsedItemClick: () -> Unit,
    onSearchClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // The row's end leaves room for the activity's cast button (48dp) that lies over it.
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(start = 16.dp, end = 64.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The when is used as a statement, so the shared search button below follows whichever
        // branch ran.
        when (state) {
            is StorefrontContainerViewState.Standalone -> {
                IconButton(onClick = onBackClick) {
                    Icon(painterResource(R.drawable.ic_streamz_back), contentDescription = null)
                }
                // A null title shows as empty text, and weight(1f) takes the remaining width,
                // which keeps the search button at the far end.
                Text(state.title.orEmpty(), Modifier.weight(1f), fontWeight = FontWeight.Bold)
            }

            is StorefrontContainerViewState.MultiPage -> {
                val navigation = state.topNavigation
                Image(
                    painterResource(R.drawable.ico_streamz),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onLogoClick),
                )
                // The tabs get the remaining width and scroll sideways, so a long list of tabs
                // stays between the logo and search.
                Row(Modifier.weight(1f).horizontalScroll(rememberScrollState())) {
                    val activeItem = navigation.activeItem
                    // All tabs show with expanded labels when no page is active or the first one
                    // is; for example, with items Home, Films, Series and Films active, only Films
                    // is shown, with its collapsed label.
                    if (activeItem == null || activeItem == navigation.items.firstOrNull()) {
                        // An expanded tab reports its itemId, so the caller picks the page by id.
                        navigation.items.forEach { TopNavigationItem(it, it.expandedLabel.resolve(), onItemClick) }
                    } else {
                        // The collapsed tab drops the id it is given and calls
                        // onCollapsedItemClick instead.
                        TopNavigationItem(activeItem, activeItem.collapsedLabel.resolve()) { onCollapsedItemClick() }
                    }
                }
            }
        }
        IconButton(onClick = onSearchClick) {
            Icon(painterResource(R.drawable.ic_streamz_search), contentDescription = stringResource(R.string.search))
        }
    }
}

@Composable
private fun TopNavigationItem(item: TopNavigation.Item, label: String, onItemClick: (String) -> Unit) {
    Text(
        label,
        modifier = Modifier
            .semantics {
                // Role.Tab with selected lets accessibility services announce the active tab, the
                // same flag that makes its text bold.
                role = Role.Tab
                selected = item.isSelected
            }
            .clickable { onItemClick(item.itemId) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        fontWeight = if (item.isSelected) FontWeight.Bold else FontWeight.Normal,
    )
}

