/*
 * Logs a JSON string through LogUtil.e one line at a time. When the string starts with { or [, it
 * is first reformatted by org.json with a four-space indent. If parsing fails, the text is logged
 * as given.
 */
package com.cyvolor.distributionsystem.net.okhttp;

import com.cyvolor.distributionsystem.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormats {

    public static final String LINE_SEPARATOR =  System.getProperty("line.separator");

    public static void printJson( String msg){
        if (msg.startsWith("{")){
            try{
                msg = new JSONObject(msg).toString(4);//按4格缩进格式化json文本
            }catch (JSONException e){
            }
        }else if (msg.startsWith("[")){
            try {
                msg = new JSONArray(msg).toString(4);//同上
            }catch (JSONException e){
            }
        }
        // The separator added at the front makes the first logged line empty.
        msg = LINE_SEPARATOR + msg;
        String[] lines = msg.split(LINE_SEPARATOR);
        for (String line :lines){
            LogUtil.e(line);
        }
    }


}
