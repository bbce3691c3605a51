package memory.pool;

/**
 * A pooled key: offer() hands it back to the pool it came from once it is no longer used.
 */
public interface Poolable {
    void offer();
}
