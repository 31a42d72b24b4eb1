/*
 * A libGDX Animation that also builds its own 5x5 food grids, named as in MeatActor, and serves
 * frames by direct grid index. The key frames given to super are kept by Animation, but getFrame
 * and getImage read only Region[x][y]. setMeatState chooses which grid Region refers to, so it
 * must be called before either lookup.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.StringUtils;

public class MeatAnimation extends Animation {
    private   TextureAtlas PanAtlas= Assets.cooking();
    //肉类
    private   TextureRegion[][] Region;
    private   TextureRegion[][] MeatRegion;
    //牛肉stake
    private TextureRegion[][] BeefSteakRegion;
    //鱼Bflater
    private TextureRegion[][] FishSteakRegion;
    //鸡蛋
    private TextureRegion[][] EggRegion;
    //鸡块
    private TextureRegion[][] BatterRegion;
    public MeatAnimation(float frameDuration, TextureRegion[] keyFrames) {
        super(frameDuration, keyFrames);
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
        // Same numbering as MeatActor: cell (i, j) uses i*5+j+1, and the egg and batter names
        // depend only on j.
        for(int i=0;i<5;i++)
            for(int j=0;j<5;j++) {
                MeatRegion[i][j] = Assets.cooking().findRegion(StringUtils.toString(i * 5 + j + 1));
                BeefSteakRegion[i][j] = PanAtlas.findRegion("b" + StringUtils.toString(i * 5 + j + 1));
                FishSteakRegion[i][j] = PanAtlas.findRegion("f" + StringUtils.toString(i * 5 + j + 1));
                EggRegion[i][j] = PanAtlas.findRegion("om"+StringUtils.toString(j+4));
                BatterRegion[i][j]= PanAtlas.findRegion("ba"+StringUtils.toString(j+7));
            }
    }
    /**
     * x is the row and y the column, each valid from 0 to 4.
     */
    public TextureRegion getFrame( int x,int y){
        return Region[x][y];
    }
    /**
     * Each call wraps the region in a new SimpleImage, so callers get a separate actor every time.
     */
    public SimpleImage  getImage( int x,int y){
      SimpleImage S=new SimpleImage(Region[x][y]);
        return S;
    }
    /**
     * An id outside 31 to 38 leaves Region as it was.
     */
    public void setMeatState(int id){
        switch (id){
            case 31:
                Region=MeatRegion;
                break;
            case 32:
                Region=BeefSteakRegion;
                break;
            case 33:
                Region=FishSteakRegion;
                break;
            case 34:
                Region=EggRegion;
                break;
            case 35:
                Region=EggRegion;
                break;
            case 36:
                Region=BatterRegion;
                break;
            case 37:
                Region=BatterRegion;
                break;
            case 38:
                Region=BatterRegion;
                break;
        }
    }
}
