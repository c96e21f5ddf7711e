/*
 * Shows an alert with a generic title and a message resource taken from its arguments. Its
 * try-again button posts a fragment result under the caller's key, and the result's bundle names
 * the reload action. show builds the arguments and uses the same key as the dialog's tag.
 */
package be.pellatix.lfvp.storefront

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import be.garnolin.streamz.R

/**
 * Tells the user a storefront failed to load; "try again" hands the reload action back under the
 * result key the screen subscribed with (subscribeOnErrorResponse).
 */
class StorefrontErrorDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only show sets the arguments: with no arguments at all this throws, and a missing
        // message resource reads as 0.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_generic_title)
            .setMessage(args.getInt(ERROR_MESSAGE_RES_ARG))
            .setPositiveButton(R.string.try_again) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    requireNotNull(args.getString(RESULT_LISTENER_KEY_ARG)),
                    bundleOf("be.pellatix.lfvp.errorhandling.ERROR_RESULT_BUNDLE_TAG_KEY" to "be.pellatix.lfvp.errorhandling.action.Reload"),
                )
            }
            .create()
    }

    companion object {
        private const val RESULT_LISTENER_KEY_ARG = "resultListenerKey"
        private const val ERROR_MESSAGE_RES_ARG = "errorMessageRes"

        fun show(fragment: Fragment, resultListenerKey: String, errorMessageRes: Int) {
            StorefrontErrorDialogFragment().apply {
                // The dialog goes on the caller's parent fragment manager, which is the same
                // manager its try-again result is posted to, so a listener registered there under
                // resultListenerKey receives it.
                arguments = bundleOf(RESULT_LISTENER_KEY_ARG to resultListenerKey, ERROR_MESSAGE_RES_ARG to errorMessageRes)
            }.show(fragment.parentFragmentManager, resultListenerKey)
        }
    }
}
