/*
 * Only declares the three queries; choosing between providers by them is left to callers.
 */
package balancer;

/**
 * Describes a load-balancing policy: its name, its priority and whether it can be used.
 */
public abstract class BalancerProvider {

  public abstract boolean isAvailable();

  public abstract int getPriority();

  public abstract String getPolicyName();
}
