/*
 * Static helpers for bounds checks and byte-range comparison, used within this package.
 */
package buffer.core;

/** Range checks shared by the classes of this package. */
final class Util {
  /**
   * Throws an ArrayIndexOutOfBoundsException unless offset and byteCount are non-negative and the
   * range they describe lies inside size.
   */
  static void checkOffsetAndCount(long size, long offset, long byteCount) {
    // offset | byteCount is negative if either value is. Checking size - offset < byteCount avoids
    // overflow: size 10, offset 8, byteCount 3 throws.
    if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException(
          "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
    }
  }

  /** Returns true if byteCount bytes of a from aOffset equal those of b from bOffset. */
  static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
    // No bounds checks are made here, so callers check the ranges first.
    for (int i = 0; i < byteCount; i++) {
      if (a[i + aOffset] != b[i + bOffset]) return false;
    }
    return true;
  }
}
