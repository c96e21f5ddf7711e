/*
 * Groups the four section resource holders for notifications, downloads, playback and the about
 * section into one object, each exposed as a public final field.
 */
package be.pellatix.lfvp.settings.presentation.compose;

public final class SettingsComposableResourceProvider {

    public final SettingsComposableResourceProvider$Notification notification;
    public final SettingsComposableResourceProvider$Downloads downloads;
    public final SettingsComposableResourceProvider$Playback playback;
    public final SettingsComposableResourceProvider$AboutApp aboutApp;

    /**
     * The arguments are stored without null checks. Each section type has no state and treats all
     * its instances as equal, so any instance serves.
     */
    public SettingsComposableResourceProvider(SettingsComposableResourceProvider$Notification notification, SettingsComposableResourceProvider$Downloads downloads, SettingsComposableResourceProvider$Playback playback, SettingsComposableResourceProvider$AboutApp aboutApp) {
        this.notification = notification;
        this.downloads = downloads;
        this.playback = playback;
        this.aboutApp = aboutApp;
    }
}
