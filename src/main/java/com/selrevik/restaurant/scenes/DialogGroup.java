/*
 * Animates a scene2d group as a popping dialog: open() fades it in while it bounces to 1.15 scale
 * and back, and close() fades it out with the same bounce. Each call first clears pending actions,
 * so either one can interrupt the other.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

public class DialogGroup extends Group{
	public static float fadeOutTime = .1f;
	public DialogGroup() {
		super();
	}
	
	public void open() {
		setScale(1, 1);
		clearActions();
		AlphaAction a1 = Actions.fadeIn(0.1f);
		ScaleToAction b1 = Actions.scaleTo(1.15f, 1.15f, 0.1f);
		ScaleToAction b2 = Actions.scaleTo(1.0f, 1.0f, 0.1f);
		ParallelAction pa = Actions.parallel(a1, Actions.sequence(b1, b2));
		pa.restart();
		addAction(pa);
	}

	public void close() {
		clearActions();
		// With the default fadeOutTime of 0.1 each step lasts 0.13s, so the fade ends halfway
		// through the 0.26s bounce; the group stays attached after it has faded out.
		AlphaAction a1 = Actions.fadeOut(fadeOutTime*1.3f);
		ScaleToAction b1 = Actions.scaleTo(1.15f, 1.15f, fadeOutTime*1.3f);
		ScaleToAction b2 = Actions.scaleTo(1.0f, 1.0f, fadeOutTime*1.3f);
		ParallelAction pa = Actions.parallel(a1, Actions.sequence(b1, b2));
		pa.restart();
		addAction(pa);
	}

}
