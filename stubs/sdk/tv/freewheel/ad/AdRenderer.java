// Stand-in for the FreeWheel ad SDK's AdRenderer registry: renderer classes by name.
package tv.freewheel.ad;

import java.util.HashMap;
import java.util.Map;

public class AdRenderer {
    private static final Map<String, Class<?>> renderers = new HashMap<>();

    public static synchronized void registerRenderer(String name, Class<?> rendererClass) {
        renderers.put(name, rendererClass);
    }

    public static synchronized Class<?> getRenderer(String name) {
        return renderers.get(name);
    }
}
