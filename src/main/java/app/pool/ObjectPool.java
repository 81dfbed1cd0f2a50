package app.pool;

import java.util.ArrayDeque;

/** Keeps up to capacity released objects for reuse. */
public class ObjectPool<T> {
    public final int capacity;
    public final String name;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public ObjectPool(int capacity, String name) {
        this.capacity = capacity;
        this.name = name;
    }

    public void release(T object) {
        if (free.size() < capacity && !free.contains(object)) {
            free.push(object);
        }
    }
}
