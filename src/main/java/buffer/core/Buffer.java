package buffer.core;

/** A collection of bytes held in a circular, doubly-linked list of segments. */
public final class Buffer {
  /** The first segment of the ring, or null when the buffer is empty. */
  Segment head;

  /** The number of bytes held by the segments. */
  public long size;
}
