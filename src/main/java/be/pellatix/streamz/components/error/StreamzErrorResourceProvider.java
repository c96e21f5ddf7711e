/*
 * Supplies the localized texts that the shared error handling shows, all read from Streamz string
 * resources through the Context passed in. The constructor looks up the download-related texts
 * once and keeps them in fields. Each getter instead looks its strings up again on every call and
 * wraps them in a new ErrorConfig value, so those texts follow the Context's current resources.
 * Several resources are reused across configurations: try_again serves generic, no-network and
 * download retry, and to_homepage serves age-blocked, kids-blocked and not-found.
 */
package be.pellatix.streamz.components.error;

import android.content.Context;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider;
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider$ErrorConfig$AgeBlocked;
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider$ErrorConfig$ForceUpdate;
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider$ErrorConfig$Generic;
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider$ErrorConfig$KidsBlocked;
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider$ErrorConfig$NoNetwork;
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider$ErrorConfig$NotFound;
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider$ErrorConfig$Unauthorized;

import java.util.Objects;

/**
 * Provides Streamz specific error texts and resources.
 */
final public class StreamzErrorResourceProvider implements LfvpErrorResourceProvider {
    /**
     * Holds a string resource id, not text; it is handed unresolved to the force-update
     * configuration.
     */
    public final int forceUpdateCurrentAppVersion;
    /**
     * Kept for the getters and provideAccountIdText, which resolve their strings on every call.
     */
    public final Context context;
    /**
     * The download texts below are resolved once in the constructor, so they keep the language the
     * Context had at that moment.
     */
    public final String cancelDownload;
    public final String close;
    public final String deleteDownload;
    public final String insufficientStorageDownloadsSubtitle;
    public final String insufficientStorageDownloadsTitle;
    public final String maxAmountDownloadsAccountSubtitle;
    public final String retryDownload;
    public final String unkownDownloadsTitle;

    public StreamzErrorResourceProvider(final Context context) {
        // Calling getClass acts as a null check: a null context throws NullPointerException here,
        // before any field is assigned, and each later getClass call checks a looked-up string the
        // same way.
        context.getClass();
        this.context = context;
        context.getString(R.string.geoblocking_error_message).getClass();
        final String closeText = context.getString(R.string.close);
        closeText.getClass();
        close = closeText;
        context.getString(R.string.downloads_go_to).getClass();
        // The same try_again text is also used by the generic and no-network configurations.
        final String retryText = context.getString(R.string.try_again);
        retryText.getClass();
        retryDownload = retryText;
        final String cancelText = context.getString(R.string.downloads_cancel);
        cancelText.getClass();
        cancelDownload = cancelText;
        final String deleteText = context.getString(R.string.downloads_delete);
        deleteText.getClass();
        deleteDownload = deleteText;
        final String unknownTitleText = context.getString(R.string.error_download_generic);
        unknownTitleText.getClass();
        unkownDownloadsTitle = unknownTitleText;
        final String storageFullTitleText = context.getString(R.string.download_storage_full_title);
        storageFullTitleText.getClass();
        insufficientStorageDownloadsTitle = storageFullTitleText;
        final String storageFullText = context.getString(R.string.download_storage_full);
        storageFullText.getClass();
        insufficientStorageDownloadsSubtitle = storageFullText;
        final String maxDownloadsText = context.getString(R.string.download_dialog_max_downloads_error);
        maxDownloadsText.getClass();
        maxAmountDownloadsAccountSubtitle = maxDownloadsText;

        // Only the id is stored and no getString call is made; getForcedUpdate passes the id on as
        // is.
        forceUpdateCurrentAppVersion = R.string.current_version;
    }

    /**
     * Each getter builds a new configuration object per call, and Objects.requireNonNull turns a
     * null lookup into a NullPointerException.
     */
    public final LfvpErrorResourceProvider$ErrorConfig$AgeBlocked getAgeBlocked() {
        return new LfvpErrorResourceProvider$ErrorConfig$AgeBlocked(
                Objects.requireNonNull(context.getString(R.string.sorry)),
                Objects.requireNonNull(context.getString(R.string.to_homepage))
        );
    }

    /**
     * Passes three resolved texts plus the stored resource id as the fourth argument.
     */
    public final LfvpErrorResourceProvider$ErrorConfig$ForceUpdate getForcedUpdate() {
        return new LfvpErrorResourceProvider$ErrorConfig$ForceUpdate(
                Objects.requireNonNull(
                        context.getString(R.string.forced_update_title)
                ),
                Objects.requireNonNull(context.getString(R.string.forced_update_description)),
                Objects.requireNonNull(context.getString(R.string.update_app)),
                forceUpdateCurrentAppVersion
        );
    }

    public final LfvpErrorResourceProvider$ErrorConfig$Generic getGeneric() {
        return new LfvpErrorResourceProvider$ErrorConfig$Generic(
                Objects.requireNonNull(context.getString(R.string.error_generic_title)),
                Objects.requireNonNull(context.getString(R.string.try_again))
        );
    }

    public final LfvpErrorResourceProvider$ErrorConfig$KidsBlocked getKidsBlocked() {
        return new LfvpErrorResourceProvider$ErrorConfig$KidsBlocked(
                Objects.requireNonNull(context.getString(R.string.attention)),
                Objects.requireNonNull(context.getString(R.string.profile_pick_another)),
                Objects.requireNonNull(context.getString(R.string.to_homepage))
        );
    }

    /**
     * Offers two actions, try_again and downloads_go_to, alongside the title and description.
     */
    public final LfvpErrorResourceProvider$ErrorConfig$NoNetwork getNoNetwork() {
        return new LfvpErrorResourceProvider$ErrorConfig$NoNetwork(
                Objects.requireNonNull(context.getString(R.string.error_no_network)),
                Objects.requireNonNull(context.getString(R.string.error_no_network_description)),
                Objects.requireNonNull(context.getString(R.string.try_again)),
                Objects.requireNonNull(context.getString(R.string.downloads_go_to))
        );
    }

    public final LfvpErrorResourceProvider$ErrorConfig$NotFound getNotFound() {
        return new LfvpErrorResourceProvider$ErrorConfig$NotFound(
                Objects.requireNonNull(context.getString(R.string.woops)),
                Objects.requireNonNull(context.getString(R.string.error_notfound_message)),
                Objects.requireNonNull(context.getString(R.string.to_homepage))
        );
    }

    /**
     * Uses the signin text as its action, where the other configurations offer retry or the
     * homepage.
     */
    public final LfvpErrorResourceProvider$ErrorConfig$Unauthorized getUnauthorized() {
        return new LfvpErrorResourceProvider$ErrorConfig$Unauthorized(
                Objects.requireNonNull(context.getString(R.string.error_user_logged_out_title)),
                Objects.requireNonNull(context.getString(R.string.error_user_logged_out_msg)),
                Objects.requireNonNull(context.getString(R.string.signin))
        );
    }

    /**
     * Context.getString(int, Object...) substitutes accountId into the format placeholders of the
     * error_id resource, and getClass then null-checks the result before it is returned.
     */
    public final String provideAccountIdText(final String accountId) {
        String text = context.getString(R.string.error_id, accountId);
        text.getClass();
        return text;
    }

}
