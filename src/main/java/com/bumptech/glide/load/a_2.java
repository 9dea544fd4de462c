/*
 * Runs a list of image header parsers in order against one image source and returns the first
 * definite answer: an orientation from a stream, or an image type from a stream or a byte buffer.
 * Each parser sees the source from its start, because streams are marked once and reset after
 * every parser and buffers are rewound. A stream without mark support is first wrapped in a pooled
 * buffering stream. Null sources and lists with no conclusive parser yield -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import bufferutil.ByteBuffers;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.BufferPool;

public final class a_2 {

    /**
     * Returns the first orientation other than -1; for example, if the first parser gives -1 and
     * the second gives 6, the result is 6 and later parsers are not called.
     */
    public static int a(@NonNull BufferPool bufferPool, InputStream inputStream, @NonNull List<ImageHeaderParser> list) throws IOException {
        if (inputStream != null) {
            // Mark and reset are needed to replay the stream for each parser, so a stream that
            // cannot mark gets a buffering wrapper backed by the pool.
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, bufferPool);
            }
            // Each parser starts reading from the marked position.
            inputStream.mark(5242880);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                try {
                    int orientation = list.get(i).getOrientation(inputStream, bufferPool);
                    if (orientation != -1) {
                        return orientation;
                    }
                } finally {
                    // Runs even when a parser throws, though the exception still propagates to the
                    // caller and ends the loop.
                    inputStream.reset();
                }
            }
        }
        // Reached for a null stream, an empty list or when every parser reports -1.
        return -1;
    }

    /**
     * Same first-conclusive-answer loop over an in-memory buffer; a parser's result counts only if
     * it is not UNKNOWN.
     */
    @NonNull
    public static ImageHeaderParser.ImageType b(@NonNull List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        if (byteBuffer != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                try {
                    ImageHeaderParser.ImageType type = list.get(i).getType(byteBuffer);
                    if (type != imageType) {
                        return type;
                    }
                } finally {
                    // Rewinding returns the buffer to position zero so the next parser, or the
                    // caller, reads from its start.
                    ByteBuffers.rewind(byteBuffer);
                }
            }
        }
        return imageType;
    }

    /**
     * Stream version of the type lookup, with the same wrapping, marking and resetting as the
     * orientation method.
     */
    @NonNull
    public static ImageHeaderParser.ImageType c(@NonNull BufferPool bufferPool, InputStream inputStream, @NonNull List<ImageHeaderParser> list) throws IOException {
        if (inputStream != null) {
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, bufferPool);
            }
            // Reset is only guaranteed to work if no parser reads more than 5,242,880 bytes past
            // the mark.
            inputStream.mark(5242880);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser imageHeaderParser = list.get(i);
                try {
                    ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                } finally {
                    inputStream.reset();
                }
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
