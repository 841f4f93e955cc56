/*
 * Decodes image streams on API 28 and later. It reads the whole stream into memory through a
 * pooled 16 KiB buffer and copies the bytes into a direct ByteBuffer. An ImageDecoder source over
 * that buffer then goes to the downsampler with the requested size and options.
 */
package unnamed;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Decodes an {@link InputStream} by copying it into a direct {@link ByteBuffer} and handing that
 * to {@link ImageDecoder}.
 */
@RequiresApi(api = 28)
public final class StreamImageDecoder implements SourceDecoder {
  public final ImageSourceDecoder downsampler = new ImageSourceDecoder();

  @Override
  public final boolean handles(@NonNull Object data, @NonNull DecodeOptions options) throws IOException {
    // Accepts every input without inspecting it.
    return true;
  }

  @Override
  @Nullable
  public final DecodedResource decode(@NonNull Object data, int width, int height,
      @NonNull DecodeOptions options) throws IOException {
    InputStream is = (InputStream) data;
    AtomicReference<byte[]> reference = ByteArrayPool.BUFFER;
    ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
    // Taking the buffer out of the pool leaves null there, so a concurrent call allocates its own
    // array instead of sharing this one.
    byte[] buffer = reference.getAndSet(null);
    if (buffer == null) {
      buffer = new byte[16384];
    }
    int read = -1;
    while ((read = is.read(buffer)) >= 0) {
      baos.write(buffer, 0, read);
    }
    reference.set(buffer);
    byte[] imageBytes = baos.toByteArray();

    // put moves the position to the end, so it is reset to 0 for the decoder to see all bytes.
    ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) ((Buffer) ByteBuffer
        .allocateDirect(imageBytes.length).put(imageBytes)).position(0));
    return downsampler.decode(source, width, height, options);
  }
}
