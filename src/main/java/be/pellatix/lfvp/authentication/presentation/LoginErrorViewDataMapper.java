/*
 * Turns a login failure into the data an error screen shows: a title, the correlation id, an error
 * icon, buttons and one detail line. map first picks a diagnostic message for each failure kind,
 * then a title string resource, then the buttons, and finally Base64-encodes the message into the
 * details list. A user cancellation returns null instead of view data, so callers must handle a
 * null result. A failure kind not matched by any branch throws NoWhenBranchMatchedException.
 */
package be.pellatix.lfvp.authentication.presentation;

import android.content.Context;
import android.util.Base64;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.authentication.domain.LoginError;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class LoginErrorViewDataMapper {
    public final Context context;

    public LoginErrorViewDataMapper(Context context) {
        this.context = context;
    }

    /**
     * Returns null only for a user cancellation; every other matched failure yields view data
     * carrying the given correlation id unchanged.
     */
    public ErrorViewData map(LoginError source, String correlationId) {
        Context context = this.context;
        String message;
        if (source instanceof LoginError.AppAuthException) {
            message = "AppAuth(" + ((LoginError.AppAuthException) source).getCode() + ") "
                    + ((LoginError.AppAuthException) source).getContext();
        } else if (source instanceof LoginError.Generic) {
            // The throwable's message may be null, in which case the details list is left empty.
            message = ((LoginError.Generic) source).getThrowable().getMessage();
        } else if (source.equals(LoginError.IdTokenValidation.INSTANCE)) {
            message = "Invalid `id_token`";
        } else if (source.equals(LoginError.NoAppAuthResult.INSTANCE)) {
            message = "No authorization information found";
        } else if (source.equals(LoginError.NoBrowserInstalled.INSTANCE)) {
            message = "No browser installed";
        } else if (source.equals(LoginError.NoIntentData.INSTANCE)) {
            message = "Could not extract authorization data from intent.";
        } else if (source instanceof LoginError.NoUserInfo) {
            message = "The userinformation could not be extracted from id_token "
                    + ((LoginError.NoUserInfo) source).getLfvpError();
        } else if (source instanceof LoginError.TokenParsingFailure) {
            message = ((LoginError.TokenParsingFailure) source).getMessage();
        } else if (source.equals(LoginError.UserCancelled.INSTANCE)) {
            // A cancelled login shows no error
            return null;
        } else if (source instanceof LoginError.FetchQrFailed) {
            message = ((LoginError.FetchQrFailed) source).getMessage();
        } else {
            throw new NoWhenBranchMatchedException();
        }

        String title;
        // Only two failure kinds get their own title; every other kind, including FetchQrFailed,
        // falls back to the generic login_failed text.
        if (source.equals(LoginError.IdTokenValidation.INSTANCE)) {
            title = context.getString(R.string.failure_id_token_out_of_sync);
        } else if (source.equals(LoginError.NoBrowserInstalled.INSTANCE)) {
            title = context.getString(R.string.android_failure_login_no_browser);
        } else {
            title = context.getString(R.string.login_failed);
        }

        List<ErrorViewData.Button> buttons = new ArrayList<>();
        // A retry button is offered only for a failed QR fetch and is added before the homepage
        // button, so it is listed first.
        if (source instanceof LoginError.FetchQrFailed) {
            buttons.add(new ErrorViewData.Button(Objects.requireNonNull(context.getString(R.string.try_again)), ErrorViewData.Button.Type.Secondary, "login_retry", true));
        }
        // Every returned error gets the homepage button with action id "login_restart", so the
        // list is never empty.
        buttons.add(new ErrorViewData.Button(Objects.requireNonNull(context.getString(R.string.to_homepage)), ErrorViewData.Button.Type.Secondary, "login_restart", true));

        List<String> details = new ArrayList<>();
        if (message != null) {
            // Falls back to the plain message when encoding fails
            String detail = message;
            try {
                // NO_WRAP keeps the encoded text on a single line with no newline characters.
                detail = Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            } catch (RuntimeException ignored) {
            }
            details.add(detail);
        }
        return new ErrorViewData(title, correlationId, Integer.valueOf(R.drawable.ic_streamz_error), null, buttons, details);
    }
}
