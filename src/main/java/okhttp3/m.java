package okhttp3;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Policy on when async requests are executed.
 */
public final class m {
  /**
   * Cap on all running calls; e never grows past it.
   */
  private int a = 64;
  /**
   * Cap on running calls that share the same a() value, as counted by c.
   */
  private int b = 5;
  private ExecutorService c;

  /**
   * Async calls waiting for a free slot.
   */
  private final Deque<v.b> d = new ArrayDeque<>();

  /**
   * Async calls currently running.
   */
  private final Deque<v.b> e = new ArrayDeque<>();

  private final Deque<v> f = new ArrayDeque<>();

  public synchronized ExecutorService a() {
    if (c == null) {
      // There are no core threads and the queue is a SynchronousQueue, so each execute uses an
      // idle thread or starts a new one. Idle threads exit after 60 seconds. The limits come only
      // from a and b, not from the pool.
      c = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
          new SynchronousQueue<Runnable>(), okhttp3.internal.i.a("OkHttp Dispatcher", false));
    }
    return c;
  }

  /**
   * Runs the call at once if both limits allow it, otherwise queues it.
   */
  synchronized void a(v.b call) {
    if (e.size() < a && c(call) < b) {
      e.add(call);
      a().execute(call);
    } else {
      d.add(call);
    }
  }

  /**
   * Removes a finished call and starts queued calls that now fit.
   */
  synchronized void b(v.b call) {
    // Every running call must be reported finished exactly once; a second report throws.
    if (!e.remove(call)) throw new AssertionError("AsyncCall wasn't running!");
    b();
  }

  private void b() {
    if (e.size() >= a) return; // Already running max capacity.
    if (d.isEmpty()) return; // No ready calls to promote.

    // Calls whose a() value is already at its limit are skipped and stay queued in their original
    // order.
    for (Iterator<v.b> i = d.iterator(); i.hasNext(); ) {
      v.b call = i.next();

      if (c(call) < b) {
        i.remove();
        e.add(call);
        a().execute(call);
      }

      if (e.size() >= a) return; // Reached max capacity.
    }
  }

  /**
   * Number of running calls whose a() equals the given call's.
   */
  private int c(v.b call) {
    int result = 0;
    for (v.b running : e) {
      if (running.a().equals(call.a())) result++;
    }
    return result;
  }
}
