/*
 * Runs the detail fragment's view-scoped collectors, each as a resumable coroutine body. Bodies 0
 * and 3 hand a fresh instance with classId 1 or 2 to repeatOnLifecycle on the view lifecycle
 * owner. Body 1 collects the flow from dialogNavDestinationChanges, for the controller that
 * Ascii.findNavController returns, into a DefaultPrivacyManagerConsentCollector around
 * DetailFragmentViewCollector id 0. Body 2 collects viewModel.action into
 * DetailFragmentViewCollector id 1. Each body is a two-step state machine on label: the first run
 * makes one suspending call, and a resume rethrows any failure, after which body 2 throws
 * KotlinNothingValueException and the others return Unit.
 */
package be.pellatix.lfvp.detail.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil3.util.dialogNavDestinationChanges
import com.google.common.base.Ascii
import garnolin.lfvp.privacy.DefaultPrivacyManagerConsentCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// One class for the four coroutines started from onViewCreated; classId picks the body.
class DetailFragmentOnViewCreatedLambda(
    private val fragment: DetailFragment,
    continuation: Continuation<*>?,
    private val classId: Int
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Holds 0 before the first run and 1 after the suspending call is made; any other value on
     * resume throws IllegalStateException.
     */
    var label = 0

    /**
     * The value argument is ignored, and each start gets a new object with label 0, so one
     * instance's state is never reused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (classId) {
            0 -> DetailFragmentOnViewCreatedLambda(fragment, completion, 0)
            1 -> DetailFragmentOnViewCreatedLambda(fragment, completion, 1)
            2 -> DetailFragmentOnViewCreatedLambda(fragment, completion, 2)
            else -> DetailFragmentOnViewCreatedLambda(fragment, completion, 3)
        }
    }

    /**
     * Returns Unit when the body finishes at once, or COROUTINE_SUSPENDED when it will be resumed
     * later through invokeSuspend.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(
            scope,
            continuation
        ) as DetailFragmentOnViewCreatedLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId) {
            // Runs the navigation listener (classId 1) while the view is at least CREATED.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // On resume, getOrThrow rethrows the exception the inner call ended with, if there
                // was one.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Set before suspending so that the resume takes the other branch.
                    this.label = 1
                    // The inner instance has no completion of its own; repeatOnLifecycle starts it
                    // each time the view lifecycle reaches CREATED and cancels it when the
                    // lifecycle drops below.
                    if (repeatOnLifecycle(
                            fragment.getViewLifecycleOwner(),
                            Lifecycle.State.CREATED,
                            DetailFragmentOnViewCreatedLambda(fragment, null, 1),
                            this
                        ) === suspended
                    ) {
                        return suspended
                    }
                }
                return Unit
            }

            1 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.label = 1
                    // Suspends until the flow completes; if it ever does, the body returns Unit
                    // below.
                    val collect: Any? = dialogNavDestinationChanges(
                        Ascii.findNavController(
                            fragment
                        )
                    ).collect(
                        DefaultPrivacyManagerConsentCollector(
                            DetailFragmentViewCollector(
                                fragment,
                                0
                            ), 2
                        ), this
                    )
                    if (collect === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            2 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.label = 1
                    // This is the inner body of classId 3, so it stops when the view lifecycle
                    // cancels it rather than ending on its own.
                    if (fragment.viewModel.action
                            .collect(DetailFragmentViewCollector(fragment, 1), this) === suspended
                    ) {
                        return suspended
                    }
                }
                // Collecting a shared flow never completes normally.
                throw KotlinNothingValueException()
            }

            // Runs the action collector (classId 2) while the view is at least CREATED.
            else -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.label = 1
                    // Works like body 0 but owns its own repeatOnLifecycle loop, so the two
                    // collectors run as separate coroutines.
                    if (repeatOnLifecycle(
                            fragment.getViewLifecycleOwner(),
                            Lifecycle.State.CREATED,
                            DetailFragmentOnViewCreatedLambda(fragment, null, 2),
                            this
                        ) === suspended
                    ) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
