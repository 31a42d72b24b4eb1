/*
 * Lays out a 29-key on-screen keyboard over a horizontally stretched background, with an extra
 * "undone" image drawn on top. The constructor numbers the buttons 1 to 29 through the running
 * counter id, then calls init, which reuses id as an array index to place them in four rows. init
 * leaves id at 29, and initDone relies on that to reach the last button.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.utils.StringUtils;

public class Keyboard extends Group {
	/**
	 * Starts at 1 so the constructor hands the buttons ids 1 to 29; init then resets it and reuses
	 * it as an array index.
	 */
	private int id = 1;
	private TextureAtlas UserInfoAtlas = Assets.user();// 读取了一个Atlas
	private SimpleImage bg = new SimpleImage(UserInfoAtlas, "UB");// 背景
	public SimpleImage undone = new SimpleImage(UserInfoAtlas,"DoG");
	private Buttons[] key;// 键盘上的29个按钮
	public Keyboard() {

		// Stretches the background 400 times horizontally while keeping its height.
		bg.setScale(400, 1);
		addActor(bg);

		key = new Buttons[29];
		for (int i = 0; i < 29; i++) {
			key[i] = new Buttons(UserInfoAtlas, StringUtils.toString(i + 1),
					id++);
			addActor(key[i]);
		}
		// Added after the keys so it draws above them; init places it on key[28], the last key at
		// (566, 5).
		addActor(undone);
		init();
	}

	public void init() {
		// After the 29 increments below, id ends at 29.
		id = 0;
		bg.setPosition(0, 0);
		key[id++].setPosition(21, 155);
		key[id++].setPosition(91, 155);
		key[id++].setPosition(163, 155);
		key[id++].setPosition(238, 155);
		key[id++].setPosition(313, 155);
		key[id++].setPosition(391, 155);
		key[id++].setPosition(465, 155);
		key[id++].setPosition(541, 155);
		key[id++].setPosition(610, 155);
		key[id++].setPosition(685, 155);
		
		key[id++].setPosition(46, 101);
		key[id++].setPosition(125, 101);
		key[id++].setPosition(199, 101);
		key[id++].setPosition(275, 101);
		key[id++].setPosition(349, 101);
		key[id++].setPosition(422, 101);
		key[id++].setPosition(496, 101);
		key[id++].setPosition(569, 101);
		key[id++].setPosition(645, 101);
		
		key[id++].setPosition(70, 51);
		key[id++].setPosition(151, 51);
		key[id++].setPosition(225, 51);
		key[id++].setPosition(296, 51);
		key[id++].setPosition(372, 51);
		key[id++].setPosition(446, 51);
		key[id++].setPosition(522, 51);
		key[id++].setPosition(600, 51);
		
		key[id++].setPosition(46, 5);
		key[id++].setPosition(566, 5);

		undone.setPosition(566, 5);
	}
	
	public void initDone(){
		// Uses id, which init leaves at 29, so this reaches key[28], the last key; it assumes init
		// ran without id being changed since.
		key[id-1].init();
	}

}
