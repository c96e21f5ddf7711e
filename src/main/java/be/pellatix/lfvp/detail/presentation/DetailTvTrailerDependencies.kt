package be.pellatix.lfvp.detail.presentation

import be.pellatix.lfvp.libs.player.api.PlayerFactory

/** What the TV detail page's background trailer needs: the factory of its player. */
class DetailTvTrailerDependencies(val playerFactory: PlayerFactory)
