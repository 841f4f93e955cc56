package unnamed;

import android.graphics.Path;

/**
 * Exposes a Path object
 */
public interface PathProvider extends TreeNode {
  /**
   * @return The path.
   */
  Path getPath();
}
