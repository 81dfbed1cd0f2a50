/*
 * Computes a lowercase hex MD5 digest of a string.
 */
package app.util;

import android.annotation.SuppressLint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    @SuppressLint("DefaultLocale")
    public static String md5(String str) {
        try {
            MessageDigest md=MessageDigest.getInstance("MD5");
            // Every "null" substring is removed before hashing, so "anullb" hashes the same as
            // "ab"; getBytes uses the platform default charset.
            md.update(str.replaceAll("null","").getBytes());
            byte[] bs = md.digest();
            char[] chars = new char[bs.length * 2];
            int k = 0;
            for (byte b: bs) {
                // Each byte becomes two chars, high nibble first; the mask drops sign-extended
                // bits, so byte -1 gives 'f','f'.
                chars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                chars[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // Returned when no MD5 provider is available.
            return null;
        }
    }
}
