/*
 * Builds a cooking progress meter: a bar, a white line that slides down it over TotalTime seconds,
 * and a pointer that changes colour from green to yellow to blue to red as it moves down in timed
 * stages. addActorsToGroup places the parts once and arms their move actions once. ChangeColor
 * must be polled every frame to swap a pointer that has reached its stop for the next colour.
 * reset and removeCurrentPointer take parts off the group, using pointerPosition to know which
 * coloured pointer is currently attached.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.selrevik.restaurant.assets.Assets;

public class ReProgress {
	
	private TextureAtlas CookingAtlas=Assets.cooking();
	private SimpleImage progress;
	private SimpleImage whiteline;
	private SimpleImage redPointer;
	private SimpleImage bluePointer;
	private SimpleImage greenPointer;
	private SimpleImage yellowPointer;
	/**
	 * One move per part: index 0 for the white line, and 1 to 4 for the green, yellow, blue and
	 * red pointers.
	 */
	private MoveToAction actions[];
	/**
	 * 1 to 4 name green, yellow, blue and red; ChangeColor sets 2 to 4.
	 */
	public int pointerPosition;
	public boolean isGroupHaveAddActors;
	public boolean isGroupHaveAddAction;
	/**
	 * Static, so it is shared by every meter and only read when addActorsToGroup builds the
	 * actions; a change only affects meters not yet set up.
	 */
	public static float TotalTime=10f;
	
	public ReProgress()
	{
		progress=new SimpleImage(CookingAtlas,"pro");
		whiteline=new SimpleImage(CookingAtlas,"w2");
		redPointer=new SimpleImage(CookingAtlas,"pr2");
		bluePointer=new SimpleImage(CookingAtlas,"pb2");
		greenPointer=new SimpleImage(CookingAtlas,"pg2");
		yellowPointer=new SimpleImage(CookingAtlas,"py2");
		actions=new MoveToAction[5];
	}
	/**
	 * Values outside 1 to 4, including the initial 0, remove nothing.
	 */
	public void removeCurrentPointer(Group group)
	{
		switch(pointerPosition)
		{
		case 1:
			group.removeActor(greenPointer);
			break;
		case 2:
			group.removeActor(yellowPointer);
			break;
		case 3:
			group.removeActor(bluePointer);
			break;
		case 4:
			group.removeActor(redPointer);
			break;
		}
	}
	public void clearAllActions()
	{  
		 whiteline.clearActions();
		 greenPointer.clearActions();
		 yellowPointer.clearActions();
		 bluePointer.clearActions();
		 redPointer.clearActions();
	}
	public void addActorsToGroup(Group group,boolean isCooking)
	{
		if(isGroupHaveAddActors==false)
		{
		    progress.setPosition(10, 145);
		    whiteline.setPosition(10,252);
		    greenPointer.setPosition(-2, 247);
		    yellowPointer.setPosition(-2, 204);
		    bluePointer.setPosition(-2,184);
		    redPointer.setPosition(-2,160);
		    // Stage lengths are fractions of TotalTime: with 10 s, green takes 10*43/105 ≈ 4.1 s
		    // and yellow 10*20/105 ≈ 1.9 s. A pointer's action only advances while that pointer is
		    // on the group, because scene2d runs actions from the parent's act, so each later
		    // stage starts when ChangeColor adds its pointer.
		    actions[0]=Actions.moveTo(10, 150, TotalTime);
		    actions[1]=Actions.moveTo(-2, 204, TotalTime*43/105);
		    actions[2]=Actions.moveTo(-2,184,TotalTime*20/105);
		    actions[3]=Actions.moveTo(-2,160,TotalTime*24/105);
		    actions[4]=Actions.moveTo(-2,140,TotalTime*20/105);
			group.addActor(progress);
			group.addActor(whiteline);
			group.addActor(greenPointer);
			isGroupHaveAddActors=true;
		}
		// Only the first call with isCooking true starts the moves; calls made while not cooking,
		// and any calls after that first one, add nothing.
		if(isCooking&&isGroupHaveAddAction==false)
		{
			whiteline.addAction(actions[0]);
		    greenPointer.addAction(actions[1]);
		    yellowPointer.addAction(actions[2]);
		    bluePointer.addAction(actions[3]);
		    redPointer.addAction(actions[4]);
		    isGroupHaveAddAction=true;
		}
	}
	public void ChangeColor(Group group)
	{
		// Relies on the pointer landing exactly on its target y. The finished pointer is moved
		// back to its start position so it is ready for the next run.
		if(greenPointer.getY()==204)
		{
			group.removeActor(greenPointer);
			greenPointer.setPosition(-2,247);
			group.addActor(yellowPointer);
			pointerPosition=2;
		}
		if(yellowPointer.getY()==184)
		{
			group.removeActor(yellowPointer);
			yellowPointer.setPosition(-2,204);
			group.addActor(bluePointer);
			pointerPosition=3;

		}
		if(bluePointer.getY()==160)
		{
			group.removeActor(bluePointer);
			bluePointer.setPosition(-2,184);
			group.addActor(redPointer);
			pointerPosition=4;
		}
		// When the white line reaches its end at y 150, the red pointer is halted wherever it is.
		if(whiteline.getY()==150)
		{
	        redPointer.clearActions();
		}
		
	}
	/**
	 * Leaves both flags set, so a later addActorsToGroup neither repositions the parts nor re-arms
	 * their actions.
	 */
	public void reset(Group group)
	{
		group.removeActor(progress);
		group.removeActor(whiteline);
		if(pointerPosition==1)
		{
			group.removeActor(greenPointer);
		}
		if(pointerPosition==2)
		{
			group.removeActor(yellowPointer);
		}
		if(pointerPosition==3)
		{
			group.removeActor(bluePointer);

		}
		if(pointerPosition==4)
		{
			group.removeActor(redPointer);
		}
	}

}
