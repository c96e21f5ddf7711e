package be.pellatix.lfvp.libs.player.api

import be.pellatix.lfvp.libs.player.Player
import be.pellatix.lfvp.libs.player.PlayerImpl
import be.pellatix.lfvp.libs.player.di.DefaultPlayerModule
import be.pellatix.lfvp.libs.player.util.ErrorLoggingListener

/** Makes the app's players, each with an ExoPlayer of its own. */
class PlayerFactory(private val module: DefaultPlayerModule) {

    internal fun createPlayer(
        listenerFactory: Player.Listener.Factory = Player.Listener.Factory { ErrorLoggingListener() },
    ): PlayerImpl = PlayerImpl(module, module.createPlayerProxy(), listenerFactory)
}
