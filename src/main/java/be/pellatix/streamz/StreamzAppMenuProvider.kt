package be.pellatix.streamz

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.presentation.AppMenuProvider

// The adult zone gets the full bottom menu, and the kids zone gets the kids menu.
fun streamzAppMenuProvider(serverEnvRepo: ServerEnvRepo) = AppMenuProvider {
    if (serverEnvRepo.isKidsZone()) R.menu.bottom_nav_menu_kids else R.menu.bottom_nav_menu
}
