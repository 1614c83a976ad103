/*
 * Checks the fixed values a new PickFirstProvider reports: the name "pick_first", priority 5, and
 * that it is available.
 */
package loadbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PickFirstProviderTest {

    @Test
    public void describesThePickFirstPolicy() {
        PickFirstProvider provider = new PickFirstProvider();
        assertEquals("pick_first", provider.getPolicyName());
        assertEquals(5, provider.getPriority());
        assertTrue(provider.isAvailable());
    }
}
