/*
 * Carries one pushed message: a numeric id, an int type, a title, a content text, a
 * string-to-string extras map and a raw data string. Only plain accessors exist, and their names
 * keep the field underscores, as in get_j_data_.
 */
package com.lorvetec.ylyk.beans;

import java.util.Map;

//自定义model
public class JGMessageBean {


    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long msg_id;

    private int rom_type;

    private String n_title;

    private String n_content;

    /**
     * The map is stored and returned as the same reference, so changes made through it are visible
     * to every holder.
     */
    private Map<String,String> n_extras;

    private String _j_data_;

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public int getRom_type() {
        return rom_type;
    }

    public void setRom_type(int rom_type) {
        this.rom_type = rom_type;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public Map<String,String> getN_extras() {
        return n_extras;
    }

    public void setN_extras(Map<String,String> n_extras) {
        this.n_extras = n_extras;
    }

    public String get_j_data_() {
        return _j_data_;
    }

    public void set_j_data_(String _j_data_) {
        this._j_data_ = _j_data_;
    }
}
