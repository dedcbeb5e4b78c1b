/*
 * Builds a per-level play configuration: whether the grid shadow shows, whether letters are hidden
 * or invisible, the welcome and start texts, a tutorial image name and an optional reward.
 * getDynamics makes a new object on each call, and a switch on the level applies one of five
 * enable methods. Each enable method sets the mode flags and, on the first use of that mode or
 * when forced, marks the mode's tutorial as shown in PersistenceData and records its image name.
 * Some levels also attach a reward unless PowerUpUtils reports it already given, and callers read
 * the result through the getters.
 */
package in.veltafen.wordbonza.object;

import in.veltafen.store.PersistenceData;
import in.veltafen.wordbonza.utils.PowerUpUtils;

import java.util.HashMap;

public class Dynamics {

	public static final boolean isTestDynamics = false;

	/**
	 * Defaults to true; only the two no-grid modes turn it off, and any shadow-only setter
	 * switched on forces it back to true.
	 */
	private boolean isShadowVisible = true;
	private boolean isShowVerticleShadowOnly;
	private boolean isShowHorizontalShadowOnly;
	private boolean isShowConnectorShadowOnly;
	private boolean isShowWordInSequence;
	/**
	 * Starts empty, but every level branch, including the default, overwrites it, so a getDynamics
	 * result always carries a message.
	 */
	private String welcomeMsg = "";

	/**
	 * Set by the hidden, invisible and no-grid-plus-invisible modes; the plain shadow and plain
	 * no-grid modes leave it false.
	 */
	private boolean isLetterVisibilityEnabled;
	private boolean isJigsawEnabled = true;
	/**
	 * Cleared only by enableBasic; isBasicEnabled reports its inverse.
	 */
	private boolean isBonzaDynamicEnabled = true;
	private boolean isShowStamina = false;
	/**
	 * Set only by the hidden-letters mode, which is the one flag separating it from the invisible
	 * mode.
	 */
	private boolean showHiddenOnShadow;
	/**
	 * Stays null unless this mode's tutorial is due on this build; otherwise holds a base name
	 * plus the extension.
	 */
	private String tuteName;
	private String levelStartText;
	/**
	 * Count and type stay at 0 and null when the level has no reward or the reward was already
	 * given.
	 */
	private int rewardCount;
	private String rewardType;
	/**
	 * Possible values of rewardType, stored by setRewardType from the level switch.
	 */
	public static final String REWARD_TYPE_WORD_REVIEL = "REWARD_TYPE_WORD_REVIEL";
	public static final String REWARD_TYPE_GRID_REVIEL = "REWARD_TYPE_GRID_REVIEL";
	public static final String REWARD_TYPE_MEGNET = "REWARD_TYPE_MEGNET";
	public static final String REWARD_TYPE_COINS = "REWARD_TYPE_COINS";

	private static HashMap<Integer, Dynamics> mDynamics_map = new HashMap<Integer, Dynamics>();
	/**
	 * Base names of tutorial images; the enable methods append extension to form the file name.
	 */
	public static final String tute_shadow = "tute_shadow";
	public static final String tute_shadowHidden = "tute_shadowHidden";
	public static final String tute_shadowInvisible = "tute_shadowInvisible";
	public static final String tute_shadowHiddenBasic = "tute_shadowHiddenBasic";
	public static final String tute_invisibleBasic = "tute_invisibleBasic";
	public static final String tute_noShadow = "tute_noShadow";
	public static final String tute_invisibleNoShadow = "tute_invisibleNoShadow";
	public static final String tute_shadowBasic = "tute_shadowBasic";
	public static final String tute_noShadowBasic = "tute_noShadowBasic";

	/**
	 * Keys under which PersistenceData stores whether each mode's tutorial has been shown, read
	 * with a default of false so a fresh store shows each tutorial once.
	 */
	private static String isTuteShadowShown = "isTuteShadowShown";
	private static String isTuteShadowOnBasicShown = "isTuteShadowOnBasicShown";
	private static String isTuteInvisibleOnBasicShown = "isTuteInvisibleOnBasicShown";
	private static String isTuteHiddenShown = "isTuteHiddenShown";
	/**
	 * The key is used exactly as written, trailing space included; changing the string would read
	 * a new key and show this tutorial again on existing saves.
	 */
	private static String isTuteInvisibleShown = "isTuteInvisibleShown ";
	private static String isTuteNoShadowOnBasicShown = "isTuteNoShadowOnBasicShown";
	private static String isTuteNoShadowPlusInvisibleOnBasicShown = "isTuteNoShadowPlusInvisibleOnBasicShown";
	private static String isTuteNoShadowShown = "isTuteNoShadowShown";
	private static String isTuteNoShadowPlusInvisibleShown = "isTuteNoShadowPlusInvisibleShown";

	/**
	 * Appended to each tutorial base name, giving for example tute_shadowHidden.jpg.
	 */
	private static String extension = ".jpg";

	/**
	 * Start texts, one per mode in this order: shadow, hidden, invisible, no grid, no grid with
	 * invisible letters.
	 */
	private static final String startMsg1 = "Join all the pieces";
	private static final String startMsg2 = "Hidden Letters";
	private static final String startMsg3 = "Invisible Letters";
	private static final String startMsg4 = "No Grid";
	private static final String startMsg5 = "Invisible Letters & No Grid";

	/**
	 * Returns a freshly built object each time; since building can write tutorial flags, building
	 * twice for one level start leaves the second result without its tutorial name.
	 */
	public static Dynamics getDynamics(int level) {
		return getDynamic(level);
	}

	// Reward cases fall through into the dynamic of the following case.
	private static Dynamics getDynamic(int level) {
		// A new instance per call keeps one level's settings out of another; fields start at the
		// defaults declared above.
		Dynamics dyn = new Dynamics();
		switch (level) {
		case 1:
		case 2:
			enableDynamicShadow(dyn,false);
			break;
		case 3:
			enableDynamicShadow(dyn,false);
			break;
		case 4:
			// Example: level 4 records one word reveal checked against key 4, then falls into the
			// shadow mode of levels 5 to 9; if that reward was already given, only the shadow mode
			// applies.
			dyn.setRewardType(REWARD_TYPE_WORD_REVIEL,1,4);
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			enableDynamicShadow(dyn,false);
			break;
		case 10:
		case 11:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 12:
			// Level 12 checks reward status under key 8, not 12, then falls into level 13's shadow
			// mode.
			dyn.setRewardType(REWARD_TYPE_WORD_REVIEL,1,8);
		case 13:
			enableDynamicShadow(dyn,false);
			break;
		case 14:
			// From here on the third setRewardType argument differs from the case level (14 uses
			// 10, 17 uses 13, 20 uses 16); that value is what PowerUpUtils is asked about.
			dyn.setRewardType(REWARD_TYPE_MEGNET,1,10);
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 15:
		case 16:
			enableDynamicInvisible(dyn,false);
			break;
		case 17:
			dyn.setRewardType(REWARD_TYPE_COINS,50,13);
			enableDynamicInvisible(dyn,false);
			break;
		case 18:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 19:
			enableDynamicShadow(dyn,false);
			break;
		case 20:
			dyn.setRewardType(REWARD_TYPE_MEGNET,1,16);
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 21:
		case 22:
			enableDynamicInvisible(dyn,false);
			break;
		case 23:
			dyn.setRewardType(REWARD_TYPE_GRID_REVIEL,1,19);
			enableDynamicInvisible(dyn,false);
			break;
		case 24:
		case 25:
			enableDynamicNoShadow(dyn,false);
			break;
		case 26:
			dyn.setRewardType(REWARD_TYPE_COINS,50,22);
			enableDynamicShadow(dyn,false);
			break;
		case 27:
			enableDynamicInvisible(dyn,false);
			break;
		case 28:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 29:
			enableDynamicShadow(dyn,false);
			break;
		case 30:
			enableDynamicInvisible(dyn,false);
			break;
		case 31:
		case 32:
			enableDynamicInvisible(dyn,false);
			break;
		case 33:
			dyn.setRewardType(REWARD_TYPE_GRID_REVIEL,1,29);
			enableDynamicShadow(dyn,false);
			break;
		case 34:
			enableDynamicInvisible(dyn,false);
			break;
		case 35:
		case 36:
			// Passing true forces this tutorial on every build of these levels and rewrites its
			// shown flag each time.
			enableDynamicNoShadowPlusInvisible(dyn,true);
			break;
		case 37:
		case 38:
			enableDynamicNoShadowPlusInvisible(dyn,true);
			break;
		case 39:
			enableDynamicNoShadow(dyn,true);
			break;
		case 40:
		case 41:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 42:
			enableDynamicShadow(dyn,false);
			break;
		case 43:
		case 44:
		case 45:
			enableDynamicShadow(dyn,false);
			break;
		case 46:
			enableDynamicInvisible(dyn,false);
			break;
		case 47:
			enableDynamicShadow(dyn,false);
			break;
		case 48:
			enableDynamicInvisible(dyn,false);
			break;
		case 49:
		case 50:
			enableDynamicNoShadow(dyn,false);
			break;
		case 51:
		case 52:
		case 53:
		case 54:
			enableDynamicNoShadow(dyn,false);
			break;
		case 55:
		case 56:
			enableDynamicNoShadowPlusInvisible(dyn,true);
			break;
		case 57:
			enableDynamicNoShadowPlusInvisible(dyn,true);
			break;
		case 58:
			enableDynamicInvisible(dyn,false);
			break;
		case 59:
			enableDynamicNoShadow(dyn,false);
			break;
		case 60:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 61:
			enableDynamicNoShadow(dyn,false);
			break;
		case 62:
			enableDynamicNoShadow(dyn,false);
			break;
		case 63:
			enableDynamicShadow(dyn,false);
			break;
		case 64:
		case 65:
			enableDynamicInvisible(dyn,false);
			break;
		case 66:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 67:
			enableDynamicInvisible(dyn,false);
			break;
		case 68:
		case 69:
			enableDynamicNoShadow(dyn,false);
			break;
		case 70:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 71:
			enableDynamicNoShadow(dyn,false);
			break;
		case 72:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 73:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 74:
			enableDynamicNoShadow(dyn,false);
			break;
		case 75:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 76:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 77:
			enableDynamicInvisible(dyn,false);
			break;
		case 78:
			enableDynamicNoShadow(dyn,false);
			break;
		case 79:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 80:
			enableDynamicInvisible(dyn,false);
			break;
		case 81:
		case 82:
			enableDynamicShadow(dyn,false);
			break;
		case 83:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 84:
			enableDynamicInvisible(dyn,false);
			break;
		case 85:
		case 86:
			enableDynamicNoShadow(dyn,false);
			break;
		case 87:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 88:
			enableDynamicNoShadow(dyn,false);
			break;
		case 89:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 90:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 91:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 92:
			enableDynamicNoShadow(dyn,false);
			break;
		case 93:
			enableDynamicNoShadow(dyn,false);
			break;
		case 94:
			enableDynamicInvisible(dyn,false);
			break;
		case 95:
		case 96:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 97:
		case 98:
			enableDynamicNoShadow(dyn,false);
			break;
		case 99:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 100:
		case 101:
			enableDynamicNoShadow(dyn,false);
			break;
		case 102:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 103:
		case 104:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 105:
		case 106:
			enableDynamicInvisible(dyn,false);
			break;
		case 107:
			enableDynamicShadow(dyn,false);
			break;
		case 108:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 109:
			enableDynamicNoShadow(dyn,false);
			break;
		case 110:
			enableDynamicNoShadow(dyn,false);
			break;
		case 111:
		case 112:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 113:
			enableDynamicShadow(dyn,false);
			break;
		case 114:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 115:
			enableDynamicNoShadow(dyn,false);
			break;
		case 116:
			enableDynamicNoShadow(dyn,false);
			break;
		case 117:
			enableDynamicInvisible(dyn,false);
			break;
		case 118:
			enableDynamicShadow(dyn,false);
			break;
		case 119:
		case 120:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 121:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 122:
			enableDynamicNoShadow(dyn,false);
			break;
		case 123:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 124:
			enableDynamicNoShadow(dyn,false);
			break;
		case 125:
			enableDynamicShadow(dyn,false);
			break;
		case 126:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 127:
			enableDynamicNoShadow(dyn,false);
			break;
		case 128:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 129:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 130:
			enableDynamicNoShadow(dyn,false);
			break;
		case 131:
			enableDynamicNoShadow(dyn,false);
			break;
		case 132:
			enableDynamicInvisible(dyn,false);
			break;
		case 133:
			enableDynamicShadow(dyn,false);
			break;
		case 134:
			enableDynamicInvisible(dyn,false);
			break;
		case 135:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 136:
			enableDynamicInvisible(dyn,false);
			break;
		case 137:
			enableDynamicNoShadow(dyn,false);
			break;
		case 138:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 139:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 140:
			enableDynamicNoShadowPlusInvisible(dyn,false);
			break;
		case 141:
			enableDynamicNoShadow(dyn,false);
			break;
		case 142:
			enableDynamicInvisible(dyn,false);
			break;
		case 143:
			enableDynamicInvisible(dyn,false);
			break;
		case 144:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 145:
			enableDynamicShadow(dyn,false);
			break;
		case 146:
			enableDynamicShadow(dyn,false);
			break;
		case 147:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 148:
			enableDynamicHiddenLetters(dyn,false);
			break;
		case 149:
			enableDynamicInvisible(dyn,false);
			break;
		case 150:
			enableDynamicHiddenLetters(dyn,false);
			break;
		// Any level not listed, including 0, negatives and numbers above 150, gets the plain
		// shadow mode.
		default:
			enableDynamicShadow(dyn,false);
			break;
		}
		return dyn;
	}

	/**
	 * Stores the reward only when PowerUpUtils reports nothing given for the key level; otherwise
	 * type stays null and count 0.
	 */
	private void setRewardType(String rewardType,int count, int level) {
		if(!PowerUpUtils.isRewardGivenOnLevel(level)){//Already Given, no need to show this seq again.
			this.rewardType = rewardType;
			this.rewardCount = count;
		}
	}

	/**
	 * Null when no reward applies; otherwise one of the REWARD_TYPE constants.
	 */
	public String getRewardType() {
		return rewardType;
	}
	/**
	 * For example 50 for coins at level 17 and 1 for reveals and magnets; 0 when no reward
	 * applies.
	 */
	public int getRewardCount() {
		return rewardCount;
	}

	/**
	 * No level branch calls this, so basic mode only appears if a caller applies it to a
	 * getDynamics result.
	 */
	public static void enableBasic(Dynamics dyn) {
		dyn.isBonzaDynamicEnabled = false;

	}

	public boolean isBasicEnabled() {
		return !this.isBonzaDynamicEnabled;
	}

	/**
	 * Plain mode: grid shadow shown and letter flags left at their defaults.
	 */
	public static void enableDynamicShadow(Dynamics dyn,boolean isAllwayShowReplayTute) {
		dyn.setShadowVisible(true);
		dyn.welcomeMsg = "Put together all pieces on Grid to form the words.";
		dyn.levelStartText = startMsg1;

		// When the stored flag is false or a replay is forced, the flag is set true and tuteName
		// assigned; on a fresh store the first shadow level gets tute_shadow.jpg and later shadow
		// levels get null.
		if(!PersistenceData.getInstance().getBoolean(isTuteShadowShown,false) || isAllwayShowReplayTute){//Show only first time, and on replay.
		PersistenceData.getInstance().setBoolean(isTuteShadowShown,true);

		
		dyn.tuteName = tute_shadow + extension;
		}

	}

	/**
	 * Shadow mode plus letter visibility and showHiddenOnShadow, with its own tutorial flag, so
	 * this tutorial appears once whatever other tutorials were seen.
	 */
	public static void enableDynamicHiddenLetters(Dynamics dyn,boolean isAllwayShowReplayTute) {
		dyn.setShadowVisible(true);
		dyn.isLetterVisibilityEnabled = true;
		dyn.setShowHiddenOnShadow(true);
		dyn.welcomeMsg = "Letters hidden in pieces! Visible on Grid!";
		dyn.levelStartText = startMsg2;

		if(!PersistenceData.getInstance().getBoolean(isTuteHiddenShown,false) ||  isAllwayShowReplayTute){//Show only first time, and on replay.
			PersistenceData.getInstance().setBoolean(isTuteHiddenShown,true);

		dyn.tuteName = tute_shadowHidden+extension;
		}

	}

	/**
	 * Same flags as hidden letters except showHiddenOnShadow, with a separate shown flag and the
	 * tute_shadowInvisible image.
	 */
	public static void enableDynamicInvisible(Dynamics dyn,boolean isAllwayShowReplayTute) {
		dyn.setShadowVisible(true);
		dyn.isLetterVisibilityEnabled = true;
		dyn.welcomeMsg = "Some letters are invisible!";
		dyn.levelStartText = startMsg3;

		if(!PersistenceData.getInstance().getBoolean(isTuteInvisibleShown,false) ||  isAllwayShowReplayTute){//Show only first time, and on replay.
			PersistenceData.getInstance().setBoolean(isTuteInvisibleShown,true);

		dyn.tuteName = tute_shadowInvisible+extension;
		}

	}

	/**
	 * Turns the grid shadow off and leaves both letter flags false.
	 */
	public static void enableDynamicNoShadow(Dynamics dyn,boolean isAllwayShowReplayTute) {
		dyn.setShadowVisible(false);
		dyn.welcomeMsg = "No Grid!";
		dyn.levelStartText = startMsg4;

		if(!PersistenceData.getInstance().getBoolean(isTuteNoShadowShown,false)|| isAllwayShowReplayTute){//Show only first time, and on replay.
			PersistenceData.getInstance().setBoolean(isTuteNoShadowShown,true);

		dyn.tuteName = tute_noShadow+extension;
		}

	}

	/**
	 * No grid with letter visibility; its tutorial flag is separate from the no-grid and invisible
	 * flags, so a player can see all three tutorials.
	 */
	public static void enableDynamicNoShadowPlusInvisible(Dynamics dyn,boolean isAllwayShowReplayTute) {
		dyn.setShadowVisible(false);
		dyn.isLetterVisibilityEnabled = true;
		dyn.welcomeMsg = "No Grid and hidden letters!";
		dyn.levelStartText = startMsg5;

		if(!PersistenceData.getInstance().getBoolean(isTuteNoShadowPlusInvisibleShown,false)||  isAllwayShowReplayTute){//Show only first time, and on replay.
			PersistenceData.getInstance().setBoolean(isTuteNoShadowPlusInvisibleShown,true);

		dyn.tuteName = tute_invisibleNoShadow+extension;
		}
	}

	private void setShowHiddenOnShadow(boolean b) {
		this.showHiddenOnShadow = b;

	}

	public boolean isShowHiddenOnShadow() {
		return this.showHiddenOnShadow;
	}
	private void setShowWordsInSequence(boolean b) {
		this.isShowWordInSequence = b;

	}

	/**
	 * Switching on any shadow-only setter forces the shadow visible and clears the other two, so
	 * at most one of connector, horizontal and vertical is true; switching one off changes nothing
	 * else.
	 */
	private void setShowConnectorShadowOnly(boolean b) {
		this.isShowConnectorShadowOnly = b;
		if (b) {
			this.isShadowVisible = true;
			this.isShowHorizontalShadowOnly = false;
			this.isShowVerticleShadowOnly = false;
		}
	}

	private void setShowHorizontalShadowOnly(boolean b) {
		this.isShowHorizontalShadowOnly = b;
		if (b) {
			this.isShadowVisible = true;
			this.isShowVerticleShadowOnly = false;
			this.isShowConnectorShadowOnly = false;
		}
	}

	private void setShowVerticleShadowOnly(boolean b) {
		this.isShowVerticleShadowOnly = b;
		if (b) {
			this.isShadowVisible = true;
			this.isShowHorizontalShadowOnly = false;
			this.isShowConnectorShadowOnly = false;
		}
	}

	private void setShadowVisible(boolean b) {
		this.isShadowVisible = b;
	}
	/**
	 * False for the two no-grid modes and true for the other three.
	 */
	public boolean isShadowVisible() {
		return this.isShadowVisible;
	}
	/**
	 * False for every getDynamics result, since no level branch calls the shadow-only setters.
	 */
	public boolean isShowVerticleShadowOnly() {
		return this.isShowVerticleShadowOnly;
	}

	public boolean isShowHorizontalShadowOnly() {
		return this.isShowHorizontalShadowOnly;
	}

	public boolean isShowConnectorShadowOnly() {
		return this.isShowConnectorShadowOnly;
	}
	
	public boolean isShowWordsInSequence() {
		return this.isShowWordInSequence;
	}
	/**
	 * Stays false, as nothing in this class sets it.
	 */
	public boolean isShowStamina() {
		return this.isShowStamina;
	}
	

	
	public String getWelcomeMessage() {
		return this.welcomeMsg;
	}

	public boolean isLetterVisibilityEnabled() {
		return this.isLetterVisibilityEnabled;
	}
	/**
	 * Always true, since nothing in this class changes it.
	 */
	public boolean isJigsawEnabled() {
		return this.isJigsawEnabled;
	}

	public boolean isBonzaDynamicEnabled() {
		return this.isBonzaDynamicEnabled;
	}
	/**
	 * Null when this mode's tutorial was already shown and no replay was forced.
	 */
	public String getTutorialName() {
		return this.tuteName;
	}
	/**
	 * Always one of the five startMsg texts for getDynamics results, because each branch applies a
	 * mode.
	 */
	public String getStartLevelText() {
		return this.levelStartText;
	}

}
