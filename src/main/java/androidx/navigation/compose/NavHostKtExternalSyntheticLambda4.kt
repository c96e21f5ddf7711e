/*
 * Holds the arguments of a NavHost call that also takes a NavGraph, and replays that call when the
 * object is invoked. Every value of `$r8$classId` leads to the same call with the same slots, so
 * the id changes nothing about the result. The stored flags f$9 get their lowest bit set before
 * conversion: 6 becomes 7, and 7 stays 7.
 */
package androidx.navigation.compose

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.transition.`FragmentTransitionSupport$1`

/**
 * Fields are fixed at construction, so repeated invocations pass identical arguments to NavHost.
 * Only the composer differs between calls.
 */
class `NavHostKt$$ExternalSyntheticLambda4`(
    @JvmField val `f$0`: NavHostController?,
    @JvmField val `f$1`: NavGraph?,
    @JvmField val `f$2`: Modifier?,
    @JvmField val `f$3`: Alignment?,
    @JvmField val `f$4`: Function1<*, *>?,
    @JvmField val `f$5`: Function1<*, *>?,
    @JvmField val `f$6`: Function1<*, *>?,
    @JvmField val `f$7`: Function1<*, *>?,
    @JvmField val `f$9`: Int,
    @JvmField val `$r8$classId`: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The changed argument is ignored; only the stored f$9 feeds the flags. composer must be a
     * ComposerImpl or null for the cast to pass.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = Updater.updateChangedFlags(this.`f$9` or 1)
                `FragmentTransitionSupport$1`.NavHost(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, composerImpl, updateChangedFlags)
            }
            1 -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = Updater.updateChangedFlags(this.`f$9` or 1)
                `FragmentTransitionSupport$1`.NavHost(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, composerImpl, updateChangedFlags)
            }
            else -> {
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = Updater.updateChangedFlags(this.`f$9` or 1)
                `FragmentTransitionSupport$1`.NavHost(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, composerImpl, updateChangedFlags)
            }
        }
        return Unit
    }
}
