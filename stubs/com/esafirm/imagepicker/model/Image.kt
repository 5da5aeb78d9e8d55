/* Stand-in for the image picker's picked image (com.esafirm.imagepicker, not served by any registry here). */
package com.esafirm.imagepicker.model

/** [path] is a file on this device. */
class Image(val path: String)
