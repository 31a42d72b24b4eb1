/*
 * Draws a non-touchable bar whose pointer sweeps back and forth and is scored by where it stands.
 * The caller moves the pointer by calling start each step, which shifts it by offest in the
 * current direction, and getDirection, which turns it at the ends; getResult reads the position.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;

public class OrnProgress extends Group
{
	public final int MOVING = 1, STOP = 2;
	private SimpleImage BG;
	private TextureAtlas ornamentAtlas;
	public int state;
	public SimpleImage Pointer;
	public boolean isToRight;

	public float Time = 2f;

	public float offest = 2f;
	public static final int AfterRedToFireTime = 6;

	public OrnProgress()
	{
		ornamentAtlas = Assets.cooking();
		setTouchable(Touchable.disabled);
		BG = new SimpleImage(ornamentAtlas, "pb");
		Pointer = new SimpleImage(ornamentAtlas, "p");
		addActor(BG);
		addActor(Pointer);
		Pointer.setPosition(0f, 20f);
		state = MOVING;
		isToRight = true;
	}

	public void start()
	{

		if (isToRight)
			Pointer.setPosition(Pointer.getX() + offest, Pointer.getY());
		else
			Pointer.setPosition(Pointer.getX() - offest, Pointer.getY());

	}

	public void getDirection()
	{

		// Turns at x 186 and x 3; start alone never reverses direction.
		if (Pointer.getX() >= 186f)
			isToRight = false;
		if (Pointer.getX() <= 3f)
		{
			isToRight = true;
		}

	}

	public void stop()
	{

		Pointer.clearActions();

	}

	public void reset()
	{
		state = MOVING;
		Pointer.clearActions();
		Pointer.setPosition(0f, 20f);
	}

	public int getResult()
	{
		// The centre band 77 to 111 scores 1 and each band outward one more, up to 4 at the ends;
		// for example x=100 gives 1 and x=150 gives 3.
		if (Pointer.getX() <= 21f || Pointer.getX() > 167f)
			return 4;
		else if ((Pointer.getX() > 21f && Pointer.getX() <= 51f) || (Pointer.getX() > 137f && Pointer.getX() <= 167f))
			return 3;
		else if ((Pointer.getX() > 51f && Pointer.getX() <= 77f) || (Pointer.getX() > 111f && Pointer.getX() <= 137f))
			return 2;
		else if (Pointer.getX() > 77f && Pointer.getX() <= 111f)
			return 1;
		else
			return 0;
	}
	/**
	 * Sets the distance moved per start call, which is 2 by default.
	 */
	public void setPointerSpeed(float offest){
		this.offest=offest;
	}

}
