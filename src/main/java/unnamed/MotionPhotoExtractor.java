/*
 * Reads a JPEG motion photo in three stages. It walks the JPEG marker segments, parses the XMP
 * text in a 65505 segment into MotionPhotoMetadata giving the byte ranges of the photo and of the
 * embedded video, then hands the video part to an Mp4Extractor through input and output wrappers
 * offset by the video start. The state byte drives read: 0 reads a marker, 1 a segment length, 2 a
 * segment body, 4 sniffs the video at videoStartOffset, 5 delegates to the Mp4Extractor and 6
 * reports end of input. sniff only peeks. init must run before read, which uses the stored output
 * when it ends or opens tracks.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.Objects;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.XmlPullParserUtil;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.jpeg.StartOffsetExtractorOutput;
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import com.google.common.collect.ImmutableList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class MotionPhotoExtractor implements Extractor {
    /**
     * Set from the first 65505 segment whose XMP yields a description; once it is non-null, later
     * such segments are consumed but not parsed.
     */
    public MotionPhotoMetadata motionPhotoDescription;
    public ExtractorOutput output;
    /**
     * The current input wrapped with videoStartOffset as its start, which is what the Mp4Extractor
     * reads from.
     */
    public StartOffsetExtractorInput sliceInput;
    /**
     * Holds the Mp4Extractor for the embedded video; it is created lazily in state 4 and cleared
     * by a seek to 0.
     */
    public Mp4Extractor jpegExtractor;
    /**
     * The last input seen in state 5; if a different input object arrives there, sliceInput is
     * rebuilt.
     */
    public ExtractorInput extractorInput;
    /**
     * The last two-byte marker read, kept so that state 2 knows whether the segment body is the
     * one to parse.
     */
    public int marker;
    /**
     * Body length of the current segment: the stored length field minus the field's own 2 bytes.
     */
    public int segmentLength;
    /**
     * Only 0, 1, 2, 4, 5 and 6 are ever assigned, with the meanings given for read.
     */
    public byte state;
    /**
     * Two-byte scratch buffer for markers and length fields; sniff also resets it to hold a whole
     * segment body.
     */
    public final ParsableByteArray scratch = new ParsableByteArray(2);
    /**
     * Start of the video in bytes, or -1 while no video range is known. If it is still -1 at the
     * first 65498 marker, read ends instead of going to the video.
     */
    public long videoStartOffset = -1;

    @Override
    public final void init(ExtractorOutput output) {
        this.output = (ExtractorOutput) output;
    }

    // Looks for a JPEG whose XMP segment carries one of the motion photo flags set to 1.
    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        ExtractorInput bufferedInput = (ExtractorInput) input;
        ParsableByteArray buffer = this.scratch;
        buffer.reset(2);
        bufferedInput.peekFully(buffer.getData(), 0, 2, false);
        // The first two bytes must be 65496 (0xFFD8); any other start rejects the input without
        // scanning further.
        if (buffer.readUnsignedShort() == 65496) {
            while (true) {
                buffer.reset(2);
                bufferedInput.peekFully(buffer.getData(), 0, 2, false);
                // Reaching 65498 (0xFFDA) before a qualifying 65505 segment means the input is not
                // treated as a motion photo.
                if ((this.marker = buffer.readUnsignedShort()) == 65498) {
                    return false;
                }
                buffer.reset(2);
                bufferedInput.peekFully(buffer.getData(), 0, 2, false);
                // The length field counts its own two bytes, so a field of 18 leaves 16 body
                // bytes. A field below 2 ends the scan with false.
                int length = buffer.readUnsignedShort() - 2;
                if (length < 0) {
                    break;
                }
                // Other segments are passed over by moving the peek position only, so sniff never
                // consumes input.
                if (this.marker != 65505) {
                    bufferedInput.advancePeekPosition(length, false);
                    continue;
                }
                // After the body is peeked, the loop continues with the next marker if no flag
                // matches.
                buffer.reset(length);
                bufferedInput.peekFully(buffer.getData(), 0, length, false);
                // The first null-terminated string must match the literal it is compared with; the
                // second string is taken as the XMP text.
                if (Objects.equals(buffer.readNullTerminatedString(), "")) {
                    String xmpString = buffer.readNullTerminatedString();
                    if (xmpString != null) {
                        String[] flagAttributes = MotionPhotoXmp.FLAG_ATTRIBUTES;
                        // Only the first four FLAG_ATTRIBUTES entries are tried. For an entry X,
                        // the XMP must contain the exact text X="1".
                        for (int i = 0; i < 4; i++) {
                            if (xmpString.contains(String.valueOf(flagAttributes[i]).concat("=\"1\""))) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // A seek to 0 restarts marker parsing in state 0 and drops the Mp4Extractor;
        // motionPhotoDescription and videoStartOffset are kept.
        if (position == 0) {
            this.state = 0;
            this.jpegExtractor = null;
        } else if (this.state == 5) {
            Mp4Extractor jpegExtractor = this.jpegExtractor;
            // getClass() serves only as a null check: it throws NullPointerException if no
            // Mp4Extractor exists.
            jpegExtractor.getClass();
            jpegExtractor.seek(position, timeUs);
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        ExtractorInput bufferedInput1;
        byte b = this.state;
        String mimeType;
        ParsableByteArray buffer;
        int i;
        // Return values follow the Extractor contract: 0 to continue, 1 to seek to seekPosition,
        // and -1 for end of input.
        if (b != 0) {
            if (b == 1) {
                bufferedInput1 = (ExtractorInput) input;
                buffer = this.scratch;
                buffer.reset(2);
                bufferedInput1.peekFully(buffer.getData(), 0, 2, false);
                // The length is peeked and then skipped; subtracting 2 leaves only the body length
                // for state 2.
                i = buffer.readUnsignedShort() - 2;
                this.segmentLength = i;
                ((ExtractorInput) input).skipFully(2, false);
                this.state = 2;
                return 0;
            }
            if (b == 2) {
                // Only 65505 bodies are read into memory; every other body is skipped in the else
                // branch below.
                if (this.marker == 65505) {
                    buffer = new ParsableByteArray(this.segmentLength);
                    bufferedInput1 = (ExtractorInput) input;
                    byte[] buffer1 = buffer.getData();
                    int i1 = this.segmentLength;
                    bufferedInput1.readFully(buffer1, 0, i1, false);
                    // Parsing is attempted only until one segment yields a description.
                    if (this.motionPhotoDescription == null) {
                        mimeType = "";
                        if (mimeType.equals(buffer.readNullTerminatedString())) {
                            String xmpString = buffer.readNullTerminatedString();
                            if (xmpString != null) {
                                // -1 means the input length is unknown. The item ranges are
                                // measured back from the end of the input, so no description can
                                // be built in that case.
                                long inputLength = ((ExtractorInput) input).getLength();
                                MotionPhotoMetadata description = null;
                                if (inputLength != -1L) {
                                    OffsetHolder parsedXmp;
                                    parsed: {
                                        invalid: {
                                            try {
                                                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                                                parser.setInput(new StringReader(xmpString));
                                                parser.next();
                                                // The first event must open x:xmpmeta; otherwise the
                                                // ParserException thrown here is caught below and
                                                // the XMP is ignored.
                                                if (!XmlPullParserUtil.isStartTag(parser, "x:xmpmeta")) {
                                                    throw ParserException.createForMalformedContainer("Couldn't find xmp metadata", null);
                                                }
                                                AbstractCollection items = ImmutableList.of();
                                                // -9223372036854775807 is Long.MIN_VALUE + 1, the
                                                // unset-time value kept when no usable timestamp is
                                                // found.
                                                long presentationTimestampUs = -9223372036854775807L;
                                                do {
                                                    parser.next();
                                                    // In an rdf:Description the first present flag
                                                    // attribute decides the outcome. A value other than
                                                    // 1, or none of the four attributes being present,
                                                    // abandons the whole parse with a null result.
                                                    if (XmlPullParserUtil.isStartTag(parser, "rdf:Description")) {
                                                        String[] flagAttributes = MotionPhotoXmp.FLAG_ATTRIBUTES;
                                                        int attributeIndex = 0;
                                                        attributes: while (true) {
                                                            if (attributeIndex >= 4) {
                                                                break invalid;
                                                            }
                                                            String flag = XmlPullParserUtil.getAttributeValue(parser, flagAttributes[attributeIndex]);
                                                            if (flag != null) {
                                                                if (Integer.parseInt(flag) == 1) {
                                                                    String[] timestampAttributes = MotionPhotoXmp.TIMESTAMP_ATTRIBUTES;
                                                                    int timestampIndex = 0;
                                                                    while (true) {
                                                                        // The first present timestamp attribute is used. If
                                                                        // it is -1, or none of the four is present, the
                                                                        // unset-time value is kept.
                                                                        if (timestampIndex < 4) {
                                                                            String timestamp = XmlPullParserUtil.getAttributeValue(parser, timestampAttributes[timestampIndex]);
                                                                            if (timestamp == null) {
                                                                                timestampIndex++;
                                                                                continue;
                                                                            }
                                                                            presentationTimestampUs = Long.parseLong(timestamp);
                                                                            if (presentationTimestampUs != -1L) {
                                                                                break;
                                                                            }
                                                                        }
                                                                        presentationTimestampUs = -9223372036854775807L;
                                                                        break;
                                                                    }
                                                                    String[] offsetAttributes = MotionPhotoXmp.OFFSET_ATTRIBUTES;
                                                                    // The first present offset attribute yields a
                                                                    // two-item list: an image/jpeg item and a video/mp4
                                                                    // item carrying that value. If neither offset
                                                                    // attribute is present, the list is emptied and
                                                                    // parsing continues.
                                                                    for (int offsetIndex = 0; offsetIndex < 2; offsetIndex++) {
                                                                        String offset = XmlPullParserUtil.getAttributeValue(parser, offsetAttributes[offsetIndex]);
                                                                        if (offset != null) {
                                                                            long videoOffset = Long.parseLong(offset);
                                                                            items = ImmutableList.of(new ContainerItem("image/jpeg", 0L, 0L),
                                                                                    new ContainerItem("video/mp4", videoOffset, 0L));
                                                                            break attributes;
                                                                        }
                                                                    }
                                                                    items = ImmutableList.of();
                                                                    break;
                                                                }
                                                                break invalid;
                                                            }
                                                            attributeIndex++;
                                                        }
                                                    } else if (XmlPullParserUtil.isStartTag(parser, "Container:Directory")) {
                                                        // Each matching element (rdf:Description or either
                                                        // directory) replaces items, so the last one before
                                                        // the x:xmpmeta end tag wins.
                                                        items = MotionPhotoXmp.parseDirectory(parser, "Container", "Item");
                                                    } else if (XmlPullParserUtil.isStartTag(parser, "GContainer:Directory")) {
                                                        items = MotionPhotoXmp.parseDirectory(parser, "GContainer", "GContainerItem");
                                                    }
                                                } while (!XmlPullParserUtil.isEndTag(parser, "x:xmpmeta"));
                                                // An empty item list ends with a null result, just
                                                // as any caught parse or number error does.
                                                if (!items.isEmpty()) {
                                                    parsedXmp = new OffsetHolder(presentationTimestampUs, items, (byte) 4);
                                                    break parsed;
                                                }
                                            } catch (XmlPullParserException | ParserException | NumberFormatException e) {
                                                // Malformed XMP, unparsable numbers and a missing
                                                // x:xmpmeta start are only logged; an IOException
                                                // from the parser is not caught here and leaves
                                                // read.
                                                Log.w("MotionPhotoXmpParser", "Ignoring unexpected XMP metadata");
                                            }
                                        }
                                        parsedXmp = null;
                                    }
                                    if (parsedXmp != null) {
                                        ImmutableList itemList = (ImmutableList) parsedXmp.objectValue;
                                        int itemCount = itemList.size();
                                        // At least two items are needed: the first becomes the
                                        // photo and a later one must be the video.
                                        if (itemCount >= 2) {
                                            long photoStart = -1L;
                                            long photoEnd = -1L;
                                            long videoStart = -1L;
                                            long videoLength = -1L;
                                            long itemEnd = inputLength;
                                            // Walk the items backwards from the end of the input to get each one's byte range.
                                            for (int itemIndex = itemCount - 1; itemIndex >= 0; itemIndex--) {
                                                ContainerItem item = (ContainerItem) itemList.get(itemIndex);
                                                String mime = item.mimeType;
                                                boolean isVideo = mime.equals("video/mp4") || mime.equals("video/quicktime");
                                                long itemStart;
                                                // Example: input length 1000 and items [image/jpeg
                                                // with padding 0, video/mp4 with length 300]. Index
                                                // 1 gives 700..1000 as the video; index 0 then gives
                                                // 0..700 as the photo, so the metadata is (0, 700,
                                                // timestamp, 700, 300).
                                                if (itemIndex == 0) {
                                                    itemEnd -= item.padding;
                                                    itemStart = 0L;
                                                } else {
                                                    itemStart = itemEnd - item.length;
                                                }
                                                // Because the walk runs backwards, a lower-index
                                                // video item overwrites a higher one, so the first
                                                // non-empty video item in list order wins.
                                                if (isVideo && itemStart != itemEnd) {
                                                    videoLength = itemEnd - itemStart;
                                                    videoStart = itemStart;
                                                }
                                                if (itemIndex == 0) {
                                                    photoStart = itemStart;
                                                    photoEnd = itemEnd;
                                                }
                                                itemEnd = itemStart;
                                            }
                                            // If any range is still -1 (for example, no video
                                            // item, or only zero-length ones), description stays
                                            // null.
                                            if (videoStart != -1L && videoLength != -1L && photoStart != -1L && photoEnd != -1L) {
                                                long timestampUs = parsedXmp.longValue;
                                                description = new MotionPhotoMetadata(photoStart, photoEnd, timestampUs, videoStart, videoLength);
                                            }
                                        }
                                    }
                                }
                                // Stored even when null, so the next 65505 segment is still
                                // parsed.
                                this.motionPhotoDescription = description;
                                if (description != null) {
                                    this.videoStartOffset = description.videoStartPosition;
                                }
                            }
                        }
                    }
                } else {
                    i = this.segmentLength;
                    bufferedInput1 = (ExtractorInput) input;
                    bufferedInput1.skipFully(i, false);
                }
                // Returns to state 0 to read the next marker.
                this.state = 0;
                return 0;
            } else if (b == 4) {
                bufferedInput1 = (ExtractorInput) input;
                // The video must be read from its absolute offset; otherwise a seek there is
                // requested below.
                if (bufferedInput1.getPosition() == this.videoStartOffset) {
                    buffer = this.scratch;
                    // Peeking one byte with end of input allowed detects an empty video part,
                    // which simply ends the output.
                    if (!bufferedInput1.peekFully(buffer.getData(), 0, 1, true)) {
                        endReading();
                        return 0;
                    }
                    // Restores the peek position so the Mp4Extractor sniffs from the video's first
                    // byte.
                    bufferedInput1.resetPeekPosition();
                    if (this.jpegExtractor == null) {
                        this.jpegExtractor = new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 8);
                    }
                    // The Mp4Extractor works on input wrapped with videoStartOffset as its start;
                    // its seek requests are shifted back by that offset in state 5.
                    StartOffsetExtractorInput sliceInput = new StartOffsetExtractorInput(bufferedInput1, this.videoStartOffset);
                    this.sliceInput = sliceInput;
                    if (this.jpegExtractor.sniff(sliceInput)) {
                        this.jpegExtractor.init(new StartOffsetExtractorOutput(this.videoStartOffset, Objects.requireNonNull(this.output)));
                        MotionPhotoMetadata motionPhotoDescription = this.motionPhotoDescription;
                        motionPhotoDescription.getClass();
                        ExtractorOutput output = this.output;
                        output.getClass();
                        // The image track carries the container type image/jpeg and the parsed
                        // MotionPhotoMetadata as its format metadata.
                        TrackOutput track = output.track(1024, 4);
                        Format.Builder formatInfoBuilder = new Format.Builder();
                        formatInfoBuilder.setContainerMimeType("image/jpeg");
                        formatInfoBuilder.setMetadata(new Metadata(motionPhotoDescription));
                        track.format(formatInfoBuilder.build());
                        this.state = 5;
                        return 0;
                    }
                    // Input not recognized by the Mp4Extractor ends the output without creating
                    // the image track.
                    endReading();
                    return 0;
                }
                // Asks the caller to seek to the video start and call read again; the state stays
                // 4.
                seekPosition.position = this.videoStartOffset;
                return 1;
            } else if (b != 5) {
                if (b == 6) {
                    // After endReading, every call reports end of input.
                    return -1;
                }
                Unreachable.report();
                return 0;
            } else {
                // extractorInput is never set before state 5, so the first delegated read always
                // builds a fresh slice; after that the slice is rebuilt only when the caller
                // passes a different input.
                if (this.sliceInput == null || input != this.extractorInput) {
                    this.extractorInput = (ExtractorInput) input;
                    this.sliceInput = new StartOffsetExtractorInput(this.extractorInput, this.videoStartOffset);
                }
                Mp4Extractor jpegExtractor = this.jpegExtractor;
                jpegExtractor.getClass();
                int d = jpegExtractor.read(this.sliceInput, seekPosition);
                if (d == 1) {
                    // Seek positions from the Mp4Extractor are relative to the slice; adding the
                    // offset makes them absolute, so 50 with an offset of 700 becomes 750.
                    seekPosition.position += this.videoStartOffset;
                }
                return d;
            }
        }
        // State 0 consumes the next two-byte marker.
        bufferedInput1 = (ExtractorInput) input;
        buffer = this.scratch;
        buffer.reset(2);
        bufferedInput1.readFully(buffer.getData(), 0, 2, false);
        i = buffer.readUnsignedShort();
        this.marker = i;
        // At 65498 the metadata segments are over: read goes on to the video if one was found, and
        // finishes otherwise.
        if (i == 65498) {
            if (this.videoStartOffset != -1) {
                this.state = 4;
            } else {
                endReading();
            }
        } else if ((i < 65488 || i > 65497) && i != 65281) {
            // Only markers outside 65488..65497 and other than 65281 have a length read; the
            // excluded markers keep state 0, so the next read takes the following marker.
            this.state = 1;
        }
        return 0;
    }

    /**
     * Ends the track list, publishes a SeekMapImpl built from the unset-time value and 0, and
     * moves to state 6 so every later read returns -1; getClass() fails fast if init was never
     * called.
     */
    public final void endReading() {
        ExtractorOutput output = this.output;
        output.getClass();
        output.endTracks();
        this.output.seekMap(new SeekMapImpl(-9223372036854775807L, 0L));
        this.state = 6;
    }

    @Override
    public final void release() {
    }
}
