/*
 * Draws one piece of food in a pan with a looping smoke animation on top. The constructor loads
 * 5x5 grids of regions for each food type, plus four smoke frames, from the cooking atlas.
 * setMeatState(id) builds a MeatAnimation and tells it which grid to use. getState and ClickEvent
 * set the up/down pair, which draw, setCurrentFrame and getImage pass as row and column into that
 * grid. setMeatState must run before draw, setCurrentFrame or getImage, because meatAnimation is
 * only created there.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class MeatActor extends Actor {
    private TextureAtlas   PanAtlas= Assets.cooking();
    //肉类
    private TextureRegion[][] MeatRegion;
    private MeatAnimation meatAnimation;
    private TextureRegion currentMeatFrame;
    //牛肉stake
    private TextureRegion[][] BeefSteakRegion;
    //鱼Bflater
    private TextureRegion[][] FishSteakRegion;
    //鸡蛋
    private TextureRegion[][] EggRegion;
    //鸡块
    private TextureRegion[][] BatterRegion;
    private TextureRegion[] SmokeRegion;
    //smoke Animation
    private Animation smokeAnimation;
    private TextureRegion   currentSmokeFrame;
    public  float   stateTime_smoke;
    public int down,up;

	public MeatActor(){

        //Meat Region
        MeatRegion=new TextureRegion[5][5];
        //Beef Region
        BeefSteakRegion=new TextureRegion[5][5];
        //FishSteake Region
        FishSteakRegion=new TextureRegion[5][5];
        //EggRegion
        EggRegion=new TextureRegion[5][5];
        //BatterRegion
        BatterRegion=new TextureRegion[5][5];
        //Smoke Region
        SmokeRegion =new TextureRegion[4];
        // Row i, column j gets number i*5+j+1, so numbers run 1 to 25 row by row; for example i=1,
        // j=2 gives 8 and looks up "8", "b8" and "f8". The egg and batter names ignore i, so every
        // row of those grids repeats "om4".."om8" and "ba7".."ba11".
        for(int i=0;i<5;i++)
            for(int j=0;j<5;j++) {
                MeatRegion[i][j] = Assets.cooking().findRegion(StringUtils.toString(i * 5 + j + 1));
                BeefSteakRegion[i][j] = PanAtlas.findRegion("b" + StringUtils.toString(i * 5 + j + 1));
                FishSteakRegion[i][j] = PanAtlas.findRegion("f" + StringUtils.toString(i * 5 + j + 1));
                EggRegion[i][j] = PanAtlas.findRegion("om"+StringUtils.toString(j+4));
                BatterRegion[i][j]= PanAtlas.findRegion("ba"+StringUtils.toString(j+7));
            }
        for(int i=0;i<4;i++)
            SmokeRegion[i]=PanAtlas.findRegion("smoke"+StringUtils.toString(i+1));
        // 0.2 s per frame over four frames, so the looped smoke repeats every 0.8 s.
        smokeAnimation=new Animation(0.2f,SmokeRegion);
        stateTime_smoke=0;
        down=0;
        up=0;
	}
    public void draw(SpriteBatch batch, float parentAlpha){
        // Smoke time grows by the real frame delta on every draw, so its speed does not depend on
        // frame rate.
        stateTime_smoke+= Gdx.graphics.getDeltaTime();
        // up picks the row and down picks the column of the grid chosen by setMeatState.
        currentMeatFrame=meatAnimation.getFrame(up,down);
        batch.draw(currentMeatFrame,getX(),getY(),getWidth(),getHeight());
        currentSmokeFrame=smokeAnimation.getKeyFrame(stateTime_smoke,true);
        // Smoke is offset 20 right and 30 up from the food and drawn at the actor's size.
        batch.draw(currentSmokeFrame,20+getX(),30+getY(),getWidth(),getHeight());
    }
    /**
     * The parity of count decides which pointer feeds which index, and the 1-based states become
     * 0-based. For example, left=3, right=1, count=0 gives down=2, up=0; with count=1 it gives
     * up=2, down=0.
     */
    public void getState(int pointerLeftState,int pointerRightState,int count){
       if(count%2==0){
           down=pointerLeftState-1;
            up=pointerRightState-1;

       }
        else{
           up=pointerLeftState-1;
           down=pointerRightState-1;
       }

    }
    public void ClickEvent(){
        LogUtils.log(this,"click meat");
        // Swaps up and down without a temporary: up=2, down=0 becomes up=2, then down=2-0=2, then
        // up=2-2=0.
        up=up+down;
        down=up-down;
        up=up-down;
    }
    public SimpleImage  getImage(){
        return meatAnimation.getImage(up,down);
    }
    public void setCurrentFrame(){
        currentMeatFrame=meatAnimation.getFrame(up,down);
    }
    /**
     * Ids 31 to 38 select meat, beef, fish, egg (34-35) or batter (36-38), and the first row of
     * that grid is given as the animation's 1 s key frames. Any other id keeps the previous
     * meatAnimation.
     */
    public void setMeatState(int id){
        switch (id){
            case 31:
                meatAnimation=new MeatAnimation(1,MeatRegion[0]);
                break;
            case 32:
                meatAnimation=new MeatAnimation(1,BeefSteakRegion[0]);
                break;
            case 33:
                meatAnimation=new MeatAnimation(1,FishSteakRegion[0]);
                break;
            case 34:
                meatAnimation=new MeatAnimation(1,EggRegion[0]);
                break;
            case 35:
                meatAnimation=new MeatAnimation(1,EggRegion[0]);
                break;
            case 36:
                meatAnimation=new MeatAnimation(1,BatterRegion[0]);
                break;
            case 37:
                meatAnimation=new MeatAnimation(1,BatterRegion[0]);
                break;
            case 38:
                meatAnimation=new MeatAnimation(1,BatterRegion[0]);
                break;
        }
        // Points the animation's lookup grid at the full 5x5 grid for this id; getFrame and
        // getImage read that grid, not the key frames above.
        meatAnimation.setMeatState(id);
    }
}
