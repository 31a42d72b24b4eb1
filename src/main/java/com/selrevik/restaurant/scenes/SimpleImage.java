/*
 * Actor that draws one texture region at the region's pixel size and skips drawing when it lies
 * outside the screen area. Its stage position is found by summing x or y up the parent chain. draw
 * tints the batch with the actor's colour and restores the batch colour afterwards. A missing
 * region is logged and leaves the size unset.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.utils.LogUtils;

public class SimpleImage extends Actor {

	
	private TextureRegion textureRegion;	
	
	/**
	 * Shares the other image's region reference rather than copying the region.
	 */
	public SimpleImage(SimpleImage spriteImage)
	{
		this.textureRegion=spriteImage.textureRegion;
		getSize();
		
		    if(this.textureRegion==null)
		    {
			    LogUtils.log(this,"textureRegion == null1");
		    }
	}
	
	public SimpleImage(TextureAtlas atlas,String name)
	{
		textureRegion=atlas.findRegion(name);
		
		    if(this.textureRegion==null)
		    {
		    	LogUtils.log(this, "textureRegion == null2, name: " + name);
		    }
		
		getSize();
	}
	
	public SimpleImage(TextureRegion region)
	{
		this.textureRegion=region;
		
		if(this.textureRegion==null)
		{
			LogUtils.log(this,"textureRegion == null3");
		}
		
		getSize();		
	}
	
	@Override
	public void draw(SpriteBatch batch,float parentAlpha)
	{

		drawTexture(batch,parentAlpha,textureRegion);
	}
	
	/**
	 * Adds up positions only and ignores any scale or rotation on ancestors; a null actor gives 0.
	 * For example, y 30 inside a group at y 100 whose root sits at 0 gives 130.
	 */
	public float getStageY(Actor actor)
	{
		return	actor==null?0:actor.getParent()==null?actor.getY():actor.getY()+getStageY(actor.getParent());
	}
	
	public float getStageX(Actor actor)
	{
		return	actor==null?0:actor.getParent()==null?actor.getX():actor.getX()+getStageX(actor.getParent());
	}
	
	public boolean isDrawing;
	
	protected void drawTexture(SpriteBatch batch, float parentAlpha,TextureRegion textureRegion)
	{
		
		// skip drawing when the actor lies fully outside the 800x480 screen
		if(getStageY(this)>480||getStageY(this)+getHeight()<0||getStageX(this)>800||getStageX(this)+getWidth()<0)
		{
		    // For example, at stage x -30 with width 20 the right edge is at -10, so the image is
		    // skipped and isDrawing reads false.
		    isDrawing=false;
		}
		else
		{
			isDrawing=true;
		
			// The colour is saved packed into one float and restored after drawing, so the tint
			// does not carry over to later draws.
			float oldAlpha = batch.getColor().toFloatBits();
		
		    Color color = getColor();
		    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		   
		    float scaleX = getScaleX();
		    float scaleY = getScaleY();

		    float rotation=getRotation();
		    if (scaleX == 1.0f && scaleY == 1.0f&&rotation==0) {
		        batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
		    } else {
		        batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
		    }
		    
		    batch.setColor(oldAlpha);
		}
		
	    
	}
	
		private void getSize()
		{
			if(textureRegion!=null)
			{
				setWidth(textureRegion.getRegionWidth());
			    setHeight(textureRegion.getRegionHeight());
			}
		}
		
		public TextureRegion getRegion()
		{
			return textureRegion;
		}
		
    	public void setRegion(TextureRegion region)
    	{
    		// Compares by reference, so passing the same region again keeps any size set since.
    		if (textureRegion!=region)
    		{
    			textureRegion=region;
    			getSize();
    		}
    	}
}
