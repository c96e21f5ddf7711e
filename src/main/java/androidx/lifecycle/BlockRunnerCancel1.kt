/*
 * Dispatches on classId to one of several coroutine bodies, each acting on the target given at
 * construction. Each branch casts target to the type it expects, so a mismatched target and
 * classId makes invoke throw ClassCastException. Branch 11 alone reads p1 and returns a mapped
 * value; every other branch returns Unit. Several branches suspend through delay, collect or join,
 * so invoke may not return until a flow ends or the caller's coroutine is cancelled.
 */
package androidx.lifecycle

import android.util.Log

import androidx.compose.foundation.FocusableNode
import androidx.compose.material.ripple.`RippleNode$onAttach$1$1`
import androidx.core.os.HandlerCompat
import androidx.room.InvalidationTracker
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import androidx.room.TriggerBasedInvalidationTracker

import be.pellatix.lfvp.common.AndroidBase64
import be.pellatix.lfvp.common.presentation.startupaction.PopcornInit
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.lfvp.common.presentation.viewmodel.`MainActivityViewModel$onScreenConstruct$1$2`
import be.pellatix.lfvp.designsystem.FocusRestoreChildNode
import be.pellatix.lfvp.designsystem.indications.BackgroundIndicationNode
import be.pellatix.lfvp.designsystem.indications.`BackgroundIndicationNode$onAttach$1$1`
import be.pellatix.lfvp.designsystem.indications.BorderIndicationNode
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewViewModel

import coil3.disk.`DiskLruCache$launchCleanup$1`

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.sessions.SessionDatastoreImpl
import com.google.firebase.sessions.`SessionDatastoreImpl$1$1`
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber

import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.`DefaultRequest$Plugin$install$1`

import kotlin.LazyKt__LazyJVMKt
import kotlin.ranges.RangesKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.`FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.internal.NopCollector

import okhttp3.OkHttpClient

// Several merged coroutine bodies; classId selects which one runs on the target.
class BlockRunnerCancel1(private val target: Any?, private val classId: Int) : suspend (Any?) -> Any? {

    // Variant 11 receives its list as the invocation argument.
    constructor() : this(null, 11)

    /**
     * The result comes from the branch chosen by classId; there is no shared state between
     * branches beyond the target each one casts.
     */
    override suspend fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // Waits 5000 ms and then cancels the running job only if the live data has no
                // active observers. For example, an observer that reattaches within those 5000 ms
                // makes mActiveCount at least 1, and the job keeps running.
                val runner = target as BlockRunner
                delay(5000L)
                if ((runner.liveData as CoroutineLiveData).mActiveCount <= 0) {
                    (runner.runningJob as Job?)?.cancel(null)
                    // After cancelling, clearing runningJob leaves no reference to the cancelled
                    // job.
                    runner.runningJob = null
                }
            }

            1 -> {
                HandlerCompat.bringIntoView(target as FocusableNode, null)
            }

            2 -> {
                (target as InvalidationTracker).sync()
            }

            3 -> {
                (target as TriggerBasedInvalidationTracker).syncTriggers()
            }

            4 -> {
                // Suspends until the cleanup block has finished on the main dispatcher.
                withContext(
                    Dispatchers.Main,
                    `DiskLruCache$launchCleanup$1`(
                        target as PopcornInit,
                        null,
                        1
                    ) as suspend CoroutineScope.() -> Any?
                )
            }

            5 -> {
                val model = target as MainActivityViewModel
                val invalidateTvMenu = model.tvMenuInvalidationState.invalidateTvMenu
                // Built once per invoke and reused for every emission collected below.
                val screenConstructHandler = `MainActivityViewModel$onScreenConstruct$1$2`(
                    model,
                    0
                )
                // Collection suspends for as long as the flow keeps emitting. Each value is
                // handled by a wrapper built from the handler and the model.
                invalidateTvMenu.collect(`RippleNode$onAttach$1$1`(1, screenConstructHandler, model))
            }

            6 -> {
                val bringIntoViewRequester = (target as FocusRestoreChildNode).bringIntoViewRequester
                // If no requester is set, the safe call makes this branch do nothing.
                bringIntoViewRequester?.bringIntoView(null)
            }

            7 -> {
                val node = target as BackgroundIndicationNode
                // Suspends while collecting the node's interactions, mapping them to its
                // background variants.
                LazyKt__LazyJVMKt.collectInteractions(
                    node.interactionSource,
                    node.backgroundVariants,
                    `BackgroundIndicationNode$onAttach$1$1`(node, null)
                )
            }

            8 -> {
                val node = target as BorderIndicationNode
                // Same collection pattern as branch 7, using the node's border states instead.
                LazyKt__LazyJVMKt.collectInteractions(
                    node.interactionSource,
                    node.borderStates as BorderInteractionStates,
                    `DefaultRequest$Plugin$install$1`(node, null, 1)
                )
            }

            9 -> {
                // The icons are hidden only after the full 5000 ms. If the coroutine is cancelled
                // earlier, they stay shown.
                delay(5000L)
                (target as PlayerControlsController).showLegalIcons.value = false
            }

            10 -> {
                (target as LfvpVideoPlayerViewViewModel).lfvpVideoState.emit(LfvpVideoState.NoVideo)
            }

            11 -> {
                // The no-argument constructor leaves target null and sets classId to 11, so it
                // fits only this branch, which reads its list from p1.
                val list = p1 as List<*>
                return RangesKt.overlaysMapper(
                    list,
                    AndroidBase64.default,
                    `TransactorKt$$ExternalSyntheticLambda0`(21)
                )
            }

            12 -> {
                val impl = target as SessionDatastoreImpl
                // Suspends, forwarding each session data value to a handler bound to this
                // datastore.
                impl.firebaseSessionDataFlow.collect(`SessionDatastoreImpl$1$1`(0, impl))
            }

            13 -> {
                val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers().values
                val sessionId = target as String
                // Each registered subscriber is told the new session id and then logged at debug
                // level.
                for (subscriber in subscribers) {
                    // A subscriber of any other type throws here, and the remaining subscribers
                    // are not notified.
                    subscriber as CrashlyticsAppQualitySessionsSubscriber
                    subscriber.onSessionChanged(SessionSubscriber.SessionDetails(sessionId))
                    Log.d(
                        "SessionLifecycleClient",
                        "Notified ${subscriber.sessionSubscriberName} of new session $sessionId"
                    )
                }
            }

            14 -> {
                val engine = target as OkHttpEngine
                val clientCache = engine.clientCache
                try {
                    // The lookup throws if the context holds no Job. join then waits for all
                    // requests to finish.
                    val job = engine.requestsJob[Job]!!
                    job.join()
                } finally {
                    // Running in finally, the cleanup also happens when the join is cancelled or
                    // the lookup fails.
                    for (entry in clientCache.entries) {
                        val client = entry.value as OkHttpClient
                        client.connectionPool.evictAll()
                        // ExecutorService.shutdown stops new tasks from being accepted, but tasks
                        // already submitted still run.
                        client.dispatcher.executorService.shutdown()
                    }
                }
            }

            else -> {
                (target as `FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`).collect(NopCollector)
            }
        }
        // Every branch except 11 reaches this return.
        return Unit
    }
}
