package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable

@Composable
internal fun LfvpFormFactorProviders(
    lfvpStyleDictionary: LfvpStyleDictionary,
    view: LfvpComposeView,
) {
    /*
     * Initializing this makes it possible to detect the form factor.
     */
    FormFactorProvider {
        // Theme providers nest inside the form factor and style dictionary providers, so both are
        // in scope.
        LfvpStyleDictionaryProvider(lfvpStyleDictionary = lfvpStyleDictionary) {
            LfvpThemeProviders(view = view)
        }
    }
}
