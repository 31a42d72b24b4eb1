/*
 * Assembles a resizable panel from one corner region, one edge region and one fill region. Four
 * copies each of the corner and the edge are rotated in 90 degree steps about their bottom-left
 * origin and placed so they frame the fill. The constructor builds and lays out the pieces, and
 * setBound reruns the same layout for a new width, height and border thickness.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class RectBG extends Group{

	private  SimpleImage DialogCorner[]=new SimpleImage[4];
	private  SimpleImage DialogEdge[]=new SimpleImage[4];
	private  SimpleImage DialogInside;
	
	public RectBG(TextureRegion DialogCornerRegion,TextureRegion DialogEdgeRegion,TextureRegion DialogInsideRegion,float DialogWidth,float DialogHeight,int DialogOffest)
	{
		for(int i=0;i<4;i++)
		{
			DialogCorner[i]=new SimpleImage(DialogCornerRegion);
			DialogEdge[i]=new SimpleImage(DialogEdgeRegion);			
		}
		DialogInside=new SimpleImage(DialogInsideRegion);
		
        for(int i=0;i<4;i++)
        {
    		DialogCorner[i].setRotation(i*90);
    		addActor(DialogCorner[i]);
    		
    		DialogEdge[i].setRotation(i*90);
    		addActor(DialogEdge[i]);			
        }
		
		// Because rotation turns about the bottom-left origin, corner 0 sits top-left, corner 1
		// (90°) bottom-left, corner 2 (180°) bottom-right and corner 3 (270°) top-right. Edges 1
		// and 3 take the height as their width, since rotation turns that width vertical. This
		// layout holds when the corner region is DialogOffest square.
		DialogCorner[0].setPosition(0, DialogHeight-DialogOffest);
		DialogEdge[0].setBounds(DialogOffest,DialogHeight-DialogOffest,DialogWidth-DialogOffest*2,DialogOffest);

		DialogCorner[1].setPosition(DialogOffest, 0);
		DialogEdge[1].setBounds(DialogOffest,DialogOffest,DialogHeight-DialogOffest*2,DialogOffest);

		DialogCorner[2].setPosition(DialogWidth, DialogOffest);
		DialogEdge[2].setBounds(DialogWidth-DialogOffest, DialogOffest, DialogWidth-DialogOffest*2, DialogOffest);

		DialogCorner[3].setPosition(DialogWidth-DialogOffest,DialogHeight);
		DialogEdge[3].setBounds(DialogWidth-DialogOffest,DialogHeight-DialogOffest,(DialogHeight-DialogOffest*2),DialogOffest);

		// For example, width 432, height 298 and offset 10 give a fill at (10,10) sized 412 by
		// 278. The fill is added last, so it draws above the border pieces.
		DialogInside.setBounds(DialogOffest, DialogOffest, DialogWidth-DialogOffest*2, DialogHeight-DialogOffest*2);
        addActor(DialogInside);
	}
	
	/**
	 * Only repositions the existing pieces and adds no actors, so it can be called repeatedly.
	 */
	public void setBound(float DialogWidth,float DialogHeight,float DialogOffest)
	{
		DialogCorner[0].setPosition(0, DialogHeight-DialogOffest);
		DialogEdge[0].setBounds(DialogOffest,DialogHeight-DialogOffest,DialogWidth-DialogOffest*2,DialogOffest);

		DialogCorner[1].setPosition(DialogOffest, 0);
		DialogEdge[1].setBounds(DialogOffest,DialogOffest,DialogHeight-DialogOffest*2,DialogOffest);

		DialogCorner[2].setPosition(DialogWidth, DialogOffest);
		DialogEdge[2].setBounds(DialogWidth-DialogOffest, DialogOffest, DialogWidth-DialogOffest*2, DialogOffest);

		DialogCorner[3].setPosition(DialogWidth-DialogOffest,DialogHeight);
		DialogEdge[3].setBounds(DialogWidth-DialogOffest,DialogHeight-DialogOffest,(DialogHeight-DialogOffest*2),DialogOffest);

		DialogInside.setBounds(DialogOffest, DialogOffest, DialogWidth-DialogOffest*2, DialogHeight-DialogOffest*2);		
	}
}
