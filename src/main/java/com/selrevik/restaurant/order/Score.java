package com.selrevik.restaurant.order;

/**
 * The results, 1 to 4, that the stations give the items of one order. A score of 0 or less means
 * not scored yet. Fry and pan results go in the slot of the item's index in the order, modulo 4.
 */
public class Score {

	public int[] FryScore = new int[4];
	public int[] PanScore = new int[4];
	public int GrapeScore, LemonScore, CokeScore, OrangeScore;
	public int ChoppingScore;
	public int DredgeScore;
	public int MixerScore;
	public int OrnamentScore;
	public int StockpotScore;
	public int JuicingScore;
	public int OvenScore;

	/**
	 * Clears every score, once Order.updateScore has taken them.
	 */
	public void init() {
		for (int i = 0; i < 4; i++) {
			FryScore[i] = 0;
			PanScore[i] = 0;
		}
		GrapeScore = LemonScore = CokeScore = OrangeScore = 0;
		ChoppingScore = 0;
		DredgeScore = 0;
		MixerScore = 0;
		OrnamentScore = 0;
		StockpotScore = 0;
		JuicingScore = 0;
		OvenScore = 0;
	}
}
