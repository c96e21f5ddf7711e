package be.pellatix.lfvp.libs.player.api;

import be.pellatix.lfvp.libs.player.Player$Listener;
import be.pellatix.lfvp.libs.player.Player$Listener$Factory;
import be.pellatix.lfvp.libs.player.util.ErrorLoggingListener;

public final class PlayerFactory$createPlayer$1 implements Player$Listener$Factory {
    @Override
    public final Player$Listener create() {
        return new ErrorLoggingListener(0);
    }
}
