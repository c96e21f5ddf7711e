package be.pellatix.lfvp.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.ServerEnvRepo;
import be.pellatix.lfvp.common.SharedPrefManager;
import be.pellatix.lfvp.common.auth.OidcTokenRepo;
import be.pellatix.lfvp.common.auth.UserInfoRepo;
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository;
import be.pellatix.lfvp.profile.domain.SelectedProfile;

import garnolin.lfvp.analytics.DefaultExtras;
import garnolin.lfvp.analytics.DefaultExtrasProvider;
import garnolin.lfvp.analytics.DeviceType;
import garnolin.lfvp.analytics.PlatformZone;

/**
 * The default extras of the app's events: zone (kids while the kids zone is on), device type, connectivity and device id, and, read
 * anew for each event, whether tokens are stored (logged in), the signed-in account id and the
 * selected profile's id. The hashed user fields stay out: the app never stores them.
 */
public final class DefaultAnalyticsExtrasProvider implements DefaultExtrasProvider {
    public final Context context;
    public final SharedPrefManager userInfoRepo;
    public final OidcTokenRepo oidcTokenRepo;
    public final LocalSelectedProfileRepository selectedProfileRepository;
    public final ServerEnvRepo appModeProvider;

    public DefaultAnalyticsExtrasProvider(Context context, SharedPrefManager userInfoRepo, OidcTokenRepo oidcTokenRepo, LocalSelectedProfileRepository selectedProfileRepository, ServerEnvRepo appModeProvider) {
        this.context = context.getApplicationContext();
        this.userInfoRepo = userInfoRepo;
        this.oidcTokenRepo = oidcTokenRepo;
        this.selectedProfileRepository = selectedProfileRepository;
        this.appModeProvider = appModeProvider;
    }

    @Override
    public DefaultExtras provideDefaultExtras() {
        DeviceType deviceType = context.getResources().getBoolean(R.bool.is_tv) ? DeviceType.TV : DeviceType.MOBILE;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isOffline = connectivity == null || connectivity.getActiveNetwork() == null;
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UserInfoRepo.UserInfo userInfo = userInfoRepo.getUserInfo();
        SelectedProfile profile = selectedProfileRepository.getSelectedProfile().getOrNull();
        return new DefaultExtras(appModeProvider.isKidsZone() ? PlatformZone.KIDS : PlatformZone.MAIN, deviceType, isOffline, userInfo != null ? userInfo.getAccountId() : null, deviceId != null ? deviceId : "",
                profile != null ? profile.getId() : null, oidcTokenRepo.getOidcTokens() != null, null, null, null);
    }
}
