package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.EntityInsertAdapter;

public final class Size$Large extends EntityInsertAdapter implements IconButtonSize {
	/**
	 * Singleton. Unlike Medium and Small, it implements IconButtonSize only, not ButtonSize.
	 */
	public static final Size$Large INSTANCE = new Size$Large();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Any Size$Large compares equal, and the fixed hash keeps that consistent.
		if (!(other instanceof Size$Large)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return -2105493502;
	}
	
	@Override
	public final String toString() {
		return "Large";
	}
}
