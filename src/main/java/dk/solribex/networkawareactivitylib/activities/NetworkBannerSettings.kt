/*
 * Holds the banner's text, colors and style, built through a Builder whose setters each return the
 * builder for chaining. The resource-based setters resolve IDs to a color int or string
 * immediately using the builder's Context, so the finished settings keep only resolved values.
 * BannerStyle chooses between a blocking full-screen dialog and a non-blocking view added to a
 * given ViewGroup.
 */
package dk.solribex.networkawareactivitylib.activities

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class NetworkBannerSettings private constructor(
    @ColorInt val textColor: Int,
    val bannerText: String,
    @ColorInt val backgroundColor: Int,
    val bannerStyle: BannerStyle
) {
    /**
     * Sealed, so the activity's is and as? checks cover the only two styles; BannerNonBlocking
     * carries the container the banner is added to and removed from.
     */
    sealed class BannerStyle {
        class BannerBlocking : BannerStyle()
        class BannerNonBlocking(
            val inflateInParent: ViewGroup
        ) : BannerStyle()
    }

    class Builder(private val context: Context) {
        @ColorInt
        private var textColor: Int = Color.WHITE
        private var bannerText: String = "Network unavailable"

        @ColorInt
        private var backgroundColor: Int = Color.parseColor("#FF7C02")
        /**
         * The default style needs no container, so a Builder works without any view reference.
         */
        private var bannerStyle: BannerStyle = BannerStyle.BannerBlocking()

        fun setTextColorRes(@ColorRes textColor: Int) = apply {
            this.textColor = ContextCompat.getColor(context, textColor)
        }

        fun setTextColor(@ColorInt textColor: Int) = apply { this.textColor = textColor }
        fun setBannerText(bannerText: String) = apply { this.bannerText = bannerText }
        fun setBannerTextRes(
            @StringRes bannerText: Int
        ) = apply { this.bannerText = context.getString(bannerText) }

        fun setBackgroundColor(
            @ColorInt backgroundColor: Int
        ) = apply { this.backgroundColor = backgroundColor }

        fun setBackgroundColorRes(
            @ColorRes backgroundColor: Int
        ) = apply { this.backgroundColor = ContextCompat.getColor(context, backgroundColor) }

        fun setBannerStyle(bannerStyle: BannerStyle) = apply { this.bannerStyle = bannerStyle }

        fun build() = NetworkBannerSettings(
            textColor = textColor,
            bannerText = bannerText,
            backgroundColor = backgroundColor,
            bannerStyle = bannerStyle
        )
    }
}
