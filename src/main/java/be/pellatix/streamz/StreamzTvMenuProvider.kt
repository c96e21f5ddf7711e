/*
 * Builds the TV side-menu configuration from the current app mode, sign-in state and selected
 * profile. Search and home come first. The series, movies, comedy and kids categories follow
 * unless the app is in kids zone, and my list is added for signed-in users. A single bottom item
 * shows either a sign-in entry or the selected profile's avatar.
 */
package be.pellatix.streamz

import arrow.core.Either
import arrow.core.raise.either

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.presentation.tv.FetchTvMenuConfigInteractor
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.profile.presentation.domain.firstLetterOrNull

class StreamzTvMenuProvider(
    val appModeProvider: ServerEnvRepo,
    val authManager: DefaultAuthenticationRepository,
    val selectedProfileRepository: LocalSelectedProfileRepository,
) : FetchTvMenuConfigInteractor {

    /**
     * The either block never raises, so the result is always Right. The list is rebuilt on each
     * call, so it reflects the mode and sign-in state at that moment.
     */
    override suspend fun provideTvMenuConfig(): Either<Nothing, TvMenuView.Config> = either {
        // The order of the add calls sets the menu order. For example, in kids zone with a
        // signed-in user the menu is search, home, my list (three items). Outside kids zone and
        // signed out it has six items.
        val menuItems = buildList {
            add(
                TvMenuView.MenuItem.IconAndLabel(
                    R.id.root_nav_search,
                    R.string.search,
                    R.drawable.ic_streamz_search,
                ),
            )
            add(
                TvMenuView.MenuItem.IconAndLabel(
                    R.id.root_nav_home,
                    R.string.home,
                    R.drawable.ic_streamz_home,
                ),
            )
            // Kids zone only shows search and home
            if (!appModeProvider.isKidsZone()) {
                add(
                    TvMenuView.MenuItem.IconAndLabel(
                        R.id.root_nav_series,
                        R.string.series,
                        R.drawable.ic_streamz_series,
                    ),
                )
                add(
                    TvMenuView.MenuItem.IconAndLabel(
                        R.id.root_nav_movies,
                        R.string.movie,
                        R.drawable.ic_streamz_movies,
                    ),
                )
                add(
                    TvMenuView.MenuItem.IconAndLabel(
                        R.id.root_nav_comedy,
                        R.string.comedy,
                        R.drawable.ic_streamz_comedy,
                    ),
                )
                add(
                    TvMenuView.MenuItem.IconAndLabel(
                        R.id.root_nav_kids,
                        R.string.kids,
                        R.drawable.ic_streamz_kids,
                    ),
                )
            }
            // My list depends only on sign-in state, so it also appears in kids zone.
            if (authManager.isUserAuthenticated()) {
                add(
                    TvMenuView.MenuItem.IconAndLabel(
                        R.id.root_nav_my_list,
                        R.string.my_list,
                        R.drawable.ic_streamz_add_to_list,
                    ),
                )
            }
        }

        // The bottom menu always holds exactly one item, read from profileMenuItem while this
        // config is built.
        TvMenuView.Config(
            logoRes = R.drawable.ico_streamz,
            menuItems = menuItems,
            bottomMenuItems = listOf(profileMenuItem),
        )
    }

    /**
     * The getter looks up the selected profile on every access. A Left result gives the sign-in
     * item. A Right result gives an avatar whose letter comes from firstLetterOrNull, or from the
     * name's first character via take(1) when that returns null.
     */
    val profileMenuItem: TvMenuView.MenuItem
        get() = selectedProfileRepository.getSelectedProfile()
            .fold(
                ifLeft = {
                    TvMenuView.MenuItem.IconAndLabel(
                        id = R.id.root_nav_profile,
                        label = R.string.signin,
                        icon = R.drawable.ic_streamz_profile,
                    )
                },
                ifRight = { selectedProfile ->
                    TvMenuView.MenuItem.ProfileAvatar(
                        name = selectedProfile.name,
                        firstLetter = selectedProfile.name.firstLetterOrNull()
                            ?: selectedProfile.name.take(1),
                        colorStart = selectedProfile.colorStart,
                        colorEnd = selectedProfile.colorEnd,
                    )
                },
            )

}
