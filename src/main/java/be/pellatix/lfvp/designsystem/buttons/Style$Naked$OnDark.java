package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.Room;

public final class Style$Naked$OnDark extends Room implements ButtonStyle {
	/**
	 * Singleton implementing ButtonStyle only. toString gives "OnDark" without a Naked prefix.
	 */
	public static final Style$Naked$OnDark INSTANCE = new Style$Naked$OnDark();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Style$Naked$OnDark)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return -152053123;
	}
	
	@Override
	public final String toString() {
		return "OnDark";
	}
}
