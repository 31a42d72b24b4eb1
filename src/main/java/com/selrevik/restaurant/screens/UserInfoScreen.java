/*
 * A libGDX screen with two modes: creating a player by picking a boy or girl character and typing
 * a name on an on-screen keyboard, and showing an existing player's profile with level, title, XP
 * bar and eight achievement badges. The constructor builds the creation layout on a Stage, and
 * initAchievementInfo builds a separate profile group that showUserInfo swaps in. Clicks reach
 * handleClick through handle; it edits the name buffer and routes buttons, while state decides
 * what back does. The chosen gender and name are written into DiningAreaScreen.user before
 * switching to the loading screen.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.Keyboard;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class UserInfoScreen implements Screen,EventListener{
	
	private Stage stage;
	private Group UserInfoGroup;
	/**
	 * LEFT while no character is picked (and in the profile view), RIGHT once one is picked and
	 * the keyboard is up; handleBack branches on it.
	 */
	private int state=LEFT;
	public static final int LEFT=1,RIGHT=2;
	
	/**
	 * Button ids start at 100 so they never overlap the keyboard ids 1 to 29 handled in
	 * handleClick.
	 */
	public static final int NEXT=100,RETURE=101,LEFTCHOOSE=102,RIGHTCHOOSE=103;
	
	private TextureAtlas UserInfoAtlas;
	//Create Your Name Group
	private Group creatUserGroup,leftGroup,rightGroup;
	private SimpleImage leftBG;
	private Group GirlGroup;//女孩
	private SimpleImage GirlImage,GirlEyes;
	private Group BoyGroup;//男孩
	private SimpleImage BoyImage,BoyEyes;
	private Buttons leftChoose;//选择
	private Buttons rightChoose;
	private SimpleImage BoyIntroduce,GirlIntroduce;
	private Buttons btn_return,btn_next;
	private SimpleImage unNext;
	private SimpleImage text,textTitle;
	
	private Keyboard keyboard;
	
    private BitmapFont font;
    /**
     * Index-aligned with levelForDesignation: entry i counts as reached when the user's Level is
     * at least LevelForUpgrade[i].
     */
    public static final int LevelForUpgrade[]={2,5,10,20,30,40,50,60};
    public static final String levelForDesignation[]={"KITCHEN HAND","COMMIS CHEF","CHEF","SENIOR CHEF","CHEF DE PARTIE","SOUS CHEF","SENIOR SOUS CHEF","HEAD CHEF"};
	/**
	 * These four arrays hold eight entries each and share the badge index.
	 */
	private SimpleImage Achievement[];//用户成就
	private SimpleImage unGetAchievement[];
	private SimpleImage hasGetAchievement[];
	private Particle starParticle[];
	
	
	private SimpleImage XP_bg,XP_left,XP_middle,Xp,Level,Designation;//用户基本信息
	private Font font_name,font_designation,font_level;
	
	/**
	 * Typed name, capped at 14 characters by handleClick.
	 */
	private StringBuilder name;
	private Color fontColor;
	
	/**
	 * 1 makes back return to the main menu; any other value returns to the dining area.
	 */
	public static int preScreen;
	public UserInfoScreen(){
		UserInfoAtlas=Assets.user();
		// Fixed 800x480 virtual stage that shares the game's sprite batch.
		stage=new Stage(800, 480,false,Restaurant.game.spriteBatch);
		stage.addListener(this);
		//Create Your Name Group
		creatUserGroup=new Group();
		leftGroup=new Group();
		rightGroup=new Group();

		leftBG=new SimpleImage(UserInfoAtlas,"BG");
		leftBG.setSize(800, 480);
		stage.addActor(leftBG);
		GirlGroup=new Group();
		GirlImage=new SimpleImage(Assets.constant(), "gi");
		GirlImage.setTouchable(null);//不可点击
		GirlGroup.addActor(GirlImage);
		
		GirlEyes=new SimpleImage(Assets.constant(), "ge");
		GirlEyes.setTouchable(null);
		GirlEyes.setPosition(70, 258);
		// The eye overlay fades out in 0.05 s, stays hidden 1.6 s, then fades back, forever; the
		// boy uses 1.8 s so the two blinks drift apart.
		GirlEyes.addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 0.05f),Actions.delay(1.6f),Actions.alpha(1, 0.05f))));
		GirlGroup.addActor(GirlEyes);
		leftGroup.addActor(GirlGroup);
		
		BoyGroup=new Group();
		BoyImage=new SimpleImage(Assets.constant(), "bo");
		BoyImage.setTouchable(null);
		BoyGroup.addActor(BoyImage);
		BoyEyes=new SimpleImage(Assets.constant(), "be");
		BoyEyes.setTouchable(null);
		BoyEyes.setPosition(100, 285);
		BoyEyes.addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 0.05f),Actions.delay(1.8f),Actions.alpha(1,0.05f))));
		BoyGroup.addActor(BoyEyes);
		
		leftGroup.addActor(BoyGroup);
		
		leftChoose=new Buttons(UserInfoAtlas, "Ch2", LEFTCHOOSE);
		leftGroup.addActor(leftChoose);
		rightChoose=new Buttons(UserInfoAtlas, "Ch", RIGHTCHOOSE);
		leftGroup.addActor(rightChoose);
		BoyIntroduce=new SimpleImage(UserInfoAtlas, "bi");
		BoyIntroduce.setPosition(8, 212);
		leftGroup.addActor(BoyIntroduce);
		GirlIntroduce=new SimpleImage(UserInfoAtlas, "gin");
		GirlIntroduce.setPosition(621, 216);
		leftGroup.addActor(GirlIntroduce);

		
		btn_return=new Buttons(UserInfoAtlas, "Re", RETURE);
		btn_next=new Buttons(UserInfoAtlas, "Ne", NEXT);
		unNext=new SimpleImage(UserInfoAtlas, "NG");
		text=new SimpleImage(UserInfoAtlas, "text");
		textTitle=new SimpleImage(UserInfoAtlas, "textt");
		leftGroup.addActor(text);
		// Prompt text and title start transparent and only fade in after a character is picked.
		text.addAction(Actions.alpha(0));
		leftGroup.addActor(textTitle);
		textTitle.addAction(Actions.alpha(0));

		keyboard=new Keyboard();
		rightGroup.addActor(keyboard);

		creatUserGroup.addActor(leftGroup);
		creatUserGroup.addActor(rightGroup);
		// unNext sits at the same spot as btn_next and is added after it, so it draws on top and
		// covers next while the name is empty.
		creatUserGroup.addActor(btn_next);
		creatUserGroup.addActor(unNext);
		stage.addActor(creatUserGroup);
		stage.addActor(btn_return);
		
		leftGroup.setPosition(0, 0);
		// The keyboard is parked 400 px below the screen until a character is picked.
		rightGroup.setPosition(0, -400);
		initPosition();
		
		font=Assets.font();
		name=new StringBuilder();
		// Components are 145/256 and 193/256, the same blue font_name uses.
		fontColor=new Color(0, 0.56640625f, 0.75390625f, 1);
		// User Info Init
		initAchievementInfo();
	}
	public void initAchievementInfo(){
		UserInfoGroup = new Group();
		//用户成就
		Achievement=new SimpleImage[8];
		unGetAchievement=new SimpleImage[8];
		hasGetAchievement=new SimpleImage[8];
		starParticle=new Particle[8];
		for (int i = 0; i < 8; i++) {
			Achievement[i]=new SimpleImage(Assets.floor(),"u"+StringUtils.toString(i+1));
			// Four columns by two rows: i%4 is the column, i/4 the row; for i=5, x = 307 + (w+5)
			// and y = 147 - (h+10).
			Achievement[i].setPosition(307+(Achievement[i].getWidth()+5)*(i%4),147-(Achievement[i].getHeight()*(i/4)+10));
			UserInfoGroup.addActor(Achievement[i]);
			
			unGetAchievement[i]=new SimpleImage(UserInfoAtlas, "ug");
			// The locked overlay sits 27 px above its badge's y.
			unGetAchievement[i].setPosition(307+(Achievement[i].getWidth()+5)*(i%4),174-(Achievement[i].getHeight()*(i/4)+10));
			UserInfoGroup.addActor(unGetAchievement[i]);
			
			hasGetAchievement[i]=new SimpleImage(Assets.uncompress(), "d3");
			hasGetAchievement[i].setScale(0.5f);
			// Half-size check mark offset 68 px right and 30 px up from the badge corner.
			hasGetAchievement[i].setPosition(307+(Achievement[i].getWidth()+5)*(i%4)+68,147-(Achievement[i].getHeight()*(i/4)+10)+30);
			UserInfoGroup.addActor(hasGetAchievement[i]);
			
			// Particle reads unGetAchievement[i]'s position, so it must be created after that
			// image in the same iteration.
			starParticle[i]=new Particle(i);
			UserInfoGroup.addActor(starParticle[i]);
		}
		
		//用户基本信息
		Xp=new SimpleImage(UserInfoAtlas, "t3");
		Xp.setPosition(326,305);
		UserInfoGroup.addActor(Xp);
		XP_bg=new SimpleImage(Assets.constant(), "xb");
		// The XP bar is laid out left to right from the label; XP_middle's scaleX is set later in
		// showUserInfo to show progress.
		XP_bg.setPosition(Xp.getWidth()+Xp.getX()+5, Xp.getY());
		UserInfoGroup.addActor(XP_bg);
		XP_left=new SimpleImage(Assets.constant(), "xbb1");
		XP_left.setPosition(XP_bg.getX()+3, XP_bg.getY()+6);
		UserInfoGroup.addActor(XP_left);
		XP_middle=new SimpleImage(Assets.constant(), "xbb2");
		XP_middle.setPosition(XP_left.getX()+XP_left.getWidth(),XP_left.getY());
		UserInfoGroup.addActor(XP_middle);
		
		Level=new SimpleImage(UserInfoAtlas, "t2");
		Level.setPosition(510, 305);
		UserInfoGroup.addActor(Level);
		
		Designation=new SimpleImage(UserInfoAtlas, "t1");
		Designation.setPosition(326, 274);
		UserInfoGroup.addActor(Designation);
		
		//前期设置
		font_name=new Font(" ");
		font_name.setScale(1);
		font_name.setColor(0, 145, 193);
		font_name.setFontPosition(333, 390);
		UserInfoGroup.addActor(font_name);
		
		font_level=new Font(" ");
		font_level.setScale(0.8f);
		font_level.setColor(115, 64, 33);
		font_level.setFontPosition(515+Level.getWidth(), 325);
		UserInfoGroup.addActor(font_level);
		
		// "NEW HAND" stays when Level is below 2, since showUserInfo only replaces it from level 2
		// upward.
		font_designation=new Font("NEW HAND");
		font_designation.setScale(0.8f);
		font_designation.setColor(115, 64, 33);
		font_designation.setFontPosition(331+Designation.getWidth(), 294);
		UserInfoGroup.addActor(font_designation);

		
		
	}
	
	/**
	 * Showing both buttons leaves unNext covering btn_next.
	 */
	public void initUserInfo(){
		unNext.setVisible(true);
		btn_next.setVisible(true);
	}
	/**
	 * Restores the creation layout: both characters at rest and opaque, prompt hidden, keyboard
	 * off-screen.
	 */
	public void initPosition(){
		leftBG.setPosition(0, 0);
		BoyGroup.setPosition(150, 0);
		GirlGroup.setPosition(400, 0);
		leftChoose.setPosition(12, 52);
		rightChoose.setPosition(645,62);

		btn_return.setPosition(5, 386);
		btn_next.setPosition(719, 386);
		unNext.setPosition(719, 386);


		text.setPosition(373,274);
		textTitle.setPosition(403, 274+text.getHeight()+20);
		
		leftGroup.setPosition(0, 0);
		text.addAction(Actions.alpha(0));
		textTitle.addAction(Actions.alpha(0));
		BoyGroup.addAction(Actions.alpha(1));
		BoyGroup.setY(0);
		GirlGroup.setY(0);
		GirlGroup.addAction(Actions.alpha(1));

		
		rightGroup.setPosition(0, -400);
		
	}

	
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// act() with no argument advances actions by the frame's delta time.
		stage.act();
		stage.draw();
		
		stage.getSpriteBatch().begin();
		
		font.setColor(fontColor);
		font.setScale(1);
		// getBoyName puts text at x 373 and getGirlName at 90, so this picks the name's drawing
		// spot beside the prompt for the chosen side.
		if(text.getX()==373){
			font.draw(stage.getSpriteBatch(), name,395, 325);
		}else{
			font.draw(stage.getSpriteBatch(), name,112, 325);
		}
		
		stage.getSpriteBatch().end();
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// The stage must be the input processor for this screen's listener to receive clicks and
		// keys.
		Gdx.input.setInputProcessor(stage);
		btn_next.init();
		btn_return.init();
		keyboard.initDone();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		if(stage!=null){
			stage.dispose();
		}
		// The particle effects are disposed separately from the stage.
		for (int i = 0; i < starParticle.length; i++) {
			starParticle[i].starParticle.dispose();
		}
	}

	@Override
	public boolean handle(Event event) {
		// Click events are checked first; any other event type is reported unhandled.
		if(event instanceof ClickEvent){
			return handleClick((ClickEvent)event);
		}else if(event instanceof InputEvent){
			return handleInput((InputEvent)event);
		}
		return false;
	}
	
	private boolean handleInput(InputEvent inputEvent){
		boolean handled = false;
		// Only key release of BACK or ESCAPE is consumed; all other input returns false.
		if(inputEvent.getType() == InputEvent.Type.keyUp){
			if(inputEvent.getKeyCode() == Input.Keys.BACK || inputEvent.getKeyCode() == Input.Keys.ESCAPE){
				//处理返回键
				handleBack();
				handled = true;
			}
		}
		return handled;
		
	}
	
	public boolean handleClick(ClickEvent clickEvent){
		boolean handled=false;
		// Clicks on anything but a Buttons are ignored and left unhandled.
		if(!(clickEvent.getTarget() instanceof Buttons)){
			return handled;
		}
		final Buttons btns=(Buttons)clickEvent.getTarget();

		// Ids 1 to 26 append the character at index id-1 of Assets.str; id 3 appends
		// substring(2,3). Nothing is added once 14 characters exist.
		if((btns.id>=1&&btns.id<=26)&&name.length()<14){
			name.append(Assets.str.substring(btns.id-1,btns.id));
		}
		// Id 27 deletes the last character, only if there is one.
		if(btns.id==27&&name.length()-1>=0){
			name.deleteCharAt(name.length()-1);
		}
		// Id 28 adds a space, never as the first character and within the 14 cap.
		if(btns.id==28&&name.length()<14&&name.length()!=0){
			name.append(' ');
		}
		if(btns.id==29){
			toDiningArea();
		}
		// The keyboard's done cover and unNext track whether the name is empty, so neither confirm
		// button works with no name.
		if(name.length()>0){
			keyboard.undone.setVisible(false);
			unNext.setVisible(false);
		}else{
			keyboard.undone.setVisible(true);
			unNext.setVisible(true);
		}
		
		// Keyboard ids fall through to default here, so a click is handled once above or once
		// here.
		switch (btns.id) {
		case NEXT:
			state=LEFT;
			toDiningArea();
			break;
		case RETURE:
			handleBack();
			break;
		case LEFTCHOOSE:
			getBoyName();
			break;
		case RIGHTCHOOSE:
			getGirlName();
			break;
		default:
			break;
		}
		handled = true;
		// Stopping the event keeps it from propagating further up the stage.
		clickEvent.stop();
		return handled;
	}
	public void handleBack(){

		switch (state) {
		case LEFT:
			if(preScreen==1){
				Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
			}else{
				Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());	
				// Runs once, when hint 63 is set and 64 not: it marks 64, calls getFloor(0) and
				// makes the choose-food button pulse between scale 1 and 1.1, 0.3 s each way,
				// forever.
				if(DiningAreaScreen.user.Hint[63]&&!DiningAreaScreen.user.Hint[64]){
					DiningAreaScreen.user.Hint[64]=true;
					Restaurant.game.getDiningAreaScreen().getFloor(0);
					Restaurant.game.getDiningAreaScreen().chooseFoodButton.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.sineOut),Actions.scaleTo(1f, 1f, 0.3f, Interpolation.sineOut))));
				}
			}
			state=LEFT;
			break;
		case RIGHT:
			// Backing out of RIGHT clears the name, hides the prompt, slides the keyboard down and
			// returns the picked character to its rest spot while the other fades back in.
			name.delete(0, name.length());
			text.addAction(Actions.alpha(0, 0.3f));
			textTitle.addAction(Actions.alpha(0, 0.3f));
			rightGroup.addAction(Actions.moveTo(0, -400,0.4f,Interpolation.sine));
			// The prompt's x tells which character was picked: 373 for the boy.
			if(text.getX()==373){
				BoyGroup.addAction(Actions.moveTo(150, 0, 0.2f,Interpolation.sine));
				GirlGroup.addAction(Actions.alpha(1, 0.3f));
				GirlIntroduce.addAction(Actions.alpha(1, 0.3f));
				BoyIntroduce.addAction(Actions.alpha(1, 0.3f));
			}else{
				GirlGroup.addAction(Actions.moveTo(400, 0, 0.2f,Interpolation.sine));
				BoyGroup.addAction(Actions.alpha(1, 0.3f));
				GirlIntroduce.addAction(Actions.alpha(1, 0.3f));
				BoyIntroduce.addAction(Actions.alpha(1, 0.3f));
			}
			unNext.setVisible(true);
			state=LEFT;

			break;
		}
	}
	public void toDiningArea(){
		// Trimming drops a trailing space; clearing the buffer means a later visit starts with an
		// empty name.
		DiningAreaScreen.user.Name=name.toString().trim();
		name.delete(0, name.length());
		Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
	}
	public void getBoyName (){
		// Gender 1 is the boy; showUserInfo treats 2 as the girl and any other value as the boy.
		DiningAreaScreen.user.Gender=1;
		text.addAction(Actions.alpha(1, 0.3f));
		textTitle.addAction(Actions.alpha(1, 0.3f));
		state=RIGHT;
		GirlGroup.addAction(Actions.alpha(0, 0.3f));
		GirlIntroduce.addAction(Actions.alpha(0, 0.3f));
		BoyIntroduce.addAction(Actions.alpha(0, 0.3f));
		text.setPosition(373,274);
		textTitle.setPosition(403, 274+text.getHeight()+20);
		// The boy slides to (80,10) over 0.4 s while the keyboard rises in 0.2 s.
		BoyGroup.addAction(Actions.moveTo(80, 10, 0.4f,Interpolation.sine));
		rightGroup.addAction(Actions.moveTo(0, 0,0.2f,Interpolation.sine));
	}
	public void getGirlName(){
		DiningAreaScreen.user.Gender=2;
		text.addAction(Actions.alpha(1, 0.3f));
		textTitle.addAction(Actions.alpha(1, 0.3f));
		state=RIGHT;
		BoyGroup.addAction(Actions.alpha(0, 0.3f));
		BoyIntroduce.addAction(Actions.alpha(0, 0.3f));
		GirlIntroduce.addAction(Actions.alpha(0, 0.3f));
		text.setPosition(90,274);
		textTitle.setPosition(110, 274+text.getHeight()+20);
		GirlGroup.addAction(Actions.moveTo(470, 50, 0.4f,Interpolation.sine));
		rightGroup.addAction(Actions.moveTo(0, 0,0.2f,Interpolation.sine));
	}
	//显示用户信息调用接口
	public void showUserInfo(){
		// Switches to the profile view: the creation group leaves the stage and the chosen
		// character group is moved into UserInfoGroup.
		state=LEFT;
		creatUserGroup.remove();
		stage.addActor(UserInfoGroup);
		BoyGroup.remove();
		GirlGroup.remove();
		if(DiningAreaScreen.user.Gender==2){
			UserInfoGroup.addActor(GirlGroup);
			GirlGroup.setScale(0.6f);
			GirlGroup.setPosition(25, 0);
			// Clearing pending move and fade actions stops them fighting the pop-in that scales
			// from 0.6 to 1 with an elastic bounce over 0.8 s.
			GirlGroup.clearActions();
			GirlGroup.addAction(Actions.scaleTo(1, 1, 0.8f,Interpolation.elasticOut));
			if(Gdx.app.getType()==Application.ApplicationType.Android)Doodle.activity.playSound(Audios.getSound(Audios.People));
		}else{
			UserInfoGroup.addActor(BoyGroup);
			BoyGroup.setScale(0.6f);
			BoyGroup.setPosition(15, 0);
			BoyGroup.clearActions();
			BoyGroup.addAction(Actions.scaleTo(1, 1, 0.8f,Interpolation.elasticOut));
			if(Gdx.app.getType()==Application.ApplicationType.Android)Doodle.activity.playSound(Audios.getSound(Audios.People));
		}
		// The prompt image is moved into the profile group just before font_name, so the name
		// draws on top of it.
		UserInfoGroup.addActorBefore(font_name,text);
		text.setPosition(313, 340);
		text.addAction(Actions.alpha(1));
		// tem counts reached thresholds by scanning from the highest: Level 12 first meets 10 at
		// i=2, giving tem=3; Level 1 gives tem=0.
		int tem=0;
		for (int i = 7; i>=0; i--) {
			if(DiningAreaScreen.user.Level>=LevelForUpgrade[i]){
				tem=i+1;
				break;
			}
		}
		// The first tem badges show the check mark; hiding their locked overlay also lets their
		// particle effect play.
		for (int i = 0; i < 8; i++) {
			if(i<tem){
				unGetAchievement[i].setVisible(false);
				hasGetAchievement[i].setVisible(true);
			}else{
				unGetAchievement[i].setVisible(true);
				hasGetAchievement[i].setVisible(false);
			}
		}
		font_name.setString(DiningAreaScreen.user.Name);
		font_level.setString(StringUtils.toString(DiningAreaScreen.user.Level));
		// Level 2 or more guarantees tem is at least 1, so tem-1 is a valid index.
		if(DiningAreaScreen.user.Level>=2){
			font_designation.setString(levelForDesignation[tem-1]);
		}
		// The bar stretches to 50 at full XP; Exp 30 of 60 gives 30*50/60 = 25.
		XP_middle.setScaleX(DiningAreaScreen.user.Exp*50/DiningAreaScreen.user.expForUpgrade);
	}

	/**
	 * Actor wrapping one star effect for badge index; the inner class reads the screen's
	 * unGetAchievement array.
	 */
	public class Particle extends com.badlogic.gdx.scenes.scene2d.Group{
		private int index;
		private   ParticleEffect starParticle;
		public Particle(int index){
			this.index=index;
			//粒子系统
			starParticle=new ParticleEffect();
			starParticle.load(Gdx.files.internal("particle/designation.p"), Gdx.files.internal("particle/") );
			// Fixed at construction: centred on the locked overlay, shifted 15 px left, at its
			// bottom edge.
			starParticle.setPosition(unGetAchievement[index].getX()+unGetAchievement[index].getWidth()/2-15, unGetAchievement[index].getY());
		}
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// The effect advances by the frame delta inside draw and loops by resetting when
			// complete; while the badge is locked it is held reset so it starts fresh once earned.
			if(!unGetAchievement[index].isVisible()){
				starParticle.draw(batch, Gdx.graphics.getDeltaTime());
				if(starParticle.isComplete()){
					starParticle.reset();
				}
			}else{
				starParticle.reset();
			}
		}
	}
}
