/*
 * A single-line banner that scrolls its text right to left. The text starts at the screen's right
 * edge in portrait, or at 60% of the screen width in landscape. onDraw lazily starts a Timer whose
 * MarqueeTask calls scrollStep every 30 ms. Once the text has fully passed the left edge,
 * scrollStep cancels the timer and posts a message, which MarqueeHandler turns into the
 * scrolled-out callback. Detaching cancels the timer, and the next onDraw starts a fresh one from
 * the current offset.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.DensityUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;

public class MarqueeTextView extends View {

    private String content;
    private Paint textPaint;
    /**
     * The size is in raw pixels and goes straight to Paint.setTextSize.
     */
    private int textSize = 30;
    private int textColor = Color.WHITE;
    private int viewWidth;
    private int viewHeight;
    private float offsetX = 0;
    private Timer timer;
    Handler handler = new MarqueeHandler(this);

    ActionCallBack callBack;
    public MarqueeTextView(Context context, String text, ActionCallBack scrolledOutCallBack) {
        super(context, null);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        setBackgroundDrawable(ReflectResource.getInstance(context).getDrawable("lanteza_bg_topwarn"));
    	WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    	int screenWidth = wm.getDefaultDisplay().getWidth();
    	if(DensityUtil.isLandscape(context)){
    		// Example: a landscape screen 1920 wide starts the text at x 1152.
    		offsetX = (float) (screenWidth * 0.6);
    	}else{
    		offsetX = screenWidth;
    	}
        textPaint = new Paint();
        content = text;
        callBack = scrolledOutCallBack;
    }

    public void drawContent(Canvas canvas){
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically; ascent is negative. Example: height 60, ascent -28 and
        // descent 7 give (60 + 28 - 7) / 2 = 40.
        int baseline = (viewHeight - fontMetrics.ascent - fontMetrics.descent) / 2;
        canvas.drawText(content, offsetX, baseline, textPaint);
    }

    public void scrollStep(){
        // At 5px per 30 ms tick, the text moves about 167px per second.
        offsetX -= 5;
        float measureWidth = textPaint.measureText(content,0,content.length());
        // Scrolling is finished once offsetX drops below minus the text's measured width, that is,
        // once the right end of the text is left of x 0.
        if(offsetX < 0 - measureWidth){
            // 只通知一次（onDetachedFromWindow 可能已把 timer 置空）
            Timer running = timer;
            if(running != null){
                running.cancel();
            }
            // The callback goes through the handler because this code runs on the Timer thread.
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            handler.sendMessage(msg);
        }
    }
    
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(timer != null){
            timer.cancel();
            // 重新显示时由 onDraw 再启动
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The first draw after creation or reattaching only starts the timer and draws no text;
        // the text appears from the next frame on.
        if(timer == null){
            timer = new Timer();
            timer.schedule(new MarqueeTask(this), 0, 30);
        }else{
            drawContent(canvas);
        }
    }

    public void setDrawContent(String p_content){
        this.content = p_content;
    }

    
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
