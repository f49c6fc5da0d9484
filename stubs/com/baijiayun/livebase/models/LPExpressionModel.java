// Stand-in for the live-class SDK's chat expression (com.baijiayun.livebase.models.LPExpressionModel).
package com.baijiayun.livebase.models;

public class LPExpressionModel {
    public String name;
    public String key;
    public String nameEn;
    public String url;

    public String getName() { return name; }
    public String getKey() { return key; }
    public String getNameEn() { return nameEn; }
    public String getUrl() { return url; }
}
