/*
 * Pairs a reason with a category. Equality and hashing both use the two fields, so instances with
 * the same fields act as the same map key.
 */
package io.sentry.clientreport;

import java.util.Arrays;

public final class c_2 {

  public final String reason;
  public final String category;

  public c_2(String reason, String category) {
    this.reason = reason;
    this.category = category;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof c_2)) return false;
    final c_2 that = (c_2) obj;
    return java.util.Objects.equals(reason, that.reason)
        && java.util.Objects.equals(category, that.category);
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode treats null elements as 0, which stays consistent with the Objects.equals
    // checks in equals.
    return Arrays.hashCode(new Object[] {reason, category});
  }
}
