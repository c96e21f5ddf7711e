package be.pellatix.lfvp.profile.presentation

import android.content.Context
import androidx.appcompat.app.AlertDialog
import be.garnolin.streamz.R

/** The plain alert dialogs of the profile screens. */
object CommonDialog {
    fun showDialog(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The generic "something went wrong" alert. */
    fun showAlert(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.error_generic_title)
            .setMessage(R.string.something_went_wrong_try_again)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
