/*
 * Builds and runs the shop dialog: a full-screen background plus a scaled DialogGroup with three
 * tabs, for kitchenware, coin packs and gem packs. Tab clicks go through resetShop, which adds the
 * chosen content group, removes the others, fades the new one in and updates the page arrows and
 * the tab mask. Kitchenware is split over three pages of KitchenwareItem panels, paged with the
 * pre and next arrows. Coin and gem buttons either post to the Android billing handler or credit
 * DiningAreaScreen.user directly. When the dialog's alpha reaches zero in draw, the group detaches
 * itself, notifies the dining screen and saves.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

// View
public class ShopGroup extends Group implements EventListener{
	// constant
	public static final int BACK = -1;
	// shopState
	public static final int KITCHENWARE = 211;
	public static final int COINS 		= 212;
	public static final int GEMS 		= 213;
	/**
	 * PRE and NEXT are arrow button ids below 3, so they never fall into the billing id ranges
	 * tested in handleClick.
	 */
	public static final int PRE = 1;
	public static final int NEXT = 2;
	
	
	// KitchenwareCost
	public static final int[] costOfKitchenware = new int[]{200,300,300,400,500,600,800,1000};
    /**
     * Indexed by button id minus 3: coin pack buttons carry ids 3 to 8, so id 5 credits 6000 coins
     * off Android.
     */
    public static final int[] obtainCoinFromBilling = new int[]{1000,2600,6000,13000,34000,70000};
    /**
     * Indexed by button id minus 9: gem pack buttons carry ids 9 to 14, so id 10 credits 26 gems
     * off Android.
     */
    public static final int[] obtainGemFromBilling = new int[]{10,26,60,130,340,700};
    /**
     * Two strings per appliance; KitchenwareItem(i) reads entries (i+1)*2 and (i+1)*2+1, so item 0
     * shows "CHEESE" over "SHREDDER" and item 6 shows "ICE" over "CRUSHER", while the first pair
     * is not read by the seven items.
     */
    public static final String[] nameOfKitchenware = new String[]{"BEVERAGE"," MACHINE","CHEESE","SHREDDER","BLENDER"," ","ROLLING"," FLOUR BOX","POT"," ","ELECTRIC","OVEN","CUPCAKE","MACHINE","ICE","CRUSHER"};
	public static final int[][] costOfWaiter = new int[][]{
		new int[]{100,200,300}
		,new int[]{100,200,300}
		,new int[]{100,200,300}
		,new int[]{100,200,300}
		,new int[]{100,200,300}
		,new int[]{100,200,300}
		,new int[]{100,200,300}
	};
	
	// KitchenwareState
	public static int plusCoinID = 3;
	/**
	 * Index of the kitchenware page on show, 0 to 2; setPreAndNext hides the arrow at each end so
	 * PRE and NEXT keep it in that range.
	 */
	public int KitchenwareState=0;
	
	// CurrentShopState
	public int shopState = 0;
	
	private TextureAtlas ShopAtlas;
	// background
	private SimpleImage BG,ShopBG;
	// dialog
	private DialogGroup ShopGroupDialog;
	// shop kind buttons
	private LabelButton btn_Kitchenware,btn_Coins,btn_Gems;
	// name images of shopState in ShopBG
	private SimpleImage Kitchenware,Coins,Gems;
	
	// group
	public Group[] KitchenwareGroup;
	private Group CoinsGroup, GemsGroup;
	
	// items
	public KitchenwareItem[] kitchenwareItems;
	private BillingItem[] CoinItems,GemsItems;
	
	// Coin and Gems group
	private SimpleImage[] GemsImages,CoinImages,GemsNumImage,CoinNumImage;
	private Buttons[] GemsButtons,CoinButtons;
	
	// mask
	private SimpleImage KitchenwareMask, Mask;
	// back, next and previous buttons
	private Buttons back, next, pre;
	
	
	/**
	 * Registers itself as listener so button ClickEvents reach handleClick. Every actor used by
	 * init must exist before it runs, and the back button is added after init so it sits above the
	 * tab pieces and the background.
	 */
	public ShopGroup(){
		
		addListener(this);
		
		ShopAtlas = Assets.shopchoosewaiter();
		
		BG = new SimpleImage(Assets.constant(), "m");
		ShopBG = new SimpleImage(ShopAtlas, "sb");
		ShopBG.setSize(ShopBG.getWidth()*1.5f, ShopBG.getHeight()*1.5f);
		
		ShopGroupDialog = new DialogGroup();
			btn_Kitchenware = new LabelButton(ShopAtlas, "sn3",KITCHENWARE);
			btn_Coins		= new LabelButton(ShopAtlas, "sn4",COINS);
			btn_Gems 		= new LabelButton(ShopAtlas, "sn4",GEMS);
			
			Kitchenware	= new SimpleImage(ShopAtlas, "sk");
			Coins		= new SimpleImage(ShopAtlas, "sc");
			Gems		= new SimpleImage(ShopAtlas, "sg");
			
			KitchenwareMask	= new SimpleImage(Assets.uncompress(), "sn1");
			Mask 	 		= new SimpleImage(Assets.uncompress(), "sn2");
		
		init();
		
		// Scales the whole dialog to 0.6 about (363, 183) inside the 800 by 480 area.
		ShopGroupDialog.setScale(0.6f);
		ShopGroupDialog.setOrigin(363, 183);
		
			back = new Buttons(Assets.constant(), "sx", BACK);
			back.setPosition(670, 314);
		
			ShopGroupDialog.addActor(back);
	}
	
	
	/**
	 * Child order sets drawing order: tab buttons go in before ShopBG so the background covers
	 * their lower part, the tab name images go on top, and both masks are slotted just above
	 * ShopBG. The final resetShop(KITCHENWARE) runs its switch because shopState still starts at
	 * 0.
	 */
	public void init(){
		addActor(BG);
			BG.setBounds(0, 0, 800, 480);
			
			btn_Kitchenware.setPosition(40, 347);
				ShopGroupDialog.addActor(btn_Kitchenware);
				
			btn_Coins.setPosition(204, 350);
				ShopGroupDialog.addActor(btn_Coins);
				
			btn_Gems.setPosition(311, 350);
				ShopGroupDialog.addActor(btn_Gems);
		
		ShopGroupDialog.addActor(ShopBG);
			ShopBG.setPosition(0, 0);
		
			Kitchenware.setPosition(55, 362);
			Kitchenware.setTouchable(null);
				ShopGroupDialog.addActor(Kitchenware);
				
			Coins.setPosition(235, 362);
			Coins.setTouchable(null);
				ShopGroupDialog.addActor(Coins);
				
			Gems.setPosition(345.5f, 362);
			Gems.setTouchable(null);
				ShopGroupDialog.addActor(Gems);
				
			Mask.setPosition(204, 350);
			// addActorAfter puts the mask directly above ShopBG, under the tab name images added
			// earlier.
			ShopGroupDialog.addActorAfter(ShopBG, Mask);
			Mask.setVisible(false);
			Mask.setTouchable(null);
				
			KitchenwareMask.setPosition(52, 347);
			ShopGroupDialog.addActorAfter(ShopBG, KitchenwareMask);
			KitchenwareMask.setTouchable(null);
				
		addActor(ShopGroupDialog);
		ShopGroupDialog.setPosition(34, 23);
		
		initCoinGroup();	
		initGemGroup();
		initKitchenwareGroup();
		
		resetShop(KITCHENWARE);
	}
	/**
	 * Marks all seven items unbought, then checks the user's available kitchenware from index 3 up
	 * to AvailableKitchenwareCount and marks the item whose kitchenwareState (5 to 11) matches
	 * each entry. The first three entries are never matched.
	 */
	public void initData(){
		for (int i=0;i<7;i++)
			kitchenwareItems[i].notBuy();	
		for (int i=3;i<DiningAreaScreen.user.AvailableKitchenwareCount;i++)
			for (int j=0;j<7;j++)
				if (DiningAreaScreen.user.AvailableKitchenware[i]==kitchenwareItems[j].kitchenwareState){
					kitchenwareItems[j].hasBuy();
					break;
				}
	}
	/**
	 * Six coin panels in two rows of three, each image centred on x 91 of its panel; the first
	 * image sits at y 40, the rest at y 32.
	 */
	public void initCoinGroup(){
		CoinsGroup = new Group();
		
		CoinItems = new BillingItem[6];
		CoinImages = new SimpleImage[6];
		CoinNumImage = new SimpleImage[6];
		CoinButtons = new Buttons[6];
		for (int i=0;i<6;i++){
			CoinImages[i] = new SimpleImage(ShopAtlas, "mo"+StringUtils.toString(i+1));
			CoinNumImage[i] = new SimpleImage(ShopAtlas, "co"+StringUtils.toString(i+1));
			// plusCoinID starts at 3 and this loop runs before initGemGroup, so coin buttons take
			// ids 3 to 8 and gem buttons 9 to 14, the ranges handleClick tests.
			CoinButtons[i] = new Buttons(ShopAtlas, "mb"+StringUtils.toString(i+1),plusCoinID++);
			if (i==0)
				CoinItems[i] = new BillingItem(CoinImages[i], 91-CoinImages[i].getWidth()/2, 40,CoinButtons[i],CoinNumImage[i]);
			else
				CoinItems[i] = new BillingItem(CoinImages[i], 91-CoinImages[i].getWidth()/2, 32,CoinButtons[i],CoinNumImage[i]);
			CoinsGroup.addActor(CoinItems[i]);
			// Grid slot from the index: i = 4 gives x = 1*188 = 188 and y = 146 - 1*146 = 0, the
			// middle panel of the lower row.
			CoinItems[i].setPosition(i%3*188, 146-i/3*146);
		}
		
		ShopGroupDialog.addActor(CoinsGroup);
		CoinsGroup.setPosition(84, 39);
	}
	/**
	 * Same grid and id scheme as the coin group. The gem images sit at y 70, 62 and 52 for the
	 * first, second and remaining packs.
	 */
	public void initGemGroup(){
		GemsGroup = new Group();
	
		GemsItems = new BillingItem[6];
		GemsImages = new SimpleImage[6];
		GemsNumImage = new SimpleImage[6];
		GemsButtons = new Buttons[6];
		
		for (int i=0;i<6;i++){
			GemsImages[i] = new SimpleImage(ShopAtlas, "gm"+StringUtils.toString(i+1));
			GemsNumImage[i] = new SimpleImage(ShopAtlas, "g"+StringUtils.toString(i+1));
			GemsButtons[i] = new Buttons(ShopAtlas, "mb"+StringUtils.toString(i+1),plusCoinID++);
			if (i==0)
				GemsItems[i] = new BillingItem(GemsImages[i], 91-GemsImages[i].getWidth()/2, 70,GemsButtons[i],GemsNumImage[i]);
			else if (i==1)
				GemsItems[i] = new BillingItem(GemsImages[i], 91-GemsImages[i].getWidth()/2, 62,GemsButtons[i],GemsNumImage[i]);
			else
				GemsItems[i] = new BillingItem(GemsImages[i], 91-GemsImages[i].getWidth()/2, 52,GemsButtons[i],GemsNumImage[i]);
			GemsGroup.addActor(GemsItems[i]);
			GemsItems[i].setPosition(i%3*188, 146-i/3*146);
		}
		
		ShopGroupDialog.addActor(GemsGroup);
		GemsGroup.setPosition(84, 39);
	}
	/**
	 * Three page groups share one offset. Items 0 to 2 go on page 0, items 3 to 5 on page 1 and
	 * item 6 alone on page 2, each at x = i%3*188, so item 6 lands in the left slot.
	 */
	public void initKitchenwareGroup(){
		KitchenwareGroup = new Group[3];
		for (int i=0;i<3;i++){
			KitchenwareGroup[i] = new Group();
			KitchenwareGroup[i].setPosition(84, 39);
		}
		
		kitchenwareItems = new KitchenwareItem[7];
		for (int i=0;i<7;i++){
			kitchenwareItems[i] = new KitchenwareItem(i);
			kitchenwareItems[i].setPosition(i%3*188, 0);
		}
		
		for (int i=0;i<3;i++){
			KitchenwareGroup[0].addActor(kitchenwareItems[i]);
			KitchenwareGroup[1].addActor(kitchenwareItems[i+3]);
			if (i<1)
				KitchenwareGroup[2].addActor(kitchenwareItems[i+6]);
		}
		
		pre = new Buttons(ShopAtlas, "bl",PRE);
		pre.setPosition(15, 122);
		ShopGroupDialog.addActor(pre);
		
		next = new Buttons(ShopAtlas, "br",NEXT);
		next.setPosition(666, 122);
		ShopGroupDialog.addActor(next);
	}
	
	
	
	
	
	
	/**
	 * When state equals the current tab, the switch is skipped but shopState, the arrows and the
	 * mask are still refreshed. An unknown id shows nothing and still becomes shopState. Switching
	 * to coins or gems removes only the kitchenware page given by KitchenwareState.
	 */
	public void resetShop(int state) {
		if (state!=shopState)
		switch (state) {
		case KITCHENWARE:
			// Returning to kitchenware reopens the page last left and calls init on every item's
			// buy button.
			showGroup(KitchenwareGroup[KitchenwareState]);
			CoinsGroup.remove();
			GemsGroup.remove();
			for (int i=0;i<7;i++)
				kitchenwareItems[i].buy.init();
			break;
			
		case COINS:
			showGroup(CoinsGroup);
			KitchenwareGroup[KitchenwareState].remove();
			GemsGroup.remove();
			break;
			
		case GEMS:
			showGroup(GemsGroup);
			KitchenwareGroup[KitchenwareState].remove();
			CoinsGroup.remove();
			break;

		default:
			break;
		}
		
		shopState = state;
		setPreAndNext();
		getShopState();
	}
	/**
	 * Page 0 hides pre and page 2 hides next. Any tab other than kitchenware hides both.
	 */
	public void setPreAndNext(){
		if (shopState==KITCHENWARE){
			switch (KitchenwareState){
			case 0:
				pre.setVisible(false);
				next.setVisible(true);
				break;
			case 1:
				pre.setVisible(true);
				next.setVisible(true);
				break;
			case 2:
				pre.setVisible(true);
				next.setVisible(false);
				break;
			}
		} else {
			pre.setVisible(false);
			next.setVisible(false);
		}
	}
	/**
	 * Re-adding the group puts it last among the dialog's children. Alpha is dropped to 0.4 and
	 * faded to 1 over 0.3 s; clearActions first stops any earlier fade still running on it.
	 */
	public void showGroup(Group group){
		ShopGroupDialog.addActor(group);
		group.setColor(group.getColor().r, group.getColor().g, group.getColor().b, 0.4f);
		group.clearActions();
		group.addAction(Actions.alpha(1, 0.3f,Interpolation.sineIn));
	}
	
	/**
	 * The open sound plays only on Android. initData and removeFocus run on every opening, so
	 * bought marks follow the user's current list and no item keeps pulsing.
	 */
	public void show(){
		if (Gdx.app.getType() == Application.ApplicationType.Android)
			Doodle.activity.playSound(Audios.getSound(Audios.OpenShop));
		ShopGroupDialog.open();
		initData();
		for (int i=0;i<7;i++)
			kitchenwareItems[i].removeFocus();
				
		Restaurant.game.getDiningAreaScreen().checkIsNeedPause();
	}
	
	/**
	 * Only ClickEvents are handled; anything else returns false.
	 */
	@Override
	public boolean handle(Event event) {
		if (event instanceof ClickEvent)
			return handleClick((ClickEvent)event);
		else
			return false;
	}
	
	/**
	 * Plain Buttons are sorted by id: 3 to 8 are coin packs and 9 to 14 gem packs. On Android both
	 * send id minus 3 to billHandler, so coins post 0 to 5 and gems 6 to 11. Other ids go through
	 * the switch. LabelButton tabs pass their id to resetShop. Handled clicks are stopped and
	 * return true.
	 */
	public boolean handleClick(ClickEvent event){
		if (event.getTarget() instanceof Buttons){
			Buttons button = (Buttons)event.getTarget();
			
			if (button.id >= 3 && button.id < 9) {
				if (Gdx.app.getType() == Application.ApplicationType.Android)
					Doodle.activity.billHandler.sendEmptyMessage(button.id-3);
				else {
					DiningAreaScreen.user.Coins += obtainCoinFromBilling[button.id-3];
				}
			} else if (button.id >= 9 && button.id < 15) {
				if (Gdx.app.getType() == Application.ApplicationType.Android)
					Doodle.activity.billHandler.sendEmptyMessage(button.id-3);
				else {
					DiningAreaScreen.user.Diamonds += obtainGemFromBilling[button.id-9];
				}
			} else {
				switch (button.id) {
				case BACK:
					back();
					break;
					
				case PRE:
					// Old page out, index moved, new page faded in. The arrows must be refreshed
					// after the move so the end arrow hides.
					KitchenwareGroup[KitchenwareState].remove();
					KitchenwareState--;
					showGroup(KitchenwareGroup[KitchenwareState]);
					setPreAndNext();
					break;
					
				case NEXT:
					KitchenwareGroup[KitchenwareState].remove();
					KitchenwareState++;
					showGroup(KitchenwareGroup[KitchenwareState]);
					setPreAndNext();
					break;

				default:
					break;
				}
			}
			
			event.stop();
			return true;
			
		} else if (event.getTarget() instanceof LabelButton){
			LabelButton labelButton = (LabelButton)event.getTarget();
			
			resetShop(labelButton.id);
			
			event.stop();
			return true;
		} else
			return false;
	}
	
	/**
	 * Only starts the close; the group is detached later in draw once the dialog's alpha reaches
	 * zero.
	 */
	public void back(){
		ShopGroupDialog.close();
	}
	
	/**
	 * BG and CoinsGroup take the dialog's alpha so they fade with it. An alpha of exactly 0 counts
	 * as closed: the group detaches, lets the dining screen recheck pause, food marks and waiter
	 * upgrades, then saves.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		BG.setColor(BG.getColor().r, BG.getColor().g, BG.getColor().b, ShopGroupDialog.getColor().a);
		CoinsGroup.setColor(CoinsGroup.getColor().r, CoinsGroup.getColor().g, CoinsGroup.getColor().b, ShopGroupDialog.getColor().a);
		super.draw(batch, parentAlpha);
		if (ShopGroupDialog.getColor().a==0){
			remove();
			Restaurant.game.getDiningAreaScreen().checkIsNeedPause();
			Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.checkMark();
			Restaurant.game.getDiningAreaScreen().buyWaiterDialog.checkIsCanLevelUp();
			
			RestaurantState.save();
		}
	}
	
	/**
	 * Shows KitchenwareMask on the kitchenware tab. Otherwise Mask is shown over the coin tab at x
	 * 204 or the gem tab at x 311.
	 */
	public void getShopState(){
		if (shopState==KITCHENWARE){
			KitchenwareMask.setVisible(true);
			Mask.setVisible(false);
		} else {
			Mask.setVisible(true);
			KitchenwareMask.setVisible(false);
			if (shopState==COINS)
				Mask.setPosition(204, 350);
			else
				Mask.setPosition(311, 350);
		}
	}

	/**
	 * One shop panel: background, the "ad" image for every button except ids 3 and 9 (the first
	 * coin and gem packs), the pack image at the given spot, the buy button at x 39, and the
	 * amount image centred on the button's width just above it.
	 */
	public class BillingItem extends Group {
		
		private SimpleImage BG,AD;
		
		public BillingItem(SimpleImage image, float imageX, float imageY,Buttons button,SimpleImage image_num){
			BG = new SimpleImage(ShopAtlas, "sbg");
			
			addActor(BG);
			
			if (!(button.id==3 || button.id ==9)){
				AD = new SimpleImage(ShopAtlas, "ad");
				AD.setPosition(0, 103);
				addActor(AD);
			}
			
			image.setPosition(imageX, imageY);
			addActor(image);
			
			button.setPosition(39, 0);
			addActor(button);		
			
			image_num.setPosition((button.getWidth()-image_num.getWidth())/2+39, button.getHeight());
			addActor(image_num);
		}
	}
		
	/**
	 * Item i stands for kitchenware state i+5, so states run 5 to 11. Its price is
	 * costOfKitchenware[i+1], the same slot as kitchenwareState-4 used when buying; item 0 costs
	 * 300 and item 6 costs 1000.
	 */
	public class KitchenwareItem extends Group implements EventListener{
		public final int BUY = 212;
		public int kitchenwareState;
		
		private SimpleImage BG,kitchenwareImage,middle,coin,hasBuy;
		public Buttons buy;
		private Font moneyFont,nameFont1,nameFont2;
		
		public KitchenwareItem(int i){
			addListener(this);
			kitchenwareState = i+5;
			
			BG = new SimpleImage(Assets.shopchoosewaiter(), "sbgk");
			addActor(BG);
			
			// Item 2 takes image "b" from the cooking atlas and forces it to 137 by 107. The
			// others use "sk" plus i+2 from the shop atlas.
			if (i==2){
				kitchenwareImage = new SimpleImage(Assets.cooking(), "b");
				kitchenwareImage.setSize(137, 107);
			} else{
				kitchenwareImage = new SimpleImage(Assets.shopchoosewaiter(), "sk"+StringUtils.toString(i+2));
			}
				// Centres the image in the 183-wide panel with its top at y 279; the centred
				// origin makes the focus pulse scale in place.
				kitchenwareImage.setPosition((183-kitchenwareImage.getWidth())/2, 279-kitchenwareImage.getHeight());
				kitchenwareImage.setOrigin(kitchenwareImage.getWidth()/2, kitchenwareImage.getHeight()/2);
			addActor(kitchenwareImage);
			
			middle = new SimpleImage(Assets.shopchoosewaiter(), "smi");
				middle.setPosition(0, 120);
			addActor(middle);
			
			coin = new SimpleImage(Assets.constant(), "c");
				coin.setPosition(112, 133);
				coin.setScale(0.7f);
			addActor(coin);
			
			buy = new Buttons(Assets.shopchoosewaiter(), "sbk",BUY);
				buy.setPosition(20.5f, 15);
			addActor(buy);
			
			moneyFont = new Font(StringUtils.toString(costOfKitchenware[i+1]));
			moneyFont.setColor(255, 250, 108);
			moneyFont.setScale(1);
			moneyFont.setFontPosition(50, 163);	
			// Item 6 shows 1000, the only four-digit price here, and its text starts further left.
			if (i==6)
				moneyFont.setFontPosition(30, 163);
			addActor(moneyFont);
	
			// Items 1 and 3 show one name line at y 95. The others show two lines at y 110 and 85,
			// each centred in the 183-wide panel.
			if (i!=1 && i!=3){
				nameFont1 = new Font(nameOfKitchenware[(i+1)*2]);
				nameFont1.setScale(0.8f);
				nameFont1.setFontPosition((183-nameFont1.getFontWidth())/2, 110);
				nameFont1.setColor(128, 79, 49);
				addActor(nameFont1);
				
				nameFont2 = new Font(nameOfKitchenware[(i+1)*2+1]);
				nameFont2.setScale(0.8f);
				nameFont2.setFontPosition((183-nameFont2.getFontWidth())/2, 85);
				nameFont2.setColor(128, 79, 49);
				addActor(nameFont2);
			} else{
				nameFont1 = new Font(nameOfKitchenware[(i+1)*2]);
				nameFont1.setScale(0.8f);
				nameFont1.setFontPosition((183-nameFont1.getFontWidth())/2, 95);
				nameFont1.setColor(128, 79, 49);
				addActor(nameFont1);
			}
			
			hasBuy = new SimpleImage(Assets.uncompress(), "d3");
				hasBuy.setPosition(50, 110);
			addActor(hasBuy);
		}
		
		public void removeFocus(){
			kitchenwareImage.setScale(1);
			kitchenwareImage.clearActions();
		}
		
		/**
		 * Pulses the image from 1 to 1.2 and back, 0.3 s each way, until removeFocus clears it.
		 */
		public void addFocus(){
			kitchenwareImage.addAction(Actions.forever(Actions.sequence(
			Actions.scaleTo(1.2f, 1.2f,0.3f,Interpolation.sineOut),
			Actions.scaleTo(1, 1,0.3f,Interpolation.sineIn))));
		}
		
		/**
		 * A buy needs Coins at least costOfKitchenware[kitchenwareState-4]; without it the shop
		 * switches to the coin tab. The count is clamped to 11 before the write. With a count of
		 * 11 or more the state lands in slot 11 and the count becomes 12, and later buys rewrite
		 * slot 11. Every event is stopped, but true is returned only for Buttons targets.
		 */
		@Override
		public boolean handle(Event event) {
			if (event instanceof ClickEvent){
				if (event.getTarget() instanceof Buttons){
					Buttons button = (Buttons)event.getTarget();
					
					if (button.id==BUY){
						if (DiningAreaScreen.user.Coins>=costOfKitchenware[kitchenwareState-4]){
							DiningAreaScreen.user.Coins-=costOfKitchenware[kitchenwareState-4];
							if (DiningAreaScreen.user.AvailableKitchenwareCount>=11)
								DiningAreaScreen.user.AvailableKitchenwareCount = 11;
							DiningAreaScreen.user.AvailableKitchenware[DiningAreaScreen.user.AvailableKitchenwareCount++] = kitchenwareState;
							LogUtils.log(this, "kitchenwareState: "+kitchenwareState);
							// State 5 (item 0) is bought without adding anything to the cooking
							// area. A kitchen not built yet places every bought appliance itself.
							if (kitchenwareState!=5 && Restaurant.game.cookingAreaScreen != null)
								Restaurant.game.getCookingAreaScreen().addKitchenware(DiningAreaScreen.user.AvailableKitchenwareCount-1);
							
							hasBuy();
							removeFocus();
							// Reports kitchenwareState-3, so item 0 (state 5) reports 2.
							Doodle.activity.flurryEvent_onBuyKitchen(kitchenwareState-4+1);
						} else{
							resetShop(COINS);
						}

					}
					
					event.stop();
					return true;
				}
			}
			event.stop();
			return false;
		}
		
		/**
		 * Hides the price, coin and buy button and shows the bought mark; notBuy below does the
		 * reverse.
		 */
		public void hasBuy(){
			coin.setVisible(false);
			moneyFont.setVisible(false);
			hasBuy.setVisible(true);
			buy.setVisible(false);
		}
		public void notBuy(){
			hasBuy.setVisible(false);
			buy.setVisible(true);
			coin.setVisible(true);
			moneyFont.setVisible(true);
		}
		
		/**
		 * The dialog's alpha is copied after super.draw, so it takes effect on the next frame.
		 */
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {			
			super.draw(batch, parentAlpha);			
			setColor(getColor().r, getColor().g, getColor().b, ShopGroupDialog.getColor().a);
		}
	}
	
}
