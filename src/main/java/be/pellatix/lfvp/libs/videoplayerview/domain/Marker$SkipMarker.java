/*
 * Holds an immutable marker between two playback positions that also says where playback should
 * jump, which label and icon to show, and whether it covers end credits. Equality and hashing are
 * by value over all six fields.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain;

public final class Marker$SkipMarker extends Marker {
    public final double start;
    public final double end;
    public final boolean isEndCredits;

    /**
     * The position to jump to, in the same units as start and end.
     */
    public final double skipTo;

    /**
     * The label is stored as an int and is passed through unchanged.
     */
    public final int label;

    /**
     * The icon must not be null, because hashCode dereferences it.
     */
    public final Marker$SkipMarker$Icon icon;

    public Marker$SkipMarker(double start, double end, boolean isEndCredits, double skipTo, int label, Marker$SkipMarker$Icon icon){
        super();
        this.start = start;
        this.end = end;
        this.isEndCredits = isEndCredits;
        this.skipTo = skipTo;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public final boolean isEndCredits(){
        return this.isEndCredits;
    }

    @Override
    public final String toString() {
        return "SkipMarker(start=" + this.start + ", end=" + this.end + ", isEndCredits=" + this.isEndCredits + ", skipTo=" + this.skipTo + ", label=" + this.label + ", icon=" + this.icon + ")";
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(this.start);
        result = result * 31 + Double.hashCode(this.end);
        result = result * 31 + Boolean.hashCode(this.isEndCredits);
        result = result * 31 + Double.hashCode(this.skipTo);
        result = result * 31 + Integer.hashCode(this.label);
        // This line throws NullPointerException when icon is null.
        result = result * 31 + this.icon.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Marker$SkipMarker) {
                Marker$SkipMarker marker = (Marker$SkipMarker)other;
                // Doubles are compared with Double.compare so NaN equals NaN, and the enum icon is
                // compared by identity, which is enough for enum constants.
                if (Double.compare(this.start, marker.start) == 0 && Double.compare(this.end, marker.end) == 0 && this.isEndCredits == marker.isEndCredits && Double.compare(this.skipTo, marker.skipTo) == 0 && this.label == marker.label && this.icon == marker.icon) {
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
