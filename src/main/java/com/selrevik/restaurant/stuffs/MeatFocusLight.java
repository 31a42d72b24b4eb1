/*
 * Flashes a highlight over one of the meat slots using four images, "pl1" to "pl4", from the
 * uncompress atlas. getFocusLight is meant to be called each frame. It moves all four images onto
 * the chosen slot and adds them to the group on the first call only. It then shows one image at a
 * time by elapsed time, so the sequence cycles every 0.4 s.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * 用于表现肉的聚焦效果
 */
public class MeatFocusLight extends Actor {
    public SimpleImage[]    LightImage;
    private float statetime;
    public boolean  IsHaveAddActor;
    public  MeatFocusLight(){
        LightImage=new SimpleImage[4];
        for(int i=0;i<4;i++) {
            LightImage[i] = new SimpleImage(Assets.uncompress(),"pl"+StringUtils.toString(i+1));
            LightImage[i].setTouchable(null);
            LightImage[i].setScale(1.2f);
        }
        statetime=0;
        IsHaveAddActor=false;
    }
    public void  getFocusLight(Group group,int Meat_Index){
        // Slots sit two per row: index%2 shifts x by 180 and index/2 moves y down by 140. The
        // constants reduce to x = 36 + 180*(index%2) and y = 149 - 140*(index/2), so index 3 lands
        // at (216, 9).
        LightImage[0].setPosition(34+180*(Meat_Index%2)-6-12+20,201-(Meat_Index/2)*140-40-2-10);
        LightImage[1].setPosition(34+180*(Meat_Index%2)-6-12+20,201-(Meat_Index/2)*140-40-2-10);
        LightImage[2].setPosition(34+180*(Meat_Index%2)-6-12+20,201-(Meat_Index/2)*140-40-2-10);
        LightImage[3].setPosition(34+180*(Meat_Index%2)-6-12+20,201-(Meat_Index/2)*140-40-2-10);
        // The flag keeps the images from being re-added on every call. Adding them in reverse
        // leaves LightImage[0] last in the group, so it is drawn on top.
        if(!IsHaveAddActor){
            group.addActor(LightImage[3]);
            group.addActor(LightImage[2]);
            group.addActor(LightImage[1]);
            group.addActor(LightImage[0]);
            IsHaveAddActor=true;
        }
        // Time grows by the frame delta, and each 0.1 s band shows exactly one image.
        statetime+= Gdx.graphics.getDeltaTime();
        if(statetime<0.1){
            LightImage[0].setVisible(true);
            LightImage[1].setVisible(false);
            LightImage[2].setVisible(false);
            LightImage[3].setVisible(false);
        }
        if(statetime>=0.1&&statetime<0.2){
            LightImage[0].setVisible(false);
            LightImage[1].setVisible(true);
            LightImage[2].setVisible(false);
            LightImage[3].setVisible(false);
        }
        if(statetime>=0.2&&statetime<0.3){
            LightImage[0].setVisible(false);
            LightImage[1].setVisible(false);
            LightImage[2].setVisible(true);
            LightImage[3].setVisible(false);
        }
        if(statetime>=0.3&&statetime<0.4){
            LightImage[0].setVisible(false);
            LightImage[1].setVisible(false);
            LightImage[2].setVisible(false);
            LightImage[3].setVisible(true);
        }
        // On the call that reaches 0.4, no band matches, so the last image stays visible. The
        // leftover past 0.4 is dropped rather than carried into the next cycle.
        if(statetime>=0.4){
            statetime=0;
        }

    }

}
