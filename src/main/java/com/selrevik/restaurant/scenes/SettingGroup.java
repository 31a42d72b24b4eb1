/*
 * Settings dialog with music and sound switches, a close button and a credits button that opens a
 * nested credits panel. The group listens to its own click events, so clicks on any Buttons inside
 * it, including the credits panel's close button, reach handleClick and are routed by button id.
 * open borrows a dim mask and a panel background from the dining area screen and puts them beneath
 * the contents. draw removes them, and the group itself, once its alpha reaches 0.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.utils.Font;

public class SettingGroup extends DialogGroup implements EventListener{

	private TextureAtlas UIAtlas;
	private SimpleImage mask;
	private RectBG rectBG;
	
  	private SwitchButton switchMusic,switchSound;
	private SimpleImage Music,Sound,Setting;
	private Buttons Back;
	private SimpleImage Line;

	/**
	 * Each id selects one branch in handleClick, so any two buttons that share an id act alike.
	 */
	public final static int BACK=0x000001DB;
	public final static int CREDITS=0x000001DC;
	public final static int BACK_CREDITS=0x000001DD;
	
	private Buttons btn_Credits;
	private SimpleImage PM,EN,QA,AR;
	
	public CreditsDilaog Credits;

	public SettingGroup()
	{
		addListener(this);
		
		// Centre of the 800x480 layout, so any scale or rotation applied to the group pivots
		// around the screen centre.
		setOrigin(400, 240);

		UIAtlas=Assets.main();
		
		switchMusic=new SwitchButton();
		switchMusic.setPosition(385,301);
		switchMusic.setParent(3);
		
        switchSound=new SwitchButton();
        switchSound.setPosition(385, 226);
        switchSound.setParent(4);		
		
		Music=new SimpleImage(Assets.constant(),"mu");
		Music.setPosition(225, 293);
		
		Sound=new SimpleImage(Assets.constant(),"so");
		Sound.setPosition(225,218);
		
		Setting=new SimpleImage(UIAtlas,"sw");
		Setting.setPosition(400-Setting.getWidth()/2, 400);
		
		Back=new Buttons(Assets.constant(),"sx",SettingGroup.BACK);
		Back.setPosition(576,345);	
		
		Line=new SimpleImage(Assets.shopchoosewaiter(), "l");
		// Rotated -90 about its bottom-left origin, the 15 by 380 line becomes horizontal,
		// spanning x 207 to 587 and y 185 to 200.
		Line.setRotation(-90);
		Line.setBounds(207, 200, 15, 380);
		
		btn_Credits=new Buttons(UIAtlas,"cr1",SettingGroup.CREDITS);
		btn_Credits.setPosition(400-btn_Credits.getWidth()/2,108);
		
		PM=new SimpleImage(UIAtlas,"cr2");
		PM.setScale(0.6f);
		PM.setRotation(10);
		PM.setPosition(250, 110);
		
		EN=new SimpleImage(UIAtlas,"cr3");
		EN.setScale(0.6f);
		EN.setPosition(btn_Credits.getX()+156,123);
		
		QA=new SimpleImage(UIAtlas,"cr4");
		QA.setScale(0.6f);
		QA.setPosition(282,128);
		
		AR=new SimpleImage(UIAtlas,"cr5");
		AR.setScale(0.6f);
		AR.setRotation(-10);
		AR.setPosition(510, 117);
		
		addActor(switchMusic);
		addActor(switchSound);
		addActor(Sound);
		addActor(Music);
		addActor(Setting);
		addActor(Back);
		addActor(Line);
		addActor(btn_Credits);
		addActor(PM);
		addActor(EN);
		addActor(AR);
		addActor(QA);
		
		// Built once and kept; it is attached only when the credits button is clicked.
		Credits=new CreditsDilaog();
	}
	
	@Override
	public boolean handle(Event event) {
		if(event instanceof ClickEvent)
		{
		    return	handleClick((ClickEvent)event);
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * The credits panel is a child of this group, so a click on its close button bubbles up here
	 * as BACK_CREDITS. Every click is stopped here whatever its target, so no ancestor listener
	 * sees it, and false is returned regardless.
	 */
	public boolean handleClick(ClickEvent event)
	{
		if(event.getTarget() instanceof Buttons)
		{
			Buttons button=(Buttons)event.getTarget();
			
			switch(button.id)
			{
			case BACK:
			{				
				close();
				break;
			}
			case CREDITS:
			{
				// Added as a child on each click; once its alpha reaches 0 it removes itself, so
				// the next click adds it again.
				addActor(Credits);
				Credits.open();
				break;
			}
			case BACK_CREDITS:
			{
				Credits.close();
				break;
			}
			
			}
			
		}
		
		event.stop();
		
		return false;
	}

	@Override
	public void open() {
		
		// The mask at index 0 and the panel at index 1 draw beneath every child added in the
		// constructor.
		mask=Restaurant.game.getDiningAreaScreen().getMask(0.6f);
		addActorAt(0, mask);
		
		
		rectBG=Restaurant.game.getDiningAreaScreen().getRect(432, 298);
		rectBG.setPosition(184, 91);
		addActorAt(1,rectBG);
		
		super.open();
		
		// The switches reflect the stored state on every open, not the state at construction.
		if(Restaurant.state.music)
		{
			switchMusic.setON();
		}
		else
		{
			switchMusic.setOFF();
		}
		
		if(Restaurant.state.sound)
		{
			switchSound.setON();
		}
		else
		{
			switchSound.setOFF();
		}
	}
	
	@Override
	public void draw(SpriteBatch batch,float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		
		// mask and rectBG are set only in open, so open must run before the group can draw with
		// alpha 0.
		if(getColor().a==0)
		{
			mask.remove();
			rectBG.remove();
			remove();
		}
	}
	
	/**
	 * Follows the outer dialog's pattern, with a fully opaque mask and a wider panel. Its close
	 * button uses BACK_CREDITS and is handled by the outer group's listener.
	 */
	public class CreditsDilaog extends DialogGroup
	{
		private SimpleImage mask;
		private RectBG rectBG;
		
		private SimpleImage title,Pm,En,Qa,Ar;
		private Buttons Back;
		private Font font_name[],font_job[];
		
		public CreditsDilaog()
		{
			setOrigin(400, 240);
			
			title=new SimpleImage(UIAtlas,"cr6");
			title.setPosition(400-title.getWidth()/2, 403);
			addActor(title);
			
			Pm=new SimpleImage(UIAtlas,"cr2");
			Pm.setPosition(200,237);
			addActor(Pm);
			
			En=new SimpleImage(UIAtlas,"cr3");
			En.setPosition(464,243);
			addActor(En);
			
			Qa=new SimpleImage(UIAtlas,"cr4");
			Qa.setPosition(200, 134);
			addActor(Qa);
			
			Ar=new SimpleImage(UIAtlas,"cr5");
			Ar.setPosition(464, 132);
			addActor(Ar);
			
			Back=new Buttons(Assets.constant(),"sx",BACK_CREDITS);
			Back.setPosition(642,347);
			addActor(Back);
			
	        font_name=new Font[4];
	        font_job=new Font[4];
	        
			// Builds four job labels and four name labels; slot 0 is top-left, 1 top-right, 2
			// bottom-left and 3 bottom-right, each beside the matching role image.
			for(int i=0;i<4;i++)
			{
				font_name[i]=new Font(" ");
				font_name[i].setScale(0.7f);
				font_name[i].setColor(253, 113, 0);			
				addActor(font_name[i]);
				
				font_job[i]=new Font(" ");
				font_job[i].setScale(0.7f);
				font_job[i].setColor(157, 46, 1);	
				addActor(font_job[i]);
			}		
	        
			font_job[0].setString("Product Manager");
			font_job[0].setFontPosition(281,318);				

			
			font_name[0].setString("Alex");
			font_name[0].setFontPosition(281,288);	
			
			font_job[1].setString("Engineer");
			font_job[1].setFontPosition(550,318);
			
			font_name[1].setString("Robin");
			font_name[1].setFontPosition(550,288);	
			
			font_job[2].setString("Quality Assurance");
			font_job[2].setFontPosition(276,213);
			
			font_name[2].setString("Casey");
			font_name[2].setFontPosition(281,183);

			font_job[3].setString("Artist");
			font_job[3].setFontPosition(550,213);
			
			font_name[3].setString("Jordan");
			font_name[3].setFontPosition(550,183);
		}
		
		@Override
		public void open()
		{
			mask=Restaurant.game.getDiningAreaScreen().getMask(1.0f);
			addActorAt(0, mask);
			
			
			rectBG=Restaurant.game.getDiningAreaScreen().getRect(535, 304);
			rectBG.setPosition(150, 88);
			addActorAt(1,rectBG);
			
			super.open();
		}
		
		@Override
		public void draw(SpriteBatch batch,float parentAlpha)
		{
			super.draw(batch, parentAlpha);
			
			if(getColor().a==0)
			{
				mask.remove();
				rectBG.remove();
				remove();
			}
		}
	}
	
}
