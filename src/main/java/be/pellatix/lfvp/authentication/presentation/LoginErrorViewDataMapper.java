package be.pellatix.lfvp.authentication.presentation;

import android.content.Context;

import androidx.sqlite.SQLite;

import arrow.core.Either;
import arrow.core.Either$Left;
import arrow.core.Either$Right;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.authentication.domain.LoginError;
import be.pellatix.lfvp.authentication.domain.LoginError$AppAuthException;
import be.pellatix.lfvp.authentication.domain.LoginError$FetchQrFailed;
import be.pellatix.lfvp.authentication.domain.LoginError$Generic;
import be.pellatix.lfvp.authentication.domain.LoginError$IdTokenValidation;
import be.pellatix.lfvp.authentication.domain.LoginError$NoAppAuthResult;
import be.pellatix.lfvp.authentication.domain.LoginError$NoBrowserInstalled;
import be.pellatix.lfvp.authentication.domain.LoginError$NoIntentData;
import be.pellatix.lfvp.authentication.domain.LoginError$NoUserInfo;
import be.pellatix.lfvp.authentication.domain.LoginError$TokenParsingFailure;
import be.pellatix.lfvp.authentication.domain.LoginError$UserCancelled;
import be.pellatix.lfvp.common.AndroidBase64;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData$Button;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData$Button$Type;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.builders.ListBuilder;

import net.pellatix.popcorn.player.Player;
import net.pellatix.popcorn.view.popup.SubtitlesAndAudioTracksPopupWindowItemMapper;
import net.pellatix.popcorn.view.popup.SubtitlesAndAudioTracksPopupWindowItemMapperKt;

public final class LoginErrorViewDataMapper implements SubtitlesAndAudioTracksPopupWindowItemMapper {
    public final Context context;

    public LoginErrorViewDataMapper(Context context) {
        this.context = context;
    }

    /**
     * Returns null only for a user-cancelled login. Every other known LoginError gives a title,
     * buttons and an optional detail line. An unknown subtype throws NoWhenBranchMatchedException.
     */
    public ErrorViewData map(LoginError source, String correlationId) {
        Context context = this.context;
        String message;
        if (source instanceof LoginError$AppAuthException) {
            message = "AppAuth(" + ((LoginError$AppAuthException) source).code + ") "
                    + ((LoginError$AppAuthException) source).context;
        } else if (source instanceof LoginError$Generic) {
            // A throwable can have a null message, and then the detail list stays empty.
            message = ((LoginError$Generic) source).throwable.getMessage();
        } else if (source.equals(LoginError$IdTokenValidation.INSTANCE)) {
            message = "Invalid `id_token`";
        } else if (source.equals(LoginError$NoAppAuthResult.INSTANCE)) {
            message = "No authorization information found";
        } else if (source.equals(LoginError$NoBrowserInstalled.INSTANCE)) {
            message = "No browser installed";
        } else if (source.equals(LoginError$NoIntentData.INSTANCE)) {
            message = "Could not extract authorization data from intent.";
        } else if (source instanceof LoginError$NoUserInfo) {
            // The lfvpError value is appended directly after the sentence with a single space.
            message = "The userinformation could not be extracted from id_token "
                    + ((LoginError$NoUserInfo) source).lfvpError;
        } else if (source instanceof LoginError$TokenParsingFailure) {
            message = ((LoginError$TokenParsingFailure) source).message;
        } else if (source.equals(LoginError$UserCancelled.INSTANCE)) {
            // A cancelled login shows no error
            return null;
        } else if (source instanceof LoginError$FetchQrFailed) {
            message = ((LoginError$FetchQrFailed) source).message;
        } else {
            throw new NoWhenBranchMatchedException(0);
        }

        String title;
        // Only id-token validation and a missing browser get their own title. All other errors
        // share the login-failed title.
        if (source.equals(LoginError$IdTokenValidation.INSTANCE)) {
            title = context.getString(R.string.failure_id_token_out_of_sync);
        } else if (source.equals(LoginError$NoBrowserInstalled.INSTANCE)) {
            title = context.getString(R.string.android_failure_login_no_browser);
        } else {
            title = context.getString(R.string.login_failed);
        }

        ListBuilder listBuilder = SQLite.createListBuilder();
        // Only a failed QR fetch offers a retry. It is added before the home button, so it comes
        // first in the list.
        if (source instanceof LoginError$FetchQrFailed) {
            listBuilder.add(new ErrorViewData$Button(Objects.requireNonNull(context.getString(R.string.try_again)), ErrorViewData$Button$Type.Secondary, "login_retry", true));
        }
        // Every error that is shown gets this button, whose action is "login_restart".
        listBuilder.add(new ErrorViewData$Button(Objects.requireNonNull(context.getString(R.string.to_homepage)), ErrorViewData$Button$Type.Secondary, "login_restart", true));
        ListBuilder build = SQLite.build(listBuilder);

        ListBuilder listBuilder2 = SQLite.createListBuilder();
        if (message != null) {
            // Falls back to the plain message when encoding fails
            Object obj = message;
            Either encode = AndroidBase64.encode(message);
            if (encode instanceof Either$Right) {
                obj = ((Either$Right) encode).value;
            } else if (!(encode instanceof Either$Left)) {
                throw new NoWhenBranchMatchedException(0);
            }
            listBuilder2.add(obj);
        }
        // The icon is always the same error drawable, and the fourth argument is always null.
        return new ErrorViewData(title, correlationId, Integer.valueOf(R.drawable.ic_streamz_error), null, build, SQLite.build(listBuilder2));
    }

    @Override // net.pellatix.popcorn.view.popup.SubtitlesAndAudioTracksPopupWindowItemMapper
    public List map(List subtitles, Player.Video.Subtitle subtitle, List audioTracks, Player.AudioTrack audioTrack) {
        // The popup mapping needs only the context, so this class passes its own context through.
        return SubtitlesAndAudioTracksPopupWindowItemMapperKt.$r8$lambda$nC0MAz16c811MP8tIxoZVqRPz10(context, subtitles, subtitle, audioTracks, audioTrack);
    }
}
