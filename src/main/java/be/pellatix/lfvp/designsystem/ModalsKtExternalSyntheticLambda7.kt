/*
 * Re-invokes one of five composables, chosen by classId, with a modifier, two captured values and
 * both flag masks. The constructors fix which argument lands in firstCapture and which in
 * secondCapture. invoke casts both back to the types its branch needs, so a constructor paired
 * with the wrong classId throws ClassCastException when invoked. Every branch forces bit 0 into
 * changedFlags and passes defaultFlags through unchanged.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambdaImpl

import be.pellatix.lfvp.limit.account.sharing.presentation.StepsKt
import be.pellatix.lfvp.limit.account.sharing.presentation.WizardStep
import be.pellatix.lfvp.profile.presentation.composable.LoginNudgeKt
import be.pellatix.lfvp.profile.presentation.composable.ProfileButtonViewState

// Shared restart lambda: classId selects the composable that is re-invoked with the captured values.
public class `ModalsKt$$ExternalSyntheticLambda7` : Function2<ComposerImpl?, Int, Unit> {
  /**
   * Every value outside 0 to 3 reaches the ProfileButton branch.
   */
  @JvmField public val classId: Int
  /**
   * Holds a callback for classIds 0, 1 and 4, but a string for classId 2 and a WizardStep for
   * classId 3.
   */
  @JvmField public val firstCapture: Any?
  @JvmField public val `modifier`: Modifier?
  @JvmField public val secondCapture: Any?
  @JvmField public val changedFlags: Int
  /**
   * Bits for arguments left at their defaults, forwarded unchanged as the last parameter.
   */
  @JvmField public val defaultFlags: Int

  /**
   * With classId 1, the interaction source goes to secondCapture and the callback to firstCapture,
   * the reverse of their parameter order.
   */
  public constructor(
    modifier: Modifier?,
    interactionSource: MutableInteractionSourceImpl?,
    function: Function0<*>?,
    changedFlags: Int,
    defaultFlags: Int,
  ) {
    classId = 1
    this.modifier = modifier
    secondCapture = interactionSource
    firstCapture = function
    this.changedFlags = changedFlags
    this.defaultFlags = defaultFlags
  }

  /**
   * The incoming changed value is never read. For example, changedFlags 4 is sent as
   * updateChangedFlags(5).
   */
  public override fun invoke(composer: ComposerImpl?, changed: Int) {
    when (classId) {
      0 -> {
        val function = firstCapture as Function0<*>?
        val function1 = secondCapture as Function1<*, *>?
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        BadgeKt.DarkModalDialog(function, modifier, function1, composer, updateChangedFlags,
            defaultFlags)
      }
      1 -> {
        val interactionSource = secondCapture as MutableInteractionSourceImpl?
        val function = firstCapture as Function0<*>?
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        BadgeKt.BackButton(modifier, interactionSource, function, composer, updateChangedFlags,
            defaultFlags)
      }
      2 -> {
        val text = firstCapture as String?
        val text1 = secondCapture as String?
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        BadgeKt.ExternalMarketingTvQRCode(text, text1, modifier, composer, updateChangedFlags,
            defaultFlags)
      }
      3 -> {
        val step = firstCapture as WizardStep?
        val content = secondCapture as ComposableLambdaImpl?
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        StepsKt.SlidyWizardStep(step, modifier, content, composer, updateChangedFlags, defaultFlags)
      }
      else -> {
        val state = secondCapture as ProfileButtonViewState?
        val function = firstCapture as Function0<*>?
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        LoginNudgeKt.ProfileButton(state, modifier, function, composer, updateChangedFlags,
            defaultFlags)
      }
    }
  }

  /**
   * Generic form with a caller-chosen classId: value goes to firstCapture and the Function to
   * secondCapture. This suits classId 0 (a Function0, then a Function1) and classId 3 (a
   * WizardStep, then composable content).
   */
  public constructor(
    changedFlags: Int,
    defaultFlags: Int,
    classId: Int,
    modifier: Modifier?,
    value: Any?,
    function: Function<*>?,
  ) {
    this.classId = classId
    firstCapture = value
    this.modifier = modifier
    secondCapture = function
    this.changedFlags = changedFlags
    this.defaultFlags = defaultFlags
  }

  /**
   * With classId 4, the view state is stored in secondCapture and the callback in firstCapture.
   */
  public constructor(
    state: ProfileButtonViewState?,
    modifier: Modifier?,
    function: Function0<*>?,
    changedFlags: Int,
    defaultFlags: Int,
  ) {
    classId = 4
    secondCapture = state
    this.modifier = modifier
    firstCapture = function
    this.changedFlags = changedFlags
    this.defaultFlags = defaultFlags
  }

  /**
   * With classId 2, both strings are kept in parameter order in the first and second slots.
   */
  public constructor(
    text: String?,
    text1: String?,
    modifier: Modifier?,
    changedFlags: Int,
    defaultFlags: Int,
  ) {
    classId = 2
    firstCapture = text
    secondCapture = text1
    this.modifier = modifier
    this.changedFlags = changedFlags
    this.defaultFlags = defaultFlags
  }
}
