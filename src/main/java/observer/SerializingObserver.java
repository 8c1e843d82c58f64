/*
 * Wraps an RxJava Observer so that onNext, onError and onComplete calls from several threads reach
 * the downstream one at a time and in order. The first caller to find emitting false delivers
 * directly. Callers that arrive during an emission append a NotificationLite-encoded event to the
 * queue, and the emitting thread drains it after each onNext. The volatile done flag allows cheap
 * checks outside the lock and refuses new events once a terminal event is accepted.
 */
package observer;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

/**
 * Utility class to lock-step serialize onXXX calls of the wrapped Observer.
 * <p>
 * The implementation checks for nulls.
 *
 * @param <T> the value type
 */
public final class SerializingObserver<T> implements Observer<T>, Disposable {

    final Observer<? super T> downstream;

    /**
     * When false, an error arriving during emission replaces the head of the queue and overtakes
     * buffered values; when true, it is appended behind them.
     */
    final boolean delayError;

    Disposable upstream;

    /**
     * Guarded by this; true while some thread is delivering to downstream.
     */
    boolean emitting;

    /**
     * Created with capacity hint 4 only when an event arrives during emission, then set back to
     * null when the drain loop takes it.
     */
    AppendOnlyLinkedArrayList<Object> queue;

    volatile boolean done;

    public SerializingObserver(Observer<? super T> actual) {
        this(actual, false);
    }

    public SerializingObserver(Observer<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate rejects a second subscription by disposing the new Disposable, so upstream is
        // set once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            // Downstream receives this wrapper, so its dispose calls reach upstream.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // A null value disposes upstream and is turned into an onError.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            // Rechecked under the lock because another thread may have set done after the
            // unsynchronized check.
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock so downstream callbacks do not hold the monitor; drainQueue
        // then flushes events queued meanwhile.
        downstream.onNext(t);

        drainQueue();
    }

    // Replays queued notifications until the queue is empty or a terminal event was delivered.
    void drainQueue() {
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // accept replays stored notifications to downstream and returns true after a terminal
            // one, ending the loop with emitting still true so nothing is delivered afterwards.
            if (q.accept(downstream)) {
                break;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // A terminal error arriving after done goes to the global RxJavaPlugins handler
            // instead of being dropped.
            RxJavaPlugins.onError(t);
            return;
        }

        boolean reportError;

        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                reportError = false;
                if (emitting) {
                    // done is set at once so later events are refused, while the emitting thread
                    // delivers the queued error.
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }

                done = true;
                // emitting stays true after terminal delivery so no concurrent caller starts
                // another emission.
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }

            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
