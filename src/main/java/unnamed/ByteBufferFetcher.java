package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/** A DataRewinder that moves a {@link java.nio.ByteBuffer} back to its start before handing it out. */
public final class ByteBufferFetcher implements DataRewinder {

  public final ByteBuffer buffer;

  public ByteBufferFetcher(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @NonNull
  @Override
  public final Object rewindAndGet() throws IOException {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public final void cleanup() {
    // Do nothing.
  }

  /** Factory creating rewinders for {@link java.nio.ByteBuffer} data. */
  public static final class Factory implements DataRewinder.Factory {

    @NonNull
    @Override
    public final Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @NonNull
    @Override
    public final DataRewinder build(Object data) {
      ByteBuffer buffer = (ByteBuffer) data;
      return new ByteBufferFetcher(buffer);
    }
  }
}
