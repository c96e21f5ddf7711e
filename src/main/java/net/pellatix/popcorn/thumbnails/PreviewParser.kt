/*
 * Parses a preview input stream into its list of previews.
 */
package net.pellatix.popcorn.thumbnails

import java.io.InputStream

import net.pellatix.popcorn.thumbnails.entity.Preview

interface PreviewParser {
    fun parse(stream: InputStream): List<Preview>
}
