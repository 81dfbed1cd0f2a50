/*
 * Creates a directory path, parents included, when it does not exist, and returns the path. A null
 * or empty path returns an empty string.
 */
package app.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {
    static {
        String dir = Environment.getExternalStorageDirectory() + File.separator + "MyPet";
    }

    public static String ensureDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
