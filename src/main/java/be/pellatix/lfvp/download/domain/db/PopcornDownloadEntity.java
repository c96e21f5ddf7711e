package be.pellatix.lfvp.download.domain.db;

import java.util.List;
import java.util.Set;

/**
 * Groups a download with its subtitles and legal tags. Equality requires all three to match.
 */
public final class PopcornDownloadEntity {
    public final DownloadEntity download;
    public final List<DownloadedSubtitleEntity> subtitles;
    public final Set<DownloadLegalTagEntity> legalTags;

    public PopcornDownloadEntity(DownloadEntity downloadEntity, List<DownloadedSubtitleEntity> list, Set<DownloadLegalTagEntity> set) {
        this.download = downloadEntity;
        this.subtitles = list;
        this.legalTags = set;
    }

    public final DownloadEntity getDownload() {
        return this.download;
    }

    public final Set<DownloadLegalTagEntity> getLegalTags() {
        return this.legalTags;
    }

    public final List<DownloadedSubtitleEntity> getSubtitles() {
        return this.subtitles;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopcornDownloadEntity)) {
            return false;
        }
        PopcornDownloadEntity popcornDownloadEntity = (PopcornDownloadEntity) obj;
        if (!this.download.equals(popcornDownloadEntity.download) || !this.subtitles.equals(popcornDownloadEntity.subtitles) || !this.legalTags.equals(popcornDownloadEntity.legalTags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (download * 31 + subtitles) * 31 + legalTags. With field hashes 1, 2 and 3 that
        // gives 33 * 31 + 3 = 1026. Int overflow wraps silently.
        return this.legalTags.hashCode() + (this.download.hashCode() * 31 + this.subtitles.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        DownloadEntity downloadEntity = this.download;
        List list = this.subtitles;
        Set set = this.legalTags;
        return "PopcornDownloadEntity(download=" + downloadEntity + ", subtitles=" + list + ", legalTags=" + set + ")";
    }
}
