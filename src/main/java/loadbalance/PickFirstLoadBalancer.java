/*
 * Final Balancer subclass that declares no members, so all of its behavior comes from Balancer.
 */
package loadbalance;

import balancer.Balancer;

public final class PickFirstLoadBalancer extends Balancer {


}
