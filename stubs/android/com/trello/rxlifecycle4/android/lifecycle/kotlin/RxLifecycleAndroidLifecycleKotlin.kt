// Stand-in for the Kotlin extension of RxLifecycle 4 (com.trello.rxlifecycle4:rxlifecycle-android-lifecycle-kotlin,
// not served): bindUntilEvent on an Observable, built on the served rxlifecycle-android-lifecycle's AndroidLifecycle.
@file:JvmName("RxLifecycleAndroidLifecycleKotlin")

package com.trello.rxlifecycle4.android.lifecycle.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Observable

/** Completes this Observable when the owner's lifecycle reaches the given event. */
fun <T : Any> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<T>(event))
