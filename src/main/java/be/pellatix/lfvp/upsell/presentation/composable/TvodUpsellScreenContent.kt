package be.pellatix.lfvp.upsell.presentation.composable

import androidx.compose.runtime.Composable

/**
 * The rent-or-buy screen's phone and tablet content: the mobile screen with its arguments.
 */
@Composable
fun TvodUpsellScreenContent(
    onCloseClicked: () -> Unit,
    title: String,
    description: String,
    assetTitle: String,
    isAddedToMyList: Boolean,
    onMyListButtonClicked: () -> Unit,
) {
    MobileTvodUpsellScreen(onCloseClicked, title, description, assetTitle, isAddedToMyList, onMyListButtonClicked)
}
