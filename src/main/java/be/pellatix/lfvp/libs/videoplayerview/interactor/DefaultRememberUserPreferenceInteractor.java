/*
 * Keeps the player settings data source passed to its constructor in a public final field, and
 * defines no behavior of its own.
 */
package be.pellatix.lfvp.libs.videoplayerview.interactor;

import be.pellatix.lfvp.components.player.PlayerSettingsDataSource;

public final class DefaultRememberUserPreferenceInteractor {
    public final PlayerSettingsDataSource videoPlayerViewSettingsDataSource;

    public DefaultRememberUserPreferenceInteractor(
            PlayerSettingsDataSource videoPlayerViewSettingsDataSource){
        this.videoPlayerViewSettingsDataSource = videoPlayerViewSettingsDataSource;
    }
}
