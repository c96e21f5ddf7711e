/*
 * Interface the app implements to give the error screens their configuration: one getter per error
 * kind, plus the text shown for an account id.
 */
package be.pellatix.lfvp.errorhandling.api;

/**
 * The texts of each error screen, supplied by the app.
 */
public interface LfvpErrorResourceProvider {
    LfvpErrorResourceProvider$ErrorConfig$AgeBlocked getAgeBlocked();

    LfvpErrorResourceProvider$ErrorConfig$ForceUpdate getForcedUpdate();

    LfvpErrorResourceProvider$ErrorConfig$Generic getGeneric();

    LfvpErrorResourceProvider$ErrorConfig$KidsBlocked getKidsBlocked();

    LfvpErrorResourceProvider$ErrorConfig$NoNetwork getNoNetwork();

    LfvpErrorResourceProvider$ErrorConfig$NotFound getNotFound();

    LfvpErrorResourceProvider$ErrorConfig$Unauthorized getUnauthorized();

    /**
     * Builds that text from the given account id.
     */
    String provideAccountIdText(String accountId);
}
