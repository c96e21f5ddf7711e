/*
 * Gathers the shared analytics context and flattens it into an ordered key/value map through
 * toMap$client. That context is zone, device type, offline and login flags, account, device and
 * profile ids, and the three hashed* strings. Enum fields contribute their raw strings, booleans
 * go in boxed, and nullable strings are left out rather than stored as null.
 */
package garnolin.lfvp.analytics;

import java.util.LinkedHashMap;

public final class DefaultExtras {
    public final PlatformZone platformZone;
    public final DeviceType deviceType;
    public final boolean isOffline;
    public final String accountId;
    public final String deviceId;
    public final String userProfileId;
    public final boolean isLoggedIn;
    public final String hashedEmail;
    public final String hashedFirstName;
    public final String hashedBirthday;

    public DefaultExtras(PlatformZone platformZone, DeviceType deviceType, boolean isOffline, String accountId, String deviceId, String userProfileId, boolean isLoggedIn, String hashedEmail, String hashedFirstName, String hashedBirthday) {
        // getClass() on these three arguments throws NullPointerException at once if any is null.
        // The remaining strings may be null and are skipped by toMap$client.
        platformZone.getClass();
        deviceType.getClass();
        deviceId.getClass();
        this.platformZone = platformZone;
        this.deviceType = deviceType;
        this.isOffline = isOffline;
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.userProfileId = userProfileId;
        this.isLoggedIn = isLoggedIn;
        this.hashedEmail = hashedEmail;
        this.hashedFirstName = hashedFirstName;
        this.hashedBirthday = hashedBirthday;
    }

    /**
     * Builds a new LinkedHashMap on each call, so keys come out in insertion order. Suppose
     * userProfileId is the only nullable string that is set. The keys are then platform_zone,
     * device_type, offline, device_id, user_profile_id and logged_in.
     */
    public final LinkedHashMap toMap$client() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.put("platform_zone", this.platformZone.getRawValue$client());
        extras.put("device_type", this.deviceType.getRawValue$client());
        extras.put("offline", this.isOffline);
        String accountId = this.accountId;
        if (accountId != null) {
            extras.put("account_id", accountId);
        }
        extras.put("device_id", this.deviceId);
        String userProfileId = this.userProfileId;
        if (userProfileId != null) {
            extras.put("user_profile_id", userProfileId);
        }
        extras.put("logged_in", this.isLoggedIn);
        String hashedEmail = this.hashedEmail;
        if (hashedEmail != null) {
            extras.put("fb_user_em", hashedEmail);
        }
        String hashedFirstName = this.hashedFirstName;
        if (hashedFirstName != null) {
            extras.put("fb_user_fn", hashedFirstName);
        }
        String hashedBirthday = this.hashedBirthday;
        if (hashedBirthday != null) {
            extras.put("fb_user_bd", hashedBirthday);
        }
        return extras;
    }
}
