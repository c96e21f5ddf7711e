package be.pellatix.lfvp.offline

/**
 * What OfflineFragment receives: the provider of its nested graph.
 */
class OfflineContext(val graphProvider: OfflineNavGraphProvider)
