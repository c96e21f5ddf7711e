package be.pellatix.lfvp.features.profile

import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.profile.api.PopcornVersionProvider

/** Reports a fixed Popcorn version; the version does not depend on maestro. */
fun maestroPopcornVersionProvider(maestro: MaestroImpl): PopcornVersionProvider = PopcornVersionProvider { "1.32.1" }
