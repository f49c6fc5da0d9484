package com.lorvetec.ylyk.bean;

/**
 * The video module's file session: the screens only check that one is held (YLApp keeps it as JSON).
 */
public class FileSidBean {

    private String sid;
}
