package com.selrevik.restaurant.flash;

/**
 * A key frame: from time (seconds) on the layer shows the element, drawn with the atlas region.
 * x and y place the region's lower left corner relative to the player's position; scale and
 * rotation (degrees) turn about the region's centre.
 */
public class KeyFrame {

	public float time;
	public String element;
	public String region;
	public float x;
	public float y;
	public float scaleX;
	public float scaleY;
	public float rotation;
	public float alpha;
}
