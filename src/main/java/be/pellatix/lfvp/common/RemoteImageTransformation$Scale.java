package be.pellatix.lfvp.common;

public final class RemoteImageTransformation$Scale extends RemoteImageTransformation {
    public final float scale;

    public RemoteImageTransformation$Scale(float f) {
        this.scale = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteImageTransformation$Scale)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.scale, ((RemoteImageTransformation$Scale) obj).scale) == 0;
    }

    public final float getScale() {
        return this.scale;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.scale);
    }

    @Override
    public final String toString() {
        return "Scale(scale=" + this.scale + ')';
    }
}
