package be.pellatix.lfvp.common.presentation.startupaction;

import android.content.SharedPreferences;

import androidx.work.ListenableFutureKt;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.common.SharedPrefManager;
import be.pellatix.lfvp.common.auth.UserInfoRepo$UserInfo;
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource;
import be.pellatix.lfvp.privacy.PrivacyGate;
import be.pellatix.streamz.StreamzApplication;

import com.google.android.gms.internal.gtm.zzbv;
import com.google.android.gms.internal.measurement.zzdp;
import com.google.android.gms.internal.measurement.zzff;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.SynchronizedLazyImpl;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import okhttp3.Dispatcher;

import timber.log.Timber;

/**
 * One class serves three startup actions. classId, set by the chosen constructor, picks the branch
 * of onApplicationCreated that runs. The field types depend on classId. With 0, firebaseManager
 * holds a Dispatcher and privacySdk a PrivacyGate. With 1, they hold SharedPreferences and zzbv.
 * With 2, they hold SharedPreferences and PlayerSettingsDataSource.
 */
public final class FirebaseStartupAction implements StartupAction {

    public final int classId;
    public final Object firebaseManager;
    public final Object privacySdk;

    /**
     * classId 0 hands the user id and consent to Firebase. privacySdk must be non-null;
     * firebaseManager is not checked.
     */
    public FirebaseStartupAction(Dispatcher firebaseManager, PrivacyGate privacySdk) {
        this.classId = 0;
        Objects.requireNonNull(privacySdk);
        this.firebaseManager = firebaseManager;
        this.privacySdk = privacySdk;
    }

    @Override
    public void onApplicationCreated(StreamzApplication application) {
        // Each cast below must match what the constructor for that classId stored; a mismatch
        // throws ClassCastException.
        int i = classId;
        Object obj = this.privacySdk;
        switch (i) {
            case 0: {
                // Hand the account id and the advertising consent to Firebase
                Dispatcher dispatcher = (Dispatcher) this.firebaseManager;
                UserInfoRepo$UserInfo userInfo = ((SharedPrefManager) dispatcher.readyAsyncCalls).getUserInfo();
                // Without stored user info no id is set, but the consent below is still forwarded.
                if (userInfo != null) {
                    String stringId = userInfo.getAccountId();
                    FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) ((SynchronizedLazyImpl) dispatcher.runningAsyncCalls).getValue();
                    zzff analyticsClient = firebaseAnalytics.zzb;
                    analyticsClient.getClass();
                    analyticsClient.zzW(new zzdp(analyticsClient, stringId, 0));
                    ((FirebaseCrashlytics) ((SynchronizedLazyImpl) dispatcher.runningSyncCalls).getValue()).setUserId(stringId);
                }
                FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(application);
                firebaseAnalytics2.getClass();
                ListenableFutureKt.onTargetedAdvertisingConsentChanged(firebaseAnalytics2, ((PrivacyGate) obj).consent().getHasTargetedAdvertisingConsent());
                break;
            }
            case 1: {
                // Moves the legacy trailer sound and download settings over, then removes the old keys
                zzbv settingsStore = (zzbv) obj;
                DefaultRaise defaultRaise = new DefaultRaise();
                try {
                    SharedPreferences sharedPreferences = (SharedPreferences) this.firebaseManager;
                    boolean has = sharedPreferences.contains("MUTE_PLAYERS_IN_STOREFRONT_TEASERS");
                    boolean has2 = sharedPreferences.contains("DOWNLOADS_ON_WIFI_ONLY");
                    // Nothing to migrate: raise throws and the catch ends the branch quietly, so
                    // nothing is written or removed.
                    if (!has && !has2) {
                        defaultRaise.raise(Unit.INSTANCE);
                        throw null;
                    }
                    if (has) {
                        // The legacy key stores "mute", so it is inverted: a stored true becomes
                        // trailerSoundEnabled = false. The false default is not reached because
                        // contains() was checked.
                        boolean trailerSoundEnabled = !sharedPreferences.getBoolean("MUTE_PLAYERS_IN_STOREFRONT_TEASERS", false);
                        settingsStore.setTrailerSoundEnabled(trailerSoundEnabled);
                        Timber.Forest.d("Migrated trailer sound setting: trailerSoundEnabled = " + trailerSoundEnabled);
                    }
                    if (has2) {
                        // Copied as is, not inverted. The true default is not reached because the
                        // key is present.
                        boolean downloadsOnWifiOnly = sharedPreferences.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true);
                        settingsStore.setDownloadsOnWifiOnly(downloadsOnWifiOnly);
                        Timber.Forest.d("Migrated download setting: downloadsOnWifiOnly = " + downloadsOnWifiOnly);
                    }
                    // The old keys are removed only after both values were written, so a failure
                    // while copying leaves them in place.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove("MUTE_PLAYERS_IN_STOREFRONT_TEASERS");
                    editor.remove("DOWNLOADS_ON_WIFI_ONLY");
                    // apply() writes asynchronously, so the removal may not be on disk when this
                    // method returns.
                    editor.apply();
                    defaultRaise.complete();
                } catch (RaiseCancellationException e) {
                    defaultRaise.complete();
                    // Only this scope's raise, the nothing-to-migrate case, ends quietly; anything
                    // else is rethrown.
                    TextStreamsKt.raisedOrRethrow(e, defaultRaise);
                } catch (Throwable e) {
                    defaultRaise.complete();
                    CloseableKt.nonFatalOrThrow(e);
                    throw e;
                }
                break;
            }
            default: {
                // Copies the legacy player preferences into the player settings, then removes the old keys
                PlayerSettingsDataSource playerSettingsDataSource = (PlayerSettingsDataSource) this.privacySdk;
                SharedPreferences sharedPreferences2 = playerSettingsDataSource.sharedPreferences;
                SharedPreferences sharedPreferences3 = (SharedPreferences) this.firebaseManager;
                DefaultRaise defaultRaise2 = new DefaultRaise();
                try {
                    boolean hasAudioLanguage = sharedPreferences3.contains("preferredAudioLanguage");
                    boolean hasAudioDescriptive = sharedPreferences3.contains("preferredAudioDescriptive");
                    boolean hasSubtitlesLanguage = sharedPreferences3.contains("preferredSubtitlesLanguage");
                    boolean hasSubtitlesDescriptive = sharedPreferences3.contains("preferredSubtitlesDescriptive");
                    boolean hasSubtitlesEnabled = sharedPreferences3.contains("preferredSubtitlesEnabled");
                    boolean hasSubtitleTts = sharedPreferences3.contains("subtitleTtsEnabled");
                    // If none of the six legacy keys exist, the branch exits without writing
                    // anything.
                    if (!hasAudioLanguage && !hasAudioDescriptive && !hasSubtitlesLanguage
                            && !hasSubtitlesDescriptive && !hasSubtitlesEnabled && !hasSubtitleTts) {
                        defaultRaise2.raise(Unit.INSTANCE);
                        throw null;
                    }
                    // Each key is copied with its own editor and apply(). Keys copied before a
                    // failure stay written in the player settings.
                    if (hasAudioLanguage) {
                        String value = sharedPreferences3.getString("preferredAudioLanguage", null);
                        sharedPreferences2.getClass();
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        editor.putString("preferredAudioLanguage", value);
                        editor.apply();
                    }
                    if (hasAudioDescriptive) {
                        boolean value = sharedPreferences3.getBoolean("preferredAudioDescriptive", false);
                        sharedPreferences2.getClass();
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        editor.putBoolean("preferredAudioDescriptive", value);
                        editor.apply();
                    }
                    if (hasSubtitlesLanguage) {
                        String value = sharedPreferences3.getString("preferredSubtitlesLanguage", null);
                        sharedPreferences2.getClass();
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        editor.putString("preferredSubtitlesLanguage", value);
                        editor.apply();
                    }
                    if (hasSubtitlesDescriptive) {
                        boolean value = sharedPreferences3.getBoolean("preferredSubtitlesDescriptive", false);
                        sharedPreferences2.getClass();
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        editor.putBoolean("preferredSubtitlesDescriptive", value);
                        editor.apply();
                    }
                    if (hasSubtitlesEnabled) {
                        boolean value = sharedPreferences3.getBoolean("preferredSubtitlesEnabled", false);
                        sharedPreferences2.getClass();
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        editor.putBoolean("preferredSubtitlesEnabled", value);
                        editor.apply();
                    }
                    if (hasSubtitleTts) {
                        boolean value = sharedPreferences3.getBoolean("subtitleTtsEnabled", false);
                        sharedPreferences2.getClass();
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        editor.putBoolean("subtitleTtsEnabled", value);
                        editor.apply();
                    }
                    // This runs only after every present key was copied. All six keys are removed,
                    // and removing an absent key has no effect.
                    SharedPreferences.Editor editor = sharedPreferences3.edit();
                    editor.remove("preferredAudioLanguage");
                    editor.remove("preferredAudioDescriptive");
                    editor.remove("preferredSubtitlesLanguage");
                    editor.remove("preferredSubtitlesDescriptive");
                    editor.remove("preferredSubtitlesEnabled");
                    editor.remove("subtitleTtsEnabled");
                    editor.apply();
                    defaultRaise2.complete();
                } catch (RaiseCancellationException e) {
                    defaultRaise2.complete();
                    TextStreamsKt.raisedOrRethrow(e, defaultRaise2);
                } catch (Throwable e) {
                    defaultRaise2.complete();
                    CloseableKt.nonFatalOrThrow(e);
                    throw e;
                }
                break;
            }
        }
    }

    /**
     * classId 2 migrates the player preferences; neither argument is null-checked.
     */
    public FirebaseStartupAction(SharedPreferences firebaseManager, PlayerSettingsDataSource privacySdk) {
        this.classId = 2;
        this.firebaseManager = firebaseManager;
        this.privacySdk = privacySdk;
    }

    /**
     * classId 1 migrates the trailer sound and download settings; only the SharedPreferences is
     * null-checked.
     */
    public FirebaseStartupAction(SharedPreferences firebaseManager, zzbv privacySdk) {
        this.classId = 1;
        Objects.requireNonNull(firebaseManager);
        this.firebaseManager = firebaseManager;
        this.privacySdk = privacySdk;
    }
}
