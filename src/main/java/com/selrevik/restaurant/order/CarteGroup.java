/*
 * Shows one order on a card in the cooking screen: a background, the order's food image and name,
 * one row per item (button, done overlay, score image), and per-row particle effects when a score
 * is first awarded. getStuffs copies the order's scores, items and display fields into this group.
 * showItems then rebuilds the item rows and done overlays, and showScoreImage places the score
 * images and starts the effects. drawChildren walks its own children list rather than the Group's,
 * and advances each row's effect timer once per frame to fire sound, particles and one-shot hints.
 * checkCarteGroupState picks which order in OrderList is shown next.
 */
package com.selrevik.restaurant.order;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * 点单显示组，包括菜单、物品、分数、物品处理序列等显示组件。
 */
public class CarteGroup extends Group {
	/**
	 * Separate draw list that drawChildren iterates; an actor added with addActor is drawn only if
	 * it is also added here, as show and showScoreImage do.
	 */
	private  final SnapshotArray<Actor> children = new SnapshotArray(true, 4, Actor.class);
	/**
	 * food[5] of the order whose name image is shown; a different value makes getStuffs rebuild
	 * that image.
	 */
	private int temOrderIndex = -1;
	private TextureAtlas CookingAtlas;
	private Group ScoreAndItemGroup;
	private SimpleImage cartemenuBG;// 点单背景
	/**
	 * Indexed [row][score-1]; each row owns its own four score images r1 to r4, so rows can
	 * animate independently.
	 */
	private SimpleImage[][] scoreImage = new SimpleImage[4][4];// 分数的显示
	private int[] score = new int[4];// 每个物品的分数
	public int[] items = new int[4];// 每个物品的种类
	private SimpleImage[] ItemDone = new SimpleImage[4];// 分数背景
	private ParticleEffect peParticle, gParticle, oParticle, poParticle;
	private ParticleEffect[] perfectParticle, greatParticle, okParticle,poorParticle;
	private Items ButtonItems;
	public static final int PERFECT = 20;
	public static final int GREAT = 21;
	public static final int OK = 22;
	public static final int POOL = 23;
	private SimpleImage FoodImage;
	/**
	 * Seconds since a row's score was awarded; sound and effects wait until it reaches 0.6.
	 */
	public float[] time;
	private boolean[] isPalyParticle;
	private int particleIndex;
	/**
	 * Copied from the score when it is awarded, so a later score on another row does not change
	 * which effect an already playing row draws.
	 */
	private int[] rowParticleIndex = new int[4];// 每行粒子效果的种类
	private Group nameGroup;
	private Group nameGroup_Image;
	private SimpleImage nameGroup_BG;
	private Font[] nameGroup_Font;
	private int orderSequence;
	private int itemsCount;
	private boolean isRemoveDone;
	private boolean[] isPlaySound;
	/**
	 * Particle templates are loaded once, then copied per row so each row's effect keeps its own
	 * state and position.
	 */
	public CarteGroup() {
		CookingAtlas = Assets.cooking();
		ScoreAndItemGroup = new Group();
		cartemenuBG = new SimpleImage(CookingAtlas, "c2");
		init();
		// -r1
		peParticle = new ParticleEffect();
		peParticle.load(Gdx.files.internal("particle/1.p"),
				Gdx.files.internal("particle/"));
		// -r2
		gParticle = new ParticleEffect();
		gParticle.load(Gdx.files.internal("particle/2.p"),
				Gdx.files.internal("particle/"));
		// -r3
		oParticle = new ParticleEffect();
		oParticle.load(Gdx.files.internal("particle/3.p"),
				Gdx.files.internal("particle/"));
		// -r4
		poParticle = new ParticleEffect();
		poParticle.load(Gdx.files.internal("particle/4.p"),
				Gdx.files.internal("particle/"));
		perfectParticle = new ParticleEffect[4];
		greatParticle = new ParticleEffect[4];
		okParticle = new ParticleEffect[4];
		poorParticle = new ParticleEffect[4];
		
		for (int j = 0; j < 4; j++) {
			// Perfect
			perfectParticle[j] = new ParticleEffect(peParticle);
			// Effects sit 30 above the row's item position: row 1 gives 196 - 57 + 30 = 169, and
			// row 3 gives 55.
			perfectParticle[j].setPosition(162,
					196 - j * 57 + 30);
			// Great
			greatParticle[j] = new ParticleEffect(gParticle);
			greatParticle[j].setPosition(162, 196 - j * 57 + 30);
			// OK
			okParticle[j] = new ParticleEffect(oParticle);
			okParticle[j].setPosition(162, 196 - j * 57 + 30);
			// Poor
			poorParticle[j] = new ParticleEffect(poParticle);
			poorParticle[j].setPosition(162, 196 - j * 57 + 30);
		}
		ButtonItems = new Items();
		
		FoodImage = new SimpleImage(CookingAtlas, "cr1");
		FoodImage.setPosition(8, 255);
		
		//初始化菜品名称
		nameGroup = new Group();
		nameGroup_BG = new SimpleImage(CookingAtlas, "cr9");
		nameGroup.addActor(nameGroup_BG);
		nameGroup_Font = new Font[2];
		for (int i = 0; i < 2; i++) {
			nameGroup_Font[i] = new Font(" ");
			nameGroup_Font[i].setScale(0.5f);
			nameGroup_Font[i].setColor(128, 79, 49);
		}
		nameGroup.setPosition(15, 360-60);
	}

	/**
	 * Resets per-row state and creates fresh score images and done overlays; the constructor calls
	 * it before the particles exist, so it touches only row arrays and counters.
	 */
	public void init() {
		time = new float[4];
		for (int j = 0; j < 4; j++) {
			for (int i = 0; i < 4; i++) {
				scoreImage[j][i] = new SimpleImage(Assets.uncompress(), "r"
						+ StringUtils.toString(i + 1));
			}
			time[j] = 0;
			ItemDone[j] = new SimpleImage(CookingAtlas, "id");
		}
		isPalyParticle = new boolean[4];
		isPlaySound = new boolean[4];
		particleIndex = 0;
		orderSequence = 0;
		itemsCount = 0;
		isRemoveDone = true;
	}

	/**
	 * Adds the four fixed parts to both the group and the draw list; each call appends them to the
	 * draw list again.
	 */
	public void show() {
		cartemenuBG.setPosition(-1, 0);
		this.addActor(cartemenuBG);
		this.addActor(ScoreAndItemGroup);
		this.addActor(FoodImage);
		this.addActor(nameGroup);
		
		children.add(cartemenuBG);
		children.add(ScoreAndItemGroup);
		children.add(FoodImage);
		children.add(nameGroup);
	}

	/**
	 * Copies the first four item scores and kinds, and later rendering works from these copies; a
	 * null order leaves everything unchanged.
	 */
	public void getStuffs(Order order) {
		if (order != null) {
			for (int i = 0; i < 4; i++) {
				score[i] = order.ItemScore[i];
				items[i] = order.food[i];
			}
			FoodImage.setRegion(CookingAtlas.findRegion("cr"+StringUtils.toString(order.food[6])));
			orderSequence = order.Sequence;
			itemsCount = order.getItemCount();
			// The name image is rebuilt only when none exists or food[5] differs from the last
			// one, so repeated calls for the same order keep the same actor.
			if ((nameGroup_Image == null) || (temOrderIndex != order.food[5])) {
				if (nameGroup_Image != null) {
					nameGroup_Image.remove();
				}
				nameGroup_Image = order.getImage(54, 54);
				// Centres the image on x = 42: a 54-wide image at scale 1 lands at x = 15.
				nameGroup_Image.setPosition(42-nameGroup_Image.getWidth()*nameGroup_Image.getScaleX()/2, 35);
				nameGroup.addActor(nameGroup_Image);
				temOrderIndex = order.food[5];
			}			
			for (int i = 0; i < 2; i++) {
				nameGroup_Font[i].remove();
				nameGroup_Font[i].setString(Foods.foodsName[order.food[11]][i]);
				// Right-aligns both name lines at x = 153, the second 20 below the first (y 70,
				// then 50).
				nameGroup_Font[i].setFontPosition(153-nameGroup_Font[i].getFontWidth(), 70-i*20);
				nameGroup.addActor(nameGroup_Font[i]);
			}
		}
	}

	/**
	 * Relies on getStuffs having copied items, scores, sequence and count for this order. Every
	 * row is cleared first: buttons and overlays leave ScoreAndItemGroup, and score images leave
	 * both this group and the draw list.
	 */
	public void showItems(Order order) {
		if (order != null) {
			// 显示物品种类
			ScoreAndItemGroup.clear();
			for (int j = 0; j < 4; j++) {
				for (int i = 0; i < 4; i++) {
					removeActor(scoreImage[j][i]);
					children.removeValue(scoreImage[j][i], false);
				}
			}
			// Rows fill downward from y 196 in steps of 57 and stop at the first item of kind 0,
			// so items after a zero are never shown.
			for (int i = 0; i < 4; i++) {
				if (items[i] != 0) {
					Buttons button = ButtonItems.getItem(items[i]);
					button.setPosition(8, 196 - i * 57);
					ScoreAndItemGroup.addActor(button);
				} else {
					break;
				}
			}
			// Finds the last non-empty item; orderSequence 1 covers that row with a done overlay,
			// and 2 covers it and the row above.
			for(int i = 3; i >= 0; i--){
				if(items[i]!= 0){
					if(orderSequence == 1){
						addImageDone(i);
						break;
					}else if(orderSequence == 2){
						addImageDone(i);
						addImageDone(i-1);
						break;
					}
				}
			}
			// Compares array identity with Foods.FishSticksFries; for that order only the second
			// score decides whether the last row's overlay is removed, and the rule below is
			// skipped.
			if(order.food == Foods.FishSticksFries){
				if(score[1] > 0){
					removeImageDone(itemsCount-1);
				}
				return;
			}
			isRemoveDone = true;
			// Overlays stay while any of the first itemsCount - orderSequence items lacks a score.
			// Example: with 4 items and sequence 2, score[0] and score[1] are checked; if both are
			// positive, row 2's overlay goes and order.Sequence drops to 1, so the next call
			// covers only row 3.
			for(int j = 0; j < itemsCount-orderSequence; j++){
				if(score[j] <= 0){
					isRemoveDone = false;
					break;
				}
			}
			if(isRemoveDone){
				if(orderSequence == 1){
					removeImageDone(itemsCount-1);
				}else if(orderSequence == 2){
					removeImageDone(itemsCount-2);
					order.Sequence--;
				}
			}
		}
	}

	/**
	 * Returns the first order, in list order, that has an item with a positive score and no
	 * awarded flag; it becomes OrderList.index and is enlarged. Returns null when no such order
	 * remains.
	 */
	public Order checkCarteGroupState() {
		for(int j = 0;j < OrderList.orderList.size();j ++){
			for (int i = 0; i < 4; i++) {
				if ((OrderList.orderList.get(j).ItemScore[i] > 0) && (!OrderList.orderList.get(j).isGetScore[i])) {
					// changeCarteGroupState runs only when the selected order differs from the
					// current index, and before that index is overwritten.
					if(OrderList.index != OrderList.orderList.get(j).id){
						Restaurant.game.getCookingAreaScreen().orderList.changeCarteGroupState();
					}
					OrderList.index = OrderList.orderList.get(j).id;
					OrderList.orderList.get(j).toLarge();
					Restaurant.game.getCookingAreaScreen().orderList.toSmall(OrderList.index);
					return OrderList.orderList.get(j);
				}
			}
		}
		return null;
	}

	/**
	 * Scores must be 1 to 4 because they index scoreImage[row][score-1]; a score of 0 or less
	 * counts as unscored and the row is skipped. Each award animates once, because isGetScore
	 * sends later calls to the static branch.
	 */
	public void showScoreImage(Order order) {
		if (order != null) {
			for (int i = 0; i < 4; i++) {
				if ((score[i] > 0)) {
					if (!order.isGetScore[i]) {
						// The image starts 20 above its final y at scale 1.3, then after 0.2 s
						// slides down to 196 - row*57 and shrinks to 1 over 0.3 s.
						scoreImage[i][score[i] - 1].setPosition(137, 216 - i
								* 57);
						scoreImage[i][score[i] - 1].setScale(1.3f);
						scoreImage[i][score[i] - 1].addAction(Actions.delay(
								0.2f, Actions.moveTo(137, 196 - i * 57, 0.3f)));
						scoreImage[i][score[i] - 1].addAction(Actions.delay(
								0.2f, Actions.scaleTo(1, 1, 0.3f)));
						addImageDone(i);
						// Added to this group and the draw list, not ScoreAndItemGroup, so
						// drawChildren draws it and the next showItems removes it.
						addActor(scoreImage[i][score[i] - 1]);
						children.add(scoreImage[i][score[i] - 1]);
						order.isGetScore[i] = true;
						isPalyParticle[i] = true;
						isPlaySound[i] = true;
						time[i] = 0;
						// Each row keeps its own effect type, so playing rows are not switched
						// by a later score.
						particleIndex = score[i];
						rowParticleIndex[i] = particleIndex;
						// Reset restarts the row's effect from its beginning; scores 1 to 4 select
						// perfect, great, ok and poor.
						switch (particleIndex) {
						case 1:
							perfectParticle[i].reset();
							break;
						case 2:
							greatParticle[i].reset();
							break;
						case 3:
							okParticle[i].reset();
							break;
						case 4:
							poorParticle[i].reset();
							break;
						}
					}else{
						// An already-awarded row is placed straight at its final position inside
						// ScoreAndItemGroup, with no animation or effect.
						ScoreAndItemGroup.addActor(ItemDone[i]);
						ScoreAndItemGroup.addActor(scoreImage[i][score[i] - 1]);
						ItemDone[i].setPosition(8, 196 - i * 57);
						scoreImage[i][score[i] - 1].setPosition(137, 196 - i
								* 57);
					}
				}
			}
		}
	}

	public void addImageDone(int index) {
		ItemDone[index].setPosition(8, 196 - index * 57);
		ScoreAndItemGroup.addActor(ItemDone[index]);
	}

	public void removeImageDone(int index) {
		ScoreAndItemGroup.removeActor(ItemDone[index]);
	}
	
	@Override
	protected void drawChildren(SpriteBatch batch, float parentAlpha) {
		final Actor[] actors = children.begin();
		for (int i = 0; i < children.size; i++) {
			Actor child = actors[i];
			if (child.isVisible()) {
				for (int j = 0; j < 4; j++) {
					if (isPalyParticle[j] && (i == children.size-1)) {
						time[j] += Gdx.graphics.getDeltaTime();
						// The 0.6 s wait outlasts the score image's 0.2 s delay plus 0.3 s slide,
						// so sound and particles start after the image settles.
						if (time[j] >= 0.6) {
							// The flag makes the sound play once per award, not on every frame of
							// the effect.
							if(isPlaySound[j]){
								Doodle.activity.playSound(Audios.getSound(Audios.FoodResult));
								isPlaySound[j] = false;
							}
							switch (rowParticleIndex[j]) {
								case 1:
									perfectParticle[j].draw(batch, Gdx.graphics.getDeltaTime());
									// On completion the row stops drawing its effect, its timer
									// resets and getHint runs; its flags keep each hint to a
									// single showing even when several rows finish.
									if (perfectParticle[j].isComplete()) {
										isPalyParticle[j] = false;
										time[j] = 0;
										getHint();
										}
									break;
								case 2:
									greatParticle[j].draw(batch, Gdx.graphics.getDeltaTime());
									if (greatParticle[j].isComplete()) {
										isPalyParticle[j] = false;
										time[j] = 0;
										getHint();
									}
									break;
								case 3:
									okParticle[j].draw(batch, Gdx.graphics.getDeltaTime());
									if (okParticle[j].isComplete()) {
										isPalyParticle[j] = false;
										time[j] = 0;
										getHint();
									}
									break;
								case 4:
									poorParticle[j].draw(batch, Gdx.graphics.getDeltaTime());
									if (poorParticle[j].isComplete()) {
										isPalyParticle[j] = false;
										time[j] = 0;
										getHint();
									}
									break;
							}
						}
					}
				}
				child.draw(batch, parentAlpha);
			}
		}
	}
	
	/**
	 * A hint is shown only when its prerequisite flag is set and its own flag is not, and its flag
	 * is set before showing, so each appears at most once. The second hint also sets
	 * CookingAreaScreen.ButtonState.
	 */
	public void getHint(){
		if (DiningAreaScreen.user.Hint[9]&&(!DiningAreaScreen.user.Hint[10])) {
			DiningAreaScreen.user.Hint[10] = true;
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 401, 0, 0, 0, false, 24);
		}
		if (DiningAreaScreen.user.Hint[12]&&(!DiningAreaScreen.user.Hint[13])) {
			DiningAreaScreen.user.Hint[13] = true;
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 8, 175, 174, 54, true, 24);
			CookingAreaScreen.ButtonState = 134;
		}
	}
}
