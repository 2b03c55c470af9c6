package com.fenvetra.ee.controller.api.constants;

/**
 * The controller custom dashboard graph series enum defines the possible types of series' that can be plotted in custom dashboard graphs.
*/
public enum CustomDashboardGraphSeriesType {

	/**
	 * Three plot styles for a custom dashboard graph series.
	 */
	LINE,
	AREA,
	COLUMN
}
