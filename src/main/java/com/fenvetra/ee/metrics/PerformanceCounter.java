package com.fenvetra.ee.metrics;

import java.util.Objects;

/**
 * The PerformanceCounter uniquely identifies a AgentMetric and / or a metric value. 
 * The way the PerformanceCounter can be represented as a String is as follows...
 * <br /><br />
 *
 * <pre>
 * monitorName - The name of the monitor that is creating this Metric, followed by '|'.
 *
 * e.g. Controller-Monitor|
 *
 * The navigation leading upto the location where the metric value is stored 
 * is identified by a sequence of categories separated by METRIC_PATH_SEPARATOR ...
 *
 * category1|category2|...|categoryN|
 *
 * e.g. Controller|Credit Card Manager|Cameras| - Navigating to the category "Cameras" that is under the category
 *                                                "Credit Card Manager" that itself sits under the category 
 *                                                called "Controller".
 *
 * Note: In order to accurately identify an Area where a Count / Value is stored, 
 * the following information is the minimum that is needed ...
 * 
 *  1. Category Name 
 *  2. InstanceName (Optional, separated from the category by CATEGORY_INSTANCE_SEPARATOR)
 *  3. CounterName
 *
 * The full syntax can be written as follows ...
 *
 * &lt;MetricPath&gt;&lt;category-name&gt;[:&lt;instance-name&gt;]|&lt;counter-name&gt;
 *
 * e.g.
 *
 * Controller-Monitor|CreditCard:Vendor1-Master|Authorization|SuccessCount
 *
 * CreditCard:Vendor1-Master - The category "CreditCard" with the instance "Vendor1-Master".
 * Authorization             - The category to which the counter belongs.
 * SuccessCount              - The counter name.
 * </pre>
 * */
public class PerformanceCounter
{

	public static final String CATEGORY_INSTANCE_SEPARATOR = ":";

	public static final String METRIC_PATH_SEPARATOR = "|";

	public static final char CATEGORY_INSTANCE_SEPARATOR_CHAR = ':';

	public static final char METRIC_PATH_SEPARATOR_CHAR = '|';

	private final String category;

	private final String instanceName;
	
	private final String counterName;

	/**
	 * Computed once, in the constructor. hashCode uses this stored text while equals compares the
	 * live CategoryNav, so a nav must not be changed after it is passed in.
	 */
	private final String stringRepresentation;

	/**
	 * @param categoryNav
	 * @param category
	 * @param instanceName
	 * @param counterName
	 */
	public PerformanceCounter(CategoryNav categoryNav, String category, String instanceName, String counterName)
	{
		super();
		this.categoryNav = categoryNav;
		this.category = category;
		this.instanceName = instanceName;
		this.counterName = counterName;

		//compute and store the metric's string representation
		this.stringRepresentation = buildStringRepresentation();
	}

	/**
	 * @param categoryNav
	 * @param category
	 * @param counterName
	 */
	public PerformanceCounter(CategoryNav categoryNav, String category, String counterName)
	{
		super();
		this.categoryNav = categoryNav;
		this.category = category;
		this.counterName = counterName;
		this.instanceName = null;

		//compute and store the metric's string representation
		this.stringRepresentation = buildStringRepresentation();
	}

	/**
	 * @param categoryNav
	 * @param counterName
	 */
	public PerformanceCounter(CategoryNav categoryNav, String counterName)
	{
		super();

		// The last link of the given nav supplies the category and instance, and the nav without
		// that link becomes the path.
		this.categoryNav = categoryNav.getNavWithoutLastLink();
		this.category = categoryNav.getLastCategoryName();
		this.instanceName = categoryNav.getLastInstanceName();
		this.counterName = counterName;

		//compute and store the metric's string representation
		this.stringRepresentation = buildStringRepresentation();
	}

	/**
	 * @return Returns the category.
	 */
	public String getCategory()
	{
		return this.category;
	}

	/**
	 * @return Returns the instanceName.
	 */
	public String getInstanceName()
	{
		return this.instanceName;
	}

	private CategoryNav categoryNav;

	/**
	 * @return Returns the categoryNav.
	 */
	public CategoryNav getMetricPath()
	{
		return this.categoryNav;
	}

	/**
	 * @return Returns the counterName.
	 */
	public String getCounterName()
	{
		return this.counterName;
	}

	/**
	 * Returns the unique path(or URI) for uniquely identifying a  
	 * AgentMetric and / or a metric value.
	 */
	public String getStringRepresentation()
	{
		return this.stringRepresentation;
	}

	private String buildStringRepresentation()
	{
		// The 200-character capacity only avoids resizing for typical paths; a longer string still
		// grows the builder.
		StringBuilder sb = new StringBuilder(200); //make a good estimate so no rebuilding happens with the buffer
		// No separator is added after the nav's text, so the category follows it directly.
		sb.append(this.categoryNav.getStringRepresentation());
		if (this.category != null)
			sb.append(this.category);
		if (this.instanceName != null)
			sb.append(CATEGORY_INSTANCE_SEPARATOR).append(this.instanceName);
		// Example: nav text "Mon|", category "Memory", instance "Heap" and counter "Used %" give
		// "Mon|Memory:Heap|Used %". Without an instance this is "Mon|Memory|Used %".
		sb.append(METRIC_PATH_SEPARATOR).append(this.counterName);
		return sb.toString();
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Metric - \n\n").append(this.categoryNav).append("\n\n");
		if (this.category != null)
			sb.append(" My Category[").append(this.category).append("]\n");
		if (this.instanceName != null)
			sb.append(" My Instance Name[").append(this.instanceName).append("]\n");
		sb.append(" My Counter Name[").append(this.counterName).append("]\n");
		return sb.toString();
	}

	public int hashCode()
	{
		return getStringRepresentation().hashCode();
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof PerformanceCounter))
			return false;

		PerformanceCounter other = (PerformanceCounter) o;

		// Category and instance may be null here. counterName and categoryNav are compared with
		// equals directly, so a null in either throws.
		return Objects.equals(this.category, other.category) && Objects.equals(this.instanceName, other.instanceName)
				&& this.counterName.equals(other.counterName) && this.categoryNav.equals(other.categoryNav);
	}
	
	/**
	 * A null input gives a counter with an empty path, category and counter. A string with no '|',
	 * or with '|' at position 0, is used whole as nav, category and counter. Any other string is
	 * split by the factory.
	 */
	public static PerformanceCounter parse(String metricString)
	{
		if(metricString == null)
		{
			return new PerformanceCounter(new CategoryNav(""), "", "");
		}
		
		if(metricString.indexOf(METRIC_PATH_SEPARATOR) <= 0)
		{
			return new PerformanceCounter(new CategoryNav(metricString), metricString, metricString);
		}
		
		return PerformanceCounterFactory.createPerformanceCounter(metricString);
	}


}
