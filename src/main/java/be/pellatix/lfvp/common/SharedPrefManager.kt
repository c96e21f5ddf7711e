package be.pellatix.lfvp.common

import android.content.Context
import android.content.SharedPreferences
import be.pellatix.lfvp.common.auth.UserInfoRepo

/**
 * Reads the signed-in user's info and the app mode from preferences. The user info lives in its
 * own file; no account id stored means signed out.
 */
class SharedPrefManager(@JvmField val prefs: SharedPreferences) : UserInfoRepo {

    constructor(context: Context) : this(context.getSharedPreferences("user_info", Context.MODE_PRIVATE))

    override fun getUserInfo(): UserInfoRepo.UserInfo? {
        val accountId = prefs.getString("auth_data_account_id", null) ?: return null
        return UserInfoRepo.UserInfo(
            accountId,
            prefs.getString("auth_data_user_name", null),
            prefs.getString("auth_data_user_gender", null)?.let { UserInfoRepo.UserInfo.Gender.valueOf(it) },
            if (prefs.contains("auth_data_user_birthdate")) prefs.getLong("auth_data_user_birthdate", 0L) else null,
            prefs.getString("auth_data_user_email", null),
        )
    }

    fun isKidsZone(): Boolean = prefs.getBoolean("kidszoneenabled", false)
}
