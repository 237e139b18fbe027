package com.caldemex.component.codec;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Decodes a GIF into full-canvas frames with their delays. Frames are composed over the previous
 * one as the GIF's disposal methods say; a still GIF gives one frame, a broken one throws.
 */
public final class GifReader {
    private final ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
    private final ArrayList<Integer> delays = new ArrayList<Integer>();

    public final void read(InputStream input) throws IOException {
        final DataInputStream in = new DataInputStream(new BufferedInputStream(input));
        final byte[] header = new byte[6];
        in.readFully(header);
        if (header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
            throw new IOException("not a GIF");
        }
        final int width = readShort(in);
        final int height = readShort(in);
        final int packed = in.readUnsignedByte();
        in.readUnsignedByte(); // background colour index: the canvas starts transparent
        in.readUnsignedByte(); // aspect ratio
        final int[] globalTable = (packed & 0x80) != 0 ? readTable(in, 2 << (packed & 7)) : null;
        int[] canvas = new int[width * height];
        int delay = 0;
        int transparent = -1;
        int disposal = 0;
        for (int block = in.read(); block == 0x21 || block == 0x2C; block = in.read()) {
            if (block == 0x21) {
                if (in.readUnsignedByte() != 0xF9) {
                    skipBlocks(in);
                    continue;
                }
                in.readUnsignedByte(); // block size
                final int flags = in.readUnsignedByte();
                delay = readShort(in) * 10;
                final int index = in.readUnsignedByte();
                transparent = (flags & 1) != 0 ? index : -1;
                disposal = (flags >> 2) & 7;
                skipBlocks(in);
                continue;
            }
            final int left = readShort(in);
            final int top = readShort(in);
            final int frameWidth = readShort(in);
            final int frameHeight = readShort(in);
            final int flags = in.readUnsignedByte();
            final int[] table = (flags & 0x80) != 0 ? readTable(in, 2 << (flags & 7)) : globalTable;
            final byte[] pixels = decodeLzw(in, frameWidth * frameHeight);
            final int[] previous = disposal == 3 ? canvas.clone() : null;
            for (int row = 0; row < frameHeight; row++) {
                final int y = top + ((flags & 0x40) != 0 ? interlacedRow(row, frameHeight) : row);
                for (int col = 0; col < frameWidth && y < height; col++) {
                    final int index = pixels[row * frameWidth + col] & 0xff;
                    if (left + col < width && index != transparent && table != null && index < table.length) {
                        canvas[y * width + left + col] = table[index];
                    }
                }
            }
            frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
            delays.add(delay > 0 ? delay : 100);
            if (disposal == 2) {
                for (int y = top; y < Math.min(height, top + frameHeight); y++) {
                    for (int x = left; x < Math.min(width, left + frameWidth); x++) {
                        canvas[y * width + x] = 0;
                    }
                }
            } else if (disposal == 3) {
                canvas = previous;
            }
            delay = 0;
            transparent = -1;
            disposal = 0;
        }
    }

    public final int getFrameCount() {
        return frames.size();
    }

    public final Bitmap getFrame(int index) {
        return frames.get(index);
    }

    /** Display time of the frame in milliseconds; 100 where the GIF gives none. */
    public final int getDelay(int index) {
        return delays.get(index);
    }

    private static int readShort(DataInputStream in) throws IOException {
        return in.readUnsignedByte() | (in.readUnsignedByte() << 8);
    }

    private static int[] readTable(DataInputStream in, int count) throws IOException {
        final int[] table = new int[count];
        for (int i = 0; i < count; i++) {
            table[i] = 0xff000000 | (in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte();
        }
        return table;
    }

    private static void skipBlocks(DataInputStream in) throws IOException {
        for (int length = in.readUnsignedByte(); length > 0; length = in.readUnsignedByte()) {
            in.skipBytes(length);
        }
    }

    /** Row of the image that the n-th stored row of an interlaced image belongs to. */
    private static int interlacedRow(int n, int height) {
        final int pass1 = (height + 7) / 8;
        final int pass2 = (height + 3) / 8;
        final int pass3 = (height + 1) / 4;
        if (n < pass1) return n * 8;
        if (n < pass1 + pass2) return 4 + (n - pass1) * 8;
        if (n < pass1 + pass2 + pass3) return 2 + (n - pass1 - pass2) * 4;
        return 1 + (n - pass1 - pass2 - pass3) * 2;
    }

    /** LZW-decodes one image's sub-blocks, through their terminator, into count colour indices. */
    private static byte[] decodeLzw(DataInputStream in, int count) throws IOException {
        final int minCodeSize = in.readUnsignedByte();
        final byte[] out = new byte[count];
        final int clear = 1 << minCodeSize;
        final short[] prefix = new short[4096];
        final byte[] suffix = new byte[4096];
        final byte[] stack = new byte[4097];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        final byte[] block = new byte[255];
        int blockLength = 0;
        int blockPos = 0;
        int codeSize = minCodeSize + 1;
        int next = clear + 2;
        int old = -1;
        int first = 0;
        int bits = 0;
        int datum = 0;
        int written = 0;
        boolean ended = false;
        while (written < count && !ended) {
            while (bits < codeSize && !ended) {
                if (blockPos == blockLength) {
                    blockLength = in.readUnsignedByte();
                    blockPos = 0;
                    if (blockLength == 0) {
                        return out;
                    }
                    in.readFully(block, 0, blockLength);
                }
                datum |= (block[blockPos++] & 0xff) << bits;
                bits += 8;
            }
            int code = datum & ((1 << codeSize) - 1);
            datum >>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                next = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                ended = true;
                continue;
            }
            if (old == -1) {
                out[written++] = suffix[code];
                old = first = code;
                continue;
            }
            final int current = code;
            int top = 0;
            if (code >= next) {
                stack[top++] = (byte) first;
                code = old;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xff;
            stack[top++] = (byte) first;
            if (next < 4096) {
                prefix[next] = (short) old;
                suffix[next] = (byte) first;
                next++;
                if (next == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            }
            old = current;
            while (top > 0 && written < count) {
                out[written++] = stack[--top];
            }
        }
        skipBlocks(in);
        return out;
    }
}
