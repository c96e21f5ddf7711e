/*
 * Creates a snapshot mutable state with initial value true and NeverEqualPolicy. Both classId
 * branches make the same call, so INSTANCE and INSTANCE_1 yield states of the same kind and
 * initial value; they differ only in their stored classId.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.runtime.NeverEqualPolicy

import coil3.util.createSnapshotMutableState

internal class LivePlayerFragmentStateFactory(
    private val classId: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (classId) {
            0 -> return createSnapshotMutableState(true, NeverEqualPolicy.`INSTANCE$3`)
            else -> return createSnapshotMutableState(true, NeverEqualPolicy.`INSTANCE$3`)
        }
    }

    companion object {
        @JvmField
        val INSTANCE: LivePlayerFragmentStateFactory =
            LivePlayerFragmentStateFactory(classId = 0)

        @JvmField
        val INSTANCE_1: LivePlayerFragmentStateFactory =
            LivePlayerFragmentStateFactory(classId = 1)
    }
}
