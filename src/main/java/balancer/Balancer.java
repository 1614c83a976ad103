package balancer;

/**
 * Base of the load balancers that the providers describe.
 */
public abstract class Balancer {
}
