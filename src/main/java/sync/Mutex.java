/*
 * Lock contract keyed by an owner object; lock also takes a coroutine callback.
 */
package sync;

public interface Mutex {

    public Object lock(Object owner, coroutine.Callback callback);

    public abstract void unlock(Object owner);
}
