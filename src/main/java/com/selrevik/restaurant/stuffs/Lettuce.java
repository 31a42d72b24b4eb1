/*
 * Runs a swipe-to-peel mini game for lettuce on a shared chopping group. CookVegetable adds a base
 * image and seven leaf layers once, installs a listener, and may show a hand hint. Each rightward
 * swipe removes the top leaf and restarts that leaf's flash animation. Every call to CookVegetable
 * then draws the most recently started animation through playFlash. After seven peels the
 * listeners are cleared and isCookDone reports true.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.flash.FlashPlayer;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;

/**
 * 生菜剥落
 * 
 */
public class Lettuce {

    private Group choppingGroup;                            // 顾名思义
    private boolean IsGroupHaveAddActors;                   // 组里面是否已经存在换名为ACTOR
    /**
     * Ranges from 0 to 7. It also picks the next leaf (7 - peelCount) and the animation (peelCount
     * - 1) to play.
     */
    private int peelCount;                                  // 拨动的次数。次数达到最大，表示掰完了

    private TextureAtlas ChoppingAtlas;                     // 生菜的集合
    /**
     * Index 0 is the base image. Indices 1 to 7 are leaf layers, added last-on-top so index 7
     * covers the rest.
     */
    private SimpleImage[] VegetableImage;                   // 生菜的上面、侧面、与底部
    private FlashPlayer[] lettuceFlash;
    private float touchDownX;                               // touchDown 时手指的位置，即开始拨动的位置
    private float touchUpX;                                 // touchUp时 手指的位置 ，即手指的拨动结束位置
    private SpriteBatch batch;
    /**
     * One flag per leaf, marking that its animation has been triggered. playFlash only draws when
     * the latest peel's flag is set.
     */
    private boolean[] getPlayFlash;

    public Lettuce(Group choppingGroup, SpriteBatch batch) {
        this.choppingGroup = choppingGroup;
        ChoppingAtlas = Assets.cooking();
        VegetableImage = new SimpleImage[8];
        VegetableImage[0] = new SimpleImage(Assets.uncompress(), "l8");
        VegetableImage[1] = new SimpleImage(Assets.uncompress(), "Leaves-(up)04");
        VegetableImage[2] = new SimpleImage(Assets.uncompress(), "Leaves-(down)04");
        VegetableImage[3] = new SimpleImage(Assets.uncompress(), "Leaves-(up)03");
        VegetableImage[4] = new SimpleImage(Assets.uncompress(), "Leaves-(down)03");
        VegetableImage[5] = new SimpleImage(Assets.uncompress(), "Leaves-(up)02");
        VegetableImage[6] = new SimpleImage(Assets.uncompress(), "Leaves-(down)02");
        VegetableImage[7] = new SimpleImage(Assets.uncompress(), "Leaves-(up)01");
        for (int i = 0; i < VegetableImage.length; i++) {
            VegetableImage[i].setSize(VegetableImage[i].getWidth() * 1.5f, VegetableImage[i].getHeight() * 1.5f);
        }
        this.batch = batch;
        // Allocated before init, which replaces it again. The animations are created after init
        // because init does not touch them.
        getPlayFlash = new boolean[7];
        init();

        lettuceFlash = new FlashPlayer[7];
        for (int i = 0; i < lettuceFlash.length; i++) {
            lettuceFlash[i] = new FlashPlayer(Assets.lettuceXml(i), Assets.uncompress(), new Vector2(0, 0), false);
            // Each of the seven animations is started here and restarted with rePlay when its leaf
            // is peeled.
            lettuceFlash[i].play();
        }
        lettuceFlash[0].setPosition(310, 173);
        lettuceFlash[1].setPosition(295, 133);
        lettuceFlash[2].setPosition(295, 237);
        lettuceFlash[3].setPosition(310, 133);
        lettuceFlash[4].setPosition(295, 247);
        lettuceFlash[5].setPosition(280, 118);
        lettuceFlash[6].setPosition(280, 218);

    }

    /**
     * 数据初始化
     */
    public void init() {
        // Removes every lettuce image from the group so a new round starts empty.
        getPlayFlash = new boolean[7];
        IsGroupHaveAddActors = false;
        peelCount = 0;
        for (int i = 0; i < VegetableImage.length; i++) {
            choppingGroup.removeActor(VegetableImage[i]);
        }

    }

    /**
     * 给ChoppingGroup添加Actor，并给其添加监听器
     */
    public void CookVegetable() {
        if (!IsGroupHaveAddActors) {
            addActorsInGroup();
            IsGroupHaveAddActors = true;
            choppingGroup.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    touchDownX = x;
                    return true;
                }

                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    touchUpX = x;
                    // Only a rightward swipe counts, and only while leaves remain. Peel 1 removes
                    // image 7, peel 7 removes image 1, and the base image 0 stays.
                    if (peelCount != 7 && touchUpX > touchDownX) {
                        getPlayFlash[peelCount] = true;
                        lettuceFlash[peelCount].rePlay();
                        VegetableImage[7 - peelCount].remove();
                        peelCount++;

                        if (Gdx.app.getType() == Application.ApplicationType.Android)
                            Doodle.activity.playSound(Audios.getSound(Audios.Lettuce_Dredge));
                        // After the seventh peel all listeners on the shared group are removed,
                        // including any not added here.
                        if (peelCount == 7)
                            choppingGroup.clearListeners();
                    }
                }
            });
            // Shows the hand hint only when the user's hint flag 12 is false. This runs once per
            // setup because it sits inside the setup guard.
            if(!DiningAreaScreen.user.Hint[12])
            ChooseFoods.hint.getHandAction(choppingGroup, 120f, 45f, 3);
        }
        // Runs on every call, so the peel animation advances once per call.
        playFlash();
    }

    /**
     * 向ChoppingGroup添加Actor
     */
    public void addActorsInGroup() {
        initPosition();
        for (int i = 0; i < VegetableImage.length; i++) {
            choppingGroup.addActor(VegetableImage[i]);
        }
    }

    /**
     * 初始化生菜集合 中的Actor位置
     */
    public void initPosition() {
        VegetableImage[0].setPosition(50, 75);
        VegetableImage[1].setPosition(70, 140);
        VegetableImage[2].setPosition(70, 40);
        VegetableImage[3].setPosition(100, 169);
        VegetableImage[4].setPosition(100, 55);
        VegetableImage[5].setPosition(85, 159);
        VegetableImage[6].setPosition(85, 55);
        VegetableImage[7].setPosition(100, 95);
    }

    public void playFlash() {
        if (peelCount > 0 && getPlayFlash[peelCount - 1]) {
            // Uses the batch passed to the constructor. begin and end pair up here, so the caller
            // must not be inside a batch.begin at this point.
            batch.begin();
            // Off the cooking screen the animation's run time still advances but nothing is drawn,
            // so it stays in step when the player returns.
            if (Restaurant.game.getScreen().equals(Restaurant.game.cookingAreaScreen)) {
                lettuceFlash[peelCount - 1].updateRunTime(Gdx.graphics.getDeltaTime());
                lettuceFlash[peelCount - 1].drawFlash(batch);
            } else {
                lettuceFlash[peelCount - 1].updateRunTime(Gdx.graphics.getDeltaTime());
            }

            batch.end();
        }
    }

    /**
     * 判断生菜是否正在被剥捞
     */
    public boolean isCooking() {
        if (peelCount > 0)
            return true;
        return false;
    }

    /**
     * 剥捞完毕
     */
    public void CookDone() {
        // Base image 0 is the only one still attached after seven peels. init then removes all
        // images again and resets the count.
        choppingGroup.removeActor(VegetableImage[0]);
        choppingGroup.clearListeners();
        init();
    }

    /**
     * 判断生菜是否被剥完
     */
    public boolean isCookDone() {
        // True only after all seven leaves are peeled.
        return peelCount == 7 ? true : false;
    }
}
