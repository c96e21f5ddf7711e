/*
 * Static helpers that build the platform's RouteDiscoveryPreference builders and a fresh
 * AccessibilityEvent, each returning a new object on every call.
 */
package androidx.mediarouter.media;

import android.media.RouteDiscoveryPreference;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;

public abstract /* synthetic */ class MediaRouter2Utils$$ExternalSyntheticApiModelOutline0 {
    /**
     * The list is passed unchanged as the preferred route features, and activeScan is forwarded as
     * the builder's active-scan flag.
     */
    public static /* synthetic */ RouteDiscoveryPreference.Builder createDiscoveryPreferenceBuilder(ArrayList arrayList, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(arrayList, activeScan);
    }

    public static /* synthetic */ RouteDiscoveryPreference.Builder createDiscoveryPreferenceBuilder(ArrayList arrayList) {
        // Same as the two-argument overload with activeScan fixed to false.
        return new RouteDiscoveryPreference.Builder(arrayList, false);
    }

    public static /* synthetic */ AccessibilityEvent createAccessibilityEvent() {
        return new AccessibilityEvent();
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static /* synthetic */ void noOp() {
    }
}
