/*
 * Extends Android views with corner rounding, borders, margins and keyboard hiding. Most rounding
 * clips the view to an outline: round, and roundDimen through it, use roundHelper, while the
 * one-side variants draw a rounded rectangle pushed past one edge. Borders are GradientDrawables
 * made by borderDrawable and installed by setBorder, through a callback, as background or
 * foreground. roundHelper can add a border from inside its outline callback, while the Skewed case
 * of roundCorners replaces the background instead.
 */
package solribex.dk.porcus.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Each CornerRounding case except Skewed clips the view through its outline; Skewed only swaps the
 * background, so it does not clip children.
 */
fun View.roundCorners(rounding: CornerRounding) {
    when(rounding) {
        is CornerRounding.All -> round(rounding.radius)
        is CornerRounding.LeftCorners -> roundLeft(rounding.radius)
        is CornerRounding.RightCorners -> roundRight(rounding.radius)
        is CornerRounding.TopCorners -> roundTop(rounding.radius)
        is CornerRounding.BottomCorners -> roundBottom(rounding.radius)
        is CornerRounding.Skewed -> {
            // The fill falls back to the current background's colour only when that background is
            // a ColorDrawable; any other drawable, or none, gives black.
            val backgroundColor = rounding.backgroundColor ?: (background as? ColorDrawable)?.color ?: Color.BLACK

            background = DrawableBuilder()
                .rectangle()
                .solidColor(backgroundColor)
                .topLeftRadius(rounding.topLeftRadius)
                .topRightRadius(rounding.topRightRadius)
                .bottomLeftRadius(rounding.bottomLeftRadius)
                .bottomRightRadius(rounding.bottomRightRadius)
                .build()
        }
    }
}

/**
 * Shortcut for dimenRes lookup. Returns the dimension value associated with given
 * resource ID, as a pixel size.
 *
 * @param res The resource identifier to be used to find a dimension
 */
private fun View.dimen(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

/**
 * Converts the dimension resource to pixels before delegating to round; a null radiusRes gives the
 * pill shape of height/2.
 */
fun View.roundDimen(
    @DimenRes radiusRes: Int? = null,
    bordercolor: Int? = null,
    borderWidth: Int? = null,
    borderBackgroundColor: Int = 0
) = round(
    radius = radiusRes?.let { dimen(it) },
    borderColor = bordercolor,
    borderWidth = borderWidth,
    borderBackgroundColor = borderBackgroundColor
)

/**
 * Round corners, very useful for rounded edges
 * @param radius in px. Null or a high value will be pill shaped
 */
fun View.round(
    radius: Int? = null,
    borderColor: Int? = null,
    borderWidth: Int? = null,
    borderBackgroundColor: Int = 0
) = roundHelper(radius = radius, borderColor = borderColor, borderWidth = borderWidth, borderBackgroundColor = borderBackgroundColor)


private fun View.roundHelper(
    radius: Int? = null,
    borderColor: Int? = null,
    borderWidth: Int? = null,
    borderBackgroundColor: Int = Color.TRANSPARENT
) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        /** The radius of the border last set; setting the background computes the outline again. */
        private var borderRadius: Int? = null

        override fun getOutline(view: View?, outline: Outline?) {
            // A null radius gives half the current height, so a 48 px tall view gets a 24 px
            // radius and fully round ends.
            val rad = radius ?: this@roundHelper.height/2
            outline?.setRoundRect(0, 0, width, height, rad.toFloat())

            // A border needs both border arguments; the radius check stops the background set here
            // from starting another outline pass and border in an endless cycle.
            if (borderColor != null && borderWidth != null && rad != borderRadius) {
                // The border is replaced when the outline's radius changes, using the same radius
                // as the clip so the stroke follows the rounded edge.
                borderRadius = rad
                backgroundBorder(borderBackgroundColor, borderColor, borderWidth, rad)
            }
        }
    }
}

fun View.roundTop(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val rad = radius ?: this@roundTop.height/2
            // The rectangle runs rad pixels past the bottom edge, so the bottom corners fall
            // outside the view and only the top two look rounded; for height 100 and rad 16 it
            // spans 0 to 116.
            outline?.setRoundRect(0, 0, view!!.width, this@roundTop.height + rad, rad.toFloat())
        }
    }
}

fun View.roundBottom(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val rad = radius ?: this@roundBottom.height/2
            // Starting rad pixels above the top hides the upper corners, leaving only the bottom
            // ones rounded.
            outline?.setRoundRect(0, -rad, view!!.width, this@roundBottom.height, rad.toFloat())
        }
    }
}

fun View.roundLeft(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val rad = radius ?: this@roundLeft.height/2
            // Extending rad pixels past the right edge leaves only the left corners visibly
            // rounded.
            outline?.setRoundRect(0, 0, view!!.width + rad, this@roundLeft.height, rad.toFloat())
        }
    }
}

fun View.roundRight(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val rad = radius ?: this@roundRight.height/2
            // Starting at -rad pushes the left corners out of view, so only the right ones are
            // rounded.
            outline?.setRoundRect(-rad, 0, view!!.width, this@roundRight.height, rad.toFloat())
        }
    }
}

fun View.backgroundBorder(
        @ColorInt backgroundColor: Int,
        @ColorInt bordercolor: Int,
        borderWidth: Int,
        borderRadius: Int? = null) {
    // A known radius is applied at once; with null, the pill radius height/2 is read inside the
    // posted action, after the view has had a chance to be measured.
    if (borderRadius != null)
        setBorder(backgroundColor, bordercolor, borderWidth, borderRadius) { d, v -> v.background = d }
    else { // Wait for height to be laid out if called early
        post { setBorder(backgroundColor, bordercolor, borderWidth, height / 2) { d, v -> v.background = d } }
    }
}

private fun View.foregroundBorder(@ColorInt bordercolor: Int, borderWidth: Int, borderRadius: Int) {
    // Setting View.foreground needs API 23, so on older devices this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setBorder(Color.TRANSPARENT, bordercolor, borderWidth, borderRadius) { d, v -> v.foreground = d }
    }
}

private fun View.setBorder(
        backgroundColor: Int,
        @ColorInt bordercolor: Int,
        borderWidth: Int,
        borderRadius: Int,
        applyBorder: (GradientDrawable, View) -> Unit = { d,v -> v.background = d}
) {
    // The callback decides where the drawable goes, so background and foreground borders share one
    // builder.
    applyBorder(borderDrawable(bordercolor, borderWidth, borderRadius, backgroundColor), this)
}

fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    // Views whose layout params carry no margins are left unchanged; requestLayout is needed
    // because editing the params in place does not trigger a new layout.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(start, top, end, bottom)
        requestLayout()
    }
}

private fun borderDrawable(
        @ColorInt bordercolor: Int,
        borderWidth: Int,
        cornerRadius: Int,
        @ColorInt backgroundColor: Int = Color.TRANSPARENT): GradientDrawable
{
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    // Fill and stroke share this radius, so given the clip's radius the border follows the same
    // curve.
    drawable.cornerRadius = cornerRadius.toFloat()
    drawable.setStroke(borderWidth, bordercolor)
    drawable.setColor(backgroundColor)
    return drawable
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
