/* Stand-in for drawabletoolbox's DrawableBuilder (top.defaults.drawabletoolbox, not served by any registry here): fills a GradientDrawable. */
package top.defaults.drawabletoolbox

import android.graphics.drawable.GradientDrawable

class DrawableBuilder {
    private val drawable = GradientDrawable()
    private var strokeWidth = 0
    private var strokeColor = 0
    private var radii: FloatArray? = null

    fun rectangle() = apply { drawable.shape = GradientDrawable.RECTANGLE }

    /** Fully round ends (GradientDrawable caps the radius at half the shorter side) until cornerRadius says otherwise. */
    fun rounded() = apply { drawable.cornerRadius = Float.MAX_VALUE }

    fun cornerRadius(radius: Int) = apply { drawable.cornerRadius = radius.toFloat() }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun solidColor(color: Int) = apply { drawable.setColor(color) }

    fun topLeftRadius(radius: Int) = corner(0, radius)

    fun topRightRadius(radius: Int) = corner(1, radius)

    fun bottomRightRadius(radius: Int) = corner(2, radius)

    fun bottomLeftRadius(radius: Int) = corner(3, radius)

    private fun corner(index: Int, radius: Int) = apply {
        (radii ?: FloatArray(8).also { radii = it }).fill(radius.toFloat(), 2 * index, 2 * index + 2)
    }

    fun build(): GradientDrawable = drawable.apply {
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        radii?.let { cornerRadii = it }
    }
}
