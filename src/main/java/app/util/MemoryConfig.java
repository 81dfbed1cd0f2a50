/*
 * Captures the JVM's maximum heap size, narrowed to int, when the class loads.
 */
package app.util;

public class MemoryConfig {
  public static final int maxHeapBytes = (int)Runtime.getRuntime().maxMemory();

  static {
    int cacheSizeBytes = maxHeapBytes / 4;
  }
}
