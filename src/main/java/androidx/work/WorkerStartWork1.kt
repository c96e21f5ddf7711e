/*
 * Packs many unrelated no-argument callbacks into one Function0 that holds an integer id and a
 * single target object. invoke casts the target to whatever type that id expects and then acts on
 * it. A mismatched id and target therefore fails with a ClassCastException only when invoke runs,
 * not when the object is built. Worker.startWork uses id 0 to reach doWork. Nothing is kept
 * between calls except the two fields.
 */
package androidx.work

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.retain.ManagedRetainedValuesStore
import androidx.compose.runtime.retain.impl.throwIllegalStateException
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.LifecycleRetainedValuesStoreOwner
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import androidx.compose.ui.window.PopupLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda0`
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintsState
import arrow.core.raise.`ListAccumulate$error$1`
import arrow.core.raise.TolerantAccumulate
import be.garnolin.streamz.R
import be.pellatix.lfvp.collection.presentation.`CollectionFragment$onCreateView$1$2$1`
import be.pellatix.lfvp.detail.presentation.`DetailFragment$onCreateView$1$1$1$1$13$1`
import be.pellatix.lfvp.functional.popup.`FunctionalPopUpDialogFragment$onCreateView$1$3$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.`NonHomeLocationDetectedWizardFragment$onCreateView$1$1$1$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.`ReactivateDeviceWizardFragment$onCreateView$1$1$3$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.`SharingDetectedWizardFragment$onCreateView$1$1$6$1`
import be.pellatix.lfvp.marketingmessages.overlay.`MarketingPopUpDialog$onCreateView$1$3$1`
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.`KCallableImpl$$Lambda$11`
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

// Runs one of several zero-argument actions, chosen by classId, against target.
class `Worker$startWork$1`(@JvmField val classId: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Fixes the id at 10, which runs the wrapped function and returns Unit. The argument must also
     * be a Lambda, or the cast throws during construction.
     */
    constructor(function: Function0<*>) : this(10, function as Lambda<*>)

    /**
     * Branches return different types, such as Unit, a hash value, a Boolean, a ViewGroup or an
     * array. A caller must know which id it built before it can use the result.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> (this.target as Worker).doWork()
        // Side-effect-only ids return Unit explicitly, so the result is never null for them.
        1 -> {
            (this.target as OnBackPressedDispatcher).onBackPressed()
            Unit
        }
        2 -> (this.target as FocusTargetNode).previouslyFocusedChildHash
        // Cancels the session's coroutine scope with no cause.
        3 -> {
            (this.target as AndroidPlatformTextInputSession).coroutineScope.cancel(null)
            Unit
        }
        4 -> {
            // The object reached through mDetector must be a ManagedRetainedValuesStore, or the
            // cast throws.
            val store = (this.target as LifecycleRetainedValuesStoreOwner.RetainedValuesStoreEntry)._retainedValuesStore.mDetector as ManagedRetainedValuesStore
            // A disposed store is left untouched, and the call still returns Unit.
            if (!store.isDisposed) {
                if (store.isContentComposed) {
                    // The flag set below makes a second entry, while it is still set, reach this
                    // error.
                    throwIllegalStateException("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                }
                // Values that exited earlier are purged before the store is marked as composed.
                store.purgeUnusedExitedValues()
                store.isContentComposed = true
            }
            Unit
        }
        // Returns the target itself, typed as Rect.
        5 -> this.target as Rect
        6 -> {
            val holder = this.target as ViewFactoryHolder
            val typedView = holder.typedView
            // Resets the view by passing it to the holder's reset block.
            holder.resetBlock.invoke(typedView)
            Unit
        }
        7 -> {
            val layout = this.target as PopupLayout
            // The result is true only when the parent coordinates exist, are attached and a
            // content size is known. For example, attached coordinates with a null
            // popupContentSize give false.
            val coordinates = layout.parentLayoutCoordinates
            (if (coordinates != null && coordinates.isAttached) coordinates else null) != null && layout.popupContentSize != null
        }
        // The target's underlying value must be a FragmentActivity. The layout is inflated with no
        // parent, so no root supplies layout params.
        8 -> View.inflate((this.target as TolerantAccumulate).underlying as FragmentActivity, R.layout.splash_screen_view, null) as ViewGroup
        9 -> {
            val function = this.target as Function0<*>?
            if (function != null) {
                function.invoke()
                true
            } else {
                false
            }
        }
        10 -> {
            (this.target as Function0<*>).invoke()
            Unit
        }
        // Allocates an all-null array with one slot per flow. For example, three flows give three
        // null slots.
        11 -> arrayOfNulls<ConstraintsState>((this.target as Array<Flow<*>>).size)
        12 -> {
            val impl = this.target as WorkManagerImpl
            val workDatabase: WorkDatabase = impl.mWorkDatabase
            val lambda = `WorkerKt$$ExternalSyntheticLambda2`(workDatabase, "Asset download service", impl, 11)
            workDatabase.runInTransaction(`RoomDatabase$$ExternalSyntheticLambda0`(0, lambda))
            // Scheduling happens only after runInTransaction returns, so the schedulers see the
            // state that transaction left.
            Schedulers.schedule(impl.mConfiguration, workDatabase, impl.mSchedulers)
            Unit
        }
        // Ids 13 to 28 differ only in the target's expected type. Each one invokes its target and
        // requires the result to be a ViewModelStoreOwner, or a ClassCastException is thrown.
        13 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        14 -> (this.target as `CollectionFragment$onCreateView$1$2$1`).invoke() as ViewModelStoreOwner
        15 -> (this.target as `DetailFragment$onCreateView$1$1$1$1$13$1`).invoke() as ViewModelStoreOwner
        16 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        17 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        18 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        19 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        20 -> (this.target as `FunctionalPopUpDialogFragment$onCreateView$1$3$1`).invoke() as ViewModelStoreOwner
        21 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        22 -> (this.target as `NonHomeLocationDetectedWizardFragment$onCreateView$1$1$1$1`).invoke() as ViewModelStoreOwner
        23 -> (this.target as `ReactivateDeviceWizardFragment$onCreateView$1$1$3$1`).invoke() as ViewModelStoreOwner
        24 -> (this.target as `SharingDetectedWizardFragment$onCreateView$1$1$6$1`).invoke() as ViewModelStoreOwner
        25 -> (this.target as `MarketingPopUpDialog$onCreateView$1$3$1`).invoke() as ViewModelStoreOwner
        26 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        27 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        28 -> (this.target as `ListAccumulate$error$1`).invoke() as ViewModelStoreOwner
        else -> (this.target as `KCallableImpl$$Lambda$11`).invoke() as ViewModelStoreOwner
    }
}
