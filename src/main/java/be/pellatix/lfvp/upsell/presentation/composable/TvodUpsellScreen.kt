package be.pellatix.lfvp.upsell.presentation.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R

/**
 * The buy-or-rent screen: the offer's title and description, the asset's My List toggle and a
 * close button. label is the offer's link (not shown on this screen).
 */
@Composable
fun TvodUpsellScreen(
    title: String,
    description: String,
    assetTitle: String,
    isAddedToMyList: Boolean,
    label: String,
    modifier: Modifier = Modifier,
    onMyListButtonClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    Column(modifier = modifier.padding(horizontal = 8.dp)) {
        TextButton(onClick = onCloseClicked) { Text(stringResource(R.string.close)) }
        Text(text = title)
        Text(text = description)
        Text(text = assetTitle)
        TextButton(onClick = onMyListButtonClicked) {
            Text(stringResource(if (isAddedToMyList) R.string.confirmation_added_to_my_list else R.string.my_list))
        }
    }
}
