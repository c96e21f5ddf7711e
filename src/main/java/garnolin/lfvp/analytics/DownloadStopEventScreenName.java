/*
 * Gives each of three screen constants a snake_case raw string; DOWNLOADS_PROGRAM maps to
 * downloads_program, as in DownloadsScreenName.
 */
package garnolin.lfvp.analytics;

public enum DownloadStopEventScreenName {
    DOWNLOADS("downloads"),
    DOWNLOADS_PROGRAM("downloads_program"),
    DETAIL("detail");

    private final String rawValue;

    DownloadStopEventScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
