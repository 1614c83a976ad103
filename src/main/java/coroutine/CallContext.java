package coroutine;

/**
 * The context of the call whose wait was cancelled.
 */
public interface CallContext {
}
