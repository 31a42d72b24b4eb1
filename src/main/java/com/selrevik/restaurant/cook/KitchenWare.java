package com.selrevik.restaurant.cook;

/**
 * The steps of a station cooked in slots, as Fry and Pan do them.
 */
public interface KitchenWare {

	void Cook(int count, int clickCount);

	void getFocusLight();

	void checkCount(int clickCount);

	void CookDone();

	void getResult();

	void Trash();
}
