/*
 * Unit tests for SegmentedByteString, a byte string read over a Buffer's segments. One test wraps
 * a prefix spanning three segments and checks it behaves like an equal plain ByteString. The other
 * checks rejected segments and out-of-range reads.
 */
package buffer.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public final class SegmentedByteStringTest {
  private static ByteString bs(String s) {
    return new ByteString(s.getBytes(StandardCharsets.UTF_8));
  }

  @Test
  public void wrapsBufferPrefixAcrossSegments() {
    Buffer buffer = new Buffer();
    bs("Hel").writeTo(buffer);
    bs("lo, ").writeTo(buffer);
    bs("World!").writeTo(buffer);
    // "Hello, Wo": the last segment is cut after two of its six bytes.
    SegmentedByteString sbs = new SegmentedByteString(buffer, 9);
    ByteString expected = bs("Hello, Wo");

    assertEquals(9, sbs.size());
    // The first two segments hold 3 and 4 bytes, so index 6 is the last byte of the second segment
    // and 7 is the first of the third.
    assertEquals(' ', sbs.getByte(6));
    assertEquals('W', sbs.getByte(7));
    assertArrayEquals(expected.toByteArray(), sbs.toByteArray());
    assertEquals("Hello, Wo", sbs.utf8());
    assertEquals("48656c6c6f2c20576f", sbs.hex());
    assertEquals("SGVsbG8sIFdv", sbs.base64());
    assertEquals(bs("lo, W"), sbs.substring(3, 8));
    assertEquals(bs("hello, wo"), sbs.toAsciiLowercase());
    assertEquals(expected, sbs);
    assertEquals(sbs, expected);
    assertEquals(expected.hashCode(), sbs.hashCode());
    // Compares bytes 1 to 7 of both, so the differing first byte is skipped; a change in the last
    // compared byte makes the comparison fail.
    assertTrue(sbs.rangeEquals(1, bs("xello, W"), 1, 7));
    assertFalse(sbs.rangeEquals(1, bs("xello, X"), 1, 7));

    Buffer other = new Buffer();
    bs(">").writeTo(other);
    sbs.writeTo(other);
    bs("!").writeTo(other);
    // Writing the wrapped string adds its 9 bytes: 1 + 9 + 1 = 11.
    assertEquals(11, other.size);
    assertEquals(">Hello, Wo!", new SegmentedByteString(other, 11).utf8());
  }

  @Test
  public void refusesBadSegmentsAndRanges() {
    Buffer buffer = new Buffer();
    bs("abc").writeTo(buffer);
    // Pushes an empty segment, pos equal to limit, after the "abc" segment, so a 4-byte prefix
    // must cross it.
    buffer.head.prev.push(new Segment(new byte[4], 2, 2, false, true));
    bs("de").writeTo(buffer);
    try {
      new SegmentedByteString(buffer, 4);
      fail();
    } catch (AssertionError expected) {
      assertEquals("s.limit == s.pos", expected.getMessage());
    }
    // The buffer holds 5 bytes, so both -1 and 6 fall outside it.
    for (int byteCount : new int[] {-1, 6}) {
      try {
        new SegmentedByteString(buffer, byteCount);
        fail();
      } catch (ArrayIndexOutOfBoundsException expected) {
      }
    }

    // 3 bytes end inside the first segment and never reach the empty one.
    SegmentedByteString sbs = new SegmentedByteString(buffer, 3);
    for (int pos : new int[] {-1, 3}) {
      try {
        sbs.getByte(pos);
        fail();
      } catch (ArrayIndexOutOfBoundsException expected) {
      }
    }
    assertFalse(sbs.rangeEquals(-1, bs("abc"), 0, 1));
    // Offset 2 plus 2 bytes passes the size of 3, so this is false even though the buffer holds
    // "cd" there.
    assertFalse(sbs.rangeEquals(2, bs("cd"), 0, 2));
    // The other string's range, 1 to 3, passes its own size of 2.
    assertFalse(sbs.rangeEquals(0, bs("xa"), 1, 2));
  }
}
