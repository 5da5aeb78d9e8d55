/* Stand-in for the image viewer (com.stfalcon.imageviewer, not served by any registry here): a full-screen dialog with one ImageView that the loader fills. */
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer {
    class Builder<T>(private val context: Context, private val images: List<T>, private val loader: ImageLoader<T>) {
        private var transitionView: ImageView? = null

        fun withTransitionFrom(view: ImageView?) = apply { transitionView = view }

        /** Shows the first image; a tap moves to the next one. With [animate] it grows out of the transition view. */
        fun show(animate: Boolean): Dialog {
            val view = ImageView(context)
            var index = 0
            loader.loadImage(view, images[index])
            // A tap steps to the next image, wrapping to the first; the library moves between
            // images by swiping.
            view.setOnClickListener {
                index = (index + 1) % images.size
                loader.loadImage(view, images[index])
            }
            val from = transitionView
            if (animate && from != null) view.post {
                if (view.width == 0 || view.height == 0) return@post
                val start = IntArray(2).also { from.getLocationOnScreen(it) }
                val end = IntArray(2).also { view.getLocationOnScreen(it) }
                view.pivotX = 0f
                view.pivotY = 0f
                view.scaleX = from.width / view.width.toFloat()
                view.scaleY = from.height / view.height.toFloat()
                view.translationX = (start[0] - end[0]).toFloat()
                view.translationY = (start[1] - end[1]).toFloat()
                view.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).start()
            }
            return Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
                setContentView(view)
                show()
            }
        }
    }
}
