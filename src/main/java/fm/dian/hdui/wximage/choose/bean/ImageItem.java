/*
 * Wraps an image path in a Serializable, so a list of them can travel in a Bundle.
 */
package fm.dian.hdui.wximage.choose.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
