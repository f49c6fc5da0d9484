/*
 * One message with its title, subtitle, body, time, image, read flag and a nested ParamsBean whose
 * type string travels with the message. Every value is a string read through a getter.
 */
package com.lorvetec.ylyk.bean;

/**
 * A message of the older message centre; is_view is "0" while unread.
 */
public class MessageCenterBean {

    private String id;
    private String title;
    private String sub_title;
    private String content;
    private String time;
    private String image;
    /**
     * A String, so test it with "0".equals(...) rather than with ==.
     */
    private String is_view;
    private ParamsBean params;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public String getIs_view() {
        return is_view;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * Carries only the type string.
     */
    public static class ParamsBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}
