/* Stand-in for the image viewer's loader callback (com.stfalcon.imageviewer, not served by any registry here). */
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    /** Puts [image] into [imageView]. */
    void loadImage(ImageView imageView, T image);
}
