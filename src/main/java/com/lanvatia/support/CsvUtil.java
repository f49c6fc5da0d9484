package com.lanvatia.support;

/**
 * CSV field quoting for the trace records.
 */
public class CsvUtil {

    /**
     * Null gives an empty field. A field holding a comma, a quote or a line break is wrapped in
     * quotes with its quotes doubled, e.g. a"b,c gives "a""b,c".
     */
    public static String escape(String field) {
        if (field == null) {
            return "";
        }
        if (field.indexOf(',') < 0 && field.indexOf('"') < 0
                && field.indexOf('\n') < 0 && field.indexOf('\r') < 0) {
            return field;
        }
        return "\"" + field.replace("\"", "\"\"") + "\"";
    }
}
