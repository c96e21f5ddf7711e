package preferences

import android.content.SharedPreferences

/**
 * Stores [value] under [key] (asynchronously, through apply).
 */
fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
