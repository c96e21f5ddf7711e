package be.pellatix.lfvp.storefront

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.foundation.relocation.bringIntoViewResponder
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import be.pellatix.lfvp.storefront.domain.Swimlane.ContinueWatching.Teaser as ContinueWatchingTeaser
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.composables.SwimlaneTitleClick
import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import garnolin.lfvp.analytics.AnalyticsEventTracker

/**
 * Hosts the storefront's pages: each page's marketing top of screen and swimlanes in a vertical
 * list, a swimlane's title above its teasers; continue watching has an edit mode to remove teasers; a
 * title with a "see all" page opens it. transform adjusts the area a focused child asks to bring into view (TV: below the
 * top menu).
 */
@Composable
fun StorefrontNavHost(
    tracker: AnalyticsEventTracker,
    storefrontPages: List<StorefrontViewState>,
    transform: (Rect) -> Rect,
    onSwimlaneEditClicked: (String) -> Unit = {},
    onSwimlaneEditCancelled: () -> Unit = {},
    onContinueWatchingTeaserRemoved: (ContinueWatchingTeaser) -> Unit = {},
    onSwimlaneTitleClicked: (DomainSwimlane) -> Unit = {},
) {
    val responder = remember(transform) {
        object : BringIntoViewResponder {
            override fun calculateRectForParent(localRect: Rect): Rect = transform(localRect)

            override suspend fun bringChildIntoView(localRect: () -> Rect?) {}
        }
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        storefrontPages.forEach { page ->
            page.title?.let { title -> item(key = page.id) { Text(title) } }
            page.marketingTopOfScreen?.let { top -> item(key = "${page.id}/top") { Text(listOfNotNull(top.title, top.byline).joinToString("\n")) } }
            items(page.swimlanes, key = { it.id }) { swimlane ->
                val editing = page.editing?.currentlyEditingSwimlaneId == swimlane.id
                LazyRow(modifier = Modifier.bringIntoViewResponder(responder)) {
                    // A title with a chevron opens the swimlane's "see all" page.
                    swimlane.title()?.let { title ->
                        item {
                            Text(title, Modifier.clickable(enabled = swimlane.hasDetail(), onClick = SwimlaneTitleClick(onSwimlaneTitleClicked, swimlane)))
                        }
                    }
                    if (swimlane is Swimlane.ContinueWatching) {
                        // Continue watching has an edit mode in which each teaser can be removed.
                        item {
                            TextButton(onClick = { if (editing) onSwimlaneEditCancelled() else onSwimlaneEditClicked(swimlane.id) }) {
                                Text(stringResource(if (editing) R.string.ready else R.string.edit))
                            }
                        }
                        items(swimlane.teasers.filterIsInstance<TeaserViewState.ContinueWatching>()) { teaser ->
                            Column {
                                Text(teaser.title)
                                if (editing) {
                                    TextButton(onClick = { onContinueWatchingTeaserRemoved(teaser.domain) }) {
                                        Text(stringResource(R.string.storefront_remove_from_continue_watching, teaser.title))
                                    }
                                }
                            }
                        }
                    } else {
                        items(swimlane.teaserTitles()) { Text(it) }
                    }
                }
            }
        }
    }
}

private fun Swimlane.title(): String? = when (this) {
    is Swimlane.SmallBranded -> title.title
    is Swimlane.Springboard -> title?.title
    is Swimlane.Top10 -> title.title
    is Swimlane.TvGuide -> title.title
    is Swimlane.Default -> title.title
    is Swimlane.LargeBranded -> title.title
    is Swimlane.ComingSoon -> title.title
    is Swimlane.ContinueWatching -> title.title
    is Swimlane.MyList -> title.title
    is Swimlane.KidsProfileSwitcher -> title.title
    is Swimlane.Live -> title.title
    is Swimlane.MarketingBillboard -> title
    is Swimlane.Banner -> tagline
}

private fun Swimlane.hasDetail(): Boolean = when (this) {
    is Swimlane.SmallBranded -> hasDetail
    is Swimlane.Default -> hasDetail
    is Swimlane.LargeBranded -> hasDetail
    is Swimlane.ComingSoon -> hasDetail
    is Swimlane.ContinueWatching -> hasDetail
    is Swimlane.MyList -> hasDetail
    else -> false
}

private fun Swimlane.teaserTitles(): List<String> = when (this) {
    is Swimlane.SmallBranded -> teasers.map { it.title() }
    is Swimlane.Springboard -> tiles.map { it.fallbackLabel }
    is Swimlane.Top10 -> teasers.map { it.title() }
    is Swimlane.TvGuide -> teaserInfo.teasers.map { it.title() }
    is Swimlane.Default -> teasers.map { it.title() }
    is Swimlane.LargeBranded -> teasers.map { it.title() }
    is Swimlane.ComingSoon -> teasers.map { it.title() }
    is Swimlane.ContinueWatching -> teasers.map { it.title() }
    is Swimlane.MyList -> teasers.map { it.title() }
    is Swimlane.KidsProfileSwitcher -> kidsProfiles.map { it.title() }
    is Swimlane.Live -> teasers.map { it.title() }
    is Swimlane.MarketingBillboard -> emptyList()
    is Swimlane.Banner -> emptyList()
}

private fun TeaserViewState.title(): String = when (this) {
    is TeaserViewState.Chapters -> title
    is TeaserViewState.ComingSoon -> title
    is TeaserViewState.ContinueWatching -> title
    is TeaserViewState.Default -> title
    is TeaserViewState.KidsProfile -> profileName
    is TeaserViewState.Live -> title
    is TeaserViewState.MyList -> title
    is TeaserViewState.Top10 -> title
    is TeaserViewState.TvGuide -> title
}
