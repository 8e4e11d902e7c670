/*
 * Base window for panels drawn on a Canvas: it holds the bounds as a RectF around a centre point,
 * the fill, border and optional full-screen shadow paints, and an opened flag. A window is either
 * a rounded rectangle drawn with those paints or, when built from a bitmap, the scaled bitmap
 * placed at the bounds' top-left. Open and Close toggle the flag, Show draws only while it is set,
 * and subclasses that override Draw call it first and paint their content over it.
 */
package com.landalin.UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.landalin.utilities.Graphics;

public class Window {
	
	protected RectF bRect;
	
	protected Paint backPaint,  borderPaint, mainBackPaint;
	
	protected int width, height, radius;
	protected int center_x, center_y;
	protected Context context; 


	public static final boolean VERTICAL=false, HORIZONTAL=true;
	public static final int TOP_CENTER=0, BOTTOM_CENTER=1;
	protected int align;
	
	private int backAlpha;
	
	protected boolean opened;
	boolean portret;
	
	boolean shadow;
	
	int scrWidth, scrHeight;
	
	Bitmap back;
	
	
	public void Destroy(){
		backPaint=null;
		borderPaint=null;
		mainBackPaint=null;
		bRect=null;
		// The bitmap is recycled, so the window must not be drawn after Destroy.
		if (back!=null){
			back.recycle();
			back=null;
		}
		
		context=null;
	}
	
	public Window(Context context, int align,  int scrWidth, int scrHeight,  
			int width, int height, 
				int barWidth, int radius,  ColorTheme colorTheme, boolean shadow){
		
		this.context=context;
		this.align=align;
		
		// Screen size and width and height must be set before setCenter(align), which positions
		// the window from them.
		setScreenSize(scrWidth, scrHeight);
		
		this.width=width;
		this.height=height;
		this.radius=radius;
		
		setCenter(align);
		
		initPaints(colorTheme, barWidth, shadow);
		opened=false;
		this.shadow=shadow;
	}
	
	
	public Window(int center_x, int center_y, int width, int height,
			int barWidth, int radius, ColorTheme colorTheme, boolean shadow){
		 initPaints(colorTheme, barWidth, shadow);
		     initDimens(center_x, center_y, width, height, radius);
		     opened = false;
		     this.shadow=shadow;
	}
	
	public Window(Bitmap backImg, int center_x, int center_y, int size, boolean horizontal){
		//size-width or height
		if (horizontal)  back=Graphics.widthScaledBitmap(backImg, size);
		else back=Graphics.heightScaledBitmap(backImg, size);
			
	     // The bounds take the scaled bitmap's own width and height, so size fixes only the side
	     // chosen by horizontal.
	     this.initDimens(center_x, center_y, back.getWidth()
	    		 	  , back.getHeight());
	     opened=false;
	     this.shadow=false;
		
	}
	
	public Window(Bitmap backImg, int size, boolean horizontal){
		//size-width or height
		if (horizontal)  back=Graphics.widthScaledBitmap(backImg, size);
		else back=Graphics.heightScaledBitmap(backImg, size);
			
	     // Only the size is set here; bRect stays null until setCenter or initDimens runs, and
	     // Draw needs it to place the bitmap.
	     width=back.getWidth();
	     height= back.getHeight();
	     opened=false;
	     this.shadow=false;
		
	}
	
	public void setCenter(int center_x, int center_y){
		 bRect = new RectF(center_x - width / 2, 
				 center_y - height / 2, 
				 center_x + width / 2, 
				 center_y + height / 2
     			);
		   this.center_x=center_x;
		   this.center_y=center_y;
		   
	}
	
	/**
	 * Centres horizontally and keeps a margin of a twentieth of the screen height: with scrHeight
	 * 800 and height 200, TOP_CENTER gives center_y 140 (top edge 40) and BOTTOM_CENTER gives 660
	 * (bottom edge 760). Any other value leaves center_y as it was.
	 */
	public void setCenter(int align){
		 center_x=scrWidth/2;
		 if (align==TOP_CENTER) center_y=height/2+scrHeight/20;
		 else  if (align==BOTTOM_CENTER) center_y=scrHeight-height/2-scrHeight/20;
		 
		 bRect = new RectF(center_x - width / 2, 
				 center_y - height / 2, 
				 center_x + width / 2, 
				 center_y + height / 2
    			);
		   
	}
	
	public void initDimens(int center_x, int center_y, int width, int height){
	     this.width = width;
	     this.height = height;
	     
	     // Half sizes use integer division, so an odd width of 101 gives a rect 100 pixels wide.
	     bRect = new RectF(center_x - width / 2, 
	    		 		   center_y - height / 2, 
	    		 		   center_x + width / 2, 
	    		 		   center_y + height / 2
	     		);
	     
	     this.center_x=center_x;
	     this.center_y=center_y;
	     
	    }
	
	 protected void initDimens(int center_x, int center_y, int width, int height, int radius)
     {
	     this.radius=radius;
	     this.width = width;
	     this.height = height;
	     bRect = new RectF(center_x - width / 2, 
	    		 		   center_y - height / 2, 
	    		 		   center_x + width / 2, 
	    		 		   center_y + height / 2
	     		);
	     
	     this.center_x=center_x;
	     this.center_y=center_y;
	     
     }
	 
	 public void setScreenSize(int scrWidth, int scrHeight)
     {
		 // A square screen counts as portrait.
		 portret=true;
	   if (scrWidth>scrHeight) portret=false;
	   
       this.scrWidth = scrWidth;
       this.scrHeight = scrHeight;
     }
	 
	 protected void initPaints(ColorTheme colorTheme, int borderWidth, boolean shadow)
     {
	   backPaint=new Paint();
	   backPaint.setDither(true);	
	   backPaint.setAntiAlias(true);
	   backPaint.setColor(colorTheme.backColor);
	   backPaint.setStyle(Paint.Style.FILL);
	   
	   borderPaint=new Paint();
	   borderPaint.setDither(true);	
	   borderPaint.setAntiAlias(true);
	   borderPaint.setColor(colorTheme.titleBackColor);
	   borderPaint.setStyle(Paint.Style.STROKE);
	   borderPaint.setStrokeWidth(borderWidth);
	   
	  // Only shadowed windows get mainBackPaint, so setBackAlpha applies only to them.
	  if (shadow){
		  backAlpha=200;
		  mainBackPaint=new Paint();
		  mainBackPaint.setDither(true);	
		  mainBackPaint.setAntiAlias(true);
		  mainBackPaint.setColor(Color.BLACK);
		  mainBackPaint.setAlpha(backAlpha);
		  mainBackPaint.setStyle(Paint.Style.FILL);
	  }
     }
	 
	 public void setBackColor(int itemColor){
		 backPaint.setColor(itemColor);
	    }
	 
	 public void setBorderColor(int borderColor){
		 borderPaint.setColor(borderColor);
	    }
	 
	 /**
	  * Changes the panel fill's alpha, not the screen shadow's.
	  */
	 public void setTransparency(int alpha){
		 backAlpha=alpha;
		 backPaint.setAlpha(alpha);
	    }
	 
	 public void setBackAlpha(int alpha){
		 backAlpha=alpha;
		 mainBackPaint.setAlpha(alpha);
	    }
	 
	  public boolean isOpened(){
		  return opened;
	  	}
	   
	   public void Close (){
		   opened=false;
	   	}
	   
	   public void Open (){
		   opened=true;
	   }
	   
	   public void Show(Canvas canvas){
		   if (opened)	 Draw(canvas);
	   }
	   
	   public void Draw(Canvas canvas){
		   // Shadow first, then the fill, then the border on the same rounded rect, so the stroke
		   // stays visible over the fill.
		   if (back==null){
			   if(shadow) canvas.drawRect(0, 0, scrWidth, scrHeight, mainBackPaint);
		   
		   	canvas.drawRoundRect(bRect, radius, radius, backPaint);
			canvas.drawRoundRect(bRect, radius, radius, borderPaint);
		   }
		   else canvas.drawBitmap(back, bRect.left, bRect.top, null);
	   }
	
}
