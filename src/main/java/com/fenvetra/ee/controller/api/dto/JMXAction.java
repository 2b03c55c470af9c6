/*
 * Run book action for JMX whose deepCopy returns null for every application passed in.
 */
package com.fenvetra.ee.controller.api.dto;

public class JMXAction extends ARunBookAction {
    private static final long serialVersionUID = 1L;

    @Override
    public Action deepCopy(Application app) {
        // not implemented
        return null;
    }

}
