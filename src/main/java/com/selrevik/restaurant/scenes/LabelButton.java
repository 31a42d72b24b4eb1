package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;

/**
 * A flat button: the region sized to itself, with no press animation and no sound, that fires a
 * ClickEvent on touch-up like Buttons. Handlers tell it from Buttons with instanceof, so it must
 * not become one.
 */
public class LabelButton extends SimpleImage {

	public int id;

	public LabelButton(TextureAtlas atlas, String name, int id) {
		super(atlas, name);
		this.id = id;

		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true makes this listener receive the matching touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				ClickEvent clickEvent = Pools.obtain(ClickEvent.class);
				Actor labelButton = event.getListenerActor();
				labelButton.fire(clickEvent);
				Pools.free(clickEvent);
			}
		});
	}
}
