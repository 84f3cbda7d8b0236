/*
 * For each list the observer receives, launches a coroutine in a new IO-dispatcher scope that
 * passes the list and the fragment to setData.
 */
package app.speedtest.home;

import androidx.lifecycle.Observer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class HistoryListObserver implements Observer {
    public final HistoryFragment fragment;

    public HistoryListObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The untyped Observer receives Object, so every emitted value must be a List or the cast
        // throws ClassCastException.
        List list = (List) obj;
        // Hands the received list to the fragment in a coroutine
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HistorySetDataCoroutineKt.setData(this.fragment, list, continuation));
    }
}
