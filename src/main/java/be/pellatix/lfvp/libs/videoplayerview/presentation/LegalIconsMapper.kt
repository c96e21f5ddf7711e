package be.pellatix.lfvp.libs.videoplayerview.presentation

/** Holds no state: captureState maps the legal tags to icons. */
internal class LegalIconsMapper
