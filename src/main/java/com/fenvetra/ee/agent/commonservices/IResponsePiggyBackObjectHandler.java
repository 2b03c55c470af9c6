/*
 * Callback that receives one ResponsePiggyBackObject to handle.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.ResponsePiggyBackObject;

public interface IResponsePiggyBackObjectHandler {
	void handleResponsePiggyBackObject(ResponsePiggyBackObject responsePiggyBackObj);
}
