/*
 * Gives each zone the lowercase raw string that DefaultExtras writes under platform_zone.
 */
package garnolin.lfvp.analytics;

public enum PlatformZone {
    KIDS("kids"),
    MAIN("main");

    private final String rawValue;

    PlatformZone(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
