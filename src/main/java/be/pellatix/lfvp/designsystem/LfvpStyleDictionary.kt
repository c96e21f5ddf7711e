/*
 * Holds one brand's four form-factor style dictionaries and hands the right one to compositions.
 * The provider places the set in a composition local, and getLfvpStyleDictionary combines it with
 * LocalFormFactor. Both locals must be provided above any reader, or their defaults throw.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * One brand's style dictionaries, one per form factor. Each is built on first use.
 */
class LfvpStyleDictionary(
    compact: () -> StyleDictionary,
    medium: () -> StyleDictionary,
    expanded: () -> StyleDictionary,
    tv: () -> StyleDictionary,
) {
    /**
     * Each factory runs at most once, on first read, using lazy's default synchronized mode. A
     * form factor that is never read never has its dictionary built.
     */
    val compact: StyleDictionary by lazy(compact)
    val medium: StyleDictionary by lazy(medium)
    val expanded: StyleDictionary by lazy(expanded)
    val tv: StyleDictionary by lazy(tv)

    fun forFormFactor(formFactor: FormFactor): StyleDictionary = when (formFactor) {
        FormFactor.Compact -> compact
        FormFactor.Medium -> medium
        FormFactor.Expanded -> expanded
        FormFactor.Tv -> tv
    }
}

val LocalLfvpStyleDictionary =
    staticCompositionLocalOf<LfvpStyleDictionary> { error("LfvpStyleDictionary not present in LocalLfvpStyleDictionary") }

/**
 * Must sit inside FormFactorProvider: getLfvpStyleDictionary picks the dictionary of the current
 * form factor.
 */
@Composable
fun LfvpStyleDictionaryProvider(lfvpStyleDictionary: LfvpStyleDictionary, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalLfvpStyleDictionary provides lfvpStyleDictionary, content = content)
}

@Composable
@ReadOnlyComposable
fun getLfvpStyleDictionary(): StyleDictionary =
    LocalLfvpStyleDictionary.current.forFormFactor(LocalFormFactor.current)

/**
 * This property reads the same dictionary as getLfvpStyleDictionary, and JvmName gives Java
 * callers a getter named currentLfvpStyleDictionary.
 */
val lfvpStyleDictionary: StyleDictionary
    @Composable
    @ReadOnlyComposable
    @JvmName("currentLfvpStyleDictionary")
    get() = getLfvpStyleDictionary()
