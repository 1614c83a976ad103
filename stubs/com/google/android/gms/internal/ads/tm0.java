// Stand-in for the Google Mobile Ads SDK's internal ad web view tm0: gives its view and registers
// message handlers by path.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface tm0 {
  View x();

  void E0(String path, GmsgHandler handler);
}
