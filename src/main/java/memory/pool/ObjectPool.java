/*
 * Recycles Poolable objects: obtain reuses a queued one or creates one, and offer keeps at most
 * 20, dropping extras.
 */
package memory.pool;

import java.util.Queue;

public abstract class ObjectPool {
  public final Queue queue = com.bumptech.glide.util.Util.createQueue(20);

  public abstract Poolable create();

  public Poolable obtain() {
    Poolable object = (Poolable)queue.poll();
    return object != null ? object : create();
  }

  public void offer(Poolable object) {
    if (queue.size() < 20) {
      queue.offer(object);
    }
  }
}
