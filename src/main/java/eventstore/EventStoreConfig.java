/*
 * Immutable value holder for five event-store limits, with a shared DEFAULT instance. equals,
 * hashCode and toString each cover all five fields, so two configs built with the same numbers
 * compare equal, hash alike and print alike.
 */
package eventstore;

public final class EventStoreConfig {
  /**
   * Shared default settings, in the constructor's argument order: storage size, load batch size,
   * critical-section timeout, clean-up age and per-row blob size.
   */
  public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public final boolean equals(Object obj) {
    return obj == this || (obj instanceof EventStoreConfig && this.maxStorageSizeInBytes == ((EventStoreConfig) obj).maxStorageSizeInBytes && this.loadBatchSize == ((EventStoreConfig) obj).loadBatchSize && this.criticalSectionEnterTimeoutMs == ((EventStoreConfig) obj).criticalSectionEnterTimeoutMs && this.eventCleanUpAge == ((EventStoreConfig) obj).eventCleanUpAge && this.maxBlobByteSizePerRow == ((EventStoreConfig) obj).maxBlobByteSizePerRow);
  }

  @Override
  public final int hashCode() {
    long storageSize = this.maxStorageSizeInBytes;
    // Each long is folded to an int by XORing its upper and lower 32 bits, then the fields are
    // mixed in one at a time by XOR and multiplication by 1000003. For 10485760 the upper half is
    // 0, so the fold leaves 10485760 unchanged.
    int hash = ((((((int) (storageSize ^ (storageSize >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003 ^ this.criticalSectionEnterTimeoutMs) * 1000003;
    long cleanUpAge = this.eventCleanUpAge;
    return ((hash ^ ((int) ((cleanUpAge >>> 32) ^ cleanUpAge))) * 1000003) ^ this.maxBlobByteSizePerRow;
  }

  @Override
  public final String toString() {
    StringBuilder sb2 = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
    sb2.append(this.maxStorageSizeInBytes);
    sb2.append(", loadBatchSize=");
    sb2.append(this.loadBatchSize);
    sb2.append(", criticalSectionEnterTimeoutMs=");
    sb2.append(this.criticalSectionEnterTimeoutMs);
    sb2.append(", eventCleanUpAge=");
    sb2.append(this.eventCleanUpAge);
    sb2.append(", maxBlobByteSizePerRow=");
    return sb2.append(this.maxBlobByteSizePerRow).append("}").toString();
  }
}
