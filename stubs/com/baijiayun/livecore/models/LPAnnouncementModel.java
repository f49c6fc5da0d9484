// Stand-in for the live-class SDK's announcement (com.baijiayun.livecore.models.LPAnnouncementModel).
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

public class LPAnnouncementModel implements IAnnouncementModel {
    private final String content;
    private final String link;

    public LPAnnouncementModel(String content, String link) {
        this.content = content;
        this.link = link;
    }

    @Override public String getContent() { return content; }
    @Override public String getLink() { return link; }
}
