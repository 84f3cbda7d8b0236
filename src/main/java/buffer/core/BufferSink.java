package buffer.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Receives a stream of bytes. */
public interface BufferSink extends Closeable, Flushable {
  /** Removes {@code byteCount} bytes from {@code source} and appends them to this sink. */
  void write(Buffer source, long byteCount) throws IOException;

  /** Pushes all buffered bytes to their final destination. */
  @Override
  void flush() throws IOException;

  /**
   * Closeable, so a sink can be released with try-with-resources once writing is done.
   */
  @Override
  void close() throws IOException;

  /** Returns the timeout of this sink. */
  Timeout timeout();
}
