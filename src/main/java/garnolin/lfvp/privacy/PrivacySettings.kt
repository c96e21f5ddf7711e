package garnolin.lfvp.privacy

import android.content.SharedPreferences

/** Where the user's privacy choices are kept: the app's default preferences. */
class PrivacySettings(val preferences: SharedPreferences)
