package be.pellatix.lfvp.common.navigation;

/**
 * Declares no methods; DefaultBottomNavigationReselectionListener is the implementation shown.
 */
public interface BottomNavigationReselectionListener {
}
