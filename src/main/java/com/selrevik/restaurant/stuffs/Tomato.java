/*
 * Runs the chopping minigame for one ingredient at a time on a shared scene2d Group. The
 * constructor loads every frame sequence once. CookTomato then picks the ingredient from a state
 * code from 10 to 19, shows its first frame and attaches a touch listener. The listener only
 * raises the isGetNextImage flag when a knife stroke qualifies. getNextImage, which runs on each
 * CookTomato call, consumes that flag, shows the next frame and bumps drawImageNum, which
 * isCookDone compares with the last frame index for the state. CookDone removes the listener and
 * init restores every frame, so CookDone has to come before a different ingredient is started.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

/*******************************************************
 * 	作用：切洋葱、西红柿、香肠、小葱、培根、胡萝卜
 *******************************************************/
public class Tomato {

	private Group ChoppingGroup; 	  //切菜背景
	private boolean isGetNextImage;  //是否取得下一张图片
	/**
	 * Seconds since the last sausage cut; after 0.1 the transient slice image is replaced by the
	 * settled one.
	 */
	public float time = 0; 			//秒针时间
	private TextureAtlas ChoppingAtlas;
	/**
	 * Holds the state code passed to the first CookTomato call of a round, and it picks the branch
	 * in getNextImage and isCookDone.
	 */
	private int choppingState;  //切菜类型
	private int drawImageNum;  //画到第几张图，即已经切好多少个
	private Group sausageGroup;
	private SimpleImage[] TomatoImage;
	private SimpleImage[] OnionImage;	 //洋葱
	private SimpleImage[] SausageImage;	 //香肠
	/**
	 * Slot 0 is a transient slice shown just after a cut; slots 1 to 6 are the settled slices,
	 * shown in cut order.
	 */
	private SimpleImage[] SausageImage_Done;	 //香肠
	private SimpleImage[] ScallionImage;
	private SimpleImage[] BaconImage;
	private SimpleImage[] CarrotImage;
	private SimpleImage ScallionImage_Done;  //已切好的小葱
	/**
	 * Scattered scallion bits, one upper and one lower per cut from the second cut on, indexed by
	 * drawImageNum minus 2.
	 */
	private SimpleImage[] upScallion;
	private SimpleImage[] downScallion;
	private SimpleImage SausageCutLine;	 //刀走过的缝隙
	private SimpleImage KnifeImage;
	private Random random;
	private float touchUpY;
	/**
	 * Y of the last press, compared with touchUpY on release to detect a downward stroke.
	 */
	private float touchDownY;
	/**
	 * Stays true from the first CookTomato call of a round until init, so setup and the listener
	 * happen once per round.
	 */
	private boolean IsGroupHaveAddActors;  //底盘上有无添加图片
	
	/**
	 * Fixes the draw order in the sausage group: the cut line first, then the settled slices, then
	 * the transient slice last so it is drawn over them; the scallion done piece and bits join the
	 * chopping group here and are later only shown or hidden.
	 */
	public Tomato(Group choppingGroup) {
		ChoppingGroup = choppingGroup;
		ChoppingAtlas = Assets.cooking();
		random = new Random();
		sausageGroup = new Group();
		TomatoImage = new SimpleImage[7];
		OnionImage = new SimpleImage[7];
		SausageImage = new SimpleImage[7];
		SausageImage_Done = new SimpleImage[7];
		SausageImage_Done[0] = new SimpleImage(ChoppingAtlas,"hs9");
		ScallionImage = new SimpleImage[13];
		BaconImage = new SimpleImage[9];
		CarrotImage = new SimpleImage[14];
		ScallionImage_Done = new SimpleImage(ChoppingAtlas,"sd");
		choppingGroup.addActor(ScallionImage_Done);
		upScallion = new SimpleImage[11];
		downScallion= new SimpleImage[11];
		//添加图片
		for(int i = 0; i < 14; i++) {
			if(i < 7){
				// Tomato frames come from Assets.uncompress(), while the other ingredients use the
				// cooking atlas.
				TomatoImage[i] = new SimpleImage(Assets.uncompress(),"tom"+StringUtils.toString(i+1));
				TomatoImage[i].setSize(TomatoImage[i].getWidth()*1.5f, TomatoImage[i].getHeight()*1.5f);
				OnionImage[i] = new SimpleImage(ChoppingAtlas.findRegion("os"+StringUtils.toString(i+1)));
				OnionImage[i].setSize(OnionImage[i].getWidth()*1.5f, OnionImage[i].getHeight()*1.5f);
				SausageImage[i] = new SimpleImage(ChoppingAtlas.findRegion("hs"+StringUtils.toString(i+1)));
				// Slot 0 already holds the transient image, so only slots 1 to 6 get the settled
				// slice image.
				if(i != 0)
				SausageImage_Done[i] = new SimpleImage(ChoppingAtlas.findRegion("hs10"));
			}
			if(i < 9){
				BaconImage[i] = new SimpleImage(ChoppingAtlas, "bac"+StringUtils.toString(i+1));
				BaconImage[i].setSize(BaconImage[i].getWidth()*1.5f, BaconImage[i].getHeight()*1.5f);
			}
			if(i < 11){
				upScallion[i] = new SimpleImage(ChoppingAtlas,"sd1");
				downScallion[i] = new SimpleImage(ChoppingAtlas,"sd2");
				choppingGroup.addActor(upScallion[i]);
				choppingGroup.addActor(downScallion[i]);
			}
			if(i < 13){
				ScallionImage[i] = new SimpleImage(ChoppingAtlas,"s"+ StringUtils.toString(i+1));
			}
			CarrotImage[i] = new SimpleImage(ChoppingAtlas,"cs"+ StringUtils.toString(i+1));
			CarrotImage[i].setSize(CarrotImage[i].getWidth()*1.5f, CarrotImage[i].getHeight()*1.5f);

		}
		SausageCutLine = new SimpleImage(ChoppingAtlas,"c");
		SausageCutLine.setSize(3f, 147f);
		sausageGroup.addActor(SausageCutLine);
		for(int i = 1; i < 7; i++){
			sausageGroup.addActor(SausageImage_Done[i]);
		}
		sausageGroup.addActor(SausageImage_Done[0]);
		KnifeImage = new SimpleImage(ChoppingAtlas.findRegion("k"));
		init();
	}
	
	/**
	 * Removes whichever frame is current before zeroing drawImageNum, because that counter is the
	 * index of the frame on screen; each guard keeps the index inside its array, and carrot needs
	 * none since no state goes past 13.
	 */
	public void init() {
		if(drawImageNum<=8)
		ChoppingGroup.removeActor(BaconImage[drawImageNum]);
		if(drawImageNum<=6){
			ChoppingGroup.removeActor(TomatoImage[drawImageNum]);
			ChoppingGroup.removeActor(OnionImage[drawImageNum]);
			ChoppingGroup.removeActor(sausageGroup);
		}
		if(drawImageNum<=12){
			ChoppingGroup.removeActor(ScallionImage[drawImageNum]);
		}
		ChoppingGroup.removeActor(CarrotImage[drawImageNum]);
		IsGroupHaveAddActors = false;
		isGetNextImage = false;
		drawImageNum = 0;
		 // Whole sausage pieces sit at x 70 to 165, about 19 apart, inside the group, which itself
		 // sits at (50, 100); piece 0 keeps its own position.
		 SausageImage[1].setPosition(70, 0);
		 SausageImage[2].setPosition(90, 0);
		 SausageImage[3].setPosition(108, 0);
		 SausageImage[4].setPosition(127, 0);
		 SausageImage[5].setPosition(146, 0);
		 SausageImage[6].setPosition(165, 0);
		 sausageGroup.setPosition(50, 100);
		 // Settled slices mirror the pieces: the first cut uses slot 1 at x 170 and the sixth uses
		 // slot 6 at x 75, each 5 to the right of a piece position.
		 SausageImage_Done[6].setPosition(75, 0);
		 SausageImage_Done[5].setPosition(95, 0);
		 SausageImage_Done[4].setPosition(113, 0);
		 SausageImage_Done[3].setPosition(132, 0);
		 SausageImage_Done[2].setPosition(151, 0);
		 SausageImage_Done[1].setPosition(170, 0);
		 // Puts back the pieces removed during an earlier sausage round.
		 for(int i = 0; i < 7; i++){
			 sausageGroup.addActor(SausageImage[i]);
			 SausageImage_Done[i].setVisible(false);
		 }
		 // The cut line starts at the right edge of piece 6, where the first cut falls.
		 SausageCutLine.setPosition(SausageImage[6].getX()+SausageImage[6].getWidth(), SausageImage[6].getY());
		ScallionImage_Done.setVisible(false);
		for(int i = 0; i < 11; i++ ){
			upScallion[i].setVisible(false);
			downScallion[i].setVisible(false);
		}
	}
	
	/**
	 * Only the first call after init sets up the ingredient and the listener; every call then runs
	 * getNextImage, so repeated calls drive the cutting.
	 */
	public void CookTomato(int cookState) {
		if(!IsGroupHaveAddActors) {
			choppingState = cookState; //设置切菜状态
			TomatoImage[0].setPosition(50, 75);
			OnionImage[0].setPosition(50, 75);
			ScallionImage[0].setPosition(50, 100);
			BaconImage[0].setPosition(50, 76);
			CarrotImage[0].setPosition(30, 120);
			// States 10, 12 and 19 use the onion frames, 11, 17 and 18 the tomato frames, 13 the
			// sausage group, 14 scallion, 15 bacon and 16 carrot; any other code adds nothing.
			switch(cookState) {
				case 10:
					ChoppingGroup.addActor(OnionImage[0]);
					break;
				case 11:
					ChoppingGroup.addActor(TomatoImage[0]);
					break;
				case 12:
					ChoppingGroup.addActor(OnionImage[0]);
					break;
				case 13:
					ChoppingGroup.addActor(sausageGroup);
					break;
				case 14:
					ChoppingGroup.addActor(ScallionImage[0]);
					break;
				case 15:
					ChoppingGroup.addActor(BaconImage[0]);
					break;
				case 16:
					ChoppingGroup.addActor(CarrotImage[0]);
					break;
				case 17:
					ChoppingGroup.addActor(TomatoImage[0]);
					break;
				case 18:
					ChoppingGroup.addActor(TomatoImage[0]);
					break;
				case 19:
					ChoppingGroup.addActor(OnionImage[0]);
					break;
			}
			// CookDone clears the group's listeners before init resets the flag, so the next round
			// starts with a single listener.
			ChoppingGroup.addListener(new InputListener() {
				float offest;
				float temY;
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					touchDownY = y;
					temY = y;
					offest = 0;
					// The knife is drawn offset by (-11, -137) from the touch point and is in the
					// group only while a finger is down.
					KnifeImage.setPosition(x-11, y-137);
					ChoppingGroup.addActor(KnifeImage);
					return true; 
				}
				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					KnifeImage.setPosition(x-11, y-137);	
					// Vertical travel adds up in both directions: dragging from y 400 down to 250
					// and back to 400 gives 300, which is not yet enough, one more unit makes 301
					// and counts as a cut, and then the sum restarts at 0.
					offest += Math.abs(temY-y);
					temY = y;
					if(offest > 300 && !isCookDone()){
						isGetNextImage = true;
						offest = 0;
						if(Gdx.app.getType() == Application.ApplicationType.Android){
							Doodle.activity.playSound(Audios.getSound(Audios.Slice));
						}
					}									
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					touchUpY = y;
					// In scene2d, y grows upward, so a release more than 30 units below the press
					// counts as a downward stroke; pressing at 200 and releasing at 160 cuts once.
					if(touchDownY-touchUpY>30 && !isCookDone()){
						isGetNextImage = true;
						if(Gdx.app.getType() == Application.ApplicationType.Android){
							Doodle.activity.playSound(Audios.getSound(Audios.Slice));
						}
					}
					ChoppingGroup.removeActor(KnifeImage);
				}
				
			});
			IsGroupHaveAddActors = true;
	    // The hand hint is shown while Hint[14] is still false.
	    if(!DiningAreaScreen.user.Hint[14]){
		  ChooseFoods.hint.getHandAction(ChoppingGroup, 280, 150, 4);
	     }
		}
		getNextImage();
	}
	
	/**
	 * Handles at most one pending cut per call, so cuts raised faster than this runs merge into
	 * one.
	 */
	public void getNextImage() {
		if(isGetNextImage){
			switch(choppingState) {
				case 10:
					getOnionImage();
					break;
				case 11:
					getTomatoImage();
					break;
				case 12:
					getOnionImage();
					break;
				case 13:
					// Sausage pieces go from the right: at drawImageNum 0 piece 6 is removed and
					// at 5 piece 1, while piece 0 stays.
					if(drawImageNum != 6){
						sausageGroup.removeActor(SausageImage[6-drawImageNum]);
					}
					drawImageNum++;
					// The transient slice moves 19 left per cut, so the first cut puts it at 146
					// and the sixth at 51, and time restarts for its 0.1 second display.
					SausageImage_Done[0].setPosition(165-drawImageNum*19, 0);
					SausageImage_Done[0].setVisible(true);
					time = 0;
					break;
				case 14:
					ChoppingGroup.removeActor(ScallionImage[drawImageNum]);
					drawImageNum++;
					getScallionImage();
					break;
				case 15:
					ChoppingGroup.removeActor(BaconImage[drawImageNum]);
					drawImageNum++;
					BaconImage[drawImageNum].setPosition(50, 75);
					// While the knife is in the group, the new frame goes before it so the knife
					// still draws on top; otherwise the frame goes last.
					if(KnifeImage.getParent() != null){
						ChoppingGroup.addActorBefore(KnifeImage, BaconImage[drawImageNum]);
					}else{
						ChoppingGroup.addActor(BaconImage[drawImageNum]);
					}
					break;
				case 16:
					ChoppingGroup.removeActor(CarrotImage[drawImageNum]);
					drawImageNum++;
					CarrotImage[drawImageNum].setPosition(30, 120);
					if(KnifeImage.getParent() != null){
						ChoppingGroup.addActorBefore(KnifeImage, CarrotImage[drawImageNum]);
					}else{
						ChoppingGroup.addActor(CarrotImage[drawImageNum]);
					}
					break;
				case 17:
					getTomatoImage();
					break;
				case 18:
					getTomatoImage();
					break;
				case 19:
					getOnionImage();
					break;
			 }
	    if(!DiningAreaScreen.user.Hint[14]){
		  // The hint hand moves 20 units left with each cut.
		  ChooseFoods.hint.getHandAction(ChoppingGroup, 280-drawImageNum*20, 150, 4);
		 }
		isGetNextImage = false;
	  }
		// For sausage, each call adds the frame time; the cut line follows the right edge of the
		// rightmost remaining piece, and 0.1 seconds after a cut the transient slice is swapped
		// for settled slice drawImageNum.
		if(choppingState == 13){
			if(SausageImage_Done[0].isVisible()){
			   time += Gdx.graphics.getDeltaTime();
			   SausageCutLine.setPosition(SausageImage[6-drawImageNum].getX()+SausageImage[6-drawImageNum].getWidth(), SausageImage[6-drawImageNum].getY());
			   if(time > 0.1f){
				  SausageImage_Done[drawImageNum].setVisible(true);
				  SausageImage_Done[0].setVisible(false);
			    }
			}
		}
	}

	/**
	 * Removes the current tomato frame and shows the next; cutting stops through isCookDone at 6,
	 * the last index of the seven frames.
	 */
	public void getTomatoImage(){
		ChoppingGroup.removeActor(TomatoImage[drawImageNum]);
		drawImageNum++;
		TomatoImage[drawImageNum].setPosition(50, 75);
		if(KnifeImage.getParent() != null){
			ChoppingGroup.addActorBefore(KnifeImage, TomatoImage[drawImageNum]);
		}else{
			ChoppingGroup.addActor(TomatoImage[drawImageNum]);
		}
	}

	public void getOnionImage(){
		ChoppingGroup.removeActor(OnionImage[drawImageNum]);
		drawImageNum++;
		// Onion frames 5 and 6 are placed one unit higher, at y 76.
		if(drawImageNum < 5){
			OnionImage[drawImageNum].setPosition(50, 75);
		}else{
			OnionImage[drawImageNum].setPosition(50,76);
		}
		if(KnifeImage.getParent() != null){
			ChoppingGroup.addActorBefore(KnifeImage, OnionImage[drawImageNum]);
		}else{
			ChoppingGroup.addActor(OnionImage[drawImageNum]);
		}
	}

	/**
	 * drawImageNum is already at least 1 here. The first cut shows the done piece 12 units right
	 * of frame 1. Each later cut shows bit pair drawImageNum minus 2 beside the previous frame, so
	 * cut 12 uses pair 10, the last slot.
	 */
	public void getScallionImage(){
		ScallionImage[drawImageNum].setPosition(50, 100);
		if(KnifeImage.getParent() != null){
			ChoppingGroup.addActorBefore(KnifeImage, ScallionImage[drawImageNum]);
		}else{
			ChoppingGroup.addActor(ScallionImage[drawImageNum]);
		}
		if(drawImageNum == 1){
			ScallionImage_Done.setVisible(true);
			ScallionImage_Done.setPosition(ScallionImage[1].getX()+ScallionImage[1].getWidth()+12, ScallionImage[1].getY());
		}else{
			upScallion[drawImageNum-2].setVisible(true);
			downScallion[drawImageNum-2].setVisible(true);
			// The x jitter random.nextInt(5)-5 runs from -5 to -1. At cut 3, the upper bit's y
			// runs from 21 to 35 above the frame and the lower bit's from -8 to 6.
			upScallion[drawImageNum-2].setPosition(ScallionImage[drawImageNum-1].getX()+ScallionImage[drawImageNum-1].getWidth()+random.nextInt(5)-5, ScallionImage[drawImageNum-1].getY()+15+drawImageNum*2+random.nextInt(15));
			downScallion[drawImageNum-2].setPosition(ScallionImage[drawImageNum-1].getX()+ScallionImage[drawImageNum-1].getWidth()+random.nextInt(5)-5, ScallionImage[drawImageNum-1].getY()-random.nextInt(15)+drawImageNum*2);
		}
	}
	
	/**
	 * True once at least one cut has been made in this round.
	 */
	public boolean isCooking(){
		return !(drawImageNum == 0);
	}
	
	/**
	 * Listeners go first so the next CookTomato round installs exactly one.
	 */
	public void CookDone() {
		ChoppingGroup.clearListeners();
		init();
	}
	
	/**
	 * Done when drawImageNum reaches the last frame index for the state: 6 for the seven-frame
	 * foods, 12 for scallion, 8 for bacon, 13 for carrot; an unknown state never finishes.
	 */
	public boolean isCookDone() {
		boolean b = false;
		switch(choppingState) {
			case 10:
				b = (drawImageNum == 6);
				break;
			case 11:
				b = (drawImageNum == 6);
				break;
			case 12:
				b = (drawImageNum == 6);
				break;
			case 13:
				b = (drawImageNum == 6);
				break;
			case 14:
				b = (drawImageNum == 12);
				break;
			case 15:
				b = (drawImageNum == 8);
				break;
			case 16:
				b = (drawImageNum == 13);
				break;
			case 17:
				b = (drawImageNum == 6);
				break;
			case 18:
				b = (drawImageNum == 6);
				break;
			case 19:
				b = (drawImageNum == 6);
				break;
		}
		return b;
	}
}
