package be.pellatix.lfvp.libs.player

import androidx.compose.material.`SwitchKt$Switch$1$1`
import arrow.core.raise.ListAccumulate
import be.pellatix.lfvp.detail.network.ShareDataMapperLambda
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import be.pellatix.lfvp.libs.player.domain.ReactivePlayerListener
import be.pellatix.lfvp.libs.player.domain.SessionStateOwner
import be.pellatix.lfvp.libs.player.domain.StateToEventListenerAdapter
import be.pellatix.lfvp.libs.player.util.MainThreadSafePlayerProxyLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow

// Coroutine body launched for the player; classId selects which job it runs.
public class PlayerImplLaunchBlock(private val impl: PlayerImpl, private val classId: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * A collect here suspends until its flow completes or the scope is cancelled.
     */
    public override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val sessionState = (impl.playerModule.zzf as ListAccumulate<*>).error as StateFlow<SessionStateOwner.SessionState>
                // A StateFlow never completes, so this job runs until it is cancelled.
                sessionState.collect(PlayerImplFlowCollector(impl, 0))
            }
            1 -> {
                val producer = `SwitchKt$Switch$1$1`(ShareDataMapperLambda(), impl.player, null, 18)
                @Suppress("UNCHECKED_CAST")
                val events = callbackFlow(producer as suspend ProducerScope<ReactivePlayerListener.Event>.() -> Unit)
                events.collect(PlayerImplFlowCollector(impl, 1))
            }
            2 -> {
                // This throws if no Active session has set a listener. The collector launches this
                // job only after setting one.
                val listener = impl.listener!!
                StateToEventListenerAdapter(listener).emitStateChangesToListener(impl._state)
            }
            // Ids 3 and above run on the main thread. Any id above 3 uses proxy 2.
            3 -> TvUpsellNavigator.onMainThread(MainThreadSafePlayerProxyLambda(impl.player, 3))
            else -> TvUpsellNavigator.onMainThread(MainThreadSafePlayerProxyLambda(impl.player, 2))
        }
    }
}
