package loadbalance;

import balancer.BalancerProvider;

/**
 * Provider for the pick_first policy. It always reports itself available and returns a fixed
 * priority of 5.
 */
public final class PickFirstProvider extends BalancerProvider {

  /* ----------------------------------------------------------- */
  /* I M P L E M E N T A T I O N                                 */
  /* ----------------------------------------------------------- */

  /** {@inheritDoc} */
  @Override
  public boolean isAvailable() {
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public int getPriority() {
    return 5;
  }

  /** {@inheritDoc} */
  @Override
  public String getPolicyName() {
    return "pick_first";
  }

}
