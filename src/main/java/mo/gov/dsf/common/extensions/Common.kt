/*
 * Extension helpers that give a RecyclerView a vertical linear layout along with its adapter, send
 * bus events that match given codes to a callback on the main thread, and switch whether an
 * EditText can take focus.
 */
package mo.gov.dsf.common.extensions

import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import event.EventMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import support.utils.commontools.bus.RxBus
import support.utils.commontools.recyclerview.IRecyclerAdapter

inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(adapter: IRecyclerAdapter<T, VB>) {
    this.layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}

/**
 * The subscription ends when the owner reaches ON_DESTROY, so the callback is not called after
 * that. The empty error lambda ignores stream errors so they are not thrown.
 */
fun LifecycleOwner.registerEventMessage(vararg code: Int, callback: (EventMessage) -> Unit) {
    RxBus.toObservable(EventMessage::class.java)
        .bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // Only codes passed in the varargs reach the callback. If no codes are given, no event
            // gets through.
            if (code.contains(it.code)) {
                callback.invoke(it)
            }
        }, { })
}

fun EditText.setEditEnable(editAble: Boolean) {
    // Both focus flags are set together, so a false value stops the field from taking focus by
    // touch or by keys. isEnabled and the text itself are left alone.
    this.isFocusable = editAble
    this.isFocusableInTouchMode = editAble
}
