/*
 * Builds the ErrorViewData for a failed download, choosing one of three layouts by the classId
 * fixed at construction. invoke takes a video id, a typed failure and a stack-trace string, then
 * takes texts and the error icon from StreamzErrorResourceProvider. Its buttons carry
 * DownloadErrorAction values encoded to JSON. Each branch then looks up the current profile's
 * account id and, when one exists, adds a single account-id text; otherwise that list is empty.
 */
package be.pellatix.lfvp.features.downloads;

import android.content.Context;

import androidx.sqlite.SQLite;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.components.push.DefaultPushAccountIdProvider;
import be.pellatix.lfvp.download.domain.DownloadError$InsufficientSpaceRemaining;
import be.pellatix.lfvp.download.domain.DownloadError$MaxAmountDownloadsAccount;
import be.pellatix.lfvp.download.domain.DownloadError$MaxAmountDownloadsVideo;
import be.pellatix.lfvp.download.domain.DownloadErrorAction;
import be.pellatix.lfvp.download.domain.DownloadErrorAction$Close;
import be.pellatix.lfvp.download.domain.DownloadErrorAction$Delete;
import be.pellatix.lfvp.download.domain.DownloadErrorAction$Retry;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData$Button;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData$Button$Type;
import be.pellatix.lfvp.json.JsonSerializer;
import be.pellatix.lfvp.json.JsonSerializer$Companion;
import be.pellatix.streamz.components.error.StreamzErrorResourceProvider;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;

public final class DownloadErrorViewDataMapper implements Function3 {
    public final StreamzErrorResourceProvider resourceProvider;
    /**
     * Must be a JsonSerializer$Companion, since every branch of invoke casts it to that type
     * before encoding.
     */
    public final JsonSerializer jsonSerializer;
    /**
     * Read again on every invoke call, so the account-id text follows the current profile.
     */
    public final DefaultPushAccountIdProvider accountIdProvider;
    // 0: insufficient space, 1: max downloads on the account, otherwise: max downloads of a video
    public final int classId;

    public DownloadErrorViewDataMapper(StreamzErrorResourceProvider resourceProvider, JsonSerializer jsonSerializer, DefaultPushAccountIdProvider accountIdProvider, int classId) {
        this.classId = classId;
        this.resourceProvider = resourceProvider;
        this.jsonSerializer = jsonSerializer;
        this.accountIdProvider = accountIdProvider;
    }

    /**
     * Arguments arrive untyped and are cast per branch: the first to a String video id, the second
     * to the DownloadError subtype matching classId, the third to String; a failure of another
     * subtype throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object videoIdArg, Object failureArg, Object stackTraceArg) {
        int classId = this.classId;
        // Fallback account-id list used when no account id is available.
        EmptyList emptyList = EmptyList.INSTANCE;
        // Raised when the account id is null; it only signals that case and carries no data.
        Unit unit = Unit.INSTANCE;
        // Stays null unless the account-id lookup succeeds, and is checked after each try block.
        List accountIdTexts = null;
        DefaultPushAccountIdProvider accountIdProvider = this.accountIdProvider;
        JsonSerializer jsonSerializer = this.jsonSerializer;
        StreamzErrorResourceProvider resourceProvider = this.resourceProvider;
        // classId is not validated: 0 and 1 pick their own branches and any other value falls to
        // the per-video branch.
        switch (classId) {
            // Insufficient storage: the primary button carries Retry for this video, and the
            // secondary button, labelled cancel, carries Delete for the same video rather than
            // Close.
            case 0: {
                String videoId = (String) videoIdArg;
                DownloadError$InsufficientSpaceRemaining failure = (DownloadError$InsufficientSpaceRemaining) failureArg;
                String stackTrace = (String) stackTraceArg;
                String title = resourceProvider.insufficientStorageDownloadsTitle;
                Integer icon = R.drawable.ic_streamz_error;
                String subtitle = resourceProvider.insufficientStorageDownloadsSubtitle;
                String retryLabel = resourceProvider.retryDownload;
                ErrorViewData$Button$Type primaryType = ErrorViewData$Button$Type.Primary;
                DownloadErrorAction$Retry retryAction = new DownloadErrorAction$Retry(videoId);
                // Every payload in this class is encoded against the common DownloadErrorAction
                // type, so one decoder for that type can read any button's payload.
                KType retryType = Reflection.typeOf(DownloadErrorAction.class);
                JsonSerializer$Companion serializer = (JsonSerializer$Companion) jsonSerializer;
                ErrorViewData$Button retryButton = new ErrorViewData$Button(retryLabel, primaryType, serializer.encodeToString(retryAction, retryType));
                String cancelLabel = resourceProvider.cancelDownload;
                ErrorViewData$Button$Type secondaryType = ErrorViewData$Button$Type.Secondary;
                String deletePayload = serializer.encodeToString(new DownloadErrorAction$Delete(videoId), Reflection.typeOf(DownloadErrorAction.class));
                ErrorViewData$Button cancelButton = new ErrorViewData$Button(cancelLabel, secondaryType, deletePayload);
                List buttons = SQLite.listOf(new ErrorViewData$Button[]{retryButton, cancelButton});
                // DefaultRaise scopes the account-id lookup: a null id is raised instead of
                // returned, and the catch below turns that raise into a null accountIdTexts.
                DefaultRaise raise = new DefaultRaise();
                try {
                    String accountId = accountIdProvider.getProfileInformation().getAccountId();
                    if (accountId != null) {
                        accountIdTexts = SQLite.listOf(resourceProvider.provideAccountIdText(accountId));
                        // complete() runs on the success path and in both catches, so the scope is
                        // closed however the block exits.
                        raise.complete();
                    } else {
                        // raise exits by throwing a RaiseCancellationException, caught just below,
                        // so the throw on the next line is never reached.
                        raise.raise(unit);
                        throw null;
                    }
                } catch (RaiseCancellationException e) {
                    raise.complete();
                    // raisedOrRethrow rethrows a cancellation that belongs to another raise scope;
                    // only one raised by this scope falls through to the null assignment.
                    TextStreamsKt.raisedOrRethrow(e, raise);
                    accountIdTexts = null;
                } catch (Throwable throwable) {
                    raise.complete();
                    // Fatal throwables are rethrown by nonFatalOrThrow, and the next line rethrows
                    // the rest, so any failure in the profile lookup propagates out of invoke.
                    CloseableKt.nonFatalOrThrow(throwable);
                    throw throwable;
                }
                // Example: getAccountId() returns null, raise exits, accountIdTexts stays null and
                // becomes the empty list, so ErrorViewData gets no account line.
                if (accountIdTexts == null) {
                    accountIdTexts = emptyList;
                }
                // The stack-trace string is passed through unchanged; the failure object is cast
                // but not otherwise read in this branch.
                return new ErrorViewData(title, stackTrace, icon, subtitle, buttons, accountIdTexts);
            }
            // Account limit: the title is formatted with the failure's max, so a max of 25 fills
            // error_max_downloads_account with 25; both buttons are secondary, Delete for this
            // video then Close.
            case 1: {
                String videoId = (String) videoIdArg;
                DownloadError$MaxAmountDownloadsAccount failure = (DownloadError$MaxAmountDownloadsAccount) failureArg;
                String stackTrace = (String) stackTraceArg;
                String deleteLabel = resourceProvider.deleteDownload;
                DownloadErrorAction$Delete deleteAction = new DownloadErrorAction$Delete(videoId);
                KType deleteType = Reflection.typeOf(DownloadErrorAction.class);
                JsonSerializer$Companion serializer = (JsonSerializer$Companion) jsonSerializer;
                String deletePayload = serializer.encodeToString(deleteAction, deleteType);
                int max = failure.getMax();
                Context context = resourceProvider.context;
                String title = context.getString(R.string.error_max_downloads_account, new Object[]{max});
                Integer icon = R.drawable.ic_streamz_error;
                String subtitle = resourceProvider.maxAmountDownloadsAccountSubtitle;
                ErrorViewData$Button$Type secondaryType = ErrorViewData$Button$Type.Secondary;
                ErrorViewData$Button deleteButton = new ErrorViewData$Button(deleteLabel, secondaryType, deletePayload);
                String closeLabel = resourceProvider.close;
                String closePayload = serializer.encodeToString(new DownloadErrorAction$Close(), Reflection.typeOf(DownloadErrorAction.class));
                ErrorViewData$Button closeButton = new ErrorViewData$Button(closeLabel, secondaryType, closePayload);
                List buttons = SQLite.listOf(new ErrorViewData$Button[]{deleteButton, closeButton});
                DefaultRaise raise = new DefaultRaise();
                try {
                    String accountId = accountIdProvider.getProfileInformation().getAccountId();
                    if (accountId != null) {
                        accountIdTexts = SQLite.listOf(resourceProvider.provideAccountIdText(accountId));
                        raise.complete();
                    } else {
                        raise.raise(unit);
                        throw null;
                    }
                } catch (RaiseCancellationException e) {
                    raise.complete();
                    TextStreamsKt.raisedOrRethrow(e, raise);
                    accountIdTexts = null;
                } catch (Throwable throwable) {
                    raise.complete();
                    CloseableKt.nonFatalOrThrow(throwable);
                    throw throwable;
                }
                if (accountIdTexts == null) {
                    accountIdTexts = emptyList;
                }
                return new ErrorViewData(title, stackTrace, icon, subtitle, buttons, accountIdTexts);
            }
            // Expects a MaxAmountDownloadsVideo failure; the title uses its max in
            // error_max_downloads_title, and the only button is a cancel-labelled Delete.
            default: {
                String videoId = (String) videoIdArg;
                DownloadError$MaxAmountDownloadsVideo failure = (DownloadError$MaxAmountDownloadsVideo) failureArg;
                String stackTrace = (String) stackTraceArg;
                int max = failure.getMax();
                Context context = resourceProvider.context;
                String title = context.getString(R.string.error_max_downloads_title, new Object[]{max});
                Integer icon = R.drawable.ic_streamz_error;
                String cancelLabel = resourceProvider.cancelDownload;
                ErrorViewData$Button$Type secondaryType = ErrorViewData$Button$Type.Secondary;
                DownloadErrorAction$Delete deleteAction = new DownloadErrorAction$Delete(videoId);
                KType deleteType = Reflection.typeOf(DownloadErrorAction.class);
                String deletePayload = ((JsonSerializer$Companion) jsonSerializer).encodeToString(deleteAction, deleteType);
                List buttons = SQLite.listOf(new ErrorViewData$Button(cancelLabel, secondaryType, deletePayload));
                DefaultRaise raise = new DefaultRaise();
                try {
                    String accountId = accountIdProvider.getProfileInformation().getAccountId();
                    if (accountId != null) {
                        // Here the list is assigned only after complete(), and the raised path
                        // leaves accountIdTexts null, which gives the same result as the other
                        // branches.
                        List accountIdText = SQLite.listOf(resourceProvider.provideAccountIdText(accountId));
                        raise.complete();
                        accountIdTexts = accountIdText;
                    } else {
                        raise.raise(unit);
                        throw null;
                    }
                } catch (RaiseCancellationException e) {
                    raise.complete();
                    TextStreamsKt.raisedOrRethrow(e, raise);
                } catch (Throwable throwable) {
                    raise.complete();
                    CloseableKt.nonFatalOrThrow(throwable);
                    throw throwable;
                }
                if (accountIdTexts == null) {
                    accountIdTexts = emptyList;
                }
                // No subtitle is shown for this case, so null is passed.
                return new ErrorViewData(title, stackTrace, icon, null, buttons, accountIdTexts);
            }
        }
    }
}
