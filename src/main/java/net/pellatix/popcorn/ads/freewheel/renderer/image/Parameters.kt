/*
 * Reads the image renderer's shouldEndAfterDuration setting once, at construction, through a
 * ParamParser bound to the current ad instance and the renderer.image name, then logs the object.
 */
package net.pellatix.popcorn.ads.freewheel.renderer.image

import tv.freewheel.ad.AdInstance
import tv.freewheel.renderers.interfaces.IRendererContext
import tv.freewheel.utils.Logger
import tv.freewheel.utils.renderer.ParamParser

class Parameters(context: IRendererContext) {
    private val logger = Logger.getLogger(Parameters::class.java)
    /**
     * A context whose ad instance is not an AdInstance makes this cast throw.
     */
    private val paramParser: ParamParser = ParamParser((context.getAdInstance() as AdInstance), "renderer.image")
    @JvmField
    var shouldEndAfterDuration: Boolean

    init {
        this.shouldEndAfterDuration = this.paramParser.parseBoolean("shouldEndAfterDuration", true)
        logger.debug(this.toString())
    }
}
