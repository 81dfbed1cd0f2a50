package app;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android adds a picture file to the gallery by decoding it with its native image decoder, which
 * Robolectric's legacy graphics lack: the file is decoded with BitmapFactory instead and stored as
 * a picture is.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {
    @Implementation
    protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description)
            throws FileNotFoundException {
        Bitmap picture = BitmapFactory.decodeFile(imagePath);
        if (picture == null) {
            throw new FileNotFoundException(imagePath);
        }
        return MediaStore.Images.Media.insertImage(resolver, picture, name, description);
    }
}
