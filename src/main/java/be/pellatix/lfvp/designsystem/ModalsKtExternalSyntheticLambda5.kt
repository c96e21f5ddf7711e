/*
 * Supplies the composable lambdas behind DarkModalDialog, all sharing one set of captures: a style
 * dictionary, a modifier and two callbacks. classId 0 draws the content inline in inspection mode.
 * Otherwise it opens a Dialog whose content is a new instance with classId 2, which clears the
 * window dim and then draws the same content. classId 1 restarts DarkModalDialogContent.
 */
package be.pellatix.lfvp.designsystem

import android.view.View
import android.view.ViewParent

import androidx.compose.material.`TextKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.InspectionModeKt
import androidx.compose.ui.window.DialogLayout
import androidx.compose.ui.window.DialogProperties

import com.squareup.moshi.JsonScope

// Content lambdas of DarkModalDialog: 0 hosts the dialog, 1 restarts the content, others draw it inside the dialog window.
public class `ModalsKt$$ExternalSyntheticLambda5` : Function2<ComposerImpl?, Int, Unit> {
  /**
   * The five-argument constructor always sets 1; the other constructor takes the value from its
   * caller.
   */
  @JvmField public val classId: Int
  @JvmField public val dictionary: StyleDictionary?
  @JvmField public val `modifier`: Modifier?
  @JvmField public val `function`: Function0<*>?
  @JvmField public val `function1`: Function1<*, *>?

  public constructor(
    dictionary: StyleDictionary?,
    modifier: Modifier?,
    function: Function0<*>?,
    function1: Function1<*, *>?,
    changedFlags: Int,
  ) {
    classId = 1
    this.dictionary = dictionary
    this.modifier = modifier
    this.function = function
    this.function1 = function1
  }

  public override fun invoke(composer: ComposerImpl?, changed: Int) {
    when (classId) {
      0 -> {
        // Skipping is possible only when shouldExecute gets false. For changed 2, (2 and 3) equals
        // 2 and bit 0 is clear, so the composer may skip to the group end. For changed 3, the
        // check is true and the body runs.
        if (composer!!.shouldExecute((changed and 3) != 2, changed and 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.DarkModalDialog.<anonymous>.<anonymous> (modals.kt:135)")
          }
          // In inspection mode, no Dialog window is created and the content is composed inline,
          // inside its own replace group.
          val inspectionMode = composer.consume(InspectionModeKt.LocalInspectionMode) as Boolean
          if (inspectionMode) {
            composer.startReplaceGroup(1502725066)
            BadgeKt.DarkModalDialogContent(dictionary, modifier, `function`, `function1`, composer, 0)
            composer.end(false)
          } else {
            composer.startReplaceGroup(1502824111)
            val onDismissRequest: Function0<*>?
            if (`function` == null) {
              // Without a caller callback, a fallback dismiss lambda is remembered once and reused
              // on later recompositions.
              composer.startReplaceGroup(1502870301)
              var remembered = composer.rememberedValue()
              // Empty is the composer's marker for a slot that holds no remembered value yet.
              if (remembered === Composer.Companion.Empty) {
                remembered = `TextKt$$ExternalSyntheticLambda0`(27)
                composer.updateRememberedValue(remembered)
              }
              onDismissRequest = remembered as Function0<*>?
              composer.end(false)
            } else {
              // This branch opens and closes a group under its own key, so its slot structure
              // stays distinct from the remembering branch.
              composer.startReplaceGroup(2126689111)
              composer.end(false)
              onDismissRequest = `function`
            }
            // The first DialogProperties argument is true only when a callback was supplied. The
            // content is remembered under a fixed key and wraps a classId 2 instance with the same
            // captures.
            JsonScope.Dialog(onDismissRequest, DialogProperties(`function` != null, 1),
                Thread_jvmKt.rememberComposableLambda(-1504741528,
                    `ModalsKt$$ExternalSyntheticLambda5`(dictionary, modifier, `function`, `function1`, 2,
                        0.toByte()), composer), composer, 384)
            composer.end(false)
          }
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      }
      1 -> {
        // Passes updateChangedFlags(1) instead of the incoming changed value.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        BadgeKt.DarkModalDialogContent(dictionary, modifier, `function`, `function1`, composer,
            updateChangedFlags)
      }
      else -> {
        if (composer!!.shouldExecute((changed and 3) != 2, changed and 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.DarkModalDialog.<anonymous>.<anonymous>.<anonymous> (modals.kt:139)")
          }
          // This is valid only inside the Dialog content: the hosting view's parent must be a
          // DialogLayout, or the cast throws ClassCastException.
          val parent: ViewParent =
              (composer.consume(AndroidCompositionLocals_androidKt.LocalView) as View).parent
          (parent as DialogLayout).window.setDimAmount(0.0f)
          BadgeKt.DarkModalDialogContent(dictionary, modifier, `function`, `function1`, composer, 0)
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }

  public constructor(
    dictionary: StyleDictionary?,
    modifier: Modifier?,
    function: Function0<*>?,
    function1: Function1<*, *>?,
    classId: Int,
    marker: Byte,
  ) {
    this.classId = classId
    this.dictionary = dictionary
    this.modifier = modifier
    this.function = function
    this.function1 = function1
  }
}
