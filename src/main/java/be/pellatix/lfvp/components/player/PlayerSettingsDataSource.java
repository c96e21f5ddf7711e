package be.pellatix.lfvp.components.player;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlayerSettingsDataSource {
    public final SharedPreferences sharedPreferences;

    /**
     * The prefs file is private, so only this app can read it.
     */
    public PlayerSettingsDataSource(Context context) {
        sharedPreferences = context.getSharedPreferences("player_settings_prefs", Context.MODE_PRIVATE);
    }
}
