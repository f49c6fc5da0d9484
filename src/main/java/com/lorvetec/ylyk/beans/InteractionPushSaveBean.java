/*
 * Holds what is needed to save an interaction post: course id, user id, text, category and the
 * attached images already serialized into one JSON string. The no-argument constructor keeps
 * category at "message", while the five-argument constructor overwrites it with whatever is
 * passed, null included.
 */
package com.lorvetec.ylyk.beans;

public class InteractionPushSaveBean {

    /**
     * Boxed Long, so it stays null until set, unlike a primitive.
     */
    private Long course_id;
    private String user_id;
    private String content;
    private String category = "message";
    /**
     * Images travel as one text value; nothing here parses or checks this string.
     */
    private String json_push_image_beans;

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public Long getCourse_id() {
        return course_id;
    }

    public String getJson_push_image_beans() {
        return json_push_image_beans;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse_id(Long course_id) {
        this.course_id = course_id;
    }

    public void setJson_push_image_beans(String json_push_image_beans) {
        this.json_push_image_beans = json_push_image_beans;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public InteractionPushSaveBean() {
    }

    public InteractionPushSaveBean(Long course_id, String user_id, String content, String category,String json_push_image_beans) {
        this.course_id = course_id;
        this.user_id = user_id;
        this.content = content;
        this.category = category;
        this.json_push_image_beans = json_push_image_beans;
    }
}
