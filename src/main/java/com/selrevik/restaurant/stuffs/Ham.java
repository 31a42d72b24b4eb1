/*
 * Runs a swipe-to-cut mini game for ham (21), onion (22) or carrot (23) on a shared chopping
 * group. CookHam picks the image set for the state and attaches the whole item inside a helper
 * group. It also installs a touch listener that draws a knife under the finger. A downward swipe
 * only sets a flag; the next CookHam call passes it to getNextImage, which applies one cut. The
 * first cuts add cut lines and rotate the group 90 degrees. Later cuts replace the group with a
 * sequence of chopped images. CookDone removes listeners and the current image, then calls init.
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
 * 传递参数  22 洋葱
 *         21 火腿
 *         23 胡萝卜
 */
public class Ham {

    private Group ChoppingGroup;                         // 比较桌
    private TextureAtlas ChoppingAtlas;                  // 图片
    private int choppingState;                           // 烹饪状态
    private Group HamGroup;                              // 切菜时显示的组
    private boolean IsGroupHaveAddActors;                // 组是否已经添加过好了actor
    /**
     * Set by the touch listener and consumed by getNextImage, so each swipe applies at most one
     * cut.
     */
    private boolean isGetNextImage;                      // 点击显示下一个,此时调用得到下一个
    private SimpleImage[] HamImage;                      // 火腿处理前图片
    private SimpleImage[] HamCutLine;                    // 火腿未切完前的图片 ,即显示一部分
    private SimpleImage[] OnionImage;                    // 洋葱图片
    private SimpleImage[] OnionCutLine;                  // 洋葱未切完大的图片
    private SimpleImage[] CarrotImage;                   // 胡萝卜的图片
    private SimpleImage[] CarrotCutline;                 // 胡萝卜未切的图片
    private SimpleImage KnifeImage;                      // 移动时的刀的图片
    /**
     * Points to the ham, onion or carrot array chosen in CookHam. drawImageNum indexes into it.
     */
    private SimpleImage[] temImage;                      // 中转站的临时图片
    
    private float touchDownY;                            // 开始按下的Y坐标
    private float touchUpY;                              // 弹起时的Y坐标
    /**
     * 0 while the cut-line phase lasts. After that it is the index of the chopped image shown
     * loose on the chopping group.
     */
    private int drawImageNum;                            // 显示图片的编号
    private int cutCount;                                // 已经切几次了
    public Ham(Group ChoppingGroup) {
        this.ChoppingGroup = ChoppingGroup;
        ChoppingAtlas = Assets.cooking();
        HamGroup = new Group();
        // 火腿的图片初始化
        HamImage = new SimpleImage[6];
        HamCutLine = new SimpleImage[HamImage.length];
        for (int i = 0; i < HamImage.length; i++) {
            HamImage[i] = new SimpleImage(ChoppingAtlas, "h" + StringUtils.toString(i + 1));
            HamImage[i].setSize(HamImage[i].getWidth() * 1.5f, HamImage[i].getHeight() * 1.5f);
            HamCutLine[i] = new SimpleImage(ChoppingAtlas, "c");
            HamCutLine[i].setPosition((i + 1) * 22, 10);
           
        }

        // 洋葱的图片初始化
        OnionImage = new SimpleImage[8];
        OnionCutLine = new SimpleImage[6];
        for (int i = 0; i < OnionImage.length; i++) {
            OnionImage[i] = new SimpleImage(ChoppingAtlas, "od" + StringUtils.toString(i + 1));
            OnionImage[i].setSize(OnionImage[i].getWidth() * 1.5f, OnionImage[i].getHeight() * 1.5f);
            if (i < OnionCutLine.length) {
                OnionCutLine[i] = new SimpleImage(ChoppingAtlas, "c");
                OnionCutLine[i].setBounds((i + 1) * 22 + 15, 0, 3, 131);
                
            }

        }

        // 胡萝卜的图片初始化
        CarrotImage = new SimpleImage[7];
        CarrotCutline = new SimpleImage[3];
        for (int i = 0; i < CarrotImage.length; i++) {
            CarrotImage[i] = new SimpleImage(ChoppingAtlas, "cd" + StringUtils.toString(i + 1));
            CarrotImage[i].setSize(CarrotImage[i].getWidth() * 1.5f, CarrotImage[i].getHeight() * 1.5f);
            if (i < CarrotCutline.length) {
                CarrotCutline[i] = new SimpleImage(ChoppingAtlas, "c");
                CarrotCutline[i].setBounds(i * 22 + 21, 0, 2, 177);
            }
        }

        KnifeImage = new SimpleImage(ChoppingAtlas, "k");
        
        init();
        initPosition();
    }

    /**
     * 初始化数据
     */
    public void init() {
        ChoppingGroup.removeActor(HamGroup);
        // Clears the 90 degree rotation from a previous run, so the next item starts upright.
        HamGroup.setRotation(0);
        IsGroupHaveAddActors = false;
        isGetNextImage = false;
        cutCount = 0;
        drawImageNum = 0;
    }

    /**
     * 给切好的图片设置位置
     */
    public void initPosition() {
        // Chopped images from index 1 on are added straight to the chopping group, not the rotated
        // helper group. So these are chopping-group coordinates.
        HamImage[1].setPosition(76, 103);
        HamImage[2].setPosition(76, 91);
        HamImage[3].setPosition(76, 91);
        HamImage[4].setPosition(76, 88);
        HamImage[5].setPosition(76, 88);
        OnionImage[1].setPosition(83.5f, 81.5f);
        OnionImage[2].setPosition(83.5f, 81.5f);
        OnionImage[3].setPosition(83.5f, 81.5f);
        OnionImage[4].setPosition(83.5f, 80.0f);
        OnionImage[5].setPosition(83.5f, 82.5f);
        OnionImage[6].setPosition(83.5f, 86.0f);
        OnionImage[7].setPosition(83.5f, 86.0f);
        for (int i = 0; i < CarrotImage.length - 1; i++) {
            CarrotImage[i + 1].setPosition(83f, 100);
        }

    }

    /**
     * 给ChoppingGroup添加Actor，并给其添加监听器
     * 
     * @param choppingState
     *            用来判断，选择的是哪个切菜的方式，从而进行图片裁剪
     */
    public void CookHam(int choppingState) {
        // Setup runs only once per round. getNextImage below runs on every call, so CookHam must
        // be called repeatedly to apply swipes.
        if (!IsGroupHaveAddActors) {

            if (choppingState == 21) {
                temImage = HamImage;
                HamGroup.setPosition(100, 75);
                // The origin is the pivot for the 90 degree rotation applied after the last cut
                // line.
                HamGroup.setOrigin(78.5f, 101);
            } else if (choppingState == 22) {
                temImage = OnionImage;
                HamGroup.setPosition(85, 80);
                HamGroup.setOrigin(94, 95.5f);
            } else if (choppingState == 23) {
                temImage = CarrotImage;
                HamGroup.setPosition(150, 50);
                HamGroup.setOrigin(48, 115);
            }

            HamGroup.addActor(temImage[0]);
            ChoppingGroup.addActor(HamGroup);

            // 给ChoppingGroup添加监听器
            setListener();
            IsGroupHaveAddActors = true;
            this.choppingState = choppingState;

        }
        // Applies the cut flagged by a swipe since the last call, if there was one.
        getNextImage();
    }

    /**
     * 给火腿添加监听器
     */
    public void setListener() {
        ChoppingGroup.addListener(new InputListener() {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchDownY = y;
                // Offsets the knife image from the touch point so it is drawn under the finger.
                KnifeImage.setPosition(x - 11, y - 137);
                ChoppingGroup.addActor(KnifeImage);
                return true;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                KnifeImage.setPosition(x - 11, y - 137);
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touchUpY = y;
                // In stage coordinates y grows upward, so only a downward swipe counts. Swipes
                // after the item is finished are ignored.
                if (touchUpY < touchDownY && !isCookDone()) {
                    isGetNextImage = true;
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        Doodle.activity.playSound(Audios.getSound(Audios.Slice));
                    }

                }
                // The knife is visible only while a finger is down.
                ChoppingGroup.removeActor(KnifeImage);
            }
        });

    }

    /**
     * 得到下一张图片显示
     */
    public void getNextImage() {

        if (isGetNextImage) {
            // The counter rises before the branch, so cutCount - 1 indexes the cut-line arrays
            // from 0.
            cutCount++;
            if (choppingState == 23) {
                // 未切完得到下一张（显示一部分图片）
                if (cutCount < 4) {
                    HamGroup.addActor(CarrotCutline[cutCount - 1]);
                    if (cutCount == 3)
                        HamGroup.addAction(Actions.rotateTo(90f, 0.3f, Interpolation.sineOut));
                } else {

                    // Drops the helper group with the whole carrot. The remove of
                    // temImage[drawImageNum] from the chopping group matters once loose images are
                    // shown.
                    ChoppingGroup.removeActor(HamGroup);
                    HamGroup.clear();
                    ChoppingGroup.removeActor(temImage[drawImageNum]);
                    if (drawImageNum < temImage.length - 1)
                        drawImageNum++;
                    ChoppingGroup.addActor(temImage[drawImageNum]);
                }
            } else {
                // Ham and onion: cuts 1 to 6 add lines, and cut 6 rotates. Ham then needs cuts 7
                // to 11 to reach image 5, and onion needs cuts 7 to 13 to reach image 7. That is
                // 11 and 13 swipes in all.
                if (cutCount < 7) {
                    if (choppingState == 22) {
                        HamGroup.addActor(OnionCutLine[cutCount - 1]);
                    } else if (choppingState == 21) {
                        HamGroup.addActor(HamCutLine[cutCount - 1]);
                    }
                    if (cutCount == 6)
                        HamGroup.addAction(Actions.rotateTo(90f, 0.3f, Interpolation.sineOut));
                } else {
                    ChoppingGroup.removeActor(HamGroup);
                    HamGroup.clear();
                    ChoppingGroup.removeActor(temImage[drawImageNum]);
                    if (drawImageNum < temImage.length - 1)
                        drawImageNum++;
                    ChoppingGroup.addActor(temImage[drawImageNum]);
                }
            }
            // Clears the flag so one swipe yields exactly one step.
            isGetNextImage = false;
        }
    }

    /**
     * 判断是否正在烹饪
     */
    public boolean isCooking() {
        // True once at least one cut has been applied.
        if (cutCount != 0)
            return true;
        return false;
    }

    /**
     * 烹饪完毕
     */
    public void CookDone() {

        // 销毁监听器,辅助组Group
        ChoppingGroup.clearListeners();
        // drawImageNum 0 means the item is still in the helper group. Otherwise only the loose
        // chopped image is on the chopping group.
        if (drawImageNum == 0) {
            ChoppingGroup.removeActor(HamGroup);
            HamGroup.clear();
        } else {
            // 清理数据。
            ChoppingGroup.removeActor(temImage[drawImageNum]);
        }
        // init keeps temImage and choppingState; the next CookHam call reassigns them.
        init();
    }

    /**
     * 判断ham是否切完
     */
    public boolean isCookDone() {
        // Done once the last image of the chosen set is shown. This reads temImage, which CookHam
        // sets.
        return drawImageNum == temImage.length - 1 ? true : false;
    }
}
