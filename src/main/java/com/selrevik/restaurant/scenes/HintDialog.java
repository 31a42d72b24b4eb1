/*
 * Shows the in-game tutorial overlay as one scene2d Group that callers attach to a screen's group.
 * The overlay holds a framed text box, an animated boy or girl portrait, a dimming mask with a
 * highlighted hole, a pointing hand and a pulsing "touch to continue" line. Progress lives in the
 * shared DiningAreaScreen.user state: Hint[] flags mark finished steps, and CurrentHint indexes
 * both hintStrings and strPositionY. getHint calls getMask, getRectBG and getGender in that order,
 * because getRectBG picks CurrentHint and getGender reads and advances it; it then either arms the
 * tap listener or places the hand. A tap runs removeHint and then a chain of flag checks that set
 * the next flags, call getHint or getHandAction on ChooseFoods.hint and change screen button
 * state, and draw later detaches the group once the closing animations have finished.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;

/**
 * Coordinates below assume an 800 by 480 stage; getMask tiles exactly that area.
 */
public class HintDialog extends Group {
	/**
	 * Text frame; strInRect is its child, so text offsets are given relative to rectBG's own x and
	 * y.
	 */
	public Rect rectBG;
	/**
	 * Holds the portrait face and blinking eyes; its scale is also one of the conditions draw
	 * checks before detaching the dialog.
	 */
	public Group GenderGroup;
	public boolean isAddTouchToContinue; // true显示“touch to continue”
	
	
	//************************************************************************************
	// 成员函数
	//************************************************************************************
	public void addTouchToContinueListener(){
		// Re-enables tap-to-continue handling; getHint and getBuyFoodSuccessHint also attach the
		// same listener directly.
		this.addListener(listener);
	}
	/**
	 * Detaches the tap listener so touches no longer advance the tutorial; getHint does this when
	 * the player must act on a highlighted control instead.
	 */
	public void removeTouchToContinueLister(){
		this.removeListener(listener);
	}
	
	/**
	 * Builds every reusable piece once; later calls only re-add, move and retint them, and the
	 * listener is attached from the start, so a fresh dialog already reacts to taps.
	 */
	public HintDialog() {
		// The listener field's initializer runs before this constructor body even though it is
		// declared further down, so it is non-null here.
		this.addListener(listener);
		// 550 by 220 frame with a 27-unit border, the same size setText(1) restores.
		rectBG = new Rect(Assets.constant().findRegion("dc"),Assets.constant().findRegion("de"), Assets.constant().findRegion("dm"), 550, 220, 27);
		rectBG.setPosition(93, 93);
		
		GenderGroup = new Group();
		//男角色形象
		GenderImage = new SimpleImage(Assets.constant(), "bo");
		GenderEyes = new SimpleImage(Assets.constant(), "be");
		GenderEyes.setPosition(100, 285);
		// Blink loop: the eyes fade out in 0.05 s, stay hidden for 1.8 s, fade back in over 0.05
		// s, and then the sequence restarts.
		GenderEyes.addAction(Actions.forever(Actions.sequence(Actions.alpha(0,
				0.05f), Actions.delay(1.8f), Actions.alpha(1, 0.05f))));
		GenderGroup.addActor(GenderImage);// 男角色的脸
		GenderGroup.addActor(GenderEyes);// 男角色的眼睛
		// A single-space placeholder; getRectBG and setText replace the string before it is shown.
		strInRect = new Font(" ");
		strInRect.setScale(0.8f);
		
		rectBG.addActor(strInRect);
		// Built from the first MAX_STR (8) entries of hintStrings, which is already assigned
		// because field initializers run before this body.
		HintStrings = new Font[MAX_STR];
		for(int i = 0; i < MAX_STR; ++i)
		{
			HintStrings[i] = new Font(hintStrings[i]);
			HintStrings[i].setColor(53, 27, 15);
			HintStrings[i].setScale(0.8f);
		}
		// Eight translucent tiles (alpha 0.6) that getMask arranges around the highlight hole.
		hintMask = new SimpleImage[8];
		for (int i = 0; i < 8; i++) {
			hintMask[i] = new SimpleImage(Assets.constant(), "m");
			hintMask[i].setColor(hintMask[i].getColor().r,
					hintMask[i].getColor().g, hintMask[i].getColor().b, 0.6f);
		
		}
		hintLight = new SimpleImage(Assets.constant(),"hl");
		hintLight.setTouchable(null);
		Hand = new SimpleImage(Assets.constant(), "h1");
		Hand.setTouchable(null);
		
		// Starts with no continue text, no pending removal and not hand-only; draw reads all three
		// before any show call.
		isAddTouchToContinue = false;
		isWillRemove = false;
		isOnlyHand = false;
	}
	/**
	 * Tap handler that drives tutorial progress. Each block tests "step i done, step j not yet" on
	 * the shared Hint flags, and most set the next flag. Blocks whose flag another block sets are
	 * checked first (Hint[2] before Hint[1], Hint[63] before Hint[62], the Hint[56] check before
	 * the block setting Hint[56]), so within those chains one tap advances only one step.
	 */
	private InputListener listener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent evnet, float x, float y,
				int pointer, int button) {
			// Starts the closing animations and marks the dialog for removal, which draw carries
			// out once they finish.
			removeHint();
			
			// 根据指引状态移除相应的内容
			if(DiningAreaScreen.user.Hint[2]
				&& !DiningAreaScreen.user.Hint[3])
			{
				// Detaches at once instead of waiting for draw's delayed removal.
				HintDialog.this.remove();
				Restaurant.game.getDiningAreaScreen().getUnLockFloorStars();
			}
			if(DiningAreaScreen.user.Hint[1]
				&& !DiningAreaScreen.user.Hint[2])
			{
				Restaurant.game.getDiningAreaScreen().getFloor(1);
				// The sentinel hole (401,0,0,0) makes getGender put the portrait on the left with
				// the frame at (193,150), and its zero size gives tap-to-continue mode.
				ChooseFoods.hint.getHint(
						Restaurant.game.getDiningAreaScreen().constantGroup,
						0,
						0,0,0,false,22);
				DiningAreaScreen.user.Hint[2] = true;
			}
			if(DiningAreaScreen.user.Hint[0]
			   && !DiningAreaScreen.user.Hint[1])
			{
				ChooseFoods.hint.getHint(
						Restaurant.game.getDiningAreaScreen().constantGroup,
						401,
						0,0,0,false,22);
				DiningAreaScreen.user.Hint[1] = true;
			}
			if(DiningAreaScreen.user.Hint[10]
				&& !DiningAreaScreen.user.Hint[11])
			{
				DiningAreaScreen.user.Hint[11] =true;
				// Hole at (8,232) sized 174 by 54 with hand location 24: the hand starts at
				// (202,132) and loops toward (222,112).
				ChooseFoods.hint.getHint(
				Restaurant.game.getCookingAreaScreen().constantGroup,
				8,
				232,
				174,
				54,
				false,24);
				CookingAreaScreen.ButtonState = 133;
			}
			
			if(DiningAreaScreen.user.Hint[63]
					&& !DiningAreaScreen.user.Hint[64])
			{
				Restaurant.game.getDiningAreaScreen().trainingDialog.close();
			}
			if(DiningAreaScreen.user.Hint[62]
				&& !DiningAreaScreen.user.Hint[63])
			{
				DiningAreaScreen.user.Hint[63]  = true;
				//mask相关
				Restaurant.game.getDiningAreaScreen().constantGroup.addActor(ChooseFoods.hint);
				ChooseFoods.hint.clearChildren();
				getMask(0,0,0,0);
				removeMask();
				removeTouchToContinueFont();
				addTouchToContinueListener();
			}
			if(DiningAreaScreen.user.Hint[23]
			   && !DiningAreaScreen.user.Hint[24])
			{
				DiningAreaScreen.user.Hint[24] = true;
				// Hand-only mode (isOnlyHand true) skips mask and text inside getHint, so the
				// following getMask/removeMask pair adds the tiles back around the hole, but at
				// alpha 0.
				ChooseFoods.hint.getHint(
						Restaurant.game.getDiningAreaScreen().constantGroup,
						464,292,104,56,true,22);
				ChooseFoods.hint.getMask(464,292,104,56);
				ChooseFoods.hint.removeMask();
			} 
			if(DiningAreaScreen.user.Hint[15]
			   && !DiningAreaScreen.user.Hint[16])
			{
				DiningAreaScreen.user.Hint[16] =true;
				// The hole is the toDining control's own bounds, read from the cooking screen.
				ChooseFoods.hint.getHint(
						Restaurant.game.getCookingAreaScreen().constantGroup,
						Restaurant.game.getCookingAreaScreen().toDining.getX(),
						Restaurant.game.getCookingAreaScreen().toDining.getY(),
						Restaurant.game.getCookingAreaScreen().toDining.getWidth(),
						Restaurant.game.getCookingAreaScreen().toDining.getHeight(),
						false,22);
				CookingAreaScreen.ButtonState=1;
			}
			if(DiningAreaScreen.user.Hint[37]
			   && !DiningAreaScreen.user.Hint[38])
			{
				DiningAreaScreen.user.Hint[38] = true;
				CookingAreaScreen.ButtonState =-1;
				CookingAreaScreen.isDrag = true;
			}
			if(DiningAreaScreen.user.Hint[34]
			   && !DiningAreaScreen.user.Hint[35])
			{
				// Cancels the removal that removeHint just requested, so draw keeps this dialog
				// attached.
				isWillRemove = false;
				// Hand-only cue over the first fry part's group: index 2 starts at (150,0), slides
				// up to (150,150) over 1 s and jumps back.
				ChooseFoods.hint.getHandAction(
						Restaurant.game.getCookingAreaScreen().fry.frenchFies[0].thisPartGroup,
						150,0,2);
			}
			if(!DiningAreaScreen.user.Hint[22]
					&& DiningAreaScreen.user.Hint[21])
				{
					// 335-100 and 306-14 give a hole at (235,292) sized 114 by 56. Since x < 400
					// and y > 240, the frame goes to (138, 52).
					ChooseFoods.hint.getHint(
							Restaurant.game.getDiningAreaScreen().constantGroup,
							335-100,306-14,114,56,false,24);
					ChooseFoods.hint.removeMask();
					DiningAreaScreen.user.Hint[22] = true;
				}
			if(DiningAreaScreen.user.Hint[60]
					&& !DiningAreaScreen.user.Hint[61])
			{
				// Opens the floor one above the user's AvailableFloor count.
				Restaurant.game.getDiningAreaScreen().getFloor(DiningAreaScreen.user.AvailableFloor
						+ 1);
				ChooseFoods.hint.getHint(
						Restaurant.game.getDiningAreaScreen().constantGroup,
						550,250,172,140,false,22);
				DiningAreaScreen.user.Hint[61] = true;
				DiningAreaScreen.ButtonState = DiningAreaScreen.TRAINSCHOOL;
			}
			
			if(DiningAreaScreen.user.Hint[26]
			   && !DiningAreaScreen.user.Hint[27])
			{
				DiningAreaScreen.user.Hint[27] =true;
				ChooseFoods.hint.getHint(
						Restaurant.game.getCookingAreaScreen().constantGroup,
						400,
						90,
						88,
						200,
						false,22);
				Hand.remove();
			} 
			if(DiningAreaScreen.user.Hint[29]
			   && !DiningAreaScreen.user.Hint[30])
			{
				// Detached first so getHint re-adds it to the cooking screen's group.
				ChooseFoods.hint.remove();
				ChooseFoods.hint.getHint(
						Restaurant.game.getCookingAreaScreen().constantGroup,
						250,241,160,125,false,22);
				DiningAreaScreen.user.Hint[30] = true;
				Hand.remove();
				ChooseFoods.hint.removeMask();
			}
			if(DiningAreaScreen.user.Hint[40]
			   && !DiningAreaScreen.user.Hint[42])
			{
				DiningAreaScreen.user.Hint[42] = true;
			}
			if(DiningAreaScreen.user.Hint[18]
			   && !DiningAreaScreen.user.Hint[19])
			{
				DiningAreaScreen.user.Hint[19] = true;
				DiningAreaScreen.ButtonState = -1;
				DiningAreaScreen.isDrag = true;
				CookingAreaScreen.ButtonState = -1;
				CookingAreaScreen.isDrag = true;
			}
			if(DiningAreaScreen.user.Hint[47]
			   && !DiningAreaScreen.user.Hint[48])
			{
				DiningAreaScreen.user.Hint[48] = true;
				ChooseFoods.hint.getHint(
						Restaurant.game.getDiningAreaScreen().constantGroup,
						401,0,0,0,false,48);
			}
			if(DiningAreaScreen.user.Hint[51]
			   && !DiningAreaScreen.user.Hint[52])
			{
				DiningAreaScreen.user.Hint[52] = true;
				ChooseFoods.hint.getHint(
						Restaurant.game.getDiningAreaScreen().constantGroup,
						314,160,140,146,false,52);
				DiningAreaScreen.ButtonState = -1;
				DiningAreaScreen.isDrag = true;
			}
			// Checked before the block that sets Hint[56], so it can only fire on a later tap.
			if(DiningAreaScreen.user.Hint[55]
			   && DiningAreaScreen.user.Hint[56]
			   && DiningAreaScreen.user.CurrentHint == 44)
			{
				Restaurant.game.getDiningAreaScreen().resume();
			}
			if(DiningAreaScreen.user.Hint[55]
			   && !DiningAreaScreen.user.Hint[56])
			{
				DiningAreaScreen.user.Hint[56] = true;
				ChooseFoods.hint.getHint(
						Restaurant.game.getDiningAreaScreen().constantGroup,
						650,410,66,61,true,56);
				ChooseFoods.hint.getMask(650,410,66,61);
				ChooseFoods.hint.removeMask();
				ChooseFoods.hint.removeTouchToContinueLister();
				// ButtonState becomes an offset from the current floor index; for example, floor 0
				// gives 3255.
				DiningAreaScreen.ButtonState = Restaurant.game.getDiningAreaScreen().currentFloor
						+ 3256 - 1;
			}
			if(DiningAreaScreen.user.Hint[3]
			   && !DiningAreaScreen.user.Hint[4])
			{
				Restaurant.game.getDiningAreaScreen().floors[0].isGetCustomers = true;
			}
			if(DiningAreaScreen.user.Hint[53]
					&& !DiningAreaScreen.user.Hint[54])
			{
				DiningAreaScreen.user.Hint[54] = true;
				Restaurant.game.getDiningAreaScreen().getFloor(0);
			}
			
			if(DiningAreaScreen.user.Hint[5]
					&& !DiningAreaScreen.user.Hint[6])
			{
				Restaurant.game.getDiningAreaScreen().resume();
			}
			
			if(DiningAreaScreen.user.Hint[58]
					&& !DiningAreaScreen.user.Hint[59]){
				// Width 1 makes the hole non-empty, so getHint places hand location 59 (a 200-unit
				// downward swipe from (600,300)) instead of tap-to-continue. This dialog's tiles
				// and light are then pulled off.
				ChooseFoods.hint.getHint(
						Restaurant.game.getDiningAreaScreen().constantGroup,
						600,
						300,
						1,0,false,59);
				for (int i = 0; i < 8; i++) {
					hintMask[i].remove();
				}
				hintLight.remove();
				removeTouchToContinueFont();
			}
			// Returning true marks the touch handled and makes this listener receive the matching
			// touchUp and drags.
			return true;
		}
	};
	/**
	 * Highlight image stretched over the hole by getMask; removeMask sets its alpha to 0.
	 */
	public SimpleImage hintLight;
	private SimpleImage hintMask[];
	/**
	 * Set by removeHint and read by draw, which detaches the dialog and clears this flag once the
	 * close animations end.
	 */
	private boolean isWillRemove;
	private boolean isOnlyHand;// 是否只有手指
	
	/**
	 * Shows the recipe-unlocked message in tap-to-continue mode. getMask(0,0,0,0) leaves one tile,
	 * hintMask[4], covering the full 800 by 480 screen and makes the rest zero-sized. Gender 1
	 * picks the boy art and any other value the girl art; unlike getHint, the gender comes from
	 * the argument and CurrentHint is left unchanged.
	 */
	public void getBuyFoodSuccessHint(Group parentGroup, int gender) {
		addActor(rectBG);
		addActor(GenderGroup);
		getMask(0,0,0,0);
		Hand.remove();
		// setText(1) also resets the frame to 550 by 220 at (93,93).
		setText(1);
		parentGroup.addActor(this);
		// 性别
		if (gender == 1) {
			GenderImage.setRegion(Assets.constant().findRegion("bo"));
			GenderEyes.setRegion(Assets.constant().findRegion("be"));
			GenderEyes.setPosition(100, 285);
		} else {
			GenderImage.setRegion(Assets.constant().findRegion("gi"));
			GenderEyes.setRegion(Assets.constant().findRegion("ge"));
			GenderEyes.setPosition(70, 258);
		}
		GenderGroup.setScale(0.54f);
		GenderGroup.setPosition(550, 0);
		// Portrait pops from 0.54 to 0.9 scale over 0.8 s with an elastic overshoot; draw only
		// detaches the dialog after the portrait is shrunk back to about 0.81 or less.
		GenderGroup.addAction(Actions.scaleTo(0.9f, 0.9f, 0.8f,
				Interpolation.elasticOut));
		Doodle.activity.playSound(Audios.getSound(Audios.People));
		rectBG.open();
		addListener(listener);
		// Restarts the pulse at full opacity, fading first.
		fontAlpha = 1.0f;
		isDcrease = true;
		isAddTouchToContinue = true;
		isOnlyHand = false;
	}

	//出现提示的内容
	public void setText(int type) {
		// Type 1 is the recipe message and type 2 the menu-board notice; other values change
		// nothing. Offsets subtract the frame's position because strInRect is a child of rectBG:
		// for type 1, 150-93 gives x 57 and 250-93 gives y 157.
		if (type == 1) {
			rectBG.setWidth(550);
			rectBG.setHeight(220);
			rectBG.setPosition(93, 93);
			strInRect.setString("Congratulations!"+" You have got a new recipe."+" Let's try it and make your customers more happier!");
			strInRect.setFontPosition(150
					- rectBG.getX(), 250
					- rectBG.getY());
			strInRect.setFontWidth(StringWidth);
			strInRect.setColor(240, 155, 14);
			// firstUnLockFood replaces the message and lowers it 20 units, to y 137 in frame
			// space.
			if(DiningAreaScreen.user.firstUnLockFood)
			{
				strInRect.setString("As today's Newbie Reward, you have unlocked this dish for free!");
				strInRect.setFontPosition(150
						- rectBG.getX(), 230
						- rectBG.getY());
				strInRect.setFontWidth(StringWidth);
			}
		} else if (type == 2) {
			// Type 2 uses a shorter 150-high frame raised to y 163, so the text sits at (57,112)
			// inside it.
			rectBG.setWidth(550);
			rectBG.setHeight(150);
			rectBG.setPosition(93, 163);
			strInRect.setString("Notice: " +
					"tap the MENU BOARD to prepare the food before openning the door!");
			strInRect.setFontPosition(150
					- rectBG.getX(), 275
					- rectBG.getY());
			strInRect.setFontWidth(StringWidth);
			strInRect.setColor(0,0,0);

		}
	
		
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Children are drawn first, so the continue text is painted over the dialog.
		super.draw(batch, parentAlpha);
		if(isAddTouchToContinue)
		{
			 // Assets.font() is shared, so its scale and color are set on every frame before
			 // drawing.
			 Assets.font().setScale(0.8f);
			 // During the Hint[21]..[22] step the text sits inside the frame in orange; otherwise
			 // it is white at a fixed screen spot.
			 if(DiningAreaScreen.user.Hint[21]
			    && !DiningAreaScreen.user.Hint[22])
			 {
				 Assets.font().setColor(240/256f, 155/256f, 14/256f, fontAlpha);
				 Assets.font().draw(batch, "touch to continue", rectBG.getX()+200, rectBG.getY()+45);
             }
			 else
			 {
				 Assets.font().setColor(255/256f,255/256f,255/256f,fontAlpha);
				 Assets.font().draw(batch, "touch to continue", 260, 80);
			 }
			 // Pulse: alpha drops 0.01 per frame from 1.0 until it goes below 0.2 (about 81
			 // frames), then rises back to 1.0. On the frame the direction flips, the second
			 // branch also runs and adds 0.01 back.
			 if(isDcrease)
			 {
				 fontAlpha=(float) (fontAlpha-0.01);
				 if(fontAlpha<0.2f)
				 {
					 isDcrease=false;
				 } 
			 }
			 if(!isDcrease)
			 {
				 fontAlpha=(float)(fontAlpha+0.01);
				 if(fontAlpha>=1)
				 {
					 isDcrease=true;
				 }
			 }
		}
		// Self-detach needs four conditions: the frame fully transparent, the portrait shrunk
		// back, the dialog not in hand-only mode, and a removal requested by removeHint. Clearing
		// isWillRemove stops a repeat removal.
		if(rectBG.getColor().a == 0  
		  && GenderGroup.getScaleX() <= 0.80999994f // 添加过 且移除正确
		  && isOnlyHand == false
		  && isWillRemove){
			remove();
			isWillRemove = false;
		}
	}

	// 移除头像和对话框
	public void removeHint() {
		// The portrait bumps to about 0.945 scale in 0.1 s, then shrinks to 0.54 in 0.2 s, which
		// passes draw's scale test; the sound plays only on Android.
		isWillRemove = true;
		//让头像出去
		GenderGroup.addAction(Actions.sequence(
				Actions.scaleTo(
						0.94499993f,
						0.94499993f, 0.1f, Interpolation.sineOut),
				Actions.scaleTo(0.54f,
						0.54f, 0.2f, Interpolation.sineIn)));
		if(Gdx.app.getType() == Application.ApplicationType.Android) {
			Doodle.activity.playSound(Audios.getSound(Audios.People));
		}
		// draw's removal also waits until rectBG's alpha is 0.
		rectBG.close();
	
	}

	/**
	 * Main entry for one tutorial step; the hole (x, y, width, height) is in the parent's
	 * coordinates. Unless isOnlyHand is set, getMask gets the hole 10 units taller, getRectBG
	 * picks the text, and getGender then positions frame and portrait and advances CurrentHint. A
	 * zero-size hole means tap-to-continue; any other size means a pointing hand and no continue
	 * listener.
	 */
	public void getHint(Group parentGroup,float withoutMaskX,float withoutMaskY,float withoutMaskWidth,
			float withoutMaskHeight,boolean isOnlyHand,int HandLocation) {
		parentGroup.addActor(this);
		hintLight.setTouchable(null);
		if (!isOnlyHand) {
			getMask(withoutMaskX,withoutMaskY,withoutMaskWidth,withoutMaskHeight+10);
			getRectBG(HandLocation);
			getGender(withoutMaskX,withoutMaskY,withoutMaskWidth,withoutMaskHeight);
			// Both must be 0: (600,300,1,0) counts as a hole and gets a hand.
			if(withoutMaskWidth == 0 && withoutMaskHeight == 0){
				Hand.remove();
				addListener(listener);
				getTouchToContinueFont();
			}else{
				//修改手指位置
				getHand(HandLocation,withoutMaskX,withoutMaskY,withoutMaskWidth,withoutMaskHeight);
				removeListener(listener);
				removeTouchToContinueFont();
			}
			this.isOnlyHand = false;
		} else {
			this.isOnlyHand = true;
			removeTouchToContinueFont();
			// Hand-only mode drops the frame, portrait, mask and light, keeping just the hand
			// added next; the isOnlyHand field keeps draw from auto-removing the dialog.
			clearChildren();
			getHand(HandLocation,withoutMaskX,withoutMaskY,withoutMaskWidth,withoutMaskHeight);
		}
		//修改文字
		if(HandLocation == showNoOrder){
			for(int i=0;i<DiningAreaScreen.user.AvailableFloor;i++){
				if(!DiningAreaScreen.user.isAutoManager[i]){
					strInRect.setFontPosition(400
							- rectBG.getX(), strPositionY[DiningAreaScreen.user.CurrentHint-1]);
				}
			}
		}
	}

	//开启touch to continue 及 fontAlpha
	public void getTouchToContinueFont() {
		// Makes draw show the pulse from full opacity, fading first.
		isDcrease = true;
		isAddTouchToContinue = true;
		fontAlpha  = 1.0f;
	}
	//取消touch to continue
	public void removeTouchToContinueFont() {
		isAddTouchToContinue = false;
	}
	// 获得遮罩
	public void getMask(float withoutMaskX,float withoutMaskY,float withoutMaskWidth,float withoutMaskHeight) {
		// Tiles the 800 by 480 screen with eight rectangles around the hole, so only the hole
		// stays undimmed while hintLight fills it. For hole (464,292,104,56): tile 0 is
		// (0,0,464,292), 1 is below the hole at (464,0,104,292), 2 is (568,0,232,292), 3 is right
		// of it at (568,292,232,56), 4 is (568,348,232,132), 5 is above it at (464,348,104,132), 6
		// is (0,348,464,132), and 7 is left of it at (0,292,464,56).
		hintLight.setBounds(withoutMaskX, withoutMaskY, withoutMaskWidth, withoutMaskHeight);
		hintLight.setColor(hintLight.getColor().r, hintLight.getColor().g,
				hintLight.getColor().b, 1f);
		// Index 0 puts the light behind everything already in the group, so frame, portrait and
		// hand draw over it.
		addActorAt(0, hintLight);
		hintMask[0].setBounds(0,0,withoutMaskX,withoutMaskY);
		hintMask[1].setBounds(withoutMaskX,0, withoutMaskWidth,withoutMaskY);
		hintMask[2].setBounds(withoutMaskX + withoutMaskWidth,
				0, 800 - withoutMaskX -withoutMaskWidth,withoutMaskY);
		hintMask[3].setBounds(withoutMaskX + withoutMaskWidth,
				withoutMaskY, 800 - withoutMaskX -withoutMaskWidth, withoutMaskHeight);
		hintMask[4].setBounds(withoutMaskX + withoutMaskWidth,
				withoutMaskY + withoutMaskHeight, 800 - withoutMaskX -withoutMaskWidth,
				480 - withoutMaskY - withoutMaskHeight);
		hintMask[5].setBounds(withoutMaskX,
				withoutMaskY + withoutMaskHeight, withoutMaskWidth, 480
						- withoutMaskY - withoutMaskHeight);
		hintMask[6].setBounds(0, withoutMaskY
				+ withoutMaskHeight, withoutMaskX, 480 - withoutMaskY
				- withoutMaskHeight);
		hintMask[7].setBounds(0, withoutMaskY,
				withoutMaskX, withoutMaskHeight);
		for(int i=0;i<8;i++)
		{
			addActorAt(0, hintMask[i]);
			// Restores alpha to 0.6 after removeMask has set it to 0.
			hintMask[i].setColor(hintLight.getColor().r,
					hintMask[i].getColor().g, hintMask[i].getColor().b, 0.6f);
		}
	}
	//移除遮罩
	public void removeMask() {
		// Hides the tiles and light by alpha only; they stay children and keep their bounds, so a
		// later getMask brings them back.
		for (int i = 0; i < 8; i++) {
			hintMask[i].setColor(hintMask[i].getColor().r,
					hintMask[i].getColor().g, hintMask[i].getColor().b, 0.0f);
		}
		hintLight.setColor(hintLight.getColor().r,
				hintLight.getColor().g, hintLight.getColor().b, 0.0f);
	}
	//获得对话框
	public void getRectBG(int StockpotOrDrink) {
		// Shows the frame at height 150 and picks the message row. The switch maps selected step
		// codes to rows, for example 57 (showNoOrder) to 44. Codes it does not list leave
		// CurrentHint where getGender last advanced it, so repeated calls with such codes walk the
		// strings in order (row 4, then 5). CurrentHint must end in 0..51, the index range of both
		// hintStrings and strPositionY.
		addActor(rectBG);
		rectBG.open();
		rectBG.setHeight(150);
		strInRect.setColor(53f,27f,15f);
		strInRect.setFontWidth(StringWidth);
		
		switch (StockpotOrDrink) {
		case 1:
			DiningAreaScreen.user.CurrentHint = 28;
			break;
		case 3:
			DiningAreaScreen.user.CurrentHint = 24;
			break;
		case 4:
			DiningAreaScreen.user.CurrentHint = 21;
			break;
		case 5:
			DiningAreaScreen.user.CurrentHint = 29;
			break;
		case 6:
			DiningAreaScreen.user.CurrentHint = 30;
			break;
		case 7:
			DiningAreaScreen.user.CurrentHint = 32;
			break;
		case 8:
			DiningAreaScreen.user.CurrentHint = 31;
			break;
		case 9:
			DiningAreaScreen.user.CurrentHint = 33;
			break;
		case 10:
			DiningAreaScreen.user.CurrentHint = 34;
			break;
		case 11:
			DiningAreaScreen.user.CurrentHint = 35;
			break;
		case 47:
			DiningAreaScreen.user.CurrentHint = 36;
			break;
		case 48:
			DiningAreaScreen.user.CurrentHint = 37;
			break;
		case 49:
			DiningAreaScreen.user.CurrentHint = 38;
			break;
		case 51:
			DiningAreaScreen.user.CurrentHint = 39;
			break;
		case 52:
			DiningAreaScreen.user.CurrentHint = 40;
			break;
		case 53:
			DiningAreaScreen.user.CurrentHint = 41;
			break;
		case 54:
			DiningAreaScreen.user.CurrentHint = 42;
			break;
		case 55:
			DiningAreaScreen.user.CurrentHint = 43;
			break;
		case 57:
			DiningAreaScreen.user.CurrentHint = 44;
			break;
		default:
			break;
		}
		//特殊处理
		if(StockpotOrDrink == showNoOrder){
			DiningAreaScreen.user.CurrentHint = 51;
			for(int i=0;i<DiningAreaScreen.user.AvailableFloor;i++){
				if(!DiningAreaScreen.user.isAutoManager[i]){//有一层未开启自动，显示"No orders here!"
					DiningAreaScreen.user.CurrentHint = 44;
				}
			}
		}

		// This step overrides any earlier choice with row 15.
		if(DiningAreaScreen.user.Hint[20] 
		   && !DiningAreaScreen.user.Hint[21])
		{
			DiningAreaScreen.user.CurrentHint = 15;
		}
		strInRect.setString(hintStrings[DiningAreaScreen.user.CurrentHint]);
	}
	// 获得头像，并按高亮区域摆放头像和对话框
	public void getGender(float x, float y, float width, float height) {
		// Loads the boy art when Gender is 1 and the girl art otherwise, replays the pop-in, then
		// places portrait and frame away from the hole. Each branch reads strPositionY at
		// CurrentHint and post-increments it, which is why getHint's no-order adjustment uses
		// CurrentHint-1.
		addActor(GenderGroup);
		if (DiningAreaScreen.user.Gender == 1) {
			GenderImage.setRegion(Assets.constant().findRegion("bo"));
			GenderEyes.setRegion(Assets.constant().findRegion("be"));
			GenderEyes.setPosition(100, 285);
		} else {
			GenderImage.setRegion(Assets.constant().findRegion("gi"));
			GenderEyes.setRegion(Assets.constant().findRegion("ge"));
			GenderEyes.setPosition(70, 258);
		}
		GenderGroup.setScale(0.54f);
		GenderGroup.addAction(Actions.scaleTo(0.9f, 0.9f, 0.8f,
				Interpolation.elasticOut));
		Doodle.activity.playSound(Audios.getSound(Audios.People));
		// 高亮区域覆盖屏幕中心
		if (x <= 400 && y <= 240 && x + width >= 400 && y + height >= 240) {
			GenderGroup.setPosition(550, 0);
			rectBG.setPosition(138, y + height + 20);
			if (DiningAreaScreen.user.Hint[52] && !DiningAreaScreen.user.Hint[53]) {
				rectBG.setPosition(138, 320);
			}
			strInRect.setFontPosition(178 - rectBG.getX(),
					strPositionY[DiningAreaScreen.user.CurrentHint++]);
		} else if (x == 401 && y == 0 && width == 0 && height == 0) {
			GenderGroup.setPosition(30, 0);
			rectBG.setPosition(193, 150);
			strInRect.setFontPosition(300 - rectBG.getX(),
					strPositionY[DiningAreaScreen.user.CurrentHint++]);
		} else {
			// A hole left of centre puts the portrait on the right, and a hole right of centre
			// puts it on the left. A hole above y 240 drops the frame to y-240, so hole
			// (250,241,160,125) gives (138,1). A hole at the origin gives y 150, and any other
			// hole puts the frame 50 above the hole's top.
			if (x < 400) {
				GenderGroup.setPosition(550, 0);
				if (y > 240) {
					rectBG.setPosition(138, y - 240);
				} else if (y == 0 && x == 0) {
					rectBG.setPosition(138, 150);
				} else {
					rectBG.setPosition(138, 50 + y + height);
				}
				strInRect.setFontPosition(178 - rectBG.getX(),
						strPositionY[DiningAreaScreen.user.CurrentHint++]);
			} else {
				// For example, hole (550,250,172,140) gives frame (193,10) and text x 300-193 =
				// 107.
				GenderGroup.setPosition(30, 0);
				if (y > 240) {
					rectBG.setPosition(193, y - 240);
				} else if (y == 0 && x == 0) {
					rectBG.setPosition(193, 150);
				} else {
					rectBG.setPosition(193, 50 + y + height);
				}
				strInRect.setFontPosition(300 - rectBG.getX(),
						strPositionY[DiningAreaScreen.user.CurrentHint++]);
			}
			// Applied after the text offset, which keeps the value computed for the earlier frame
			// x.
			if (DiningAreaScreen.user.Hint[20] && !DiningAreaScreen.user.Hint[21]) {
				rectBG.setPosition(138, 200);
			}
		}
	}

	/**
	 * Detaches only the hand; its looping action stays until getHand's clearActions.
	 */
	public void removeHand() {
		Hand.remove();
	}

	// 按位置放置手指并循环移动
	public void getHand(int location, float x, float y, float width, float height) {
		// Places the hand relative to the hole and loops it. The moveTo targets are read right
		// after setPosition, so the hand swings 20 units diagonally away and back every 0.5 s
		// around its start. Locations 6, 10, 24, 49 and 52 share one placement, 9, 11, 22 and 56
		// another, and 23 and 50 a third; unlisted codes leave the hand still at its old spot.
		addActor(Hand);
		Hand.setScale(0.8f);
		// Clearing first stops the previous loop, so only one move loop runs on the hand.
		Hand.clearActions();
		switch (location) {
		case 6:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 9:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(-45);
			Hand.setPosition(x - 100, y - 50);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() - 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 10:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 11:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(-45);
			Hand.setPosition(x - 100, y - 50);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() - 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 21:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(225);
			Hand.setPosition(x - 80, y + height + 80);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 22:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(-45);
			// For hole (464,292,104,56), the hand starts at (364,242) and dips to (344,222).
			Hand.setPosition(x - 100, y - 50);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() - 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 23:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(135);
			Hand.setPosition(x + width + 20, y + height + 30);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() + 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 24:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 49:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 50:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(135);
			Hand.setPosition(x + width + 20, y + height + 30);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() + 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 52:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 56:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(-45);
			Hand.setPosition(x - 100, y - 50);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() - 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 59:
			// Swipe cue: slides down 200 units in 1 s, then moveTo without a duration returns it
			// instantly.
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x, y);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX(), Hand.getY() - 200, 1.0f),
					Actions.moveTo(Hand.getX(), Hand.getY()))));
			break;
		default:
			break;
		}
	}

	// 只显示手指动作
	public void getHandAction(Group parentGroup, float x, float y, int indexOfAciton) {
		// Hand-only cue independent of any hole: drops every child, turns off tap-to-continue and
		// its listener, re-parents onto parentGroup and plays one gesture. Indices 1 and 4 slide
		// down 150, 2 slides up 150, and 3 and 6 slide right 200, all over 1 s with an instant
		// return. Indices 5 and 9 bob a pointer placed at (x+60, y-100), 7 bobs one at (x-80,
		// y+120), and other values leave the hand still.
		isAddTouchToContinue = false;
		clearChildren();
		removeTouchToContinueLister();
		parentGroup.addActor(this);
		addActor(Hand);
		switch (indexOfAciton) {
		case 1:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x, y);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX(), Hand.getY() - 150, 1.0f),
					Actions.moveTo(Hand.getX(), Hand.getY()))));
			break;
		case 2:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x, y);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(x, y + 150, 1.0f),
					Actions.moveTo(x, y))));
			break;
		case 3:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x, y);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(200 + x, y, 1.0f),
					Actions.moveTo(x, y))));
			break;
		case 4:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x, y);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(x, y - 150, 1.0f),
					Actions.moveTo(x, y))));
			break;
		case 5:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(60 + x, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 6:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x, y);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(200 + x, y, 1.0f),
					Actions.moveTo(x, y))));
			break;
		case 7:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(225);
			Hand.setPosition(x - 80, 120 + y);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 9:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(60 + x, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f),
					Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		default:
			break;
		}
	}

	//提示文字
	private String hintStrings[] = {
			"Welcome to Cooking Tycoon! ",// 0
			"You can realize your dream  "
					+" of becoming a delicacy "
					+"master from a beginner.",// 1
			"This is your first new restaurant---"+"Fast Food Restaurant! ", // 2
			"Try to make here become a hot restaurant!",// 3
			"Here is your first customer. " + 
			"Tap WAITER to take the order."
			,// 4
			"Notice this patience meter. When it turns red, "
					+ " customer will leave and you will loss some XPs!",// 5
			"Your customer feels happy! Ta"
			+ "p COOKING AREA button to enter your kitchen.",// 6
			"Open it and start cooking. " + 
			"I believe you are a good cook!",// 7
			"Draw up and down to slice the smoked meat.",// 8
			"Nice job! Now let's learn how to peel off the lettuce leaves.",// 9
			"Peel the leaves and repeat as quickly as you can!",// 10
			"Good job! It seems that you "
			+ "   have mastered the basic "
			+ "  cooking skills rapidly.", // 11
			
			"Let's have a look at the reviews from the customers!",// 12
			"Tap to collect your money. Customer will pay you biggest tips, " + "once you cook a \"PERFECT\"! ",// 13
			"Next, you need to provide    " + " service for the rest customers today.", // 14
			"Tap to open the menu board. It's the key to starting your day!", // 15
			"The first thing to check is the number of today's order to come, when stocking up for the day!",// 16
			"Tap to stock up the dishes.\u00a0" ,// 17
			"You'd better to stock up all the dishes unlocked, otherwise you may loss some customers.",// 18
			"Ok, all plates are ready!",//19
			"Now, tap OPEN to start your day!",// 20
			"Your new beverage machine      " + " looks pretty good!\u00a0",//21
			"Wait till the cup is full!", // 22
			"Be careful and avoid the water overflow from the cup!",// 23
			"You've got a new kitchenware!",//24
			"Wait until the arrow reaches GREEN!", // 25
			"This side is ready! Tap to flip it.",// 26
			"The Meet is ready! Touch the OK button when you're happy with it.",// 27
			"Watch out! You have to raise it up. Otherwise it will catch fire.", //28
			"Touch to grab the cheese. Draw up and down to grate the cheese.",//29
			"Tap the switch to activate the Blender.",// 30
			"Stir the soup around. And don't let the soup burn.",//31
			"Draw left to right to dredge the ingredient. " + "Move quickly for best score.",// 32
			"Tap the switch to activate the Electronic oven. "+ "Don't let the foods burn.",//33
			"Tap the cake when the Cupcake machine moves to the directly above it. "+ "Don't let the cream drop on the table.",// 34
			"Tap the switch to activate the Ice crusher.",// 35
			"You need to stock up all the dishes unlocked. ",//36
			"Otherwise you will loss some XPs when customers order dishes you didn't prepare.",// 37
			"New unlocked dishes will increase your income and popularity. Try to unlock all the dishes!",//38
			"Your cooking skills are getting better and better!",//39
			"It's the time to open a new restaurant!",//40
			"Customers like French restaurant, Italian restaurant etc...",//41
			"Work hard to unlock new restaurants by getting more coins!",//42
			"You need to upgrade the waiter system to avoid losing customers!", // 43
			"No orders here!", //44
			"To be a famous cooking tycoon," + " you need to run more different restaurant.",//45
			"Touch the screen and move downwards to check all the 7 floors in this building.",//46
			"Hum, so attractive are they!",//47
			"To unlock the floors, you should have the titles required.", // 48
			"Training school can help you to speed up the XPs.",//49
			"Tap here to see your profile.",// 50
			"Try to unlock more restaurants due to all restanrants you own running automatically!"// 51
	};
	private SimpleImage Hand; // 手
	/**
	 * The one text actor shown in the frame; its string and offsets are rewritten for each step.
	 */
	private Font strInRect;
	private Font[] HintStrings;
	/**
	 * Opacity of the continue text, kept at about 0.2 to 1.0 by draw.
	 */
	private float fontAlpha;
	/**
	 * True while fading out; draw flips it at either end.
	 */
	private boolean isDcrease;

	public static final int moveTime = 1;
	private SimpleImage GenderImage;
	private SimpleImage GenderEyes;
	/**
	 * Named step codes. Within this class only showNoOrder is read, while getRectBG and getHand
	 * switch on raw numbers, some equal to these, such as 47 and 48 below.
	 */
	public static final int showWelcome = 0;
	public static final int showDreamComeTrue = 1;
	public static final int showFirstFloor = 2;
	public static final int showBecomeHotRestaurant = 3;
	public static final int showClickWaiter = 4;
	public static final int showPatience = 5;
	public static final int showClickToCookingOnlyHand = 6;
	public static final int showClickOrderOnlyHand = 7;
	public static final int showClickBaconItemOnlyHand = 8;
	public static final int showClickBaconOk = 9;
	public static final int showBaconPerfect = 10;
	public static final int showClickLettuceItemOnlyHand = 11;
	public static final int showClickLettuceOKOnlyHand = 12;
	public static final int showClickTomatoItemOnlyHand = 13;
	public static final int showClickTomatoOkOnlyHand = 14;
	public static final int showFoodDone = 15;
	public static final int showClickToDiningArea = 16;
	public static final int showClickMoney = 17;
	public static final int showStartGame = 18;
	public static final int showClickChooseFood = 20;
	public static final int showConfirmCustomerCount = 21;
	public static final int showColdSandwichh = 22;
	public static final int showBetterStockUpAll = 23;
	public static final int showCoke = 24;
	public static final int showClickEnter = 25;

	public static final int showStockUpAll_1 = 47;
	public static final int showStockUpAll_2 = 48;

	// 字符串
	public static final int MAX_STR = 8;
	/**
	 * Wrap width passed to setFontWidth for the frame text.
	 */
	public static final int StringWidth = 400;

	/**
	 * Text y offset inside the frame for each hintStrings row, indexed by CurrentHint; it has 52
	 * entries, one per row.
	 */
	public static final int[] strPositionY = {
        90, 110, 110, 100, 100, 
		110, 110, 105, 105, 100,//10
		100, 110, 105, 115, 115,//15 
		100, 120, 95, 110, 110,//20
		100, 100, 100, 100, 100, //25
		100, 100, 115, 105, 105, //30
		105, 105, 105, 105, 120, //35
		105, 105, 115, 115, 105, //40
		105, 110, 110, 110, 90, //45
		110, 110, 90, 105,105, //50
		90,110};

	public static final int dredge = 6;// 舀一勺
	public static final int slice = 4;// 切
	public static final int peelLettuce = 3;
	/**
	 * The constants getDownFry through juicing hold the same values, 1 to 7 and 9, that
	 * getHandAction switches on.
	 */
	public static final int getDownFry = 1;
	public static final int getUpFry = 2;
	public static final int clickMixer = 5;// 点击立式搅拌器
	public static final int clikOven = 7;// 点击电子烤箱
	public static final int juicing = 9;// 榨汁

	/**
	 * These values equal getHand's cases 21 to 24.
	 */
	public static final int LeftUp = 21;
	public static final int LeftDown = 22;
	public static final int RightUp = 23;
	public static final int RightDown = 24;
	public static final int showClickTitle = 61;
	public static final int isGetCustoner = 19;
	public static final int showTrainDialog = 62;
	public static final int showTouchToContinue = 63;
	public static final int showProfil = 64;
	public static final int showMixerWaiterToGreen = 65;
	public static final int showOffMixer = 66;
	public static final int isAfterFirstDrink_showNewBeverage = 26;
	public static final int isAfterFirstDrink_waitTillFull = 27;
	public static final int isAfterFirstDrink_clickOkWhileFull = 28;
	public static final int isAfterFirstMeat_showNewPan = 29;
	public static final int isAfterFirstMeat_waitToGreen = 30;
	public static final int isAfterFirstMeat_changeSide = 31;
	public static final int isAfterFirstMeat_MeatOk = 32;
	public static final int isAfterFirstMeat_MeatOk_isClickedOk = 33;
	public static final int isAfterFirstFryGetUp = 34;
	public static final int isAfterFirstFry_fryOk = 35;
	public static final int isAfterFirstFry_fryOk_isClickedOk = 36;
	public static final int isAfterFirstCheese = 37;
	public static final int isAfterFirstCheese_starGrateCheese = 38;
	public static final int isAfterFirstDredge_Hand = 43;
	public static final int isAfterFirstOven = 44;
	public static final int isAfterFirstDredge_starHand = 42;
	public static final int isAfterFirstDredge = 40;
	public static final int isAfterFirstOrnament = 45;
	public static final int isAfterFirstJuicing = 46;
	/**
	 * isAfterFirstDredge and isAfterFirstStockpot both hold 40, so code comparing step codes
	 * cannot tell them apart.
	 */
	public static final int isAfterFirstStockpot = 40;
	public static final int isAfterFirstMixer = 39;
		
	// 解锁菜品
	public static final int showFirstUnLockFood = 49;
	public static final int showFirstUnLockFood_ok = 50;
	// 解锁楼层
	public static final int showUnlockFloor_1 = 51;
	public static final int showUnlockFloor_2 = 52;
	public static final int showUnlockFloor_3 = 53;
	public static final int showUnlockFloor_4 = 54;
	
	//客人离店
	public static final int showFirstLeaveCustomer = 55;
	public static final int showClickBuyWaiter = 56;
	/**
	 * getRectBG and getHint both special-case this value.
	 */
	public static final int showNoOrder = 57;
	public static final int showToBeFamous = 58;
	public static final int showMoveScreen = 59;
	public static final int showAttractive = 60;

	// 由四角、四边和内部拼成的对话框
	public class Rect extends DialogGroup {
		/**
		 * Size and border thickness given at construction; setWidth and setHeight read the other
		 * dimension from these fields and never write them.
		 */
		private float DialogWidth;
		private float DialogHeight;
		private float DialogOffest;
		private SimpleImage[] DialogCorner;
		private SimpleImage[] DialogEdge;
		private SimpleImage DialogInside;

		/**
		 * Builds a frame from one corner, one edge and one fill texture. Four corner and four edge
		 * copies are rotated by 0, 90, 180 and 270 degrees, and the fill is stretched inside the
		 * border. For 550 by 220 with border 27, edge 0 is 496 long at y 193 and the fill is 496
		 * by 166 at (27,27).
		 */
		public Rect(TextureRegion DialogCornerRegion, TextureRegion DialogEdgeRegion, TextureRegion DialogInsideRegion,
				int DialogWidth, int DialogHeight, int DialogOffest) {
			// Centre origin so rotation and scale on the frame act about its middle.
			setOrigin(DialogWidth / 2.0f, DialogHeight / 2.0f);
			this.DialogWidth = DialogWidth;
			this.DialogHeight = DialogHeight;
			this.DialogOffest = DialogOffest;
			DialogCorner = new SimpleImage[4];
			DialogEdge = new SimpleImage[4];
			for (int i = 0; i < 4; i++) {
				DialogCorner[i] = new SimpleImage(DialogCornerRegion);
				DialogEdge[i] = new SimpleImage(DialogEdgeRegion);
			}
			DialogInside = new SimpleImage(DialogInsideRegion);
			for (int i = 0; i < 4; i++) {
				DialogCorner[i].setRotation(i * 90);
				addActor(DialogCorner[i]);
				DialogEdge[i].setRotation(i * 90);
				addActor(DialogEdge[i]);
			}
			DialogCorner[0].setPosition(0, DialogHeight - DialogOffest);
			DialogEdge[0].setBounds(DialogOffest, DialogHeight - DialogOffest,
					DialogWidth - DialogOffest * 2, DialogOffest);
			// Edges 1 and 3 are turned by 90 and 270 degrees, so their length comes from the
			// height (166 for 220).
			DialogCorner[1].setPosition(DialogOffest, 0);
			DialogEdge[1].setBounds(DialogOffest, DialogOffest,
					DialogHeight - DialogOffest * 2, DialogOffest);
			DialogCorner[2].setPosition(DialogWidth, DialogOffest);
			DialogEdge[2].setBounds(DialogWidth - DialogOffest, DialogOffest,
					DialogWidth - DialogOffest * 2, DialogOffest);
			DialogCorner[3].setPosition(DialogWidth - DialogOffest, DialogHeight);
			DialogEdge[3].setBounds(DialogWidth - DialogOffest, DialogHeight - DialogOffest,
					DialogHeight - DialogOffest * 2, DialogOffest);
			DialogInside.setBounds(DialogOffest, DialogOffest,
					DialogWidth - DialogOffest * 2, DialogHeight - DialogOffest * 2);
			addActor(DialogInside);
		}

		@Override
		public void setWidth(float DialogWidth) {
			DialogCorner[0].setPosition(0, DialogHeight - DialogOffest);
			DialogEdge[0].setBounds(DialogOffest, DialogHeight - DialogOffest,
					DialogWidth - DialogOffest * 2.0f, DialogOffest);
			DialogCorner[1].setPosition(DialogOffest, 0);
			DialogEdge[1].setBounds(DialogOffest, DialogOffest,
					DialogHeight - DialogOffest * 2.0f, DialogOffest);
			DialogCorner[2].setPosition(DialogWidth, DialogOffest);
			DialogEdge[2].setBounds(DialogWidth - DialogOffest, DialogOffest,
					DialogWidth - DialogOffest * 2.0f, DialogOffest);
			DialogCorner[3].setPosition(DialogWidth - DialogOffest, DialogHeight);
			DialogEdge[3].setBounds(DialogWidth - DialogOffest, DialogHeight - DialogOffest,
					DialogHeight - DialogOffest * 2.0f, DialogOffest);
			DialogInside.setBounds(DialogOffest, DialogOffest,
					DialogWidth - DialogOffest * 2.0f, DialogHeight - DialogOffest * 2.0f);
		}

		@Override
		public void setHeight(float DialogHeight) {
			DialogCorner[0].setPosition(0, DialogHeight - DialogOffest);
			DialogEdge[0].setBounds(DialogOffest, DialogHeight - DialogOffest,
					DialogWidth - DialogOffest * 2.0f, DialogOffest);
			DialogCorner[1].setPosition(DialogOffest, 0);
			DialogEdge[1].setBounds(DialogOffest, DialogOffest,
					DialogHeight - DialogOffest * 2.0f, DialogOffest);
			DialogCorner[2].setPosition(DialogWidth, DialogOffest);
			DialogEdge[2].setBounds(DialogWidth - DialogOffest, DialogOffest,
					DialogWidth - DialogOffest * 2.0f, DialogOffest);
			DialogCorner[3].setPosition(DialogWidth - DialogOffest, DialogHeight);
			DialogEdge[3].setBounds(DialogWidth - DialogOffest, DialogHeight - DialogOffest,
					DialogHeight - DialogOffest * 2.0f, DialogOffest);
			DialogInside.setBounds(DialogOffest, DialogOffest,
					DialogWidth - DialogOffest * 2.0f, DialogHeight - DialogOffest * 2.0f);
		}
	}
}
