/*
 * Action subtype whose deep copy keeps its own concrete class.
 */
package com.fenvetra.ee.controller.api.dto;

public class IncidentAction extends Action {

    @Override
    public IncidentAction deepCopy(Application app)
    {
      IncidentAction item = new IncidentAction();
      super.deepCopy(item, app);
      return item;
    }


}
