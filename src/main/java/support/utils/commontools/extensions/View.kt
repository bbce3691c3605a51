/*
 * Extension helpers for views: Glide loads a drawable resource or path into an ImageView, clicks
 * become a throttled Rx stream that ends with a lifecycle owner, and a TextView label can be
 * marked required with a red leading asterisk.
 */
package support.utils.commontools.extensions

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

fun ImageView.doLoadImage(@DrawableRes resId: Int){
    Glide
        .with(this)
        .load(resId)
        .into(this)
}

/**
 * centerInside makes Glide fit the whole image within the view's bounds without cropping.
 */
fun ImageView.doLoadImageFix(path : String){
    Glide
        .with(this)
        .load(path)
        .centerInside()
        .into(this)
}

fun ImageView.doLoadImage(path : String){
    Glide
        .with(this)
        .load(path)
        .into(this)
}

/**
 * throttleFirst passes a click, then drops the rest for 500 ms, so taps at 0, 200 and 600 ms emit
 * at 0 and 600; the stream completes when the owner reaches ON_DESTROY and delivers on the main
 * thread.
 */
fun View.doOnDebouncingClick(owner: LifecycleOwner): Observable<Unit> {
    return clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
        .bindUntilEvent(owner, Lifecycle.Event.ON_DESTROY)
        .observeOn(AndroidSchedulers.mainThread())
}

fun TextView.setRequiredText(textStr: String, required: Boolean) {
    if (required) {
        val text = "*${textStr}"
        val spannable = SpannableString(text)
        // The span covers index 0 to 1, so only the asterisk is red: "Name" shows as "*Name" with
        // a red "*".
        spannable.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(spannable)
    } else {
        // A fresh span-free string replaces any earlier text, which also drops an asterisk set by
        // a previous required call.
        val spannable = SpannableString(textStr.toString())
        text = spannable
    }
}
