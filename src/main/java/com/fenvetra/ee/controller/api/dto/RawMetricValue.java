/*
 * Holds the sum, count, minimum, maximum and current reading of one raw metric. validate rejects
 * any negative field. merge folds another value into this one in place according to a time rollup
 * type: AVERAGE accumulates, while CURRENT and SUM collapse all five fields into one number.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class RawMetricValue implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private long sum;

    @FieldPosition(3)
    private long count;

    @FieldPosition(4)
    private long min;

    @FieldPosition(5)
    private long max;

    @FieldPosition(6)
    private long current;

    public RawMetricValue() {
    }

    /**
     * Simple constructor.
     * @param sum
     * @param count
     * @param min
     * @param max
     * @param current
     */
    public RawMetricValue(long sum, long count, long min, long max, long current) {
        super();
        this.sum = sum;
        this.count = count;
        this.min = min;
        this.max = max;
        this.current = current;
    }

    /**
     * @return the sum
     */
    public long getSum() {
        return sum;
    }

    /**
     * @param sum the sum to set
     */
    public void setSum(long sum) {
        this.sum = sum;
    }

    /**
     * @return the count
     */
    public long getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(long count) {
        this.count = count;
    }

    /**
     * @return the min
     */
    public long getMin() {
        return min;
    }

    /**
     * @param min the min to set
     */
    public void setMin(long min) {
        this.min = min;
    }

    /**
     * @return the max
     */
    public long getMax() {
        return max;
    }

    /**
     * @param max the max to set
     */
    public void setMax(long max) {
        this.max = max;
    }

    /**
     * @return the current
     */
    public long getCurrent() {
        return current;
    }

    public boolean validate() {
        // Fields are checked in the order current, min, max, sum, count, and the first negative
        // one throws; the method never returns false, only true or an exception.
        if (current < 0) {
            throw new IllegalArgumentException("Negative value for 'current' metric value: " + current);
        }
        if (min < 0) {
            throw new IllegalArgumentException("Negative value for 'min' metric value: " + min);
        }
        if (max < 0) {
            throw new IllegalArgumentException("Negative value for 'max' metric value: " + max);
        }
        if (sum < 0) {
            throw new IllegalArgumentException("Negative value for 'sum' metric value: " + sum);
        }
        if (count < 0) {
            throw new IllegalArgumentException("Negative value for 'count' metric value: " + count);
        }
        return true;
    }

    /**
     * @param current the current to set
     */
    public void setCurrent(long current) {
        this.current = current;
    }

    @Override
    public String toString() {
        final String TAB = "    ";
        String retValue = "";
        retValue =
                "MetricValue ( " + "    sum = " + this.sum + TAB + "count = " + this.count + TAB + "min = " + this.min + TAB + "max = " + this.max + TAB + "current = "
                + this.current + TAB + " )";
        return retValue;
    }

    public String print() {
        return " value[" + "sum=" + sum + ", count=" + count + ", min=" + min + ", max=" + max + ", current=" + current + ']';
    }

    public void merge(RawMetricValue otherValue, MetricTimeRollupType timeRollupType) {
        // Only AVERAGE, CURRENT and SUM change anything; any other rollup type leaves this value
        // as it was, and a null type throws NullPointerException. The additions use long
        // arithmetic and wrap on overflow.
        switch (timeRollupType) {
            case AVERAGE: {
                // Sums and counts add, min keeps the smaller and max and current the larger of
                // each pair. Example: sum 10, count 2, min 3, max 7, current 5 merged with sum 6,
                // count 1, min 6, max 6, current 6 gives sum 16, count 3, min 3, max 7, current 6.
                sum += otherValue.sum;
                count += otherValue.count;
                current = (current > otherValue.current) ? current : otherValue.current;
                max = (max > otherValue.max) ? max : otherValue.max;
                min = (min < otherValue.min) ? min : otherValue.min;
                break;
            }
            case CURRENT: {
                // Keeps the larger of the two sums and copies it into all five fields, e.g. sums
                // 10 and 6 leave every field at 10; the other value's count, min, max and current
                // are not read.
                sum = (sum > otherValue.sum) ? sum : otherValue.sum;
                count = sum;
                current = sum;
                max = sum;
                min = sum;
                break;
            }
            case SUM: {
                // Adds the two sums and copies the total into all five fields, e.g. sums 10 and 6
                // leave every field at 16.
                sum += otherValue.sum;
                count = sum;
                current = sum;
                max = sum;
                min = sum;
                break;

            }
        }
    }
}
