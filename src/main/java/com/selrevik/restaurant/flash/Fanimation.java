package com.selrevik.restaurant.flash;

/**
 * Holds one parsed flash animation.
 */
public class Fanimation {

	public FlashElements flashElement;
}
