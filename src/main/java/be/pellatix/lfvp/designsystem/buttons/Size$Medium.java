package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.EntityInsertAdapter;

public final class Size$Medium extends EntityInsertAdapter implements IconButtonSize, ButtonSize {
	/**
	 * Singleton that implements both IconButtonSize and ButtonSize, so it serves either button
	 * kind.
	 */
	public static final Size$Medium INSTANCE = new Size$Medium();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Size$Medium)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return -813880434;
	}
	
	@Override
	public final String toString() {
		return "Medium";
	}
}
