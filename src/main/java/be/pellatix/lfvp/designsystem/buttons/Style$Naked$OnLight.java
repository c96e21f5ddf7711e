package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.Room;

public final class Style$Naked$OnLight extends Room implements ButtonStyle {
	/**
	 * Singleton implementing ButtonStyle only. toString gives "OnLight" without a Naked prefix.
	 */
	public static final Style$Naked$OnLight INSTANCE = new Style$Naked$OnLight();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Style$Naked$OnLight)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return -411063569;
	}
	
	@Override
	public final String toString() {
		return "OnLight";
	}
}
