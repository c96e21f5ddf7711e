package be.pellatix.lfvp.maestro

/** The graph's commander beside [MaestroImpl]; nothing in the app calls a member of it. */
class MaestroCommander
