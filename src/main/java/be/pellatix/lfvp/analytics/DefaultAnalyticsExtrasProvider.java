package be.pellatix.lfvp.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import be.garnolin.streamz.R;

import garnolin.lfvp.analytics.DefaultExtras;
import garnolin.lfvp.analytics.DefaultExtrasProvider;
import garnolin.lfvp.analytics.DeviceType;
import garnolin.lfvp.analytics.PlatformZone;

/**
 * The default extras of the app's events: zone, device type, connectivity and device id. Account
 * and profile ids are not known here, so events go out as logged out.
 */
public final class DefaultAnalyticsExtrasProvider implements DefaultExtrasProvider {
    public final Context context;

    public DefaultAnalyticsExtrasProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public DefaultExtras provideDefaultExtras() {
        DeviceType deviceType = context.getResources().getBoolean(R.bool.is_tv) ? DeviceType.TV : DeviceType.MOBILE;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isOffline = connectivity == null || connectivity.getActiveNetwork() == null;
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new DefaultExtras(PlatformZone.MAIN, deviceType, isOffline, null, deviceId != null ? deviceId : "", null, false, null, null, null);
    }
}
