package app.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with the server's public key: the login password is sent encrypted with it. */
public class RsaUtil {
    /** An X.509 (DER) encoded RSA public key. */
    public static PublicKey parsePublicKey(byte[] encoded) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /** RSA/ECB/PKCS1Padding encryption of the data (at most the key size less 11 bytes). */
    public static byte[] encryptWithKey(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
