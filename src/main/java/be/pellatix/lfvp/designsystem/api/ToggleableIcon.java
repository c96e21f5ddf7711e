/*
 * Pairs the two icons shown for the on and off states of a toggle. Equality, hashing and the text
 * form delegate to the two DrawableIcon values.
 */
package be.pellatix.lfvp.designsystem.api;

public final class ToggleableIcon {
	public final DrawableIcon toggledIcon;
	public final DrawableIcon unToggledIcon;
	
	public ToggleableIcon(DrawableIcon toggledIcon, DrawableIcon unToggledIcon) {
		this.toggledIcon = toggledIcon;
		this.unToggledIcon = unToggledIcon;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ToggleableIcon)) {
			return false;
		}
		ToggleableIcon toggleableIcon = (ToggleableIcon) object;
		// Both fields are dereferenced directly, so equals and hashCode need non-null icons, which
		// the constructor does not enforce.
		return this.toggledIcon.equals(toggleableIcon.toggledIcon) && this.unToggledIcon.equals(toggleableIcon.unToggledIcon);
	}
	
	@Override
	public final int hashCode() {
		// Applies the same 31-multiplier combination as RatingIcon, here with toggledIcon as the
		// weighted term.
		return this.unToggledIcon.hashCode() + (this.toggledIcon.hashCode() * 31);
	}
	
	@Override
	public final String toString() {
		return "ToggleableIcon(toggledIcon=" + this.toggledIcon + ", unToggledIcon=" + this.unToggledIcon + ")";
	}
}
