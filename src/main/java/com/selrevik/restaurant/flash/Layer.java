package com.selrevik.restaurant.flash;

/**
 * A layer: its name and its key frames in time order.
 */
public class Layer {

	public String layerName;
	public KeyFrame[] frames;
}
