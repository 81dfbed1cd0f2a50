/*
 * Standard Base64 using the A-Z, a-z, 0-9, '+' and '/' alphabet with '=' padding, and no line
 * wrapping on output. Two lookup tables are filled once at class load and shared by decode, encode
 * and isValidBase64Char. decode returns null instead of throwing for malformed input, and encode
 * returns null only for null input.
 */
package app.util;

public final class Base64Codec {
    /**
     * Maps an ASCII code to its 6-bit value, e.g. 'A' to 0, 'a' to 26, '0' to 52, '+' to 62 and
     * '/' to 63. Every other entry is -1, which isValidBase64Char treats as invalid.
     */
    public static final byte[] DECODE_TABLE = new byte[128];
    /**
     * Inverse of DECODE_TABLE: index 0 to 63 gives the alphabet character.
     */
    public static final char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        for (i = 90; i >= 65; i--) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 122; i >= 97; i--) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (i = 57; i >= 48; i--) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) (i + 65);
        }
        int j = 0;
        for (i = 26; i <= 51; i++) {
            ENCODE_TABLE[i] = (char) (j + 97);
            j++;
        }
        j = 0;
        for (i = 52; i <= 61; i++) {
            ENCODE_TABLE[i] = (char) (j + 48);
            j++;
        }
        ENCODE_TABLE[62] = (char) 43;
        ENCODE_TABLE[63] = (char) 47;
    }

    /*
     * 解码
     */
    public static byte[] decode(String data) {
        byte[] table = DECODE_TABLE;
        if (data == null) {
            return null;
        }
        // toCharArray returns a new array, so whitespace can be squeezed out in place. length then
        // counts only the kept characters.
        char[] chars = data.toCharArray();
        int length;
        if (chars == null) {
            length = 0;
        } else {
            // strip whitespace in place
            length = 0;
            for (char c : chars) {
                boolean isWhitespace;
                if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
                    isWhitespace = true;
                } else {
                    isWhitespace = false;
                }
                if (!isWhitespace) {
                    chars[length] = c;
                    length++;
                }
            }
        }
        // After space, CR, LF and tab are removed, the text must split into whole 4-character
        // quads: "TWFu\n" passes with length 4, while "TWF" fails.
        if (length % 4 != 0) {
            return null;
        }
        int quadCount = length / 4;
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (quadCount == 0) {
            return new byte[0];
        }
        // Sized for full quads. Padded endings return a shorter copy instead.
        byte[] out = new byte[quadCount * 3];
        int quad = 0;
        int charIndex = 0;
        int outIndex = 0;
        // every quad except the last one has no padding
        for (; quad < quadCount - 1; quad++) {
            char c1 = chars[charIndex++];
            if (!isValidBase64Char(c1)) {
                return null;
            }
            char c2 = chars[charIndex++];
            if (!isValidBase64Char(c2)) {
                return null;
            }
            char c3 = chars[charIndex++];
            if (!isValidBase64Char(c3)) {
                return null;
            }
            char c4 = chars[charIndex++];
            if (!isValidBase64Char(c4)) {
                return null;
            }
            // Each character carries 6 bits, and four of them are packed into 3 bytes. "TWFu"
            // gives 19, 22, 5, 46, so 19<<2|22>>4 = 77, (22&15)<<4|5>>2 = 97 and 5<<6|46 = 366,
            // which the byte cast cuts to 110, i.e. "Man".
            byte b1 = table[c1];
            byte b2 = table[c2];
            byte b3 = table[c3];
            byte b4 = table[c4];
            out[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
            out[outIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            out[outIndex++] = (byte) (b3 << 6 | b4);
        }
        // The last quad may end in padding, so its first two characters must be real and the last
        // two are tested case by case. Anything else, such as '=' in the first two places or
        // "AB=C", returns null.
        char c1 = chars[charIndex++];
        if (isValidBase64Char(c1)) {
            char c2 = chars[charIndex++];
            if (isValidBase64Char(c2)) {
                byte b1 = table[c1];
                byte b2 = table[c2];
                char c3 = chars[charIndex];
                char c4 = chars[charIndex + 1];
                if (isValidBase64Char(c3) && isValidBase64Char(c4)) {
                    byte b3 = table[c3];
                    byte b4 = table[c4];
                    out[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
                    out[outIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
                    out[outIndex] = (byte) (b4 | b3 << 6);
                    return out;
                }
                // "==" padding: one byte in the last quad
                if (isPadding(c3) && isPadding(c4)) {
                    // "==" carries one byte, so the 4 low bits of the second character must be
                    // zero. "TQ==" gives 19 and 16; 16&15 is 0, and 19<<2|16>>4 = 77, the single
                    // byte "M".
                    if ((b2 & 0xf) != 0) {
                        return null;
                    }
                    // After the loop, quad equals quadCount - 1, so size is the byte count of the
                    // full quads and equals outIndex.
                    int size = quad * 3;
                    byte[] result = new byte[size + 1];
                    System.arraycopy(out, 0, result, 0, size);
                    result[outIndex] = (byte) (b1 << 2 | b2 >> 4);
                    return result;
                }
                // "=" padding: two bytes in the last quad
                if (isValidBase64Char(c3) && isPadding(c4)) {
                    byte b3 = table[c3];
                    // "=" carries two bytes, so the 2 low bits of the third character must be
                    // zero. "TWE=" gives 19, 22, 4, then bytes 77 and 97, i.e. "Ma".
                    if ((b3 & 3) != 0) {
                        return null;
                    }
                    int size = quad * 3;
                    byte[] result = new byte[size + 2];
                    System.arraycopy(out, 0, result, 0, size);
                    result[outIndex] = (byte) (b1 << 2 | b2 >> 4);
                    result[outIndex + 1] = (byte) (b3 >> 2 & 0xf | (b2 & 0xf) << 4);
                    return result;
                }
            }
        }
        return null;
    }

    public static String encode(byte[] data) {
        char[] table = ENCODE_TABLE;
        if (data == null) {
            return null;
        }
        // Working in bits makes remainder 0, 8 or 16, meaning 0, 1 or 2 bytes are left after the
        // whole 3-byte groups. For example, 4 bytes give one group plus remainder 8, and 8 output
        // characters.
        int bitLength = data.length * 8;
        if (bitLength == 0) {
            return "";
        }
        int remainder = bitLength % 24;
        int groupCount = bitLength / 24;
        char[] out = new char[(remainder != 0 ? groupCount + 1 : groupCount) * 4];
        int group = 0;
        int dataIndex = 0;
        int outIndex = 0;
        while (group < groupCount) {
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex++];
            byte b3 = data[dataIndex++];
            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            // right shifts of negative bytes keep the sign bits, clear them
            int high1 = b1 >> 2;
            // With b1 = (byte) 0xFF, b1 >> 2 is -1. XOR with 0xc0 and the byte cast leave 0x3F =
            // 63, the same as shifting the unsigned byte.
            if ((b1 & ~0x7f) != 0) {
                high1 ^= 0xc0;
            }
            byte value1 = (byte) high1;
            int high2 = b2 >> 4;
            if ((b2 & ~0x7f) != 0) {
                high2 ^= 0xf0;
            }
            byte value2 = (byte) high2;
            // The same correction for the top 2 bits of b3, so value3 stays in 0 to 3.
            byte value3 = (byte) ((b3 & ~0x7f) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);
            out[outIndex++] = table[value1];
            // The 2 low bits of b1 join the 4 high bits of b2 to form the second 6-bit index.
            out[outIndex++] = table[low1 << 4 | value2];
            out[outIndex++] = table[low2 << 2 | value3];
            out[outIndex++] = table[b3 & 0x3f];
            group++;
        }
        // One leftover byte: "M" (77) gives 19 and (77&3)<<4 = 16, so the output is "TQ==".
        if (remainder == 8) {
            byte b1 = data[dataIndex];
            byte low1 = (byte) (b1 & 3);
            int high1 = b1 >> 2;
            out[outIndex++] = table[(byte) ((b1 & ~0x7f) != 0 ? high1 ^ 0xc0 : high1)];
            out[outIndex++] = table[low1 << 4];
            out[outIndex++] = '=';
            out[outIndex] = '=';
        } else if (remainder == 16) {
            byte b1 = data[dataIndex];
            dataIndex++;
            byte b2 = data[dataIndex];
            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            int high1 = b1 >> 2;
            int high2 = b2 >> 4;
            byte value2 = (byte) ((b2 & ~0x7f) != 0 ? high2 ^ 0xf0 : high2);
            out[outIndex++] = table[(byte) ((b1 & ~0x7f) != 0 ? high1 ^ 0xc0 : high1)];
            out[outIndex++] = table[value2 | low1 << 4];
            out[outIndex++] = table[low2 << 2];
            out[outIndex] = '=';
        }
        return new String(out);
    }

    /*
     * 照表 校验是否是在字符编码编码范围之内
     */
    public static boolean isValidBase64Char(char c) {
        // Tests c >= 128 first so the table is never indexed out of range. '=' is invalid here and
        // is matched by isPadding instead.
        if (c >= 128 || DECODE_TABLE[c] == -1) {
            return false;
        }
        return true;
    }

    public static boolean isPadding(char c) {
        return c == '=';
    }
}
