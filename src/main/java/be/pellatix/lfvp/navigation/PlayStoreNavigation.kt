package be.pellatix.lfvp.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/**
 * Opens this app's page in the Play Store, where the user can update it.
 */
fun FragmentActivity.navigateToPlayStoreUsingIntent() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}
