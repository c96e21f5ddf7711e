/*
 * Wraps the rent-or-buy screen's arguments in a function object, so the screen can be passed
 * wherever a @Composable () -> Unit is expected.
 */
package be.pellatix.lfvp.upsell.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TvodUpsellScreenLambda(
    private val title: String,
    private val description: String,
    private val assetTitle: String,
    private val isAddedToMyList: Boolean,
    private val label: String,
    private val modifier: Modifier,
    private val onMyListButtonClicked: () -> Unit,
    private val onCloseClicked: () -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each call runs TvodUpsellScreen with the stored values.
        TvodUpsellScreen(title, description, assetTitle, isAddedToMyList, label, modifier, onMyListButtonClicked, onCloseClicked)
    }

}
