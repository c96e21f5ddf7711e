/*
 * Builds one shared DesignSystemResProvider that binds Streamz string and drawable resource ids to
 * the slots of the shared design system. Every value is a fixed resource id chosen when the class
 * is initialised. The object therefore carries no runtime state and needs no Context. Callers only
 * read the static field, and the ids are turned into text and images later by whatever consumes
 * them.
 */
package be.pellatix.streamz.components.designsystem;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;
import be.pellatix.lfvp.designsystem.api.DrawableIcon;
import be.pellatix.lfvp.designsystem.api.RatingIconResProvider;
import be.pellatix.lfvp.designsystem.api.ToggleableIcon;
import be.pellatix.lfvp.designsystem.api.CurrentAccountResProvider;
import be.pellatix.lfvp.designsystem.api.DownloadResProvider;
import be.pellatix.lfvp.designsystem.api.EditButtonResProvider;
import be.pellatix.lfvp.designsystem.api.ExpandableResProvider;
import be.pellatix.lfvp.designsystem.api.ExternalTvQrCodeResProvider;
import be.pellatix.lfvp.designsystem.api.IconButtonRes;
import be.pellatix.lfvp.designsystem.api.LogOffDialogResProvider;
import be.pellatix.lfvp.designsystem.api.MathDialogResProvider;
import be.pellatix.lfvp.designsystem.api.PushSettingsRedirectionDialogResProvider;
import be.pellatix.lfvp.designsystem.api.TopNavigationResProvider;

/**
 * Abstract with only a static member, so it acts as a holder and is never instantiated; the field
 * is created once, when the class is first loaded.
 */
public abstract class StreamzDesignSystemResProviderKt {
    /**
     * Every argument is positional, so the order must match the DesignSystemResProvider
     * constructor; swapping two entries of the same type, such as two DrawableIcon slots, still
     * compiles but puts the wrong icon in those slots. IconButtonRes pairs a string resource id
     * with an icon, while DrawableIcon takes a drawable id plus either a string resource id, as
     * with the edit pen, or null. Some drawables fill several slots: angle_down appears twice in a
     * row, the pen with its edit label twice, and add_to_list and check_circle_on both inside the
     * ToggleableIcon and on their own. The five providers built with no arguments take no Streamz
     * resources from here. RatingIconResProvider gets eleven drawable and string pairs in a fixed
     * order: product placement, four age levels, then six content descriptors.
     */
    public static final DesignSystemResProvider streamzDesignSystemResProvider
            = new DesignSystemResProvider(
            new IconButtonRes(
                    R.string.close,
                    new DrawableIcon(R.drawable.ic_streamz_close, null)
            ),
            new IconButtonRes(
                    R.string.back,
                    new DrawableIcon(R.drawable.ic_streamz_back, null)
            ),
            new EditButtonResProvider(new DrawableIcon(R.drawable.ic_streamz_pen, R.string.edit)),
            new ToggleableIcon(
                    new DrawableIcon(R.drawable.ic_streamz_check_circle_on, null),
                    new DrawableIcon(R.drawable.ic_streamz_add_to_list, null)
            ),
            new IconButtonRes(
                    R.string.watch_now,
                    new DrawableIcon(R.drawable.ic_streamz_play, null)
            ),
            new DrawableIcon(R.drawable.ic_streamz_bin, null),
            new DrawableIcon(R.drawable.ic_streamz_info, null),
            new ExternalTvQrCodeResProvider(),
            new CurrentAccountResProvider(),
            new DownloadResProvider(),
            new TopNavigationResProvider(),
            new MathDialogResProvider(),
            new PushSettingsRedirectionDialogResProvider(),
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
            new ExpandableResProvider(),
            new LogOffDialogResProvider(),
            new RatingIconResProvider(
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_pp,
                            R.string.rating_productplacement
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_pg_6,
                            R.string.rating_pg_6
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_pg_10,
                            R.string.rating_pg_10
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_pg_12,
                            R.string.rating_pg_12
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_pg_16,
                            R.string.rating_pg_16
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_bad_language,
                            R.string.rating_bad_language
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_discrimination,
                            R.string.rating_discrimination
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_drugs,
                            R.string.rating_drugs
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_anxiety,
                            R.string.rating_fear
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_sex,
                            R.string.rating_sex
                    ),
                    new RatingIconResProvider.RatingIcon(
                            R.drawable.ic_streamz_legal_violence,
                            R.string.rating_violence
                    )
            )
    );

}
