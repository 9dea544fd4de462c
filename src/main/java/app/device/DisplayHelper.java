/*
 * Groups unrelated static utilities and delegate callbacks. It packs two ints or floats into one
 * long, searches a view's children for an id, locates an emoji metadata entry inside a font file
 * buffer, formats a color as an rgba string, spaces flex rows, and creates a single-thread
 * executor. The static fields are shared state with no logic here. The font reader walks the
 * big-endian table directory to the 'meta' table, then reads the matching entry as little-endian
 * offset-linked data.
 */
package app.device;

import render.ProductRenderItem;

import flexutil.FlexUtils;

import metadata.TableReader;

import cardview.CardViewDelegate;

import flexitems.FlexItem;
import flexitems.FlexItemWrapper;

import flexlayout.FlexLayoutDelegate;

import unit.UnitConstants;
import unit.Velocity;

import colors.ColorConstants;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DisplayHelper implements CardViewDelegate, FlexLayoutDelegate, ProductRenderItem {

    public static DisplayHelper instance;
    public static boolean enabled = true;
    public static boolean ready = false;
    public static KeyStore keyStore;
    /**
     * Puts high in the upper 32 bits and low in the lower 32. Masking low stops sign extension
     * from filling the upper half, so (1, -1) gives 0x1FFFFFFFF.
     */
    public static final long packIntPair(int high, int low) {
        // Read kept for its class-initialization side effect
        int unitValue = UnitConstants.value;
        return (long)high << 32 | (long)low & 4294967295L;
    }
    /**
     * Same layout using the raw IEEE 754 bit patterns, so NaN payloads are kept; a high of 1.0f
     * gives 0x3F800000 in the upper word.
     */
    public static final long packFloatPair(float high, float low) {
        long packed = (long)Float.floatToRawIntBits(high) << 32 | (long)Float.floatToRawIntBits(low) & 4294967295L;
        // Read kept for its class-initialization side effect
        int velocityMask = Velocity.Mask;
        return packed;
    }
    /**
     * Searches each direct child's subtree with findViewById in child order and returns the first
     * match. The view itself is never matched, and a view that is not a group yields null.
     */
    public static View findChildView(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        } else {
            ViewGroup group = (ViewGroup)view;
            int childCount = group.getChildCount();

            for(int index = 0; index < childCount; ++index) {
                View found = group.getChildAt(index).findViewById(id);
                if (found != null) {
                    return found;
                }
            }

            return null;
        }
    }

    public static TableReader readTable(MappedByteBuffer mapped) throws IOException {
        // Works on a duplicate so the mapped buffer's own position and byte order stay unchanged;
        // the duplicate shares its content.
        ByteBuffer buffer = mapped.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        // After skipping the 4-byte version, reads the table count as unsigned 16 bits; more than
        // 100 tables is treated as unreadable.
        int tableCount = buffer.getShort() & '\uffff';
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        } else {
            ((Buffer) buffer).position(buffer.position() + 6);
            // The 6 bytes skipped above finish the directory header; -1 means no 'meta' record has
            // been seen.
            long metaOffset = -1L;

            int index;
            // Each 16-byte record is a tag, a skipped checksum, an unsigned offset and a skipped
            // length.
            for(index = 0; index < tableCount; ++index) {
                int tag = buffer.getInt();
                ((Buffer) buffer).position(buffer.position() + 4);
                long offset = (long)buffer.getInt() & 4294967295L;
                ((Buffer) buffer).position(buffer.position() + 4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
            }

            // Moves to the absolute 'meta' offset, then skips 12 header bytes to reach the
            // unsigned count of data maps.
            if (metaOffset != -1L) {
                ((Buffer) buffer).position(buffer.position() + (int)(metaOffset - (long)buffer.position()));
                ((Buffer) buffer).position(buffer.position() + 12);
                long entryCount = (long)buffer.getInt() & 4294967295L;

                // Each data map holds a tag, an offset relative to the 'meta' table, and a length
                // that is read and discarded.
                for(index = 0; (long)index < entryCount; ++index) {
                    int entryTag = buffer.getInt();
                    long dataOffset = (long)buffer.getInt() & 4294967295L;
                    buffer.getInt();
                    // 'Emji' or 'emji' entry tag
                    if (1164798569 == entryTag || 1701669481 == entryTag) {
                        ((Buffer) buffer).position((int)(metaOffset + dataOffset));
                        TableReader reader = new TableReader();
                        // The embedded data is little-endian. Its first int is a root offset
                        // relative to the current position, and the root table's first int points
                        // back to a header whose first short is stored as count.
                        buffer.order(ByteOrder.LITTLE_ENDIAN);
                        int rootOffset = buffer.getInt(buffer.position());
                        int tablePosition = buffer.position() + rootOffset;
                        reader.buffer = buffer;
                        reader.offset = tablePosition;
                        reader.start = tablePosition - buffer.getInt(tablePosition);
                        reader.count = reader.buffer.getShort(reader.start);
                        return reader;
                    }
                }
            }

            // Reached when there is no 'meta' table or none of its entries matches.
            throw new IOException("Cannot read metadata.");
        }
    }
    /**
     * Alpha is scaled to 0..1 with three decimals, so 0x80FF0000 gives rgba(255,0,0,0.502).
     * Locale.US keeps the decimal separator a dot.
     */
    public static String toRgbaString(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double alpha = (double)Color.alpha(color) / 255.0;
        // Read kept for its class-initialization side effect
        int alphaScale = ColorConstants.alphaScale;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", red, green, blue, alpha);
    }

    /**
     * True once the item's position reaches or passes its item count.
     */
    @Override
    public  boolean isAtEnd(FlexItem item) {
        return item.getPosition() >= item.getItemCount();
    }
    @Override
    public  void applyToRow(FlexItem item, LinkedList rows) {
        // Spread the free space evenly between the rows
        int spacing = FlexUtils.freeSpace(item) / (item.getRowSize() + 1);
        // Offsets accumulate, so the nth row moves down n times the spacing. With 90 free pixels
        // and 2 rows, spacing is 30 and the rows move by 30 and 60; integer division drops any
        // remainder.
        Iterator iterator = rows.iterator();
        int offset = 0;
        while (iterator.hasNext()) {
            Rect bounds = ((FlexItemWrapper)iterator.next()).getRect();
            offset += spacing;
            bounds.top += offset;
            bounds.bottom += offset;
        }

    }
    @Override
    public Object createExecutor() {
        // Uses the thread factory held in c1_2.a, and hands the service back as a plain Object.
        ExecutorService service = Executors.newSingleThreadExecutor(com.google.android.play.core.assetpacks.c1_2.a);
        java.util.Objects.requireNonNull(service);
        return service;
    }
}
