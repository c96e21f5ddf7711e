package be.pellatix.lfvp.common.navigation;

/**
 * Declares no methods and serves only as a type.
 */
public interface RootNavigationItemSelectionListener {
}
