package unnamed;

import java.util.List;

public interface TreeNode {
    /**
     * Gets the node's name.
     * @return the name
     */
    String getName();

    /**
     * Receives this node's parent and child nodes.
     */
    void link(List<TreeNode> parents, List<TreeNode> children);
}
