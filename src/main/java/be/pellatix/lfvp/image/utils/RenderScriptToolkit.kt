package be.pellatix.lfvp.image.utils

import android.graphics.Bitmap

/**
 * Blurs bitmaps through the native renderscript-toolkit library.
 */
object RenderScriptToolkit {

	private external fun nativeBlurBitmap(
		handle: Long,
		input: Bitmap,
		output: Bitmap,
		radius: Int,
	)

	private external fun createNative(): Long

	/**
	 * Created once when the object is first used and shared by every blur call.
	 */
	val nativeHandle: Long

	init {
		// Must load before createNative runs; otherwise the native call has no implementation to
		// bind to.
		System.loadLibrary("renderscript-toolkit")
		nativeHandle = createNative()
	}

	/**
	 * Returns a blurred copy of [bitmap].
	 * Only ARGB_8888 and ALPHA_8 bitmaps whose rows have no padding are supported.
	 */
	fun blur(bitmap: Bitmap): Bitmap {
		require(bitmap.config == Bitmap.Config.ARGB_8888 || bitmap.config == Bitmap.Config.ALPHA_8) {
			"RenderScript Toolkit. blur supports only ARGB_8888 and ALPHA_8 bitmaps. ${bitmap.config} provided."
		}
		// Rows must be unpadded: a width of 100 with vectorSize 4 needs rowBytes of exactly 400.
		require(bitmap.width * vectorSize(bitmap) == bitmap.rowBytes) {
			"RenderScript Toolkit blur. " +
				"Only bitmaps with rowSize equal to the width * vectorSize are currently supported. " +
				"Provided were rowBytes=${bitmap.rowBytes}, width={${bitmap.width}, " +
				"and vectorSize=${vectorSize(bitmap)}."
		}
		// The source bitmap is left untouched; output matches its size and config.
		val output = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
		nativeBlurBitmap(nativeHandle, bitmap, output, BLUR_ITERATION_STEPS)
		return output
	}

	/**
	 * Bytes per pixel: 4 for ARGB_8888, 1 for ALPHA_8.
	 */
	private fun vectorSize(bitmap: Bitmap): Int = when (bitmap.config) {
		Bitmap.Config.ARGB_8888 -> 4
		Bitmap.Config.ALPHA_8 -> 1
		else -> throw IllegalArgumentException("RenderScript Toolkit. Only ARGB_8888 and ALPHA_8 bitmaps are supported.")
	}

	/**
	 * Passed to the native blur as its radius argument.
	 */
	private const val BLUR_ITERATION_STEPS = 12

}
