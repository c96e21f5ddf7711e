/*
 * Holds two screen constants whose raw strings match the first two of DownloadStopEventScreenName,
 * with no DETAIL.
 */
package garnolin.lfvp.analytics;

public enum DownloadsScreenName {
    DOWNLOADS("downloads"),
    DOWNLOADS_PROGRAM("downloads_program");

    private final String rawValue;

    DownloadsScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
