package com.selrevik.restaurant;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selrevik.restaurant.host.Launcher;
import com.selrevik.restaurant.order.Order;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.screens.DiningAreaScreen;

import java.util.function.BooleanSupplier;

/** The game as the start runs it, played by touches on the buttons that the screen in front shows. */
public class Player extends Launcher {
	/** The saved state of a character that has been created, played its first day, seen every hint and had today's bonus. */
	public static final String CREATED = "{\"user\":{\"Name\":\"Ann\",\"Gender\":2,\"RestaurantHistory\":2,\"preTime\":" + System.currentTimeMillis() / 1000 + ",\"Hint\":[" + "true,".repeat(79) + "true]}}";

	/** Starts the game from the given saved state (JSON as RestaurantState writes it), as a later start would. */
	public void start(String state) {
		restore(state);
		start();
	}

	/** Starts the game and plays a second of the screen that it shows. */
	@Override
	public void start() {
		super.start();
		play(1);
	}

	public Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** The button with this id that a tap on its middle reaches, on the stage that takes the touches, or null. */
	public Actor button(int id) {
		return find(stage().getRoot(), id);
	}

	private Actor find(Actor actor, int id) {
		if (!actor.isVisible()) return null;
		if (actor instanceof Group) {
			Actor[] children = ((Group) actor).getChildren().toArray(Actor.class);
			for (int i = children.length - 1; i >= 0; i--) {
				Actor found = find(children[i], id);
				if (found != null) return found;
			}
		}
		if (actor instanceof Buttons && ((Buttons) actor).id == id || actor instanceof LabelButton && ((LabelButton) actor).id == id) {
			Vector2 middle = middle(actor);
			Actor hit = stage().hit(middle.x, middle.y, true);
			while (hit != null && hit != actor)
				hit = hit.getParent();
			if (hit == actor) return actor;
		}
		return null;
	}

	private static Vector2 middle(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** Taps the middle of an actor where the screen shows it. */
	public void tap(Actor actor) {
		Vector2 at = stage().stageToScreenCoordinates(middle(actor));
		driver.tap(at.x, at.y);
	}

	/** Taps the button with this id once a tap can reach it, failing when none can within 10 s. */
	public void tap(int id) {
		until(10, () -> button(id) != null);
		Actor button = button(id);
		assertNotNull("button " + id + " on " + screen(), button);
		tap(button);
	}

	/** Taps the day's banner away once it takes a tap; tells whether it went. */
	public boolean passBanner() {
		return until(30, () -> {
			if (!shows(stage().getRoot(), DiningAreaScreen.OpenGroup.class)) return true;
			driver.tap(400, 240);
			return false;
		});
	}

	private static boolean shows(Actor actor, Class<?> type) {
		if (type.isInstance(actor)) return true;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				if (shows(child, type)) return true;
		return false;
	}

	/**
	 * In the kitchen, serves an order as if its stations had scored every item perfect: the kitchen's own checkOrder shows it
	 * done and a touch on the kitchen sends it out.
	 */
	public void serve(Order order) {
		for (int i = 0; i < order.getItemCount(); i++)
			order.ItemScore[i] = 1;
		order.checkOrder();
		Restaurant.game.getCookingAreaScreen().orderList.checkOrder();
		play(0.5f);
		driver.tap(400, 240);
		play(0.5f);
	}

	/** Plays for the given seconds. */
	public void play(float seconds) {
		driver.play(seconds, null);
	}

	/** Plays until done holds, at most the given seconds, and tells whether it holds. */
	public boolean until(float seconds, BooleanSupplier done) {
		driver.play(seconds, done);
		return done.getAsBoolean();
	}
}
