package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.buttons.Label
import be.pellatix.lfvp.designsystem.buttons.SelectableButton
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

/**
 * One channel of a TV guide: its logo (its title when the logo is missing) on a selectable
 * button, selected when it is the guide's active channel.
 */
@Composable
fun TvGuideChannelSelector(
    channel: Swimlane.TvGuide.Channel,
    modifier: Modifier,
    onSelectItem: (Swimlane.TvGuide.Channel) -> Unit,
) {
    SelectableButton(
        Label.RemoteImage(channel.logoUrl, channel.title),
        channel.isSelected,
        modifier
            .width(resolve(compact = { 96.dp }, tv = { 120.dp }))
            .semantics(true) { contentDescription = channel.title },
        onClick = { onSelectItem(channel) },
    )
}
