/*
 * Stands in for media3 extractor pieces that media3 keeps private or package-private and the copies in unnamed name:
 * the AVI extractor's track list and chunk readers (androidx.media3.extractor.avi), read by SeekMapImpl's multi-track
 * case, which nothing in the app builds; and the JPEG motion photo parts (androidx.media3.extractor.jpeg) that
 * MotionPhotoExtractor runs on: MotionPhotoDescription (timestamp and items, under the copy's name OffsetHolder) with
 * its container item, XmpMotionPhotoDescriptionParser's attribute names and directory parser, and the input that
 * shifts positions by the video's start offset. Called members only.
 */
package unnamed

import androidx.media3.common.util.XmlPullParserUtil
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ForwardingExtractorInput
import androidx.media3.extractor.SeekMap
import com.google.common.collect.ImmutableList
import org.xmlpull.v1.XmlPullParser

class TrackCollection(@JvmField val tracks: Array<SeekableTrack>)

interface SeekableTrack { fun getSeekPoints(timeUs: Long): SeekMap.SeekPoints }

class OffsetHolder(@JvmField val longValue: Long, @JvmField val objectValue: Any?, tag: Byte)

class ContainerItem(@JvmField val mimeType: String, @JvmField val length: Long, @JvmField val padding: Long)

object MotionPhotoXmp {
    @JvmField val FLAG_ATTRIBUTES = arrayOf("Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo")
    @JvmField val TIMESTAMP_ATTRIBUTES = arrayOf("Camera:MotionPhotoPresentationTimestampUs",
        "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs",
        "GCamera:MicroVideoPresentationTimestampUs")
    @JvmField val OFFSET_ATTRIBUTES = arrayOf("Camera:MicroVideoOffset", "GCamera:MicroVideoOffset")

    @JvmStatic fun parseDirectory(parser: XmlPullParser, container: String, item: String): ImmutableList<ContainerItem> {
        val items = ImmutableList.builder<ContainerItem>()
        do {
            parser.next()
            if (XmlPullParserUtil.isStartTag(parser, "$container:Item")) {
                val mime = XmlPullParserUtil.getAttributeValue(parser, "$item:Mime")
                if (mime == null || XmlPullParserUtil.getAttributeValue(parser, "$item:Semantic") == null) return ImmutableList.of()
                items.add(ContainerItem(mime, XmlPullParserUtil.getAttributeValue(parser, "$item:Length")?.toLong() ?: 0L,
                    XmlPullParserUtil.getAttributeValue(parser, "$item:Padding")?.toLong() ?: 0L))
            }
        } while (!XmlPullParserUtil.isEndTag(parser, "$container:Directory"))
        return items.build()
    }
}

class StartOffsetExtractorInput(input: ExtractorInput, private val startOffset: Long) : ForwardingExtractorInput(input) {
    override fun getPosition() = super.getPosition() - startOffset
    override fun getPeekPosition() = super.getPeekPosition() - startOffset
    override fun getLength() = super.getLength() - startOffset
    override fun <E : Throwable> setRetryPosition(position: Long, e: E) = super.setRetryPosition(position + startOffset, e)
}
