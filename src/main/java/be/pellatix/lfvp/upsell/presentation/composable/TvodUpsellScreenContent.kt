package be.pellatix.lfvp.upsell.presentation.composable

import androidx.compose.runtime.Composable

/**
 * Binds the mobile screen's arguments so it can be passed as a parameterless composable lambda.
 */
class TvodUpsellScreenContent(
    private val onCloseClicked: () -> Unit,
    private val title: String,
    private val description: String,
    private val assetTitle: String,
    private val isAddedToMyList: Boolean,
    private val onMyListButtonClicked: () -> Unit,
)
    : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MobileTvodUpsellScreen(onCloseClicked, title, description, assetTitle, isAddedToMyList, onMyListButtonClicked)
    }

}
