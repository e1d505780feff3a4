// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The QR code images the backend hands out (a person's badge code, a business card's code):
 * a QR code (byte mode, error correction level L, versions 1 to 6, mask 0) drawn as a PNG. The
 * image address carries the text: /qr/<Base64url of the text>.png on the assets host.
 */
public final class QrImage {

    private static final int[] TOTAL = {0, 26, 44, 70, 100, 134, 172};
    private static final int[] ECC = {0, 7, 10, 15, 20, 26, 18};
    private static final int[] BLOCKS = {0, 1, 1, 1, 1, 1, 2};
    private static final int[] ALIGN = {0, 0, 18, 22, 26, 30, 34};

    private QrImage() {
    }

    /** The address of the QR image of a text. */
    public static String url(String text) {
        return "https://assets.example/qr/" + Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + ".png";
    }

    /** The PNG of the address path /qr/<code>.png, or null when the path is not one. */
    public static byte[] png(String path) {
        if (!path.startsWith("/qr/") || !path.endsWith(".png")) {
            return null;
        }
        try {
            String text = new String(Base64.getUrlDecoder().decode(path.substring(4, path.length() - 4)), StandardCharsets.UTF_8);
            return png(modules(text.getBytes(StandardCharsets.UTF_8)), 8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The module grid (true = dark) of the QR code of the bytes. */
    static boolean[][] modules(byte[] data) {
        int version = 1;
        // The 2 extra bytes cover the 4-bit mode, the 8-bit count and the 4-bit terminator. For
        // example, version 1 has 26 - 7 = 19 data codewords, so it holds at most 17 text bytes.
        // The QR standard goes up to version 40, but here any text past version 6's capacity
        // throws, and png(path) turns that into null.
        while (version <= 6 && data.length + 2 > TOTAL[version] - ECC[version] * BLOCKS[version]) {
            version++;
        }
        if (version > 6) {
            throw new IllegalArgumentException("text too long for a QR code here");
        }
        int dataCodewords = TOTAL[version] - ECC[version] * BLOCKS[version];
        // the bit stream: byte mode, 8-bit count, the bytes, terminator, padding
        int[] bits = new int[dataCodewords * 8];
        int n = 0;
        n = put(bits, n, 0b0100, 4);
        n = put(bits, n, data.length, 8);
        for (byte b : data) {
            n = put(bits, n, b & 0xFF, 8);
        }
        n = Math.min(bits.length, n + 4);
        n = (n + 7) / 8 * 8;
        byte[] codewords = new byte[dataCodewords];
        for (int i = 0; i < n / 8; i++) {
            int v = 0;
            for (int j = 0; j < 8; j++) {
                v = v << 1 | bits[i * 8 + j];
            }
            codewords[i] = (byte) v;
        }
        for (int i = n / 8, pad = 0; i < dataCodewords; i++, pad ^= 1) {
            codewords[i] = (byte) (pad == 0 ? 0xEC : 0x11);
        }
        // blocks with their error correction, interleaved
        int blocks = BLOCKS[version];
        int per = dataCodewords / blocks;
        byte[][] dataBlocks = new byte[blocks][];
        byte[][] eccBlocks = new byte[blocks][];
        for (int b = 0; b < blocks; b++) {
            dataBlocks[b] = java.util.Arrays.copyOfRange(codewords, b * per, (b + 1) * per);
            eccBlocks[b] = reedSolomon(dataBlocks[b], ECC[version]);
        }
        byte[] all = new byte[TOTAL[version]];
        int k = 0;
        for (int i = 0; i < per; i++) {
            for (int b = 0; b < blocks; b++) {
                all[k++] = dataBlocks[b][i];
            }
        }
        for (int i = 0; i < ECC[version]; i++) {
            for (int b = 0; b < blocks; b++) {
                all[k++] = eccBlocks[b][i];
            }
        }
        int size = version * 4 + 17;
        boolean[][] dark = new boolean[size][size];
        boolean[][] fixed = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(dark, fixed, 6, i, i % 2 == 0);
            set(dark, fixed, i, 6, i % 2 == 0);
        }
        finder(dark, fixed, 3, 3);
        finder(dark, fixed, size - 4, 3);
        finder(dark, fixed, 3, size - 4);
        if (ALIGN[version] > 0) {
            int c = ALIGN[version];
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(dark, fixed, c + dx, c + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        // format bits: level L (01), mask 0
        int fmt = 0b01 << 3;
        int rem = fmt;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int f = (fmt << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(dark, fixed, 8, i, bit(f, i));
        }
        set(dark, fixed, 8, 7, bit(f, 6));
        set(dark, fixed, 8, 8, bit(f, 7));
        set(dark, fixed, 7, 8, bit(f, 8));
        for (int i = 9; i < 15; i++) {
            set(dark, fixed, 14 - i, 8, bit(f, i));
        }
        for (int i = 0; i < 8; i++) {
            set(dark, fixed, size - 1 - i, 8, bit(f, i));
        }
        for (int i = 8; i < 15; i++) {
            set(dark, fixed, 8, size - 15 + i, bit(f, i));
        }
        set(dark, fixed, 8, size - 8, true);
        // the codewords in the zigzag, with mask 0 ((x + y) even inverted)
        int i = 0;
        // The codewords always go under mask 0. A full QR encoder scores all eight masks and keeps
        // the one with the lowest penalty, so its image of the same text may differ from this one.
        // Both can still be read.
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!fixed[y][x]) {
                        boolean on = i < all.length * 8 && ((all[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        i++;
                        dark[y][x] = on ^ ((x + y) % 2 == 0);
                    }
                }
            }
        }
        return dark;
    }

    private static int put(int[] bits, int n, int value, int count) {
        for (int i = count - 1; i >= 0 && n < bits.length; i--) {
            bits[n++] = (value >>> i) & 1;
        }
        return n;
    }

    private static boolean bit(int v, int i) {
        return ((v >>> i) & 1) != 0;
    }

    /** Sets a function module: x is the column, y the row. */
    private static void set(boolean[][] dark, boolean[][] fixed, int x, int y, boolean on) {
        dark[y][x] = on;
        fixed[y][x] = true;
    }

    private static void finder(boolean[][] dark, boolean[][] fixed, int cx, int cy) {
        int size = dark.length;
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int x = cx + dx, y = cy + dy;
                if (x >= 0 && x < size && y >= 0 && y < size) {
                    int d = Math.max(Math.abs(dx), Math.abs(dy));
                    set(dark, fixed, x, y, d != 2 && d != 4);
                }
            }
        }
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z & 0xFF;
    }

    private static byte[] reedSolomon(byte[] data, int degree) {
        int[] divisor = new int[degree];
        divisor[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                divisor[j] = multiply(divisor[j], root);
                if (j + 1 < degree) {
                    divisor[j] ^= divisor[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        int[] result = new int[degree];
        for (byte b : data) {
            int factor = (b & 0xFF) ^ result[0];
            System.arraycopy(result, 1, result, 0, degree - 1);
            result[degree - 1] = 0;
            for (int i = 0; i < degree; i++) {
                result[i] ^= multiply(divisor[i], factor);
            }
        }
        byte[] out = new byte[degree];
        for (int i = 0; i < degree; i++) {
            out[i] = (byte) result[i];
        }
        return out;
    }

    /** A grayscale PNG of the modules, scale pixels each, with a 4-module quiet zone. */
    static byte[] png(boolean[][] dark, int scale) {
        int side = (dark.length + 8) * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int py = 0; py < side; py++) {
            raw.write(0);
            int y = py / scale - 4;
            for (int px = 0; px < side; px++) {
                int x = px / scale - 4;
                boolean on = x >= 0 && y >= 0 && x < dark.length && y < dark.length && dark[y][x];
                raw.write(on ? 0 : 255);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{(byte) (side >>> 24), (byte) (side >>> 16), (byte) (side >>> 8), (byte) side,
                (byte) (side >>> 24), (byte) (side >>> 16), (byte) (side >>> 8), (byte) side, 8, 0, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = data.length;
        out.writeBytes(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
