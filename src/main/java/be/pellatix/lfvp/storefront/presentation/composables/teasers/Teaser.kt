/*
 * Draws one swimlane teaser from its view state. Two when expressions over the teaser kinds pick
 * the tile size from the storefront teaser sizes, and pick the title and the image. The title and
 * any coming-soon text then build the accessibility label. The tile shows the image plus extras
 * for some kinds: a label for TV guide teasers, a progress bar for continue-watching ones, and a
 * remove button in edit mode.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.ProgressBar
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.storefront.presentation.composables.currentEditingSwimlaneProvider
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider

/**
 * One teaser of a swimlane: its image in a tile of the size the storefront config gives its kind,
 * labelled with its title. A teaser with [onClickRemove] shows a remove button while a lane is in
 * edit mode.
 */
@Composable
fun Teaser(
    teaser: TeaserViewState,
    onClick: () -> Unit,
    onFocus: () -> Unit = {},
    onClickRemove: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val sizes = storefrontComposeConfigProvider.teaserSizes
    // Each kind has its own configured size except kids profiles, which are squares of the profile
    // width.
    val size: DpSize = when (teaser) {
        is TeaserViewState.Chapters -> sizes.chapters
        is TeaserViewState.ComingSoon -> sizes.comingSoonLandscape
        is TeaserViewState.ContinueWatching -> sizes.continueWatching
        is TeaserViewState.Default -> sizes.landscape
        is TeaserViewState.KidsProfile -> DpSize(sizes.profileWidth, sizes.profileWidth)
        is TeaserViewState.Live -> sizes.live
        is TeaserViewState.MyList -> sizes.myList
        is TeaserViewState.Top10 -> sizes.top10
        is TeaserViewState.TvGuide -> sizes.tvGuide
    }
    // Kids profiles use the profile name and avatar, and top 10 teasers their portrait image;
    // every other kind uses its title and image URL.
    val (title, imageUrl) = when (teaser) {
        is TeaserViewState.Chapters -> teaser.title to teaser.imageUrl
        is TeaserViewState.ComingSoon -> teaser.title to teaser.imageUrl
        is TeaserViewState.ContinueWatching -> teaser.title to teaser.imageUrl
        is TeaserViewState.Default -> teaser.title to teaser.imageUrl
        is TeaserViewState.KidsProfile -> teaser.profileName to teaser.avatar
        is TeaserViewState.Live -> teaser.title to teaser.imageUrl
        is TeaserViewState.MyList -> teaser.title to teaser.imageUrl
        is TeaserViewState.Top10 -> teaser.title to teaser.portraitImageUrl
        is TeaserViewState.TvGuide -> teaser.title to teaser.imageUrl
    }
    // Only ComingSoon teasers (their label) and MyList teasers (their comingSoon value) feed this;
    // for every other kind, or a null value, it is null.
    val comingSoon = (teaser as? TeaserViewState.ComingSoon)?.label ?: (teaser as? TeaserViewState.MyList)?.comingSoon
    val label = storefrontResourceProvider.createTeaserLabel(title, comingSoon = comingSoon)
    val interactionSource = remember { MutableInteractionSource() }
    // The column takes the tile's width, so whatever the caller places around it lines up with the
    // tile.
    Column(modifier.width(size.width)) {
        Tile(
            modifier = Modifier
                .size(size)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                .semantics { contentDescription = label },
            interactionSource = interactionSource,
            onFocused = onFocus,
        ) {
            RemoteImage(url = imageUrl, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // A TV guide teaser writes its label over the image's bottom-start corner, and a
            // continue-watching teaser draws its progress bar at the bottom centre.
            if (teaser is TeaserViewState.TvGuide) {
                Text(Text.Str(teaser.label), Modifier.align(Alignment.BottomStart).padding(8.dp), style = lfvpStyleDictionary.swimlaneTitle)
            }
            if (teaser is TeaserViewState.ContinueWatching) {
                ProgressBar(teaser.progress, Modifier.align(Alignment.BottomCenter))
            }
            // Appears only when the caller gave a remove action and some lane is being edited. The
            // editing lane's id is not compared with this teaser's lane, so which teasers get
            // onClickRemove decides where the button shows.
            if (onClickRemove != null && currentEditingSwimlaneProvider.currentEditingSwimlaneId != null) {
                Box(Modifier.align(Alignment.TopEnd)) {
                    IconButton(
                        iconRes = R.drawable.ic_streamz_close,
                        contentDescription = storefrontResourceProvider.createTeaserLabel(title, isInvalidated = true),
                        onClick = onClickRemove,
                    )
                }
            }
        }
    }
}
