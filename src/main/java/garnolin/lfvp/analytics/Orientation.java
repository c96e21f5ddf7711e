/*
 * Pairs the portrait and landscape constants with lowercase raw strings returned by
 * getRawValue$client.
 */
package garnolin.lfvp.analytics;

public enum Orientation {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    private final String rawValue;

    Orientation(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
