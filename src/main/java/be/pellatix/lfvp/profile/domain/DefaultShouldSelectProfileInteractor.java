package be.pellatix.lfvp.profile.domain;

import arrow.core.Either;
import arrow.core.Either$Left;
import arrow.core.Either$Right;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.common.AndroidBase64;
import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;
import io.ktor.utils.io.WriterJob;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

/**
 * Decides whether profile selection is shown. Unauthenticated users never see it, a missing
 * timestamp forces it, and otherwise the callback decides using the outdated flag.
 */
public final class DefaultShouldSelectProfileInteractor {
    public final WriterJob authenticationManager;
    public final LocalSelectedProfileRepository selectedProfileRepository;
    public final CurrentTimeProvider currentTimeProvider;
    public final DefaultShouldSelectProfileInteractor$ShouldSelectProfileCallback thunk;

    /**
     * @param thunk callback to make the decision based on whether the selected profile is outdated
     */
    public DefaultShouldSelectProfileInteractor(
            WriterJob authenticationManager,
            LocalSelectedProfileRepository selectedProfileRepository,
            CurrentTimeProvider currentTimeProvider,
            DefaultShouldSelectProfileInteractor$ShouldSelectProfileCallback thunk
    ) {
        this.authenticationManager = authenticationManager;
        this.selectedProfileRepository = selectedProfileRepository;
        this.currentTimeProvider = currentTimeProvider;
        this.thunk = thunk;
    }

    /**
     * Returns true if the user should (be forced to) select a profile
     * @param allowSkip passed on to the callback
     */
    public final Boolean shouldSelectProfile(boolean allowSkip) {
        // we can only select profiles if the user has authenticated
        if (!((DefaultAuthenticationRepository) this.authenticationManager.channel).isUserAuthenticated()) {
            return Boolean.FALSE;
        }
        // Our goal here is to calculate if the selected profile is "outdated"
        DefaultRaise raise = new DefaultRaise();
        Either result;
        try {
            // The -1 default marks a missing key, so a stored timestamp of exactly -1 is also
            // treated as no selected profile.
            long storedTimestamp = selectedProfileRepository.profileSharedPreferencesDatasource.prefs
                    .getLong("pref_profile_timestamp", -1L);
            Number timestamp = storedTimestamp;
            // -1 means that no timestamp was stored
            if (storedTimestamp == -1L) {
                timestamp = null;
            }
            if (timestamp == null) {
                raise.raise(ProfileError$NoSelectedProfile.INSTANCE);
                throw null;
            }
            Long selectedAt = timestamp.longValue();
            raise.complete();
            result = new Either$Right(selectedAt);
        } catch (RaiseCancellationException e) {
            raise.complete();
            Object error = TextStreamsKt.raisedOrRethrow(e, raise);
            result = new Either$Left(error);
        } catch (Throwable e) {
            raise.complete();
            CloseableKt.nonFatalOrThrow(e);
            throw e;
        }

        // Stays true on the Left path, so a missing timestamp forces selection without asking the
        // callback.
        boolean shouldSelect = true;
        if (result instanceof Either$Right) {
            long selectedAt = ((Number) ((Either$Right) result).value).longValue();
            // the selected profile is outdated when it was selected more than an hour ago
            Boolean isOutdated = ((AndroidBase64) this.currentTimeProvider).getNowInMillis() - selectedAt > 3600000L;
            result = new Either$Right(isOutdated);
        } else if (!(result instanceof Either$Left)) {
            a3$$ExternalSyntheticBUOutline0.m();
            return null;
        }

        Boolean isOutdated = (Boolean) result.getOrNull();
        if (isOutdated != null) {
            boolean outdated = isOutdated.equals(Boolean.TRUE);
            // Only reached when a timestamp was stored.
            shouldSelect = this.thunk.shouldSelectProfile(allowSkip, outdated);
        }
        return shouldSelect;
    }
}
