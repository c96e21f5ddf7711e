package be.pellatix.lfvp.upsell.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.TvExternalQrCodeDialog
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * The rent-or-buy screen. Phones and tablets show the offer's title and description with the
 * asset's My List button; TV shows the offer's link ([label]) as a QR code under its title.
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
    FormFactorAware(
        compact = { TvodUpsellScreenContent(onCloseClicked, title, description, assetTitle, isAddedToMyList, onMyListButtonClicked) },
        tv = { TvExternalQrCodeDialog(label, title, modifier, onCloseClicked) },
    )
}

/**
 * The mobile screen: a toolbar that closes it over the offer's content.
 */
@Composable
fun MobileTvodUpsellScreen(
    onCloseClicked: () -> Unit,
    title: String,
    description: String,
    assetTitle: String,
    isAddedToMyList: Boolean,
    onMyListButtonClicked: () -> Unit,
) {
    Toolbar(
        content = { (this as ToolbarScopeImpl).withDismiss(onCloseClicked) },
        bar = {
            MobileTvodUpsellScreenContent(
                title,
                lfvpStyleDictionary.baseColorUiDark1,
                description,
                isAddedToMyList,
                assetTitle,
                onMyListButtonClicked,
            )
        },
    )
}
