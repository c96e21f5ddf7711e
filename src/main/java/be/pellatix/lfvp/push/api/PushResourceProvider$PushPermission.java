/*
 * Carries one background image URL, which the fragment factory hands to PushPermissionFragment.
 */
package be.pellatix.lfvp.push.api;

public final class PushResourceProvider$PushPermission {
    public final String backgroundImageUrl;

    public PushResourceProvider$PushPermission(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }
}
