package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;
import java.util.Objects;

/**
 * {@code RuleSchedule} is a schedule of a rule with an additional end time cron expression.
 */
public class RuleSchedule extends Schedule implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Rules cron expression that is used to calculate the end date for a time range schedule.
	 */
	private String endTimeCronExpr;

	/**
	 * The copy belongs to the given application and has id 0. Name, description, both cron
	 * expressions and display properties come from this schedule. app must be non-null.
	 */
	@Override
	public Schedule deepCopy(Application app) {
		RuleSchedule newSchedule = new RuleSchedule();
		newSchedule.setApplicationId(app.getId());
		newSchedule.setCronExpr(this.getCronExpr());
		newSchedule.setDesc(this.getDesc());
		newSchedule.setDisplayProperties(this.getDisplayProperties());
		newSchedule.setEndTimeCronExpr(this.getEndTimeCronExpr());
		newSchedule.setId(0);
		newSchedule.setName(this.getName());
		return newSchedule;
	}

	/**
	 * @return the endTimeCronExpr
	 */
	public String getEndTimeCronExpr() {
		return endTimeCronExpr;
	}

	/**
	 * @param endTimeCronExpr
	 *            the endTimeCronExpr to set
	 */
	public void setEndTimeCronExpr(String endTimeCronExpr) {
		this.endTimeCronExpr = endTimeCronExpr;
	}

	/**
	 * Only the two cron expressions are compared; name, description, id and application are
	 * ignored. Being final, subclasses cannot widen it.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof RuleSchedule) {
			RuleSchedule compare = (RuleSchedule) obj;
			if (!Objects.equals(this.getCronExpr(), compare.getCronExpr())) {
				return false;
			}
			if (!Objects.equals(this.getEndTimeCronExpr(), compare.getEndTimeCronExpr())) {
				return false;
			}
			return true;
		}
		return false;
	}
}
