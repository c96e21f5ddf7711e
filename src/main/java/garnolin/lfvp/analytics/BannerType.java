/*
 * Maps each banner kind to the lowercase string returned by getRawValue$client, for example
 * TOP_BANNER to top_banner.
 */
package garnolin.lfvp.analytics;

public enum BannerType {
    TOP_BANNER("top_banner"),
    BANNER("banner");

    private final String rawValue;

    BannerType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
