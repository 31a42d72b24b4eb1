/*
 * Runs the milk mixer station: a machine group that slides into view, an on/off toggle, a frame
 * animation of mixer and milk, and a pointer that travels an arc across a gauge while mixing. Cook
 * advances timers by the frame delta, so it is driven once per frame; it slides the machine in,
 * plays the tutorial stars and runs the start or stop animation chosen by flags the touch
 * listeners set. CookDone scores the pointer position into the order once the machine is off, then
 * reset restores the start state and lifts the machine. Tutorial steps are gated by
 * DiningAreaScreen.user.Hint flags.
 */
package com.selrevik.restaurant.cook;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class Mixer
{

	/**
	 * The only state value Cook acts on.
	 */
	public static int MILK = 1;
	private TextureAtlas MixerAtlas;
	private Group MachineGroup;
	private SimpleImage[] Mixers;
	private SimpleImage BG, pointer, Bowl;
	private SimpleImage[] On_Off, Milk;
	public boolean isStartMixing;
	/**
	 * Seconds into the current start or stop animation; both listeners zero it so each animation
	 * begins at its first frame.
	 */
	float MixingTime;
	private boolean isStopMixing, isStartedCook;
	private boolean isCookDone;
	private float pointerX;
	private double pointerY;
	/**
	 * True while the pointer may still advance; cleared once x passes 249, after which it stays
	 * put until init.
	 */
	private boolean isPointerToLeft;
	private int mixerResult;
	private SimpleImage hintImage;
	private DailyBonus.StartEffect[] stars;
	/**
	 * Seconds since the tutorial stars began; zero means the next getStars call spawns them.
	 */
	private float timeToShowHint;

	public Mixer(Group mixerGroup)
	{
		MixerAtlas = Assets.cooking();
		MachineGroup = new Group();
		Mixers = new SimpleImage[5];

		for (int index = 0; index < 5; index++)
		{
			Mixers[index] = new SimpleImage(Assets.cooking(), "mix" + StringUtils.toString(index + 1));
			MachineGroup.addActor(Mixers[index]);
		}
		BG = new SimpleImage(MixerAtlas, "bg");
		MachineGroup.addActor(BG);
		On_Off = new SimpleImage[2];
		for (int index = 0; index < 2; index++)
		{
			On_Off[index] = new SimpleImage(MixerAtlas, "t" + StringUtils.toString(index + 1));
			MachineGroup.addActor(On_Off[index]);
		}
		pointer = new SimpleImage(MixerAtlas, "p");
		MachineGroup.addActor(pointer);

		Milk = new SimpleImage[6];
		for (int index = 0; index < 6; index++)
			Milk[index] = new SimpleImage(MixerAtlas, "mi" + StringUtils.toString(index + 1));

		Bowl = new SimpleImage(MixerAtlas, "bowl");
		mixerGroup.addActor(Bowl);
		mixerGroup.addActor(Milk[0]);
		mixerGroup.addActor(Milk[1]);
		mixerGroup.addActor(Milk[4]);
		mixerGroup.addActor(Milk[5]);
		mixerGroup.addActor(MachineGroup);
		// Milk frames 2 and 3 are added after MachineGroup so they draw above the machine, the
		// others beneath it.
		mixerGroup.addActor(Milk[2]);
		mixerGroup.addActor(Milk[3]);

		// Starts raised by 400; Cook slides it to 0 and reset slides it back, and several checks
		// compare against exactly these two values.
		MachineGroup.setPosition(0f, 400f);
		hintImage = new SimpleImage(Assets.cooking(), "hint9");
		hintImage.setPosition(378f, 100f);
		mixerGroup.addActor(hintImage);
		init();
		initPosition();
		setListener();
		stars = new DailyBonus.StartEffect[8];
		timeToShowHint = 0;

	}

	public void init()
	{
		On_Off[0].setVisible(true);
		On_Off[1].setVisible(false);
		hintImage.setVisible(false);
		for (int index = 0; index < 5; index++)
		{
			if (index == 0)
				Mixers[index].setVisible(true);
			else
				Mixers[index].setVisible(false);

		}
		isStartMixing = false;
		isStopMixing = false;
		MixingTime = 0;
		pointerX = 89f;
		pointerY = 255d;
		isPointerToLeft = true;
		mixerResult = 0;
		isCookDone = false;
		isStartedCook = false;

	}

	public void initPosition()
	{
		BG.setPosition(69f, 235f);
		On_Off[0].setPosition(150f, 265f);
		On_Off[1].setPosition(150f, 265f);
		On_Off[1].setOrigin(On_Off[1].getWidth() / 2, On_Off[1].getHeight() / 2);
		Mixers[0].setPosition(140f, 80f);
		Mixers[1].setPosition(138f, 80f);
		Mixers[2].setPosition(138f, 80f);
		Mixers[3].setPosition(133f, 80f);
		Mixers[4].setPosition(133f, 80f);

		pointer.setPosition(pointerX, (float) pointerY);
		Bowl.setPosition(42f, -10f);
		Milk[0].setPosition(64f, 57f);
		Milk[1].setPosition(64f, 57f);
		Milk[2].setPosition(84f, 60f);
		Milk[3].setPosition(84f, 60f);
		Milk[4].setPosition(64f, 57f);
		Milk[5].setPosition(64f, 57f);
		{
			for (int index = 0; index < 6; index++)
				Milk[index].setVisible(false);
		}

	}

	public void setListener()
	{
		On_Off[0].addListener(new InputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Touches are ignored until tutorial flag 39 is set; the first press after that
				// swaps the tutorial hint for the wait hint.
				if (!DiningAreaScreen.user.Hint[39])
				{
					return false;
				}
				else if (!DiningAreaScreen.user.Hint[65])
				{
					DiningAreaScreen.user.Hint[65] = true;
					ChooseFoods.hint.remove();
					DiningAreaScreen.user.CurrentHint = 25;
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 250f, 241f, 160f, 125f, false, 22);
					ChooseFoods.hint.removeHand();
					ChooseFoods.hint.removeMask();
					LogUtils.log(this, "get wait hint");
				}
				On_Off[0].setVisible(false);
				On_Off[1].setVisible(true);
				MixingTime = 0;
				isStartMixing = true;
				isStopMixing = false;
				if (!isStartedCook)
					isStartedCook = true;
				// In cooking state 6 the bell is lowered while mixing and raised again when the
				// machine is switched off.
				if (CookingAreaScreen.currentState == 6)
				{
					if (CookingAreaScreen.isBellUping)
						Restaurant.game.getCookingAreaScreen().getDownBell();
				}
				CookingAreaScreen.isAtMixerBellGetUp = false;
				// If the pointer is already past 160 the off switch pulses at once; the scale
				// check adds the pulse only while the button is at rest scale.
				if (pointerX > 160f && On_Off[1].getScaleX() == 1f)
					On_Off[1].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut),
							Actions.scaleTo(1f, 1f, 0.3f, Interpolation.sineIn))));

				if (Gdx.app.getType() == Application.ApplicationType.Android)
				{
					Doodle.activity.playSound(Audios.getSound(Audios.Mixer));
					if (!DiningAreaScreen.user.Hint[66])
					{
						Audios.loopSound(Audios.Mixer);
					}

				}

				return true;
			}
		});
		On_Off[1].addListener(new InputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{

				// Inert until flag 66, which getPointerAnimation sets when the pointer first
				// passes 160, so in the tutorial the machine cannot be stopped early.
				if (!DiningAreaScreen.user.Hint[66])
				{

					return false;
				}
				else
				{
					if (CookingAreaScreen.ButtonState == 0 && pointerX > 160f)
					{
						CookingAreaScreen.ButtonState = -1;
						CookingAreaScreen.isDrag = true;
						ChooseFoods.hint.remove();
					}
					On_Off[1].setVisible(false);
					On_Off[0].setVisible(true);
					MixingTime = 0;

					isStopMixing = true;
					isStartMixing = false;
					Milk[2].setVisible(false);
					Milk[3].setVisible(false);
					if (CookingAreaScreen.currentState == 6)
					{
						if (!CookingAreaScreen.isBellUping)
							Restaurant.game.getCookingAreaScreen().getUpBell();
					}
					CookingAreaScreen.isAtMixerBellGetUp = true;
					On_Off[1].clearActions();
					On_Off[1].setScale(1f);

					Audios.stopSound(Audios.Mixer);
					return true;
				}

			}
		});

	}

	public void getPointerAnimation()
	{

		pointer.setPosition(pointerX, (float) pointerY);
		if (pointerX < 249f)
			if (isPointerToLeft)
			{
				// Each call moves 0.3 right. On the arc, x=89 gives y=255 and the midpoint x=170.5
				// gives 255 - 20*81.5/80, about 234.6, the lowest point.
				pointerX += 0.3f;
				// pointer follows an arc across the gauge
				pointerY = 255 - 20 * Math.sqrt(((pointerX - 89) * (252 - pointerX))) / 80;
			}
		// Past 249 the pointer stays where it is, inside the score-4 band, until init.
		if (pointerX > 249f)
		{
			isPointerToLeft = false;
		}
		// The window 160 to 161 is wider than the 0.3 step, so the crossing cannot be skipped.
		if (pointerX < 161f && pointerX > 160f && On_Off[1].getScaleX() == 1f)
			On_Off[1].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.sineOut),
					Actions.scaleTo(1f, 1f, 0.3f, Interpolation.sineIn))));

		if (!DiningAreaScreen.user.Hint[66])
		{
			if (pointerX > 160f)
			{
				DiningAreaScreen.user.Hint[66] = true;
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 355f, 335f, 65f, 55f, true, 6);
			}
		}

	}

	public void Cook(int mixerState)
	{

		if (mixerState == MILK)
		{

			if (CookingAreaScreen.currentState == 6)
			{
				if (!hintImage.isVisible())
					hintImage.setVisible(true);
			}
			else
				hintImage.setVisible(false);

			// Moves only from the exact raised position, so calls made during the slide don't
			// stack moves.
			if (MachineGroup.getY() == 400f)
			{
				MachineGroup.addAction(Actions.moveTo(0f, 0f, 1f, Interpolation.sineOut));
				Milk[0].setVisible(true);
			}

			// Until flag 39 is set, buttons are held in state 0 with dragging off, and stars play
			// once the machine has fully arrived.
			if (!DiningAreaScreen.user.Hint[39])
			{
				CookingAreaScreen.ButtonState = 0;
				CookingAreaScreen.isDrag = false;
				if (MachineGroup.getY() == 0f)
					getStars();
			}

			if (isStartMixing && !isStopMixing)
				startMixing();

			else if (isStopMixing && !isStartMixing)
			{
				// The stop animation runs only until the rest frame shows again.
				if (!Mixers[0].isVisible())
					stopMixing();
			}

		}
	}

	public void getStars()
	{
		// Spawns the eight stars once per cycle at random points from 0 to 369, each delayed 0.07
		// s more than the previous one; the effects are created on first use and reused.
		if (timeToShowHint == 0f)
		{
			for (int index = 0; index < stars.length; index++)
			{

				if (stars[index] == null)
					stars[index] = Restaurant.game.getMainMenuScreen().dailyBonus.new StartEffect();
				MachineGroup.addActor(stars[index]);
				stars[index].getStarsAnimation(Foods.random.nextInt(370), Foods.random.nextInt(370),
						0.07f * index);

			}

		}
		timeToShowHint += Gdx.graphics.getDeltaTime();
		// After one second the stop hint is shown and flag 39 is set, so Cook stops calling this.
		if (timeToShowHint > 1f)
		{

			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 355f, 335f, 65f, 55f, false, 6);

			DiningAreaScreen.user.Hint[39] = true;

			timeToShowHint = 0;

		}
	}

	public void startMixing()
	{
		MixingTime += Gdx.graphics.getDeltaTime();

		// Up to 0.2 s the milk starts, then mixer frames 1 to 4 follow in turn; past 0.8 the time
		// is set back to 0.6, so it loops between frames 4 and 3.
		if (MixingTime < 0.2f)
			Milk[0].setVisible(true);
		if (MixingTime > 0.2f && MixingTime <= 0.4f)
		{
			Mixers[0].setVisible(false);
			Mixers[1].setVisible(true);
			Milk[4].setVisible(false);
			Milk[5].setVisible(false);

		}
		else if (MixingTime > 0.4f && MixingTime <= 0.5f)
		{

			Mixers[1].setVisible(false);
			Mixers[2].setVisible(true);
		}
		else if (MixingTime > 0.5f && MixingTime <= 0.6f)
		{

			Mixers[2].setVisible(false);
			Mixers[3].setVisible(true);
		}
		else if (MixingTime > 0.6f && MixingTime <= 0.7f)
		{
			Mixers[3].setVisible(false);
			Mixers[4].setVisible(true);
			Milk[0].setVisible(false);
			Milk[1].setVisible(true);
			Milk[2].setVisible(true);
		}
		else if (MixingTime > 0.7f && MixingTime <= 0.8f)
		{

			Mixers[4].setVisible(false);
			Mixers[3].setVisible(true);
			Milk[1].setVisible(false);
			Milk[0].setVisible(true);
			Milk[2].setVisible(false);
			// The pointer advances only in the 0.7 to 0.8 window, so it moves in roughly half of
			// each loop.
			getPointerAnimation();

		}

		else if (MixingTime > 0.8f)
		{
			MixingTime = 0.6f;

		}

	}

	public void stopMixing()
	{
		MixingTime += Gdx.graphics.getDeltaTime();

		// Plays Mixers[2], [1] then [0] over 0.7 s while Milk[4] and then Milk[5] appear; before
		// 0.1 s and after 0.7 s nothing changes.
		if (MixingTime > 0.1f && MixingTime <= 0.2f)
		{
			Mixers[4].setVisible(false);
			Mixers[3].setVisible(false);
			Mixers[2].setVisible(true);
			Milk[4].setVisible(true);

		}
		else if (MixingTime > 0.2f && MixingTime <= 0.4f)
		{
			Mixers[2].setVisible(false);
			Mixers[1].setVisible(true);
		}
		else if (MixingTime > 0.4f && MixingTime <= 0.7f)
		{
			Mixers[1].setVisible(false);
			Mixers[0].setVisible(true);
			Milk[5].setVisible(true);
		}
	}

	public boolean isCookDone()
	{
		return isCookDone;
	}

	public void CookDone()
	{
		// Scores only when the on button is showing, meaning the machine is off; otherwise
		// isCookDone is cleared.
		if (On_Off[0].isVisible())
		{
			bindingResultToOrder();
			reset();
			if (MachineGroup.getY() == 0f)
				MachineGroup.addAction(Actions.moveTo(0f, 400f, 1f, Interpolation.sineOut));
		}
		else
		{
			LogUtils.log(this, "turn off the machine");
			isCookDone = false;
		}
	}

	public boolean isStartedCook()
	{
		return isStartedCook;
	}

	public void bindingResultToOrder()
	{
		// Bands are symmetric around the centre 155 to 190, which scores 1, and each band outward
		// scores one more, up to 4. For example x=200 scores 2 and x=240 scores 4. Any other x
		// keeps the previous value, which init sets to 0.
		if ((pointerX >= 89f && pointerX <= 113f)|| (pointerX > 232f && pointerX <= 255f))
			mixerResult = 4;
		else 
			if ((pointerX > 113f && pointerX <= 130f) || (pointerX > 215f && pointerX <= 232f))
				mixerResult = 3;
		else 
			if ((pointerX > 130f && pointerX <= 155f) ||(pointerX > 190f && pointerX <= 215f))
				mixerResult = 2;
		else 
			if ((pointerX > 155f && pointerX <= 190f) )
				mixerResult = 1;

		Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexMixer).score.MixerScore = mixerResult;
	}
	public void Trash()
	{
		reset();
	}

	public void reset()
	{
		CookingAreaScreen.isAtMixerBellGetUp = false;
		init();
		initPosition();
		On_Off[1].clearActions();
		On_Off[1].setScale(1f);
		Audios.stopSound(Audios.Mixer);
		// Set after init, which clears it, so isCookDone reads true right after a reset.
		isCookDone = true;
		if (MachineGroup.getY() == 0f)
			MachineGroup.addAction(Actions.moveTo(0f, 400f, 1f, Interpolation.sineOut));
	}

}
