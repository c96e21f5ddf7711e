/*
 * Returns one of two bold text styles from the captured StyleDictionary: classId 0 yields the
 * medium style, and any other value yields the extra-small one.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.designsystem.StyleDictionary

class FormFactorAwarePlayerControlsTextStyleLambda(
    @JvmField val styleDictionary: StyleDictionary,
    // Selects which of the merged lambda bodies runs.
    @JvmField val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> styleDictionary.baseTypographyTextBoldMedium
            else -> styleDictionary.baseTypographyTextBoldXSmall
        }
    }
}
