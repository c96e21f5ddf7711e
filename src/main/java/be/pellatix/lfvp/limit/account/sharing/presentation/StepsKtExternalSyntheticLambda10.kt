/*
 * Acts as a two-argument function whose stored variant picks one of three actions. Variant 0 draws
 * Icon in a column scope and any variant other than 0 or 1 draws SectionTitle in a lazy item
 * scope. Variant 1 forwards a teaser to a stored callback along with a computed position.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import be.pellatix.lfvp.detail.presentation.composables.TvDetailScreenKtExternalSyntheticLambda21
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.NextBestOffer.Teaser
import be.pellatix.lfvp.settings.presentation.compose.SectionTitle

class StepsKtExternalSyntheticLambda10(
    @JvmField val receiver: Any?,
    @JvmField val firstNumber: Int,
    @JvmField val secondNumber: Int,
    @JvmField val variant: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // The lowest bit of secondNumber is forced on before updateChangedFlags adjusts the
            // flags for the nested call; p2 is ignored here.
            0 -> Icon(receiver as ColumnScopeInstance, firstNumber, p1 as ComposerImpl, Updater.updateChangedFlags(secondNumber or 1))
            1 -> {
                val lambda = receiver as TvDetailScreenKtExternalSyntheticLambda21
                val teaser = p1 as Teaser
                val index = p2 as Int
                // The position is firstNumber times secondNumber plus the given index, so 2, 5 and
                // index 3 give 13.
                lambda.invoke(teaser, firstNumber * secondNumber + index)
            }
            else -> SectionTitle(receiver as LazyItemScopeImpl, firstNumber, p1 as ComposerImpl, Updater.updateChangedFlags(secondNumber or 1))
        }
        return Unit
    }
}
