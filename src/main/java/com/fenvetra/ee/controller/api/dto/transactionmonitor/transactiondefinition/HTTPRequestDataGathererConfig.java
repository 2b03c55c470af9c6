/*
 * Configures what an HTTP request data gatherer collects: named request parameters, flags for the
 * URL, session id and user principal, an expression for the principal, and lists of cookie names,
 * session keys and headers. It extends ADataGathererConfig and is marked for proto generation at
 * field positions 2 through 9. deepCopy builds a new instance bound to another application. It
 * copies the inherited name and attach flag plus this class's own fields, and rebuilds each array
 * through a list instead of handing over the source array.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.Application;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;
import java.util.List;

@GenProto
public class HTTPRequestDataGathererConfig extends ADataGathererConfig implements SingularitySerializable {

	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;

	@FieldPosition(2)
	private HTTPRequestParameter[] requestParameters;

	@FieldPosition(3)
	private boolean gatherURL;
	
	@FieldPosition(4)
	private boolean gatherSessionId;
	
	@FieldPosition(5)
	private boolean gatherUserPrincipal;
	
	@FieldPosition(6)
	private String[] cookieNames;
	
	@FieldPosition(7)
	private String[] sessionKeys;

	@FieldPosition(8)
	private String[] headers;

	@FieldPosition(9)
	private String userPrincipalEvalExpression;

	public String getUserPrincipalEvalExpression() {
		return userPrincipalEvalExpression;
	}

	public void setUserPrincipalEvalExpression(String userPrincipalEvalExpression) {
		this.userPrincipalEvalExpression = userPrincipalEvalExpression;
	}

	/**
	 * Only the application id comes from app, and app must be non-null because getId is called on
	 * it at once. All other values are read from this object. A null array on the source leaves
	 * the matching field null on the copy.
	 */
	@Override
	public ADataGathererConfig deepCopy(Application app) {
		HTTPRequestDataGathererConfig copy = new HTTPRequestDataGathererConfig();
		copy.setApplicationId(app.getId());
		copy.setName(getName());
		copy.setAttachToNewDiscoveredBTs(isAttachToNewDiscoveredBTs());
		copy.setGatherURL(isGatherURL());
		copy.setGatherSessionId(isGatherSessionId());
		copy.setGatherUserPrincipal(isGatherUserPrincipal());
		copy.setUserPrincipalEvalExpression(getUserPrincipalEvalExpression());

		// Each parameter is deep-copied in turn, so a null element would throw
		// NullPointerException at its deepCopy call.
		HTTPRequestParameter[] requestParameters = getRequestParameters();
		if(requestParameters != null) {
			List<HTTPRequestParameter> copyRequestParameters = new ArrayList<HTTPRequestParameter>();
			for (HTTPRequestParameter requestParameter : requestParameters) {
				copyRequestParameters.add(requestParameter.deepCopy());
			}
			// The target array is sized to the list before the call; three parameters, for
			// example, give a new HTTPRequestParameter[3].
			copy.setRequestParameters(
					CollectionHelper.collectionToArray(copyRequestParameters,
							new HTTPRequestParameter[copyRequestParameters.size()]));
		}
		// Cookie names go straight from asList to an array sized by cookieNames.length. Headers
		// and session keys below first pass through an ArrayList, but they end in the same kind of
		// freshly sized String array.
		if(cookieNames != null) {
			copy.setCookieNames(CollectionHelper.collectionToArray(CollectionHelper.asList(cookieNames),
					new String[cookieNames.length]));
		}
		if(headers != null) {
			ArrayList<String> copyHeaderNamesNames = new ArrayList<String>();
			copyHeaderNamesNames.addAll(CollectionHelper.asList(headers));
			copy.setHeaders(CollectionHelper.collectionToArray(copyHeaderNamesNames,
					new String[copyHeaderNamesNames.size()]));
		}
		if(sessionKeys != null) {
			ArrayList<String> copySessionKeyNames = new ArrayList<String>();
			copySessionKeyNames.addAll(CollectionHelper.asList(sessionKeys));
			copy.setSessionKeys(CollectionHelper.collectionToArray(copySessionKeyNames,
					new String[copySessionKeyNames.size()]));
		}
		return copy;
	}

	public HTTPRequestParameter[] getRequestParameters() {
		return requestParameters;
	}

	/**
	 * Varargs lets callers list parameters inline; an array passed as a whole is stored by
	 * reference.
	 */
	public void setRequestParameters(HTTPRequestParameter... requestParameters) {
		this.requestParameters = requestParameters;
	}

	public boolean isGatherURL() {
		return gatherURL;
	}

	public void setGatherURL(boolean gatherURL) {
		this.gatherURL = gatherURL;
	}

	public boolean isGatherSessionId() {
		return gatherSessionId;
	}

	public void setGatherSessionId(boolean gatherSessionId) {
		this.gatherSessionId = gatherSessionId;
	}

	public boolean isGatherUserPrincipal() {
		return gatherUserPrincipal;
	}

	public void setGatherUserPrincipal(boolean gatherUserPrincipal) {
		this.gatherUserPrincipal = gatherUserPrincipal;
	}

	public String[] getCookieNames() {
		return cookieNames;
	}

	public void setCookieNames(String... cookieNames) {
		this.cookieNames = cookieNames;
	}

	public String[] getSessionKeys() {
		return sessionKeys;
	}

	public void setSessionKeys(String... sessionKeys) {
		this.sessionKeys = sessionKeys;
	}

	public String[] getHeaders() {
		return headers;
	}

	public void setHeaders(String... headers) {
		this.headers = headers;
	}



}
