/*
 * Holds the restaurant menu as static int records and parallel tables, picks a random stocked dish
 * for a floor, and builds the scene2d images shown when a dish is finished. getFood turns a
 * floor's unlock level into a draw range, reads the floor's kind from the shared
 * DiningAreaScreen.user, and hands off to one of seven pickers. Each picker reads and writes
 * user.Max_Food and reads user.stockedFood. A Foods instance owns one reusable ImageGroup with a
 * light and star animation, and getFoodImage refills it on every call. The static getImage builds
 * a fresh, unscaled group from the same pictures. Records link to the 42-entry tables at the end
 * through their element 11.
 */
package com.selrevik.restaurant.order;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

/**
 * All menu data and the pickers are static and shared; only the picture actors and their groups
 * belong to an instance.
 */
public class Foods {
	/**
	 * Nothing, Snack, Dish, Drink and Dessert are the type codes stored at element 6 of each food
	 * record.
	 */
	public static final int Nothing = 0;
	// 食物类型
	public static final int Snack = 1;
	public static final int Dish = 2;
	public static final int Drink = 3;
	public static final int Dessert = 4;// 甜品

	// 美味度
	public static int poor = 1;
	/**
	 * These rating values are copied into elements 7 to 10 of every record when the class
	 * initialises. They are not final, so reassigning them later leaves the arrays unchanged.
	 */
	public static int ok = 2;
	public static int great = 3;
	public static int perfect = 4;
	// 加料类型
	public static final int SingleMask = 1;
	public static final int DoubleMask = 2;
	/**
	 * Each Index constant is the number of a finished-dish picture: value n loads the atlas region
	 * "do" followed by n and sits at DoneImage[n - 1] in an instance.
	 */
	public static final int HamCheeseOmeletIndex = 1;
	public static final int SteakFriesIndex = 2;
	public static final int SteakEggsIndex = 3;
	public static final int SpaghettiIndex = 4;
	public static final int PizzaIndex = 5;
	public static final int HamburgerFriesIndex = 6;
	public static final int PorkKatsuIndex = 7;
	public static final int ColdSandwichIndex = 8;
	public static final int FishSticksFriesIndex = 9;
	public static final int DumplingsIndex = 10;
	public static final int SalmonSteakIndex = 11;
	public static final int FrenchFryIndex = 12;
	public static final int FriedChickenIndex = 13;
	public static final int FishSticksIndex = 14;
	public static final int OnionRingsIndex = 15;
	public static final int GreenSaladeIndex = 16;
	public static final int BorschtIndex = 17;
	public static final int FrenchOnionSoupIndex = 18;
	public static final int CakeIndex = 19;
	public static final int PancakeIndex = 20;
	public static final int IceIndex = 21;
	public static final int LemonIndex = 23;
	/**
	 * Include constants fill element 13 of a combo record and are zero-based DoneImage slots, one
	 * below the drink's picture number. For example, IncludeCoke 23 selects DoneImage[23], which
	 * is picture do24, the value of CokeIndex.
	 */
	public static final int IncludeLemon = 22;
	public static final int IncludeCoke = 23;
	public static final int GrapeIndex = 22;
	public static final int IncludeGrape = 21;
	public static final int IncludeOrangeIndex = 24;
	public static final int CokeIndex = 24;
	public static final int BlueberryIndex = 26;
	public static final int OrangeIndex = 25;
	public static final int IncludeJuicing = 25;
	public static final int HamAndEggInstantNoodleIndex = 27;
	public static final int BekingSoybeanSauceNoodleIndex = 28;
	public static final int DragonTwisterIndex = 29;

	/**
	 * This is the count of single-food pictures. Combo records store TotalFoodCount plus the base
	 * food's index in element 5, so an image number above 29 means a base food plus a drink. It is
	 * not final, so it must stay above the records: static initialisers run in text order, and a
	 * record placed before it would read 0.
	 */
	public static int TotalFoodCount = 29;
	/**
	 * 随机数
	 */
	public static Random random = new Random();
	/**
	 * int[14] food数据:{购买文本,制作文本(1-3),制作文本(4-5),制作文本(6-7),附加文本绿,食物序号,食物类型,poor ,
	 * ok,great, perfect, 完成文本, 以上产品有无加料(1:单层),是否加饮料}
	 * <p>
	 */
	public static int[] HamCheeseOmelet = { 44, 45, 101, 38, 0, HamCheeseOmeletIndex, Dish, poor, ok, great,
			perfect, 4, 0, 0 };
	/**
	 * The pickers use element 11 as an index into user.stockedFood. Its values run from 0 to 41 in
	 * the same order as foodsName, operationCost, Popularity, unLockCost and
	 * needKitchenwareOfFood, which all have 42 entries. Each picker owns six consecutive values;
	 * for example, GreenSalade 6 through FrenchOnionSoup 11 belong to getFrenchFood. Element 12 is
	 * 0 in every record, so the stock check always falls through to stockedFood.
	 */
	public static int[] SteakFries = { 32, 57, 0, 0, 0, SteakFriesIndex, Dish, poor, ok, great, perfect, 7, 0, 0 };
	public static int[] SteakEggs = { 32, 34, 35, 0, 0, SteakEggsIndex, Dish, poor, ok, great, perfect, 10, 0, 0 };
	public static int[] Spaghetti = { 31, 45, 113, 0, 0, SpaghettiIndex, Dish, poor, ok, great, perfect, 14, 0, 0 };
	public static int[] Pizza = { 134, 47, 45, 71, 1, PizzaIndex, Dish, poor, ok, great, perfect, 16, 0, 0 };
	public static int[] HamburgerFries = { 31, 133, 134, 57, 0, HamburgerFriesIndex, Dish, poor, ok, great, perfect,
			2, 0, 0 };
	public static int[] PorkKatsu = { 136, 91, 56, 0, 1, PorkKatsuIndex, Dish, poor, ok, great, perfect, 32, 0, 0 };
	public static int[] ColdSandwich = { 49, 133, 134, 0, 0, ColdSandwichIndex, Dish, poor, ok, great, perfect, 0, 0,
			0 };
	public static int[] FishSticksFries = { 57, 95, 58, 0, 1, FishSticksFriesIndex, Dish, poor, ok, great, perfect,
			37, 0, 0 };
	public static int[] Dumplings = { 48, 139, 114, 0, 1, DumplingsIndex, Dish, poor, ok, great, perfect, 38, 0, 0 };
	public static int[] SalmonSteak = { 115, 132, 33, 0, 0, SalmonSteakIndex, Dish, poor, ok, great, perfect, 35, 0,
			0 };
	public static int[] FrenchFry = { 51, 0, 0, 0, 0, FrenchFryIndex, Snack, poor, ok, great, perfect, 12, 0, 0 };
	public static int[] FriedChicken = { 93, 52, 0, 0, 1, FriedChickenIndex, Snack, poor, ok, great, perfect, 3, 0, 0 };
	public static int[] OnionRings = { 43, 94, 55, 0, 2, OnionRingsIndex, Snack, poor, ok, great, perfect, 9, 0, 0 };
	public static int[] GreenSalade = { 41, 42, 43, 0, 0, GreenSaladeIndex, Snack, poor, ok, great, perfect, 6, 0, 0 };
	public static int[] Grape = { 61, 0, 0, 0, 0, GrapeIndex, Drink, poor, ok, great, perfect, 18, 0, 0 };
	public static int[] Lemon = { 62, 0, 0, 0, 0, LemonIndex, Drink, poor, ok, great, perfect, 8, 0, 0 };
	public static int[] Coke = { 63, 0, 0, 0, 0, CokeIndex, Drink, poor, ok, great, perfect, 1, 0, 0 };
	public static int[] Orange = { 64, 0, 0, 0, 0, OrangeIndex, Drink, poor, ok, great, perfect, 19, 0, 0 };
	public static int[] BlueberryMilk = { 82, 0, 0, 0, 0, BlueberryIndex, Drink, poor, ok, great, perfect, 21, 0, 0 };
	public static int[] BorScht = { 135, 46, 131, 112, 1, BorschtIndex, Drink, poor, ok, great, perfect, 5, 0, 0 };
	public static int[] FrenchOnionSoup = { 138, 137, 111, 0, 1, FrenchOnionSoupIndex, Drink, poor, ok, great, perfect,
			11, 0, 0 };
	public static int[] Cake = { 101, 72, 121, 0, 2, CakeIndex, Dessert, poor, ok, great, perfect, 25, 0, 0 };
	public static int[] Pancake = { 36, 37, 0, 0, 0, PancakeIndex, Dessert, poor, ok, great, perfect, 24, 0, 0 };
	public static int[] Ice = { 81, 122, 0, 0, 1, IceIndex, Dessert, poor, ok, great, perfect, 28, 0, 0 };
	/**
	 * In a combo record, element 5 is TotalFoodCount plus the base index, here 29 + 15 = 44.
	 * Elements 1 to 4 repeat the base food's first four values, and the drink's own element 0
	 * comes first. OnionRings starts 43, 94, 55, 0, and this record starts 62, 43, 94, 55.
	 */
	public static int[] OnionAndLemon = { 62, 43, 94, 55, 2, TotalFoodCount + OnionRingsIndex, Snack, poor, ok, great,
			perfect, 15, 0, IncludeLemon };
	public static int[] FryCheickenAndCoke = { 63, 93, 52, 0, 1, TotalFoodCount + FriedChickenIndex, Snack, poor, ok,
			great, perfect, 17, 0, IncludeCoke };
	public static int[] OnionAndCoke = { 63, 43, 94, 55, 2, TotalFoodCount + OnionRingsIndex, Snack, poor, ok, great,
			perfect, 13, 0, IncludeCoke };
	public static int[] FryAndCoke = { 63, 51, 0, 0, 0, TotalFoodCount + FrenchFryIndex, Snack, poor, ok, great,
			perfect, 20, 0, IncludeCoke };
	public static int[] FryCheickenAndLemon = { 62, 93, 52, 0, 1, TotalFoodCount + FriedChickenIndex, Snack, poor, ok,
			great, perfect, 22, 0, IncludeLemon };
	public static int[] OnionAndGrape = { 61, 43, 94, 55, 2, TotalFoodCount + OnionRingsIndex, Snack, poor, ok, great,
			perfect, 23, 0, IncludeGrape };
	public static int[] CakeAndBlueberry = { 82, 101, 72, 121, 2, TotalFoodCount + CakeIndex, Snack, poor, ok, great,
			perfect, 27, 0, IncludeJuicing };
	public static int[] PancakeAndOrange = { 64, 36, 37, 0, 0, TotalFoodCount + PancakeIndex, Snack, poor, ok, great,
			perfect, 26, 0, IncludeOrangeIndex };
	public static int[] IceAndCoke = { 63, 81, 122, 0, 1, TotalFoodCount + IceIndex, Snack, poor, ok, great, perfect, 29,
			0, IncludeCoke };
	public static int[] FryCheickenAndGrape = { 61, 93, 52, 0, 1, TotalFoodCount + FriedChickenIndex, Snack, poor, ok,
			great, perfect, 30, 0, IncludeGrape };
	public static int[] FishStickAndCoke = { 63, 92, 54, 0, 1, TotalFoodCount + FishSticksIndex, Snack, poor, ok, great,
			perfect, 34, 0, IncludeCoke };
	public static int[] SaladAndLemon = { 62, 41, 42, 43, 0, TotalFoodCount + GreenSaladeIndex, Snack, poor, ok, great,
			perfect, 31, 0, IncludeLemon };
	public static int[] SaladAndGrape = { 61, 41, 42, 43, 0, TotalFoodCount + GreenSaladeIndex, Snack, poor, ok, great,
			perfect, 36, 0, IncludeGrape };
	public static int[] HamAndEggInstantNoodle = { 44, 134, 34, 113, 0, HamAndEggInstantNoodleIndex, Dish, poor, ok,
			great, perfect, 39, 0, 0 };
	public static int[] BekingSoybeanSauceNoodle = { 139, 40, 130, 113, 0, BekingSoybeanSauceNoodleIndex, Dish, poor,
			ok, great, perfect, 40, 0, 0 };
	public static int[] DragonTwister = { 133, 40, 49, 38, 0, DragonTwisterIndex, Dish, poor, ok, great, perfect, 41,
			0, 0 };
	public static int[] OnionAndOrange = { 64, 43, 94, 55, 2, TotalFoodCount + OnionRingsIndex, Snack, poor, ok, great,
			perfect, 33, 0, IncludeOrangeIndex };

	/**
	 * 根据楼层获取食物
	 * 
	 * @param floor_num
	 *            楼层序号
	 * @param max
	 *            可选食物的等级
	 */
	public static int[] getFood(int floor_num, int max) {
		// Maps the unlock level to the exclusive bound for random.nextInt, so level n reaches n
		// picker items. Levels 1 and 2 stay as they are. Level 3 becomes 4 (tem 0 to 3, items 0 to
		// 2), 4 becomes 7, 5 becomes 11, and 6 becomes 16 (the last bucket is 11 to 15). Other
		// values pass through unchanged, and a bound of 0 or less makes nextInt throw
		// IllegalArgumentException.
		switch (max) {
		case 3:
			max = 4;
			break;
		case 4:
			max = 7;
			break;
		case 5:
			max = 11;
			break;
		case 6:
			max = 16;
			break;
		default:
			break;
		}
		int[] food = null;
		// The floor's kind code, 11 to 17, picks the picker. Any other code leaves food null, and
		// null is returned. floor_num must be a valid index into AvailableFLoorName.
		switch (DiningAreaScreen.user.AvailableFLoorName[floor_num]) {
		case 11:
			food = getFastFood(max);
			break;
		case 12:
			food = getFrenchFood(max);
			break;
		case 13:
			food = getItalianFood(max);
			break;
		case 14:
			food = getDrinkBarFood(max);
			break;
		case 15:
			food = getDessertFood(max);
			break;
		case 16:
			food = getJapaneseFood(max);
			break;
		case 17:
			food = getChineseFood(max);
			break;
		default:
			break;
		}
		return food;
	}

	/**
	 * 为true时选择食物不检查库存
	 */
	public static boolean isGetAllFood = false;

	/**
	 * 0.冷三明治,可乐,汉堡薯条,炸鸡,火腿芝士煎蛋,罗宋汤
	 */
	public static int[] getFastFood(int max) {
		// The buckets widen as tem grows, so later items are likelier once unlocked. With max 16,
		// ColdSandwich and Coke each get 1/16, HamburgerFries 2/16, FriedChicken 3/16,
		// HamCheeseOmelet 4/16 and BorScht 5/16.
		int tem = random.nextInt(max);
		int[] temF = null;
		// Redraws until a record passes the stock check. The loop only ends if at least one item
		// inside the current range has stockedFood above zero.
		while (!isGetAllFood) {
			tem = random.nextInt(max);
			// Max_Food[0] keeps the bound last used for this floor. The first pass after the bound
			// changes forces tem to max - 1, the newest item. For example, a stored 7 and a new
			// max of 11 give tem 10 (HamCheeseOmelet) and store 11. If that item is out of stock,
			// later passes draw at random.
			if (DiningAreaScreen.user.Max_Food[0] != max) {
				DiningAreaScreen.user.Max_Food[0] = max;
				tem = max - 1;
			}
			if (tem == 0) {
				if (ColdSandwich[12] > 0 || DiningAreaScreen.user.stockedFood[ColdSandwich[11]] > 0) {
					temF = ColdSandwich;
					break;
				}
			} else if (tem == 1) {
				if (Coke[12] > 0 || DiningAreaScreen.user.stockedFood[Coke[11]] > 0) {
					temF = Coke;
					break;
				}
			} else if (tem == 2 || tem == 3) {
				if (HamburgerFries[12] > 0 || DiningAreaScreen.user.stockedFood[HamburgerFries[11]] > 0) {
					temF = HamburgerFries;
					break;
				}
			} else if (tem >= 4 && tem <= 6) {
				if (FriedChicken[12] > 0 || DiningAreaScreen.user.stockedFood[FriedChicken[11]] > 0) {
					temF = FriedChicken;
					break;
				}
			} else if (tem >= 7 && tem <= 10) {
				if (HamCheeseOmelet[12] > 0 || DiningAreaScreen.user.stockedFood[HamCheeseOmelet[11]] > 0) {
					temF = HamCheeseOmelet;
					break;
				}
			} else if (tem >= 11 && tem <= 15) {
				if (BorScht[12] > 0 || DiningAreaScreen.user.stockedFood[BorScht[11]] > 0) {
					temF = BorScht;
					break;
				}
			}
		}
		// This matters on the isGetAllFood path, where the loop body never ran. After the loop,
		// Max_Food[0] already equals max, so it does nothing.
		if (DiningAreaScreen.user.Max_Food[0] != max) {
			DiningAreaScreen.user.Max_Food[0] = max;
			tem = max - 1;
		}
		// Reassigns temF from tem using the same buckets as the loop, so for tem 0 to 15 the
		// result follows the last tem drawn.
		if (tem == 0) {
			temF = ColdSandwich;
		} else if (tem == 1) {
			temF = Coke;
		} else if (tem == 2 || tem == 3) {
			temF = HamburgerFries;
		} else if (tem >= 4 && tem <= 6) {
			temF = FriedChicken;
		} else if (tem >= 7 && tem <= 10) {
			temF = HamCheeseOmelet;
		} else if (tem >= 11 && tem <= 15) {
			temF = BorScht;
		}
		return temF;
	}

	/**
	 * 1.蔬菜沙拉,牛排薯条,柠檬水,洋葱圈,牛排煎蛋,法式洋葱汤
	 */
	public static int[] getFrenchFood(int max) {
		// Uses the same draw, Max_Food and stock logic as getFastFood, with Max_Food[1] and
		// stockedFood indices 6 to 11.
		int tem = random.nextInt(max);
		int[] temF = null;

		while (!isGetAllFood) {
			tem = random.nextInt(max);
			if (DiningAreaScreen.user.Max_Food[1] != max) {
				DiningAreaScreen.user.Max_Food[1] = max;
				tem = max - 1;
			}
			if (tem == 0) {
				if (GreenSalade[12] > 0 || DiningAreaScreen.user.stockedFood[GreenSalade[11]] > 0) {
					temF = GreenSalade;
					break;
				}
			} else if (tem == 1) {
				if (SteakFries[12] > 0 || DiningAreaScreen.user.stockedFood[SteakFries[11]] > 0) {
					temF = SteakFries;
					break;
				}
			} else if (tem == 2 || tem == 3) {
				if (Lemon[12] > 0 || DiningAreaScreen.user.stockedFood[Lemon[11]] > 0) {
					temF = Lemon;
					break;
				}
			} else if (tem >= 4 && tem <= 6) {
				if (OnionRings[12] > 0 || DiningAreaScreen.user.stockedFood[OnionRings[11]] > 0) {
					temF = OnionRings;
					break;
				}
			} else if (tem >= 7 && tem <= 10) {
				if (SteakEggs[12] > 0 || DiningAreaScreen.user.stockedFood[SteakEggs[11]] > 0) {
					temF = SteakEggs;
					break;
				}
			} else if (tem >= 11 && tem <= 15) {
				if (FrenchOnionSoup[12] > 0 || DiningAreaScreen.user.stockedFood[FrenchOnionSoup[11]] > 0) {
					temF = FrenchOnionSoup;
					break;
				}
			}
		}
		if (DiningAreaScreen.user.Max_Food[1] != max) {
			DiningAreaScreen.user.Max_Food[1] = max;
			tem = max - 1;
		}
		if (tem == 0) {
			temF = GreenSalade;
		} else if (tem == 1) {
			temF = SteakFries;
		} else if (tem == 2 || tem == 3) {
			temF = Lemon;
		} else if (tem >= 4 && tem <= 6) {
			temF = OnionRings;
		} else if (tem >= 7 && tem <= 10) {
			temF = SteakEggs;
		} else if (tem >= 11 && tem <= 15) {
			temF = FrenchOnionSoup;
		}
		return temF;
	}

	/**
	 * 2.薯条,洋葱圈与可乐,意大利面,洋葱圈与柠檬水,披萨,炸鸡与可乐
	 */
	public static int[] getItalianFood(int max) {
		// Uses the same logic as getFastFood, with Max_Food[2] and stockedFood indices 12 to 17.
		// OnionAndLemon and FryCheickenAndCoke are combos and are stocked under their own indices
		// 15 and 17, not their base food's.
		int tem = random.nextInt(max);
		int[] temF = null;

		while (!isGetAllFood) {
			tem = random.nextInt(max);
			if (DiningAreaScreen.user.Max_Food[2] != max) {
				DiningAreaScreen.user.Max_Food[2] = max;
				tem = max - 1;
			}
			if (tem == 0) {
				if (FrenchFry[12] > 0 || DiningAreaScreen.user.stockedFood[FrenchFry[11]] > 0) {
					temF = FrenchFry;
					break;
				}
			} else if (tem == 1) {
				if (OnionAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[OnionAndCoke[11]] > 0) {
					temF = OnionAndCoke;
					break;
				}
			} else if (tem == 2 || tem == 3) {
				if (Spaghetti[12] > 0 || DiningAreaScreen.user.stockedFood[Spaghetti[11]] > 0) {
					temF = Spaghetti;
					break;
				}
			} else if (tem >= 4 && tem <= 6) {
				if (OnionAndLemon[12] > 0 || DiningAreaScreen.user.stockedFood[OnionAndLemon[11]] > 0) {
					temF = OnionAndLemon;
					break;
				}
			} else if (tem >= 7 && tem <= 10) {
				if (Pizza[12] > 0 || DiningAreaScreen.user.stockedFood[Pizza[11]] > 0) {
					temF = Pizza;
					break;
				}
			} else if (tem >= 11 && tem <= 15) {
				if (FryCheickenAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[FryCheickenAndCoke[11]] > 0) {
					temF = FryCheickenAndCoke;
					break;
				}
			}
		}
		if (DiningAreaScreen.user.Max_Food[2] != max) {
			DiningAreaScreen.user.Max_Food[2] = max;
			tem = max - 1;
		}
		if (tem == 0) {
			temF = FrenchFry;
		} else if (tem == 1) {
			temF = OnionAndCoke;
		} else if (tem == 2 || tem == 3) {
			temF = Spaghetti;
		} else if (tem >= 4 && tem <= 6) {
			temF = OnionAndLemon;
		} else if (tem >= 7 && tem <= 10) {
			temF = Pizza;
		} else if (tem >= 11 && tem <= 15) {
			temF = FryCheickenAndCoke;
		}
		return temF;
	}

	/**
	 * 3.葡萄汁,橙汁汽水,薯条与可乐,蓝莓牛奶,炸鸡与柠檬水,洋葱圈与葡萄汁
	 */
	public static int[] getDrinkBarFood(int max) {
		// Uses the same logic as getFastFood, with Max_Food[3] and stockedFood indices 18 to 23.
		int tem = random.nextInt(max);
		int[] temF = null;

		while (!isGetAllFood) {
			tem = random.nextInt(max);
			if (DiningAreaScreen.user.Max_Food[3] != max) {
				DiningAreaScreen.user.Max_Food[3] = max;
				tem = max - 1;
			}
			if (tem == 0) {
				if (Grape[12] > 0 || DiningAreaScreen.user.stockedFood[Grape[11]] > 0) {
					temF = Grape;
					break;
				}
			} else if (tem == 1) {
				if (Orange[12] > 0 || DiningAreaScreen.user.stockedFood[Orange[11]] > 0) {
					temF = Orange;
					break;
				}
			} else if (tem == 2 || tem == 3) {
				if (FryAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[FryAndCoke[11]] > 0) {
					temF = FryAndCoke;
					break;
				}
			} else if (tem >= 4 && tem <= 6) {
				if (BlueberryMilk[12] > 0 || DiningAreaScreen.user.stockedFood[BlueberryMilk[11]] > 0) {
					temF = BlueberryMilk;
					break;
				}
			} else if (tem >= 7 && tem <= 10) {
				if (FryCheickenAndLemon[12] > 0 || DiningAreaScreen.user.stockedFood[FryCheickenAndLemon[11]] > 0) {
					temF = FryCheickenAndLemon;
					break;
				}
			} else if (tem >= 11 && tem <= 15) {
				if (OnionAndGrape[12] > 0 || DiningAreaScreen.user.stockedFood[OnionAndGrape[11]] > 0) {
					temF = OnionAndGrape;
					break;
				}
			}
		}
		if (DiningAreaScreen.user.Max_Food[3] != max) {
			DiningAreaScreen.user.Max_Food[3] = max;
			tem = max - 1;
		}
		if (tem == 0) {
			temF = Grape;
		} else if (tem == 1) {
			temF = Orange;
		} else if (tem == 2 || tem == 3) {
			temF = FryAndCoke;
		} else if (tem >= 4 && tem <= 6) {
			temF = BlueberryMilk;
		} else if (tem >= 7 && tem <= 10) {
			temF = FryCheickenAndLemon;
		} else if (tem >= 11 && tem <= 15) {
			temF = OnionAndGrape;
		}
		return temF;
	}

	/**
	 * 4.松饼,蛋糕,松饼与橙汁汽水,蛋糕与蓝莓牛奶,芒果冰沙,芒果冰沙与可乐
	 */
	public static int[] getDessertFood(int max) {
		// Uses the same logic as getFastFood, with Max_Food[4] and stockedFood indices 24 to 29.
		// For example, with max 7 a tem of 5 falls in 4 to 6 and selects CakeAndBlueberry, which
		// is checked against stockedFood[27].
		int tem = random.nextInt(max);
		int[] temF = null;

		while (!isGetAllFood) {
			tem = random.nextInt(max);
			if (DiningAreaScreen.user.Max_Food[4] != max) {
				DiningAreaScreen.user.Max_Food[4] = max;
				tem = max - 1;
			}
			if (tem == 0) {
				if (Pancake[12] > 0 || DiningAreaScreen.user.stockedFood[Pancake[11]] > 0) {
					temF = Pancake;
					break;
				}
			} else if (tem == 1) {
				if (Cake[12] > 0 || DiningAreaScreen.user.stockedFood[Cake[11]] > 0) {
					temF = Cake;
					break;
				}
			} else if (tem == 2 || tem == 3) {
				if (PancakeAndOrange[12] > 0 || DiningAreaScreen.user.stockedFood[PancakeAndOrange[11]] > 0) {
					temF = PancakeAndOrange;
					break;
				}
			} else if (tem >= 4 && tem <= 6) {
				if (CakeAndBlueberry[12] > 0 || DiningAreaScreen.user.stockedFood[CakeAndBlueberry[11]] > 0) {
					temF = CakeAndBlueberry;
					break;
				}
			} else if (tem >= 7 && tem <= 10) {
				if (Ice[12] > 0 || DiningAreaScreen.user.stockedFood[Ice[11]] > 0) {
					temF = Ice;
					break;
				}
			} else if (tem >= 11 && tem <= 15) {
				if (IceAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[IceAndCoke[11]] > 0) {
					temF = IceAndCoke;
					break;
				}
			}
		}
		if (DiningAreaScreen.user.Max_Food[4] != max) {
			DiningAreaScreen.user.Max_Food[4] = max;
			tem = max - 1;
		}
		if (tem == 0) {
			temF = Pancake;
		} else if (tem == 1) {
			temF = Cake;
		} else if (tem == 2 || tem == 3) {
			temF = PancakeAndOrange;
		} else if (tem >= 4 && tem <= 6) {
			temF = CakeAndBlueberry;
		} else if (tem >= 7 && tem <= 10) {
			temF = Ice;
		} else if (tem >= 11 && tem <= 15) {
			temF = IceAndCoke;
		}
		return temF;
	}

	/**
	 * 5.炸鸡与葡萄汁,沙拉与柠檬水,炸猪排,洋葱圈与橙汁汽水,鱼排条与可乐,三文鱼排
	 */
	public static int[] getJapaneseFood(int max) {
		// Uses the same logic as getFastFood, with Max_Food[5] and stockedFood indices 30 to 35.
		int tem = random.nextInt(max);
		int[] temF = null;

		while (!isGetAllFood) {
			tem = random.nextInt(max);
			if (DiningAreaScreen.user.Max_Food[5] != max) {
				DiningAreaScreen.user.Max_Food[5] = max;
				tem = max - 1;
			}
			if (tem == 0) {
				if (FryCheickenAndGrape[12] > 0 || DiningAreaScreen.user.stockedFood[FryCheickenAndGrape[11]] > 0) {
					temF = FryCheickenAndGrape;
					break;
				}
			} else if (tem == 1) {
				if (SaladAndLemon[12] > 0 || DiningAreaScreen.user.stockedFood[SaladAndLemon[11]] > 0) {
					temF = SaladAndLemon;
					break;
				}
			} else if (tem == 2 || tem == 3) {
				if (PorkKatsu[12] > 0 || DiningAreaScreen.user.stockedFood[PorkKatsu[11]] > 0) {
					temF = PorkKatsu;
					break;
				}
			} else if (tem >= 4 && tem <= 6) {
				if (OnionAndOrange[12] > 0 || DiningAreaScreen.user.stockedFood[OnionAndOrange[11]] > 0) {
					temF = OnionAndOrange;
					break;
				}
			} else if (tem >= 7 && tem <= 10) {
				if (FishStickAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[FishStickAndCoke[11]] > 0) {
					temF = FishStickAndCoke;
					break;
				}
			} else if (tem >= 11 && tem <= 15) {
				if (SalmonSteak[12] > 0 || DiningAreaScreen.user.stockedFood[SalmonSteak[11]] > 0) {
					temF = SalmonSteak;
					break;
				}
			}
		}
		if (DiningAreaScreen.user.Max_Food[5] != max) {
			DiningAreaScreen.user.Max_Food[5] = max;
			tem = max - 1;
		}
		if (tem == 0) {
			temF = FryCheickenAndGrape;
		} else if (tem == 1) {
			temF = SaladAndLemon;
		} else if (tem == 2 || tem == 3) {
			temF = PorkKatsu;
		} else if (tem >= 4 && tem <= 6) {
			temF = OnionAndOrange;
		} else if (tem >= 7 && tem <= 10) {
			temF = FishStickAndCoke;
		} else if (tem >= 11 && tem <= 15) {
			temF = SalmonSteak;
		}
		return temF;
	}

	/**
	 * 6.沙拉与葡萄汁,鱼排条与薯条,饺子,火腿鸡蛋方便面,炸酱面,卷饼
	 */
	public static int[] getChineseFood(int max) {
		// Uses the same logic as getFastFood, with Max_Food[6] and stockedFood indices 36 to 41.
		int tem = random.nextInt(max);
		int[] temF = null;

		while (!isGetAllFood) {
			tem = random.nextInt(max);
			if (DiningAreaScreen.user.Max_Food[6] != max) {
				DiningAreaScreen.user.Max_Food[6] = max;
				tem = max - 1;
			}
			if (tem == 0) {
				if (SaladAndGrape[12] > 0 || DiningAreaScreen.user.stockedFood[SaladAndGrape[11]] > 0) {
					temF = SaladAndGrape;
					break;
				}
			} else if (tem == 1) {
				if (FishSticksFries[12] > 0 || DiningAreaScreen.user.stockedFood[FishSticksFries[11]] > 0) {
					temF = FishSticksFries;
					break;
				}
			} else if (tem == 2 || tem == 3) {
				if (Dumplings[12] > 0 || DiningAreaScreen.user.stockedFood[Dumplings[11]] > 0) {
					temF = Dumplings;
					break;
				}
			} else if (tem >= 4 && tem <= 6) {
				if (HamAndEggInstantNoodle[12] > 0 || DiningAreaScreen.user.stockedFood[HamAndEggInstantNoodle[11]] > 0) {
					temF = HamAndEggInstantNoodle;
					break;
				}
			} else if (tem >= 7 && tem <= 10) {
				if (BekingSoybeanSauceNoodle[12] > 0 || DiningAreaScreen.user.stockedFood[BekingSoybeanSauceNoodle[11]] > 0) {
					temF = BekingSoybeanSauceNoodle;
					break;
				}
			} else if (tem >= 11 && tem <= 15) {
				if (DragonTwister[12] > 0 || DiningAreaScreen.user.stockedFood[DragonTwister[11]] > 0) {
					temF = DragonTwister;
					break;
				}
			}
		}
		if (DiningAreaScreen.user.Max_Food[6] != max) {
			DiningAreaScreen.user.Max_Food[6] = max;
			tem = max - 1;
		}
		if (tem == 0) {
			temF = SaladAndGrape;
		} else if (tem == 1) {
			temF = FishSticksFries;
		} else if (tem == 2 || tem == 3) {
			temF = Dumplings;
		} else if (tem >= 4 && tem <= 6) {
			temF = HamAndEggInstantNoodle;
		} else if (tem >= 7 && tem <= 10) {
			temF = BekingSoybeanSauceNoodle;
		} else if (tem >= 11 && tem <= 15) {
			temF = DragonTwister;
		}
		return temF;
	}

	/**
	 * 制作完成后的图片画面
	 */
	private SimpleImage[] DoneImage = new SimpleImage[TotalFoodCount];
	/**
	 * 底图
	 */
	private SimpleImage BG;
	/**
	 * 灯，星制作动画元件
	 */
	private SimpleImage[] lightImages, stars;
	/**
	 * 灯光动画的运用组
	 */
	private Group LightAnimation;
	/**
	 * 图像显示的运用组
	 */
	private Group ImageGroup;
	/**
	 * 结果评价效果
	 */
	private ResultEffect[] resultEffect;

	/**
	 * Loads all 29 finished pictures once and builds the light animation, the 800 by 480
	 * background, and one ResultEffect per rating 1 to 4 at (380, 80). getFoodImage then only
	 * rearranges these existing actors.
	 */
	public Foods() {
		for (int i = 0; i < TotalFoodCount; i++) {
			// Pictures do6, do8 and do24 come from the uncompress atlas and all others from the
			// floor atlas. getImage makes the same split for single foods.
			if (i + 1 == 6 || i + 1 == 8 || i + 1 == 24) {
				DoneImage[i] = new SimpleImage(Assets.uncompress(), "do" + StringUtils.toString(i + 1));
			} else {
				DoneImage[i] = new SimpleImage(Assets.floor(), "do" + StringUtils.toString(i + 1));
			}
			// setSize enlarges the picture's bounds by 1.5. getFoodImage adds a scale of 1.1 on
			// top, while getImage uses fresh pictures without this resize.
			DoneImage[i].setSize(DoneImage[i].getWidth() * 1.5f, DoneImage[i].getHeight() * 1.5f);
		}
		initLightBG();
		BG = new SimpleImage(Assets.constant(), "m");
		BG.setBounds(0, 0, 800, 480);

		ImageGroup = new Group();
		resultEffect = new ResultEffect[4];
		for (int i = 0; i < 4; i++) {
			resultEffect[i] = new ResultEffect(i + 1);
			resultEffect[i].setPosition(380, 80);
		}
	}

	/**
	 * Builds the pulsing and rotating light behind the dish and the ten twinkling stars. The
	 * constructor calls it before anything reads LightAnimation or stars.
	 */
	public void initLightBG() {
		LightAnimation = new Group();
		lightImages = new SimpleImage[3];
		for (int i = 0; i < 3; i++) {
			lightImages[i] = new SimpleImage(Assets.uncompress(), "dl" + StringUtils.toString(i + 1));
			// Each light is centred on (180, 183) inside the group, with its origin at its own
			// centre, so scaling and rotation stay centred.
			lightImages[i].setPosition(180 - lightImages[i].getWidth() / 2, 183 - lightImages[i].getHeight() / 2);
			lightImages[i].setOrigin(lightImages[i].getWidth() / 2, lightImages[i].getHeight() / 2);
		}
		// Lights are added in the order dl3, dl2, dl1, so dl1 draws on top. dl3 pulses between
		// scale 1 and 1.4 over 2 s each way and dl2 over 3 s, so the two drift out of phase.
		lightImages[2].addAction(forever(sequence(scaleTo(1.4f, 1.4f, 2), scaleTo(1, 1, 2))));
		LightAnimation.addActor(lightImages[2]);
		lightImages[1].addAction(forever(sequence(scaleTo(1.4f, 1.4f, 3), scaleTo(1, 1, 3))));
		LightAnimation.addActor(lightImages[1]);
		// Rotates to -360 in 6 s, then snaps back to 0 in 0.01 s, which looks identical, so the
		// forever loop keeps spinning one way.
		lightImages[0].addAction(forever(sequence(rotateTo(-360, 6), rotateTo(0, 0.01f))));
		LightAnimation.addActor(lightImages[0]);
		LightAnimation.setPosition(160, 10);
		LightAnimation.setScale(1.3f);

		// Stars start fully transparent and are not added to LightAnimation; getFoodImage places
		// them on every call.
		stars = new SimpleImage[10];
		for (int i = 0; i < 10; i++) {
			// tem, from 0 to 8, sets this star's peak scale to 0.6 + 0.1 * tem, a range of 0.6 to
			// 1.4. The start delay of 0 to 0.9 s is chosen once here. Because the delay sits
			// inside forever, it repeats before every cycle.
			int tem = random.nextInt(9);
			stars[i] = new SimpleImage(Assets.uncompress(), "dl4");
			stars[i].setOrigin(28.5f, 37.5f);
			stars[i].setColor(stars[i].getColor().r, stars[i].getColor().g, stars[i].getColor().b, 0);
			// One cycle fades the star in while it grows to its peak in 0.5 s, then fades it out
			// while it shrinks to 0 in 0.5 s.
			stars[i].addAction(forever(
					delay(0.1f * random.nextInt(10), sequence(
							parallel(alpha(1, 0.5f, Interpolation.sineIn), scaleTo(0.6f + 0.1f * tem, 0.6f + 0.1f * tem, 0.5f, Interpolation.sineIn)), 
							parallel(alpha(0, 0.5f, Interpolation.sineIn), scaleTo(0, 0, 0.5f, Interpolation.sineIn)
							)))));
		}

	}

	/**
	 * 放置运用组，得到制作完成的图像组
	 * 
	 * @param index
	 *            食物序号
	 * @param result
	 *            评价结果(1-4)
	 * @param include
	 *            所加饮料的图片序号
	 * @return 图像组
	 */
	public Group getFoodImage(int index, int result, int include) {
		// x + 155 puts the dish centre at 395 across the 800-wide background, at height 240.
		float x = 240;
		// ImageGroup is one shared group: each call clears it and returns the same instance, so
		// the previous picture is dropped.
		ImageGroup.clear();
		ImageGroup.addActor(BG);
		ImageGroup.addActor(LightAnimation);
		// Every ResultEffect is detached before the one for this rating is added, so only one
		// shows. result must be 1 to 4 or the array access throws.
		for (int i = 0; i < 4; i++) {
			resultEffect[i].remove();
		}

		ImageGroup.addActor(resultEffect[result - 1]);
		resultEffect[result - 1].getAction(0.2f);

		// Image numbers 1 to 29 are single foods and higher ones are combos. For example,
		// FryAndCoke has index 41 and include 23. DoneImage[41 - 1 - 29], which is DoneImage[11]
		// (FrenchFry), is shifted 40 right. DoneImage[23] (Coke) is placed 42 left of the centred
		// spot and 20 higher.
		if (index <= TotalFoodCount) {
			ImageGroup.addActor(DoneImage[index - 1]);
			DoneImage[index - 1].setScale(1.1f);
			DoneImage[index - 1].setPosition(x + 155 - DoneImage[index - 1].getWidth() / 2, 240
					- DoneImage[index - 1].getHeight() / 2);
		} else {
			ImageGroup.addActor(DoneImage[index - 1 - TotalFoodCount]);
			DoneImage[index - 1 - TotalFoodCount].setScale(1.1f);
			DoneImage[index - 1 - TotalFoodCount].setPosition(
					x + 155 - DoneImage[index - 1 - TotalFoodCount].getWidth() / 2 + 40,
					240 - DoneImage[index - 1 - TotalFoodCount].getHeight() / 2);
			// include is used directly as a DoneImage slot, so it must be the zero-based Include
			// value. The drink is added after the food, so it draws over it.
			ImageGroup.addActor(DoneImage[include]);
			DoneImage[include].setScale(1.1f);
			DoneImage[include].setPosition(
					x + 155 - DoneImage[index - 1 - TotalFoodCount].getWidth() / 2 - 42,
					240 - DoneImage[index - 1 - TotalFoodCount].getHeight() / 2 + 20);

		}
		// Stars are scattered within 360 by 360 from the light group's position (160, 10) and
		// added last, so they draw over the dish. Every call moves them to new random spots.
		for (int i = 0; i < 10; i++) {
			stars[i].setPosition(LightAnimation.getX() + random.nextInt(360), LightAnimation.getY() + random.nextInt(360));
			ImageGroup.addActor(stars[i]);
		}
		return ImageGroup;

	}

	/**
	 * 获取图像
	 * 
	 * @param index
	 *            食物序号
	 * @param include
	 *            所加饮料的图片序号
	 * @return 图像组
	 */
	public static Group getImage(int index, int include) {
		// Builds a new group on each call, at scale 1 and sized to its content, so callers can lay
		// it out by its width and height.
		Group temGroup = new Group();
		SimpleImage temImage;
		// For a single food, the group is exactly the size of its one picture.
		if (index <= TotalFoodCount) {
			if (index == 6 || index == 8 || index == 24) {
				temImage = new SimpleImage(Assets.uncompress(), "do" + StringUtils.toString(index));
			} else {
				temImage = new SimpleImage(Assets.floor(), "do" + StringUtils.toString(index));
			}
			temGroup.addActor(temImage);
			temImage.setScale(1f);
			temGroup.setSize(temImage.getWidth(), temImage.getHeight());
		} else {
			// For combos, index - TotalFoodCount gives the base picture; for example, 44 - 29 = 15
			// loads do15, OnionRings.
			if (index == 6 || index == 8 || index == 24) {
				temImage = new SimpleImage(Assets.uncompress(), "do" + StringUtils.toString(index - TotalFoodCount));
			} else {
				temImage = new SimpleImage(Assets.floor(), "do" + StringUtils.toString(index - TotalFoodCount));
			}
			temGroup.addActor(temImage);
			temImage.setScale(1f);
			// The base picture is shifted right to leave room for the drink on the left. Index 42
			// (fried chicken combos), 46 or 47 uses the smaller 26.4 offset, and any other combo
			// uses 39.6.
			if (index == 42||index == 46||index == 47) {
				temImage.setPosition(26.400002f, 0);	
			} else {
				temImage.setPosition(39.600002f, 0);	
			}

			SimpleImage temImage2;
			// include + 1 turns the zero-based Include slot into the drink's picture number; for
			// example, IncludeLemon 22 gives do23, the value of LemonIndex.
			if (include + 1 == 6 || include + 1 == 8 || include + 1 == 24) {
				temImage2 = new SimpleImage(Assets.uncompress(), "do" + StringUtils.toString(include + 1));
			} else {
				temImage2 = new SimpleImage(Assets.floor(), "do" + StringUtils.toString(include + 1));
			}
			temGroup.addActor(temImage2);
			temImage2.setScale(1f);
			temImage2.setPosition(-7.92f, 13.200001f);
			float width = temImage.getWidth();

			// Width is the sum of both pictures' widths and height is the taller of the two. This
			// is set before the offsets below, which move the drink without resizing the group.
			temGroup.setSize(temImage2.getWidth() + width, (temImage.getHeight() > temImage2.getHeight() ? temImage
					.getHeight() : temImage2.getHeight()));
			if (index == 48) {

			} else if (index == 45 || index == 49) {
				temImage2.setPosition(21.78f, 13.200001f);
			}
			if (index == 50) {
				temImage2.setPosition(15.18f, 13.200001f);
			}
		}
		return temGroup;
	}

	/**
	 * 清除图像组
	 */
	public void clearGroup() {
		// Empties the shared ImageGroup; getFoodImage rebuilds its contents on the next call.
		ImageGroup.clear();
	}

	/**
	 * food相关数据
	 */
	public static final int[][] indexOfFood = { { 8, 24, 6, 13, 1, 17 }, { 16, 2, 23, 15, 3, 18 },
			{ 12, 44, 4, 44, 5, 42 }, { 22, 25, 41, 26, 42, 44 }, { 20, 19, 49, 48, 21, 50 },
			{ 42, 45, 7, 44, 43, 11 }, { 45, 9, 10, 27, 28, 29 } };

	/**
	 * indexOfFood above holds element 5 of each item, one row per picker in bucket order. For
	 * example, row 2 is FrenchFry 12, OnionAndCoke 44, Spaghetti 4, OnionAndLemon 44, Pizza 5 and
	 * FryCheickenAndCoke 42. In this table a combo's entry is the drink's picture number, one
	 * above its element 13: OnionAndCoke has IncludeCoke 23 and entry 24. The 42-entry tables
	 * below follow element 11 order, six entries per floor.
	 */
	public static final int[][] indexOfInclude = { { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 },
			{ 0, 24, 0, 23, 0, 24 }, { 0, 0, 24, 0, 23, 22 }, { 0, 0, 25, 26, 0, 24 }, { 22, 23, 0, 25, 24, 0 },
			{ 22, 9, 10, 27, 28, 29 } };

	/***
	 * 食物操作时间
	 */
	public static final int[] operationCost = new int[] { 5,2,5,6,6,4,6,6,3,5,7,7,7,3,8,7,8,6,4,3,5,5,7,9,4,5,6,9,8,8,8,9,9,8,8,9,9,9,10,10,10,8};

	/**
	 * 食物受欢迎度
	 */
	public static final float[] Popularity = { 3.0f, 3.0f, 3.5f, 4.0f, 4.5f, 4.5f, 3.0f, 3.5f, 3.5f, 3.5f, 4.0f, 5.0f,
			3.5f, 3.0f, 4.0f, 4.0f, 4.5f, 5.0f, 3.5f, 3.5f, 4.0f, 4.0f, 4.5f, 5.0f, 3.5f, 3.5f, 4.0f, 4.5f, 4.5f, 5.0f,
			3.5f, 3.5f, 4.0f, 4.5f, 5.0f, 5.0f, 3.5f, 4.0f, 4.0f, 4.5f, 5.0f, 5.0f };

	/**
	 * 解锁食物所需花费
	 */
	public static final int[] unLockCost = new int[] { 0, 0, 100, 300, 500, 5,
			0, 500, 1000, 1500, 2000, 10,
			0, 1000, 1500, 2000, 2500, 20,
			0, 2000, 2500, 3000, 3500, 30,
			0, 3000, 3500, 4000, 4500, 40,
			0, 4000, 4500, 5000, 5500, 50,
			0, 5000, 5500, 6000, 6500, 60 };

	/**
	 * 各食物的厨房器具需求: int[][] {f1, f2, f3, f4} f1-f4为厨房器具
	 */
	public static int[][] needKitchenwareOfFood = { 
			{ 2, 0, 0, 0 },
			{ 4, 0, 0, 0 },
			{ 2, 3, 1, 0 },
			{ 7, 1, 0, 0 },
			{ 2, 6, 3, 5 },
			{ 2, 8, 0, 0 },
			{ 2, 0, 0, 0 },
			{ 3, 1, 0, 0 },
			{ 4, 0, 0, 0 },
			{ 2, 7, 1, 0 },
			{ 3, 0, 0, 0 },
			{ 2, 8, 5, 0 },
			{ 1, 0, 0, 0 },
			{ 2, 7, 1, 4 },
			{ 8, 3, 2, 5 },
			{ 2, 7, 1, 4 },
			{ 2, 9, 5, 0 },
			{ 7, 1, 4, 0 },
			{ 4, 0, 0, 0 },
			{ 4, 0, 0, 0 },
			{ 4, 1, 0, 0 },
			{ 11, 0, 0, 0 },
			{ 7, 1, 4, 0 },
			{ 2, 7, 1, 4 },
			{ 3, 0, 0, 0 },
			{ 6, 9, 10, 0 },
			{ 3, 4, 0, 0 },
			{ 6, 9, 10, 11 },
			{ 11, 10, 0, 0 },
			{ 11, 10, 4, 0 },
			{ 7, 1, 4, 0 },
			{ 2, 4, 0, 0 },
			{ 7, 1, 2, 0 },
			{ 7, 1, 4, 0 },
			{ 7, 1, 4, 0 },
			{ 8, 2, 3, 0 },
			{ 2, 4, 0, 0 },
			{ 7, 1, 0, 0 },
			{ 8, 2, 0, 0 },
			{ 8, 2, 3, 0 },
			{ 2, 5, 8, 0 },
			{ 2, 5, 3, 0 }
			};

	/**
	 * 食物显示名称(两行)
	 */
	public static String[][] foodsName = { { "COLD", "SANDWICH" }, { "COKE", " " }, { "HAMBURGER", "AND FRIES" },
			{ "FRIED", "CHICKEN" }, { "HAM CHEESE", "OMELET" }, { "BORSCHT", " " }, { "VEGETABLE", "SALADE" },
			{ "STEAK", "AND FRIES" }, { "LEMONADE", " " }, { "ONION RINGS", " " }, { "STEAK", "AND EGGS" },
			{ "FRENCH", "ONION SOUP" }, { "FRIES", " " }, { "ONION RINGS", "AND COKE" }, { "SPAGHETTI", " " },
			{ "ONION RINGS", "AND LEMONADE" }, { "PIZZA", " " }, { "FRIED CHICKEN", "AND COKE" }, { "GRAPE JUICE", " " },
			{ "ORANGE SODA", " " }, { "FRIES", "AND COKE" }, { "BLUEBERRY", "MILK" }, { "FRIED CHICKEN", "AND LEMONADE" },
			{ "ONION RINGS", "GRAPE JUICE" }, { "PANCAKE", " " }, { "CAKE", " " }, { "PANCAKE", "ORANGE SODA" },
			{ "CAKE AND", "BLUEBERRY MILK" }, { "MANGO", "SMOOTHIES" }, { "MANGO SMOOTHIES", "AND COKE" },
			{ "FRIED CHICKEN", "GRAPE JUICE" }, { "VEGETABLE SALADE", "AND LEMONADE" }, { "PORK", "KATSU" },
			{ "ONION RINGS", "ORANGE SODA" }, { "FISH STICKS", "AND COKE" }, { "SALMON", "STEAK" },
			{ "VEGETABLE SALADE", "GRAPE JUICE" }, { "FISH STICKS", "AND FRIES" }, { "DUMPLINGS", " " },
			{ "HAM AND EGG", "INSTANT NOODLE" }, { "BEKIGN SOYBEAN", "-SAUCE NOODLE" }, { "DRAGON", "TWISTER" } };
	
}
