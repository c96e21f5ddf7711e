/*
 * Holds an immutable marker between two playback positions that carries no skip action, only
 * whether it covers end credits. Equality and hashing are by value over all three fields.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain;

public final class Marker$ContentMarker extends Marker {
    public final double start;
    public final double end;
    public final boolean isEndCredits;

    public Marker$ContentMarker(double start, double end, boolean isEndCredits){
        this.start = start;
        this.end = end;
        this.isEndCredits = isEndCredits;
    }

    @Override
    public final boolean isEndCredits(){
        return this.isEndCredits;
    }

    @Override
    public final String toString() {
        return "ContentMarker(start=" + this.start + ", end=" + this.end + ", isEndCredits=" + this.isEndCredits + ")";
    }

    @Override
    public final int hashCode() {
        // The hash uses 31-based mixing: with start 1.0, end 2.0 and false, the result is
        // ((h(1.0)*31)+h(2.0))*31+h(false).
        int result = Double.hashCode(this.start);
        result = result * 31 + Double.hashCode(this.end);
        result = result * 31 + Boolean.hashCode(this.isEndCredits);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Marker$ContentMarker) {
                Marker$ContentMarker marker = (Marker$ContentMarker)other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches Double.hashCode, so equal markers always hash alike.
                if (Double.compare(this.start, marker.start) == 0 && Double.compare(this.end, marker.end) == 0 && this.isEndCredits == marker.isEndCredits) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
