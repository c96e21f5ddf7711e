/*
 * Maps four device constants to raw strings that keep mixed case and spaces, unlike the constant
 * names.
 */
package garnolin.lfvp.analytics;

public enum PlaybackDevice {
    ANDROID("Android"),
    ANDROID_TV("Android TV"),
    APPLE_TV("AppleTV"),
    I_OS("iOS");

    private final String rawValue;

    PlaybackDevice(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
