/*
 * Shows the modal panel for three special visits: a food critic, a health inspection with a plate
 * goal, and a rat infestation with a rat goal. After a visit it shows a graded result sheet whose
 * rewards are paid to the user. The static eventState is shared by every part of the class.
 * showGourmet or showCleaner sets it to an event code, and the inner GourmetBG reads it to choose
 * which dialog text to draw. showResult then turns it into the matching result code, which
 * ResultGroup.show uses to compute coins, XP and diamonds. ResultGroup.draw plays the reveal in
 * stages, frame by frame, and a click on the claim button pays out the rewards and closes the
 * panel.
 */
package com.selrevik.restaurant.floor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.AlgerFont;
import com.selrevik.restaurant.utils.DirtyDeadlineFont;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class SpecialEvent extends Group
{
    /**
     * Action id given to the dialog's Ok button when GourmetBG creates it.
     */
    public static final int OK = 456;
    public static final int BACK = 457;

    /**
     * Event codes held in eventState while a dialog is open; code 2 is not used among them.
     */
    public static final int GOURMET=1;

    public static final int CLEAR=3;
    public static final int RAT=4;

    /**
     * Result codes; showResult maps RAT to RATRESULT, CLEAR to CLEARRESULT and GOURMET to
     * GOURMETRESULT.
     */
    public static final int CLEARRESULT=6;
    public static final int RATRESULT=5;
    public static final int GOURMETRESULT=7;

    /**
     * Indexes ResultImage[result-1] and the cleaner and critic text arrays, so it must stay in
     * 1..4; the constructor sets it to 2.
     */
    public static int result;      //result:1到4，1为最好，4为最差
    public static int eventState = RAT;//1表示gourmet;3表示health examination;4表示rat;5、6、7为对应的结果
    /**
     * Base critic rewards, reset to 0 by showGourmet. During the gourmet result animation they are
     * also used as running counters and raised until they equal the final coin and XP counts.
     */
    public static int FoodieMoney = 0;
    public static int FoodieXp = 0;

    /**
     * Index 0 is used only when result is 1; every other grade uses index 1.
     */
    public final String RatResultString[] = {
            "All rates have been cleaned by you and your customers didn't see a thing! Get your rewards and remember to keep your Kitchen clean. ",
            "You are Failed! Rat infestation is out of control. Your customers were so scared. Don't forget to keep your kitchen clean!"
    };
    /**
     * Indexed by result-1, from best (1) to worst (4).
     */
    public final String CleanerResultString[] = {
            "Perfect Cleaning! The Health Inspector is pleased to see your clean and organized Kitchen. Go get your rewards!",
            "Great Cleaning! The Health Inspector is sure to give you a good report and an attractive rewards.",
            "Not Bad. Clean up your kitchen and the Health Inspector will drop by as often!",
            "Dirty plates! Remember to keep your kitchen clean and the Health Inspector will come back soon!"
    };
    public final String GourmetResultString[] = {

            "Amazing food! Food Critic was very pleased with your cooking. He will give you an attractive rewards!",
            "Food Critic almost impressed by your food. Pretty good though.",
            "Not bad. Food critics hope you continue to train your own cooking skills.",
            "Too difficult to eat! Food Critic is very angry with your food. You should work harder before his next coming."
    };

    private TextureAtlas gourmetEventAtlas = Assets.mini();
    private SimpleImage BackGround = new SimpleImage(Assets.constant(), "m");

    /**
     * Assigned in the GourmetBG constructor, so initButton only works after that constructor has
     * run, which the SpecialEvent constructor ensures.
     */
    private Buttons Ok ;

    private BitmapFont font;
    private StringBuilder[] GourmetString;//进行Gourmet事件时，弹出的对话内容：Gourmet_string[0]：名字，Gourmet_string[1]：对话，Gourmet_string[2]：任务提醒
    private StringBuilder[] CleanerString;//进行Cleaner事件时，弹出的对话内容：Cleaner_string[0]：名字，Cleaner_string[1]：对话，Cleaner_string[2]：任务提醒
    private SimpleImage plateImage;
    private StringBuilder plateCountString;
    private StringBuilder[] RatString;//进行Rat事件时，弹出的对话内容：Rat_string[0]：名字，Rat_string[1]：对话，Rat_string[2]：任务提醒
    private SimpleImage ratImage;
    private StringBuilder ratCountString;
    ///美食家事件///
    private GourmetBG GourmetBg;
    public Group Gourmet;
    private SimpleImage Gourmet_image;//美食家
    private SimpleImage Gourmet_eyes;

    ////检查员事件///
    public Group Cleaner;
    public SimpleImage Cleaner_Image;//检查员
    public SimpleImage Cleaner_Eyes;

    public ResultGroup resultGroup;

    private Group[] temFoodGroup;

    /**
     * Builds every actor once, laid out for an 800x480 stage. The show and close methods only add,
     * remove, hide and animate these actors afterwards.
     */
    public SpecialEvent(){
        BackGround.setBounds(0.0F, 0.0F, 800.0F, 480.0F);
        addActor(BackGround);

        font = Assets.font();
        GourmetString = new StringBuilder[3];
        GourmetString[0] = new StringBuilder("Food Critic");
        GourmetString[1] = new StringBuilder("Hello, I'm Food Critic. I will give your restaurant a fair grade.Now show me your skills.");
        GourmetString[2] = new StringBuilder("Let us see what is on the menu:");
        CleanerString = new StringBuilder[3];
        CleanerString[0] = new StringBuilder("Health Examination");
        CleanerString[1] = new StringBuilder("Hello, I'm Health Inspector. I'm coming to check cleanliness. Show me you run a clean kitchen and I will give you a good report!");
        CleanerString[2] = new StringBuilder("Attain the following goal:");

        plateImage = new SimpleImage(gourmetEventAtlas,"wp");
        plateImage.setBounds(230, 140, 100, 100);
        plateImage.setVisible(false);
        addActor(plateImage);
        // The plate goal is read from WashDishes.TotalCount only here; this class never rebuilds
        // the string.
        plateCountString = new StringBuilder("* "+StringUtils.toString(WashDishes.TotalCount));

        RatString = new StringBuilder[3];
        RatString[0] = new StringBuilder("Rat Infestation");
        RatString[1] = new StringBuilder("Your kitchen is suffering severe rat infestation! Get rid of them before they scare your customers away!");
        RatString[2] = new StringBuilder("Attain the following goal:");
        ratImage = new SimpleImage(gourmetEventAtlas,"sm2");
        ratImage.setVisible(false);
        ratImage.setPosition(180,140);
        addActor(ratImage);
        // The rat goal is also fixed at construction from BeatRats.TotalCount.
        ratCountString = new StringBuilder("* "+ StringUtils.toString(BeatRats.TotalCount));

        ///////////////////////////////////////////////////美食家/////////////////////////////////////////////////////////////////
        GourmetBg = new GourmetBG();
        // The dialog's handler is registered on this outer group as well as on itself, so it also
        // receives events that reach this group.
        addListener(GourmetBg);

        Gourmet = new Group();
        Gourmet_image = new SimpleImage(gourmetEventAtlas,"fo");
        Gourmet_eyes = new SimpleImage(gourmetEventAtlas,"foe1");
        Gourmet_eyes.setPosition(30, 260);
        // Hides the eye overlay in 0.05 s, keeps it hidden for 1.6 s and brings it back in 0.05 s,
        // repeating forever.
        Gourmet_eyes.addAction(Actions.forever(Actions.sequence(Actions.alpha(0,0.05f), Actions.delay(1.6f), Actions.alpha(1, 0.05f))));
        Gourmet.setPosition(578,0);
        Gourmet.setScale(0.8f);
        // A bottom-centre origin makes the pop-in scale grow upward from the feet instead of from
        // a corner.
        Gourmet.setOrigin(Gourmet_image.getWidth()/2,0);
        Gourmet.addActor(Gourmet_image);
        Gourmet.addActor(Gourmet_eyes);

        ///////////////////////////////////////卫生检查////////////////////////////////////////////////////////////////////////////////
        Cleaner = new Group();
        Cleaner_Image = new SimpleImage(gourmetEventAtlas,"fo2");
        Cleaner_Eyes = new SimpleImage(gourmetEventAtlas,"foe2");
        Cleaner_Eyes.setPosition(105, 198);
        Cleaner_Eyes.addAction(Actions.forever(Actions.sequence(Actions.alpha(0,0.05f), Actions.delay(1.6f), Actions.alpha(1, 0.05f))));
        Cleaner.setPosition(510,0);
        Cleaner.setScale(0.8f);
        Cleaner.setOrigin(Cleaner_Image.getWidth()/2,0);
        Cleaner.addActor(Cleaner_Image);
        Cleaner.addActor(Cleaner_Eyes);

        resultGroup = new ResultGroup();
        resultGroup.setOrigin(220,145);
        // Default grade until another part of the game sets it.
        result = 2;

        // Three slots for the previewed dishes of the critic's menu, refilled by each showGourmet.
        temFoodGroup = new Group[3];
    }

    /**
     * Only calls init on the dialog's Ok button.
     */
    public void initButton(){
        Ok.init();
    }

    public void showGourmet(){//enter Gourmet Event
        ratImage.setVisible(false);
        plateImage.setVisible(false);

        // Takes the first three entries of OrderList.orderList, so that list needs at least three
        // orders. Any old preview in a slot is removed first, so repeated visits never stack
        // images.
        for(int x=0;x<3;x++){
            if(temFoodGroup[x]!=null){
                temFoodGroup[x].remove();
                temFoodGroup[x]=null;
            }
            temFoodGroup[x] = Foods.getImage(OrderList.orderList.get(x).food[5],OrderList.orderList.get(x).food[13]);
            temFoodGroup[x].setScale(0.75f);
            if(x!=0){
                // Places each dish 30 px right of the previous one's scaled width. Example: the
                // first dish sits at x=150 and is 120 px wide, so it is 90 px wide at scale 0.75,
                // which puts the second at 150+90+30=270. The vertical offset centres the unscaled
                // height on y=210.
                temFoodGroup[x].setPosition(temFoodGroup[x-1].getX()+temFoodGroup[x-1].getWidth()*temFoodGroup[x-1].getScaleX()+30, 210-temFoodGroup[x].getHeight()/2);
            }
            else{
                temFoodGroup[x].setPosition(150, 210-temFoodGroup[x].getHeight()/2);
            }
            addActor(temFoodGroup[x]);
        }
        // Set before the dialog is added so that its draw picks the critic texts on the first
        // frame.
        eventState = GOURMET;
        resultGroup.remove();
        // Removes panels left from an earlier visit so only the critic and the dialog are shown.
        Cleaner.remove();

        addActor(Gourmet);
        addActor(GourmetBg);
        // Starts small and springs to full size over 0.8 s with elastic easing.
        Gourmet.setScale(0.6f);
        Gourmet.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.elasticOut));
        // The sound is played through the Android activity, so it is skipped on other platforms.
        if(Gdx.app.getType() == Application.ApplicationType.Android){
            Doodle.activity.playSound(Audios.getSound(Audios.People));     //播放出场效果音
        }
        // Resets the critic's base rewards, which must later be filled before showResult for the
        // grade multipliers to give anything.
        FoodieMoney = 0;
        FoodieXp = 0;
    }

    public void showCleaner(){    //enter Cleaner Event
        // Clears the critic's dish previews, since this dialog shows a single goal icon instead.
        for(int x=0;x<3;x++){
            if(temFoodGroup[x]!=null){
                temFoodGroup[x].remove();
                temFoodGroup[x]=null;
            }
        }
        // Has to run before the icon choice below, because it decides whether this visit is a rat
        // or a plate event.
        getCleanerOrRatsEvent();
        resultGroup.remove();
        Gourmet.remove();

        addActor(Cleaner);
        addActor(GourmetBg);
        ratImage.setVisible(false);
        plateImage.setVisible(false);
        Cleaner.setVisible(true);
        Cleaner.setScale(0.6f);
        Cleaner.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.elasticOut));
        if(Gdx.app.getType() == Application.ApplicationType.Android){
            Doodle.activity.playSound(Audios.getSound(Audios.People));
        }

        // The goal icon matches the event chosen above, and the dialog draws the matching count
        // beside it.
        if (eventState == RAT) {
            ratImage.setVisible(true);
        } else if (eventState == CLEAR) {
            plateImage.setVisible(true);
        }
    }

    /**
     * Alternates the two events using the value stored on the user. If the stored value is RAT,
     * this visit is CLEAR and CLEAR is stored; if it is CLEAR, the reverse happens. Any other
     * stored value leaves both eventState and the user unchanged.
     */
    public void getCleanerOrRatsEvent(){
        if (DiningAreaScreen.user.CleanerEvent == RAT) {
            eventState = CLEAR;
            DiningAreaScreen.user.CleanerEvent = CLEAR;
        } else if (DiningAreaScreen.user.CleanerEvent == CLEAR) {
            eventState = RAT;
            DiningAreaScreen.user.CleanerEvent = RAT;
        }
    }

    /**
     * Plays a short bounce to 1.05 over 0.1 s, then shrinks to 0.6 over 0.2 s. It does not remove
     * the group; showResult and ResultGroup.show do that.
     */
    public void closeGourmet(){
        Gourmet.addAction(
                Actions.sequence(
                        Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.sineOut),
                        Actions.scaleTo(0.6f, 0.6f, 0.2f, Interpolation.sineIn)
                ));
    }
    public void closeCleaner(){
        Cleaner.addAction(
                Actions.sequence(
                        Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.sineOut),
                        Actions.scaleTo(0.6f, 0.6f, 0.2f, Interpolation.sineIn)
                ));
    }

    /**
     * The checks are separate ifs, but a result code never matches a later event code, so at most
     * one mapping applies. A second call leaves the state unchanged.
     */
    public void showResult(){
        if(eventState==RAT){
            eventState=RATRESULT;
        }
        if(eventState==CLEAR){
            eventState=CLEARRESULT;
        }
        if(eventState==GOURMET){
            eventState=GOURMETRESULT;
        }

        ratImage.setVisible(false);
        plateImage.setVisible(false);
        // The previews are detached but the slot references are kept; showGourmet removes and
        // replaces them later.
        for(int x=0;x<3;x++){
            if(temFoodGroup[x]!=null){
                temFoodGroup[x].remove();
            }
        }
        GourmetBg.remove();
        Gourmet.remove();
        addActor(resultGroup);
        // The inspector is only hidden here; ResultGroup.show removes it from the tree.
        Cleaner.setVisible(false);
        // Must come after eventState has been mapped, because show picks the reward formula from
        // the result code.
        resultGroup.show();

    }

    ///////////////////////////////美食家对话框////////////////////////////////////////////////////////////////////////
    public class GourmetBG extends Group implements EventListener {
        /**
         * The Ok button is created here and stored in the outer field, which ties initButton to
         * this constructor.
         */
        public GourmetBG(){
            addListener(this);
            Ok = new Buttons(Assets.constant(), "o", OK, 1);
            addActor(Ok);
            Ok.setPosition(278, 30);
        }

        /**
         * The font is shared with the rest of the game, so every branch sets colour and scale
         * before each string. Otherwise a colour or scale left from the previous draw would carry
         * over. In result states nothing extra is drawn.
         */
        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if(eventState ==GOURMET){
                font.setColor(0.99609375f,0.609375f,0.000f,1f);
                font.setScale(1f);
                font.draw(batch, GourmetString[0], 287, 420);
                font.setColor(0.99609375f,0.99609375f,0.99609375f,1f);
                font.setScale(0.7f);
                font.drawWrapped(batch, GourmetString[1], 144, 370, 380);
                font.setColor(0.99609375f,0.94140625f,0.31640625f,1f);
                // The critic's task line sits higher (295) than the other events' (270), leaving
                // room for the dish previews centred at y=210.
                font.draw(batch, GourmetString[2], 144, 295);
            }
            else if(eventState == CLEAR){
                font.setColor(0.99609375f,0.609375f,0.000f,1f);
                font.setScale(1f);
                font.draw(batch, CleanerString[0], 282, 420);
                font.setColor(0.99609375f,0.99609375f,0.99609375f,1f);
                font.setScale(0.7f);
                font.drawWrapped(batch, CleanerString[1], 144, 370, 380);
                font.setColor(0.99609375f,0.94140625f,0.31640625f,1f);
                font.draw(batch, CleanerString[2], 144, 270);
                font.setScale(1f);
                // The goal count is drawn at full scale to the right of the plate icon placed at
                // x=230.
                font.draw(batch, plateCountString, 370, 190);
            }
            else if(eventState == RAT){
                font.setColor(0.99609375f,0.609375f,0.000f,1f);
                font.setScale(1f);
                font.draw(batch, RatString[0], 282, 420);
                font.setColor(0.99609375f,0.99609375f,0.99609375f,1f);
                font.setScale(0.7f);
                // The rat text wraps at 360 px instead of 380.
                font.drawWrapped(batch, RatString[1], 144, 370, 360);
                font.setColor(0.99609375f,0.94140625f,0.31640625f,1f);
                font.draw(batch, RatString[2], 144, 270);
                font.setScale(1f);
                font.draw(batch, ratCountString, 420, 190);
            }
        }

        /**
         * Reacts to a click from any Buttons actor, whichever group it came from, and asks the
         * dining screen to close the dialog that fits the current event. In result states it
         * closes nothing but still stops the event and reports it handled.
         */
        @Override
        public boolean handle(Event event) {
            if(event instanceof ClickEvent && event.getTarget() instanceof Buttons){
                if(eventState==GOURMET)
                    Restaurant.game.getDiningAreaScreen().closeGourmetEventDialog();
                else if(eventState==CLEAR||eventState==RAT)
                    Restaurant.game.getDiningAreaScreen().closeCleanerEventDialog();
                event.stop();
                return true;
            }
            return false;
        }
    }
    ////美食家对话框结束
    ////////////////////////////////美食家和检查员结果////////////////////////////////////////////////////////////////////
    public class ResultGroup extends Group implements EventListener{
        /**
         * Computed in show and added to the user only when claim is clicked, so show has to run
         * before a click.
         */
        private int CoinCount,XpCount,DiamondCount;
        private Group PaperGroup;
        private  SimpleImage Paper;
        private  AlgerFont Title;
        private  DirtyDeadlineFont content;

        private Group RewardGroup;
        private SimpleImage Coin,Xp,Diamond;
        private Font font_Coin,font_Xp,font_Diamond;
        private  Buttons claim;
        private SimpleImage[] ResultImage;//存放4张结果图片，"res1"到"res4"(在Assets->constant。)
        /**
         * Two multiplier effects, one over the coin icon and one over the XP icon, used only for
         * critic grades 1 to 3.
         */
        private ResultEffect[] MultipleEffect;

        /**
         * Builds the paper sheet, the reward row and the four grade stamps once; show resets them
         * for each result.
         */
        public ResultGroup(){
            addListener(this);

            PaperGroup = new Group();
            PaperGroup.setOrigin(294, 240);
            Paper = new SimpleImage(Assets.mini(),"paper");
            Paper.setSize(588,480);
            PaperGroup.addActor(Paper);
            Title = new AlgerFont(" ");
            Title.setColor(82f,0f,12f);
            Title.setScale(1f);
            PaperGroup.addActor(Title);
            content = new DirtyDeadlineFont(" ");
            content.setColor(182f,41f,41f);
            content.setScale(0.7f);
            PaperGroup.addActor(content);

            RewardGroup = new Group();
            Coin =new SimpleImage(Assets.constant(), "c");
            Coin.setScale(0.8f);
            Coin.setPosition(70, 0);
            RewardGroup.addActor(Coin);
            Xp = new SimpleImage(Assets.floor(), "xp");
            RewardGroup.addActor(Xp);
            Xp.setPosition(184,7);
            Diamond =new SimpleImage(Assets.uncompress(), "d");
            Diamond.setPosition(272, -3);
            Diamond.setScale(0.8f);
            font_Coin = new Font(" ");
            font_Coin.setScale(1f);
            font_Coin.setColor(255,218,15);
            RewardGroup.addActor(font_Coin);
            font_Xp = new Font(" ");
            font_Xp.setScale(1f);
            font_Xp.setColor(255,171,228);
            RewardGroup.addActor(font_Xp);
            font_Diamond = new Font("+1");
            font_Diamond.setScale(1f);
            font_Diamond.setColor(129,255,255);
            // The diamond label never changes, so it is placed once: its right edge sits 3 px left
            // of the diamond icon.
            font_Diamond.setFontPosition(Diamond.getX() - font_Diamond.getFontWidth() - 3, 30);
            claim = new Buttons(Assets.constant(), "cla", 893);
            claim.setPosition(128,10);
            claim.setOrigin(claim.getWidth()/2, claim.getHeight()/2);
            // Button id 893 is given to the claim button; its centre origin lets the pop-in scale
            // grow from the middle.
            claim.setScale(0.6f);

            ResultImage = new SimpleImage[4];
            for(int x=0;x<4;x++){
                ResultImage[x] = new SimpleImage(Assets.constant(),"res"+StringUtils.toString(x+1));
                // Each stamp is tilted 30 degrees.
                ResultImage[x].setRotation(30f);
            }

            PaperGroup.setPosition(106, 0);
            addActor(PaperGroup);
            RewardGroup.setPosition(130, 209);
            addActor(RewardGroup);

            MultipleEffect = new ResultEffect[2];
            MultipleEffect[0] = new ResultEffect(2);
            // The numbers passed to the two effects are constructor arguments of ResultEffect.
            MultipleEffect[1] = new ResultEffect(4);
        }

        /**
         * Restarts the reveal: the sheet spins and scales from 0 to 1. draw waits for the scale to
         * reach exactly 1 before moving on, so a new result needs a new call to show.
         */
        public void show(){
            PaperGroup.setScale(0.0f);
            // Three 0.15 s spins, each followed by a snap back to 0, last as long as the 0.45 s
            // scale-up.
            PaperGroup.addAction(Actions.parallel(
                    Actions.sequence(
                            Actions.rotateTo(-360f, 0.15f),
                            Actions.rotateTo(0f),
                            Actions.rotateTo(-360f, 0.15f),
                            Actions.rotateTo(0f),
                            Actions.rotateTo(-360f, 0.15f),
                            Actions.rotateTo(0f)
                    ),
                    Actions.scaleTo(1f, 1f, 0.45f, Interpolation.sineOut)
            ));
            Cleaner.remove();
            Gourmet.remove();

            // The reward row, claim button, effects and stamps are detached so that draw can add
            // them again step by step.
            RewardGroup.remove();
            claim.remove();
            MultipleEffect[0].remove();
            MultipleEffect[1].remove();

            CoinCount=0;
            XpCount=0;
            DiamondCount=0;
            for(int x=0;x<4;x++){
                ResultImage[x].remove();
            }
            // The longer title "HEALTH EXAMINATION" uses a smaller scale.
            if(eventState==CLEARRESULT){
                Title.setScale(0.9f);    //缩小标题字体
            }
            else{
                Title.setScale(1f);
            }
            switch(eventState){
                case RATRESULT:
                    Title.setString("RAT INFESTATION");
                    // Rat rewards: grade 1 gives 15 coins, 20 XP and a diamond; grade 2 gives 0
                    // coins and 15 XP. XP falls by 5 for each grade, down to 5 at grade 4.
                    content.setString(RatResultString[result==1?0:1]);
                    CoinCount = result==1?15:0;
                    XpCount = 25-result*5;
                    DiamondCount = result==1?1:0;
                    DiningAreaScreen.user.day.Max_XP+=20;

                    break;
                case CLEARRESULT:
                    Title.setString("HEALTH EXAMINATION");
                    content.setString(CleanerResultString[result-1]);
                    // Inspection rewards drop by 5 for each grade. Example: grade 1 gives 15 coins
                    // and 20 XP plus a diamond, and grade 4 gives 0 coins and 5 XP.
                    CoinCount = 20-result*5;
                    XpCount = 25-result*5;
                    DiamondCount = result==1?1:0;
                    DiningAreaScreen.user.day.Max_XP+=20;

                    break;
                case GOURMETRESULT:
                    Title.setString("FOOD CRITIC");
                    content.setString(GourmetResultString[result-1]);
                    // Adds three times the base XP to the day's maximum whatever the grade.
                    DiningAreaScreen.user.day.Max_XP+=FoodieXp*3;

                    // Multiplies the base rewards by 3, 2, 1.5 or 1 for grades 1 to 4. Example:
                    // base 10 coins and 7 XP at grade 3 give 15 coins and (int)10.5 = 10 XP. A
                    // grade outside 1..4 leaves the counts at the zeros set above.
                    switch(result){
                        case 1:
                            CoinCount = FoodieMoney*3;
                            XpCount = FoodieXp*3;
                            DiamondCount = 1;
                            break;
                        case 2:
                            CoinCount = FoodieMoney*2;
                            XpCount = FoodieXp*2;
                            DiamondCount = 0;
                            break;
                        case 3:
                            CoinCount = (int)(FoodieMoney*1.5f);
                            XpCount = (int)(FoodieXp*1.5f);
                            DiamondCount = 0;
                            break;
                        case 4:
                            CoinCount = FoodieMoney;
                            XpCount =FoodieXp ;
                            DiamondCount = 0;
                            break;
                    }
                    break;
            }
            font_Coin.setString("+"+StringUtils.toString(CoinCount));
            // Right-aligns each label to end 3 px left of its icon, whatever the width of the
            // number.
            font_Coin.setFontPosition(Coin.getX() - font_Coin.getFontWidth() - 3, 30);
            font_Xp.setString("+"+StringUtils.toString(XpCount));
            font_Xp.setFontPosition(Xp.getX() - font_Xp.getFontWidth() - 3, 30);
            // The diamond and its label are in the row only when a diamond is earned.
            if(DiamondCount == 1){
                RewardGroup.addActor(Diamond);
                RewardGroup.addActor(font_Diamond);
            }
            else{
                Diamond.remove();
                font_Diamond.remove();
            }

            content.setFontPosition(20, 345);
            content.setFontWidth(380);
            // Centres the title on x=294, half the 588 px width of the paper.
            Title.setFontPosition(294 - Title.getFontWidth() / 2, 442);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            //图片弹出
            if(PaperGroup.getScaleX()==1f){
                // A stamp with no parent means this stage has not run yet for the current result.
                if(ResultImage[result-1].getParent()==null){
                    if(eventState==GOURMETRESULT){
                        addActor(Gourmet);
                        Gourmet.setVisible(true);
                        Gourmet.setPosition(588,0);
                        Gourmet.setScale(0.6f);
                        Gourmet.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.elasticOut));
                    }
                    else{
                        addActor(Cleaner);
                        Cleaner.setVisible(true);
                        Cleaner.setPosition(520,0);
                        Cleaner.setScale(0.6f);
                        Cleaner.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.elasticOut));
                    }
                    // Unlike the dialog's sound, this call is not limited to Android.
                    Doodle.activity.playSound(Audios.getSound(Audios.People)); //美食家和卫生检查评分时的页面效果
                    addActor(ResultImage[result - 1]);
                    ResultImage[result - 1].setScale(1.3f);
                    ResultImage[result - 1].setPosition(510, 136);
                    // The stamp drops 20 px while shrinking from 1.3 to 1 over 0.2 s; reaching
                    // scale 1 opens the next stage.
                    ResultImage[result - 1].addAction(Actions.parallel(
                            Actions.scaleTo(1f,1f,0.2f),
                            Actions.moveTo(510,116,0.2f)
                    ));
                }
                else if( (ResultImage[result - 1].getScaleX()==1f)&&(claim.getParent()==null) ){
                    // Critic grades 1 to 3 first show the multiplier effects, then count the
                    // labels up from the base rewards to the multiplied ones.
                    if(eventState==GOURMETRESULT&&result!=4){
                        if(MultipleEffect[0].getParent()==null){
                            for(int x=0;x<2;x++){
                                addActor(MultipleEffect[x]);
                                // Both effects use the same atlas region, chosen by the grade.
                                MultipleEffect[x].setRegion(Assets.constant().findRegion("x"+StringUtils.toString(result)));
                            }
                            // Each effect's position is converted from reward-row coordinates to
                            // this group's by adding the row's offset. Both use the coin icon's y,
                            // so they sit on one row.
                            MultipleEffect[0].setPosition(Coin.getX()-35+RewardGroup.getX(),Coin.getY()-45+RewardGroup.getY());
                            MultipleEffect[1].setPosition(Xp.getX()-35+RewardGroup.getX(),Coin.getY()-45+RewardGroup.getY());
                            MultipleEffect[0].getAction(0f);
                            MultipleEffect[1].getAction(0f);
                            // The row is added after the effects so that it draws above them.
                            // Because it was detached in show, the final totals set there are
                            // never seen before the count-up overwrites them.
                            addActor(RewardGroup);
                        }
                        font_Coin.setString("+"+StringUtils.toString(FoodieMoney));//增长得分效果
                        font_Coin.setFontPosition(Coin.getX() - font_Coin.getFontWidth() - 3, 30);
                        font_Xp.setString("+"+StringUtils.toString(FoodieXp));
                        font_Xp.setFontPosition(Xp.getX() - font_Xp.getFontWidth() - 3, 30);

                        if( (MultipleEffect[0].getParent()!=null) && (MultipleEffect[0].isPlayParticle==false) ){//获得货币后弹出claim按钮
                            // Adds 2 per frame, or 1 when only one is left, so it never
                            // overshoots. Example: 10 toward 15 goes 12, 14, 15. The claim button
                            // appears only when both counters have reached their targets.
                            if(FoodieMoney<CoinCount){
                                if(CoinCount - FoodieMoney==1){
                                    FoodieMoney++;
                                }
                                else{
                                    FoodieMoney+=2;
                                }
                            }
                            else{
                                // Re-adding claim each frame does no harm, because the outer check
                                // skips this stage once claim has a parent.
                                if(FoodieXp>=XpCount){
                                    claim.setScale(0f);
                                    claim.addAction(Actions.scaleTo(1f,1f,0.3f,Interpolation.elasticOut));
                                    addActor(claim);
                                }
                            }
                        }
                        if( (MultipleEffect[1].getParent()!=null) && (MultipleEffect[1].isPlayParticle==false) ){//获得经验XP后弹出claim按钮
                            if(FoodieXp<XpCount){
                                if(XpCount - FoodieXp==1){
                                    FoodieXp++;
                                }
                                else{
                                    FoodieXp+=2;
                                }
                            }
                            else{
                                if(FoodieMoney>=CoinCount){
                                    claim.setScale(0f);
                                    claim.addAction(Actions.scaleTo(1f,1f,0.3f,Interpolation.elasticOut));
                                    addActor(claim);
                                }
                            }
                        }

                    }
                    else{//在经过Rat或卫生检查事件，或者Gourmet的最差结果后弹出claim按钮，并显示rewards
                        claim.setScale(0f);
                        claim.addAction(Actions.scaleTo(1f,1f,0.3f, Interpolation.elasticOut));
                        addActor(claim);
                        addActor(RewardGroup);
                    }
                }
            }


        }

        /**
         * Any Buttons click that reaches this group, in practice claim, removes the sheet and pays
         * the counts computed in show. Coins are also counted as the day's income.
         */
        @Override
        public boolean handle(Event event) {
            if(event instanceof ClickEvent && event.getTarget() instanceof Buttons){
                remove();
                Restaurant.game.getDiningAreaScreen().closeResultDialog();
                DiningAreaScreen.user.Coins+=CoinCount;
                DiningAreaScreen.user.Diamonds+=DiamondCount;
                Restaurant.game.getDiningAreaScreen().addExp(XpCount,true);
                DiningAreaScreen.user.day.Income+=CoinCount;
                // The critic's result ends the day: it opens the dining screen's close panel,
                // calls closeDay and clears the critic flags. Other results only clear the
                // inspection flag.
                if(eventState == GOURMETRESULT){
                    Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().closeGroup);
                    Restaurant.game.getDiningAreaScreen().closeGroup.open();

                    DiningAreaScreen.user.day.closeDay();

                    DiningAreaScreen.isStartGourmetEvent=false;
                    DiningAreaScreen.FoodieEventFloor=-1;
                }
                else{
                    DiningAreaScreen.isStartClearEvent=false;
                }
                event.stop();
                return true;
            }
            return false;
        }
    }

}
