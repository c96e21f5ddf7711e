package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.EntityInsertAdapter;

public final class Size$Small extends EntityInsertAdapter implements IconButtonSize, ButtonSize {
	/**
	 * Singleton implementing both IconButtonSize and ButtonSize. All instances compare equal under
	 * a fixed hash.
	 */
	public static final Size$Small INSTANCE = new Size$Small();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Size$Small)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return -2098687538;
	}
	
	@Override
	public final String toString() {
		return "Small";
	}
}
