package net.pellatix.popcorn.thumbnails.entity

data class Preview(val url: String, val start: Double, val end: Double, val left: Int, val top: Int, val right: Int, val bottom: Int) {
    // Previews without sprite coordinates use -1 for left, top, right and bottom
    fun isSprite() = left != -1
    fun getHeight() = bottom - top
    fun getWidth() = right - left
}
