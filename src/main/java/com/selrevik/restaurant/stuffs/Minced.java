/*
 * Runs a mince-chopping minigame on a group. Ten random meat pieces are placed, and a touch whose
 * x falls inside a piece marks it. On the next CookMeat call, each marked piece is swapped for a
 * finer stage, up to stage 3. CookMeat is meant to be called repeatedly; the first call places the
 * pieces and installs the touch listener. isCookDone checks that every piece has reached stage 3,
 * and CookDone removes the pieces and listeners and resets state through init so the game can run
 * again.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 制作肉末的类
 */
public class Minced {
    /**
     * Number of pieces; it sizes index and isGetNextImage and bounds most loops.
     */
    public static final int Max_Meat_Count=10;
    private Group ChoppingGroup;
    private TextureAtlas ChoppingAtlas;
    /**
     * Slot i holds the current image of piece i, kept aligned with index[i] and isGetNextImage[i].
     */
    private List<SimpleImage>    CurrentImage;
    private boolean isImageNeedChange;
    private boolean IsGroupHaveAddActors;
    private SimpleImage KnifeImage;
    private SimpleImage[]    Mince;
    private Random random=new Random();
    private SimpleImage    temImage;
    private int temNum;
    private int index[];
    private boolean    isGetNextImage[];
    public Minced(Group group){
        ChoppingGroup=group;
        ChoppingAtlas=Assets.cooking();
        CurrentImage=new ArrayList<>();
        KnifeImage=new SimpleImage(ChoppingAtlas,"k");
        // The 20 images "m1".."m20" form four stages of five variants; stage s, variant v is
        // Mince[s*5+v].
        Mince=new SimpleImage[20];
        for(int i=0;i<20;i++){
            Mince[i]=new SimpleImage(ChoppingAtlas,"m"+ StringUtils.toString(i+1));
            Mince[i].setTouchable(null);
        }
        init();
    }
    /**
     * Allocates fresh zeroed arrays, so every piece returns to stage 0. It leaves CurrentImage and
     * the group's actors unchanged.
     */
    public void init(){
        IsGroupHaveAddActors=false;
        isImageNeedChange=false;
        isGetNextImage=new boolean[Max_Meat_Count];
        index=new int[Max_Meat_Count];
        temNum=0;
    }
    public void CookMeat(){
        if(!IsGroupHaveAddActors){
            getRandomMeat();
            ChoppingGroup.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    isImageNeedChange=false;
                    // Only x is tested, so every piece whose horizontal span contains the touch is
                    // marked, whatever its y, and overlapping pieces are marked together.
                    for(int i=0;i<Max_Meat_Count;i++){
                        if(x>CurrentImage.get(i).getX()
                                &&x<CurrentImage.get(i).getX()+CurrentImage.get(i).getWidth()){
                            isImageNeedChange=true;
                            isGetNextImage[i]=true;
                        }
                    }
                    // The knife follows the touch at a fixed offset, appears on touch down and is
                    // removed on touch up.
                    KnifeImage.setPosition(x-11,y-137);
                    ChoppingGroup.addActor(KnifeImage);
                    // The slice sound plays only on Android, through Doodle.activity.
                    if(Gdx.app.getType()== Application.ApplicationType.Android) {
                        Doodle.activity.playSound(Audios.getSound(Audios.Slice));
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    ChoppingGroup.removeActor(KnifeImage);

                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    KnifeImage.setPosition(x-11,y-137);
                }
            });
            IsGroupHaveAddActors=true;
        }
        // Runs on every call and consumes any marks the listener set since the last call.
        getNextImage();
    }
    public void getNextImage(){
     if(isImageNeedChange){
         for(int i=0;i<CurrentImage.size();i++){
                if(isGetNextImage[i]){
                    // Stages stop at 3. For example, index 1 becomes 2, and a random variant of 2
                    // picks Mince[2+2*5] = Mince[12].
                    if(index[i]<3){
                        index[i]++;
                        temNum=random.nextInt(5);
                        temImage=new SimpleImage(Mince[temNum+index[i]*5].getRegion());
                        // Centers the new image on the old piece's center, so pieces of different
                        // sizes do not shift.
                        temImage.setPosition(CurrentImage.get(i).getX()+CurrentImage.get(i).getWidth()/2-temImage.getWidth()/2,CurrentImage.get(i).getY()+CurrentImage.get(i).getHeight()/2-temImage.getHeight()/2);
                        ChoppingGroup.removeActor(CurrentImage.get(i));
                        // Removing and re-inserting at i keeps the list order matched to index and
                        // isGetNextImage.
                        CurrentImage.remove(i);
                        CurrentImage.add(i,temImage);
                        // While the knife is in the group, the new piece goes in before it, so the
                        // knife stays drawn on top.
                        if(KnifeImage.getParent()!=null){
                        ChoppingGroup.addActorBefore(KnifeImage,temImage);}
                        else {
                            ChoppingGroup.addActor(temImage);
                        }
                    }
                    // The mark is cleared even for a piece already at stage 3, so further touches
                    // do nothing to it.
                    isGetNextImage[i]=false;
                }
         }
         isImageNeedChange=false;
     }
    }
    public void getRandomMeat(){
        for(int i=0;i<Max_Meat_Count;i++){
            temNum=random.nextInt(5);
            temImage=new SimpleImage(Mince[temNum].getRegion());
            CurrentImage.add(temImage);
            // Random positions range over x 101 to 280 and y 106 to 185.
            temImage.setPosition(101+random.nextInt(180),106+random.nextInt(80));
        }
        // After the loop, temImage is the last piece, so only that piece is moved to (101, 106).
        temImage.setPosition(101,106);
        getImage();
    }
    public void getImage(){
        for(int i=0;i<CurrentImage.size();i++){
            ChoppingGroup.addActor(CurrentImage.get(i));
        }
    }
    /**
     * Always returns true.
     */
    public boolean isCooking(){

        return true;
    }
    /**
     * True only when all ten pieces have reached stage 3.
     */
    public boolean isCookDone(){
        for(int i=0;i<Max_Meat_Count;i++){
            if(index[i]!=3){
                return false;
            }
        }
        return true;
    }
    /**
     * 结束整个动画
     */
    public void CookDone(){
     for(int i=0;i<Max_Meat_Count;i++){
         ChoppingGroup.removeActor(CurrentImage.get(i));
     }
        // clearListeners removes every listener on the group, not only the touch listener added in
        // CookMeat.
        ChoppingGroup.clearListeners();
        // Emptying the list and calling init reset IsGroupHaveAddActors, so the next CookMeat
        // places new pieces and installs a new listener.
        CurrentImage.clear();
        init();

    }
}
