/*
 * Adapts a request that carries a method argument to JsonParsingClass.urlParsing.
 */
package com.fenlenix.Utility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JsonParserHelper extends JsonParsingClass {

	/**
	 * Posts the form parameters and parses the JSON reply; every caller posts, so method is not read.
	 */
	public static JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		// The parameters are copied into an ArrayList, the type urlParsing takes here, and the
		// caller's list is left as it was.
		return urlParsing(url, new ArrayList<NameValuePair>(params));
	}
}
