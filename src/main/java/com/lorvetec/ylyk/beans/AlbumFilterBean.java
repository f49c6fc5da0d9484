/*
 * Holds filter and paging values in public fields with defaults of currentPage 0, pageSize 30 and
 * choice false; filter stays null until one is assigned.
 */
package com.lorvetec.ylyk.beans;

public class AlbumFilterBean {
    public AlbumFilter filter;
    public int currentPage=0;
    public int pageSize=30;
    public String sortType;
    public String albumGoodsId;
    public boolean choice=false;

    public static class AlbumFilter{
        public String[] onlineDates;
        public String[] cesLevels;
        public String[] teachers;
        public int studyStatus;
        public boolean unlock;
    }
}
