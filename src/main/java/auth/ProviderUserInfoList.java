/*
 * Wraps a non-null UserData and returns the list from its getFactors() through a(); the
 * constructor fails at once on null.
 */
package auth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.u_2;

import java.util.List;

/**
 * Exposes the list held by a {@link UserData}.
 */
public final class ProviderUserInfoList extends u_2 {

  private final UserData delegate;

  public ProviderUserInfoList(UserData delegate) {
    this.delegate = Preconditions.checkNotNull(delegate);
  }

  @Override
  public final List a() {    
    return delegate.getFactors();
  }
}
