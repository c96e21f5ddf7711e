/*
 * Lays out the mobile rent-or-buy screen's body inside a caller's Box, since the function extends
 * BoxScope. A full-size box draws the background brush and centres a column that holds the title,
 * the description and the My List button. It keeps no state: the caller supplies the strings, the
 * isAddedToMyList flag the button shows, and the click callback it forwards.
 */
package be.pellatix.lfvp.upsell.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.MyListButton
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.toComposeBrush

/**
 * The mobile rent-or-buy screen's content under its toolbar: the offer's title and description
 * and the asset's My List button, on the given background.
 */
@Composable
fun BoxScope.MobileTvodUpsellScreenContent(
    title: String,
    background: Brush,
    description: String,

    isAddedToMyList: Boolean,
    assetTitle: String,
    onMyListButtonClicked: () -> Unit,
) {
    // Background is applied before padding, so the brush fills the whole area while the 8dp
    // horizontal padding only insets the column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // Accessibility services read the whole box with the title as its description.
                contentDescription = title
            }
            .background(background.toComposeBrush())
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // TextAlign.Center centres lines within the Text's own width, and the column places
            // the Text at Start, so the centring only shows once the text wraps.
            Text(
                text = title,
                modifier = Modifier.semantics { },
                textAlign = TextAlign.Center,
                style = lfvpStyleDictionary.baseTypographyTitleLevel8,
            )

            Gap(8.dp)

            Text(
                text = description,
                textAlign = TextAlign.Center,
                style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
            )

            // This gap is larger than the 8dp one above, which sets the button apart from the
            // text.
            Gap(24.dp)

            // Aligned per child, so the button is centred while the column keeps its other
            // children at Start.
            MyListButton(
                isInList = isAddedToMyList,
                title = assetTitle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = Style.Primary,
                onClick = onMyListButtonClicked
            )
        }
    }
}
