package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** Compares the SHA-1 fingerprint of the app's signing certificate with the one given ("AA:BB:..."). */
public class SignatureChecker {
    private final Context context;
    private final String expectedFingerprint;

    public SignatureChecker(Context context, String expectedFingerprint) {
        this.context = context;
        this.expectedFingerprint = expectedFingerprint;
    }

    /** True only when the installed app is signed with the expected certificate. */
    public boolean verify() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    if (hex.length() > 0) {
                        hex.append(':');
                    }
                    hex.append(String.format("%02X", b));
                }
                if (hex.toString().equalsIgnoreCase(expectedFingerprint)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
