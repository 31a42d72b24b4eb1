/*
 * Defines integer codes for every kitchen ingredient and dish, one Buttons widget per code, and
 * static lookups that turn a code into its widget or into a per-station state number. The boolean
 * flags and slot arrays are static, so all Items instances and callers share one record of which
 * stations are busy, while the Buttons fields belong to each instance. Variants of one ingredient
 * (snack, dish, drink) reuse one asset key but keep distinct codes, so the order they belong to
 * stays distinguishable. Every state method starts from 0 and returns it for any code outside its
 * own cases.
 */
package com.selrevik.restaurant.order;

import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.cook.Mixer;
import com.selrevik.restaurant.cook.Oven;
import com.selrevik.restaurant.scenes.Buttons;

/**
 * Holds the item code table, the shared station occupancy state, and one Buttons per item code,
 * with switch lookups from code to widget or station state.
 */
public class Items {

    //种类
    public static final int MEAT = 31;
    /**
     * Codes are grouped roughly by tens (30s, 40s, 50s up to 130s), and all must be distinct:
     * every constant is a case label in getItem, so a repeated value would fail to compile there.
     */
    public static final int BEEFSTEAK = 32;
    public static final int FISHSTEAK = 33;
    public static final int EGG = 34;
    public static final int EGG2 = 35;
    public static final int BATTER_DESSERT = 36;
    public static final int BATTER2_DESSERT = 37;
    public static final int BATTER_DISH = 38;
    public static final int CUCUMBER = 40;
    public static final int LETTUCE_SNACK = 41;
    public static final int TOMATO_SNACK = 42;
    public static final int ONION_SLICE_SNACK = 43;
    public static final int HAM = 44;
    public static final int CHEESE_DISH = 45;
    public static final int ONION_DICE = 46;
    public static final int SAUSAGE = 47;
    public static final int SCALLION = 48;
    public static final int BACON = 49;
    public static final int FRENCHFRY_SNACK = 51;
    public static final int CHICKENLEG = 52;
    public static final int FISH_SNACK = 54;
    public static final int ONION_FRY = 55;
    public static final int MEAT_FRY = 56;
    public static final int FRENCHFRY_DISH = 57;
    public static final int FISH_DISH = 58;
    public static final int GRAPE = 61;
    public static final int LEMON = 62;
    public static final int COKE = 63;
    public static final int ORANGE = 64;
    public static final int PIZZA = 71;
    public static final int CAKE = 72;
    public static final int ICE = 81;
    public static final int BLUEBERRIES = 82;
    public static final int MILK = 101;
    public static final int DREDGEMEAT = 91;
    public static final int DREDGEFISH_SNACK = 92;
    public static final int DREDGECHICKENLEG = 93;
    public static final int DREDGEONION = 94;
    public static final int DREDGEFISH_DISH = 95;
    public static final int FRENCHONIONSOUP = 111;
    public static final int BORSCHT = 112;
    public static final int SPAGHETTI = 113;
    public static final int DUMPING = 114;
    public static final int BROCCOLI = 115;
    public static final int CAKE_ORN = 121;
    public static final int ICE_ORN = 122;
    public static final int CARROT_GRATE = 130;
    public static final int CARROT_SLICE = 131;
    public static final int CARROT_DICE = 132;
    public static final int LETTUCE_DISH = 133;
    public static final int TOMATO_DISH = 134;
    public static final int TOMATO_DRINK = 135;
    public static final int ONION_SLICE_DISH = 136;
    public static final int ONION_SLICE_DRINK = 137;
    public static final int CHEESE_DRINK = 138;
    public static final int MINCED = 139;


    //判断各项设备是否被使用
    public static boolean isChoppingUsed = false;
    /**
     * Four pan slots; each starts false because Java zero-initialises boolean arrays.
     */
    public static boolean[] isPanUsed = new boolean[4];
    public static boolean[] isFryUsed = new boolean[2];

    /**
     * Has the same length as isPanUsed, so one slot index can address both arrays; entries start
     * at 0, which matches no item code.
     */
    public static int[] MeatID = new int[4];
    /**
     * Has the same length as isFryUsed; a zeroed entry matches no item code, since the lowest code
     * is 31.
     */
    public static int[] FryID = new int[2];

    /**
     * Single-slot stations use one flag each rather than an array, so only one item can be marked
     * as occupying each of them.
     */
    public static boolean isOvenUsed = false;
    public static boolean isJuicingUsed = false;
    public static boolean isDredgeUsed = false;
    public static boolean isMixerUsed = false;

    public static boolean isStockpotUsed = false;

    public static boolean isOrnamentUsed = false;

    public Buttons Butter;
    /**
     * Every button is built from the same Assets.cooking() source, an asset key, and the item code
     * it stands for.
     */
    public Buttons Meat  = new Buttons(Assets.cooking(), "ic", MEAT);
    public Buttons Lettuc_Snack  = new Buttons(Assets.cooking(), "il", LETTUCE_SNACK);
    /**
     * Shares key "il" with Lettuc_Snack; only the code (133 versus 41) tells the two apart.
     */
    public Buttons Lettuc_Dish  = new Buttons(Assets.cooking(), "il", LETTUCE_DISH);
    public Buttons Tomato_Snack  = new Buttons(Assets.cooking(), "is", TOMATO_SNACK);
    public Buttons Tomato_Dish  = new Buttons(Assets.cooking(), "is", TOMATO_DISH);
    /**
     * Three tomato buttons reuse key "is" with codes 42, 134 and 135, so lookups must go by code,
     * not by key.
     */
    public Buttons Tomato_Drink  = new Buttons(Assets.cooking(), "is", TOMATO_DRINK);
    public Buttons Onion_Slice_Snack  = new Buttons(Assets.cooking(), "is2", ONION_SLICE_SNACK);
    public Buttons Onion_Slice_Dish  = new Buttons(Assets.cooking(), "is2", ONION_SLICE_DISH);
    public Buttons Onion_Slice_Drink  = new Buttons(Assets.cooking(), "is2", ONION_SLICE_DRINK);
    public Buttons Fry_Snack  = new Buttons(Assets.cooking(), "if", FRENCHFRY_SNACK);
    public Buttons Fry_Dish  = new Buttons(Assets.cooking(), "if", FRENCHFRY_DISH);
    public Buttons Grape  = new Buttons(Assets.cooking(), "id1", GRAPE);
    public Buttons Lemon  = new Buttons(Assets.cooking(), "id2", LEMON);
    public Buttons Coke  = new Buttons(Assets.cooking(), "id3", COKE);
    public Buttons Orange  = new Buttons(Assets.cooking(), "id4", ORANGE);
    public Buttons ChickenLeg  = new Buttons(Assets.cooking(), "if2", CHICKENLEG);

    public Buttons Fish_Snack  = new Buttons(Assets.cooking(), "if4", FISH_SNACK);
    public Buttons Fish_Dish  = new Buttons(Assets.cooking(), "if4", FISH_DISH);

    public Buttons Onion_Fry  = new Buttons(Assets.cooking(), "if3", ONION_FRY);
    public Buttons Meat_Fry  = new Buttons(Assets.cooking(), "if6", MEAT_FRY);
    public Buttons BeefSteak  = new Buttons(Assets.cooking(), "ic2", BEEFSTEAK);

    public Buttons FishSteak  = new Buttons(Assets.cooking(), "ic3", FISHSTEAK);

    public Buttons Pizza  = new Buttons(Assets.cooking(), "ib1", PIZZA);
    public Buttons Cake  = new Buttons(Assets.cooking(), "ib2", CAKE);

    public Buttons DredgeMeat = new Buttons(Assets.cooking(), "idg1", DREDGEMEAT);
    public Buttons Ham  = new Buttons(Assets.cooking(), "idi1", HAM);
    public Buttons Cheese_Dish  = new Buttons(Assets.cooking(), "ig1", CHEESE_DISH);
    public Buttons Cheese_Drink  = new Buttons(Assets.cooking(), "ig1", CHEESE_DRINK);
    public Buttons Minced  = new Buttons(Assets.cooking(), "idi5", MINCED);
    public Buttons Onion_Dice  = new Buttons(Assets.cooking(), "idi2", ONION_DICE);
    public Buttons Egg  = new Buttons(Assets.cooking(), "ic4", EGG);
    /**
     * Egg and Egg2 share "ic4" but carry codes 34 and 35.
     */
    public Buttons Egg2  = new Buttons(Assets.cooking(), "ic4", EGG2);
    public Buttons Batter_Dessert  = new Buttons(Assets.cooking(), "ic5", BATTER_DESSERT);
    public Buttons Batter2_Dessert  = new Buttons(Assets.cooking(), "ic5", BATTER2_DESSERT);
    /**
     * Three batter buttons share "ic5"; the dessert pair and the dish variant differ only by code.
     */
    public Buttons Batter_Dish  = new Buttons(Assets.cooking(), "ic5", BATTER_DISH);
    public Buttons Milk  = new Buttons(Assets.cooking(), "iw1", MILK);
    public Buttons Blueberries  = new Buttons(Assets.cooking(), "iw2", BLUEBERRIES);
    public Buttons Sausage  = new Buttons(Assets.cooking(), "it1", SAUSAGE);
    public Buttons Ice  = new Buttons(Assets.cooking(), "iw3", ICE);
    public Buttons Scallion  = new Buttons(Assets.cooking(), "idi3", SCALLION);
    public Buttons Cake_orn  = new Buttons(Assets.cooking(), "ior1", CAKE_ORN);
    /**
     * Both ornament buttons use "ior1"; their codes 121 and 122 pick the ornament state later.
     */
    public Buttons Ice_orn = new Buttons(Assets.cooking(), "ior1", ICE_ORN);
    public Buttons Bacon  = new Buttons(Assets.cooking(), "icr1", BACON);

    /**
     * The two dredged-fish variants share "idg2" and are split by codes 92 and 95.
     */
    public Buttons DredgeFish_Snack = new Buttons(Assets.cooking(), "idg2", DREDGEFISH_SNACK);
    public Buttons DredgeFish_Dish = new Buttons(Assets.cooking(), "idg2", DREDGEFISH_DISH);
    public Buttons DredgeChickenleg = new Buttons(Assets.cooking(), "idg3", DREDGECHICKENLEG);
    public Buttons DredgeOnion = new Buttons(Assets.cooking(), "idg4", DREDGEONION);

    /**
     * All five stockpot dishes use key "is1"; getStockpotState distinguishes them by code.
     */
    public Buttons FrechOnionSoup = new Buttons(Assets.cooking(), "is1", FRENCHONIONSOUP);
    public Buttons Borscht = new Buttons(Assets.cooking(), "is1", BORSCHT);
    public Buttons Spaghetti = new Buttons(Assets.cooking(), "is1", SPAGHETTI);
    public Buttons Dumpling = new Buttons(Assets.cooking(), "is1", DUMPING);
    public Buttons Broccoli = new Buttons(Assets.cooking(), "is1", BROCCOLI);

    public Buttons Carrot_Dice = new Buttons(Assets.cooking(), "idi4", CARROT_DICE);
    public Buttons Carrot_Slice = new Buttons(Assets.cooking(), "is3", CARROT_SLICE);
    public Buttons Carrot_Grate = new Buttons(Assets.cooking(), "ig2", CARROT_GRATE);
    public Buttons Cucumber = new Buttons(Assets.cooking(), "ig3", CUCUMBER);


    /**
     * Maps a code to this instance's own Buttons field, so repeated calls return the same object.
     * A code with no case leaves button null, e.g. getItem(39) returns null, while getItem(135)
     * returns Tomato_Drink.
     */
    public Buttons getItem(int Id){
        Buttons button = null;
        switch (Id){
            case MEAT : button = Meat;break;
            case LETTUCE_SNACK : button = Lettuc_Snack;break;
            case TOMATO_SNACK : button = Tomato_Snack;break;
            case TOMATO_DISH : button = Tomato_Dish;break;
            case TOMATO_DRINK : button = Tomato_Drink;break;
            case ONION_SLICE_SNACK : button = Onion_Slice_Snack; break;
            case ONION_SLICE_DISH : button = Onion_Slice_Dish; break;
            case ONION_SLICE_DRINK : button = Onion_Slice_Drink; break;
            case FRENCHFRY_SNACK : button = Fry_Snack;break;
            case FRENCHFRY_DISH : button = Fry_Dish; break;
            case GRAPE : button = Grape; break;
            case LEMON : button = Lemon ; break;
            case COKE : button = Coke ; break;
            case ORANGE : button = Orange ; break;
            case FISH_SNACK : button = Fish_Snack; break;
            case FISH_DISH : button = Fish_Dish; break;
            case ONION_FRY : button = Onion_Fry ; break;
            case MEAT_FRY : button = Meat_Fry ; break;
            case BEEFSTEAK : button = BeefSteak ; break;
            case FISHSTEAK : button = FishSteak ; break;
            case PIZZA : button = Pizza ; break;
            case CAKE : button = Cake ; break;
            case DREDGEMEAT : button = DredgeMeat ; break;
            case DREDGEFISH_SNACK : button = DredgeFish_Snack ; break;
            case DREDGECHICKENLEG : button = DredgeChickenleg; break;
            case DREDGEONION : button = DredgeOnion; break;
            case DREDGEFISH_DISH : button = DredgeFish_Dish; break;
            case MILK : button = Milk ; break;
            case BLUEBERRIES : button = Blueberries ; break;
            case SAUSAGE : button = Sausage ; break;
            case ICE : button = Ice ; break;
            case SCALLION : button = Scallion ; break;
            case CAKE_ORN : button = Cake_orn ; break;
            case ICE_ORN : button = Ice_orn ; break;
            case BACON : button = Bacon ; break;
            case CHICKENLEG : button = ChickenLeg ; break;
            case HAM : button = Ham ; break;
            case CHEESE_DISH : button = Cheese_Dish ; break;
            case CHEESE_DRINK : button = Cheese_Drink ; break;
            case MINCED : button = Minced ; break;
            case FRENCHONIONSOUP : button = FrechOnionSoup ; break;
            case BORSCHT : button = Borscht ; break;
            case SPAGHETTI : button = Spaghetti ; break;
            case DUMPING : button = Dumpling ; break;
            case CUCUMBER : button = Cucumber ; break;
            case BROCCOLI : button = Broccoli ; break;
            case CARROT_DICE : button = Carrot_Dice ; break;
            case CARROT_SLICE : button = Carrot_Slice ; break;
            case CARROT_GRATE : button = Carrot_Grate ; break;
            case ONION_DICE : button = Onion_Dice ; break;
            case EGG : button = Egg ; break;
            case EGG2 : button = Egg2 ; break;
            case BATTER_DESSERT : button = Batter_Dessert ; break;
            case BATTER2_DESSERT : button = Batter2_Dessert ; break;
            case BATTER_DISH : button = Batter_Dish ; break;
            case LETTUCE_DISH : button = Lettuc_Dish ; break;
        }
        return button;
    }

    /**
     * Returns the chopping-board state for a code, or 0 when the code has no case here, e.g.
     * getChoppingState(PIZZA) returns 0. The codes fall into bands: 10 to 19 for sliced items, 21
     * to 23 for diced, 31 to 34 for the cheese, cucumber and grated carrot group, 41 and 42 for
     * lettuce, 51 for minced. Example: TOMATO_DRINK (135) gives 18.
     */
    public static int getChoppingState(int id) {
        int cookingState = 0;
        switch (id){
            case TOMATO_SNACK : cookingState = 11 ; break;
            case ONION_SLICE_SNACK : cookingState = 12 ; break;
            case SAUSAGE : cookingState = 13 ; break;
            case SCALLION : cookingState = 14 ; break;
            case BACON : cookingState = 15 ; break;
            case CARROT_SLICE : cookingState = 16 ; break;
            case TOMATO_DISH : cookingState = 17 ; break;
            case TOMATO_DRINK : cookingState = 18 ; break;
            case ONION_SLICE_DISH : cookingState = 19 ; break;
            case ONION_SLICE_DRINK : cookingState = 10 ; break;
            // Diced items (ham, onion, carrot) form the 20s band.
            case HAM : cookingState = 21 ; break;
            case ONION_DICE : cookingState = 22 ; break;
            case CARROT_DICE : cookingState = 23 ; break;
            // Cucumber shares the 30s band with the cheese codes 31 and 32 and grated carrot at
            // 34.
            case CUCUMBER : cookingState = 33 ; break;
            case LETTUCE_SNACK : cookingState = 41 ; break;
            case LETTUCE_DISH : cookingState = 42 ; break;
            case CARROT_GRATE : cookingState = 34 ; break;
            case CHEESE_DISH : cookingState = 31 ; break;
            case CHEESE_DRINK : cookingState = 32 ; break;
            case MINCED : cookingState = 51 ; break;


        }
        return cookingState;
    }

    /**
     * Returns the Oven class's own constants instead of literal numbers, so this mapping stays in
     * step with whatever values Oven defines; any other code yields 0.
     */
    public static int getOvenState(int Id){
        int cookingState = 0;
        switch (Id){
            case PIZZA : cookingState = Oven.PIZZA ; break;
            case CAKE : cookingState = Oven.CAKE ; break;
        }
        return cookingState;
    }
    /**
     * Only blueberries and ice reach the juicer; ICE (81) maps to 2 and BLUEBERRIES (82) to 1, so
     * the result is not the code minus 80. Milk is absent here and goes through getMixerState.
     */
    public static int getJuicingState(int Id){
        int cookingState = 0;
        switch (Id){
            case BLUEBERRIES : cookingState = 1 ; break;
            case ICE : cookingState = 2 ; break;
        }
        return cookingState;
    }

    /**
     * Results follow the codes in order, each equal to the code minus 90: DREDGEMEAT 91 gives 1
     * and DREDGEFISH_DISH 95 gives 5. Undredged items such as MEAT give 0.
     */
    public static int getDredgeState(int Id){
        int cookingState = 0;
        switch (Id){
            case DREDGEMEAT : cookingState = 1 ; break;
            case DREDGEFISH_SNACK : cookingState = 2 ; break;
            case DREDGECHICKENLEG : cookingState = 3 ; break;
            case DREDGEONION : cookingState = 4 ; break;
            case DREDGEFISH_DISH : cookingState = 5 ; break;
        }
        return cookingState;
    }

    /**
     * Each result is the code minus 110, e.g. SPAGHETTI 113 gives 3 and BROCCOLI 115 gives 5;
     * anything outside 111 to 115 gives 0.
     */
    public static int getStockpotState(int Id){
        int cookingState = 0;
        switch (Id){
            case FRENCHONIONSOUP : cookingState = 1 ; break;
            case BORSCHT : cookingState = 2 ; break;
            case SPAGHETTI : cookingState = 3 ; break;
            case DUMPING : cookingState = 4 ; break;
            case BROCCOLI : cookingState = 5 ; break;
        }
        return cookingState;
    }

    /**
     * MILK is the only code handled, and it takes its value from Mixer.MILK; every other code,
     * including BLUEBERRIES, gives 0.
     */
    public static int getMixerState(int Id){
        int cookingState = 0;
        switch (Id){
            case MILK : cookingState = Mixer.MILK ; break;
        }
        return cookingState;
    }

    /**
     * Each result is the code minus 120, so CAKE_ORN 121 gives 1 and ICE_ORN 122 gives 2; the
     * plain CAKE and ICE codes give 0.
     */
    public static int getOrnamentState(int Id){
        int cookingState = 0;
        switch (Id){
            case CAKE_ORN : cookingState = 1 ; break;
            case ICE_ORN : cookingState = 2 ; break;
        }
        return cookingState;
    }


}
