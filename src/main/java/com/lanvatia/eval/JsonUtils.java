/*
 * Returns a JSON field's value only when it is a string; a missing key or a non-string value gives
 * null.
 */
package com.lanvatia.eval;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getStringField(JSONObject json,String key){
        String temp = null;
        try {
            Object o = json.get(key);
            if(o instanceof String){
                temp = (String) o;
            }
        }catch (JSONException e){
            //parse error;
        }
        return temp;
    }

}
