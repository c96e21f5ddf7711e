/*
 * Draws a TV guide swimlane from its presentation state and turns the user's picks into a day
 * index or a domain channel for the caller. The guide itself is never changed here, so another day
 * or channel appears only when the caller supplies a new Swimlane.TvGuide. The only local state is
 * whether the phone day dialog is open: TvGuideControls opens it, and TvGuideDaySelector closes it
 * on dismiss or on a choice.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Label
import be.pellatix.lfvp.designsystem.buttons.SelectableButton
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneTitle
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLane
import be.pellatix.lfvp.storefront.presentation.composables.teasers.Teaser
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider
import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane

/**
 * A TV guide swimlane: its title, the controls to choose the day and the channel, and the
 * programmes of the active channel on the active day, starting at the one on air. On phones the
 * day is chosen in the day selector that the day button opens.
 */
@Composable
internal fun TvGuide(
    tvGuide: Swimlane.TvGuide,
    modifier: Modifier,
    onDaySelected: (Int) -> Unit,
    onChannelSelected: (DomainSwimlane.TvGuide.Channel) -> Unit,
    onClickTeaser: (TeaserViewState, Int) -> Unit,
    onFocusTeaser: (TeaserViewState) -> Unit,
) {
    // Starts hidden and lives only in this composition.
    var daySelectorShown by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = storefrontComposeConfigProvider.spacing.verticalSwimlaneGap),
    ) {
        // The title tap does nothing here.
        SwimlaneTitle(title = tvGuide.title, onClick = {})
        Gap(4.dp)
        // Controls work on presentation days and channels; they are reduced here to the day's
        // index and the channel's domain object, which the caller uses to build the next state.
        TvGuideControls(
            tvGuide.title.title,
            tvGuide.days,
            tvGuide.activeDay,
            tvGuide.channels,
            Modifier.fillMaxWidth(),
            onDaySelectorClicked = { daySelectorShown = true },
            onDaySelected = { day -> onDaySelected(day.index) },
            onChannelSelected = { channel -> onChannelSelected(channel.domain) },
        )
        Gap(8.dp)
        // The index handed to onClickTeaser is the teaser's position in teaserInfo.teasers.
        TeaserLane(
            title = tvGuide.title,
            teasers = tvGuide.teaserInfo.teasers,
            initialFirstVisibleItemIndex = tvGuide.teaserInfo.initialFocusedTeaserIndex,
            teaserContent = { teaser, index ->
                Teaser(
                    teaser = teaser,
                    onClick = { onClickTeaser(teaser, index) },
                    onFocus = { onFocusTeaser(teaser) },
                )
            },
        )
    }
    // The dialog opens its own window, so it sits outside the Column and takes no layout space.
    if (daySelectorShown) {
        TvGuideDaySelector(
            tvGuide.title.title,
            tvGuide.activeDay,
            tvGuide.days,
            Modifier,
            onDismiss = { daySelectorShown = false },
            onSelect = { day ->
                daySelectorShown = false
                onDaySelected(day.index)
            },
        )
    }
}

/**
 * The day and the channel choice of a TV guide. On TV the previous and next arrows step through
 * the days around the active one; elsewhere a button with the active day opens the day selector.
 * The channels follow in a row, the active one selected.
 */
@Composable
internal fun TvGuideControls(
    label: String,
    days: List<Swimlane.TvGuide.Day>,
    activeDay: Swimlane.TvGuide.Day,
    channels: List<Swimlane.TvGuide.Channel>,
    modifier: Modifier,
    onDaySelectorClicked: () -> Unit,
    onDaySelected: (Swimlane.TvGuide.Day) -> Unit,
    onChannelSelected: (Swimlane.TvGuide.Channel) -> Unit,
) {
    // The start padding is used at both ends so the row lines up with the swimlane content.
    val startPadding = storefrontComposeConfigProvider.spacing.startContentPadding
    val gap = storefrontComposeConfigProvider.spacing.horizontalTeaserSpacing
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(start = startPadding, end = startPadding),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This fixed key shares the key space with channel ids, so no channel may have the id
        // DAY_SELECTOR.
        item(key = "DAY_SELECTOR") {
            if (LocalFormFactor.current == FormFactor.Tv) {
                val resources = storefrontResourceProvider.tvGuide
                // Neighbours are found by the day's index, which the mapper sets to its list
                // position; at the first day, index 0 gives previous null, which disables the
                // previous arrow.
                val previous = days.getOrNull(activeDay.index - 1)
                val next = days.getOrNull(activeDay.index + 1)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(gap)) {
                    IconButton(resources.previousIcon, stringResource(resources.previousLabel), { previous?.let(onDaySelected) }, enabled = previous != null, style = Style.Secondary)
                    Text(Text.Str(activeDay.label), style = lfvpStyleDictionary.swimlaneTitle)
                    IconButton(resources.nextIcon, stringResource(resources.nextLabel), { next?.let(onDaySelected) }, enabled = next != null, style = Style.Secondary)
                }
            } else {
                // The spoken description joins the guide label and the day's accessibility label,
                // as in "X: Y" for label X and accessibility label Y.
                Button(activeDay.label, onDaySelectorClicked, style = Style.Secondary, contentDescription = "$label: ${activeDay.accessibilityLabel}")
            }
        }
        // Keying by channel id keeps each chip's identity when the selection flags change.
        items(channels, key = { it.id }) { channel ->
            TvGuideChannelSelector(channel, Modifier, onChannelSelected)
        }
    }
}

/**
 * A dialog with the TV guide's days under its label, the active one selected; choosing one
 * selects it, back dismisses the dialog.
 */
@Composable
internal fun TvGuideDaySelector(
    label: String,
    day: Swimlane.TvGuide.Day,
    days: List<Swimlane.TvGuide.Day>,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSelect: (Swimlane.TvGuide.Day) -> Unit,
) {
    // Back or an outside tap calls onDismiss, which only hides the dialog.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = modifier
                .background(lfvpStyleDictionary.baseColorUiDark2.color)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(Text.Str(label), style = lfvpStyleDictionary.swimlaneTitle)
            // The selection is matched by index, so a day counts as active even when it is a
            // different object with the same position.
            days.forEach { item ->
                SelectableButton(Label.Text(item.label), item.index == day.index, Modifier.fillMaxWidth(), onClick = { onSelect(item) })
            }
        }
    }
}
