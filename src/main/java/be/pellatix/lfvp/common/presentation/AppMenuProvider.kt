package be.pellatix.lfvp.common.presentation

import androidx.annotation.MenuRes

/** The menu the bottom navigation bar shows. */
fun interface AppMenuProvider {
    @MenuRes
    fun provideMenuResId(): Int
}
