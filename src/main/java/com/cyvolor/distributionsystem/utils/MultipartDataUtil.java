/*
 * Parses text multipart form-data responses that use one fixed boundary string. It can copy named
 * parts into an object's fields by reflection, or rewrite the whole body into a map or JSON-like
 * text. Field lookup searches for a quoted part name followed by a blank line and takes the text
 * up to the next CRLF, and nested objects use dotted names such as "Data.Code". The map and JSON
 * converters strip the dashes, the Content-Disposition header prefix and the line breaks, then
 * turn the boundary and blank-line separators into delimiters. Every method is static and keeps no
 * state between calls.
 */
package com.cyvolor.distributionsystem.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class MultipartDataUtil {

    /**
     * 通过反射把 multipart 文本中的值写入对象的属性
     * entity     反射的对象
     * data       请求返回的字符串
     * className  父属性名，作为当前属性名的前缀
     */
    public static void getEntityFromBoundaryData(Object entity, String data, String className) throws Exception {
        // Starts at the runtime class, so subclass fields are filled before inherited ones, and
        // getDeclaredFields also returns private and static fields of each class.
        Class<?> mClass = entity.getClass();
        // 遍历父类以及本类的属性
        while (mClass != null && mClass != Object.class) {
            Field[] fs = mClass.getDeclaredFields();
            for (Field f : fs) {
                f.setAccessible(true);
                String cName = getCurrentFieldName(className, f.getName());

                getFieldValueFromBoundary(cName, data, "");
                // Class.toString gives "int" for a primitive and "class java.lang.Integer" for a
                // boxed type, so the suffix test matches both; a missing part yields the listed
                // default, while a present but non-numeric value for a number field throws
                // NumberFormatException out of this method.
                String type = f.getType().toString();
                if (type.endsWith("String")) {
                    f.set(entity, getFieldValueFromBoundary(cName, data, ""));
                } else if (type.endsWith("int") || type.endsWith("Integer")) {
                    f.set(entity, Integer.valueOf(getFieldValueFromBoundary(cName, data, "0")));
                } else if (type.endsWith("short") || type.endsWith("Short")) {
                    f.set(entity, Short.valueOf(getFieldValueFromBoundary(cName, data, "0")));
                } else if (type.endsWith("float") || type.endsWith("Float")) {
                    f.set(entity, Float.valueOf(getFieldValueFromBoundary(cName, data, "0.0")));
                } else if (type.endsWith("double") || type.endsWith("Double")) {
                    f.set(entity, Double.valueOf(getFieldValueFromBoundary(cName, data, "0.0")));
                } else if (type.endsWith("long") || type.endsWith("Long")) {
                    f.set(entity, Long.valueOf(getFieldValueFromBoundary(cName, data, "0")));
                } else if (type.endsWith("boolean") || type.endsWith("Boolean")) {
                    f.set(entity, Boolean.valueOf(getFieldValueFromBoundary(cName, data, "false")));
                } else if (type.endsWith("byte") || type.endsWith("Byte")) {
                    f.set(entity, Byte.valueOf(getFieldValueFromBoundary(cName, data, "0")));
                } else if (type.endsWith("Object")) {
                    // 如果类中存在某一对象，那么可以反射设置具体值
                    Object o = f.get(entity);
                    // Recurses into the object the field already holds, with the dotted name as
                    // prefix, so a field "Code" inside field "Data" is looked up as "Data.Code".
                    getEntityFromBoundaryData(o, data, cName);
                }
            }
            mClass = mClass.getSuperclass();
        }
    }

    /**
     * 带父属性名前缀的当前属性名
     */
    private static String getCurrentFieldName(String parentFieldName, String currentFieldName) {
        // Example: parent "Data" and field "Id" give "Data.Id"; a null or empty parent gives just
        // "Id".
        String pfName = TextUtils.isEmpty(parentFieldName) ? "" : parentFieldName + ".";
        return pfName + currentFieldName;
    }

    /**
     * 从文本中截取某一属性的值
     * fieldName  键值，一般指参数名称
     * data       请求生成的字符串
     * DefaultFieldValue  预设的默认值
     */
    private static String getFieldValueFromBoundary(String fieldName, String data, String DefaultFieldValue) {
        if (TextUtils.isEmpty(fieldName) || TextUtils.isEmpty(data)) {
            return DefaultFieldValue;
        }
        // Matches the end of a header like name="Code" plus the blank line; for
        // name="Code"\r\n\r\n200\r\n the value runs from after the blank line to the next CRLF,
        // giving "200", and the first matching part wins.
        String startStr = "\"" + fieldName + "\"\r\n\r\n";
        int sindex = data.indexOf(startStr);
        if (sindex < 0) {
            return DefaultFieldValue;
        }
        sindex += startStr.length();
        int findex = data.indexOf("\r\n", sindex);
        if (findex < 0) {
            return DefaultFieldValue;
        }
        return data.substring(sindex, findex);
    }
    public static Map<String, String> formatResult(String response) {
        Map<String, String> map = new HashMap<>();
        // Example: --B\r\nContent-Disposition: form-data; name="Code"\r\n\r\n200\r\n--B--, with B
        // the boundary, becomes @"Code"$200@, then Code$200 after cutting one character at each
        // end and dropping quotes, so Code maps to 200; a repeated name keeps the last value.
        String formatStr = response.replace("\r\n\r\n", "$").replace("--", "").
                replace("Content-Disposition: form-data; name=", "").
                replace("\r\n", "").replace("MultipartDataMediaFormatterBoundary1q2w3e", "@");
        formatStr = formatStr.substring(1, formatStr.length()-1).replace("\"", "");
        String[] strArray = formatStr.split("@");
        for (String keyValue : strArray) {
            String[] arr = keyValue.split("\\$");
            map.put(arr[0], arr[1]);
        }
        return map;
    }

    /**
     * 把 multipart 文本转换成 JSON 字符串，值用双引号包裹
     */
    public static String toCheckedJson(String response) {
        String formatStr = response;

        String SPLIT_TAG = "\r\n\r\n";
        String SPLIT_TAG_REPLACE = ":\"";

        // Same stripping as formatResult, but the blank line becomes :" and each boundary becomes
        // ",; the example there turns into ","Code":"200", so two leading and one trailing
        // character are cut before the braces give {"Code":"200"}, with keys keeping the header's
        // double quotes.
        formatStr = formatStr.replace(SPLIT_TAG, SPLIT_TAG_REPLACE).replace("--", "").
                replace("Content-Disposition: form-data; name=", "").
                replace("\r\n", "").replace("MultipartDataMediaFormatterBoundary1q2w3e", "\",");
        formatStr = formatStr.substring(2);
        formatStr = formatStr.substring(0, formatStr.length()-1);
        formatStr ="{" + formatStr + "}";
        formatStr = checkJson(formatStr);
        return formatStr;
    }

    /**
     * 把 multipart 文本转换成 JSON 字符串，值用单引号包裹
     */
    public static String toCheckedJson1(String response) {
        String formatStr = response;

        String SPLIT_TAG = "\r\n\r\n";
        String SPLIT_TAG_REPLACE = ":\'";

        // Values end up in single quotes, e.g. {"Code":'200'}, and the Data regrouping of
        // toCheckedJson is not applied.
        formatStr = formatStr.replace(SPLIT_TAG, SPLIT_TAG_REPLACE).replace("--", "").
                replace("Content-Disposition: form-data; name=", "").
                replace("\r\n", "").replace("MultipartDataMediaFormatterBoundary1q2w3e", "\',");
        formatStr = formatStr.substring(2);
        formatStr = formatStr.substring(0, formatStr.length()-1);
        formatStr ="{" + formatStr + "}";
        return formatStr;
    }


    /**
     * Rewrites the Data key so its content is nested: dotted Data.* fields are grouped into one
     * object, a plain Data value becomes an object with an error key, and an empty string or empty
     * array is left as is.
     */
    private static String checkJson(String jsonString) {
        String firstJsonKey = "Data";
        if (jsonString.contains(firstJsonKey) == false) {
            return jsonString;
        }
        if (jsonString.contains("\"" + firstJsonKey + "\":\"\"")) {
            return jsonString;
        }
        if (jsonString.contains("\"" + firstJsonKey + "\":[]")) {
            return jsonString;
        }
        if (jsonString.contains(firstJsonKey + ".")) {
            // Trace with {"Code":"200","Data.Id":"5","Data.Name":"a","Msg":"ok"}: the first prefix
            // opens "Data":{"Id":"5", a brace is put before the comma after the last Data.Name
            // value, and dropping the remaining prefixes gives
            // {"Code":"200","Data":{"Id":"5","Name":"a"},"Msg":"ok"}; a comma must follow that
            // last value, so another field has to come after it.
            String jString = jsonString.replaceFirst(firstJsonKey + ".", firstJsonKey + "\":{\"");
            int searchIndex = jString.lastIndexOf(firstJsonKey + ".");
            int index1 = jString.indexOf(",", searchIndex);
            String s1 = jString.substring(0, index1);
            String s2 = jString.substring(index1, jString.length());
            jString = s1 + "}" + s2;
            jString = jString.replace(firstJsonKey + ".", "");
            return jString;
        }
        // Example: {"Code":"500","Data":"fail"} becomes {"Code":"500","Data":{"error":"fail"}},
        // where the appended brace closes the new object, which matches when Data is the last
        // field; the equality check returns early when Data appears without a following "Data":
        // key.
        String replaceStr = jsonString.replaceFirst("\"" + firstJsonKey + "\":", "\"" + firstJsonKey + "\":{\"error\":");
        if (replaceStr.equals(jsonString)) {
            return jsonString;
        }
        replaceStr += "}";
        replaceStr = replaceStr.replace(firstJsonKey + ".", "");
        return replaceStr;
    }
}
