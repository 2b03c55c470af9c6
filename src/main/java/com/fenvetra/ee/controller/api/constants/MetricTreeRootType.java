package com.fenvetra.ee.controller.api.constants;

/**
 * Represents the type of the root node in a metric path.
 * This does not necessarily mean that if a certain object is a root node of type X, 
 * that the object cannot appear as a child node.
 * The rules are as follows: 
 * 1> A root node cannot be the child node of the *same* type. This is irrespective of whether it is for user managed or controller managed paths
 * 2> A user managed root node must have *at least 1* more child node. A controller managed root node can exist without further child nodes
 * 
 * In the case of controller managed nodes of types BT_PERF, IPS, ERRORS, and EUM the corresponding root nodes will always have 
 * entities placed underneath them. 
 * Therefore those entites can be retrieved without need for an entity provider, since the root nodes themselves are metric match criterias
 * @see MetricMatchCategory
 *
 */
public enum MetricTreeRootType {

	/**
	 * OVERALL_APP_PERF, APP_INFRA_PERF and BACKENDS are not among the roots the type comment says
	 * always have entities beneath them.
	 */
	OVERALL_APP_PERF, // for the application performance metrics
	BT_PERF, // BT Performance metrics
	IPS, // IPs
	APP_INFRA_PERF, // nodes, tiers, backends and machines
	ERRORS, // error metrics
	EUM, // EUM performance metrics
	BACKENDS // a backend called BackendX
}
