package cn.drarenia.buy.image;

import java.io.Serializable;

/** One picture of an ImageSet (a folder of the gallery). */
public class ImageItem implements Serializable {
}
