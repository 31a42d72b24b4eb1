/*
 * Draws a cooking timer. A white line rises from y 5 to 77 over TotalTime, while four coloured
 * pointers take turns, each climbing 18 units over a quarter of TotalTime. ChangeColor must be
 * called repeatedly to swap in the next pointer and advance pointerState. stopProgress pauses by
 * clearing actions and rebuilding them with the time left, and startProgress re-adds them. init
 * rebuilds everything from TotalTime.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.selrevik.restaurant.assets.Assets;

public class Progress extends Group {
	private TextureAtlas CookingAtlas = Assets.cooking(); // 读取了一个Atlas
	private SimpleImage progress = new SimpleImage(CookingAtlas, "pro2");// 进度条
	private SimpleImage whiteline = new SimpleImage(CookingAtlas, "w1");// 白色背景
	public SimpleImage redPointer = new SimpleImage(CookingAtlas, "pr1");// 红色指针
	public SimpleImage bluePointer = new SimpleImage(CookingAtlas, "pb1");// 蓝色指针
	public SimpleImage greenPointer = new SimpleImage(CookingAtlas, "pg1");// 绿色指针
	public SimpleImage yellowPointer = new SimpleImage(CookingAtlas, "py1");// 黄色指针
	/**
	 * Index 0 moves the white line; 1 to 4 move the blue, yellow, green and red pointers.
	 * stopProgress replaces entries with shorter actions for resuming.
	 */
	private MoveToAction[] actions = new MoveToAction[5]; // 白色背景和秒表指针的action
	public int pointerState; // 指针颜色状态(从1-4表示颜色为蓝黄绿红)
	public float TotalTime;// 总体用时时间
	/**
	 * The first start queues all four pointer actions. A pointer not yet added to the group does
	 * not act, so its action waits until ChangeColor adds it.
	 */
	private boolean isFirstAddAcitons;// 第一次addAction
	private float tempPointerPosition;// 指针当前位置の临时变量
	public Progress() {
		setTouchable(Touchable.disabled); // 点击事件能穿过自己

		TotalTime = 20;
		init();
	}

	public void init() {
		// 清除
		clearAllActions();
		// Removes all children; only the bar, white line and blue pointer are re-added, and
		// ChangeColor adds the others.
		clear();
		pointerState = 1;
		tempPointerPosition = 0;
		isFirstAddAcitons = true;
		progress.setPosition(0, 0);
		whiteline.setPosition(3, 5);
		// The pointers start 18 apart (2, 20, 38, 56), and each action moves a pointer onto the
		// next one's start.
		bluePointer.setPosition(-8, 2);
		yellowPointer.setPosition(-8, 20);
		greenPointer.setPosition(-8, 38);
		redPointer.setPosition(-8, 56);

		// 白色背景和时钟指针的action ，在startProgress中 add，stopProgress中 clear
		actions[0] = Actions.moveTo(3, 77, TotalTime);
		actions[1] = Actions.moveTo(-8, 20, TotalTime / 4);
		actions[2] = Actions.moveTo(-8, 38, TotalTime / 4);
		actions[3] = Actions.moveTo(-8, 56, TotalTime / 4);
		actions[4] = Actions.moveTo(-8, 74, TotalTime / 4);
		
		addActor(progress);
		addActor(whiteline);
		addActor(bluePointer);
	}

	public void clearAllActions() {
		whiteline.clearActions();
		greenPointer.clearActions();
		yellowPointer.clearActions();
		bluePointer.clearActions();
		redPointer.clearActions();
	}

	public void ChangeColor() {
		// Exact comparison works because a finished moveTo lands exactly on its target. When blue
		// reaches 20 it is swapped for yellow and pointerState becomes 2.
		if (bluePointer.getY() == 20) {
			removeActor(bluePointer);
			bluePointer.setPosition(-8, 7);
			addActor(yellowPointer);
			pointerState = 2;
		}
		if (yellowPointer.getY() == 38) {
			removeActor(yellowPointer);
			yellowPointer.setPosition(-8, 25);
			addActor(greenPointer);
			pointerState = 3;
		}
		if (greenPointer.getY() == 56) {
			removeActor(greenPointer);
			greenPointer.setPosition(-8, 43);
			addActor(redPointer);
			pointerState = 4;
		}
		if (whiteline.getY() == 74) {
			redPointer.clearActions();
		}
	}

	public void startProgress() {
		// Does nothing once the white line reached 77 or the red pointer reached 74, so a finished
		// timer is not restarted.
		if (whiteline.getY() != 77 && redPointer.getY() != 74) {
			whiteline.addAction(actions[0]);
			if (isFirstAddAcitons) {
				bluePointer.addAction(actions[1]);
				yellowPointer.addAction(actions[2]);
				greenPointer.addAction(actions[3]);
				redPointer.addAction(actions[4]);
				isFirstAddAcitons = false;
			} else {
				if (pointerState == 1) {
					bluePointer.addAction(actions[1]);
				}
				if (pointerState == 2) {
					yellowPointer.addAction(actions[2]);
				}
				if (pointerState == 3) {
					greenPointer.addAction(actions[3]);
				}
				if (pointerState == 4) {
					redPointer.addAction(actions[4]);
				}
			}
		}
	}

	public void stopProgress() {
		if (whiteline.getY() != 77 && redPointer.getY() != 74) {
			whiteline.clearActions();
			// The white line travels 72 units (5→77). At y 41 with TotalTime 20 this gives
			// (36/72)*20 = 10 seconds left.
			actions[0] = Actions.moveTo(3, 77, ((77 - whiteline.getY()) / 72)
					* TotalTime);

			if (pointerState == 1) {
				bluePointer.clearActions();
				tempPointerPosition = bluePointer.getY();
				actions[1] = Actions.moveTo(-8, 20,
						((20 - tempPointerPosition) / 18) * TotalTime / 4);
			}
			if (pointerState == 2) {
				yellowPointer.clearActions();
				tempPointerPosition = yellowPointer.getY();
				actions[2] = Actions.moveTo(-8, 38,
						((38 - tempPointerPosition) / 18) * TotalTime / 4);
			}
			if (pointerState == 3) {
				greenPointer.clearActions();
				tempPointerPosition = greenPointer.getY();
				actions[3] = Actions.moveTo(-8, 56,
						((56 - tempPointerPosition) / 18) * TotalTime / 4);
			}
			if (pointerState == 4) {
				redPointer.clearActions();
				tempPointerPosition = redPointer.getY();
				actions[4] = Actions.moveTo(-8, 74,
						((74 - tempPointerPosition) / 18) * TotalTime / 4);
			}
		}

	}

	/*
	 * 设置总体用时时间
	 */
	public void setTime(float t) {
		TotalTime = t;
	}

}
