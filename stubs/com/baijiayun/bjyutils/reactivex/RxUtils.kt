// Stand-in for the live-class SDK's com.baijiayun.bjyutils.reactivex.RxUtils: disposes subscriptions and turns
// clicks into an Observable.
package com.baijiayun.bjyutils.reactivex

import android.view.View
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object RxUtils {
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }

    @JvmStatic
    fun clicks(view: View): Observable<Int> = Observable.create { emitter ->
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(0) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
}
