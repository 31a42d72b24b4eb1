/*
 * Shows the player's diamond total as an icon, a backing image, a purchase button and a black
 * label that counts up to the latest value. Each draw compares the shared user's Diamonds with the
 * cached DiamondCount. When they differ, it asks the dining area screen to re-check its marks,
 * locks and waiter purchase state, then starts an IntChnageAcion on the label.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.screens.DiningAreaScreen;

public class DiamondGroup extends Group{

	private BitmapFont font;
	private SimpleImage Diamond;
	private SimpleImage Text;
	private String diamondString;
	/**
	 * Starts at -1, so the first draw that sees a non-negative total always counts as a change and
	 * runs the refresh.
	 */
	public int DiamondCount = -1;
	public static final int PLUSDIAMOND = 934;
	private Buttons plusDiamond;
	private Label label;
	
	public DiamondGroup(){
		super();
		// With transform off, children are drawn with this group's position offset only, which in
		// scene2d avoids flushing the batch; scaling or rotating this group then has no effect on
		// its children.
		this.setTransform(false);
		font = Assets.font();
		Diamond = new SimpleImage(Assets.constant(), "d");
		Diamond.setPosition(-5, -5);
		this.addActor(Diamond);
		Text = new SimpleImage(Assets.constant(),"cc");
		Text.setPosition(5+32,3);
		this.addActor(Text);
		plusDiamond = new Buttons(Assets.uncompress(),"pd",PLUSDIAMOND);        
		plusDiamond.setPosition(130+49,4);
		this.addActor(plusDiamond);
		diamondString = new String();
		label = new Label(diamondString, new Label.LabelStyle(font, new Color(0,0,0,1)));
		label.setFontScale(0.7f);
		this.addActor(label);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha){
		label.setFontScale(0.7f);
			super.draw(batch, parentAlpha);
			// The refresh runs once per change of a non-negative total. It re-checks the lock and
			// purchase marks, then counts the label up over 0.5s.
			if(DiningAreaScreen.user.Diamonds != DiamondCount && DiningAreaScreen.user.Diamonds >= 0){
				Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.checkMark();
				Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.checkIsNeedNewLogo();
				Restaurant.game.getDiningAreaScreen().checkLockMark();
				Restaurant.game.getDiningAreaScreen().checkIsCanBuyWaiter();
				// On the first change the label text is empty, so the action's parse fails and it
				// counts up from 0.
				label.addAction(IntChnageAcion.intChange(DiningAreaScreen.user.Diamonds, 0.5f));
				DiamondCount =DiningAreaScreen.user.Diamonds;
			}
			label.setPosition(48, 15+(14-label.getTextBounds().height));
	}
	
	public void initButton(){
		plusDiamond.init();
	}
}
