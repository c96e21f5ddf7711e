package garnolin.lfvp.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.reflect.TypesJVMKt;

/**
 * Event with a name chosen by the caller. The extras map is stored and returned by reference, so
 * later caller changes show through.
 */
public final class AnalyticsEvent$GenericEvent extends TypesJVMKt {
    public final String name;
    public final LinkedHashMap extras;

    public AnalyticsEvent$GenericEvent(String name, LinkedHashMap extras) {
        this.name = name;
        this.extras = extras;
    }

    @Override // kotlin.reflect.TypesJVMKt
    public final Map getExtras() {
        return this.extras;
    }

    @Override // kotlin.reflect.TypesJVMKt
    public final String getName() {
        return this.name;
    }
}
