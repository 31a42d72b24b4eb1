/*
 * Controls playback of a flash animation: play, pause, stop, looping and position, plus whether it
 * plays and its time.
 */
package com.selrevik.restaurant.flash;

import com.badlogic.gdx.math.Vector2;

/**
 * A playable flash animation.
 */
public interface Flash {

	public void play();

	public void setLooping(boolean isLooping);

	public boolean isLooping();

	public void pause();

	public void stop();

	public void setPosition(Vector2 position);

	public Vector2 getPosition();

	public boolean isPlaying();

	public float getTimePosition();
}
