package be.pellatix.lfvp.libs.player

import be.pellatix.lfvp.detail.DetailRouteLambda
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import be.pellatix.lfvp.libs.player.domain.DefaultPlayerStateMaker
import be.pellatix.lfvp.libs.player.domain.ReactivePlayerListener
import be.pellatix.lfvp.libs.player.domain.SessionStateOwner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// classId 0 collects session states, any other value collects player listener events.
public class PlayerImplFlowCollector(private val impl: PlayerImpl, private val classId: Int) : FlowCollector<Any?> {
    /**
     * The value is cast by classId to a SessionState or an Event, and the wrong type throws.
     */
    public override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                when (val state = value as SessionStateOwner.SessionState) {
                    is SessionStateOwner.SessionState.Active -> {
                        val playerModule = impl.playerModule
                        // A new listener replaces the old one on every Active state. It must be
                        // set before job 2 is launched, because that job reads it with !!.
                        impl.listener = TvUpsellNavigator(
                            (playerModule.zzd as PlayerListenerFactoryLambda).create(impl),
                            DefaultPlayerStateMaker()
                        )
                        state.scope.launch(block = PlayerImplLaunchBlock(impl, 2))
                    }
                    // Inactive keeps the current listener.
                    SessionStateOwner.SessionState.Inactive -> Unit
                }
            }
            else -> {
                when (val event = value as ReactivePlayerListener.Event) {
                    is ReactivePlayerListener.Event.Exception -> {
                        impl.emitNewState(DetailRouteLambda(impl, event, 21))
                    }
                    ReactivePlayerListener.Event.OnExoPlayerUpdated -> {
                        impl.emitNewState(PlayerImplEmitNewStateBlock)
                    }
                }
            }
        }
    }
}
