/*
 * Data binding adapters that set view text from keys, timestamps or types, color part of a text,
 * round or size views, and load images by path; an empty path clears the image.
 */
package solribex.dk.porcus.utils

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter

import co.lokalise.android.sdk.LokaliseResources

import com.bumptech.glide.Glide
import com.google.firebase.Timestamp
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader

import dk.solribex.networkawareactivitylib.util.dp

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

import solribex.dk.porcus.R

import timber.log.Timber

@BindingAdapter("setTextWithKey")
fun AppCompatTextView.setTextWithKey(key: String){
  // Looks the key up at runtime through Lokalise resources built from this view's context.
  this.text =  LokaliseResources(this.context).getString(key)
}

@BindingAdapter("setTextWithTimestamp")
fun AppCompatTextView.setTextWithTimestamp(timestamp: Timestamp){
  val date = SimpleDateFormat("dd MMMM yyyy",  Locale.getDefault()).format(timestamp.toDate())
  val time = SimpleDateFormat("HH.mm",  Locale.getDefault()).format(timestamp.toDate())
  // Both parts use the device locale; the COMPLETED_AT resource gets the date as its first format
  // argument and the time as its second.
  val text = String.format(Locale.getDefault(), context.getString(R.string.COMPLETED_AT),date,time)
  this.text = text
}

@BindingAdapter("setTextWithType")
fun AppCompatTextView.setTextWithType(type: String){
  // Only the exact string risk selects the risk text; any other value, including empty, shows the
  // documentation text.
  this.text = if(type == "risk") context.getString(R.string.RISK_ACCESMENT) else context.getString(R.string.DOCUMENTATION)
}

@BindingAdapter("setRounded")
fun View.setRounded(rounding: Int){
  // Zero calls round() without a radius; any other value is taken as dp and converted before
  // rounding.
  if(rounding == 0) this.round() else this.round(rounding.dp)
}

@BindingAdapter(value = ["app:full_text","app:span_text","app:span_color"])
fun TextView.formatText(full_text: String, span_text: String, span_color: Int){
  // Only the first occurrence of span_text is colored; e.g. full text Read terms with span terms
  // gives indices 5 to 10.
  val startIndexOfLink = full_text.indexOf(span_text)
  val endIndexOfLink = startIndexOfLink + span_text.length
  val spn = SpannableString(full_text).apply {
    setSpan(ForegroundColorSpan(span_color),startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
  }
  this.text = spn
}

@BindingAdapter("loadImage")
fun AppCompatImageView.loadImage(url: String){
  if(url.isNotEmpty()){
    Picasso.with(this.context)
      .load(File(url))
      .resize(400, 400)
      .transform(RoundedCornersTransformation(5,0))
      .into(this)
  }else{
    this.setImageDrawable(null)
  }
}

@BindingAdapter("loadImageWithFalconEnabled")
fun AppCompatImageView.loadImageWithFalconEnabled(path: String){
  if(path.isNotEmpty()){

    // A valid URL stays a String for Glide, and anything else is treated as a local file path;
    // both branches load a 400x400 thumbnail.
    val uriOrFile = if(URLUtil.isValidUrl(path)) path else File(path)
    when(uriOrFile){
      is String -> {
        Timber.i("Loading: $uriOrFile into imageview")
        Glide.with(this.context).load(uriOrFile).override(400,400).into(this)
      }
      is File -> {
        Timber.i("Loading: $uriOrFile into imageview")
        Glide.with(this.context).load(uriOrFile).override(400,400).into(this)
      }
    }

    this.setOnClickListener {
      // On tap, the viewer shows this single path again, resolved the same way but at 1500x1500,
      // animating from this view.
      StfalconImageViewer.Builder<String>(this.context, listOf(path), ImageLoader<String> { imageView, img ->

        when(val res = if(URLUtil.isValidUrl(img)) img else File(img)){
          is String -> Glide.with(imageView.context).load(res).override(1500,1500).into(imageView)
          is File -> Glide.with(imageView.context).load(res).override(1500,1500).into(imageView)
        }

      }).withTransitionFrom(this).show(true)
    }

  }else{
    this.setImageDrawable(null)
  }
}

@BindingAdapter("setWidthWithPercentage")
fun View.setWidthWithPercentage(percentage: Int){
  val displayMetrics = Resources.getSystem().displayMetrics
  val screenWidth = displayMetrics.widthPixels
  // Width comes from the whole screen, not the parent: 50 percent of a 1080-pixel screen gives 540
  // pixels, and requestLayout applies it.
  val width = ((percentage.toDouble() / 100) * screenWidth).toInt()
  this.layoutParams.width = width
  this.requestLayout()
}
