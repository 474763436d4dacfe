/*
 * Pretty-prints a JSON string with a character scanner rather than a parser. Text inside quotes is
 * copied unchanged. Outside quotes, a newline and four spaces per nesting level are added after
 * each comma and opening bracket and before each closing bracket. All other characters, existing
 * whitespace included, pass through as they are.
 */
package com.cyvolor.distributionsystem.net.okhttp;

public class JsonFormat {
    private static final String empty = "    ";

    /**
     * @param json           要进行格式化的json字符串
     * @return 格式化后的json字符串
     */
    public static String format(String json) {
        try {
            char[] chars = json.toCharArray();
            StringBuilder sb = new StringBuilder();
            int level = 0;
            // Trace for {"a":1,"b":[2]}: { raises the level to 1, the comma breaks the line, [
            // raises it to 2, and ] and } lower it to 1 and then 0. The output lines are {, "a":1,
            // "b":[, 2, ] and }.
            for (int i = 0; i < chars.length; ) {
                if (chars[i] == '"') {
                    sb.append(chars[i]);
                    i++;
                    while (i < chars.length) {
                        // A quote ends the string only when the run of backslashes before it has
                        // even length. One backslash escapes the quote; two make an escaped
                        // backslash.
                        if (chars[i] == '"' && isDoubleSerialBackslash(chars, i - 1)) {
                            sb.append(chars[i]);
                            i++;
                            break;
                        }
                        sb.append(chars[i]);
                        i++;
                    }
                } else if (chars[i] == ',') {
                    sb.append(',');
                    sb.append('\n');
                    sb.append(getEmpty(level));
                    i++;
                } else if (chars[i] == '{' || chars[i] == '[') {
                    level++;
                    sb.append(chars[i]);
                    sb.append('\n');
                    sb.append(getEmpty(level));
                    i++;
                } else if (chars[i] == '}' || chars[i] == ']') {
                    // An unmatched closing bracket makes the level negative, and getEmpty then
                    // appends nothing.
                    level--;
                    sb.append('\n');
                    sb.append(getEmpty(level));
                    sb.append(chars[i]);
                    i++;
                } else {
                    sb.append(chars[i]);
                    i++;
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }
    }

    private static boolean isDoubleSerialBackslash(char[] chars, int i) {
        int count = 0;
        for (; i > -1; i--) {
            if (chars[i] == '\\') {
                count++;
            } else {
                return count % 2 == 0;
            }
        }
        return count % 2 == 0;
    }

    private static String getEmpty(int level) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < level; i++) {
            sb.append(empty);
        }
        return sb.toString();
    }
}
