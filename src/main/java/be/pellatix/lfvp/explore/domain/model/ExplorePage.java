/*
 * Holds one explore page as a value made of its rows and its tracking metadata, with equality,
 * hashing and text all built from both fields.
 */
package be.pellatix.lfvp.explore.domain.model;

import be.pellatix.lfvp.domain.tracking.TrackingMetaData;

import java.util.ArrayList;

public final class ExplorePage {
    public final ArrayList rows;
    public final TrackingMetaData metaData;

    public ExplorePage(ArrayList rows, TrackingMetaData metaData) {
        this.rows = rows;
        this.metaData = metaData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExplorePage)) {
            return false;
        }
        ExplorePage explorePage = (ExplorePage) other;
        if (this.rows.equals(explorePage.rows) && this.metaData.equals(explorePage.metaData)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as rows*31+metaData, so hashes 2 and 5 give 67; both fields must
        // be non-null here and in equals.
        return (this.rows.hashCode() * 31) + this.metaData.hashCode();
    }

    @Override
    public final String toString() {
        return "ExplorePage(rows=" + this.rows + ", metaData=" + this.metaData + ")";
    }
}
