package com.selrevik.restaurant.flash;

/**
 * One flash animation file: size, length in seconds and layers, layer 0 on top.
 */
public class FlashElements {

	public float width;
	public float height;
	public float endTime;
	public int layersNumer;
	public Layer[] layers;
}
