/*
 * Holds a parsed pssh box's system UUID, box version and key IDs.
 */
package net.pellatix.popcorn.player.exoplayer.util

import java.util.UUID

data class PsshBox(val uuid: UUID, val version: Int, val keys: List<ByteArray>)
