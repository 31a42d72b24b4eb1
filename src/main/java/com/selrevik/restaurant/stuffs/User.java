/*
 * Holds one player's saved game state as public fields and resets them to new-game defaults in
 * init, which the constructor calls. Constants give codes for restaurant types, kitchenware and
 * gender. Per-floor data uses arrays of seven, one slot per floor index. addKitchenware appends to
 * the kitchenware list, using AvailableKitchenwareCount as the next free slot.
 */
package com.selrevik.restaurant.stuffs;

import com.selrevik.restaurant.scenes.Day;

public class User {

	/**
	 * Restaurant type codes; JUICING and FASTFOOD share the value 11, so the two cannot be told
	 * apart by value.
	 */
	public static final int ORNAMENT = 10;
	public static final int JUICING = 11;
	public static final int FASTFOOD = 11;
	public static final int FRENCH = 12;
	public static final int ITALIAN = 13;
	public static final int DRINKBAR = 14;
	public static final int DESSERT = 15;
	public static final int JAPANESE = 16;
	public static final int CHINESE = 17;
	
	/**
	 * Kitchenware codes, stored in AvailableKitchenware.
	 */
	public static final int FRY = 1;
	public static final int CHOPPING = 2;
	public static final int PAN = 3;
	public static final int DRINKS = 4;
	public static final int CHEESE = 5;
	public static final int MIXER = 6;
	public static final int DREDGE = 7;
	public static final int STOCKPOT = 8;
	public static final int OVEN = 9;
	
	/**
	 * Gender codes; init sets Gender to 0, which matches neither.
	 */
	public static final int BOY = 1;
	public static final int GIRL = 2;
	
	public static final int init_Coins = 200;
	public static final int init_Diamonds = 5;
	public static final int init_AvailableFloor = 1;

	//角色相关及基本数据
	public int Gender;        //性别	
	public String Name;       //姓名
	public boolean isCreat = false;//是否已经创建角色
	public int Coins;				//金币数
	public int Diamonds;			//钻石数量
	public int RestaurantHistory;	//餐厅历史（级别）
	public int AvailableFloor;		//可以扩建的楼层
	/**
	 * Restaurant type code per floor; floor 0 starts as JUICING.
	 */
	public int[] AvailableFLoorName;//真实的可以扩建的楼层
	public int AvailableKitchenwareCount; //可以购买的厨具数量
	public int[] AvailableKitchenware;//可以购买的厨具
	public int[] Max_Food; //各楼层最多可用厨具数
	/**
	 * Indexed as [floor][food], 7 by 6; true means locked.
	 */
	public boolean isLockFood[][]; //食物解锁状况
	public boolean isBuyLimit;   //是否在购买檩子楼

	//楼层相关数据
	public int[] waiter_num;  //每层楼服务员数量
	public int[] WaiterLevel;  //服务员等级
	public int[] trainState; //每层服务员培训状态  1：空闲 2：培训 3：培训结束
	public boolean isTraining; //是否有服务员在培训中
	public boolean firstUnLockFood; //是否提醒让第一个食物解锁
	public boolean[] remainFloor; //需要存放area中的楼层是否解锁
	//玩家基本情况数据
	public int exp_distance;  //差多少经验值，升到下一级
	public int Level;   //等级
	public int Exp;     //经验值
	/**
	 * The chopping minigame reads index 14 and shows its hand hint while it is false.
	 */
	public boolean[] Hint; //各个提示
	/**
	 * Holds 42 entries, seven floors times six kitchenware.
	 */
	public int[] stockedFood; //第i层的第j个厨具里面存了多少食物
	public boolean[] isAutoManager; //第i层是否有自动管家
	public long firstGameTime;   //首次游戏时间
	public long firstTrainTime;  //首次培训时间
	public int totalTrainTime;	//总共培训时间
	public int TrainFloor; //培训楼层
	public int pre_pastTrainTime; //这次过了多久

	public int CurrentHint; //当前提示

	public int TicketCount;
	public int expForUpgrade;//下次升级需要的经验
	//保存一天中的数据
	public Day day;
	//条件事件
	public int CleanerEvent;

	public boolean showLevelUp;//是否显示升级的内容

	//彩蛋设定
	public float WashDishesGetAScoreTime; //如果这个时间里每次一个盘子都没洗，则给玩家一个评论

	//Rate
	public boolean isRate;  //是否评论

	//冬残局一天扣款
	public long preTime;    //上一个时间
	public int currentDay;  //距离上一个时间过了多少天
	public boolean[] isGetDayMoney; //是否已经扣款

	public int CreatGameCount;  //開始一局一行款徠几次

	//雪人相关数据
	public boolean[] isGetSnowWaiter; //楼层是否获得过免费服务员


	public User(){
		init();
	}
	
	public void init(){
		Gender = 0;
		isCreat = false;
		Coins = init_Coins;
		Diamonds = init_Diamonds;
		RestaurantHistory = 1;
		AvailableFloor = 1; 
		AvailableFLoorName = new int[7];
		AvailableFLoorName[0] = JUICING;
		AvailableKitchenware = new int[11];
		// Comes to 4: FRY, CHOPPING, PAN and DRINKS fill slots 0 to 3, and addKitchenware
		// continues at slot 4.
		AvailableKitchenwareCount = init_AvailableFloor + 3;
		AvailableKitchenware[0] = FRY;
		AvailableKitchenware[1] = CHOPPING;
		AvailableKitchenware[2] = PAN;
		AvailableKitchenware[3] = DRINKS;
		isLockFood = new boolean[7][6];
		waiter_num = new int[7];
		WaiterLevel = new int[7];
		trainState = new int[7];
		Max_Food = new int[7];
		isTraining = false;
		for(int i = 0; i < 7; i++) {
			Max_Food[i] = 0;
			waiter_num[i] = 1;
			WaiterLevel[i] = 1;
			
			trainState[i] = 1;
			// Every food starts locked except the first two on floor 0 and the first one on each
			// other floor.
			for(int j = 0; j < 6; j++) {
				isLockFood[i][j] = true;
				if(i == 0) {
					if(j < 2) {
						isLockFood[i][j] = false;
					}
				}else {
					if(j < 1) {
						isLockFood[i][j] = false;
					}
				}
			}
		}
		Hint = new boolean[80];

		// isFloorStockFood is declared after this method, and Java still lets init assign it.
		isFloorStockFood = new boolean[7];
		isGetSnowWaiter = new boolean[7];
		stockedFood = new int[42];
		isAutoManager = new boolean[7]; //第i层是否有自动管家
		showLevelUp = false;
		CurrentHint = 0;
		firstGameTime = 0; //首次游戏时间
		firstTrainTime = 0; //首次培训时间
		totalTrainTime = 0; //总培训时间
		TrainFloor = 1; //培训楼层
		exp_distance = 0; //升级经验
		pre_pastTrainTime = 0;


		Level = 1;
		Exp = 0;
		TicketCount = 0;
		expForUpgrade = 50;
		day = new Day();//保存一天中的数据
		firstUnLockFood = true;
		CleanerEvent = 3;
		WashDishesGetAScoreTime = 22;

		//Rate
		isRate = false;

		//冬残局一天扣款
		preTime = -1;
		currentDay = 1;
		isGetDayMoney = new boolean[7];

		CreatGameCount = 0;

		remainFloor = new boolean[6];

		isBuyLimit = false;
	}

	public boolean[] isFloorStockFood;//有没有一楼老板的库存


	
	/**
	 * Writes at the current count, then increments; with 11 slots and 4 filled by init, at most
	 * seven calls fit before the index leaves the array.
	 */
	public void addKitchenware(int kitchenware){
	    AvailableKitchenware[AvailableKitchenwareCount] = kitchenware;
	    AvailableKitchenwareCount++;
    }
}
