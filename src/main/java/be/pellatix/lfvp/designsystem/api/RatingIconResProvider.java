/*
 * Groups the rating icons, each a pair of int resource ids wrapped in the nested RatingIcon value
 * class. RatingIcon compares by both ints and hashes them in the usual 31-multiplier form.
 */
package be.pellatix.lfvp.designsystem.api;

/**
 * Holds eleven RatingIcon values, one per field, with no null checks.
 */
public final class RatingIconResProvider {
	public final RatingIcon badLanguage;
	public final RatingIcon discrimination;
	public final RatingIcon drugs;
	public final RatingIcon fear;
	public final RatingIcon pg10;
	public final RatingIcon pg12;
	public final RatingIcon pg16;
	public final RatingIcon pg6;
	public final RatingIcon pp;
	public final RatingIcon sex;
	public final RatingIcon violence;
	
	/**
	 * Parameters list the age ratings first (pp through pg16), then the content descriptors, which
	 * is a different order from the field declarations.
	 */
	public RatingIconResProvider(RatingIcon pp, RatingIcon pg6, RatingIcon pg10, RatingIcon pg12, RatingIcon pg16, RatingIcon badLanguage, RatingIcon discrimination, RatingIcon drugs, RatingIcon fear, RatingIcon sex, RatingIcon violence) {
		this.pp = pp;
		this.pg6 = pg6;
		this.pg10 = pg10;
		this.pg12 = pg12;
		this.pg16 = pg16;
		this.badLanguage = badLanguage;
		this.discrimination = discrimination;
		this.drugs = drugs;
		this.fear = fear;
		this.sex = sex;
		this.violence = violence;
	}

	/**
	 * Value type whose equality depends only on the two ids, so separately built instances with
	 * the same ids are interchangeable as map keys.
	 */
	public static final class RatingIcon {
		public final int contentDescription;
		public final int icon;
		
		/**
		 * The icon id comes first and the description id second, the reverse of the field
		 * declaration order.
		 */
		public RatingIcon(int icon, int contentDescription) {
			this.icon = icon;
			this.contentDescription = contentDescription;
		}
		
		@Override
		public final boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (!(object instanceof RatingIcon)) {
				return false;
			}
			RatingIcon ratingIcon = (RatingIcon) object;
			if (this.icon != ratingIcon.icon) {
				return false;
			}
			return this.contentDescription == ratingIcon.contentDescription;
		}
		
		@Override
		public final int hashCode() {
			// Integer.hashCode returns the int itself, so icon=2 and contentDescription=5 give
			// 2*31+5=67, and equal ids always give equal hashes.
			return Integer.hashCode(this.contentDescription) + (Integer.hashCode(this.icon) * 31);
		}
		
		@Override
		public final String toString() {
			return "RatingIcon(icon=" + this.icon + ", contentDescription=" + this.contentDescription + ")";
		}
	}
}
