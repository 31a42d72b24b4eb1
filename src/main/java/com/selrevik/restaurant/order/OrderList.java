/*
 * Keeps the player's pending orders and shows them in the cooking area as pages of four order
 * buttons, with left and right arrows to change page and a sliding carte panel that shows the
 * selected order. addOrder appends to the shared static lists, and setButtonsPosition lays out the
 * current page again after every change in the list or page number. Clicks on the arrow buttons
 * reach handle as ClickEvents fired by Buttons on their parent group. The static fields orderList,
 * index and isCarteGroupShowing hold the selection and panel state that the other screens read.
 * orderList exists only once the constructor has finished, so list methods must not run before
 * then.
 */
package com.selrevik.restaurant.order;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderList implements EventListener{
	/**
	 * Ids given to the arrow Buttons and compared against Buttons.id in handleClick.
	 */
	public static final int NEXTORDER = 11;
	public static final int PREVIOUSORDER = 10;
	/**
	 * Static and shared; every constructor call replaces it with a new empty list.
	 */
	public static List<Order> orderList;
	public static List<Order> autoOrderList;
	private TextureAtlas CookingAtlas = Assets.cooking();
	/**
	 * Orders placed on the visible page, kept so their button groups can be detached before the
	 * next layout.
	 */
	private Order[] CurrentOrders;
	/**
	 * Zero-based page number: page p shows orderList positions 4p to 4p+3.
	 */
	public int indexFourOrderOfrList;
	private Group orderListGroup = new Group();
	private Group directionGroup = new Group();
	private SimpleImage orderBG;
	private Buttons toPreFourOrder;
	private Buttons toNextFourOrder;
	/**
	 * Id, not list position, of the order whose carte is open; getCurrentOrder looks it up.
	 */
	public static int index;
	public CarteGroup carteGroup = new CarteGroup();
	public static int ID = 21;
	public static boolean isCarteGroupShowing = false;
	public static boolean isShowingFoodDoneImage = false;
	public Foods foods;
	public OrderList(Group constantGroup) {
		//order carte
		carteGroup.show();
		constantGroup.addActor(carteGroup);
		// x -201 is where the panel rests while hidden; changeCarteGroupState slides it to x 0 to
		// show it.
		carteGroup.setPosition(-201,93);
		
		orderListGroup.addListener(this);
		directionGroup.addListener(this);
		orderBG = new SimpleImage(CookingAtlas, "cr5");
		// Centres the background horizontally on the 800-wide screen and aligns its top with the
		// 480-high top edge.
		orderBG.setPosition(400 - orderBG.getWidth()/2, 480 - orderBG.getHeight());
		directionGroup.addActor(orderBG);
		constantGroup.addActor(directionGroup);
		constantGroup.addActor(orderListGroup);
		// add buttons to toPre Order
		toPreFourOrder = new Buttons(CookingAtlas, "left", PREVIOUSORDER);
		directionGroup.addActor(toPreFourOrder);
		toPreFourOrder.setPosition(198, 417);
		// add buttons to toNext Order
		toNextFourOrder = new Buttons(CookingAtlas, "r", NEXTORDER);
		directionGroup.addActor(toNextFourOrder);
		toNextFourOrder.setPosition(559, 417);
		
		foods = new Foods();
		// init runs before the lists are created, which works because it touches only the groups
		// and arrows.
		init();
		orderList = new ArrayList<Order>();
		autoOrderList = new ArrayList<Order>();
	}
	
	/**
	 * Resets the page, arrows and panel without clearing any orders.
	 */
	public void init() {
		orderListGroup.clearChildren();
		CurrentOrders = new Order[4];
		this.indexFourOrderOfrList = 0;
		toNextFourOrder.setVisible(false);
		toPreFourOrder.setVisible(false);
		isCarteGroupShowing = false;
		carteGroup.setPosition(-201,93);
	}
	
	public void addOrder(int floor_num, int position, boolean isAutoManage) {
		Order order = new Order(floor_num, position);
		LogUtils.log(this, "floor_num, position" + floor_num + position + isAutoManage);
		// Only manual orders get a button and raise the dining-area exclamation mark; auto-managed
		// ones are only stored.
		if (!isAutoManage) {
			orderList.add(order);
			setButtonsPosition();
			//show exclamation
			Restaurant.game.getDiningAreaScreen().ExclamationMark.setVisible(true);
		}else {
			autoOrderList.add(order);
		}
	}
	
	/**
	 * Detaches the previous page, clamps the page to 0 or above, then attaches slot i at x = 250 +
	 * 80i, y 407; for example, on page 1 with six orders, positions 4 and 5 go to x 250 and 330.
	 */
	public void setButtonsPosition(){
		for (int i = 0; i < 4; i++) {
			if (CurrentOrders[i] != null && CurrentOrders[i].buttonGroup != null) {
				CurrentOrders[i].buttonGroup.remove();
				CurrentOrders[i].doneImageGroup.remove();
			}
		}
		if (indexFourOrderOfrList < 0) {
			indexFourOrderOfrList = 0;
		}
		for (int i = 0; i < 4; i++) {
			if (indexFourOrderOfrList*4 + i < orderList.size()) {
				CurrentOrders[i] = orderList.get(indexFourOrderOfrList*4 + i);
				CurrentOrders[i].buttonGroup.setPosition(i%4*80 + 250, 407f);
				CurrentOrders[i].doneImageGroup.setPosition(i%4*80 + 250, 407f);
				orderListGroup.addActor(CurrentOrders[i].buttonGroup);
				orderListGroup.addActor(CurrentOrders[i].doneImageGroup);
			}
		}
		// The next arrow appears only when orders exist past this page: eight orders show it on
		// page 0 (8 > 4) but not on page 1 (8 > 8 is false).
		if (orderList.size() > (indexFourOrderOfrList + 1)*4) {
			toNextFourOrder.setVisible(true);
		}else {
			toNextFourOrder.setVisible(false);
		}
		if (indexFourOrderOfrList > 0) {
			toPreFourOrder.setVisible(true);
		}else {
			toPreFourOrder.setVisible(false);
		}
	}
	
	/**
	 * Each order's button shrinks to 0.9 only once, because isInitButton is set; every newly
	 * started button also removes the choose-foods hint and requests the order pointer hint.
	 */
	public void initOrderButtons() {
		for (int i = 0; i < orderList.size(); i++) {
			if (!orderList.get(i).isInitButton) {
				orderList.get(i).buttonGroup.addAction(Actions.scaleTo(0.9f, 0.9f, 0.5f, Interpolation.sineOut));
				orderList.get(i).isInitButton = true;
				if (ChooseFoods.hint.getParent() != null) {
					ChooseFoods.hint.remove();
				}
				Restaurant.game.getCookingAreaScreen().getOrderPointerHint();
			}
		}
	}
	
	public void toSmall(int id) {
		for (int i = 0; i < orderList.size(); i++) {
			if (orderList.get(i).id != id) {
				orderList.get(i).toSmall();
			}
		}
	}
	
	public void showCarteGroup(int id) {
		for (int i = 0; i < orderList.size(); i++) {
			if (orderList.get(i).id == id) {
				// Shows hint 8 only once, after hint 7, and flags it in the user data so it is not
				// shown again.
				if (DiningAreaScreen.user.Hint[7] && !DiningAreaScreen.user.Hint[8]) {
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 8, 289, 174, 54, false,24);
					DiningAreaScreen.user.Hint[8] = true;	
					CookingAreaScreen.ButtonState = 49;
				}
				// Records the selection before the panel is filled so getCurrentOrder returns this
				// order.
				index = id;
				changeCarteGroupState();
				carteGroup.getStuffs(orderList.get(i));
				carteGroup.showItems(orderList.get(i));
				carteGroup.showScoreImage(orderList.get(i));
				break;
			}
		}
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ClickEvent) {
			return handleClick((ClickEvent) event);
		}
		return false;
	}
	
	/**
	 * Any Buttons target is stopped and counted as handled, even when its id matches neither
	 * arrow.
	 */
	public boolean handleClick(ClickEvent event) {
		boolean handled = false;
		if (event.getTarget() instanceof Buttons) {
			Buttons button = (Buttons) event.getTarget();
			if (button.id == PREVIOUSORDER) {
				vanishOrderAtRight();
				indexFourOrderOfrList--;
				setButtonsPosition();
				// The open carte may belong to an order that has left the page, so changing page
				// slides the panel away.
				if (isCarteGroupShowing) {
					carteGroup.addAction(Actions.moveTo(-201f, 93f, 0.2f, Interpolation.sineOut));
					isCarteGroupShowing = false;
				}
			}
			if (button.id == NEXTORDER) {
				vanishOrderAtLeft();
				indexFourOrderOfrList++;
				setButtonsPosition();
				if (isCarteGroupShowing) {
					carteGroup.addAction(Actions.moveTo(-201,93f, 0.2f, Interpolation.sineOut));
					isCarteGroupShowing = false;
				}
			}
			event.stop();
			handled = true;
		}
		return handled;
	}
	
	/**
	 * The 0.1 s nudge runs in parallel with the sequence, which fades out, snaps the group back to
	 * the origin and fades in.
	 */
	public void vanishOrderAtRight() {
		orderListGroup.addAction(Actions.moveTo(10, 0, 0.1f));
		orderListGroup.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.moveTo(0, 0), Actions.fadeIn(0.1f)));
	}
	
	public void vanishOrderAtLeft() {
		orderListGroup.addAction(Actions.moveTo(-10, 0, 0.1f));
		orderListGroup.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.moveTo(0, 0), Actions.fadeIn(0.1f)));
	}
	
	/**
	 * If the panel is already open or at x 0, it first retracts and then slides back in, so
	 * switching between orders shows a visible change.
	 */
	public void changeCarteGroupState() {
		carteGroup.clearActions();
		if (isCarteGroupShowing ||  carteGroup.getX() == 0) {
			carteGroup.addAction(Actions.sequence(Actions.moveTo(-201f, 93f, 0.1f, Interpolation.sineOut), Actions.moveTo(0f, 93f, 0.15f, Interpolation.sineOut)));
		}else {
			carteGroup.addAction(Actions.moveTo(0f, 93f, 0.2f, Interpolation.sineOut));
		}
		isCarteGroupShowing = true;
	}
	
	/**
	 * Shows at most one finished order per call: the first one whose result image has not been
	 * shown.
	 */
	public void checkOrder() {
		for (int i = 0; i < orderList.size(); i++) {
			if (orderList.get(i).isOrderDone && !orderList.get(i).isShowedDoneImage) {
				showFoodImage(orderList.get(i));
				break;
			}
		}
	}
	
	public void showFoodImage(Order order) {
		orderListGroup.addActor(foods.getFoodImage(order.food[5], order.result, order.food[13]));
		isShowingFoodDoneImage = true;
		// Adds the cooking screen's touch-to-continue listener so a tap can dismiss the result
		// image.
		Restaurant.game.getCookingAreaScreen().constantGroup.addListener(Restaurant.game.getCookingAreaScreen().constantGroupTouchToContinueListenr);
		// Results 1 to 4 add to the day's perfect, great, ok or poor tally; any other value is not
		// counted.
		switch (order.result) {
		case 1:
			DiningAreaScreen.user.day.PerfectCount++;
			break;
		case 2:
			DiningAreaScreen.user.day.GreatCount++;
			break;
		case 3:
			DiningAreaScreen.user.day.OkCount++;
			break;
		case 4:
			DiningAreaScreen.user.day.PoorCount++;
			break;
		}
		
	}
	
	/**
	 * Reveals the done marker of at most one order per call, in place of its state image.
	 */
	public void showDoneImage() {
		for (int i = 0; i < orderList.size(); i++) {
			if (orderList.get(i).isOrderDone && !orderList.get(i).doneImageGroup.isVisible()) {
				orderList.get(i).doneImageGroup.setVisible(true);
				orderList.get(i).stateImage.setVisible(false);
				break;
			}
		}
	}
	
	/**
	 * Returns true for an empty list.
	 */
	public boolean isAllOrderDone() {
		for (int i = 0; i < orderList.size(); i++) {
			if (!orderList.get(i).isOrderDone) {
				return false;
			}
		}
		return true;
	}
	
	public Order getOrder(int id) {
		for (int i = 0; i < orderList.size(); i++) {
			if (orderList.get(i).id == id) {
				return orderList.get(i);
			}
		}
		// Logs the missing id and returns null; callers must handle null.
		LogUtils.error(this, "id: " + id);
		return null;
	}
	
	public Order getCurrentOrder() {
		for (int i = 0; i < orderList.size(); i++) {
			if (orderList.get(i).id == index) {
				return orderList.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Here index is a list position, not an order id, and it hides the static field. If the
	 * current page becomes empty, it steps back one page: with five orders on page 1, one removal
	 * leaves four, 4 <= 4, so the page becomes 0.
	 */
	public void removeOrder(int index) {
		orderList.get(index).recycle();
		orderList.remove(index);
		if (orderList.size() <= indexFourOrderOfrList*4) {
			if (indexFourOrderOfrList > 0) {
				indexFourOrderOfrList--;
			}
		}
		setButtonsPosition();
		if (orderList.size() == 0 || isAllOrderDone()) {
			Restaurant.game.getDiningAreaScreen().ExclamationMark.setVisible(false);
			if (isCarteGroupShowing) {
				// The one-second delay leaves the panel visible briefly after the last order is
				// finished.
				Restaurant.game.cookingAreaScreen.orderList.carteGroup.addAction(Actions.delay(1.0f, Actions.moveTo(-201f, 93f, 0.2f, Interpolation.sineOut)));
				isCarteGroupShowing = false;
			}
		}
	}
	
	public void orderUp(Order order) {
		foods.clearGroup();
		foods.getFoodImage(order.food[5], order.result, order.food[13]).remove();
	}
}
