/*
 * Coroutine body that reads the lifecycle state held in currentLifecycleState once. Only if that
 * state is RESUMED or later does it ask view for focus; at an earlier state it returns Unit
 * without waiting or retrying.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

import be.pellatix.lfvp.designsystem.FocusBlockingComposeView

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

// Requests focus for the compose view once the lifecycle has reached RESUMED.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$2`(
    val `view`: FocusBlockingComposeView,
    val `currentLifecycleState`: MutableState<Lifecycle.State>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$2`(view, currentLifecycleState, completion as Continuation<Any?>)
  }

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
    // Each call builds a fresh instance through create, so the captured view and state are reused
    // but no run shares progress with another. The body runs to completion inside this call before
    // Unit is returned.
    val lambda = create(p1, p2) as `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$2`
    lambda.invokeSuspend(Result.success(Unit))
    return Unit
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // Rethrows any failure passed in before the view is touched.
    result.getOrThrow()
    if((currentLifecycleState.value).isAtLeast(Lifecycle.State.RESUMED)) {
      view.requestFocus()
    }
    return Unit
  }
}
