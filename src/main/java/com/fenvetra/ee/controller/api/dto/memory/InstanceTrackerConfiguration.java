/*
 * Configures instance tracking for one POJO class: how long to track, whether to dump object
 * contents, whether to record creators, and an enabled flag. These are numbered with
 * @FieldPosition from 2 to 6. copy() returns a duplicate with its own copy of the class
 * definition.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.POJOObjectConfiguration;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class InstanceTrackerConfiguration extends AAppComponentConfigObject implements SingularitySerializable {

	@IgnoreProtoGen private static final long serialVersionUID = 1L;
	@FieldPosition(2) private POJOObjectConfiguration pojoClass;
	/**
	 * This is a plain int with no range check, so a new instance tracks for 0 minutes until it is
	 * set.
	 */
	@FieldPosition(3) private int trackingPeriodInMinutes;
	@FieldPosition(4) private boolean dumpObjectContents;
	@FieldPosition(5) private boolean trackObjectCreators;
	@FieldPosition(6) private boolean enabled;
	

	public POJOObjectConfiguration getPojoClass() {
		return pojoClass;
	}

	public void setPojoClass(POJOObjectConfiguration pojoClass) {
		this.pojoClass = pojoClass;
	}

	public int getTrackingPeriodInMinutes() {
		return trackingPeriodInMinutes;
	}

	public void setTrackingPeriodInMinutes(int trackingPeriodInMinutes) {
		this.trackingPeriodInMinutes = trackingPeriodInMinutes;
	}

	public boolean isDumpObjectContents() {
		return dumpObjectContents;
	}

	public void setDumpObjectContents(boolean dumpObjectContents) {
		this.dumpObjectContents = dumpObjectContents;
	}

	public boolean isTrackObjectCreators() {
		return trackObjectCreators;
	}

	public void setTrackObjectCreators(boolean trackObjectCreators) {
		this.trackObjectCreators = trackObjectCreators;
	}

	/**
	 * Requires pojoClass to be set, because it calls pojoClass.copy() directly; a null pojoClass
	 * makes copy() throw NullPointerException. The remaining fields and the inherited name are
	 * passed straight across.
	 */
	@Override
	public InstanceTrackerConfiguration copy() {
		InstanceTrackerConfiguration copy = new InstanceTrackerConfiguration();
		copy.setDumpObjectContents(this.dumpObjectContents);
		copy.setName(this.getName());
		copy.setPojoClass(this.pojoClass.copy());
		copy.setTrackingPeriodInMinutes(this.trackingPeriodInMinutes);
		copy.setTrackObjectCreators(this.trackObjectCreators);
		copy.setEnabled(this.enabled);
		return copy;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
