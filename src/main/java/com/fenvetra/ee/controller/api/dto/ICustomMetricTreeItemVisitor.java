package com.fenvetra.ee.controller.api.dto;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Visitor-like interface that keeps the metric tree related work separate from the tree items.
 */
public interface ICustomMetricTreeItemVisitor {
	/**
	 * Deep copy the given paths of a metric tree for the specified root.
	 * @param rootItem
	 * @param pathsToCopy
	 */
	public AMetricTreeItem deepCopyOfPaths(ContainerMetricTreeItem rootItem, Map<AMetricTreeItem,Set<List<AMetricTreeItem>>> pathsToCopy);
	
	/**
	 * If path is specified then copy children of the last item in the path till maxDepth
	 * If path is not specified then copy all children of root item till the depth maxDepth
	 * @param maxDepth when 1 just copy the root item and return. > 1 means copy children items also
	 */
    public AMetricTreeItem[] copyChildrenAtPathForDepth(ContainerMetricTreeItem rootItem, int minDepth, int maxDepth, final  String... path );
    
    
    /**
     * Populates metricDefPathToLeafItemMap with the leaf items of the given path.
     */
    public void populateLeafItemsAsMetricDefinitionsOfPath( ContainerMetricTreeItem rootItem, final Map<MetricDefinition,List<String>> metricDefPathToLeafItemMap, List<String> metricDefPath, int folderPathDepth, String[] metricPath);
}
