/*
 * Runs a drag-to-grate mini game for cheese on a shared chopping group. Cook builds the scene once
 * and installs a touch listener on that group. Each downward drag moves the current cheese piece
 * along a diagonal and adds to a travel total. Once the total passes a shrinking threshold, a
 * grated pile is revealed and the next of five pieces takes its place. After the fifth piece,
 * isCookDone reports true. CookDone removes every listener from the group and calls init, so Cook
 * can build the scene again.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * 奶酪磨碎
 * 
 */
public class Grate {

    private Group ChoppingGroup;                                               // 比较桌
    private TextureAtlas ChoppingAtals;                                        // 奶酪磨图片
    /**
     * One flag per cheese index. It is set once that piece has been swapped out or removed, so the
     * swap runs only once per piece. init replaces it with a new all-false array.
     */
    boolean[] isAddActor;                                                      // 奶酪是否被删除
    private Group GrateGroup;                                                  // 奶酪磨组
    private SimpleImage Blade;                                                 // 刀片图片
    private SimpleImage[] Cheese;                                              // 奶酪原始图片
    private SimpleImage[] CheeseDone;                                          // 奶酪磨碎后的图片
    /**
     * Sums the absolute vertical movement of each accepted drag step, whether up or down. It is
     * reset to 0 whenever the current piece advances.
     */
    private float yOffset = 0f;                                                // 移动的距离
    private int index = 0;                                                     // 显示的哪一个是成品
    /**
     * init sets this to 200 and each advance subtracts 15. Pieces 0 to 4 therefore need more than
     * 200, 185, 170, 155 and 140 of travel.
     */
    private float Distance = 140f;                                             // 基准距离
    /**
     * Rewritten at the end of every drag event, so touchDownY - y is the movement since the
     * previous event, not since the press.
     */
    private float touchDownY;                                                  // 开始按下的y坐标
    private boolean IsGroupHaveAddActors;                                      // 组是否已经添加过Actor
    private boolean isCookDone;                                                // 是否完成烹饪
    
    /**
     * Builds five raw cheese images named che1 to che5 and five pile images named cd. Nothing is
     * attached to the stage until Cook runs.
     */
    public Grate(Group ChoppingGroup) {
        this.ChoppingGroup = ChoppingGroup;
        ChoppingAtals = Assets.cooking();
        GrateGroup = new Group();
        Blade = new SimpleImage(ChoppingAtals, "cb");
        Cheese = new SimpleImage[5];
        CheeseDone = new SimpleImage[Cheese.length];

        for (int i = 0; i < Cheese.length; i++) {
            Cheese[i] = new SimpleImage(ChoppingAtals, "che" + StringUtils.toString(i + 1));
            CheeseDone[i] = new SimpleImage(ChoppingAtals, "cd");
        }

        init();
    }
    
    /**
     * 初始化数据
     */
    public void init() {
        // Removing the group first lets init run whether or not the group is currently attached.
        ChoppingGroup.removeActor(GrateGroup);
        GrateGroup.clear();
        // A fresh all-false array, so no piece counts as swapped after a reset.
        isAddActor = new boolean[Cheese.length];
        isCookDone = false;
        IsGroupHaveAddActors = false;
        yOffset = 0f;
        index = 0;
        Distance = 200f;
    }
    
    /**
     * 给ChoppingGroup添加Actor，并给其添加监听器
     * 
     * @param ChoppingState
     *            用来判断，选择的是哪个切菜的方式，从而进行图片裁剪
     */
    public void Cook(int ChoppingState) {
        // Guards the setup, so repeated calls to Cook do nothing until init clears the flag.
        if (!IsGroupHaveAddActors) {
            // 画盘子
            for (int i = 0; i < Cheese.length; i++) {
                GrateGroup.addActor(CheeseDone[i]);
                CheeseDone[i].setVisible(false);
            }
            // Lays out the five hidden piles around (130, 73). They become visible one by one as
            // pieces finish.
            CheeseDone[0].setPosition(130, 73);
            CheeseDone[1].setPosition(110, 93);
            CheeseDone[2].setPosition(110, 53);
            CheeseDone[3].setPosition(150, 93);
            CheeseDone[4].setPosition(150, 53);
            
            // Children draw in insertion order, so the blade is drawn over the piles and the
            // cheese over the blade.
            GrateGroup.addActor(Blade);
            Blade.setPosition(130, 43);
            ChoppingGroup.addActor(GrateGroup);
            GrateGroup.addActor(Cheese[0]);
            Cheese[0].setPosition(160, 200);

            // 给ChoppingGroup添加监听器
            setListener();
            // Runs after the actors are added and swaps their textures in place for the chosen
            // mode.
            setRegion(ChoppingState);
            IsGroupHaveAddActors = true;

        }
    }

    /**
     * 
     * 设置厨板图像
     * 
     * @param ChoppingState
     *            用来判断，选择的是哪个切菜的方式，从而进行图片裁剪
     */
    public void setRegion(int ChoppingState) {
        // Cases 31 and 32 load identical regions. Cases 33 and 34 use other region sets. Any other
        // value leaves the current textures unchanged.
        switch (ChoppingState) {
        case 31:
            for (int i = 0; i < Cheese.length; i++) {
                Cheese[i].setRegion(ChoppingAtals.findRegion("che" + StringUtils.toString(i + 1)));
                CheeseDone[i].setRegion(ChoppingAtals.findRegion("cd"));
            }
            break;
        case 32:
            for (int i = 0; i < Cheese.length; i++) {
                Cheese[i].setRegion(ChoppingAtals.findRegion("che" + StringUtils.toString(i + 1)));
                CheeseDone[i].setRegion(ChoppingAtals.findRegion("cd"));
            }
            break;
        case 33:
            for (int i = 0; i < Cheese.length; i++) {
                Cheese[i].setRegion(ChoppingAtals.findRegion("cu" + StringUtils.toString(i + 1)));
                CheeseDone[i].setRegion(ChoppingAtals.findRegion("cu6"));
            }
            break;
        case 34:
            for (int i = 0; i < Cheese.length; i++) {
                Cheese[i].setRegion(ChoppingAtals.findRegion("cc" + StringUtils.toString(i + 1)));
                CheeseDone[i].setRegion(ChoppingAtals.findRegion("cc6"));
            }
            break;
        }

    }

    /**
     * 为奶酪磨添加监听器
     */
    public void setListener() {
        ChoppingGroup.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                
            }

            // Returning true makes the listener receive the drag and up events for this touch.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchDownY = y;
                return true;
            }
            
            public void touchDragged(InputEvent event, float x, float y, int pointer) {

                // 设置只能移动到前一个的位置，不能超越，只有个较简单的判断移动方式
                if (Cheese[index].getY() - (touchDownY - y) <= 200 - index * 5 && Cheese[index].getY() - (touchDownY - y) >= 130) {
                    
                    // Moves half the vertical step to the right, so the cheese slides diagonally
                    // across the blade.
                    Cheese[index].addAction(Actions.moveTo(Cheese[index].getX() + (touchDownY - y) / 2, Cheese[index].getY() - (touchDownY - y), 0.01f, Interpolation.sineOut));
                    // Plays the grating sound on the first accepted step of each piece, on Android
                    // only.
                    if (yOffset == 0 && Gdx.app.getType() == Application.ApplicationType.Android) {
                        Doodle.activity.playSound(Audios.getSound(Audios.GrateCheese));
                    }
                    yOffset = yOffset + Math.abs(touchDownY - y);
                    // Plays the sound again whenever the truncated total lands exactly on a
                    // multiple of 40.
                    if ((int) yOffset % 40 == 0 && Gdx.app.getType() == Application.ApplicationType.Android) {
                            Doodle.activity.playSound(Audios.getSound(Audios.GrateCheese));
                    }
                }

                // Finishes the fifth piece. This check runs before the advance block below, so a
                // drag that moves index from 3 to 4 needs a later drag event to finish.
                if (yOffset > Distance && index == Cheese.length - 1 && !isAddActor[index]) {
                    GrateGroup.removeActor(Cheese[4]);
                    isAddActor[4] = true;
                    isCookDone = true;
                    CheeseDone[4].setVisible(true);
                }
                // 当第一个移动到一定距离之后，出现第二个
                if (yOffset > Distance && index < Cheese.length - 1) {
                    CheeseDone[index].setVisible(true);
                    if (!isAddActor[index]) {
                        float temX = Cheese[index].getX();
                        float temY = Cheese[index].getY();
                        GrateGroup.removeActor(Cheese[index]);
                        GrateGroup.addActor(Cheese[index + 1]);
                        // Each new piece starts 4 units down and left of where the old one
                        // stopped. The last piece starts exactly where the fourth one stopped.
                        if (index < Cheese.length - 2) {
                            temX = temX - 4;
                            temY = temY - 4;
                        }
                        Cheese[index + 1].setPosition(temX, temY);

                        isAddActor[index] = true;
                    }
                    
                    index++;
                    // Each later piece needs 15 less travel than the one before it.
                    Distance = Distance - 15;
                    yOffset = 0;
                }

                // Stores the current y as the base for the next drag step.
                touchDownY = y;
            }

        });
    }

    /**
     * 判断是否正在烹饪
     */
    public boolean isCooking() {
        // Returns true no matter what state the grater is in.
        return true;
    }

    /**
     * 烹饪完毕
     */
    public void CookDone() {
        // 销毁监听器
        ChoppingGroup.clearListeners();
        // 清理数据。
        GrateGroup.clear();
        // The preceding clearListeners removes every listener on the shared group, not only the
        // grater's. init then detaches the grater group and resets the counters.
        init();
    }

    /**
     * 判断奶酪是否磨完
     */
    public boolean isCookDone() {
        // Becomes true when the fifth piece is removed and stays true until init.
        return isCookDone;
    }
}
