package be.pellatix.lfvp.designsystem.api;

/**
 * Holds eleven RatingIconResProvider$RatingIcon values, one per field, with no null checks.
 */
public final class RatingIconResProvider {
	public final RatingIconResProvider$RatingIcon badLanguage;
	public final RatingIconResProvider$RatingIcon discrimination;
	public final RatingIconResProvider$RatingIcon drugs;
	public final RatingIconResProvider$RatingIcon fear;
	public final RatingIconResProvider$RatingIcon pg10;
	public final RatingIconResProvider$RatingIcon pg12;
	public final RatingIconResProvider$RatingIcon pg16;
	public final RatingIconResProvider$RatingIcon pg6;
	public final RatingIconResProvider$RatingIcon pp;
	public final RatingIconResProvider$RatingIcon sex;
	public final RatingIconResProvider$RatingIcon violence;
	
	public RatingIconResProvider(RatingIconResProvider$RatingIcon pp, RatingIconResProvider$RatingIcon pg6, RatingIconResProvider$RatingIcon pg10, RatingIconResProvider$RatingIcon pg12, RatingIconResProvider$RatingIcon pg16, RatingIconResProvider$RatingIcon badLanguage, RatingIconResProvider$RatingIcon discrimination, RatingIconResProvider$RatingIcon drugs, RatingIconResProvider$RatingIcon fear, RatingIconResProvider$RatingIcon sex, RatingIconResProvider$RatingIcon violence) {
		// The constructor takes pp, pg6, pg10, pg12 and pg16 first, then the rest alphabetically.
		// This differs from the field order, so positional callers must follow the parameter list.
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
}
