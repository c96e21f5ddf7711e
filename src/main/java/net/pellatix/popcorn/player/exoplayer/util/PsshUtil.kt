package net.pellatix.popcorn.player.exoplayer.util

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.mp4.PsshAtomUtil
import android.util.Log
import java.nio.ByteBuffer
import java.util.UUID

object PsshUtil {
    /**
     * Parses the Protection System Specific Header atom (as defined in Common Encryption)
     * @param atom the contents of a pssh-atom
     * @return the parsed content of the atom or null if the box is invalid (or was unable to be parsed)
     */
    fun parsePsshBox(atom: ByteArray): PsshBox? {
        val atomData = ParsableByteArray(atom)

        // full atom header + system ID + data size
        if (atomData.limit() < 32) return null
        atomData.position = 0

        // Atom presented to PSSH parsing does not have its header declared yet, so read the size and type
        if (atomData.readInt() != atomData.bytesLeft() + 4) return null // sizeBytes should equal bytesLeft + size-field itself
        if (atomData.readInt() != 0x70737368 /* 'pssh' */) return null

        val version = PsshAtomUtil.parseVersion(atom).also { atomData.skipBytes(4) }

        if (version > 1) {
            Log.w("PsshUtil", "Unsupported pssh version: $version")
            // Versions above 1 are not supported
            return null
        }

        // The 16-byte system ID is read as two big-endian longs.
        val uuid = UUID(atomData.readLong(), atomData.readLong())

        val keys = mutableListOf<ByteArray>()

        when (version) {
            0 -> {
                val dataSize = atomData.readUnsignedIntToInt()

                // Some PSSH boxes seem to have version 0 but still contain key IDs. If no key is present just return
                if(dataSize < 16 + 4) return PsshBox(uuid, version, keys)

                atomData.position += 4 // ignore 'KID_count'
                val data = ByteBuffer.allocate(16)
                data.put(atomData.data, atomData.position, 16)
                atomData.position += 16
                keys.add(data.array())
                data.clear()
            }

            1 -> {
                // The count is not checked against the remaining bytes. Reading past the end
                // throws instead of returning null, and callers catch it.
                val keyCount = atomData.readUnsignedIntToInt()
                repeat(keyCount) {
                    val data = ByteBuffer.allocate(16)
                    data.put(atomData.data, atomData.position, 16)
                    atomData.position += 16
                    keys.add(data.array())
                    data.clear()
                }
            }
        }

        return PsshBox(uuid, version, keys)
    }
}
