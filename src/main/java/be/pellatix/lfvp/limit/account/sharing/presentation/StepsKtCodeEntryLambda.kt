/*
 * Runs a coroutine body that moves keyboard focus to a stored FocusRequester. create copies the
 * lambda for each new completion. invoke builds a fresh copy and runs its body straight away with
 * a successful Unit result.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Requests focus on the given requester when launched; every classId behaves the same.
class StepsKtCodeEntryLambda(
    val focusRequester: FocusRequester,
    completion: Continuation<Any?>?,
    val classId: Int
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<*>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StepsKtCodeEntryLambda(
            focusRequester,
            completion as Continuation<Any?>,
            classId
        ) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        val lambda = create(scope, continuation) as StepsKtCodeEntryLambda
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result, so focus is never requested after an error is passed in.
        result.getOrThrow()
        focusRequester.requestFocus()
        return Unit
    }
}
