/*
 * Animator listener that updates Material and AppCompat components when their animations start,
 * are cancelled or end. The component is passed as owner and the branch is chosen by classId. Most
 * ids act only on end, clearing the component's current-animator reference or resetting its state.
 * Id 7 records the animator on start and clears it on end, and id 1 resets the same fields on
 * cancel and on end. An id with no branch in a callback falls back to the adapter's empty default,
 * except in onAnimationEnd, where any id without its own case casts owner to
 * ExpandableTransformationBehavior.
 */
package androidx.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.view.View

import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.checkbox.`MaterialCheckBox$1`
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl
import com.google.android.material.motion.MaterialBottomContainerBackHelper
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.transformation.ExpandableTransformationBehavior

import java.lang.ref.Reference

import kotlin.jvm.functions.Function0

class Transition3(private val classId: Int, private val owner: Any?): AnimatorListenerAdapter() {

    override fun onAnimationStart(currentAnimator: Animator) {
        when(classId) {
            2 -> {
                val animatedVectorDrawableCompat = owner as AnimatedVectorDrawableCompat
                // Iterates over a copy of the callback list, so a callback that changes the list
                // during dispatch does not break the loop. Each entry must be a
                // MaterialCheckBox$1.
                for (materialCheckBoxCallback in  ArrayList(animatedVectorDrawableCompat.mAnimationCallbacks)) {
                    (materialCheckBoxCallback as `MaterialCheckBox$1`).onAnimationStart(
                        animatedVectorDrawableCompat
                    )
                }
            }
            // Makes the button visible as the animation starts and records this animator;
            // onAnimationEnd resets both fields.
            7 -> {
                val floatingActionButtonImpl = owner as FloatingActionButtonImpl
                floatingActionButtonImpl.view.internalSetVisibility(View.VISIBLE, false)
                floatingActionButtonImpl.animState = 2
                floatingActionButtonImpl.currentAnimator = currentAnimator
            }
            else -> {
                super.onAnimationStart(currentAnimator)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when(classId) {
            // Cancel and end clear the same two fields, so a cancelled top animator leaves the
            // layout as a finished one would.
            1 -> {
                val actionBarOverlayLayout = owner as ActionBarOverlayLayout
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null
                actionBarOverlayLayout.mAnimatingForFling = false
            }
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when(classId) {
            0 -> {
                // Ends the transition, then detaches this listener so later runs of the same
                // animator do not end it again.
                run {
                    (owner as Transition).end()
                    animation.removeListener(this)
                }
            }
            1 -> {
                val actionBarOverlayLayout = owner as ActionBarOverlayLayout
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null
                actionBarOverlayLayout.mAnimatingForFling = false
            }
            2 -> {
                val animatedVectorDrawableCompat = owner as AnimatedVectorDrawableCompat
                // Reapplies each checkbox's button tint once the drawable animation ends; a null
                // tint leaves the drawable's current tint as it is. Iterates over a copy, as in
                // onAnimationStart.
                for (materialCheckBoxCallback in  ArrayList(animatedVectorDrawableCompat.mAnimationCallbacks)) {
                    val checkBoxStateList: ColorStateList? =
                        (materialCheckBoxCallback as `MaterialCheckBox$1`).`this$0`.buttonTintList
                    if (checkBoxStateList != null) {
                        animatedVectorDrawableCompat.setTintList(checkBoxStateList)
                    }
                }
            }
            // Runs the supplied function once the animation ends; its result is discarded.
            3 -> {
                (owner as Function0<*>).invoke()
            }
            4 -> {
                val hideBottomViewOnScrollBehavior = owner as HideBottomViewOnScrollBehavior<*>
                hideBottomViewOnScrollBehavior.currentAnimator = null
            }
            5 -> {
                val hideViewOnScrollBehavior = owner as HideViewOnScrollBehavior<*>
                hideViewOnScrollBehavior.currentAnimator = null
            }
            6 -> {
                run {
                    val bottomSheetBehavior = owner as BottomSheetBehavior<*>
                    // After state 5 is set, the sheet view is laid out again only if the weak
                    // reference exists and still holds a view.
                    bottomSheetBehavior.setStateInternal(5)
                    val weakReference: Reference<View>? = bottomSheetBehavior.viewRef
                    if (weakReference != null) {
                        if (weakReference.get() != null) {
                            (bottomSheetBehavior.viewRef.get() as View).requestLayout()
                        }
                    }
                }
            }
            7 -> {
                val floatingActionButtonImpl = owner as FloatingActionButtonImpl
                floatingActionButtonImpl.animState = 0
                floatingActionButtonImpl.currentAnimator = null
            }
            // Resets the translation and back progress to zero, so the view ends untranslated.
            8 -> {
                val materialBottomContainerBackHelper = owner as MaterialBottomContainerBackHelper
                materialBottomContainerBackHelper.view.translationY = 0.0f
                materialBottomContainerBackHelper.updateBackProgress(0.0f)
            }
            // Same steps as id 6, for a side sheet.
            9 -> {
                val bottomSheetBehavior2 = owner as SideSheetBehavior<*>
                bottomSheetBehavior2.setStateInternal(5)
                val weakReference2: Reference<View>? = bottomSheetBehavior2.viewRef
                if (weakReference2 != null) {
                    if (weakReference2.get() != null) {
                        (bottomSheetBehavior2.viewRef.get() as View).requestLayout()
                    }
                }
            }
            10 -> {
                val dropdownMenuEndIconDelegate = owner as DropdownMenuEndIconDelegate
                dropdownMenuEndIconDelegate.refreshIconState()
                // The icon state is refreshed first, then fadeInAnim starts, chaining the fade
                // after this animation.
                dropdownMenuEndIconDelegate.fadeInAnim.start()
            }
            else -> {
                // Any id without its own case, including negatives and ids above 10, lands here;
                // an owner of another type throws ClassCastException.
                val expandableTransformationBehavior = owner as ExpandableTransformationBehavior<*>
                expandableTransformationBehavior.currentAnimation = null
            }
        }
    }
}
