/*
 * Fourth layer of the provider chain. It wraps FormFactorProvider around an
 * LfvpStyleDictionaryProvider that holds the given dictionary, so TvodUpsellProviders and the
 * screen compose inside both; only the fragment goes further in.
 */
package be.pellatix.lfvp.upsell.tvod.presentation

import androidx.compose.runtime.Composable
import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider

@Composable
internal fun TvodUpsellDictionaryProviders(
    lfvpStyleDictionary: LfvpStyleDictionary,
    fragment: TvodUpsellFragment,
) {
    FormFactorProvider {
        LfvpStyleDictionaryProvider(
            lfvpStyleDictionary,
        ) {
            TvodUpsellProviders(fragment)
        }
    }
}
