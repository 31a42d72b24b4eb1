/*
 * Shows a result badge that drops into place with a particle burst and a sound. getAction arms it:
 * after the delay, the image shrinks from scale 1.3 to 1 while sliding down 25 units. draw waits
 * for the scale to reach exactly 1, then plays the sound once and runs the particles until they
 * complete. The constructor's index picks both the image and the particle file.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.utils.StringUtils;

public class ResultEffect extends Group {

	private SimpleImage resultImage;
	private ParticleEffect particle=new ParticleEffect();
	public boolean isPlayParticle;
	public boolean isPlaySound;
	
	public ResultEffect(int index) {
		
		particle.load(Gdx.files.internal("particle/" + StringUtils.toString(index) + ".p"), Gdx.files.internal("particle/"));
		
		resultImage=new SimpleImage(Assets.uncompress(),"r"+StringUtils.toString(index));
		
		addActor(resultImage);
		
		setWidth(resultImage.getWidth());
		
		isPlayParticle=false;
		
	}
	
	@Override
	public void draw(SpriteBatch batch,float parentAlpha)
	{
		// Scale is also 1 before getAction is called, but isPlayParticle is then false, so nothing
		// plays.
		if(resultImage.getScaleX()==1)
		{
			if(isPlayParticle)
			{
				if(isPlaySound)
				{
				    Doodle.activity.playSound(Audios.getSound(Audios.FoodResult));
				    isPlaySound=false;
				}
				particle.draw(batch,Gdx.graphics.getDeltaTime());
				if(particle.isComplete())
				{
					isPlayParticle=false;
				}
			}
		}
		
		super.draw(batch, parentAlpha);
	}
	
	public void getAction(float delayTime)
	{
		addAction(Actions.delay(delayTime,Actions.alpha(1)));
		
		// The particle is drawn before super.draw, outside this group's child transform, so its
		// position is given in the parent's coordinates. It is fixed at the time of this call.
		particle.setPosition(getX()+25,getY()+30);
		particle.reset();
		
		resultImage.clearActions();
		resultImage.setScale(1.3f);
		resultImage.setPosition(0,25);
		resultImage.addAction(Actions.delay(delayTime, Actions.parallel(Actions.moveTo(0, 0, 0.3f,Interpolation.sineIn),Actions.scaleTo(1, 1, 0.3f,Interpolation.sineIn))));
		
		isPlayParticle=true;
		isPlaySound=true;
	}
	
	public void setRegion(TextureRegion region){
		resultImage.setRegion(region);
	}

}
