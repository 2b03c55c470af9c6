/*
 * Models a container node of a metric tree whose children are nested containers or
 * LeafMetricTreeItem leaves, and supports building, searching and copying such trees. Children
 * live in two places: the live childrenList, which addChild and addPathIfNotPresent fill and which
 * the lookups and copy methods read, and the children array, which only setChildren writes and
 * getChildren and isChildrenEmpty read. The copy methods walk childrenList and hand their results
 * to the copy through setChildren, so a copy shows its children through getChildren. An optional
 * ICustomMetricTreeItemVisitor adds extra children to copies and path walks unless a caller asks
 * to skip it.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricTreeRootType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContainerMetricTreeItem extends AMetricTreeItem {

    /**
     * Passed by deepCopy to the visitor as the path, with index 0, meaning the path is already
     * used up at this item.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Wildcard path segment accepted by matches; it stands for every child name at that level.
     */
    public static final String ALL_ITEMS_EXPRESSION = "*";
    /**
     * Live child list, created on the first addChild and used as the lock by _addChild,
     * removeChild and containsChild. Being transient, it is left out of default serialization,
     * unlike the children array.
     */
    protected transient volatile ArrayList<AMetricTreeItem> childrenList;

    /**
     * Shared zero-length array set by setEmptyChildren, so that getChildren returns an empty array
     * instead of null.
     */
    protected static final AMetricTreeItem[] EMPTY_CHILDREN_ITEMS = new AMetricTreeItem[0];

    /**
     * Array as last given to setChildren; copies built by this class carry their children here.
     */
    private AMetricTreeItem[] children;
    private MetricTreeRootType metricTreeRootType;

    private transient ICustomMetricTreeItemVisitor customVisitor;

    public ContainerMetricTreeItem() {
        super();
    }


    public ContainerMetricTreeItem(String name) {
        super();
        setName(name);
    }

    public ICustomMetricTreeItemVisitor getCustomVisitor() {
        return customVisitor;
    }

    public void setCustomVisitor(ICustomMetricTreeItemVisitor customVisitor) {
        this.customVisitor = customVisitor;
    }

    /**
     * A deep copy of this item and it's children . If <code>leafEntityDefinition</code> is not null, the entity
     * definition of each leaf item copy will be set to <code>leafEntityDefinition</code>
     * 
     * @param depth
     *            : the level to which traverse to copy
     */
    public ContainerMetricTreeItem deepCopy(int depth, EntityDefinition leafEntityDefinition,
                                            Class<? extends ContainerMetricTreeItem> skipChildOfType,
                                            boolean skipCustomVisitor) {

        // Depth counts the levels of children to copy: 0 gives a childless shallow copy, and -1 is
        // passed down unchanged, so the whole subtree is copied. With depth 2, a child container
        // is copied at depth 1 and its container children at depth 0, so those grandchildren keep
        // no children; leaves are shallow-copied at any level.
        ContainerMetricTreeItem copy = shallowCopy();
        if (depth == 0) {
            return copy;
        }
        List<AMetricTreeItem> children = safeGetChildrenList();
        // With no children and no visitor to ask, setChildren is not called and the copy's array
        // is left unset rather than empty.
        if (!children.isEmpty() || (customVisitor != null && !skipCustomVisitor)) {
            Collection<AMetricTreeItem> childCopies = new ArrayList<AMetricTreeItem>(children.size());
            for (AMetricTreeItem child : children) {
                // Only an exact class match is skipped, not a subclass; a null skip type matches
                // nothing.
                if (child.getClass().equals(skipChildOfType)) {
                    continue;
                }
                AMetricTreeItem childCopy;
                if (child instanceof ContainerMetricTreeItem) {
                    ContainerMetricTreeItem containerChild = (ContainerMetricTreeItem) child;
                    // a depth of -1 is kept as is
                    childCopy = containerChild.deepCopy(depth == -1 ? depth : (depth - 1), leafEntityDefinition,
                            skipChildOfType, skipCustomVisitor);
                } else {
                    childCopy = child.shallowCopy();
                    // When an entity definition is given, every non-container child is cast to
                    // LeafMetricTreeItem.
                    if (leafEntityDefinition != null) {
                        ((LeafMetricTreeItem) childCopy).setEntityDefinition(leafEntityDefinition);
                    }
                }
                childCopies.add(childCopy);
            }
            if (customVisitor != null && !skipCustomVisitor) {
                // The visitor copies from this original item, not from the copy, at the same
                // reduced depth; a null result adds nothing, through safeGetList.
                AMetricTreeItem[] customVisitorChildren =
                    customVisitor.copyChildrenAtPathForDepth(this, depth == -1 ? depth : (depth - 1), 0,
                            EMPTY_STRING_ARRAY);
                childCopies.addAll(safeGetList(customVisitorChildren));
            }
            copy.setChildren(childCopies);
        }
        return copy;
    }

    public AMetricTreeItem[] copyChildrenAtPathForDepth(int depth, int index, String[] path,
                                                        EntityDefinition leafEntityDefinition,
                                                        Class<? extends ContainerMetricTreeItem> skipChildOfType,
                                                        boolean skipCustomVisitor) {

        // Each call uses up one name of path; once index reaches its length, this item is the
        // target and the children of its deep copy are returned. For path {"a","b"}, index 0 finds
        // child a, index 1 finds a's child b, and index 2 copies b's children. A name that is not
        // found falls back to the visitor or gives null, and a name that lands on a leaf gives
        // null.
        if (index == path.length) {
            AMetricTreeItem[] childrenCopyArray =
                deepCopy(depth, leafEntityDefinition, skipChildOfType, skipCustomVisitor).getChildren();
            ArrayList<AMetricTreeItem> childrenCopy = null;
            childrenCopy = safeGetList(childrenCopyArray);
            // Going through safeGetList turns a null children array into an empty result array.
            return childrenCopy.toArray(new AMetricTreeItem[childrenCopy.size()]);
        }

        AMetricTreeItem child = getChildByName(path[index]);
        if (child == null) {
            if (customVisitor != null && !skipCustomVisitor) {
                return customVisitor.copyChildrenAtPathForDepth(this, depth, index, path);
            } else {
                return null;
            }
        }

        if (child instanceof LeafMetricTreeItem) {
            return null;
        }

        return ((ContainerMetricTreeItem) child).copyChildrenAtPathForDepth(depth, index + 1, path,
                leafEntityDefinition, skipChildOfType, skipCustomVisitor);
    }

    /**
     * Always returns a new mutable list, so callers can add to it without touching the source
     * array.
     */
    public static ArrayList<AMetricTreeItem> safeGetList(AMetricTreeItem[] childrenCopyArray) {
        ArrayList<AMetricTreeItem> childrenCopy;
        if (childrenCopyArray == null) {
            // a custom visitor or a copy without children can yield no array
            childrenCopy = new ArrayList<AMetricTreeItem>(1);
        } else {
            childrenCopy = new ArrayList<AMetricTreeItem>(Arrays.asList(childrenCopyArray));
        }
        return childrenCopy;
    }

    public ContainerMetricTreeItem deepCopyOfPaths(Set<List<AMetricTreeItem>> paths,
                                                   EntityDefinition leafEntityDefinition,
                                                   Class<? extends ContainerMetricTreeItem> skipChildOfType,
                                                   boolean skipCustomVisitor) {
        // Only children that start some path are copied deeper; other children are shallow-copied,
        // so a container that is on no path appears without children. With paths
        // {[A,B],[A,C],[D]}, A is copied with sub-paths {[B],[C]}, and D with {[]}, which splits
        // into nothing, so D's own children all come out as shallow copies.
        ContainerMetricTreeItem copy = shallowCopy();
        Map<AMetricTreeItem, Set<List<AMetricTreeItem>>> itemVsPathList = splitPathsByFirstElement(paths);
        List<AMetricTreeItem> childrenList = safeGetChildrenList();
        List<AMetricTreeItem> childrenCopy = new ArrayList<AMetricTreeItem>(childrenList.size());
        for (AMetricTreeItem child : childrenList) {
            AMetricTreeItem childCopy = null;
            // The lookup uses equals and hashCode; container equality is exact class plus name, so
            // a path element need not be the same instance as the child.
            Set<List<AMetricTreeItem>> pathList = itemVsPathList.get(child);
            if (pathList != null && child instanceof ContainerMetricTreeItem) {
                // The skip type is checked only for children on a path; a container of that type
                // that is on no path is still shallow-copied below.
                if (child.getClass() == skipChildOfType) {
                    continue;
                }
                childCopy =
                    ((ContainerMetricTreeItem) child).deepCopyOfPaths(pathList, leafEntityDefinition, skipChildOfType,
                            skipCustomVisitor);
            } else {
                childCopy = child.shallowCopy();
                if (childCopy instanceof LeafMetricTreeItem && leafEntityDefinition != null) {
                    ((LeafMetricTreeItem) childCopy).setEntityDefinition(leafEntityDefinition);
                }
            }
            if (childCopy != null) {
                childrenCopy.add(childCopy);
            }
        }
        // The visitor gets the whole split map and can add at most one extra child.
        if (!skipCustomVisitor && customVisitor != null) {
            AMetricTreeItem childCopy = customVisitor.deepCopyOfPaths(this, itemVsPathList);
            if (childCopy != null) {
                childrenCopy.add(childCopy);
            }
        }
        copy.setChildren(childrenCopy);
        return copy;
    }

    public static Map<AMetricTreeItem, Set<List<AMetricTreeItem>>> splitPathsByFirstElement(
                                                                                            Set<List<AMetricTreeItem>> paths) {
        Map<AMetricTreeItem, Set<List<AMetricTreeItem>>> itemVsPathList =
            new HashMap<AMetricTreeItem, Set<List<AMetricTreeItem>>>();
        // The first element of each path becomes a key and the rest its sub-path; empty paths are
        // dropped, and duplicate sub-paths collapse in the set.
        for (List<AMetricTreeItem> path : paths) {
            if (!path.isEmpty()) {
                Iterator<AMetricTreeItem> iterator = path.iterator();
                AMetricTreeItem item = iterator.next();
                Set<List<AMetricTreeItem>> pathList = itemVsPathList.get(item);
                if (pathList == null) {
                    pathList = new HashSet<List<AMetricTreeItem>>();
                    itemVsPathList.put(item, pathList);
                }
                List<AMetricTreeItem> subPath = new ArrayList<AMetricTreeItem>(path.size() - 1);
                while (iterator.hasNext()) {
                    subPath.add(iterator.next());
                }
                pathList.add(subPath);
            }
        }
        return itemVsPathList;
    }

    @Override
    public ContainerMetricTreeItem shallowCopy() {
        ContainerMetricTreeItem copy = new ContainerMetricTreeItem();
        shallowCopy(copy);
        return copy;
    }

    /**
     * Copies the fields held by AMetricTreeItem through super.shallowCopy, then the root type;
     * children are never copied here.
     */
    protected void shallowCopy(ContainerMetricTreeItem copy) {
        super.shallowCopy(copy);
        copy.setMetricTreeRootType(getMetricTreeRootType());
    }


    public AMetricTreeItem[] getChildren() {
        return children;
    }

    /**
     * Stores the given array itself, so later writes to that array show through getChildren.
     */
    public void setChildren(AMetricTreeItem... children) {
        this.children = children;
    }

    public void setChildren(Collection<AMetricTreeItem> children) {
        // A null collection leaves the current array unchanged rather than clearing it.
        if (children == null) {
            return;
        }
        this.children = children.toArray(new AMetricTreeItem[children.size()]);
    }

    public void setEmptyChildren() {
        setChildren(EMPTY_CHILDREN_ITEMS);
    }

    /**
     * Each child goes through addChild, so a child that is already present by identity stops the
     * loop with an exception, and the children before it stay added.
     */
    public void addChildren(Collection<? extends AMetricTreeItem> children) {
        for (AMetricTreeItem child : children) {
            addChild(child);
        }

    }

    /**
     * Add a child to this item, the child is returned for convenience
     */
    public <T extends AMetricTreeItem> T addChild(T child) {
        // A null child is ignored and null is returned; the list is created on the first real add.
        if (child == null) {
            return null;
        }
        if (childrenList == null) {
            childrenList = new ArrayList<AMetricTreeItem>();
        }

        _addChild(child);
        return child;
    }

    protected <T extends AMetricTreeItem> void _addChild(T child) {
        // Duplicates are found by identity only, so a different item with the same name is added
        // beside the existing one; addChildIfNotPresent checks with equals instead.
        synchronized (childrenList) {
            for (AMetricTreeItem thisItem : childrenList) {
                if (thisItem == child) {
                    throw new RuntimeException("Child already present in the tree : " + child + " in parent " + this);
                }
            }
            childrenList.add(child);
        }
    }


    public boolean removeChild(AMetricTreeItem child) {
        if (child == null || childrenList == null) {
            return false; // Nothing to remove
        }
        synchronized (childrenList) {
            // List.remove uses equals, so the first child equal to the argument is removed, which
            // need not be the given instance.
            return childrenList.remove(child);
        }
    }

    public MetricTreeRootType getMetricTreeRootType() {
        return metricTreeRootType;
    }

    public void setMetricTreeRootType(MetricTreeRootType metricTreeRootType) {
        this.metricTreeRootType = metricTreeRootType;
    }

    /**
     * Recurses through childrenList only, so children that exist only in the children array are
     * not updated.
     */
    public void setEntityDefinitionOnLeafMetrics(EntityDefinition def) {
        if (childrenList == null) {
            return;
        }
        for (AMetricTreeItem entry : childrenList) {
            AMetricTreeItem key = entry;
            if (key instanceof LeafMetricTreeItem) {
                ((LeafMetricTreeItem) key).setEntityDefinition(def);
            } else if (key instanceof ContainerMetricTreeItem) {
                ((ContainerMetricTreeItem) key).setEntityDefinitionOnLeafMetrics(def);
            }
        }

    }

    public void removeChildren(Collection<? extends AMetricTreeItem> all) {
        for (AMetricTreeItem item : all) {
            removeChild(item);
        }
    }


    @Override
    public int hashCode() {
        return calculateHashCode(ContainerMetricTreeItem.class, getName());
    }

    /**
     * Object equality is name equality with respect to <code>AMetricTreeItem</code>s
     * 
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a subclass instance never equals a plain container, even
        // with the same name.
        if (ContainerMetricTreeItem.class != obj.getClass()) {
            return false;
        }
        return getName().equals(((AMetricTreeItem) obj).getName());
    }

    /**
     * Each path element is matched with equals among the current item's children, and each match
     * is cast to a container. An empty path returns this item, and a missing step returns null.
     */
    public ContainerMetricTreeItem getMetricTreeItemOfPath(ContainerMetricTreeItem... path) {
        ContainerMetricTreeItem current = this;
        for (AMetricTreeItem item : path) {
            AMetricTreeItem existingChild = current.getChild(item);
            if (existingChild == null) {
                return null;
            }
            current = (ContainerMetricTreeItem) existingChild;
        }
        return current;
    }


    /**
     * Classes are compared exactly, so subclasses of childClass are left out.
     */
    public <T extends AMetricTreeItem> Set<T> getChildrenOfType(Class<T> childClass) {
        Set<T> eles = new HashSet<T>();
        if (childrenList == null) {
            return eles;
        }
        for (AMetricTreeItem child : childrenList) {
            if (child.getClass() == childClass) {
                eles.add((T) child);
            }
        }
        return eles;
    }


    /**
     * Returns true when an equal child was already present and nothing was added, and false after
     * adding.
     */
    public boolean addChildIfNotPresent(AMetricTreeItem child) {
        boolean present = (getChild(child) != null);
        if (!present) {
            addChild(child);
        }
        return present;
    }

    /**
     * Linear scan with equals over the live list; returns the stored child, which may be a
     * different instance from the argument.
     */
    public <T extends AMetricTreeItem> T getChild(T item) {
        if (childrenList == null) {
            return null;
        }
        for (AMetricTreeItem child : childrenList) {
            if (child.equals(item)) {
                return (T) child;
            }
        }
        return null;
    }


    /**
     * Looks only at the array set by setChildren, not at childrenList.
     */
    public boolean isChildrenEmpty() {
        return children == null || children.length == 0;
    }


    public boolean containsChild(AMetricTreeItem child) {
        if (childrenList == null) {
            return false;
        }
        synchronized (childrenList) {
            return (childrenList == null ? false : childrenList.contains(child));
        }
    }


    /**
     * adds the path to the end of the tree if abscent and returns the items of the path as they are now in the
     * tree
     */
    public List<AMetricTreeItem> addPathIfNotPresent(List<AMetricTreeItem> path, boolean cloneIfNotPresent) {
        // Each element is looked up with equals under the item reached so far; a match is reused,
        // and a miss is added, as itself or as a shallow copy, and becomes the parent for the
        // rest. For [A,B] under a root that has A but not B, the existing A is returned, then B is
        // added under it. Each element before the last must be a container, since current is cast
        // at every step.
        List<AMetricTreeItem> addedPath = new ArrayList<AMetricTreeItem>(path.size());
        AMetricTreeItem current = this;
        for (AMetricTreeItem item : path) {
            AMetricTreeItem existingChild = ((ContainerMetricTreeItem) current).getChild(item);
            if (existingChild != null) {
                addedPath.add(existingChild);
                current = existingChild;
                continue;
            }

            AMetricTreeItem copy;
            if (cloneIfNotPresent) {
                // A shallow copy carries no children, so the item's own subtree is not pulled into
                // the tree.
                copy = item.shallowCopy();
            } else {
                copy = item;
            }
            ((ContainerMetricTreeItem) current).addChild(copy);
            addedPath.add(copy);
            current = copy;

        }
        return addedPath;
    }

    /**
     * Replaces the live list directly; the new list also becomes the lock for later child updates.
     */
    public void setChildrenList(ArrayList<AMetricTreeItem> childrenList) {
        this.childrenList = childrenList;
    }

    /**
     * Returns the first child whose name equals childName exactly; unlike matches, there is no
     * wildcard here.
     */
    public AMetricTreeItem getChildByName(String childName) {
        if (childrenList == null) {
            return null;
        }
        for (AMetricTreeItem key : childrenList) {
            if (key.getName().equals(childName)) {
                return key;
            }
        }
        return null;
    }

    /**
     * A zero-length path returns this item. Names before the last must resolve to containers, and
     * the last may be any item.
     */
    public AMetricTreeItem getChildAtPath(String... path) {
        if (path == null) {
            return null;
        }
        ContainerMetricTreeItem current = this;
        for (int i = 0; i < path.length; i++) {
            AMetricTreeItem child = current.getChildByName(path[i]);
            if (child == null) {
                return null;
            }
            if (i == path.length - 1) {
                return child;
            }
            // if its not the last then it must be an intermediate container type
            if (!(child instanceof ContainerMetricTreeItem)) {
                return null;
            }
            current = (ContainerMetricTreeItem) child;
        }
        return current;
    }


    public ArrayList<AMetricTreeItem> getChildrenList() {
        return childrenList;
    }

    /**
     * The empty list given when nothing was added is immutable, so callers may only read it.
     */
    public List<AMetricTreeItem> safeGetChildrenList() {
        if (childrenList == null) {
            return Collections.emptyList();
        }
        return childrenList;
    }


    /**
     * Walks path one segment per level, matching names through matches, so "*" fans out over all
     * children. At the last segment only leaves become MetricDefinitions, each keyed to its name
     * list from the root; containers there, and leaves before the end, are ignored. For
     * {"*","cpu"}, each child container X is entered with [X], and a leaf cpu inside it is stored
     * as [X, cpu].
     */
    public void populateLeafItemsAsMetricDefinitionsOfPath(Map<MetricDefinition, List<String>> defVsPath,
                                                           List<String> pathFromTheRoot, int index, String[] path,
                                                           EntityDefinition leafEntityDefinition,
                                                           Class<? extends ContainerMetricTreeItem> skipChildOfType,
                                                           boolean skipCustomVisitor) {
        // An empty or used-up path adds nothing, and the visitor is not asked either.
        if (path.length == 0 || index >= path.length) {
            return;
        }
        LeafMetricTreeItem leafItem = null;
        String childName = null;
        List<String> matchedChildPathSoFar = null; // path that leads upto this child (matched so far)
        for (AMetricTreeItem item : safeGetChildrenList()) {
            childName = item.getName();
            if (!matches(path[index], childName)) {
                continue;
            }
            // now the last item
            if (index == (path.length - 1)) {
                if (item instanceof LeafMetricTreeItem) {
                    // convert it to a metric definition and add
                    leafItem = (LeafMetricTreeItem) item;
                    // A new list for each match keeps results from sharing the caller's
                    // pathFromTheRoot.
                    matchedChildPathSoFar = new ArrayList<String>(pathFromTheRoot);
                    matchedChildPathSoFar.add(matchedChildPathSoFar.size(), childName);
                    MetricDefinition metricDefinition = leafItem.toMetricDefinition();
                    if (leafEntityDefinition != null) {
                        metricDefinition.setEntityDefinition(leafEntityDefinition);
                    }
                    // A later match with an equal MetricDefinition key replaces the earlier path
                    // in the map.
                    defVsPath.put(metricDefinition, matchedChildPathSoFar);
                }
            } else {
                // descend only into containers that are not of the skipped type
                if (item instanceof ContainerMetricTreeItem) {
                    // The class must match exactly to be skipped; a null skip type skips nothing.
                    if (skipChildOfType == null || item.getClass() != skipChildOfType) {
                        matchedChildPathSoFar = new ArrayList<String>(pathFromTheRoot);
                        matchedChildPathSoFar.add(matchedChildPathSoFar.size(), childName);
                        ((ContainerMetricTreeItem) item).populateLeafItemsAsMetricDefinitionsOfPath(defVsPath,
                                matchedChildPathSoFar, index + 1, path, leafEntityDefinition, skipChildOfType,
                                skipCustomVisitor);
                    }
                }
            }
        }

        // The visitor gets this item, the same index and a copy of the path so far, not extended
        // by any child name.
        if (skipCustomVisitor == false && customVisitor != null) {
            // do this for the custom visitor
            matchedChildPathSoFar = new ArrayList<String>(pathFromTheRoot);
            customVisitor.populateLeafItemsAsMetricDefinitionsOfPath(this, defVsPath, matchedChildPathSoFar, index, path);
        }
    }


    /**
     * Only exact or wildcard matches count: "*" matches "cpu", but "cp*" matches only a child
     * literally named "cp*".
     */
    public static boolean matches(String string, String childName) {
        // string can have an expression or not
        return (childName.equals(string) || ALL_ITEMS_EXPRESSION.equals(string));
    }


    public EntityDefinition[] getEntityDefinitions() {
        return null;
    }

}
