/*
 * Builds the level-select map as a scene2d group. A text-encoded grid of level numbers is parsed
 * and handed to ChallengeMapGrid for drawing, then turned into per-level positions and touch cells
 * layered above it. The constructor's call order matters: the grid is parsed before
 * ChallengeMapGrid is built, mapGrid exists before icon configs are set on it, the size is set
 * before positions are computed from getHeight, and positionarr and gridCell exist before cells,
 * the user icon or friend icons are placed. Tapping an unlocked cell, or the end of the user-icon
 * slide, opens a level through ScreenManager. The level the player was last shown at is kept in
 * the static positionOfUser and persisted under "Level_Played".
 */
package in.veltafen.leaderboard.map;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.Assets.LeadearMapAssests;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.screens.ScreenManager;
import in.veltafen.store.PersistenceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChallengeMap extends Group {
	/**
	 * Shared by every instance and overwritten from "Level_Played" in each constructor. It is
	 * compared with totalOpenedLevels to decide whether the user icon slides to a new level.
	 */
	private static int positionOfUser = 1; 
	private final Vector2 CROSSWORD_GRID_CELL_SIZE = new Vector2(58,58);
	public int[][] challengeMapGrid;
	private Group[][] gridCell;
	protected ChallengeMapBackground bg;
	private int totalOpenedLevels ;
	Group cellContainer;
	/**
	 * Indexed by level number minus one, each entry holds the x,y of that level's cell, offset by
	 * -7 to match where ChallengeMapGrid draws the level icon.
	 */
	public int[][] positionarr;
	float UserPosX;
    float UserPosY;
    private int currentChallengeUserIndex;
	private ChallengeUserIcon userIcon; 
	private ChallengeUserIcon[] friendsIcon;
	boolean callHome=false;
	protected SpiceGame game;
	public ChallengeMap(int unlockedLevels,Game game,float width)  {
		
		positionOfUser = PersistenceData.getInstance().getInteger("Level_Played",1);
		this.game = (SpiceGame)game;
		totalOpenedLevels =  unlockedLevels;
		readMapFromFile();
		// The height gives each row 56 units (the 58-unit cell minus a 2-unit overlap) plus half a
		// row, and this group takes the same height so both share one vertical layout.
		mapGrid = new ChallengeMapGrid(width , (challengeMapGrid.length+0.5f ) *56, challengeMapGrid, totalOpenedLevels);
		setSize(width , (challengeMapGrid.length+0.5f ) *56);
		readMapIconsConfigurationsFile();
		addActor(mapGrid);
		setGridPositions();
		generateLevels();
		showFriendsOnMap();
		 
	}


	/**
	 * Walks the grid with the same steps ChallengeMapGrid.draw uses, so stored positions line up
	 * with drawn icons: columns step by dottedLine width minus 2, rows by 56, and the first row
	 * sits at height minus 174. Example: level 5 in row 1, column 2 with a 60-wide dotted line
	 * gets x = getX() + 109 and y = getY() + height - 237.
	 */
	void setGridPositions() {
		float cellSize = CROSSWORD_GRID_CELL_SIZE.x;
		TextureRegion dottedLine = LeadearMapAssests.dottedLine;


		float posX = 0;
		float posY = this.getHeight() - cellSize*3;
		positionarr = new int[game.getTotalLevels()][2];
		for (int i = 0; i < challengeMapGrid.length; i++) {

			for (int j = 0; j < challengeMapGrid[i].length; j++) {
				// Zero, negative (empty-block) and out-of-range entries get no position.
				if(challengeMapGrid[i][j] <= game.getTotalLevels() && challengeMapGrid[i][j] > 0){
					positionarr[challengeMapGrid[i][j]-1][0] = (int) (this.getX() + posX -7);
					positionarr[challengeMapGrid[i][j]-1][1] = (int) (this.getY() + posY -7);
				}

				posX += dottedLine.getRegionWidth() -2;


			}
			posX = 0;
			posY -= cellSize - 2;
		}
	}


	private void readMapFromFile() {

		int[][] mapArrayInt;
		// rows are written as {a, b, c}, {d, e, f}, ...
		String[] stringFromTxtFile ;
		stringFromTxtFile = LeadearMapAssests.mapString.split("\\},");

		// Columns are sized by the character length of the first raw chunk, which is at least the
		// number of values in it. Cells past the parsed values stay 0, which later code treats as
		// no level.
		mapArrayInt = new int[stringFromTxtFile.length][stringFromTxtFile[0].length()];
		int rowNumber = 0;
		for (int i = 0; i < stringFromTxtFile.length; i++) {
			// Drops everything up to the opening brace. Only the last chunk still carries a
			// closing brace, because split consumed the others.
			stringFromTxtFile[i] = stringFromTxtFile[i].substring(stringFromTxtFile[i].indexOf('{')+1);
			if(i == stringFromTxtFile.length - 1){
				stringFromTxtFile[i] = stringFromTxtFile[i].substring(0, stringFromTxtFile[i].indexOf('}'));
			}
			String[] oneRowof2Array = stringFromTxtFile[i].split(",");
			for (int j = 0; j < oneRowof2Array.length; j++) {
				mapArrayInt[rowNumber][j] = Integer.parseInt(oneRowof2Array[j].trim());
			}
			rowNumber++;
		}
		challengeMapGrid = mapArrayInt;
	}

	ChallengeMapGrid mapGrid ;

	/**
	 * Each line that is not blank and does not start with "--" reads "level || lockedIcon ||
	 * unlockedIcon". The pair is stored locked first and unlocked second, which is the index order
	 * ChallengeMapGrid reads, and a repeated level number keeps its last line.
	 */
	private void readMapIconsConfigurationsFile() {
		String[] lines = LeadearMapAssests.mapIconsString.split("\\n");
		HashMap<Integer, TextureRegion[]> icon_configs = new  HashMap<Integer, TextureRegion[]>();
		for (int i = 0; i < lines.length; i++) {
			if(lines[i].trim().length() < 1 || lines[i].startsWith("--")) continue;
			String[] stringFromTxtFile = lines[i].split("\\|\\|");
			int levelNum = Integer.parseInt(stringFromTxtFile[0].trim());
			String iconFileName_Locked = stringFromTxtFile[1].trim();
			String iconFileName_Unlocked = stringFromTxtFile[2].trim();
			TextureRegion[] icons = new TextureRegion[]{
					LeadearMapAssests.getInstance().getTextureRegion(iconFileName_Locked) , 
					LeadearMapAssests.getInstance().getTextureRegion(iconFileName_Unlocked) 
			};
			icon_configs.put(levelNum,icons );
		}
		mapGrid.setMapIconsConfigurations(icon_configs);
	}


	/**
	 * Gives every level cell a child group sized to the played-level icon; entries of zero or less
	 * stay null. Only unlocked levels (1 to totalOpenedLevels) get a tap listener. cellContainer
	 * is added after mapGrid, so it draws above it and receives touches first.
	 */
	private void generateLevels() {
		cellContainer = new Group();
		final float cellSize = CROSSWORD_GRID_CELL_SIZE.x;
		gridCell = new Group[challengeMapGrid.length][challengeMapGrid[0].length];
		cellContainer.setSize(cellSize*gridCell[0].length, cellSize*gridCell.length);

		float x = 0;
		float y = this.getHeight() - cellSize*3;
		for (int i = 0; i < gridCell.length; i++) {
			for (int j = 0; j < gridCell[i].length; j++) {

				if (challengeMapGrid[i][j] > 0 && challengeMapGrid[i][j] <= totalOpenedLevels) {
					gridCell[i][j] = new Group();

					final int levelnum = challengeMapGrid[i][j];
					final int indexi=i;
					final int indexj=j;
					gridCell[i][j].addListener(new ActorGestureListener(){

						@Override
						public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
							System.out.println("LevelScreen touchUp");
							super.touchUp(event, x, y, pointer, button);
							CallGameScreen( levelnum, indexi, indexj);
						}
					});
					gridCell[i][j].setWidth(LeadearMapAssests.playedLevel.getRegionWidth());
					gridCell[i][j].setHeight(LeadearMapAssests.playedLevel.getRegionHeight());
					gridCell[i][j].setPosition(positionarr[challengeMapGrid[i][j]-1][0],positionarr[challengeMapGrid[i][j]-1][1]);

					// After the loop this holds the highest unlocked level's position, which
					// setUserPosition falls back to when no cell matches.
					UserPosX = positionarr[totalOpenedLevels-1][0];
					UserPosY = positionarr[totalOpenedLevels-1][1];
					cellContainer.addActor(gridCell[i][j]);

				}else if (challengeMapGrid[i][j] > totalOpenedLevels) {
					gridCell[i][j] = new Group();
					gridCell[i][j].setWidth(LeadearMapAssests.playedLevel.getRegionWidth());
					gridCell[i][j].setHeight(LeadearMapAssests.playedLevel.getRegionHeight());
					gridCell[i][j].setPosition(positionarr[challengeMapGrid[i][j]-1][0],positionarr[challengeMapGrid[i][j]-1][1]);

					cellContainer.addActor(gridCell[i][j]);

				}
				x += cellSize - 2;
			}
			y -= cellSize - 2;
			x = 0;
		}
		this.addActor(cellContainer);
	}
	/**
	 * Both getters index positionarr directly, so totalOpenedLevels must lie between 1 and the
	 * total level count.
	 */
	public float getUserPositionX() {		
		return positionarr[totalOpenedLevels-1][0];
	}
	public float getUserPositionY() {
		return positionarr[totalOpenedLevels-1][1];
	}
	private void CallGameScreen(int levelnum, int indexi, int indexj ) {
		System.out.println("Load game screen");
		callHome=true;
		ScreenManager.loadGameScreen(levelnum);
		gridCell[indexi][indexj].clearActions();

	}
	/**
	 * Each call builds a new icon and adds it to cellContainer; the icon ignores touches so taps
	 * reach the cells beneath. The icon sits at the level's stored point, shifted left by half the
	 * dottedLine width and up by its height. If no cell holds challengeNumberIndex, the previous
	 * UserPosX/UserPosY are kept.
	 */
	public void setUserPosition( int challengeNumberIndex) {

		currentChallengeUserIndex = challengeNumberIndex;
		userIcon = new ChallengeUserIcon(game);
		userIcon.setTouchable(Touchable.disabled);
		for (int i = 0; i < gridCell.length; i++) {
			for (int j = 0; j < gridCell[i].length; j++) {
				if(challengeMapGrid[i][j] == challengeNumberIndex){


					UserPosX = positionarr[challengeNumberIndex-1][0]-LeadearMapAssests.dottedLine.getRegionWidth()/2;
					UserPosY = positionarr[challengeNumberIndex-1][1]+LeadearMapAssests.dottedLine.getRegionHeight();
				}
			}
		}

		userIcon.setPosition(UserPosX,UserPosY);
		cellContainer.addActor(userIcon);
	}
	public void showFriendsOnMap(){
		// Friend icons load when there is no SDK object or games SDK, or when isUserFbConnected
		// returns true for the current user.
		if(game.getSdkObject()==null || game.getSdkObject().getGamesSDK() == null
				|| game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected()){
			friendsIcon = new ChallengeUserIcon[game.getTotalLevels()];
			populateLeaderBoard();
		}


	}
	private void populateLeaderBoard() {
		ArrayList<String> addedUsers =new  ArrayList<>();
		// Walks levels from the highest down, so each fbUserId is claimed at the highest level
		// where it has a positive score and is skipped at lower levels. The loop stops at the
		// first level with no leaderboard entry and never visits index 0.
		for (int index = friendsIcon.length - 1; index >= 1; index--) {
			float postionOfimg = 73;
			List<LeaderBoardRow> scores = game.getLeaderBoards().getMap().get("LevelNumber_"+index);
			ArrayList<LeaderBoardRow> newUsers = new ArrayList<LeaderBoardRow>();
			if(scores == null) break;
			for (LeaderBoardRow leaderBoardRow : scores) {
				if (leaderBoardRow.score > 0
						&& !addedUsers.contains(leaderBoardRow.fbUserId)) {
					System.out.println("newUsers add" +leaderBoardRow.userName +" row="+leaderBoardRow.score);
					newUsers.add(leaderBoardRow);
					addedUsers .add(leaderBoardRow.fbUserId);

				}
			}
			if(newUsers .size()==0) continue;
			// One icon groups all users first seen at this level.
			friendsIcon[index] = new ChallengeUserIcon(newUsers,game);

			
			if( friendsIcon[index].getParent() == null) {
				//setuserposition for freinds 
				for (int i = 0; i < gridCell.length; i++) {
					for (int j = 0; j < gridCell[i].length; j++) {
						// Rows under key "LevelNumber_n" are drawn beside the cell numbered n+1,
						// 73 units right of it and 20 below. For example, LevelNumber_4 is drawn
						// beside level 5.
						if(challengeMapGrid[i][j] == index+1){
							friendsIcon[index].setPosition(	gridCell[i][j].getX() + postionOfimg , gridCell[i][j].getY()-20);
							cellContainer.addActor(friendsIcon[index]);
						}
					}
				}

				float size = 10 + postionOfimg;
				 
			}
		}
	}
	/**
	 * Example: with Level_Played 3 and totalOpenedLevels 4, the icon is placed at level 3. After
	 * 0.5 s it slides over 1 s to level 4's cell, then level 4's game screen loads.
	 */
	public void animateUserFromPreviousLevelToNextLevel(){
		int nextIndex = totalOpenedLevels;
		System.out.println("Spice animateUserFromPreviousLevelToNextLevel positionOfUser "+positionOfUser+"nextIndex " + nextIndex);
		// Together the two comparisons hold only when positionOfUser equals nextIndex; in that
		// case the icon is placed without any slide.
		if (positionOfUser == -1 || (nextIndex -positionOfUser < 1 && positionOfUser -nextIndex <1))
		{
			setUserPosition( positionOfUser);
			return;
		}
		if(positionOfUser>0)
			setUserPosition( positionOfUser);
		float userPosX = UserPosX;
		float userPosY = UserPosY;
		for (int i = 0; i < gridCell.length; i++) {
			for (int j = 0; j < gridCell[i].length; j++) {
				if(challengeMapGrid[i][j] == totalOpenedLevels){
					// The target is shifted left by the full dottedLine width, unlike the half
					// width used in setUserPosition.
					userPosX = gridCell[i][j ].getX() -LeadearMapAssests.dottedLine.getRegionWidth();
					userPosY = gridCell[i][j ].getY() +LeadearMapAssests.dottedLine.getRegionHeight();
				}
			}
		}

		UserPosX= userPosX;
		UserPosY=userPosY;
		Action LevelScreenAction = new Action() {
			public boolean act(float delta) {	
				System.out.println("Spice animateUserFromPreviousLevelToNextLevel Act loadGameScreen "+totalOpenedLevels);
				ScreenManager.loadGameScreen(totalOpenedLevels);
				// Returning false leaves this action unfinished, so the sequence calls act again
				// on every frame while the icon keeps acting.
				return false;}
			
			
		};
		
		userIcon.addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(userPosX,userPosY,1),LevelScreenAction));
		// Stored before the animation plays, so the next map built with the same unlocked count
		// places the icon without a slide.
		positionOfUser = nextIndex;
		PersistenceData.getInstance().setInteger("Level_Played",positionOfUser );
		

	
	}
}
