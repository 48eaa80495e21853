/*
 * Declares a node that can add, remove and test child nodes and report its root.
 */
package unnamed;

public interface TreeNode {
  boolean isEmpty();

  void addChild(ChildNode child);

  void removeChild(ChildNode child);

  boolean hasChild(ChildNode child);

  boolean isAttached(ChildNode child);

  boolean canAttach(ChildNode child);

  TreeNode getRoot();
}
