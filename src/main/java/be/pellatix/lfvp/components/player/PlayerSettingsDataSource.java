package be.pellatix.lfvp.components.player;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlayerSettingsDataSource {
    public final SharedPreferences sharedPreferences;

    /**
     * Mode 0 is MODE_PRIVATE, so only this app can read the prefs file.
     */
    public PlayerSettingsDataSource(Context context) {
        sharedPreferences = context.getSharedPreferences("player_settings_prefs", 0);
    }
}
