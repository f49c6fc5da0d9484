/*
 * Draws a fixed chart of nine bars of rising height and darkening grey, sized from the screen
 * width rather than from the view's own bounds. initDimensions derives every length once at
 * construction. onDraw lays the bars out left to right and adds a label box with a downward
 * pointer: over bar 2 it reads YOU, and over bar 6 it shows the text passed to setLevel. onMeasure
 * fixes the view to the screen width and the baseline height.
 */
package com.lorvetec.ylyk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ColumnDiagramView extends View {

    /**
     * Fill colors, one per bar; the length of this array (nine) sets how many bars onDraw draws.
     */
    int columnColors[] = {0xFFABB3B9, 0xFF9BA5AA, 0xFF8E9BA0, 0xFF859297, 0xFF7A898E, 0xFF6E7F83, 0xFF647679, 0xFF576B6E, 0xFF485E61};
    int columnWidth; //一个柱子的宽度
    int leftOffset;
    int baseline; //坐标系基点
    int unit; //每根柱子递增的高度
    int screenWidth; //屏幕宽度
    Paint paint;
    int labelTextSize;
    String levelText = "";

    public ColumnDiagramView(Context context) {
        super(context);
        initDimensions(context,null);
    }

    public ColumnDiagramView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context,attrs);
    }

    private void initDimensions(Context context, AttributeSet attrs) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        screenWidth = outMetrics.widthPixels;
        // All sizes are integer fractions of the screen width; on a 1080 px screen: column 98,
        // left offset 98, unit 32, baseline 480 and text size 26, so the bars end at x 980.
        columnWidth = screenWidth/11;
        leftOffset = screenWidth /11;
        unit = screenWidth /33;
        baseline = unit*15;
        labelTextSize = unit*5/6;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for(int i=0;i<columnColors.length;i++){
            paint.setColor(columnColors[i]);
            // Bar i spans one column and rises i+1 units above the baseline; on a 1080 px screen,
            // bar 0 runs from x 98 to 196 and from y 448 to 480.
            canvas.drawRect(leftOffset +columnWidth *i,baseline-(unit *(i+1)),leftOffset +columnWidth *(i+1),baseline,paint);
            
            switch (i){
                case 2:
                    // The box is 10 px wider than the bar on each side and covers units i+3 to i+5
                    // above the baseline, in the bar's own color; for i = 2 on a 1080 px screen
                    // that is y 256 to 320, above the bar top at 384.
                    canvas.drawRect(leftOffset +columnWidth *i-10,baseline-unit*(i+5),leftOffset +columnWidth *(i+1)+10,baseline-unit*(i+3),paint);
                    Path myPath = new Path();
                    myPath.moveTo(leftOffset +(columnWidth *(i *2+1)/2)-10,baseline-unit*(i+3));
                    myPath.lineTo(leftOffset +(columnWidth *(i *2+1)/2)+10,baseline-unit*(i+3));
                    myPath.lineTo(leftOffset +(columnWidth *(i *2+1)/2),baseline-unit*(i+3)+10);
                    myPath.close();
                    canvas.drawPath(myPath,paint);
                    paint.setTextSize(labelTextSize);
                    float textWidth = paint.measureText("YOU");
                    // White is set only after the box and pointer are drawn; the next iteration
                    // resets the color before drawing its bar.
                    paint.setColor(0xFFFFFFFF);
                    // Text y is the box's vertical midpoint plus 5 px: (960 - 384 + 10) / 2 = 293
                    // for i = 2.
                    canvas.drawText("YOU",leftOffset +(columnWidth *(i *2+1)/2)-textWidth/2,((2*baseline)-unit*(i*2+8)+10)/2,paint);
                    break;
                case 6:
                    paint.setColor(0xFF00C6BB);
                    canvas.drawRect(leftOffset +columnWidth *i-10,baseline-unit*(i+5),leftOffset +columnWidth *(i+1)+10,baseline-unit*(i+3),paint);
                    Path myPath2 = new Path();
                    myPath2.moveTo(leftOffset +(columnWidth *(i *2+1)/2)-10,baseline-unit*(i+3));
                    myPath2.lineTo(leftOffset +(columnWidth *(i *2+1)/2)+10,baseline-unit*(i+3));
                    myPath2.lineTo(leftOffset +(columnWidth *(i *2+1)/2),baseline-unit*(i+3)+10);
                    myPath2.close();
                    canvas.drawPath(myPath2,paint);
                    paint.setTextSize(labelTextSize);
                    float textWidth2 = paint.measureText(levelText);
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawText(levelText,leftOffset +(columnWidth *(i *2+1)/2)-textWidth2/2,((2*baseline)-unit*(i*2+8)+10)/2,paint);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Overrides whatever the superclass measured, so layout parameters cannot change the
            // size; the highest box, over bar 6, starts 4 units below the top.
            setMeasuredDimension(screenWidth,baseline);
    }

    public void setLevel(String level){
        levelText = level;
        // Schedules a redraw so the new text appears over bar 6.
        invalidate();
    }
}
