/*
 * Stands in for media3 extractor pieces that media3 keeps private or package-private and the copies in unnamed name:
 * the AVI extractor's track list and chunk readers (androidx.media3.extractor.avi), read by SeekMapImpl's multi-track
 * case, which nothing in the app builds. Called members only.
 */
package unnamed

import androidx.media3.extractor.SeekMap

class TrackCollection(@JvmField val tracks: Array<SeekableTrack>)

interface SeekableTrack { fun getSeekPoints(timeUs: Long): SeekMap.SeekPoints }
