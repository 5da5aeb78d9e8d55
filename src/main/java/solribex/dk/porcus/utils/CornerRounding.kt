/*
 * Describes which corners of a shape get rounded: four variants pick one side or all corners with
 * an optional shared radius, while Skewed sets each corner separately plus an optional background
 * color.
 */
package solribex.dk.porcus.utils

import androidx.annotation.ColorInt

sealed class CornerRounding {
    class TopCorners(val radius: Int? = null) : CornerRounding()
    class BottomCorners(val radius: Int? = null) : CornerRounding()
    class LeftCorners(val radius: Int? = null) : CornerRounding()
    class RightCorners(val radius: Int? = null) : CornerRounding()
    class All(val radius: Int? = null) : CornerRounding()
    class Skewed(@ColorInt val backgroundColor: Int? = null,
                 val topLeftRadius: Int = 0,
                 val topRightRadius: Int = 0,
                 val bottomLeftRadius: Int = 0,
                 val bottomRightRadius: Int = 0) : CornerRounding()
}
