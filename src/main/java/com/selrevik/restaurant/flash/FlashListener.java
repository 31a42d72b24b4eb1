package com.selrevik.restaurant.flash;

/**
 * Events of a FlashPlayer.
 */
public interface FlashListener {

	/** Called when the timeline reaches its end. **/
	public void playerEnd();

	/** Called once the timeline passes the time given to setResponseTime. **/
	public void responeTimeEvent();
}
