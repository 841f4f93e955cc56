package unnamed;

import java.util.Objects;

/** The key app events are kept under: the access token they were logged with and the app id. */
public final class AccessTokenAppId {
    public final String accessToken;
    public final String applicationId;

    public AccessTokenAppId(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccessTokenAppId)) {
            return false;
        }
        AccessTokenAppId key = (AccessTokenAppId) other;
        return Objects.equals(accessToken, key.accessToken) && Objects.equals(applicationId, key.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, applicationId);
    }
}
