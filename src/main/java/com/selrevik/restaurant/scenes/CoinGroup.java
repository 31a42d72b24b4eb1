/*
 * Shows the player's coin balance as an icon, a second image, a plus button and a text label. Each
 * draw compares the user's Coins with the last value shown. When they differ and are not negative,
 * several dining-area checks tied to spending are refreshed. The label is then given a 0.5s
 * integer-change action toward the new balance.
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

public class CoinGroup extends Group{

	/**
	 * Id given to the plus button built in the constructor.
	 */
	public final static int PLUSCOIN = 901;
	private TextureAtlas UIAtlas;
	private BitmapFont font;
	private SimpleImage Coin;
	private SimpleImage Text;
	private Buttons plusCoin;
	private String coinString;
	private Label label;
	
	/**
	 * The balance this display last showed; -1 until its first draw.
	 */
	public int CoinCount = -1;
	public CoinGroup(){
		setTransform(false);
		UIAtlas = Assets.constant();
		font = Assets.font();		
		Coin = new SimpleImage(UIAtlas,"c");
		Coin.setPosition(0, 0);
		addActor(Coin);
		Text = new SimpleImage(UIAtlas,"cc");
		Text.setPosition(39, 3);
		addActor(Text);
		plusCoin = new Buttons(UIAtlas,"pc",PLUSCOIN);
		plusCoin.setPosition(179, 4);
		addActor(plusCoin);
		coinString = new String();
		label = new Label(coinString, new Label.LabelStyle(font,new Color(0,0,0,1)));
		label.setFontScale(0.7f);
		
		addActor(label);
	}
	@Override
	public void draw(SpriteBatch batch,float alpha){
		// The 0.7 font scale is reapplied every frame before drawing.
		label.setFontScale(0.7f);
		super.draw(batch, alpha);
		// Negative balances are ignored, so the label and checks keep the last non-negative value.
		if(DiningAreaScreen.user.Coins != CoinCount && DiningAreaScreen.user.Coins >= 0){
			Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.checkMark();
			Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.checkIsNeedNewLogo();
			Restaurant.game.getDiningAreaScreen().checkLockMark();
			Restaurant.game.getDiningAreaScreen().checkIsCanBuyWaiter();
			label.addAction(IntChnageAcion.intChange(DiningAreaScreen.user.Coins, .5f));
			// Storing the value makes the refresh run once per change rather than every frame.
			CoinCount = DiningAreaScreen.user.Coins;
		}
		// Aligns the label by its text height: a height of 10 places it at y = 15 + 4 = 19.
		label.setPosition(48, 15 + (14-label.getTextBounds().height));
	}
	
	/**
	 * Passes through to the plus button's own init().
	 */
	public void initButton(){
		plusCoin.init();
	}
	
}
