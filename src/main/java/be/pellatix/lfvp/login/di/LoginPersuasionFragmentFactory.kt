/*
 * Creates the login persuasion fragments or the functional pop-up dialog with constructor
 * arguments, choosing between them by the classId fixed when the factory is constructed. The two
 * untyped arguments change meaning with classId, so the caller must pass types that match the
 * chosen branch. Within each branch the casts run before the class name is compared, on every
 * instantiate call, even for fragments this factory does not build.
 */
package be.pellatix.lfvp.login.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import app.cash.zipline.CallResult

import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionFragment

import com.google.android.gms.cast.zzaw
import com.google.android.gms.cast.zzbc
import com.google.android.play.core.appupdate.zzi

class LoginPersuasionFragmentFactory(
    private val classId: Int,
    private val resourceProvider: Any?,
    private val loginNavigator: Any?
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (classId) {
        // Branch 0 expects loginNavigator as zzaw and resourceProvider as zzi. The dialog and the
        // full-screen persuasion fragment receive the same provider and navigator pair.
        0 -> {
            val navigator = loginNavigator as zzaw
            val provider = resourceProvider as zzi
            when {
                className == LoginPersuasionDialogFragment::class.java.name -> LoginPersuasionDialogFragment(
                    provider,
                    navigator,
                )
                className == LoginPersuasionFragment::class.java.name -> LoginPersuasionFragment(
                    provider,
                    navigator,
                )
                else -> super.instantiate(classLoader, className)
            }
        }
        else -> {
            // Callbacks handed to the functional pop-up
            val callResult = CallResult(
                23,
                resourceProvider as DefaultFunctionalPopUpCallbacks,
                loginNavigator as zzbc
            )
            // Any classId other than 0, including negative values, reaches this branch. Class
            // names other than FunctionalPopUpDialogFragment still go to the default factory.
            when {
                className == FunctionalPopUpDialogFragment::class.java.name -> FunctionalPopUpDialogFragment(callResult)
                else -> super.instantiate(classLoader, className)
            }
        }
    }
}
