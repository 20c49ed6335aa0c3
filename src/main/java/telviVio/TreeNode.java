/*
 * Binary tree node holding an item, a modifier item and two child links.
 */
package telviVio;

public class TreeNode {
    public Item item;
    public Item modifierItem;

    public TreeNode leftNode;
    public TreeNode rightNode;

    public TreeNode() {
        item = null;
        leftNode = null;
        rightNode = null;
    }
}
