package com.fenvetra.ee.controller.api.dto.preferences.flowView;

import com.fenvetra.ee.controller.api.dto.preferences.AUserPreferenceValue;

/**
 * Represents a Flow View
 */
public class FlowViewPreferenceValue extends AUserPreferenceValue
{
    /**
     * Constant that represents the type of this user preference value
     */
    public final static String FLOW_VIEW_PREFERENCE_TYPE = "FLOW_VIEW";
    /**
     * Whether backends are grouped by type
     */
    private boolean groupBackendsByType;
    /**
     * The minimum number of elements that must exist before auto grouping is triggered.
     */
    private int minimumBackendGroupSize;
    /**
     * The zoom level of the flow diagram
     */
    private float zoomLevel;
    /**
     * A list of hidden component identifiers
     */
    private long[] hiddenComponents;
    /**
     * A list of hidden backend identifiers
     */
    private long[] hiddenBackends;
    /**
     * A list of ungroupable backends identifiers. Backends in this list will not be auto-grouped.
     */
    private long[] ungroupableBackends;

    /**
     * The list of members (components, backends, etc) of the flow layout
     */
    private FlowViewMember[] members;
    /**
     * The center of the flow layout
     */
    private Position3D center;

    /**
     * A list of dynamic group filters
     */
    private DynamicFlowViewGroup[] dynamicGroups;

    /**
     * The list of component types that are hidden in this layout
     */
    private String[] hiddenComponentTypes;
    /**
     * 32 bit argb value of the text color for this layout
     */
    private long textColor;
    /**
     * 32 bit argb value of the link color for this layout
     */
    private long linkColor;
    /**
     * 32 bit argb value of the background colors for this layout
     */
    private long[] backgroundColors;

    /**
     * Should the Tiers in this layout hide tiers that have no load.
     * 
     * @deprecated Please use showTiersWithNoLoad instead
     */
    @Deprecated
    private boolean hideTiersWithNoLoad;


    /**
     * Show the Tiers in this layout when no load exists.
     */
    private boolean showTiersWithNoLoad;

    /**
     * Width of flow component.
     */
    private int width;
    /**
     * Height of flow component.
     */
    private int height;
    /**
     * Font size of the number inside the node in flow component.
     */
    private int nodeNumberBadgeFontSize;

    /**
     * Max font size of the number inside the node in flow component.
     */
    private int maxNodeNumberBadgeFontSize;

    /**
     * Font size of the pet labels in flow component.
     */
    private int petFontSize;

    /**
     * Max font size of the pet labels in flow component.
     */
    private int maxPetFontSize;

    /**
     * Font size of the flow stats text in flow component.
     */
    private int flowStatsFontSize;

    /**
     * Max font size of the flow stats text in flow component.
     */
    private int maxFlowStatsFontSize;

    /**
     * Minimum zoom for pet label visibility in flow component.
     */
    private double minZoomForPetLabelVisibility;

    /**
     * Minimum zoom for exit stat visibility in flow component.
     */
    private double minZoomForExitStatVisibility;

    /**
     * True if asynchronous activities should be rendered with a dotted line. Otherwise false.
     */
    private boolean renderASyncActivityWithDottedLine;

    /**
     * True if the layout is always auto arranged. Otherwise false.
     */
    private boolean alwaysAutoArrange;

    /**
     * All primitive settings default to zero or false, and all arrays to null. Each setter stores
     * its argument with no validation.
     */
    public boolean isGroupBackendsByType()
    {
        return groupBackendsByType;
    }

    public void setGroupBackendsByType(boolean groupBackendsByType)
    {
        this.groupBackendsByType = groupBackendsByType;
    }

    /**
     * Stored as given. Zero or negative sizes are not rejected here.
     */
    public int getMinimumBackendGroupSize()
    {
        return minimumBackendGroupSize;
    }

    public void setMinimumBackendGroupSize(int minimumBackendGroupSize)
    {
        this.minimumBackendGroupSize = minimumBackendGroupSize;
    }

    /**
     * Zoom is a float while the visibility thresholds are doubles, so comparing them widens this
     * value to double.
     */
    public float getZoomLevel()
    {
        return zoomLevel;
    }

    public void setZoomLevel(float zoomLevel)
    {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Returns the stored array itself. Writing into it changes this preference. The same holds for
     * every array accessor in this class.
     */
    public long[] getHiddenComponents()
    {
        return hiddenComponents;
    }

    public void setHiddenComponents(long[] hiddenComponents)
    {
        this.hiddenComponents = hiddenComponents;
    }

    public long[] getHiddenBackends()
    {
        return hiddenBackends;
    }

    public void setHiddenBackends(long[] hiddenBackends)
    {
        this.hiddenBackends = hiddenBackends;
    }

    public long[] getUngroupableBackends()
    {
        return ungroupableBackends;
    }

    public void setUngroupableBackends(long[] ungroupableBackends)
    {
        this.ungroupableBackends = ungroupableBackends;
    }

    /**
     * Elements may be any FlowViewMember subclass, such as component, backend or end-user
     * experience members, mixed in one array.
     */
    public FlowViewMember[] getMembers()
    {
        return members;
    }

    public void setMembers(FlowViewMember[] members)
    {
        this.members = members;
    }

    public Position3D getCenter()
    {
        return center;
    }

    public void setCenter(Position3D center)
    {
        this.center = center;
    }

    /**
     * Null means no dynamic groups were set, which differs from an empty array.
     */
    public DynamicFlowViewGroup[] getDynamicGroups()
    {
        return dynamicGroups;
    }

    public void setDynamicGroups(DynamicFlowViewGroup[] dynamicGroups)
    {
        this.dynamicGroups = dynamicGroups;
    }

    public String[] getHiddenComponentTypes()
    {
        return hiddenComponentTypes;
    }

    public void setHiddenComponentTypes(String[] hiddenComponentTypes)
    {
        this.hiddenComponentTypes = hiddenComponentTypes;
    }

    /**
     * A long keeps ARGB values unsigned. Opaque white 0xFFFFFFFF is 4294967295 here, but -1 as an
     * int.
     */
    public long getTextColor()
    {
        return textColor;
    }

    public void setTextColor(long textColor)
    {
        this.textColor = textColor;
    }

    public long getLinkColor()
    {
        return linkColor;
    }

    public void setLinkColor(long linkColor)
    {
        this.linkColor = linkColor;
    }

    /**
     * Each element follows the same unsigned ARGB rule as textColor. The array length is not fixed
     * here.
     */
    public long[] getBackgroundColors()
    {
        return backgroundColors;
    }

    public void setBackgroundColors(long[] backgroundColors)
    {
        this.backgroundColors = backgroundColors;
    }

    /**
     * Stored apart from showTiersWithNoLoad. Setting one never updates the other, so both can be
     * true at once.
     */
    @Deprecated
    public boolean isHideTiersWithNoLoad()
    {
        return hideTiersWithNoLoad;
    }

    @Deprecated
    public void setHideTiersWithNoLoad(boolean hideTiersWithNoLoad)
    {
        this.hideTiersWithNoLoad = hideTiersWithNoLoad;
    }

    /**
     * Defaults to false when never set, so tiers without load are not shown unless this is set.
     */
    public boolean isShowTiersWithNoLoad()
    {
        return showTiersWithNoLoad;
    }

    public void setShowTiersWithNoLoad(boolean showTiersWithNoLoad)
    {
        this.showTiersWithNoLoad = showTiersWithNoLoad;
    }

    /**
     * Width and height default to 0 and are stored without range checks.
     */
    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * No setter keeps a font size at or below its maximum. The same holds for the pet and flow
     * stats pairs.
     */
    public int getNodeNumberBadgeFontSize()
    {
        return nodeNumberBadgeFontSize;
    }

    public void setNodeNumberBadgeFontSize(int nodeNumberBadgeFontSize)
    {
        this.nodeNumberBadgeFontSize = nodeNumberBadgeFontSize;
    }

    public int getMaxNodeNumberBadgeFontSize()
    {
        return maxNodeNumberBadgeFontSize;
    }

    public void setMaxNodeNumberBadgeFontSize(int maxNodeNumberBadgeFontSize)
    {
        this.maxNodeNumberBadgeFontSize = maxNodeNumberBadgeFontSize;
    }

    /**
     * Both minimum zoom thresholds default to 0.0 and accept any double, including negative values
     * and NaN.
     */
    public double getMinZoomForPetLabelVisibility()
    {
        return minZoomForPetLabelVisibility;
    }

    public void setMinZoomForPetLabelVisibility(double minZoomForPetLabelVisibility)
    {
        this.minZoomForPetLabelVisibility = minZoomForPetLabelVisibility;
    }

    public double getMinZoomForExitStatVisibility()
    {
        return minZoomForExitStatVisibility;
    }

    public void setMinZoomForExitStatVisibility(double minZoomForExitStatVisibility)
    {
        this.minZoomForExitStatVisibility = minZoomForExitStatVisibility;
    }

    public int getPetFontSize()
    {
        return petFontSize;
    }

    public void setPetFontSize(int petFontSize)
    {
        this.petFontSize = petFontSize;
    }
    
    public int getMaxPetFontSize()
    {
        return maxPetFontSize;
    }

    public void setMaxPetFontSize(int maxPetFontSize)
    {
        this.maxPetFontSize = maxPetFontSize;
    }

    public int getFlowStatsFontSize()
    {
        return flowStatsFontSize;
    }

    public void setFlowStatsFontSize(int flowStatsFontSize)
    {
        this.flowStatsFontSize = flowStatsFontSize;
    }

    public int getMaxFlowStatsFontSize()
    {
        return maxFlowStatsFontSize;
    }

    public void setMaxFlowStatsFontSize(int maxFlowStatsFontSize)
    {
        this.maxFlowStatsFontSize = maxFlowStatsFontSize;
    }

    public boolean isRenderASyncActivityWithDottedLine()
    {
        return renderASyncActivityWithDottedLine;
    }

    public void setRenderASyncActivityWithDottedLine(boolean renderASyncActivityWithDottedLine)
    {
        this.renderASyncActivityWithDottedLine = renderASyncActivityWithDottedLine;
    }

    public boolean isAlwaysAutoArrange()
    {
        return alwaysAutoArrange;
    }

    public void setAlwaysAutoArrange(boolean alwaysAutoArrange)
    {
        this.alwaysAutoArrange = alwaysAutoArrange;
    }
}
