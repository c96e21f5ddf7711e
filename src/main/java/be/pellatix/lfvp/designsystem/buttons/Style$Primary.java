package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.Room;

public final class Style$Primary extends Room implements IconButtonStyle, ButtonStyle {
	/**
	 * Singleton implementing both IconButtonStyle and ButtonStyle. All instances compare equal
	 * under a fixed hash.
	 */
	public static final Style$Primary INSTANCE = new Style$Primary();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Style$Primary)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return 1510778129;
	}
	
	@Override
	public final String toString() {
		return "Primary";
	}
}
