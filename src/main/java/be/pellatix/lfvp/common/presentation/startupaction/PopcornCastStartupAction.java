/*
 * Popcorn initialization callback that builds a cast sender through the wrapped sender's factory,
 * adds it to that wrapper's Popcorn sender list and then initializes it, so a sender is registered
 * before init runs.
 */
package be.pellatix.lfvp.common.presentation.startupaction;

import be.pellatix.lfvp.cast.PopcornLfvpCastSender;

import java.util.Objects;

import net.pellatix.popcorn.Popcorn;
import net.pellatix.popcorn.chromecast.CastSender;

import timber.log.Timber;

/**
 * Creates a cast sender, registers it with Popcorn and initializes it; failures are logged.
 */
public final class PopcornCastStartupAction implements PopcornInitCallback {
    public final PopcornLfvpCastSender castSender;

    public PopcornCastStartupAction(PopcornLfvpCastSender castSender) {
        this.castSender = castSender;
    }

    @Override
    public void onPopcornInitialized(Popcorn popcorn) {
        Objects.requireNonNull(popcorn);

        PopcornLfvpCastSender castSender = this.castSender;
        try {
            // The factory result is cast to CastSender; a wrong type raises a ClassCastException
            // that the catch below logs.
            CastSender sender = (CastSender) castSender.castSenderFactory.invoke();
            // Registers with the Popcorn instance held by the wrapper; the callback's argument is
            // only null-checked.
            castSender.popcorn.getCastSenders().add(sender);
            sender.init();
        } catch (Throwable t) {
            String message = null;
            Timber.Forest.e(new Exception(t), message);
        }
    }
}
