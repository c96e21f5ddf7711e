package be.pellatix.lfvp.profile.domain;

import arrow.core.Either;
import arrow.core.Either$Left;
import arrow.core.Either$Right;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.common.ServerEnvRepo;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

/**
 * Wraps the shared-preferences datasource so a missing selected profile comes back as a Left of
 * NoSelectedProfile instead of null.
 */
public final class LocalSelectedProfileRepository {
    public final ServerEnvRepo profileSharedPreferencesDatasource;

    public LocalSelectedProfileRepository(ServerEnvRepo profileSharedPreferencesDatasource) {
        this.profileSharedPreferencesDatasource = profileSharedPreferencesDatasource;
    }

    public final Either getSelectedProfile() {
        DefaultRaise raise = new DefaultRaise();
        try {
            SelectedProfile profile = this.profileSharedPreferencesDatasource.loadSelectedProfile();
            if (profile == null) {
                raise.raise(ProfileError$NoSelectedProfile.INSTANCE);
                throw null;
            }
            raise.complete();
            return new Either$Right(profile);
        } catch (RaiseCancellationException e) {
            raise.complete();
            Object error = TextStreamsKt.raisedOrRethrow(e, raise);
            return new Either$Left(error);
        } catch (Throwable e) {
            raise.complete();
            CloseableKt.nonFatalOrThrow(e);
            throw e;
        }
    }
}
