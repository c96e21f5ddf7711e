package be.pellatix.lfvp.designsystem.api;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

/**
 * Value class over two ints, icon and contentDescription, compared field by field.
 */
public final class RatingIconResProvider$RatingIcon {
	public final int contentDescription;
	public final int icon;
	
	public RatingIconResProvider$RatingIcon(int icon, int contentDescription) {
		this.icon = icon;
		this.contentDescription = contentDescription;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof RatingIconResProvider$RatingIcon)) {
			return false;
		}
		RatingIconResProvider$RatingIcon ratingIcon = (RatingIconResProvider$RatingIcon) object;
		// Both fields must match for equality. Instances with the same icon but different
		// contentDescription are unequal.
		if (this.icon != ratingIcon.icon) {
			return false;
		}
		return this.contentDescription == ratingIcon.contentDescription;
	}
	
	@Override
	public final int hashCode() {
		// Hash is icon * 31 + contentDescription. For example, icon 2 and contentDescription 5
		// give 67. Equal instances always hash alike.
		return Integer.hashCode(this.contentDescription) + (Integer.hashCode(this.icon) * 31);
	}
	
	@Override
	public final String toString() {
		return Anchor$$ExternalSyntheticOutline0.m(this.icon, this.contentDescription, "RatingIcon(icon=", ", contentDescription=", ")");
	}
}
