package dk.solribex.networkawareactivitylib.util

import android.content.res.Resources

/**
 * Converts dp to pixels with the screen density, e.g. 8 is 16 px at density 2.
 */
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The same value under a property name. From Java it is called as dp().
 */
val Int.dp: Int
    @JvmName("dp") get() = getDp()
