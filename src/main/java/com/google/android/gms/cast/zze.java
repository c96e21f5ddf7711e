/*
 * Builds an API client, choosing the client type by the class id given at construction and passing
 * along the context, looper, client settings, options object and callbacks. Ids 0 and 1 require
 * Cast options and build cast clients from their fields. Id 3 builds a sign-in client with a
 * bundle of fixed defaults. Id 2 is handled by the overload that takes the internal callback types
 * and builds a telemetry client. Id 4 throws, and other ids defer to the base builder.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.Api$AbstractClientBuilder;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class zze extends Api$AbstractClientBuilder {
   // Selects which of the merged builders buildClient() acts as
   public final int $r8$classId;

   public zze(int classId) {
      super();
      this.$r8$classId = classId;
   }

   @Override
   public Api$Client buildClient(Context context, Looper looper, ClientSettings settings, Object settingsCast, GoogleApiClient$ConnectionCallbacks callbacks, GoogleApiClient$OnConnectionFailedListener listener) {
      switch(this.$r8$classId) {
      case 0:
         Cast$CastOptions options = (Cast$CastOptions)settingsCast;
         // Null options throw here with this message, before any option field is read.
         zzah.checkNotNull(options, "Setting the API options is required.");
         // Passes the device, `zzb` and `zzc` from the options, with a literal 0 in the fifth
         // position.
         return new zzx(context, looper, settings, options.zza, 0, options.zzb, options.zzc, callbacks, listener);
      case 1:
         Cast$CastOptions optionsCast = (Cast$CastOptions)settingsCast;
         zzah.checkNotNull(optionsCast, "Setting the API options is required.");
         CastDevice device = optionsCast.zza;
         Bundle extras = optionsCast.zzc;
         String clientId = optionsCast.zze;
         // Unlike id 0, this passes the extras bundle `zzc` and the client id `zze` instead of
         // `zzb`.
         return new com.google.android.gms.cast.internal.zzy(context, looper, settings, device, 0, extras, clientId, callbacks, listener);
      case 3:
         SignInOptions options2 = (SignInOptions)settingsCast;
         // The session id is optional and is put in the bundle only when it is non-null.
         Integer sessionId = settings.zaj;
         Bundle bundle = new Bundle();
         bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
         if (sessionId != null) {
            bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
         }

         // Every remaining sign-in key is set to false or null except usePromptModeForAuthCode,
         // which is set to true.
         bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
         bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
         bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
         bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
         bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
         bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
         bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
         bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
         return new SignInClientImpl(context, looper, settings, bundle, callbacks, listener);
      case 4:
         // Throws the exception that the helper builds from the options object.
         throw Scale$$ExternalSyntheticOutline0.m(settingsCast);
      default:
         // Id 2 and any id not listed above fall through to the base builder in this overload.
         return super.buildClient(context, looper, settings, settingsCast, callbacks, listener);
      }
   }

   @Override
   public Api$Client buildClient(Context context, Looper looper, ClientSettings settings, Object settingsCast, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
      switch(this.$r8$classId) {
      case 2:
         // Options that are not a TelemetryLoggingOptions fail this cast with a
         // ClassCastException.
         return new zap(context, looper, settings, (TelemetryLoggingOptions)settingsCast, callbacks, listener);
      default:
         // Every id except 2 defers to the base builder for this callback type.
         return super.buildClient(context, looper, settings, settingsCast, callbacks, listener);
      }
   }
}
