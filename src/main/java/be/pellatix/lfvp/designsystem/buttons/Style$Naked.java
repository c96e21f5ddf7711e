package be.pellatix.lfvp.designsystem.buttons;

import androidx.room.Room;

/**
 * Singleton implementing IconButtonStyle only, so it cannot be used as a ButtonStyle.
 */
public final class Style$Naked extends Room implements IconButtonStyle {
	public static final Style$Naked INSTANCE = new Style$Naked();
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Style$Naked)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return -1194074490;
	}
	
	@Override
	public final String toString() {
		return "Naked";
	}
}
