// Stand-in for the live-class SDK's chat message (com.baijiayun.livecore.models.LPMessageModel).
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.utils.LPChatMessageParser;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.LPMessageDataModel;
import java.util.Date;

public class LPMessageModel implements IMessageModel {
    private final IUserModel from;
    private final String content;
    private final Date time = new Date();
    private LPConstants.MessageType messageType;
    private String url = "";
    private LPMessageDataModel data = new LPMessageDataModel();
    private IMessageModel reference;

    public LPMessageModel(IUserModel from, String content, LPConstants.MessageType messageType) {
        this.from = from;
        this.content = content == null ? "" : content;
        this.messageType = messageType;
    }

    public LPMessageModel(IUserModel from, String content) {
        this(from, content, LPConstants.MessageType.Text);
    }

    /** Sets the type from the text: "[img:url]" is an image, a lone known expression token an emoji. */
    public void parse(LPChatMessageParser parser) {
        if (messageType == LPConstants.MessageType.Reward) return;
        String image = parser.imageUrl(content);
        if (image != null) {
            messageType = LPConstants.MessageType.Image;
            url = image;
        } else if (parser.isSingleExpression(content)) {
            messageType = LPConstants.MessageType.Emoji;
        } else {
            messageType = LPConstants.MessageType.Text;
        }
    }

    public void setData(LPMessageDataModel data) { this.data = data; }
    public void setReference(IMessageModel reference) { this.reference = reference; }

    @Override public IUserModel getFrom() { return from; }
    @Override public String getContent() { return content; }
    @Override public LPConstants.MessageType getMessageType() { return messageType; }
    @Override public String getUrl() { return url; }
    @Override public Date getTime() { return time; }
    @Override public LPMessageDataModel getData() { return data; }
    @Override public IMessageModel getReference() { return reference; }
}
