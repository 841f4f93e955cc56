/*
 * Discards all written data and only adds up in count how many bytes were written.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
  public long count = 0;

  @Override
  public final void write(int b) {
    count++;
  }

  @Override
  public final void write(byte[] b) {
    count += b.length;
  }

  @Override public final void write(@NonNull byte[] b, int off, int len) {
    // The OR is negative if any term is, so this rejects a negative off or len, an overflowing
    // off+len, or a range past b's end.
    if ((off | len | (off + len) | (b.length - (off + len))) < 0) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }
}
