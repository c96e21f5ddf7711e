package be.pellatix.streamz.components.designsystem;

import androidx.compose.ui.graphics.TransformShader;
import androidx.room.TransactionElement$Key;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;
import be.pellatix.lfvp.designsystem.api.DrawableIcon;
import be.pellatix.lfvp.designsystem.api.RatingIconResProvider;
import be.pellatix.lfvp.designsystem.api.RatingIconResProvider$RatingIcon;
import be.pellatix.lfvp.designsystem.api.ToggleableIcon;

import coil3.memory.RealWeakMemoryCache;

/**
 * Holds the single Streamz design-system resource set.
 */
public abstract class StreamzDesignSystemResProviderKt {
    /**
     * All arguments are positional. Swapping two of the same type still compiles but shows the
     * wrong icon or label, so the order must match the DesignSystemResProvider constructor. Some
     * drawables are passed more than once on purpose: angle_down twice in a row, and
     * check_circle_on and add_to_list both here and in the ToggleableIcon. Each RatingIcon pairs a
     * drawable with the string used as its description. The eleven rating entries are positional
     * too, running from product placement through the age ratings (6, 10, 12, 16) to the content
     * descriptors.
     */
    public static final DesignSystemResProvider streamzDesignSystemResProvider
            = new DesignSystemResProvider(
            new RealWeakMemoryCache(
                    R.string.close,
                    new DrawableIcon(R.drawable.ic_streamz_close, null)
            ),
            new RealWeakMemoryCache(
                    R.string.back,
                    new DrawableIcon(R.drawable.ic_streamz_back, null)
            ),
            new TransactionElement$Key(18),
            new TransformShader(new ToggleableIcon(
                    new DrawableIcon(R.drawable.ic_streamz_check_circle_on, null),
                    new DrawableIcon(R.drawable.ic_streamz_add_to_list, null)
            )),
            new RealWeakMemoryCache(
                    R.string.watch_now,
                    new DrawableIcon(R.drawable.ic_streamz_play, null)
            ),
            new DrawableIcon(R.drawable.ic_streamz_bin, null),
            new DrawableIcon(R.drawable.ic_streamz_info, null),
            new TransactionElement$Key(20),
            new TransactionElement$Key(16),
            new TransactionElement$Key(17),
            new TransactionElement$Key(24),
            new TransactionElement$Key(22),
            new TransactionElement$Key(23),
            new DrawableIcon(R.drawable.ic_streamz_angle_down, null),
            new DrawableIcon(R.drawable.ic_streamz_angle_down, null),
            new DrawableIcon(R.drawable.ic_streamz_check, null),
            new DrawableIcon(R.drawable.ic_streamz_pen, R.string.edit),
            new DrawableIcon(R.drawable.ic_streamz_add_to_list, null),
            new DrawableIcon(R.drawable.ic_streamz_live_dot, null),
            new DrawableIcon(R.drawable.ic_streamz_angle_right, null),
            new DrawableIcon(R.drawable.ic_streamz_angle_left, null),
            new DrawableIcon(R.drawable.ic_streamz_check_circle_on, null),
            new DrawableIcon(R.drawable.ic_streamz_skip, null),
            new TransactionElement$Key(19),
            new TransactionElement$Key(21),
            new RatingIconResProvider(
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_pp,
                            R.string.rating_productplacement
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_pg_6,
                            R.string.rating_pg_6
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_pg_10,
                            R.string.rating_pg_10
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_pg_12,
                            R.string.rating_pg_12
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_pg_16,
                            R.string.rating_pg_16
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_bad_language,
                            R.string.rating_bad_language
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_discrimination,
                            R.string.rating_discrimination
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_drugs,
                            R.string.rating_drugs
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_anxiety,
                            R.string.rating_fear
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_sex,
                            R.string.rating_sex
                    ),
                    new RatingIconResProvider$RatingIcon(
                            R.drawable.ic_streamz_legal_violence,
                            R.string.rating_violence
                    )
            )
    );

}
