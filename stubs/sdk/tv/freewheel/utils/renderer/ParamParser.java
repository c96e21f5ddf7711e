// Stand-in for the FreeWheel ad SDK's ParamParser: typed reads of ad parameters, optionally under a
// name prefix ("prefix.name"), with a default for missing or malformed values.
package tv.freewheel.utils.renderer;

import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.renderers.interfaces.IRendererContext;

public class ParamParser {
    private interface Source {
        Object get(String name);
    }

    private final Source source;
    private final String prefix;

    public ParamParser(IAdContext context, String prefix) {
        this.source = context::getParameter;
        this.prefix = prefix;
    }

    public ParamParser(IRendererContext context, String prefix) {
        this.source = context::getParameter;
        this.prefix = prefix;
    }

    public ParamParser(AdInstance adInstance, String prefix) {
        this.source = adInstance::getParameter;
        this.prefix = prefix;
    }

    private String value(String name) {
        Object value = source.get(prefix == null || prefix.isEmpty() ? name : prefix + "." + name);
        return value == null ? null : value.toString().trim();
    }

    public String parseString(String name, String defaultValue) {
        String value = value(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public int parseInt(String name, int defaultValue) {
        try {
            return Integer.parseInt(value(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double parseDouble(String name, double defaultValue) {
        String value = value(name);
        try {
            return value == null ? defaultValue : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean parseBoolean(String name, boolean defaultValue) {
        String value = value(name);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}
