/*
 * Maps each of 19 constants to a drawable resource id, set by the constructor and read through the
 * getter. Fourteen constants carry the BE_NL prefix and five carry the BE_FR prefix. A constant
 * added here needs a matching drawable resource, or the R reference will not compile.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.tracing.Trace;

import be.garnolin.streamz.R;

import kotlin.enums.EnumEntries;

public enum LegalIcon {
   BE_NL_PP(R.drawable.video_player_ic_be_nl_pp),
   BE_NL_PG6(R.drawable.video_player_ic_be_nl_pg_6),
   BE_NL_PG9(R.drawable.video_player_ic_be_nl_pg_9),
   BE_NL_PG10(R.drawable.video_player_ic_be_nl_pg_10),
   BE_NL_PG12(R.drawable.video_player_ic_be_nl_pg_12),
   BE_NL_PG14(R.drawable.video_player_ic_be_nl_pg_14),
   BE_NL_PG16(R.drawable.video_player_ic_be_nl_pg_16),
   BE_NL_PG18(R.drawable.video_player_ic_be_nl_pg_18),
   BE_NL_DESCANXIETY(R.drawable.video_player_ic_be_nl_desc_anxiety),
   BE_NL_DESCDISCRI(R.drawable.video_player_ic_be_nl_desc_discri),
   BE_NL_DESCDRUGS(R.drawable.video_player_ic_be_nl_desc_drugs),
   BE_NL_DESCLANG(R.drawable.video_player_ic_be_nl_desc_lang),
   BE_NL_DESCSEX(R.drawable.video_player_ic_be_nl_desc_sex),
   BE_NL_DESCVIOL(R.drawable.video_player_ic_be_nl_desc_viol),
   BE_FR_PP(R.drawable.video_player_ic_be_fr_pp),
   BE_FR_PG10(R.drawable.video_player_ic_be_fr_pg_10),
   BE_FR_PG12(R.drawable.video_player_ic_be_fr_pg_12),
   BE_FR_PG16(R.drawable.video_player_ic_be_fr_pg_16),
   BE_FR_PG18(R.drawable.video_player_ic_be_fr_pg_18);

   private final int drawableRes;
   /**
    * Built from values(), so the entries follow declaration order, the same order as ordinal().
    */
   private static final EnumEntries $ENTRIES = Trace.enumEntries(values());

   private LegalIcon(int drawableRes) {
      this.drawableRes = drawableRes;
   }

   /**
    * Returns the id given at declaration, for example R.drawable.video_player_ic_be_fr_pg_12 for
    * BE_FR_PG12.
    */
   public final int getDrawableRes$popcorn_release() {
      return this.drawableRes;
   }
}
