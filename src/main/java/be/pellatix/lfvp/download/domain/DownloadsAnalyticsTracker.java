/*
 * Reports deletes on the downloads screen to the analytics tracker, with the video id and a
 * program id.
 */
package be.pellatix.lfvp.download.domain;

import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DownloadsScreenName;

public final class DownloadsAnalyticsTracker {
    public final AnalyticsEventTracker tracker;

    public DownloadsAnalyticsTracker(AnalyticsEventTracker tracker) {
        this.tracker = tracker;
    }

    public void onDownloadDelete(DownloadButtonAnalyticsInfo info) {
        String videoId = info.getVideoId();
        String programId = info.getProgramId();
        // Movies have no program id; fall back to the movie id
        if (programId == null) {
            programId = info.getMovieId();
        }
        this.tracker.logDownloadDeleteEvent(DownloadsScreenName.DOWNLOADS, videoId, programId);
    }
}
