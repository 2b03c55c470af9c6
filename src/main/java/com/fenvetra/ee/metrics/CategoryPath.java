package com.fenvetra.ee.metrics;

import com.fenvetra.ee.util.collections.LinkedListImpl;

/**
 * A MetricPath consists of one or more MetricLinks that uniquely identifies
 * the MetricInfo, and / or, a MetricValue 
 * 
 */
class CategoryPath extends LinkedListImpl<CategoryLink> 
{
}
