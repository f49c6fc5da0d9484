// Stand-in for the live-class SDK's whiteboard text shape (com.baijiayun.livecore.ppt.whiteboard.shape.TextShape).
package com.baijiayun.livecore.ppt.whiteboard.shape;

public class TextShape extends Shape {
    private String text;

    public TextShape(String text) { this.text = text; }
    public String getText() { return text; }
}
