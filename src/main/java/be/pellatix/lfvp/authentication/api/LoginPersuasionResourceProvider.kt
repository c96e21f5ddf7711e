package be.pellatix.lfvp.authentication.api

import android.content.Context

/** Where the login persuasion reads its texts. */
class LoginPersuasionResourceProvider(val context: Context)
