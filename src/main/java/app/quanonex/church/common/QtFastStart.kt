package app.quanonex.church.common

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer

/**
 * Moves the moov atom of an MP4/QuickTime file in front of its media data, so a player can start
 * playing the file while it is still downloading ("fast start"). The chunk offsets in the moov
 * atom are shifted by the size of the moved atom.
 */
object QtFastStart {
    private const val FTYP = 0x66747970 // "ftyp"
    private const val MOOV = 0x6d6f6f76 // "moov"
    private const val MDAT = 0x6d646174 // "mdat"
    private const val TRAK = 0x7472616b // "trak"
    private const val MDIA = 0x6d646961 // "mdia"
    private const val MINF = 0x6d696e66 // "minf"
    private const val STBL = 0x7374626c // "stbl"
    private const val STCO = 0x7374636f // "stco"
    private const val CO64 = 0x636f3634 // "co64"

    private const val UINT32_MASK = 0xFFFFFFFFL

    /**
     * Writes the fast start version of [input] to [output]. Returns false, and leaves [output]
     * untouched, when the file needs no change (the moov atom already comes before the media
     * data) or cannot be changed (no moov atom, or the moov atom is not the last atom).
     */
    @Throws(IOException::class)
    fun fastStart(input: File, output: File): Boolean {
        RandomAccessFile(input, "r").use { file ->
            val fileSize = file.length()
            var offset = 0L
            var ftypStart = -1L
            var ftypEnd = -1L
            var moovStart = -1L
            var moovSize = 0L
            var isMdatBeforeMoov = false
            var lastAtomType = 0

            // Reads the top-level atoms.
            while (offset + 8 <= fileSize) {
                file.seek(offset)
                var size = file.readInt().toLong() and UINT32_MASK
                val type = file.readInt()
                var headerSize = 8
                if (size == 1L) {
                    size = file.readLong()
                    headerSize = 16
                } else if (size == 0L) {
                    size = fileSize - offset
                }
                if (size < headerSize || offset + size > fileSize) {
                    throw IOException("Malformed atom at offset $offset")
                }
                when (type) {
                    FTYP -> {
                        ftypStart = offset
                        ftypEnd = offset + size
                    }
                    MOOV -> {
                        moovStart = offset
                        moovSize = size
                    }
                    MDAT -> if (moovStart < 0) isMdatBeforeMoov = true
                }
                lastAtomType = type
                offset += size
            }

            if (moovStart < 0 || lastAtomType != MOOV || !isMdatBeforeMoov) return false
            if (moovSize > Int.MAX_VALUE) throw IOException("moov atom too large")

            val moov = ByteArray(moovSize.toInt())
            file.seek(moovStart)
            file.readFully(moov)
            val buffer = ByteBuffer.wrap(moov)
            val moovHeaderSize = if ((buffer.getInt(0).toLong() and UINT32_MASK) == 1L) 16 else 8
            patchChunkOffsets(buffer, moovHeaderSize, moov.size, moovSize)

            FileOutputStream(output).use { out ->
                val channel = file.channel
                // ftyp first, then the moved moov, then everything else that came before moov.
                if (ftypStart >= 0) {
                    transfer(channel, ftypStart, ftypEnd - ftypStart, out)
                }
                out.write(moov)
                if (ftypStart >= 0) {
                    transfer(channel, 0, ftypStart, out)
                    transfer(channel, ftypEnd, moovStart - ftypEnd, out)
                } else {
                    transfer(channel, 0, moovStart, out)
                }
            }
        }
        return true
    }

    private fun transfer(channel: java.nio.channels.FileChannel, start: Long, count: Long, out: FileOutputStream) {
        var position = start
        val end = start + count
        val target = out.channel
        while (position < end) {
            val transferred = channel.transferTo(position, end - position, target)
            if (transferred <= 0) throw IOException("Could not copy the media data")
            position += transferred
        }
    }

    /**
     * Adds [delta] to every chunk offset in the stco and co64 atoms between [start] and [end].
     */
    private fun patchChunkOffsets(buffer: ByteBuffer, start: Int, end: Int, delta: Long) {
        var position = start
        while (position + 8 <= end) {
            var size = buffer.getInt(position).toLong() and UINT32_MASK
            val type = buffer.getInt(position + 4)
            var headerSize = 8
            if (size == 1L) {
                size = buffer.getLong(position + 8)
                headerSize = 16
            } else if (size == 0L) {
                size = (end - position).toLong()
            }
            if (size < headerSize || position + size > end) throw IOException("Malformed atom in moov")
            val atomEnd = (position + size).toInt()
            when (type) {
                TRAK, MDIA, MINF, STBL -> patchChunkOffsets(buffer, position + headerSize, atomEnd, delta)
                STCO -> {
                    // Version and flags (4 bytes), entry count (4 bytes), then 32-bit offsets.
                    val count = buffer.getInt(position + headerSize + 4)
                    var entry = position + headerSize + 8
                    repeat(count) {
                        val value = (buffer.getInt(entry).toLong() and UINT32_MASK) + delta
                        if (value > UINT32_MASK) throw IOException("Chunk offset does not fit in stco")
                        buffer.putInt(entry, value.toInt())
                        entry += 4
                    }
                }
                CO64 -> {
                    val count = buffer.getInt(position + headerSize + 4)
                    var entry = position + headerSize + 8
                    repeat(count) {
                        buffer.putLong(entry, buffer.getLong(entry) + delta)
                        entry += 8
                    }
                }
            }
            position = atomEnd
        }
    }
}
