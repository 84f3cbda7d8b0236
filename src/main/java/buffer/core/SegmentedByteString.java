/*
 * Byte string that points into the arrays of a buffer's segments instead of copying them. For
 * segment i, the directory holds its cumulative end offset at i and its start position within its
 * array at i plus the segment count, and every index lookup goes through it. Reads that need one
 * contiguous array first flatten the segments into a plain ByteString.
 */
package buffer.core;

import java.util.Arrays;

/** A ByteString with segmented byte arrays */
public final class SegmentedByteString extends ByteString {
  /** The data of each segment */
  public final transient byte[][] segments;

  /**
   * Describes the location of each segment of data: the first half holds the end offset of each
   * segment, the second half the start position inside its byte array.
   */
  public final transient int[] directory;

  /**
   * Makes two passes over the buffer's segment chain: one counts the segments that cover
   * byteCount, the other records each array, end offset and start position. Example: segments of 4
   * and 6 bytes with byteCount 7 give directory [4, 7, pos0, pos1].
   */
  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);
    int offset = 0;
    int segmentCount = 0;
    // Get number of segments in the buffer
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment is forbidden in buffer.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }
    segments = new byte[segmentCount][];
    directory = new int[segmentCount * 2];

    offset = 0;
    segmentCount = 0;
    // Split data into segments
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      // Never go out of range
      offset = offset > byteCount ? byteCount : offset;
      directory[segmentCount] = offset;
      // Pos index of s.data
      directory[segments.length + segmentCount] = s.pos;
      // Marked shared because this object now references the same array.
      s.shared = true;
      segmentCount++;
    }
  }

  @Override
  public String base64() {
    return toByteString().base64();
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof ByteString) {
      ByteString o = (ByteString) other;
      return o.size() == size() && rangeEquals(0, o, 0, size());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // A cached value of 0 counts as not yet computed, so content that hashes to 0 is rehashed on
    // every call.
    int result = hash;
    if (result != 0) return result;

    result = 1;
    int s = 0;
    int segOffset = 0;
    for (int segLen = segments.length; s < segLen; s++) {
      byte[] segment = segments[s];
      int pos = directory[segLen + s];
      // Segment length is its end offset minus the previous end; adding its start position gives
      // the array limit.
      int limit = directory[s] - segOffset + pos;
      segOffset = directory[s];
      while (pos < limit) {
        result = 31 * result + segment[pos++];
      }
    }
    hash = result;
    return result;
  }

  @Override
  public byte getByte(int pos) {
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int s = segmentIndex(pos);
    int segOffset = s == 0 ? 0 : directory[s - 1];
    int segPos = directory[segments.length + s];
    // Example with segment lengths 3 and 5: pos 5 falls in segment 1, at array index 5 - 3 + that
    // segment's start position.
    return segments[s][pos - segOffset + segPos];
  }

  @Override
  public String hex() {
    return toByteString().hex();
  }

  @Override
  public byte[] toByteArray() {
    return joinSegments();
  }

  @Override
  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // Out-of-range requests return false instead of throwing.
    if (offset < 0 || offset > size() - byteCount) return false;
    int s = segmentIndex(offset);
    while (byteCount > 0) {
      int segOffset = s == 0 ? 0 : directory[s - 1];
      int segLimit = directory[s] - segOffset + segOffset;

      // Compares at most the rest of the current segment, then moves to the next one until
      // byteCount is used up.
      int segStrScope = Math.min(byteCount, segLimit - offset);
      int segPos = offset - segOffset + directory[segments.length + s];
      if (!other.rangeEqualsBytes(otherOffset, segments[s], segPos, segStrScope)) return false;

      offset += segStrScope;
      otherOffset += segStrScope;
      byteCount -= segStrScope;
      s++;
    }
    return true;
  }

  @Override
  public boolean rangeEqualsBytes(
      int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0
        || offset > size() - byteCount
        || otherOffset < 0
        || otherOffset > other.length - byteCount) return false;
    int s = segmentIndex(offset);
    while (byteCount > 0) {
      int segOffset = s == 0 ? 0 : directory[s - 1];
      int limit = directory[s] - segOffset + segOffset;

      int strScopeLen = Math.min(byteCount, limit - offset);
      int segPos = offset - segOffset + directory[segments.length + s];
      if (!Util.arrayRangeEquals(segments[s], segPos, other, otherOffset, strScopeLen)) return false;

      offset += strScopeLen;
      otherOffset += strScopeLen;
      byteCount -= strScopeLen;
      s++;
    }
    return true;
  }

  @Override
  public int size() {
    return directory[segments.length - 1];
  }

  @Override
  public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override
  public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override
  public byte[] joinSegments() {
    byte[] result = new byte[directory[segments.length - 1]];
    int s = 0;
    int segOffset = 0;
    for (int segLen = segments.length; s < segLen; s++) {
      int pos = directory[segLen + s];
      int segLimit = directory[s];
      // Copies each segment's slice to the spot given by the previous end offset.
      System.arraycopy(segments[s], pos, result, segOffset, segLimit - segOffset);
      segOffset = segLimit;
    }
    return result;
  }

  @Override
  public String utf8() {
    return toByteString().utf8();
  }

  @Override
  public void writeTo(Buffer buffer) {
    int final_offset = 0;
    for (int s = 0, segLen = segments.length; s < segLen; ++s) {
      int pos = directory[segLen + s];
      int cur_offset = directory[s];
      // Wraps the same array in a new segment rather than copying bytes; its limit is its start
      // position plus this segment's length.
      Segment tmp = new Segment(segments[s],
          pos, pos + cur_offset - final_offset,
          true, false);
      // Insert into buffer
      if (buffer.head == null) {
        tmp.prev = tmp;
        tmp.next = tmp;
        buffer.head = tmp;
      } else {
        // Appends after the tail, which is head.prev in the circular list.
        buffer.head.prev.push(tmp);
      }
      final_offset = cur_offset;
    }
    buffer.size += final_offset;
  }

  public final int segmentIndex(int pos) {
    // Searches the end offsets for pos + 1, so the first end offset greater than pos marks the
    // segment. With ends [3, 8], pos 2 finds 3 at index 0, while pos 3 misses 4 with insertion
    // point 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i; // ~(-(insertion point) - 1) == insertion point
  }

  @Override
  public String toString() {
    return toByteString().toString();
  }

  public final ByteString toByteString() {
    return new ByteString(joinSegments());
  }
}
