/*
 * Wraps one nullable token string as a value object whose equality, hash code and text form all
 * depend on that token alone.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

/**
 * Holds a single token value.
 */
@KeepForSdk
public final class AuthToken {

    @Nullable
    public String token;

    @KeepForSdk
    public AuthToken(@Nullable String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AuthToken)) return false;
        AuthToken that = (AuthToken) obj;
        // Two instances are equal when both tokens are null or both strings are equal; a null or
        // non-AuthToken argument yields false.
        return Objects.equal(this.token, that.token);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(token);
    }

    @NonNull
    @Override
    public final String toString() {
        // The token value itself appears in the printed text.
        return Objects.toStringHelper(this).add("token", token).toString();
    }
}
