package be.pellatix.lfvp.storefront.api;

/**
 * Tells the storefront whether a user is signed in.
 */
public interface StorefrontAuthenticationProvider {

    boolean isUserAuthenticated();
}
