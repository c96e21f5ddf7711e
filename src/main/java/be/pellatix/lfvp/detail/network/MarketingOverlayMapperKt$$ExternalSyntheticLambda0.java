package be.pellatix.lfvp.detail.network;

import androidx.core.view.inputmethod.InputConnectionCompat$$ExternalSyntheticLambda0;
import androidx.work.Constraints$$ExternalSyntheticOutline0;

import arrow.core.Either;
import arrow.core.Either$Left;
import arrow.core.Either$Right;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.detail.domain.CallToAction;
import be.pellatix.lfvp.detail.domain.Detail$DuplicateContentBanner;
import be.pellatix.lfvp.detail.domain.DetailError$Parsing;
import be.pellatix.lfvp.detail.domain.Overlay;
import be.pellatix.lfvp.detail.domain.Overlay$PopUp;
import be.pellatix.lfvp.detail.domain.Overlay$Snackbar;

import garnolin.lfvp.api.components.marketing.MarketingCallToActionResponse;
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse;
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponseUnknown;
import garnolin.lfvp.api.components.marketing.PopUpOverlayResponse;
import garnolin.lfvp.api.components.marketing.ToastOverlayResponse;
import garnolin.lfvp.api.features.detail3.DuplicateContentBannerResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.CharsKt__CharKt;

import timber.log.Timber;
import timber.log.Timber$Forest;

/**
 * Maps marketing responses to domain objects, using f$0 to convert call-to-action responses.
 * Mapping errors are captured through a DefaultRaise as a Left instead of being thrown.
 */
public final class MarketingOverlayMapperKt$$ExternalSyntheticLambda0 {
    public final InputConnectionCompat$$ExternalSyntheticLambda0 f$0;

    public MarketingOverlayMapperKt$$ExternalSyntheticLambda0(InputConnectionCompat$$ExternalSyntheticLambda0 inputConnectionLambda) {
        this.f$0 = inputConnectionLambda;
    }

    // Parsing errors are logged and mapped to null.
    public Detail$DuplicateContentBanner map(DuplicateContentBannerResponse response) {
        InputConnectionCompat$$ExternalSyntheticLambda0 actionMapper = this.f$0;
        DefaultRaise raise = new DefaultRaise();
        Either either;
        try {
            String imageUrl = response.imageUrl;
            String title = response.title;
            String subTitle = response.subTitle;
            // If the action mapping fails, control leaves through the RaiseCancellationException
            // branch, so no banner is built.
            CallToAction action = (CallToAction) CharsKt__CharKt.bind(raise, actionMapper.map(response.callToAction));
            Detail$DuplicateContentBanner banner = new Detail$DuplicateContentBanner(imageUrl, title, subTitle, action);
            // complete() runs on every exit path so this DefaultRaise cannot be used after the
            // block ends.
            raise.complete();
            either = new Either$Right(banner);
        } catch (RaiseCancellationException e) {
            raise.complete();
            Object raised = TextStreamsKt.raisedOrRethrow(e, raise);
            either = new Either$Left(raised);
        } catch (Throwable e) {
            raise.complete();
            // nonFatalOrThrow rethrows fatal errors itself and the next line rethrows the rest.
            // Only raised errors become a Left.
            CloseableKt.nonFatalOrThrow(e);
            throw e;
        }
        if (either instanceof Either$Left) {
            // The cast assumes only DetailError$Parsing is raised here; any other raised type
            // would throw ClassCastException.
            DetailError$Parsing error = (DetailError$Parsing) ((Either$Left) either).value;
            Timber$Forest forest = Timber.Forest;
            // When this element is present, the log message is prefixed with its file name and
            // line number. Otherwise the error is tagged with the current time in milliseconds.
            StackTraceElement element = (StackTraceElement) Constraints$$ExternalSyntheticOutline0.m(2);
            String message;
            if (element != null) {
                message = element.getFileName() + ":" + element.getLineNumber() + " - " + error;
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                message = error + " - " + currentTimeMillis;
            }
            forest.e(new Exception(message));
        }
        // A Left gives null from getOrNull, so callers see a missing banner instead of an error.
        return (Detail$DuplicateContentBanner) either.getOrNull();
    }

    /**
     * Unlike the banner mapper, this returns the Either itself and logs nothing. Right holds an
     * Overlay$PopUp or Overlay$Snackbar, and Left holds the raised error.
     */
    public Either map(MarketingOverlayResponse response) {
        InputConnectionCompat$$ExternalSyntheticLambda0 actionMapper = this.f$0;
        DefaultRaise raise = new DefaultRaise();
        try {
            boolean isPopUp = response instanceof PopUpOverlayResponse;
            CallToAction noAction = null;
            Overlay overlay;
            if (isPopUp) {
                String id = ((PopUpOverlayResponse) response).id;
                String title = ((PopUpOverlayResponse) response).title;
                String byline = ((PopUpOverlayResponse) response).byline;
                CallToAction primaryAction = (CallToAction) CharsKt__CharKt.bind(raise,
                        actionMapper.map(((PopUpOverlayResponse) response).callToAction));
                MarketingCallToActionResponse secondaryCallToAction = ((PopUpOverlayResponse) response).secondaryCallToAction;
                // The secondary action is optional, and null stays null. A present one that fails
                // to map fails the whole pop-up.
                CallToAction secondaryAction = secondaryCallToAction != null
                        ? (CallToAction) CharsKt__CharKt.bind(raise, actionMapper.map(secondaryCallToAction)) : noAction;
                String imageUrl = ((PopUpOverlayResponse) response).imageUrl;
                String campaignId = ((PopUpOverlayResponse) response).campaignId;
                overlay = new Overlay$PopUp(id, title, byline, primaryAction, secondaryAction, imageUrl, campaignId);
            } else {
                if (!(response instanceof ToastOverlayResponse)) {
                    if (response.equals(MarketingOverlayResponseUnknown.INSTANCE)) {
                        // An unknown overlay type becomes a parsing error. raise throws, so the
                        // throw null that follows never runs.
                        raise.raise(new DetailError$Parsing("Unknown marketing overlay type"));
                        throw null;
                    }
                    // Any other subtype throws NoWhenBranchMatchedException. It leaves through the
                    // Throwable branch instead of becoming a Left.
                    throw new NoWhenBranchMatchedException(0);
                }
                overlay = new Overlay$Snackbar(((ToastOverlayResponse) response).id,
                        ((ToastOverlayResponse) response).message);
            }
            raise.complete();
            return new Either$Right(overlay);
        } catch (RaiseCancellationException e) {
            raise.complete();
            Object raised = TextStreamsKt.raisedOrRethrow(e, raise);
            return new Either$Left(raised);
        } catch (Throwable e) {
            raise.complete();
            CloseableKt.nonFatalOrThrow(e);
            throw e;
        }
    }
}
