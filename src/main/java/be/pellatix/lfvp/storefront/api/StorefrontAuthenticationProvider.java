package be.pellatix.lfvp.storefront.api;

/**
 * Declares no members, so implementers need no methods.
 */
public interface StorefrontAuthenticationProvider {
}
