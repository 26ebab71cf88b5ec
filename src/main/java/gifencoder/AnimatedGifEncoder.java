/*
 * Streams a GIF straight to the given OutputStream. start writes the signature and sets started.
 * The first addFrame writes the logical screen, sized from that frame, and any loop block; every
 * addFrame writes a control block and an image; finish writes the trailer. started gates addFrame
 * and finish, and firstFrame limits the screen header to one per start, while BlockWriter packs
 * one image's LZW codes into bytes and sub-blocks.
 */
package gifencoder;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an animated GIF (GIF89a) frame by frame: start(), optional setRepeat(), addFrame() for each
 * frame, finish(). Each frame gets its own colour table, a fixed 3-3-2 RGB palette (8 reds, 8 greens,
 * 4 blues), and is LZW-compressed; fully transparent pixels keep palette index 0 and are flagged
 * transparent.
 */
public class AnimatedGifEncoder {
    private OutputStream out;
    private int repeat = -1;
    private int delayCentis = 10;
    private boolean firstFrame = true;
    private boolean started;

    /**
     * Resets firstFrame so a reused encoder writes a fresh header; returns false for a null stream
     * or a failed write, after which addFrame refuses frames.
     */
    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        out = os;
        firstFrame = true;
        try {
            writeString("GIF89a");
            started = true;
        } catch (IOException e) {
            started = false;
        }
        return started;
    }

    /** Number of times the animation plays; 0 loops forever, -1 (default) writes no loop block. */
    public void setRepeat(int iter) {
        // Negative values are ignored, so a count once set stays until another non-negative one
        // replaces it.
        if (iter >= 0) {
            repeat = iter;
        }
    }

    public boolean addFrame(Bitmap frame) {
        if (frame == null || !started) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean hasTransparency = false;
        for (int p : pixels) {
            // Alpha below 128 counts as see-through; one such pixel puts the whole frame in
            // transparent mode, reserving palette index 0 and setting the control block's flag.
            hasTransparency |= (p >>> 24) < 128;
        }
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Keeps the top 3 bits of red, 3 of green and 2 of blue: 0xFFFF8040 gives 7<<5 | 4<<2
            // | 1 = 241, whose palette entry is (255, 145, 85).
            int index = (((p >> 16) & 0xff) >> 5) << 5 | (((p >> 8) & 0xff) >> 5) << 2 | ((p & 0xff) >> 6);
            if ((p >>> 24) < 128) {
                index = 0;
            } else if (index == 0 && hasTransparency) {
                // index 0 is the transparent slot then: opaque black takes its nearest neighbour
                index = 1;
            }
            indices[i] = (byte) index;
        }
        try {
            // Only the first frame writes the screen descriptor and loop block, so the screen
            // keeps the first frame's size.
            if (firstFrame) {
                writeLogicalScreen(width, height);
                if (repeat >= 0) {
                    writeNetscapeLoop();
                }
                firstFrame = false;
            }
            writeGraphicControl(hasTransparency);
            writeImage(width, height, indices);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!started) {
            return false;
        }
        // started is cleared before writing, so a second finish returns false; the stream is
        // flushed but not closed.
        started = false;
        try {
            out.write(0x3b);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void writeLogicalScreen(int width, int height) throws IOException {
        writeShort(width);
        writeShort(height);
        out.write(0); // no global colour table
        out.write(0);
        out.write(0);
    }

    private void writeNetscapeLoop() throws IOException {
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        writeString("NETSCAPE2.0");
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    private void writeGraphicControl(boolean transparent) throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        // disposal 2 (restore to background) when frames carry transparency
        out.write(transparent ? (2 << 2) | 1 : 0);
        // Delay in hundredths of a second: 10 gives 0.1 s per frame.
        writeShort(delayCentis);
        // Transparent colour index 0, matching the index given to see-through pixels.
        out.write(0);
        out.write(0);
    }

    private void writeImage(int width, int height, byte[] indices) throws IOException {
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x80 | 7); // local colour table of 256 entries
        for (int i = 0; i < 256; i++) {
            // Expands each 3-3-2 field to 0-255: a green field of 4 gives 4*255/7 = 145.
            out.write(((i >> 5) & 7) * 255 / 7);
            out.write(((i >> 2) & 7) * 255 / 7);
            out.write((i & 3) * 255 / 3);
        }
        // Minimum code size 8, which makes 256 the clear code and 257 the end code, as writeLzw
        // assumes.
        out.write(8);
        writeLzw(indices);
        out.write(0);
    }

    /** Variable-length-code LZW as GIF specifies, written in sub-blocks of up to 255 bytes. */
    private void writeLzw(byte[] indices) throws IOException {
        final int clearCode = 256;
        final int endCode = 257;
        java.util.HashMap<Integer, Integer> table = new java.util.HashMap<>();
        BlockWriter writer = new BlockWriter(out);
        int codeSize = 9;
        int nextCode = 258;
        writer.writeCode(clearCode, codeSize);
        // Trace for indices 5,5,5: clear goes out and prefix is 5; the pair (5,5) is new, so 5 is
        // written and the pair gets code 258; the next (5,5) is found, so prefix becomes 258,
        // written at the end before 257.
        int prefix = indices.length > 0 ? indices[0] & 0xff : -1;
        for (int i = 1; i < indices.length; i++) {
            int c = indices[i] & 0xff;
            int key = (prefix << 8) | c;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            writer.writeCode(prefix, codeSize);
            if (nextCode < 4096) {
                table.put(key, nextCode);
                // When the code just added equals 2^codeSize (512 at 9 bits), later codes go out
                // one bit wider, up to 12.
                if (nextCode == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
                nextCode++;
            } else {
                writer.writeCode(clearCode, codeSize);
                table.clear();
                codeSize = 9;
                nextCode = 258;
            }
            prefix = c;
        }
        if (prefix >= 0) {
            writer.writeCode(prefix, codeSize);
            // the decoder adds its entry for this last code, so the end code may need one bit more
            if (nextCode == (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
        }
        writer.writeCode(endCode, codeSize);
        writer.flush();
    }

    private static final class BlockWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockLength;
        private int bitBuffer;
        private int bitCount;

        BlockWriter(OutputStream out) {
            this.out = out;
        }

        void writeCode(int code, int size) throws IOException {
            // Codes are packed low bit first above the waiting bits; e.g. clear 256 at 9 bits
            // emits byte 0x00 and leaves 1 bit waiting.
            bitBuffer |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                writeByte(bitBuffer & 0xff);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
        }

        private void writeByte(int b) throws IOException {
            block[blockLength++] = (byte) b;
            // 255 is the largest GIF sub-block; each goes out as its length byte and then its
            // data.
            if (blockLength == 255) {
                flushBlock();
            }
        }

        private void flushBlock() throws IOException {
            if (blockLength > 0) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
                blockLength = 0;
            }
        }

        /**
         * The last partial byte is padded with zero high bits; writeImage then adds the 0
         * terminator block.
         */
        void flush() throws IOException {
            if (bitCount > 0) {
                writeByte(bitBuffer & 0xff);
                bitBuffer = 0;
                bitCount = 0;
            }
            flushBlock();
        }
    }

    /**
     * Little-endian, as GIF requires: 300 is written as 0x2C then 0x01.
     */
    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write((byte) s.charAt(i));
        }
    }
}
