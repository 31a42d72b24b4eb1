/*
 * A scene2d Actor that draws one atlas region and turns a touch into a pooled ClickEvent fired on
 * itself, so listeners on its ancestors, such as OrderList's groups, can react. Three constructors
 * choose the press feedback: an elastic shrink to 0.8 and back, the same shrink combined with an
 * endless idle "breathing" scale, or a plain enlarge to 1.1. The static Interpolation and
 * durations are shared, so changing them changes every button. drawTexture skips drawing when the
 * button lies outside the 800x480 stage area and draws unscaled when it can.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.utils.LogUtils;

public class Buttons extends Actor {
	public static final int RECTBUTTON = 1, SQUAREBUTTON = 2;
	/**
	 * Tells listeners which button fired, for example OrderList's PREVIOUSORDER and NEXTORDER.
	 */
	public final int id;
	/** The name of the buttons */
	public final String name;
	private TextureRegion textureRegion;
	/**
	 * True from touchDown until touchUp, so a repeated touchDown neither restarts the shrink nor
	 * replays the sound.
	 */
	private boolean isAddAcitons;
	
	/**
	 * Static and shared by every button.
	 */
	public static Interpolation tem = Interpolation.elasticOut;
	public static float ElasticTime = 1f;
	public static float AlwaysTime = 1.2f;
	/**
	 * 0 means no idle animation, 1 means a stretch to 0.95 by 1.03, and 2 means a uniform 0.95,
	 * each looping at AlwaysTime seconds per half.
	 */
	public int isAlwaysMoving;
	
	protected final ClickListener clickListener;
	
	public Buttons(TextureAtlas atlas, String name, final int id) {
		this.id = id;
		this.name = name;
		textureRegion = atlas.findRegion(name);
		if (textureRegion == null) {
			LogUtils.log(this, "name: " + name);
		}
		// A missing region is only logged and leaves the actor at its default size.
		getSize();
		isAddAcitons = false;
		isAlwaysMoving = 0;
		
		clickListener = new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				if (!isAddAcitons) {
					clearActions();
					addAction(Actions.scaleTo(0.8f, 0.8f, ElasticTime, tem));
					isAddAcitons = true;
					Doodle.activity.playSound(Audios.getSound(Audios.Button));
				}
				// Returning true claims the touch so this listener also receives touchUp.
				return true;
			}


			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				clearActions();
				addAction(Actions.scaleTo(1f, 1f, ElasticTime, tem));
				isAddAcitons = false;
				// The pooled event goes back to the pool right after fire, so listeners must not
				// keep a reference to it.
				ClickEvent clickEvent = Pools.obtain(ClickEvent.class);
				Actor buttons = event.getListenerActor();
				buttons.fire(clickEvent);
				Pools.free(clickEvent);
			}
		};
		
		addListener(clickListener);
	}
	
	public Buttons(TextureAtlas atlas, String name, final int id, final int isAlwaysMoving) {
		this.id = id;
		this.name = name;
		textureRegion = atlas.findRegion(name);
		if (textureRegion == null) {
			LogUtils.log(this, "name: " + name);
		}
		getSize();
		isAddAcitons = false;
		this.isAlwaysMoving = isAlwaysMoving;
		if (isAlwaysMoving == 1) {
			addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 1.03f, AlwaysTime, Interpolation.sineOut),Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut))));
		}else if (isAlwaysMoving == 2) {
			addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, AlwaysTime, Interpolation.sineOut),Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut))));
		}
		
		clickListener = new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				if (!isAddAcitons) {
					clearActions();
					if (isAlwaysMoving == 1) {
						// While held, the idle loop keeps its ratios around 0.8: 0.95 × 0.8 = 0.76
						// and 1.03 × 0.8 = 0.824.
						addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, ElasticTime, tem), Actions.forever(Actions.sequence(Actions.scaleTo(0.76f, 0.824f, AlwaysTime, Interpolation.sineOut),Actions.scaleTo(0.8f, 0.8f, AlwaysTime, Interpolation.sineOut)))));
					}else if (isAlwaysMoving == 2) {
						addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, ElasticTime, tem), Actions.forever(Actions.sequence(Actions.scaleTo(0.76f, 0.76f, AlwaysTime, Interpolation.sineOut),Actions.scaleTo(0.8f, 0.8f, AlwaysTime, Interpolation.sineOut)))));
					}
					isAddAcitons = true;
					// The press sound is skipped only for a type-1 breathing button with id 4.
					if (isAlwaysMoving != 1 || id != 4) {
						Doodle.activity.playSound(Audios.getSound(Audios.Button));
					}
				}
				return true;
			}


			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				// Release restores full size and then restarts the idle loop that clearActions
				// removed.
				clearActions();
				if (isAlwaysMoving == 1) {
					addAction(Actions.sequence(Actions.scaleTo(1f, 1f, ElasticTime, tem),Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 1.03f, AlwaysTime, Interpolation.sineOut),Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut)))));
				}else if (isAlwaysMoving == 2) {
					addAction(Actions.sequence(Actions.scaleTo(1f, 1f, ElasticTime, tem),Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, AlwaysTime, Interpolation.sineOut),Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut)))));
				}
				isAddAcitons = false;
				ClickEvent clickEvent = Pools.obtain(ClickEvent.class);
				Actor buttons = event.getListenerActor();
				buttons.fire(clickEvent);
				Pools.free(clickEvent);
			}
		};
		
		addListener(clickListener);
	}
	
	/**
	 * Drops running actions, restores scale 1 and restarts the idle loop for types 1 and 2.
	 */
	public void init() {
		clearActions();
		setScale(1f);
		if (isAlwaysMoving == 1) {
			addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 1.03f, AlwaysTime, Interpolation.sineOut),Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut))));
		}else if (isAlwaysMoving == 2) {
			addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, AlwaysTime, Interpolation.sineOut),Actions.scaleTo(1f, 1f, AlwaysTime, Interpolation.sineOut))));
		}
	}
	
	/**
	 * Only the boolean's presence selects this overload; its value is never read, and a missing
	 * region is not logged here.
	 */
	public Buttons(TextureAtlas atlas, String name, final int id, boolean isEnlarge) {
		this.id = id;
		this.name = name;
		textureRegion = atlas.findRegion(name);
		getSize();
		
		clickListener = new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				setScale(1.1f);
				Doodle.activity.playSound(Audios.getSound(Audios.Button));
				return true;
			}


			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				setScale(1f);
				ClickEvent clickEvent = Pools.obtain(ClickEvent.class);
				Actor buttons = event.getListenerActor();
				buttons.fire(clickEvent);
				Pools.free(clickEvent);
			}
		};
		
		addListener(clickListener);
		
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawTexture(batch, parentAlpha, textureRegion);
	}
	/**
	 * Adds this actor's Y to each ancestor's Y up to the root; scale and rotation are not applied.
	 */
	private float getStageY(Actor actor){
		return actor == null ? 0 : actor.getParent() == null ? actor.getY()
		: actor.getY() + getStageY(actor.getParent());
	}
	private float getStageX(Actor actor){
		return actor == null ? 0 : actor.getParent() == null ? actor.getX()
		: actor.getX() + getStageX(actor.getParent());
	}
	/** Draws the actor's texture region. */
	protected void drawTexture (SpriteBatch batch, float parentAlpha,TextureRegion textureRegion) {
		// skip drawing when the button lies outside the 800x480 screen
		if(getStageY(this) > 480) return;
		// Culling example: at stage y -60 with height 50, the top is at -10, which is below 0, so
		// nothing is drawn.
		if(getStageY(this) + getHeight() < 0) return;
		if(getStageX(this) > 800) return;
		if(getStageX(this) + getWidth() < 0) return;
		// A null argument falls back to the button's own region.
		if (textureRegion == null) {
			textureRegion = this.textureRegion;
		}
		
		float scaleX = getScaleX();
		float scaleY = getScaleY();

		// Saves the batch colour as packed bits so this actor's tint and alpha do not affect later
		// draws.
		float oldColor = batch.getColor().toFloatBits();
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		
		float rotation = getRotation();
		// Uses the simpler draw call when there is no scale or rotation.
		if (scaleX == 1 && scaleY == 1 && rotation == 0) {
			batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
		} else {
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), scaleX, scaleY, rotation);
		}
		batch.setColor(oldColor);
	}
	
	private void getSize() {
		if (textureRegion != null) {
			setWidth(textureRegion.getRegionWidth());
			setHeight(textureRegion.getRegionHeight());
			// Putting the origin at the centre makes scale animations pulse around the middle of
			// the button.
			setOrigin(textureRegion.getRegionWidth()/2f, textureRegion.getRegionHeight()/2f);
		}
	}
	
	/**
	 * Changes the drawn region without resizing the actor or moving its origin.
	 */
	public void setReigon(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
	}
	
}
