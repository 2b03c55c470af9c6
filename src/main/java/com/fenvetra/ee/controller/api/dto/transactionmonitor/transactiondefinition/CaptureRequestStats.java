/*
 * Holds three request counts (stalled, very slow and slow), each as a PerformanceValue. It offers
 * constructors from values or from raw longs, plus a factory for empty stats.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class CaptureRequestStats {

	 /**
     * Count. The number of requests that were stalled
     */
    private PerformanceValue stalls;
    /**
     * Count. The number of requests that were very slow
     */
    private PerformanceValue extremelySlow;
    /**
     * Count. The number of requests that were slow
     */
    private PerformanceValue slow;
    
    
    /**
	 * No-arg Constructor
	 */
	public CaptureRequestStats() {
	
	}
    
    public CaptureRequestStats(PerformanceValue stalls,
			PerformanceValue slow, PerformanceValue extremelySlow) {
		this.stalls = stalls;
		this.slow = slow;
		this.extremelySlow = extremelySlow;
	}
    
    /**
     * The argument order differs from the constructor above: here it is stalls, extremelySlow,
     * slow, and the call reorders them. Example: (1, 2, 3) gives stalls 1, extremelySlow 2 and
     * slow 3, each wrapped with -1 as the first PerformanceValue argument.
     */
    public CaptureRequestStats(long stalls, long extremelySlow, long slow) {
		this(new PerformanceValue(-1, stalls), new PerformanceValue(-1, slow), new PerformanceValue(-1, extremelySlow));
	}

	public PerformanceValue getStalls() {
        return stalls;
    }

    public void setStalls(PerformanceValue stalls) {
        this.stalls = stalls;
    }

    public PerformanceValue getExtremelySlow() {
        return extremelySlow;
    }

    public void setExtremelySlow(PerformanceValue extremelySlow) {
        this.extremelySlow = extremelySlow;
    }

    public PerformanceValue getSlow() {
        return slow;
    }

    public void setSlow(PerformanceValue slow) {
        this.slow = slow;
    }


	/**
	 * Uses three separate createEmptyValue results, one per field.
	 */
	public static CaptureRequestStats createEmptyStats()
	{
		CaptureRequestStats stats = new CaptureRequestStats(PerformanceValue.createEmptyValue(), PerformanceValue.createEmptyValue(), PerformanceValue.createEmptyValue());
		
		return stats;
	}
}
