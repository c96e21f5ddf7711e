package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.RemoteImage

/** A branded lane's leading logo in a teaser's place. */
@Composable
fun LogoTeaser(logoUrl: String, modifier: Modifier = Modifier) {
    RemoteImage(logoUrl, modifier)
}
