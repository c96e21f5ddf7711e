package be.pellatix.lfvp.designsystem.buttons;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

public final class LfvpIconButton$Icon {
	public final int resId;
	
	public LfvpIconButton$Icon(int resId) {
		this.resId = resId;
	}
	
	@Override
	public final boolean equals(Object other) {
		// Equality and hash depend only on resId; a null or foreign object is unequal.
		if (other instanceof LfvpIconButton$Icon) {
			return this.resId == ((LfvpIconButton$Icon) other).resId;
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		return Integer.hashCode(this.resId);
	}
	
	@Override
	public final String toString() {
		return Anchor$$ExternalSyntheticOutline0.m(this.resId, "Icon(resId=", ")");
	}
}
