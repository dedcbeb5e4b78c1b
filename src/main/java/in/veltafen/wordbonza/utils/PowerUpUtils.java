package in.veltafen.wordbonza.utils;

import in.veltafen.cloudsync.CloudSynchronizer;

/**
 * 
 * This class is used for  maintaining powers.
 * All power coins are maintain with cloudsync library.
 * 
 */
public class PowerUpUtils {
	// keys for maintaining power coins
	private static final String KEY_WORD_REVIEL = "KEY_WORD_REVIEL";
	private static final String KEY_MEGNET = "KEY_MEGNET";
	private static final String KEY_GRID_REVIEL = "KEY_GRID_REVIEL";
	private static final String KEY_REWARD_GIVEN_ON_LEVEL_ = "KEY_REWARD_GIVEN_ON_LEVEL_";
	private static final String KEY_FREE_COINS_GIVEN = "KEY_FREE_COINS_GIVEN";
	private static final String KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME = "KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME";

	
	/* This method used to get number of word revel power; the first call grants two free powers */
	public static int getNumOfWordRevielPower() {
		// The flag is pushed before the grant because earnWordRevielPower calls back into this
		// method; pushing it afterwards would recurse without end.
		if (CloudSynchronizer.getInstance().fetchInt(KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME) == 0) {
			CloudSynchronizer.getInstance().pushInt(KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME, 1);
			// The two starting powers are added to whatever count is already stored, once per
			// stored flag.
			earnWordRevielPower(2);
		}
		return CloudSynchronizer.getInstance().fetchInt(KEY_WORD_REVIEL);
	}

	
	
	/* This method is used to earn word revel coins */
	public static void earnWordRevielPower(int count) {
		// The count is read through the getter, so the first call also brings in the two free
		// powers: earning 3 from nothing stores 5.
		CloudSynchronizer.getInstance().pushInt(KEY_WORD_REVIEL,
				getNumOfWordRevielPower() + count);
	}

	/* This method is used when word revel power use */
	public static void wordPowerUsed() {
		CloudSynchronizer.getInstance().pushInt(KEY_WORD_REVIEL,
				getNumOfWordRevielPower() - 1);
	}

	
	/* This method is used to get number of megnet powers */
	public static int getNumOfMegnetPower() {
		return CloudSynchronizer.getInstance().fetchInt(KEY_MEGNET);
	}

	
	/* This method is used to earn megnet power */
	public static void earnMegnetPower(int count) {
		CloudSynchronizer.getInstance().pushInt(KEY_MEGNET,
				getNumOfMegnetPower() + count);
	}

	/* This method is used when megnet power use */
	public static void megnetPowerUsed() {
		CloudSynchronizer.getInstance().pushInt(KEY_MEGNET,
				getNumOfMegnetPower() - 1);
	}

	
	/* This method is used to get grid revel power */
	public static int getNumOfGridRevielPower() {
		return CloudSynchronizer.getInstance().fetchInt(KEY_GRID_REVIEL);
	}

	/* This method is used to earn grid revel power */
	public static void earnGridRevielPower(int count) {
		CloudSynchronizer.getInstance().pushInt(KEY_GRID_REVIEL,
				getNumOfGridRevielPower() + count);
	}

	/* this method is used when grid revel power used */
	public static void gridPowerUsed() {
		CloudSynchronizer.getInstance().pushInt(KEY_GRID_REVIEL,
				getNumOfGridRevielPower() - 1);
	}

	/* This method is used when reward given on level completion */
	public static void rewardGivenOnLevel(int levelNumber, boolean isGiven) {
		// Each level has its own key; level 12 uses "KEY_REWARD_GIVEN_ON_LEVEL_12", and false
		// stores 0.
		CloudSynchronizer.getInstance().pushInt(
				KEY_REWARD_GIVEN_ON_LEVEL_ + levelNumber, isGiven ? 1 : 0);

	}

	/* This method is used to check whether reward was given on a level */
	public static boolean isRewardGivenOnLevel(int levelNumber) {
		// Any stored value other than 1 reads as not given.
		return CloudSynchronizer.getInstance().fetchInt(
				KEY_REWARD_GIVEN_ON_LEVEL_ + levelNumber) == 1 ? true : false;
	}

	/* This method is used to get free coins given */
	public static int getFreeCoinsGiven() {
		return CloudSynchronizer.getInstance()
				.fetchInt(KEY_FREE_COINS_GIVEN);
	}

	/* This method is used to set free coins given */
	public static void setFreeCoinsGiven(int coins) {
		CloudSynchronizer.getInstance().pushInt(KEY_FREE_COINS_GIVEN, coins);
	}

}
