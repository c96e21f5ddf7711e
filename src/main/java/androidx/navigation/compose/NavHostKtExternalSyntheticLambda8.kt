/*
 * Derives a value from one State on each call, with `$r8$classId` picking the derivation. The
 * options are a filtered back stack, an Offset copy, a positive-number test or a Boolean read. The
 * state is read at call time, so each call sees its current value. A null f$0 throws at the !! in
 * every branch.
 */
package androidx.navigation.compose

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry

class `NavHostKt$$ExternalSyntheticLambda8`(
    @JvmField val `f$0`: State<*>?,
    @JvmField val `$r8$classId`: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val state = this.`f$0`
        return when (this.`$r8$classId`) {
            0 -> {
                // Keeps only entries whose destination's navigator name is exactly "composable",
                // in their original order. For example, three entries with one match give a
                // one-element list, and an empty stack gives an empty list.
                val entries = state!!.value as List<*>
                val list = ArrayList<Any?>()
                for (entry in entries) {
                    if ((entry as NavBackStackEntry).destination.navigatorName == "composable") {
                        list.add(entry)
                    }
                }
                list
            }
            1 -> {
                val packedValue = (state!!.value as Offset).packedValue
                Offset(packedValue)
            }
            2 -> {
                val unspecifiedVector: AnimationVector2D = SelectionMagnifierKt.UnspecifiedAnimationVector2D
                val packedValue = (state!!.value as Offset).packedValue
                Offset(packedValue)
            }
            // Any numeric state works here. A value of 0 or below gives false, and 0.5 gives true.
            3 -> (state!!.value as Number).toFloat() > 0.0f
            4 -> (state!!.value as Number).toFloat() > 0.0f
            5 -> state!!.value as Boolean
            else -> state!!.value as Boolean
        }
    }
}
