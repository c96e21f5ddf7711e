/*
 * Animator listener whose behaviour is chosen by classId, while owner and runningAnimators hold
 * the objects that the chosen branch casts and updates. Ids 0 and 1 act on start, and 1 also on
 * cancel; every id acts on end. All other callbacks fall back to the adapter's empty defaults. A
 * mismatch between an id and its argument types fails with ClassCastException at the first
 * callback that casts.
 */
package androidx.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.collection.ArrayMap
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsAnimationCompat.Impl21

import com.google.android.gms.cast.framework.internal.featurehighlight.zzh
import com.google.android.gms.internal.cast.zzap
import com.google.android.gms.internal.cast.zzaq

class Transition2(
    private val classId: Int,
    private val owner: Any?,
    private val runningAnimators: Any?
) : AnimatorListenerAdapter() {

    /**
     * Takes runningAnimators first and the view second, and passes them on as runningAnimators and
     * owner; classId comes last.
     */
    constructor(runningAnimators: Any?, view: View, classId: Int): this(classId, view, runningAnimators) {
    }

    override fun onAnimationStart(animator: Animator) {
        when(classId) {
            // Id 0 keeps the animator in the owner's current list from start until onAnimationEnd
            // removes it.
            0 -> (owner as Transition).mCurrentAnimators.add(animator)
            1 -> (runningAnimators as ViewPropertyAnimatorListener).onAnimationStart()
            else -> {
                super.onAnimationStart(animator)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when(classId) {
            1 -> (runningAnimators as ViewPropertyAnimatorListener).onAnimationCancel()
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when(classId) {
            // Removes the animator from the running map and from the owner's list that
            // onAnimationStart filled.
            0 -> {
                (runningAnimators as ArrayMap<*, *>).remove(animation)
                (owner as Transition).mCurrentAnimators.remove(animation)
            }
            1 -> (runningAnimators as ViewPropertyAnimatorListener).onAnimationEnd()
            2 -> {
                // The fraction is set to 1 before end is dispatched, so end listeners see the
                // insets animation as complete.
                run {
                    (runningAnimators as WindowInsetsAnimationCompat).mImpl.setFraction(1.0f)
                    Impl21.dispatchOnEnd(owner as View, runningAnimators)
                }
            }
            // Ids 3 and higher hide the owner view and clear its zza field before running the
            // runnable in runningAnimators: id 3 expects a zzap, any other id a zzaq.
            3 -> {
                val highlightView = owner as zzh
                highlightView.visibility = View.GONE
                highlightView.zza = null
                (runningAnimators as zzap).run()
            }
            else -> {
                val highlightView = owner as zzh
                highlightView.visibility = View.GONE
                highlightView.zza = null
                (runningAnimators as zzaq).run()
            }
        }
    }
}
