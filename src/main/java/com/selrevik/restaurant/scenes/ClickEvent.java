package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Fired by Buttons and LabelButton on touch-up. It is pooled, so a listener must not keep it
 * after handle() returns.
 */
public class ClickEvent extends Event {

}
