/*
 * Each body reads items[index], which throws if the index is out of range, then returns either a
 * constant, true or null depending on classId, or the element itself cast to
 * TeaserViewState.MyList, Swimlane or TeaserViewState.Detail.
 */
package be.pellatix.lfvp.live.presentation.composable

import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/** Merged per-index lambdas over [items]; [classId] selects which body runs. */
class LiveChannelListItemsLambda(
    private val classId: Int,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return when (this.classId) {
            0 -> {
                // The element read is discarded; only its bounds check affects the outcome of this
                // branch.
                this.items[index]
                true
            }
            1 -> {
                this.items[index]
                true
            }
            2 -> {
                this.items[index]
                null
            }
            3 -> {
                this.items[index]
                true
            }
            4 -> {
                this.items[index]
                null
            }
            5 -> {
                this.items[index]
                null
            }
            6 -> {
                this.items[index]
                null
            }
            // These casts throw ClassCastException when the element has another type, and a null
            // element fails them too since the targets are non-null types.
            7 -> this.items[index] as TeaserViewState.MyList
            8 -> {
                this.items[index]
                true
            }
            9 -> this.items[index] as Swimlane
            else -> this.items[index] as TeaserViewState.Detail
        }
    }
}
