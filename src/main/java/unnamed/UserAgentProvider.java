package unnamed;

/**
 * Used to identify the user agent.
 */
public interface UserAgentProvider {

  /**
   * Gets the user agent string.
   *
   * @return The user agent string.
   */
  String getUserAgent();

}
