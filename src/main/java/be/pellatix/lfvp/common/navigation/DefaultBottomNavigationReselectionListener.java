package be.pellatix.lfvp.common.navigation;

import java.util.Map;

public final class DefaultBottomNavigationReselectionListener implements BottomNavigationReselectionListener {
    /**
     * Integer keys to Integer values; the map given to the constructor is stored as is, not
     * copied.
     */
    public final Map<Integer, Integer> rootNavMap;
    public DefaultBottomNavigationReselectionListener(Map<Integer, Integer> rootNavMap) {
        this.rootNavMap = rootNavMap;
    }
}
