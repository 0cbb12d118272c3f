/*
 * Builds a tree of nodes, each wrapping one TreemapItem, and flattens its leaves into the array a
 * treemap layout works on. addChild links parent and child, and setParent walks the ancestor chain
 * to refuse cycles. getItems gathers leaf items depth-first, visiting children in reverse order,
 * and caches the array on its first call.
 */
package app.treemap;

import java.util.Vector;

/**
 * A tree node that wraps a TreemapItem (the "user object").
 */
public class TreemapNode {

    public TreemapNode parent;
    public Vector children;
    public TreemapItem item;
    /**
     * Set by the first getItems call; later calls return it as is, even if children were added
     * since.
     */
    public TreemapItem[] cachedItems;
    public double[] weights;

    public TreemapNode() {
        children = new Vector();
        // The default item is a Leaf of size 1.
        item = new Leaf();
    }

    public TreemapNode(TreemapItem item) {
        children = new Vector();
        this.item = item;
    }

    public void addChild(TreemapNode child) {
        // setParent runs first, so a child that would close a cycle throws before it is added to
        // children.
        child.setParent(this);
        children.addElement(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public TreemapNode getParent() {
        return parent;
    }

    public TreemapNode getChild(int index) {
        return (TreemapNode)children.elementAt(index);
    }

    public boolean hasChildren() {
        return children.size() > 0;
    }

    public TreemapItem[] getItems() {

        if (cachedItems != null)
            return cachedItems;

        Vector itemsList = new Vector();
        collectItems(itemsList);
        TreemapItem[] treemapItems = new TreemapItem[itemsList.size()];
        itemsList.copyInto(treemapItems);
        cachedItems = treemapItems;
        return cachedItems;
    }

    public final void collectItems(Vector itemsToLayout) {

        if (!hasChildren())
        {
            itemsToLayout.addElement(item);
        }
        else
        {
            // Example: leaf children A, B, C yield items C, B, A; a node with children contributes
            // only its descendants' items, never its own item.
            for (int i = getChildCount() - 1; i >=0; i--)
            {
                TreemapNode childNode = getChild(i);
                childNode.collectItems(itemsToLayout);
            }
        }
    }

    public double[] getWeights() {
        return weights;
    }

    /**
     * Sets the weights of this node.
     * A null array or one with fewer than two elements is replaced by an array of two zeros.
     */
    public void setWeights(double[] weights) {
        if ((weights == null) || (weights.length < 2))
                weights = new double[2];
            this.weights = weights;
    }

    public void setParent(TreemapNode parent)
    {
        // Throw an exception if we're created circular parent references:

        TreemapNode test = parent;
        // Walks from the proposed parent up to the root; meeting this node there means it would
        // become its own ancestor. A null parent skips the loop.
        while (test != null)
        {
            if (test == this) {
                throw new IllegalArgumentException("Circular ancestry!");
            }
            test = test.getParent();
        }

        this.parent = parent;
    }
}
