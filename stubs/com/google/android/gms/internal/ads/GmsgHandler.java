// Stand-in for the Google Mobile Ads SDK's internal handler (its name is not in the callers) that an ad
// web view calls for a message sent to the path it was registered under.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface GmsgHandler {
  void a(Object view, Map params);
}
