/*
 * Pairs a node id with the performance request stats gathered for that node.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CaptureRequestStats;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceRequestStats;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceStats;

public class ApplicationCompnentNodePerformanceRequestStats {


  private long applicationComponentNodeId;
  private PerformanceRequestStats requestStats;

  /**
   * The constructor fills requestStats with a PerformanceRequestStats built from
   * default-constructed PerformanceStats and CaptureRequestStats. getRequestStats therefore
   * returns null only after null has been passed to the setter.
   */
  public ApplicationCompnentNodePerformanceRequestStats() {
    setRequestStats(new PerformanceRequestStats(new PerformanceStats(), new CaptureRequestStats()));
  }

  public long getApplicationComponentNodeId() {
    return applicationComponentNodeId;
  }

  /**
   * The node id is a primitive long and reads 0 until set.
   */
  public void setApplicationComponentNodeId(long applicationComponentNodeId) {
    this.applicationComponentNodeId = applicationComponentNodeId;
  }

  public PerformanceRequestStats getRequestStats() {
    return requestStats;
  }

  public void setRequestStats(PerformanceRequestStats requestStats) {
    this.requestStats = requestStats;
  }
}
