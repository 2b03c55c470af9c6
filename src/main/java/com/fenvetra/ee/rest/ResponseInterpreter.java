/*
 * Checks whether an XML response body has a response-code of 0. A parse error, a missing tag or a
 * non-numeric code prints a stack trace and returns false.
 */
package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.util.xml.XMLParseUtility;

public class ResponseInterpreter {
	public static boolean isSuccessfulBasicResponse(String response){
        try {
            Document xmlDoc = XMLParseUtility.getXmlDocumentFromString(response);
            Element e = xmlDoc.getDocumentElement();
            String responseCode = XMLParseUtility.getTextForTagForElement(e, "response-code");

            return Integer.parseInt(responseCode) == 0;
        } catch(Exception e) {
            e.printStackTrace();    
        }
        return false;
    }
}
