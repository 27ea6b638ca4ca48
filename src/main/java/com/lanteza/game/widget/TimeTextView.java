/*
 * A countdown button text. startCountdown disables the view and runs a once-per-second loop
 * through postDelayed, showing the remaining seconds followed by loadingText. At zero,
 * resetCountdown applies the end style, sets the count back to 60, shows loadingOverText and
 * re-enables the view. Run and end styles come from the setters when both a colour and a drawable
 * were given, otherwise from named default resources. Styles are applied only while
 * isRefreshCanvas is true.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanteza.game.resource.PluginContextWrapper;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

public class TimeTextView extends TextView implements
        Runnable
{
	public boolean isRefreshCanvas=true;//设置button的背景图，文字颜色，仿验证码样式

    private Drawable runDrawable,endDrawable;
	private int runTextColor,endTextColor;
	
    private Context mContext;
    
    /**
     * setTimes replaces this starting value, but resetCountdown always restores 60.
     */
    private long remainingSeconds = 60;
    
    /**
     * Gates run(). Only resetCountdown clears it, which ends the loop.
     */
    private boolean running = false;

    private boolean started = false;

    private String loadingText ="s";
    
    private String loadingOverText = "\u91cd\u65b0\u83b7\u53d6";
	
	public TimeTextView(Context context, AttributeSet attrs, int defStyle)
	{
		// The superclass gets the unwrapped base context, while mContext keeps the original for
		// resource lookups.
		super((context instanceof PluginContextWrapper )?(((PluginContextWrapper)context).getBaseContext()):context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_button_green_normal"));
    	setTextColor(ReflectResource.getInstance(mContext).getColor("lanteza_white"));
	}
	
	public TimeTextView(Context context, AttributeSet attrs)
	{
		super((context instanceof PluginContextWrapper )?(((PluginContextWrapper)context).getBaseContext()):context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_button_green_normal"));
    	setTextColor(ReflectResource.getInstance(mContext).getColor("lanteza_white"));
	}

	public TimeTextView(Context context)
	{
		super((context instanceof PluginContextWrapper )?(((PluginContextWrapper)context).getBaseContext()):context);	
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_button_green_normal"));
    	setTextColor(ReflectResource.getInstance(mContext).getColor("lanteza_white"));
	}

    private void computeTime()
    {
    	if(isRefreshCanvas){
			// A custom style applies only when both a non-zero colour and a drawable are set, so
			// colour value 0 counts as unset.
			if(runTextColor!=0 && runDrawable!=null){
				setTextColor(runTextColor);
				setBackgroundDrawable(runDrawable);
			}else{
				//默认风格
				setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_btn_phone_code_gray"));
		    	setTextColor(ReflectResource.getInstance(mContext).getColor("lanteza_white"));
			}
    	}
    	// The count is decremented before run() shows it, so with the default of 60 the first text
    	// shown is 59 followed by loadingText.
    	remainingSeconds--;
    }


    public void startCountdown()
    {
    	running = true;
    	started = true;
    	setEnabled(false);
    	// The first tick runs immediately on the calling thread and touches the view, so this must
    	// be called on the UI thread; later ticks come from postDelayed.
    	run();
    }

    public void resetCountdown()
    {
    	if(isRefreshCanvas){
			if(endTextColor!=0 && endDrawable!=null){
				setTextColor(endTextColor);
				setBackgroundDrawable(endDrawable);
			}else{
				//默认风格
				setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("lanteza_button_green_normal"));
		    	setTextColor(ReflectResource.getInstance(mContext).getColor("lanteza_white"));
			}
    	}	
    	
    	remainingSeconds = 60;
        running = false;      
        setText(loadingOverText);
        setEnabled(true);
    }

    public void run()
    {
    	if (running)
    	{
    		computeTime();
    		// Example: after setTimes(3), ticks show 2 and then 1, and the third tick reaches 0
    		// and resets.
    		if (remainingSeconds != 0)
    		{   			
    			setText(remainingSeconds+loadingText);
    			// Reposts this same Runnable. The removeCallbacks(this) calls on the other
    			// branches drop any queued copy.
    			postDelayed(this, 1000L);
    		} else
    		{
    			removeCallbacks(this);
    			resetCountdown();
    		}
    	} else {
    		// When not running, a tick that was already queued only clears the queue.
    		removeCallbacks(this);
    	}
    }   

    public void setTimes(long times)
    {
    	remainingSeconds = times;
    }
    
    public void setRunDrawable(Drawable runDrawable)
	{
		this.runDrawable = runDrawable;
	}
	
	public void setEndDrawable(Drawable endDrawable)
	{
		this.endDrawable = endDrawable;
	}
	
	public void setRunTextColor(int runTextColor)
	{
		this.runTextColor = runTextColor;
	}
	
	public void setEndTextColor(int endTextColor)
	{
		this.endTextColor = endTextColor;
	}
	
	public void setLoadingText(String loadingText){
		this.loadingText=loadingText;
	}
	
	public void setLoadingOverText(String loadingOverText){
		this.loadingOverText=loadingOverText;
	}
	
	public void setIsRefreshCanvas(boolean isRefreshCanvas){
		this.isRefreshCanvas=isRefreshCanvas;
	}

}
