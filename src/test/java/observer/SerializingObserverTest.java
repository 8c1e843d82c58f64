/*
 * Tests SerializingObserver wrapped around a TestObserver. Values pass downstream in order, and
 * nothing passes after completion. A null value ends the stream with a NullPointerException and
 * disposes the upstream Disposable.
 */
package observer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SerializingObserverTest {

    @Test
    public void valuesPassInOrderAndNothingFollowsTheEnd() {
        TestObserver<Integer> downstream = new TestObserver<>();
        SerializingObserver<Integer> serializing = new SerializingObserver<>(downstream);
        Observable.just(1, 2, 3).subscribe(serializing);
        // Observable.just has already completed the stream, so this late value must not reach
        // downstream.
        serializing.onNext(4);
        downstream.assertResult(1, 2, 3);
    }

    @Test
    public void aNullValueEndsTheStreamWithAnErrorAndDisposesTheSource() {
        TestObserver<Integer> downstream = new TestObserver<>();
        SerializingObserver<Integer> serializing = new SerializingObserver<>(downstream);
        // Disposables.empty gives a subscription whose disposed flag the test can check
        // afterwards.
        io.reactivex.disposables.Disposable source = Disposables.empty();
        serializing.onSubscribe(source);
        serializing.onNext(1);
        serializing.onNext(null);
        downstream.assertValues(1).assertError(NullPointerException.class);
        assertTrue(source.isDisposed());
    }
}
