/*
 * Manages pooled debris pieces. create() takes a piece from the libGDX pool, places it at x, y
 * with horizontal, vertical and spin velocities (random ones when none are given) and adds it to
 * the parent. Each act() moves it by the Physics helpers under gravity -1920, spins it, and once
 * it leaves the 800-wide area sideways or drops below the bottom edge, removes it and frees it
 * back to the pool.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public class FragmentEffect extends Actor implements Pool.Poolable{
	
	public static final float gravity = -1920f;
	
	private TextureRegion region;
	
	private float vx;
	private float vy;
	private float vw;
	private float radius;
	
	public static void create(Group parent, TextureRegion region, float x, float y){
		// Random ranges: vx -320 to 320, vy -240 to 640, and spin -900 to 900 degrees per second.
		float vx = MathUtils.random(-320, 320);
		float vy = MathUtils.random(-240, 640);
		float vw = MathUtils.random(-900,900);
		create(parent,region,x,y,vx,vy,vw);
	}
	
	public static void create(Group parent, TextureRegion region, float x, float y, float vx, float vy, float vw){
		FragmentEffect frag = Pools.obtain(FragmentEffect.class);
		frag.setX(x);
		frag.setY(y);
		frag.setVelocity(vx, vy, vw);
		frag.setRegion(region);
		parent.addActor(frag);
	}

	public void setVelocity(float vx, float vy, float vw){
		this.vx = vx;
		this.vy = vy;
		this.vw = vw;
	}
	
	public void setRegion(TextureRegion region){
		this.region = region;
		int width = region.getRegionWidth();
		int height = region.getRegionHeight();
		// The full diagonal, for example 50 for a 30x40 region, is used as the off-screen margin
		// so a piece vanishes only after it is entirely out of view.
		radius = (float) Math.sqrt(width*width + height*height);
	}
	
	@Override
	public void act(float delta){
		super.act(delta);
        this.translate(Physics.s(vx, delta), Physics.s(vy, gravity, delta));
        vy = Physics.v(vy, gravity, delta);
        rotate(vw*delta);
        // There is no upper bound, so a piece thrown upward stays alive until gravity brings it
        // back down.
        if(getX() < -radius || getX() > 800+radius || getY() < -radius){
            remove();
            Pools.free(this);
        }
    }
	
    @Override
    public void draw(SpriteBatch batch, float parentAlpha){
        // Centres the region on the actor's x and y; when rotated, it turns about the region's own
        // centre at unit scale.
        if(getRotation() == 0)
            batch.draw(region, getX() - Math.abs(region.getRegionWidth()) / 2f, getY() - Math.abs(region.getRegionHeight()) / 2f, Math.abs(region.getRegionWidth()), Math.abs(region.getRegionHeight()));
        else
            batch.draw(region, getX() - Math.abs(region.getRegionWidth()) / 2f, getY() - Math.abs(region.getRegionHeight()) / 2f, Math.abs(region.getRegionWidth()) / 2f, Math.abs(region.getRegionHeight()) / 2f, Math.abs(region.getRegionWidth()), Math.abs(region.getRegionHeight()), 1f, 1f, getRotation());
    }

	@Override
	public void reset() {
        region = null;		
	}
	
}
