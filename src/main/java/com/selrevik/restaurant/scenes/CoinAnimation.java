/*
 * Plays a short coin-collecting effect: eight coin images appear around a spawn point and fly to
 * the fixed point (10, 435). A show method places and animates the coins after the group is on the
 * stage. act() then watches the coins. It plays a sound when the first coin lands. When the last
 * coin lands, it may end the day and take the group off its parent. The day ends only when every
 * customer is done: the dining screen is shown, darkened and given its close panel.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.screens.DiningAreaScreen;

import java.util.Random;

public class CoinAnimation extends Group{

	/**
	 * Coin i fades in over AlphaTime*i seconds, so coin 0 is instant and coin 7 takes 0.35s; all
	 * then fly for MoveTime, so coin 7 lands last at 0.65s.
	 */
	public final static int MaxCoinCount = 8;
	public final static float MoveTime = .3f;
	public final static float AlphaTime = .05f;
	private SimpleImage[] Coin;	
	private Random random;
	public CoinAnimation(){
		setTransform(false);
		random = new Random();
		Coin = new SimpleImage[MaxCoinCount];
		for(int i = 0;i < MaxCoinCount;i++){
			Coin[i] = new SimpleImage(Assets.constant(),"c");
			Coin[i].setTouchable(null);
			addActor(Coin[i]);
			// Coins start fully transparent so nothing shows until a show method fades them in.
			Coin[i].setColor(Coin[i].getColor().r,Coin[i].getColor().g,Coin[i].getColor().b,0);
		}		
	}
	
	public void showCoinAnimation(int position,float med_y_position){
		for(int i = 0;i < MaxCoinCount;i++){
			// Integer division splits position into column (position%4) and row (position/4); e.g.
			// position 5 gives x = 353 - r with r in 0..39 and y = 239 - r' + med_y_position with
			// r' in 0..19.
			Coin[i].setPosition(83 + position%4*120 + 10 + position/4 *70 + 10 - random.nextInt(40)+60, 79 + position/4 *70 + 10 - random.nextInt(20)+80 +med_y_position);
			// Scale 0 lets the parallel step below grow each coin from nothing while it fades in.
			Coin[i].setScale(0);
			// The final alpha(0) hides the coin instantly on arrival so the act() checks stop
			// matching it.
			Coin[i].addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1, 1, AlphaTime*i),Actions.alpha(1,AlphaTime*i)),Actions.moveTo(10, 435, MoveTime,Interpolation.sineIn),Actions.alpha(0)));
		}
	}
	public void showAnimation(float x,float y){
		for(int i = 0;i < MaxCoinCount;i++){
			// Scatters coins over x-19..x+20 and y-9..y+10; unlike showCoinAnimation this keeps
			// the current scale.
			Coin[i].setPosition(20 + x - random.nextInt(40), y + 10 - random.nextInt(20));
			Coin[i].addAction(Actions.sequence(Actions.alpha(1,AlphaTime*i,Interpolation.sineOut),Actions.moveTo(10, 435, MoveTime,Interpolation.sineIn),Actions.alpha(0)));
		}
	}
	
	@Override
	public void act(float delta) {
		
		super.act(delta);
		// Coin 0 has no fade delay and lands first, so its arrival triggers the sound; the check
		// holds only until the sequence's alpha(0) runs.
		if(Coin[0].getY() == 435 && Coin[0].getColor().a != 0)
			Doodle.activity.playSound(Audios.getSound(Audios.CoinAnimation));
		if(Coin[MaxCoinCount-1].getY() == 435 && Coin[MaxCoinCount-1].getColor().a != 0){
			// Zeroing alpha at once keeps this branch from firing again for the same landing.
			Coin[MaxCoinCount - 1].setColor(Coin[MaxCoinCount - 1].getColor().r,Coin[MaxCoinCount - 1].getColor().g,Coin[MaxCoinCount - 1].getColor().b,0);
			
			// The day ends only when the done count over all seven floor slots equals the day's
			// target.
			if(DiningAreaScreen.user.day.getTotalDoneCustomersCount() == DiningAreaScreen.user.day.totalCustomers){
				if(!Restaurant.game.currentScreen.equals(Restaurant.game.getDiningAreaScreen()))
					Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
				Restaurant.game.getDiningAreaScreen().getDark();
				Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().closeGroup);
				Restaurant.game.getDiningAreaScreen().closeGroup.open();
				DiningAreaScreen.user.day.closeDay();
			}
			remove();
		}
		
	}
}
