/*
 * Sign-list contract: prepare builds what getItems and getSignCount then report.
 */
package app.model;

import java.util.List;

public interface SignSource {

    public List<String> getItems();

    public String getSignName(String sign);

    public int getSignCount();

    public void prepare();
}
