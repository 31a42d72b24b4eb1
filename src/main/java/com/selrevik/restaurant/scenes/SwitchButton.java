/*
 * Two-position toggle widget built as a scene2d Group: fixed "on" and "off" label images sit on
 * either side of a slot where one of two switch images is shown. Each click flips state, swaps the
 * switch image and, depending on the value given to setParent, writes the music or sound flag in
 * the shared Restaurant.state.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;

public class SwitchButton extends Group{
	
	public static final int ON = 1;
	public static final int OFF = 2;
	
	public static final int MUSIC = 3;
	public static final int SOUND = 4;
	
	private int MusicOrSound;
	
	private TextureAtlas UIAtlas = Assets.constant();
	
	public int state = ON;
	
	private SimpleImage on_text = new SimpleImage(UIAtlas, "swi1");
	private SimpleImage on_switch;
	private SimpleImage off_switch;
	private SimpleImage off_text;
	
	/**
	 * Only the two labels are added here, so no switch image appears until setON, setOFF or a
	 * first click, while state already reads ON. Both switch images share one x position, so
	 * whichever one is attached fills the same slot.
	 */
	public SwitchButton() {
		
		on_text.setPosition(0, 14);
		addActor(on_text);
		
		on_switch = new SimpleImage(UIAtlas, "swi4");
		on_switch.setPosition(on_text.getWidth()+4, 0);
		
		off_switch = new SimpleImage(UIAtlas, "swi2");
		off_switch.setPosition(on_switch.getX(), 0);
		
		off_text = new SimpleImage(UIAtlas, "swi3");
		off_text.setPosition(off_switch.getX()+off_switch.getWidth()+4, 14);
		addActor(off_text);
		
		addListener(clickListener);
		
	}
	
	public void setOFF(){
		addActor(off_switch);
		on_switch.remove();
		state = OFF;
	}
	
	public void setON(){
		addActor(on_switch);
		off_switch.remove();
		state = ON;
	}
	
	/**
	 * Selects which global flag a click updates; any value other than MUSIC or SOUND leaves the
	 * toggle purely visual.
	 */
	public void setParent(int MusicOrSound){
		this.MusicOrSound = MusicOrSound;
	}
	
	protected final ClickListener clickListener = new ClickListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Returning true claims the touch so that touchUp is later delivered to this listener.
			return true;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			
			state = (state == ON) ? OFF : ON;
			
			if(state==OFF){
				addActor(off_switch);
				on_switch.remove();
				
			}else{
				addActor(on_switch);
				off_switch.remove();
			}
			
			// Only the music branch calls Audios.updateMusicState after storing the flag; the
			// sound branch just stores it.
			if (MusicOrSound == MUSIC)
			{
				Restaurant.state.music = (state==ON)? true : false;
				Audios.updateMusicState();
			}
			else if(MusicOrSound == SOUND)
				Restaurant.state.sound = (state==ON)? true : false;
		}
	};
}
