/*
 * Immutable triple of a numeric id, a TransportContext and an EventInternal, compared and hashed
 * by all three.
 */
package eventstore;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public final class PersistedEvent {
  public final long id;
  public final TransportContext transportContext;
  public final EventInternal event;

  public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
    this.id = id;
    this.transportContext = transportContext;
    this.event = event;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof PersistedEvent) {
      // transportContext and event must be non-null here and in hashCode, since both methods call
      // them directly. Two instances are equal only when the ids match and both objects report
      // equal.
      return this.id == ((PersistedEvent) obj).id && this.transportContext.equals(((PersistedEvent) obj).transportContext) && this.event.equals(((PersistedEvent) obj).event);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long id = this.id;
    // Uses the same fold-and-multiply scheme as EventStoreConfig.hashCode over the same fields
    // equals compares, so equal instances yield equal hashes.
    return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb2 = new StringBuilder("PersistedEvent{id=");
    sb2.append(this.id);
    sb2.append(", transportContext=");
    sb2.append(this.transportContext);
    sb2.append(", event=");
    sb2.append(this.event);
    sb2.append("}");
    return sb2.toString();
  }
}
