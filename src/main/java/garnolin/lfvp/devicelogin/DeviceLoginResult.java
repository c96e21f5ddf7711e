package garnolin.lfvp.devicelogin;

/**
 * Device login outcome: Success with tokens, Error with a message, or ExpiredToken.
 */
public abstract class DeviceLoginResult {
}
