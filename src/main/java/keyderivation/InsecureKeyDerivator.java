package keyderivation;

/**
 * Reproduces the key bytes that the removed "Crypto" provider's SHA1PRNG gave when it was seeded
 * with setSeed(seed) before any output and then asked for keySizeInBytes bytes, so data encrypted
 * with such a key stays readable from API 28 on, where that provider no longer exists.
 *
 * That generator is SHA-1 based but not a plain hash of the seed: the seed's bytes are absorbed as
 * SHA-1 message blocks; each 20-byte output block then appends a 64-bit counter (starting at 0,
 * placed one word after the remaining seed bytes), the 0x80 end flag and the bit length
 * (seed bits + 64) to the last partial block, and compresses it into the running state, which is
 * not reset between output blocks. Not a secure key derivation: for compatibility only.
 */
public final class InsecureKeyDerivator {

    private static final int[] END_FLAGS = {0x80000000, 0x800000, 0x8000, 0x80};
    private static final int[] COUNTER_SHIFT_HIGH = {0, 40, 48, 56};
    private static final int[] COUNTER_SHIFT_LOW = {0, 8, 16, 24};
    private static final int[] COUNTER_SHIFT_LEFT = {0, 24, 16, 8};
    private static final long[] COUNTER_MASK = {0xFFFFFFFFL, 0x00FFFFFFL, 0x0000FFFFL, 0x000000FFL};
    /** Partial-block size from which the bit length moves to an extra block. */
    private static final int MAX_BYTES = 48;

    private InsecureKeyDerivator() {
    }

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
        // w[0..15]: current block; w[16..79]: message schedule (overwritten by each compression).
        int[] w = new int[80];
        int[] h = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};

        // Absorb the seed: whole 64-byte blocks are compressed, the rest stays in w.
        int remaining = seed.length & 63;
        int fullBytes = seed.length - remaining;
        for (int offset = 0; offset < fullBytes; offset += 64) {
            for (int i = 0; i < 16; i++) {
                w[i] = readWord(seed, offset + 4 * i, 4);
            }
            compress(w, h);
        }
        for (int i = 0; 4 * i < remaining; i++) {
            w[i] = readWord(seed, fullBytes + 4 * i, Math.min(4, remaining - 4 * i));
        }

        // Output frame: counter after the remaining bytes, end flag, bit length.
        int lastWord = remaining == 0 ? 0 : (remaining + 7) >> 2;
        for (int i = lastWord + 3; i < 18; i++) {
            w[i] = 0;
        }
        int[] extraBlock = new int[16];
        long bits = ((long) seed.length << 3) + 64;
        if (remaining < MAX_BYTES) {
            w[14] = (int) (bits >>> 32);
            w[15] = (int) bits;
        } else {
            extraBlock[14] = (int) (bits >>> 32);
            extraBlock[15] = (int) bits;
        }
        int byteInWord = remaining & 3;

        byte[] key = new byte[keySizeInBytes];
        int filled = 0;
        long counter = 0;
        while (filled < keySizeInBytes) {
            if (byteInWord == 0) {
                w[lastWord] = (int) (counter >>> 32);
                w[lastWord + 1] = (int) counter;
                w[lastWord + 2] = END_FLAGS[0];
            } else {
                w[lastWord] |= (int) ((counter >>> COUNTER_SHIFT_HIGH[byteInWord]) & COUNTER_MASK[byteInWord]);
                w[lastWord + 1] = (int) (counter >>> COUNTER_SHIFT_LOW[byteInWord]);
                w[lastWord + 2] = (int) (counter << COUNTER_SHIFT_LEFT[byteInWord]) | END_FLAGS[byteInWord];
            }
            if (remaining > MAX_BYTES) {
                extraBlock[0] = w[16];
                extraBlock[1] = w[17];
            }
            compress(w, h);
            if (remaining > MAX_BYTES) {
                int[] block = new int[16];
                System.arraycopy(w, 0, block, 0, 16);
                System.arraycopy(extraBlock, 0, w, 0, 16);
                compress(w, h);
                System.arraycopy(block, 0, w, 0, 16);
            }
            counter++;

            for (int i = 0; i < 20 && filled < keySizeInBytes; i++) {
                key[filled++] = (byte) (h[i >> 2] >>> (24 - 8 * (i & 3)));
            }
        }
        return key;
    }

    /** Big-endian word of count (1..4) bytes, missing low bytes zero. */
    private static int readWord(byte[] bytes, int offset, int count) {
        int word = 0;
        for (int i = 0; i < count; i++) {
            word |= (bytes[offset + i] & 0xFF) << (24 - 8 * i);
        }
        return word;
    }

    /** The SHA-1 compression of block w[0..15] into h (FIPS 180-4, 6.1.2). */
    private static void compress(int[] w, int[] h) {
        for (int t = 16; t < 80; t++) {
            w[t] = Integer.rotateLeft(w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16], 1);
        }
        int a = h[0];
        int b = h[1];
        int c = h[2];
        int d = h[3];
        int e = h[4];
        for (int t = 0; t < 80; t++) {
            int f;
            int k;
            if (t < 20) {
                f = (b & c) | (~b & d);
                k = 0x5A827999;
            } else if (t < 40) {
                f = b ^ c ^ d;
                k = 0x6ED9EBA1;
            } else if (t < 60) {
                f = (b & c) | (b & d) | (c & d);
                k = 0x8F1BBCDC;
            } else {
                f = b ^ c ^ d;
                k = 0xCA62C1D6;
            }
            int temp = Integer.rotateLeft(a, 5) + f + e + k + w[t];
            e = d;
            d = c;
            c = Integer.rotateLeft(b, 30);
            b = a;
            a = temp;
        }
        h[0] += a;
        h[1] += b;
        h[2] += c;
        h[3] += d;
        h[4] += e;
    }
}
