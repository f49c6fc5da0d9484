// Stand-in for the live-class SDK's view-model base (com.baijiayun.liveuibase.base.BaseViewModel): holds the
// subscriptions of a screen's view model and ends them, and its AutoDispose scope, when the model is cleared.
package com.baijiayun.liveuibase.base

import androidx.lifecycle.ViewModel
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseViewModel : ViewModel(), LifecycleScopeProvider<BaseViewModel.Event> {
    enum class Event { ACTIVE, CLEARED }

    protected val compositeDisposable = CompositeDisposable()
    private val events = BehaviorSubject.createDefault(Event.ACTIVE)

    abstract fun subscribe()

    override fun lifecycle(): Observable<Event> = events.hide()
    override fun correspondingEvents(): CorrespondingEventsFunction<Event> = CorrespondingEventsFunction {
        if (it == Event.ACTIVE) Event.CLEARED else throw LifecycleEndedException()
    }
    override fun peekLifecycle(): Event? = events.value

    override fun onCleared() {
        events.onNext(Event.CLEARED)
        compositeDisposable.dispose()
        super.onCleared()
    }
}
