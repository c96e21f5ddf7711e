/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package be.pellatix.lfvp.authentication.di;

public interface MobileAuthenticationDependencyFactory$Provider {

}
