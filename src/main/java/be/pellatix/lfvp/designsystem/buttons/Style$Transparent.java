package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.Room;

public final class Style$Transparent extends Room implements IconButtonStyle, ButtonStyle {
	/**
	 * Singleton implementing both IconButtonStyle and ButtonStyle, so it serves either button
	 * kind.
	 */
	public static final Style$Transparent INSTANCE = new Style$Transparent();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Style$Transparent)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return 1461441761;
	}
	
	@Override
	public final String toString() {
		return "Transparent";
	}
}
