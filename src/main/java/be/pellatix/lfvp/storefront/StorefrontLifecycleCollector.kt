/*
 * Ties the storefront's action collection to the fragment's view lifecycle using two suspend
 * lambdas. The outer lambda calls repeatOnLifecycle with STARTED. That call starts the inner
 * lambda each time the view lifecycle reaches STARTED and cancels it when the lifecycle drops
 * below. The inner lambda collects fragment.viewmodel.actions into a StorefrontActionHandler. Both
 * lambdas use label as a resume state: 0 starts the work, 1 means resumed after suspending, and
 * any other value throws.
 */
package be.pellatix.lfvp.storefront

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Collects the view model actions while the view lifecycle is at least STARTED.
 */
class StorefrontLifecycleCollector(
    private val fragment: StorefrontFragment,
    continuation: Continuation<Any?>?,

    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * create copies only the fragment into a new instance, so each start has its own label and
     * continuation.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        return StorefrontLifecycleCollector(fragment, continuation as Continuation<Any?>)
    }

    /**
     * The scope value is ignored, and the fresh instance starts with Unit as its first result.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as Continuation<Any?>) as StorefrontLifecycleCollector).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label: Int = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // On resume, a failure result is rethrown. Otherwise repeatOnLifecycle has returned,
            // which happens once the view lifecycle is destroyed, and the lambda finishes with
            // Unit.
            throwOnFailure(result)
        } else {
            throwOnFailure(result)
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // The block is built with a null continuation. repeatOnLifecycle runs it through
            // invoke, which makes a fresh copy for each start.
            val block = StorefrontActionsRepeatingCollector(fragment, null)
            // label is set before the call, so a later resume enters the label 1 branch.
            this.label = 1
            if (repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, block, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}

class StorefrontActionsRepeatingCollector(
    private val fragment: StorefrontFragment,
    continuation: Continuation<Any?>?,

    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        return StorefrontActionsRepeatingCollector(fragment, continuation as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as Continuation<Any?>) as StorefrontActionsRepeatingCollector).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label: Int = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            throwOnFailure(result)
        } else {
            throwOnFailure(result)
            val actions = fragment.viewmodel.actions

            // A new handler is created for each collection, so every restart after STARTED gets
            // its own handler.
            val collector = StorefrontActionHandler(4, fragment)
            this.label = 1
            if (actions.collect(collector, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Collecting a shared flow never completes normally.
        throw KotlinNothingValueException()
    }
}
