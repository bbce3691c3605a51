package memory.pool;

public interface BufferPool {
  /** The standard byte buffer size for pooled buffers */
  final static int STANDARD_BUFFER_SIZE_BYTES = 64 * 1024;

  /** Returns a buffer for the given size. */
  public <T> T get(int size, Class<T> arrayClass);

  /** Returns a buffer of exactly the given size. */
  public <T> T getExact(int size, Class<T> arrayClass);

  /** Adds the given buffer to the pool. */
  public <T> void put(T buf);

  /** Adds the given buffer to the pool. */
  @Deprecated
  public <T> void put(T buf, Class<T> arrayClass);

  /** Reduce the cached memory used. */
  public void trimMemory(int level);

  /** Remove all cache entries. */
  public void clearMemory();
}
