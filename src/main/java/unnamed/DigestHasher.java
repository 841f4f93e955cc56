/*
 * Turns a CacheKey into the hex text of its SHA-256 digest and remembers results in a cache
 * bounded at 1000. The cache is read under its own lock. On a miss, a pooled MessageDigest is
 * borrowed, fed by the key, digested and returned to the pool, and the bytes are written as hex
 * into a shared buffer. The result is put back into the cache on hits and misses alike.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DigestHasher {
    public final ObjectPools.Pool digesterPool = ObjectPools.create(10, new DigestFactory());
    public final SizedCache<CacheKey, String> cache = new SizedCache<>(1000L);

    public final String computeHash(CacheKey key) {
        String safeKey;
        synchronized (this.cache) {
            safeKey = this.cache.get(key);
        }
        // Hashing runs outside the cache lock, so two threads missing on the same key may both
        // compute it and store the same string.
        if (safeKey == null) {
            Object pooled = this.digesterPool.get();
            CrashDirectories.check(pooled);
            DigestHolder holder = (DigestHolder) pooled;
            try {
                key.updateDigest(holder.messageDigest);
                // digest() also resets the MessageDigest, so the holder can go back to the pool
                // ready for the next key.
                byte[] bytes = holder.messageDigest.digest();
                // Shared output buffer, filled with two hex digits per digest byte
                char[] buffer = HexUtil.hexBuffer;
                synchronized (buffer) {
                    for (int i = 0; i < bytes.length; i++) {
                        // Example: byte -85 masks to 171, so buffer slots i*2 and i*2+1 get
                        // hexDigits[10] and hexDigits[11].
                        int value = bytes[i] & 0xff;
                        int index = i * 2;
                        char[] digits = HexUtil.hexDigits;
                        buffer[index] = digits[value >>> 4];
                        buffer[index + 1] = digits[value & 0xf];
                    }
                    safeKey = new String(buffer);
                }
            } finally {
                // Released in finally, so a throwing key still returns the holder to the pool.
                this.digesterPool.release(holder);
            }
        }
        synchronized (this.cache) {
            this.cache.put(key, safeKey);
        }
        return safeKey;
    }

    public static final class DigestHolder implements ObjectPools.Poolable {
        public final DigestOutput.Builder output = new DigestOutput.Builder();
        public final MessageDigest messageDigest;

        public DigestHolder(MessageDigest digest) {
            this.messageDigest = digest;
        }

        @Override
        @NonNull
        public final DigestOutput.Builder getOutput() {
            return this.output;
        }
    }
}
