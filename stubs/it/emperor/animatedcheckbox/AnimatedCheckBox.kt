/* Stand-in for AnimatedCheckBox (it.emperor.animatedcheckbox, not served by any registry here): a checkable box whose check mark draws itself in when checked. */
package it.emperor.animatedcheckbox

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Checkable

/** Checking only happens through setChecked/toggle; taps on the box itself are left to the screen. */
class AnimatedCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), Checkable {
    private var on = false
    private var progress = 0f
    private val mark = Path()
    private val drawn = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2 * resources.displayMetrics.density
        // Colour and stroke width are fixed here and attrs is never read; the library's view takes
        // its colours and sizes from its own XML attributes.
        color = TypedValue().also { context.theme.resolveAttribute(android.R.attr.colorAccent, it, true) }.data
    }

    override fun isChecked() = on

    override fun toggle() = setChecked(!on)

    override fun setChecked(checked: Boolean) {
        if (on == checked) return
        on = checked
        ValueAnimator.ofFloat(progress, if (checked) 1f else 0f).apply {
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
        }.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (24 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mark.reset()
        mark.moveTo(.25f * w, .5f * h)
        mark.lineTo(.42f * w, .68f * h)
        mark.lineTo(.75f * w, .32f * h)
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        canvas.drawRoundRect(inset, inset, width - inset, height - inset, 4 * inset, 4 * inset, paint)
        drawn.reset()
        val measure = PathMeasure(mark, false)
        measure.getSegment(0f, measure.length * progress, drawn, true)
        canvas.drawPath(drawn, paint)
    }
}
