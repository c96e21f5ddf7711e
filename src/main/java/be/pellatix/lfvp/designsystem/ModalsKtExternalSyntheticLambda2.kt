/*
 * Re-invokes one of two modal composables with the same four captured arguments and the captured
 * default flags.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

// Restart lambda for the transparent modal composables; classId picks the dialog or plain variant.
public class `ModalsKt$$ExternalSyntheticLambda2`(
  @JvmField public val `modifier`: Modifier?,
  @JvmField public val `function`: Function0<*>?,
  @JvmField public val `list`: List<*>?,
  @JvmField public val `function1`: Function1<*, *>?,
  @JvmField public val changedFlags: Int,
  @JvmField public val defaultFlags: Int,
  @JvmField public val classId: Int,
) : Function2<ComposerImpl?, Int, Unit> {
  public override fun invoke(composer: ComposerImpl?, changed: Int) {
    when (classId) {
      0 -> {
        // Bit 0 is set before the update, so changedFlags 6 becomes 7. defaultFlags passes through
        // unchanged.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        BadgeKt.TransparentModalDialog(modifier, `function`, `list`, `function1`, composer,
            updateChangedFlags, defaultFlags)
      }
      else -> {
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        // Any classId other than 0 lands here and calls TransparentModal with identical arguments.
        BadgeKt.TransparentModal(modifier, `function`, `list`, `function1`, composer,
            updateChangedFlags, defaultFlags)
      }
    }
  }
}
