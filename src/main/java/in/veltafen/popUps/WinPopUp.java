/*
 * Builds the level-complete pop-up. It shows a level heading, a score line, a cleared message, a
 * replay button, a second navigation button, three star slots and the current coin balance. The
 * constructor places every element at fixed offsets inside the pop-up group. It picks the button
 * actions from the level and the optional date. Callers then use setStar to light and animate up
 * to three stars, and the setWinText methods to change the labels afterwards.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.category.CategoryDetails;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.ui.SpiceButton;
import in.veltafen.utils.MyDate;

public class WinPopUp extends PopUp {
	
	/**
	 * Stored from the constructor arguments; the button actions are built from the level parameter
	 * directly, not from this field.
	 */
	int level ;
	int score ;
	Label text1;
	Label text2;
	Label text3;
	SpiceButton replayButton;
	SpiceButton levelsButton;
	SpiceButton disableStar1;
	SpiceButton disableStar2;
	SpiceButton disableStar3;
	SpiceButton star1;
	SpiceButton star2;
	SpiceButton star3;
	SpiceButton coinsBoard;
	Label coinsLabel;
	SpiceButton coinsIcon;
	SpiceButton nextButton;
	
	/**
	 * Fixed positions inside the pop-up group; star 2 sits 40 higher than stars 1 and 3, which are
	 * spaced almost evenly on either side of it.
	 */
	private static final int GAME_WIN_LABEL_X = 0;
	private static final int GAME_WIN_LABEL_Y = 540;
	private static final int SCORE_LABEL_X = 0;
	private static final int SCORE_LABEL_Y = 315;
	private static final int LEVEL_LABEL_X = 0;
	private static final int LEVEL_LABEL_Y = 670;
	private static final int REPLAY_BUTTON_X = 87;
	private static final int REPLAY_BUTTON_Y = 85;
	private static final int NEXT_BUTTON_X = 355;
	private static final int NEXT_BUTTON_Y = 85;
	private static final int star_1_X = 125;
	private static final int star_1_Y = 380;
	private static final int star_2_X = 270;
	private static final int star_2_Y = 420;
	private static final int star_3_X = 425;
	private static final int star_3_Y = 380;
	private static final int COINS_BG_X = 210;
	private static final int COINS_BG_Y = 200;
	private static final int COINS_LABEL_X = 25;
	private static final int COINS_LABEL_Y = 215;
	private static final int COINS_ICON_X = 256;
	private static final int COINS_ICON_Y = 220;
	
	public WinPopUp(Stage gameStage, TextureRegion gameWinTexture,
			int level, int score, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, MyDate date) {
		super(gameStage, gameWinTexture, true, entryAnimationType, exitAnimationType);
		
		System.out.println("111113");
		
		this.level = level;
		this.score = score;
		
		addIconToPopUpGroup(gameWinTexture, 0, 0);
		
		String winText1 = "Level "+level;
		String winText2 = "Score " +score;
		String winText3 = "Level Cleared!";
		
		System.out.println("111114");
		// Every label gets x 0 and the big board's region width, so the three texts share the same
		// horizontal span.
		float wdth = CommonAssets.popUpBoardBigTexture.getRegionWidth();
		text1 = addLabelToPopUpGroup(winText1, LEVEL_LABEL_X, LEVEL_LABEL_Y, wdth, CommonAssets.popUpHeading);
		text2 = addLabelToPopUpGroup(winText2, SCORE_LABEL_X, SCORE_LABEL_Y, wdth, CommonAssets.popUp48);
		text3 = addLabelToPopUpGroup(winText3, GAME_WIN_LABEL_X, GAME_WIN_LABEL_Y, wdth, CommonAssets.popUp72);
		System.out.println("111115");
		// Defaults that stay in place when neither branch below replaces them: a replay action
		// keyed on the level number and the levels action.
		Action replayButtonAction = PopUpButtonListenersFactory.createReplayButtonAction(this, level);
		Action levelsButtonAction = PopUpButtonListenersFactory.createLevelsButtonAction(this);
		
		
		// With a date, both buttons get date-based actions. Without one, levels at or above
		// getFirstCategoryLevelNo() get a next-level action and lower levels keep the levels action.
		if(date != null){
			levelsButtonAction = PopUpButtonListenersFactory.createNextButtonAction(this, date);
			replayButtonAction = PopUpButtonListenersFactory
					.createReplayButtonAction(this, date);
		}
		else if(level >= CategoryDetails.getFirstCategoryLevelNo() ){
			levelsButtonAction = PopUpButtonListenersFactory.createNextButtonAction(this, level);
		}
		
		this.replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture
				, REPLAY_BUTTON_X, REPLAY_BUTTON_Y, replayButtonAction);
		// The icon depends only on whether a date was given, while the action also depends on the
		// level, so below the first category level the next-button icon carries the levels action.
		this.levelsButton = addButtonToPopUpGroup((date != null ) ? CommonAssets.dailyPacksButtonTexture : CommonAssets.nextButtonTexture, NEXT_BUTTON_X, NEXT_BUTTON_Y, levelsButtonAction);
		
		System.out.println("111116");
		// Black placeholder stars; the star1 to star3 buttons added next sit at the same
		// coordinates, and setStar recolours those, not these.
		disableStar1 = addButtonToPopUpGroup(CommonAssets.blackStar , star_1_X , star_1_Y);
		disableStar2 = addButtonToPopUpGroup(CommonAssets.blackStar , star_2_X , star_2_Y);
		disableStar3 = addButtonToPopUpGroup(CommonAssets.blackStar , star_3_X , star_3_Y);
		
		System.out.println("111117");
		star1 = addButtonToPopUpGroup(CommonAssets.blackStar , star_1_X , star_1_Y);
		// Centring the origin makes the scale animation in setStar grow each star from its middle
		// rather than from its bottom-left corner.
		star1.setOrigin(CommonAssets.blackStar.getRegionWidth()/2 , CommonAssets.blackStar.getRegionHeight()/2);
		star2 = addButtonToPopUpGroup(CommonAssets.blackStar , star_2_X , star_2_Y);
		star2.setOrigin(CommonAssets.blackStar.getRegionWidth()/2 , CommonAssets.blackStar.getRegionHeight()/2);
		star3 = addButtonToPopUpGroup(CommonAssets.blackStar , star_3_X , star_3_Y);
		star3.setOrigin(CommonAssets.blackStar.getRegionWidth()/2 , CommonAssets.blackStar.getRegionHeight()/2);
		
		coinsBoard = addButtonToPopUpGroup(CommonAssets.coinBoardTexture, COINS_BG_X, COINS_BG_Y);
		
		// The balance is read once here, so the label does not follow later changes to the coin
		// store.
		String coins = Integer.toString(SpiceCoinStore.getInstance().getCoinBalance());
		coinsLabel = addLabelToPopUpGroup(coins, COINS_LABEL_X, COINS_LABEL_Y, wdth, CommonAssets.popUpHeading);
		
		
	}
	
	/**
	 * text1 holds the "Level N" heading, text2 the score line and text3 the cleared message, in
	 * the order the constructor creates them.
	 */
	public void setWinText1(String Text){
	    text1.setText(Text);
	}
	
	public void setWinText2(String Text){
	    text2.setText(Text);
	}
	
	public void setWinText3(String Text){
	    text3.setText(Text);
	}
	
	/**
	 * Lights stars cumulatively: num 2 recolours stars 1 and 2, values above 3 act like 3, and
	 * values below 1 change nothing. Each lit star is shrunk to zero at once, waits k times 0.5 s,
	 * then grows to 1.1 over 0.5 s, so with num 3 the stars finish at 1.0, 1.5 and 2.0 seconds.
	 */
	public void setStar(int num){
		float delay = 0.5f;
		if(num >= 1){
			star1.setTextureRegion(CommonAssets.YellowStar, true);
		    star1.addAction(
		    		Actions.sequence(
		    				Actions.scaleTo(0, 0),
		    				Actions.delay(delay),
		    				Actions.scaleTo(1.1f, 1.1f , delay , Interpolation.swing)
		    				)
		    );
		}
		if(num >= 2){
			star2.setTextureRegion(CommonAssets.YellowStar, true);
		    star2.addAction(
		    		Actions.sequence(
		    				Actions.scaleTo(0, 0),
		    				Actions.delay(2*delay),
		    				Actions.scaleTo(1.1f, 1.1f , delay , Interpolation.swing)
		    				)
		    );
		}
		if(num >= 3){
			star3.setTextureRegion(CommonAssets.YellowStar, true);
		    star3.addAction(
		    		Actions.sequence(
		    				Actions.scaleTo(0, 0),
		    				Actions.delay(3*delay),
		    				Actions.scaleTo(1.1f, 1.1f , delay , Interpolation.swing)
		    				)
		    );
		}
	}
	

}
