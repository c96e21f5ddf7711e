/*
 * Gives two upsell screen constants their snake_case raw strings, for example UPSELL_DOWNLOAD to
 * upsell_download.
 */
package garnolin.lfvp.analytics;

public enum UpsellScreenName {
    UPSELL("upsell"),
    UPSELL_DOWNLOAD("upsell_download");

    private final String rawValue;

    UpsellScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
