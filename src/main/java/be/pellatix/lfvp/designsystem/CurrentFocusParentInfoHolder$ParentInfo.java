/*
 * Mutable pair of float offset and size with value equality: two instances are equal when both
 * fields match under Float.compare, and the hash and string forms use the same two fields.
 */
package be.pellatix.lfvp.designsystem;

public final class CurrentFocusParentInfoHolder$ParentInfo {
    public float offset;
    public float size;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentFocusParentInfoHolder$ParentInfo)) {
            return false;
        }
        CurrentFocusParentInfoHolder$ParentInfo info = (CurrentFocusParentInfoHolder$ParentInfo) other;
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0f from -0.0f, so
        // equals agrees with Float.hashCode.
        if (Float.compare(size, info.size) != 0) {
            return false;
        }
        return Float.compare(offset, info.offset) == 0;
    }

    @Override
    public final int hashCode() {
        // The result is 31 * hash(size) + hash(offset), so swapping the two values usually changes
        // the hash.
        int sizeHash = Float.hashCode(size) * 31;
        return Float.hashCode(offset) + sizeHash;
    }

    @Override
    public final String toString() {
        return "ParentInfo(size=" + size + ", offset=" + offset + ")";
    }
}
