package be.pellatix.lfvp.searchcontainer.domain

import android.view.View

/**
 * Carries the View the keyboard is shown for.
 */
data class ShowKeyBoard(val view: View) : SearchContainerAction()
