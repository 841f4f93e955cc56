/*
 * Supplies the digest pool with holders, each wrapping a new SHA-256 MessageDigest; a missing
 * algorithm becomes an unchecked RuntimeException.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestFactory implements ObjectPools.PoolFactory {
    @Override
    public final Object create() {
        try {
            return new DigestHasher.DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
