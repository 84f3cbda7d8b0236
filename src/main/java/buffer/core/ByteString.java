/*
 * Wraps a byte array as an immutable value. The read methods either index data directly or copy
 * it, so nothing here changes the array. substring and toAsciiLowercase return this when nothing
 * would change, which avoids a copy. writeTo gives the array to a Buffer as a shared, non-owning
 * Segment linked into its ring. equals and hashCode compare contents, and the hash is computed
 * lazily and cached in a transient field.
 */
package buffer.core;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** An immutable sequence of bytes. */
public class ByteString {
  private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  /** The bytes of this string; null in a SegmentedByteString, which keeps its own. */
  final byte[] data;

  /** Cached hash code; 0 means not yet computed. */
  transient int hash;

  /** Wraps data without copying it, so the caller must not modify the array afterwards. */
  public ByteString(byte[] data) {
    this.data = data;
  }

  /** Returns these bytes encoded as Base64. */
  public String base64() {
    return Base64.getEncoder().encodeToString(data);
  }

  /** Returns these bytes as lowercase hexadecimal, two digits a byte. */
  public String hex() {
    // Each byte gives two characters, high nibble first: 0x0a gives '0','a' and -1 gives 'f','f'.
    // The & 0xf after the shift drops the sign bits that >> copies in for negative bytes.
    char[] result = new char[data.length * 2];
    int c = 0;
    for (byte b : data) {
      result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
      result[c++] = HEX_DIGITS[b & 0xf];
    }
    return new String(result);
  }

  /** Returns these bytes decoded as UTF-8. */
  public String utf8() {
    return new String(data, StandardCharsets.UTF_8);
  }

  /** Returns the byte at pos. */
  public byte getByte(int pos) {
    // Throws ArrayIndexOutOfBoundsException when pos is outside 0 to size() - 1.
    return data[pos];
  }

  /** Returns the number of bytes in this string. */
  public int size() {
    return data.length;
  }

  /** Returns a copy of these bytes. */
  public byte[] toByteArray() {
    // A copy, so the caller can change the array without changing this string.
    return data.clone();
  }

  /**
   * Returns the bytes from beginIndex (inclusive) to endIndex (exclusive); this string itself if
   * the range covers all of it.
   */
  public ByteString substring(int beginIndex, int endIndex) {
    // All checks run before any copy is made. beginIndex equal to endIndex is allowed and gives an
    // empty string, and substring(2, 5) copies indices 2, 3 and 4.
    if (beginIndex < 0) throw new IllegalArgumentException("beginIndex < 0");
    if (endIndex > data.length) {
      throw new IllegalArgumentException("endIndex > length(" + data.length + ")");
    }
    if (endIndex < beginIndex) throw new IllegalArgumentException("endIndex < beginIndex");
    if (beginIndex == 0 && endIndex == data.length) return this;
    return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
  }

  /** Returns this string with A-Z changed to a-z; this string itself if there is none. */
  public ByteString toAsciiLowercase() {
    for (int i = 0; i < data.length; i++) {
      byte c = data[i];
      // Only bytes 65 to 90 are changed. The negative bytes of multi-byte UTF-8 never fall in that
      // range, so only ASCII letters are lowercased.
      if (c < 'A' || c > 'Z') continue;

      // Found an uppercase byte: copy, then lowercase it and every later one.
      byte[] lowercase = data.clone();
      // 'A' - 'a' is -32, so subtracting it adds 32: 'Q' (81) becomes 'q' (113).
      lowercase[i] = (byte) (c - ('A' - 'a'));
      // The inner loop carries on from the next index with the same i, and its return ends the
      // outer loop, so the array is scanned only once.
      for (i++; i < lowercase.length; i++) {
        c = lowercase[i];
        if (c < 'A' || c > 'Z') continue;
        lowercase[i] = (byte) (c - ('A' - 'a'));
      }
      return new ByteString(lowercase);
    }
    return this;
  }

  /**
   * Returns true if byteCount bytes of this string from offset equal those of other from
   * otherOffset; false if either range is out of bounds.
   */
  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // Delegates with the arguments swapped, because rangeEqualsBytes compares this string's range
    // against a raw array.
    return other.rangeEqualsBytes(otherOffset, data, offset, byteCount);
  }

  /**
   * Returns true if byteCount bytes of this string from offset equal those of other from
   * otherOffset; false if either range is out of bounds.
   */
  public boolean rangeEqualsBytes(int offset, byte[] other, int otherOffset, int byteCount) {
    // The bounds are written as data.length - byteCount, which avoids the int overflow that offset
    // + byteCount could hit with large values.
    return offset >= 0
        && offset <= data.length - byteCount
        && otherOffset >= 0
        && otherOffset <= other.length - byteCount
        && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
  }

  /** Returns a copy of these bytes as one array. */
  public byte[] joinSegments() {
    // Same result as toByteArray, because a plain ByteString already holds a single array.
    return data.clone();
  }

  /**
   * Appends these bytes to the buffer as one new segment that shares this string's array; an
   * empty string adds nothing, as a buffer must not hold empty segments.
   */
  public void writeTo(Buffer buffer) {
    if (data.length == 0) return;
    // The segment is marked shared and not the array's owner, because this string keeps using the
    // same array.
    Segment segment = new Segment(data, 0, data.length, true, false);
    if (buffer.head == null) {
      // An empty buffer becomes a one-segment ring whose links point back to itself.
      segment.prev = segment;
      segment.next = segment;
      buffer.head = segment;
    } else {
      // head.prev is the tail of the ring, so pushing there appends in order.
      buffer.head.prev.push(segment);
    }
    buffer.size += data.length;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ByteString)) return false;
    ByteString o = (ByteString) other;
    // The sizes are compared first, so the range check runs only on strings of equal length. The
    // bytes are then compared through the other string's own method.
    return o.size() == data.length && o.rangeEqualsBytes(0, data, 0, data.length);
  }

  @Override
  public int hashCode() {
    // Same formula as SegmentedByteString.hashCode, 31 * result + byte from 1, so equal strings
    // agree.
    int result = hash;
    // A hash that really is 0 looks the same as one not yet computed, so such strings recompute it
    // on each call. The result is still the same every time.
    if (result != 0) return result;
    result = 1;
    for (byte b : data) {
      // For bytes {1, 2}: 31 * 1 + 1 = 32, then 31 * 32 + 2 = 994. Overflow wraps silently in int
      // arithmetic.
      result = 31 * result + b;
    }
    hash = result;
    return result;
  }

  @Override
  public String toString() {
    // The whole content is printed as hex, so the output grows with the size.
    return "[size=" + data.length + " hex=" + hex() + "]";
  }
}
