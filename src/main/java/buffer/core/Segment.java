/*
 * A node in a Buffer's ring that covers the window pos to limit of a byte array, which other
 * segments or byte strings may share. push is the only linking operation here. It splices a node
 * in after this one and needs this node's next link to be set already.
 */
package buffer.core;

/** A piece of a buffer, linked to its neighbours in a circular, doubly-linked list. */
final class Segment {
  /** The bytes; only those from pos to limit belong to this segment. */
  final byte[] data;

  /** The next byte of data to read. */
  int pos;

  /** The first byte of data not in this segment. */
  int limit;

  /** True if other segments or byte strings use the same byte array. */
  boolean shared;

  /** True if this segment owns the byte array and may write into it. */
  final boolean owner;

  /** The next segment in the ring. */
  Segment next;

  /** The previous segment in the ring. */
  Segment prev;

  Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /** Inserts {@code segment} after this segment in the ring and returns it. */
  Segment push(Segment segment) {
    // The new node takes its links from the current next before next is overwritten.
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }
}
