/*
 * Wraps the particle effect loaded from particle/done.p as an actor, advancing and drawing it by
 * the frame's delta time in draw(); callers position it, poll isComplete() and call reset() to
 * replay it.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DoneEffect extends Actor {
	private ParticleEffect doneParticle;
	
	public DoneEffect(){
		doneParticle = new ParticleEffect();
		doneParticle.load(Gdx.files.internal("particle/done.p"), Gdx.files.internal("particle/"));
		doneParticle.reset();
	}
	
	@Override
	public void draw(SpriteBatch batch,float parentAlpha){
		doneParticle.draw(batch, Gdx.graphics.getDeltaTime());
	}
	
	public boolean isComplete(){
		return doneParticle.isComplete();
	}
	
	public void reset(){
		doneParticle.reset();
	}
	
	@Override
	public void setPosition(float x, float y){
		doneParticle.setPosition(x, y);
	}
}
