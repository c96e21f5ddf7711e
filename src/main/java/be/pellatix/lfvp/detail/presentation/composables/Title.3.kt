package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

@Composable
fun Label(label: Detail.Label, modifier: Modifier = Modifier) {
    // The emphasized flag picks both the color and the typography, so the two always change
    // together.
    val contentColor = when (label.emphasized) {
        true -> getColor(lfvpStyleDictionary.baseColorTextHighlight)
        false -> getColor(lfvpStyleDictionary.baseColorTextDefault)
    }

    val typography = when (label.emphasized) {
        true -> lfvpStyleDictionary.baseTypographyMetaBold
        false -> lfvpStyleDictionary.baseTypographyMetaDefault
    }

    Text(
        text = label.label.toText(),
        textStyle = typography,
        color = contentColor,
        modifier = modifier.semantics {
            // Each label is exposed as a heading so accessibility services can jump between them.
            heading()
        },
    )
}

@Composable
fun LegalLabel(label: String, modifier: Modifier = Modifier) {
    Text(
        text = Text.Str(label),
        modifier = modifier,
        textStyle = lfvpStyleDictionary.baseTypographyContentFootnote,
    )
}

@Composable
fun LinkedContentTeaser(
    content: DetailViewState.Content.LinkedContent,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The same interaction source goes to clickable and to Tile, so both see the same press and
    // focus events.
    Tile(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick,
            )
            .zIndex(1f)
            .fillMaxWidth(1f)
            .clearAndSetSemantics {
                // The cleared semantics replace those of the children, so screen readers announce
                // one label made of the non-null title and short description, e.g. "Title,
                // Description", or just "Title" when the description is null. Returning true
                // reports the action as handled.
                onClick(label = listOfNotNull(content.title, content.shortDescription).joinToString(", ")) {
                    onClick()
                    true
                }
            },
        interactionSource = interactionSource,
        content = {
            Column {
                // Each text is drawn only when present, so a teaser with neither title nor
                // description shows an empty tile.
                if (content.title != null) {
                    Text(
                        text = content.title.toText(),
                        textStyle = lfvpStyleDictionary.baseTypographyBodyBold,
                        modifier = Modifier
                            .padding(
                                horizontal = lfvpStyleDictionary.baseSizeSpacingMedium,
                                vertical = lfvpStyleDictionary.baseSizeSpacingMedium,
                            )
                    )
                }

                if (content.shortDescription != null) {
                    Text(
                        text = content.shortDescription.toText(),
                        textStyle = lfvpStyleDictionary.baseTypographyBodyDefault,
                        modifier = Modifier
                            .padding(
                                horizontal = lfvpStyleDictionary.baseSizeSpacingMedium,
                                vertical = lfvpStyleDictionary.baseSizeSpacingMedium,
                            )
                    )
                }
            }
        },
    )
}

@Composable
fun MetaData(
    data: DetailViewState.Content.Pane.MoreInfo.MetaData,
) {
    MoreInfoItem(
        text = data.title.toText(),
        content = {
            Text(
                text = data.description.joinToString(separator = ", ").toText()
            )
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MetaDataRow(
    metadata: List<DetailViewState.Content.Pane.MoreInfo.MetaData?>,
    detailMetaData: List<DetailViewState.Content.Pane.MoreInfo.MetaData?>,
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal,
) {
    FlowRow(
        modifier = modifier,
        // Horizontal spacing depends on the device type
        horizontalArrangement = Arrangement.spacedBy(
            space = resolve<Dp>({ 8.dp }, null, null, { 12.dp }),
            alignment = horizontalAlignment,
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            metadata.forEach {
                if (it != null) {
                    Label(
                        label = Detail.Label(
                            label = it.title,
                            emphasized = true,
                        ),
                    )
                }
            }

            detailMetaData.forEach {
                if (it != null) {
                    Label(
                        label = Detail.Label(
                            label = it.title,
                            emphasized = false,
                        ),
                    )
                }
            }
        }
    )
}
