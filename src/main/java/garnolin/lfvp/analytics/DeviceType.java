/*
 * Pairs each device kind with its lowercase raw string, which DefaultExtras writes under
 * device_type.
 */
package garnolin.lfvp.analytics;

public enum DeviceType {
    MOBILE("mobile"),
    TV("tv"),
    CAR("car");

    private final String rawValue;

    DeviceType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
