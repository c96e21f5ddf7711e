package be.pellatix.lfvp.common

/** A change RemoteImage makes to a loaded image before drawing it. */
sealed class RemoteImageTransformation {

    /** Scales the image by [scale] (an image drawn at its pixel size then shows at density size). */
    data class Scale(val scale: Float) : RemoteImageTransformation()
}
