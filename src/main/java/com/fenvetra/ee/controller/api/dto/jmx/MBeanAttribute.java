package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * An attribute of an MBean.
 */
public class MBeanAttribute implements SingularitySerializable {

    private static final long serialVersionUID = 1L;
}
