/*
 * A debug-meta loader whose shared INSTANCE returns null from loadDebugMeta instead of a list.
 */
package io.sentry.internal.debugmeta;

import java.util.List;

public final class NoOpDebugMetaLoader implements IDebugMetaLoader {

  public static final NoOpDebugMetaLoader INSTANCE = new NoOpDebugMetaLoader();

  public NoOpDebugMetaLoader() {}

  @Override
  public List loadDebugMeta() {
    return null;
  }
}
