package be.pellatix.lfvp.push.internal

import android.content.SharedPreferences
import androidx.core.content.edit
import be.pellatix.lfvp.push.PushState

/**
 * Keeps whether the user wants push notifications. Until the user chooses, push is enabled.
 */
class PushLocalDataSource(private val prefs: SharedPreferences) {
    fun pushState(): PushState =
        prefs.getString("PUSH_STATE", null)
            ?.let { stored -> PushState.entries.firstOrNull { it.name == stored } }
            ?: PushState.ENABLE

    fun setPushState(state: PushState) {
        prefs.edit { putString("PUSH_STATE", state.name) }
    }
}
