package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.Room;

public final class Style$Secondary extends Room implements IconButtonStyle, ButtonStyle {
	/**
	 * Singleton implementing both IconButtonStyle and ButtonStyle. All instances compare equal
	 * under a fixed hash.
	 */
	public static final Style$Secondary INSTANCE = new Style$Secondary();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Style$Secondary)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return 1183482051;
	}
	
	@Override
	public final String toString() {
		return "Secondary";
	}
}
