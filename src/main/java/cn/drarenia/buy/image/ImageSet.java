/*
 * Serializable album record with a name, a folder path, a cover image and its images; two sets are
 * equal when their paths and names match, ignoring case.
 */
package cn.drarenia.buy.image;

import java.io.Serializable;
import java.util.List;

public class ImageSet implements Serializable
{
    public String name;
    public String path;
    public ImageItem cover;
    public List<ImageItem> imageItems;

    @Override
    public boolean equals(Object o) {
        try
        {
            // A non-ImageSet argument throws ClassCastException, which is logged before falling
            // back to Object identity. A null argument casts without error and returns false.
            ImageSet other = (ImageSet) o;
            return other != null && this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        }
        catch (ClassCastException e)
        {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
