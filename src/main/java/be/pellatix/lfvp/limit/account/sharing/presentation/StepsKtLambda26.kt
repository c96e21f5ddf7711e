/*
 * Re-invokes one of six composables with a stored modifier and content, chosen by classId, and
 * returns Unit. Case 0 calls StepColumn with flags passed as its defaults mask and the changed
 * value rebuilt from the constant 49. The other cases treat flags as the caller's changed flags,
 * set bit 1 and pass the result through updateChangedFlags to a text context menu provider. Any
 * classId above 4 takes the else branch.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

// classId selects which merged restart lambda runs; flags holds the defaults mask for 0 and the changed flags otherwise.
class StepsKtLambda26 private constructor(
    val classId: Int,
    val modifier: Modifier,
    val content: ComposableLambdaImpl,
    val flags: Int
) : (Any?, Any?) -> Any? {

    /**
     * Used by the case 0 layout: classId is fixed at 0 and flags stores defaults, while changed is
     * not kept.
     */
    constructor(modifier: Modifier, content: ComposableLambdaImpl, changed: Int, defaults: Int) :
        this(0, modifier, content, defaults)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        when (classId) {
            0 -> {
                // Case 0 never reads stored change flags, so every call passes the same value
                // derived from 49.
                val updateChangedFlags = Updater.updateChangedFlags(49)
                StepsKt.StepColumn(modifier, content, composer, updateChangedFlags, flags)
            }
            1 -> {
                // Setting bit 1 forces the re-invoked composable to run instead of skipping; for
                // example, stored flags 6 become 7 before updateChangedFlags.
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                AndroidTextContextMenuToolbarProvider_androidKt.ProvidePlatformTextContextMenuToolbar(
                    modifier,
                    content,
                    composer,
                    updateChangedFlags
                )
            }
            2 -> {
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                AndroidTextContextMenuToolbarProvider_androidKt.`ProvidePlatformTextContextMenuToolbar$1`(
                    modifier,
                    content,
                    composer,
                    updateChangedFlags
                )
            }
            3 -> {
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                DefaultTextContextMenuDropdownProvider_androidKt.ProvideDefaultTextContextMenuDropdown(
                    modifier,
                    content,
                    composer,
                    updateChangedFlags
                )
            }
            4 -> {
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                AndroidTextContextMenuToolbarProvider_androidKt.ProvideDefaultPlatformTextContextMenuProviders(
                    modifier,
                    content,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                AndroidTextContextMenuToolbarProvider_androidKt.ProvideBothDefaultProviders(
                    modifier,
                    content,
                    composer,
                    updateChangedFlags
                )
            }
        }
        return Unit
    }

    /**
     * Used by cases 1 and above: classId comes from the caller and changed is stored in flags for
     * the or-with-1 step.
     */
    constructor(modifier: Modifier, content: ComposableLambdaImpl, changed: Int, classId: Int, marker: Byte) :
        this(classId, modifier, content, changed)
}
