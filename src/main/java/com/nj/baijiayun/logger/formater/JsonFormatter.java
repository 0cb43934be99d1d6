/*
 * Pretty-prints a JSON object or array string with four-space indentation. The parser is chosen by
 * the first character after any leading line separators, and any parse failure is rethrown as
 * FormatException carrying the input.
 */
package com.nj.baijiayun.logger.formater;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonFormatter implements IFormatter<String> {

    private static final int JSON_INDENT = 4;

    @Override
    public String format(String data) throws FormatException {
        // Null or whitespace-only input yields an empty string rather than an error.
        if (data == null || data.trim().length() == 0) {
            return "";
        }
        try {
            String formattedString;
            if (startsWith(data, "{")) {
                JSONObject jsonObject = new JSONObject(data);
                formattedString = jsonObject.toString(JSON_INDENT);
            } else if (startsWith(data, "[")) {
                JSONArray jsonArray = new JSONArray(data);
                formattedString = jsonArray.toString(JSON_INDENT);
            } else {
                throw new FormatException("Parse JSON error. JSON string:" + data);
            }
            return formattedString;
        } catch (Exception e) {
            throw new FormatException("Parse JSON error. JSON string:" + data, e);
        }
    }

     /**
      * Only line separators are skipped, not spaces or tabs: with separator "\n", "\n\n[1]"
      * matches "[" at offset 2, but " {}" fails.
      */
     private boolean startsWith(String data,String token){
        if(data.startsWith(token)){
            return true;
        }
        // skip any leading line separators before checking the token
        String lineSeparator= System.lineSeparator();
        int index=0;
        while (data.startsWith(lineSeparator,lineSeparator.length()*index)){
            index++;
        }
        return data.startsWith(token,lineSeparator.length()*index);
     }
}
