/*
 * Stands in for media3 extractor internals that ScaledSeekMap (a copy of media3's binary-search seek map) uses: the
 * seek map type, its timestamp converter, the seek points and the byte-position step. media3 keeps that step
 * protected, so SeekMath reaches it through media3's public binary-search seek map. Called members only.
 */
package unnamed

import androidx.media3.extractor.BinarySearchSeeker

interface SessionEvent {
    fun getDurationUs(): Long
    fun isSeekable(): Boolean
    fun getSeekPoints(timeUs: Long): SeekPositions
}

interface SubtitleCallback { fun timeUsToTargetTime(timeUs: Long): Long }

class SeekPosition(@JvmField val timeUs: Long, @JvmField val position: Long)

class SeekPositions(@JvmField val first: SeekPosition, @JvmField val second: SeekPosition)

object SeekMath {
    @JvmStatic fun computeSeekPosition(target: Long, floorTime: Long, ceilingTime: Long, floorBytes: Long, ceilingBytes: Long, bytesPerFrame: Long) =
        BinarySearchSeeker.BinarySearchSeekMap(BinarySearchSeeker.DefaultSeekTimestampConverter(), 0, floorTime, ceilingTime, floorBytes, ceilingBytes, bytesPerFrame)
            .getSeekPoints(target).first.position
}
