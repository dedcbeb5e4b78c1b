/*
 * Handles drag and drop of groups of letter blocks on the game screen. touchDownOperation lifts
 * and highlights a group, dragToOperation moves it, and touchUpOperation snaps it to the grid; 0.1
 * seconds later it pushes the group off any overlap, merges it with neighbours and checks whether
 * the puzzle is finished. Merging works in one of two ways, chosen by the Dynamics flags: plain
 * adjacency through isReadyToMerge, which also nudges a group into exact alignment, or spelling a
 * listed word across groups. Groups live in the block creator's key-to-group map, and each block
 * carries its group's key, so merging and placing rewrite both the map and those keys. The
 * touchDown flag shared by the touch methods means touch-up work runs only after an accepted
 * touch-down; dynamics must be set before any touch and the screen callback before a merge or the
 * end of a game.
 */
package in.veltafen.wordbonza.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import in.veltafen.wordbonza.Assets.GameScreenAssets;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.object.Dynamics;
import in.veltafen.wordbonza.object.FileLoader;
import in.veltafen.wordbonza.screens.GameScreen;
import in.veltafen.wordbonza.ui.Block;
import in.veltafen.wordbonza.ui.BlockGroup;
import in.veltafen.wordbonza.utils.SoundUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * One instance keeps a single set of drag fields, so only one group can be dragged at a time.
 */
public class Helper {
	private WordBonanzaGame game;

	/**
	 * Used to stop the timer when a game ends and to report merges when words must come in
	 * sequence; it stays null until setGameScreenCallback is called.
	 */
	protected GameScreenCallback gameScreenCallback;

	/**
	 * Finger coordinates captured in touchDownOperation; dragToOperation measures every move from
	 * them.
	 */
	float groupDisplacementX;
	float groupDisplacementY;

	/**
	 * level picks the folder and iteration the file name prefix in writeFile.
	 */
	private int level;
	private int iteration;

	/**
	 * Set by an accepted touch-down and cleared near the end of touchUpOperation; drag and
	 * touch-up do nothing while it is false.
	 */
	private boolean touchDown;
	
	/**
	 * Feature flags read on every touch; touchDownOperation and touchUpOperation use them without
	 * a null check.
	 */
	private Dynamics dynamics;

	public Helper(WordBonanzaGame game) {
		this.game = game;
	}

	public void setDynamics(Dynamics dynamics) {
		this.dynamics = dynamics;
	}

	/**
	 * Decides whether two blocks from different groups sit in neighbouring grid slots and are
	 * close enough to snap together. The game.blockButtons grid is scanned in row-major order, so
	 * the block met first is the upper or left one, and the other must be directly below it in the
	 * same column or directly right of it in the same row. Both offsets from that expected slot
	 * must be under 35 percent of a block, i.e. 35 px for 100 px blocks. On success block1's group
	 * is moved into exact alignment; the result is 1 if block2 came first, -1 if block1 did, else
	 * 0.
	 */
	public int isReadyToMerge(Block blockButton1, Block blockButton2) {
		boolean botton1Found = false;
		boolean botton2Found = false;

		int firstColumn = 0;
		int firstRow = 0;

		// A block that never appears in the grid leaves its flag false, so the scan ends with 0.
		for (int row = 0; row < game.rows; row++) {
			for (int column = 0; column < game.cols; column++) {

				Block candidate = game.blockButtons[row][column];
				if (candidate == null) {
					continue;
				} else if (!botton1Found && candidate.equals(blockButton1)) {
					botton1Found = true;
					if (botton2Found) {

						// Each position is the block's local position plus its group's position,
						// which puts both blocks in the space their groups share; a block with no
						// parent gives 0.
						Actor actor1 = blockButton1.getParent();
						Actor actor2 = blockButton2.getParent();
						if (actor1 == null || actor2 == null) {
							return 0;
						}

						float tempY2 = blockButton1.getY() + actor1.getY();
						float tempX2 = blockButton1.getX() + actor1.getX();

						// block1 is one row after block2 in the same column; y decreases downward,
						// so block1 is expected one block height below block2.
						if (column == firstColumn && row - firstRow == 1) {

							float tempX = blockButton2.getX() + actor2.getX();
							float tempY = blockButton2.getY() + actor2.getY()
									- game.blockButton_Height;

							float margin = (0.35f) * game.blockButton_Height;
							if (tempY2 < tempY + margin
									&& tempY2 > tempY - margin
									&& tempX2 < tempX + margin
									&& tempX2 > tempX - margin) {
								System.out.println("adjustment block 1");
								// Moves block1's whole group by the remaining gap so the two
								// blocks touch exactly before they are merged.
								adjustPosition(actor1, tempX - tempX2, tempY
										- tempY2);
								return 1;
							}
							{
								return 0;
							}
						}
						else if (row == firstRow && column - firstColumn == 1) {

							// Same-row case: block1 is expected one block width to the right of
							// block2.
							float tempX = blockButton2.getX() + actor2.getX()
									+ game.blockButton_Width;
							float tempY = blockButton2.getY() + actor2.getY();

							float margin = (0.35f) * game.blockButton_Width;
							if (tempX2 < tempX + margin
									&& tempX2 > tempX - margin
									&& tempY2 < tempY + margin
									&& tempY2 > tempY - margin) {
								System.out.println("adjustment block 2");
								adjustPosition(actor1, tempX - tempX2, tempY
										- tempY2);
								return 1;
							} else {
								return 0;
							}
						} else {
							return 0;
						}
					} else {
						// block1 came first; its cell is kept so block2 can be checked against it
						// when found.
						firstColumn = column;
						firstRow = row;
					}
				} else if (!botton2Found && candidate.equals(blockButton2)) {
					botton2Found = true;
					if (botton1Found) {

						Actor actor1 = blockButton1.getParent();
						Actor actor2 = blockButton2.getParent();
						if (actor1 == null || actor2 == null) {
							return 0;
						}

						// Here block1 was met first, so block2 is the lower or right block and is
						// measured against a slot computed from block1.
						float tempX2 = blockButton2.getX() + actor2.getX();
						float tempY2 = blockButton2.getY() + actor2.getY();

						if (column == firstColumn && row - firstRow == 1) {

							float tempX = blockButton1.getX() + actor1.getX();
							float tempY = blockButton1.getY() + actor1.getY()
									- game.blockButton_Height;

							float margin = (0.35f) * game.blockButton_Height;
							if (tempY2 < tempY + margin
									&& tempY2 > tempY - margin
									&& tempX2 < tempX + margin
									&& tempX2 > tempX - margin) {
								System.out.println("adjustment block 3");
								// The offset is block2's actual position minus its expected one,
								// so moving block1's group by it lines block1 up with block2.
								adjustPosition(actor1, tempX2 - tempX, tempY2
										- tempY);
								return -1;
							}
							{
								return 0;
							}
						}
						else if (row == firstRow && column - firstColumn == 1) {

							float tempX = blockButton1.getX() + actor1.getX()
									+ game.blockButton_Width;
							float tempY = blockButton1.getY() + actor1.getY();

							float margin = (0.35f) * game.blockButton_Width;
							if (tempX2 < tempX + margin
									&& tempX2 > tempX - margin
									&& tempY2 < tempY + margin
									&& tempY2 > tempY - margin) {
								System.out.println("adjustment block 4");
								adjustPosition(actor1, tempX2 - tempX, tempY2
										- tempY);
								return -1;
							} else {
								return 0;
							}
						} else {
							return 0;
						}
					} else {
						firstColumn = column;
						firstRow = row;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Shifts the actor by the given deltas in its parent's coordinates.
	 */
	private void adjustPosition(Actor actor1, float xAdjst, float yAdjst) {
		System.out.println("adjustment:x=" + xAdjst + "  y=" + yAdjst);
		actor1.setX(actor1.getX() + xAdjst);
		actor1.setY(actor1.getY() + yAdjst);
	}

	/**
	 * Moves the group by the finger's offset from the coordinates stored at touch-down. Those
	 * stored values are not refreshed here, so each call adds the whole offset since touch-down to
	 * the group's current position; what the caller passes decides the motion. Nothing happens
	 * unless a touch-down was accepted, and a null group is skipped.
	 */
	public void dragToOperation(Group group, float fingerDisplacementX,
			float fingerDisplacementY) {
		if (touchDown) {
			System.out.println("drag points   x:" + fingerDisplacementX
					+ "              y:" + fingerDisplacementY);
			float dy = fingerDisplacementY - groupDisplacementY;
			float dx = fingerDisplacementX - groupDisplacementX;

			if (group != null) {
				group.setX(group.getX() + dx);
				group.setY(group.getY() + dy);
			}
		}
	}

	/**
	 * Lifts a group for dragging: frees its grid cells if it was placed, raises it above its
	 * siblings, records the finger position and gives each block the focused look. When stamina is
	 * shown and the group has none left, the touch is refused and touchDown keeps its previous
	 * value.
	 */
	public void touchDownOperation(BlockGroup group, float fingerDisplacementX,
			float fingerDisplacementY) {
		if(dynamics.isShowStamina()){
			if(group.getStamina() <= 0){
				return;
			}
		}
		if (group.isBlocksPlaced()) {
			detachBlocks(group);
		}
		// A z-index at or past the end puts the group last among its siblings, so it draws on top.
		group.setZIndex(group.getParent().getChildren().size);
		touchDown = true;
		groupDisplacementX = fingerDisplacementX;
		groupDisplacementY = fingerDisplacementY;

		{
			Block block;
			for (Actor actor : group.getChildren()) {
				if (actor instanceof Block) {
					block = (Block) actor;
					block.setDrawable(new TextureRegionDrawable(
							GameScreenAssets.getAssetObject().gameScreen_block_focus));
					block.setTransparent(false);
					actor.addAction(Actions.scaleTo(game.blockPlacedScaleRatio,
							game.blockPlacedScaleRatio));
					// Blocks whose letter is meant to stay hidden show no text while held.
					if (block.isCharacterInvisible()) {
						block.setText("");
					}
					block.setFocusedFont();
					block.showShadow();
				}
			}

			if (group instanceof BlockGroup) {
				System.out.println("px:" + group.getX() + "    y:"
						+ group.getY() + "    w:" + group.getWidth()
						+ "    h:" + group.getHeight());
				// The group's size becomes the far edge of its children, measured from the group
				// origin: children at x 0 and 70, each 70 wide, give width 140. The screen clamps
				// in touchUpOperation rely on this size.
				float width = 0;
				float height = 0;
				for (Actor actor : group.getChildren()) {
					if (width < actor.getX() + actor.getWidth()) {
						width = actor.getX() + actor.getWidth();
					}
					if (height < actor.getY() + actor.getHeight()) {
						height = actor.getY() + actor.getHeight();
					}
				}
				group.setSize(width, height);
			}
		}
	}

	/**
	 * Clears the placed-array cell under each block, found from the block's current position over
	 * the shadow grid, then marks the group as not placed.
	 */
	private void detachBlocks(BlockGroup group) {
		Block block;
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Block) {
				block = (Block) actor;
				int col = findCol(group, block);
				int row = findRow(group, block);

				detachBlock(row, col, block.keyOfGroup);
			}
		}
		group.setBlocksPlaced(false);
	}

	/**
	 * Only a cell still holding this group's key is cleared, so a cell claimed by another group
	 * keeps its value; 0 marks a free cell for isPlaceEmpty.
	 */
	private void detachBlock(int row, int col, Integer keyOfGroup) {
		if (game.blockCreater.getBlockPlacedArray()[row][col] == keyOfGroup) {
			game.blockCreater.getBlockPlacedArray()[row][col] = 0;
		}
	}

	/**
	 * Saves every group's key and position as key,x,y,!! records, one after another with no line
	 * breaks, into I<iteration>_position.txt in the folder named after the current level.
	 * Positions are multiplied by screen size over 720 by 1280 and truncated, e.g. x 100 on a 1080
	 * px wide screen is stored as 150. Nothing is written when game.readWrite is null.
	 */
	protected void writeFile() {
		float ratioX = Gdx.graphics.getWidth() / 720f;
		float ratioY = Gdx.graphics.getHeight() / 1280f;
		if (game.readWrite != null) {
			StringBuffer buffer = new StringBuffer();

			for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
				BlockGroup blockGroup = game.blockCreater.getBlockGroups()
						.get(key);
				buffer.append(key);
				buffer.append(",");

				buffer.append((int) (blockGroup.getX() * ratioX));
				buffer.append(",");

				buffer.append((int) (blockGroup.getY() * ratioY));
				buffer.append(",");

				buffer.append("!!");
			}
			game.readWrite.write(buffer.toString(), "I" + iteration
					+ "_position.txt", FileLoader.getLevelName(level).trim());
		}
	}

	/**
	 * Ends a drag: snaps the group to the nearest grid cell, checks a tutorial step, snaps onto
	 * the shadow when allowed, and schedules the follow-up checks 0.1 seconds later so they run
	 * after the snap animation. Each accepted release costs the group one stamina.
	 */
	public void touchUpOperation(BlockGroup group, float fingerDisplacementX,
			float fingerDisplacementY, float topHeight, boolean tuteEnabled,
			Vector2 fingerEndPoint, TutorialCallback tuteCallback, Actor finger) {

		if (touchDown) {
			group.decreaseStamina();
			
			// Rounds to the nearest column: with 80 px cells, x 130 gives 1 with remainder 50,
			// which is at least 40, so column 2 and target 160.
			int x = (int) (group.getX() / game.blockButtonFinal_Width);
			if (group.getX() % game.blockButtonFinal_Width >= game.blockButtonFinal_Width / 2) {
				x++;
			}

			float targetX = game.blockButtonFinal_Width * x;

			// Keeps the whole group on screen horizontally, using the size computed at touch-down.
			if (targetX > game.width - group.getWidth()) {
				targetX = game.width - group.getWidth();
			} else if(targetX < 0){
				targetX = 0;
			}

			int y = (int) (group.getY() / game.blockButtonFinal_Height);
			if (group.getY() % game.blockButtonFinal_Height >= game.blockButtonFinal_Height / 2) {
				y++;
			}

			float targetY = game.blockButtonFinal_Height * y;
			// Vertically the group stays between game.lowerMargin and game.topHeight minus its
			// height; the clamp reads the game's field.
			if (targetY > game.topHeight - group.getHeight()) {
				targetY = (game.topHeight - group.getHeight());
			} else if(targetY < game.lowerMargin){
				targetY = game.lowerMargin;
			}

			group.addAction(Actions.moveTo(targetX, targetY, 0.1f));

			if (tuteEnabled) {
				// The tutorial target is the shadow origin plus the expected cell, with
				// fingerEndPoint.y counted from the top and so flipped against game.rows. The
				// floats are compared exactly, so the snapped target must land on the same value.
				float snapAreaX = (game.blockButton_Width * fingerEndPoint.x)
						+ game.blockCreater.getBlockGroup_shadow().getX();
				float snapAreaY = (game.blockButton_Height * (game.rows - fingerEndPoint.y))
						+ game.blockCreater.getBlockGroup_shadow().getY();

				if (snapAreaX != targetX || snapAreaY != targetY) {
					// A wrong drop cancels the snap move, restores the normal look and asks the
					// tutorial to repeat the step; none of the later checks run.
					group.clearActions();
					unfocusGroup(group);
					tuteCallback.repeateStep(group);
					return;
				} else {
					tuteCallback.stepCorrectlyDone();
				}
			}

			// With the shadow visible, jigsaw mode snaps the group onto the shadow whenever its
			// cells are free; otherwise only when the group reports its original position.
			if (dynamics.isShadowVisible() && (dynamics.isJigsawEnabled()?canFitGroup(group):group.checkForOriginalPosition())) {
				// 20 is a starting value for minimum searches, valid only while every row and
				// column index is below 20. placeToLeftX and placeToTopY end as the leftmost
				// column and the top row within that column.
				int placeToLeftX = 20;
				int placeToTopY = 20;
				int placeToLeftX2 = 20;
				int placeToTopY2 = 0;
				int minRow = 20;
				// The extra height of a final cell over a block, used to spread rows from block
				// spacing to final spacing.
				float adjustY = game.blockButtonFinal_Height - game.blockButton_Height;
				
				if(dynamics.isJigsawEnabled()){
					int row;
					int col;
					
					for (Block blockButton : group.getBlocks()) {
						row = findRow(group,blockButton);
						col = findCol(group,blockButton);
						
						// findRow counts rows from the top, so the largest row is the lowest
						// block, and the vertical offset is measured up from it.
						placeToTopY2 = Math.max(placeToTopY2, row);
						placeToLeftX2 = Math.min(placeToLeftX2, col);
						
						if (placeToLeftX >= col) {
							if (placeToLeftX == col) {
								placeToTopY = Math.min(placeToTopY, row);
							} else {
								placeToLeftX = col;
								placeToTopY = row;
							}
						}
					}
					
					// Example: 8 rows, lowest row 5, leftmost top row 3, final height 80 and
					// adjustY 10 give a y offset of 3*80 + (3-5)*10 = 220.
					group.setPosition(game.blockCreater.getBlockGroup_shadow().getX()+ (game.blockButtonFinal_Width * placeToLeftX),
							game.blockCreater.getBlockGroup_shadow().getY()+ ((game.rows-placeToTopY2) * game.blockButtonFinal_Height + (placeToTopY - placeToTopY2) * adjustY));
				} else {
					// Outside jigsaw mode the same search uses each block's original cell, and the
					// lowest original row sets the vertical offset.
					for (Block blockButton : group.getBlocks()) {
						minRow = Math.min(minRow,
								blockButton.getOriginalRow());
						placeToLeftX2 = Math.min(placeToLeftX2,
								blockButton.getOriginalCol());

						if (placeToLeftX >= blockButton.getOriginalCol()) {
							if (placeToLeftX == blockButton.getOriginalCol()) {
								placeToTopY = Math.min(placeToTopY,
										blockButton.getOriginalRow());
							} else {
								placeToLeftX = blockButton.getOriginalCol();
								placeToTopY = blockButton.getOriginalRow();
							}
						}
					}

					group.setPosition(
							game.blockCreater.getBlockGroup_shadow().getX()
									+ (game.blockButtonFinal_Width * placeToLeftX),
							game.blockCreater.getBlockGroup_shadow().getY()
									+ (game.blockButtonFinal_Height * minRow + (placeToTopY - minRow) * adjustY));
				}
			}

			// Runs once after 0.1 seconds, matching the snap move, so positions read here are the
			// snapped ones; returning true ends the action.
			group.addAction(Actions.sequence(Actions.delay(0.1f, new Action() {
				@Override
				public boolean act(float delta) {

					SnapshotArray<Actor> actors = group.getChildren();

					if (actors != null && actors.size > 0) {
					
						// In jigsaw mode the win needs every piece of every sibling group in its
						// original position.
						if(dynamics.isJigsawEnabled() && checkForCorrectPositionOfAllPieces(group.getParent().getChildren())){
							gameWon(group.getParent().getChildren());
						} else {
							// Only the first overlapping group is pushed away, and this happens
							// before any merge check.
							BlockGroup blockGroup = checkForOverLaps(group);
							if (blockGroup != null) {
								resolveOverLap(group, blockGroup);
							}

							boolean isMerged;
							// Word mode merges only groups that together spell an unused listed
							// word; otherwise any aligned neighbour merges.
							if(dynamics.isBonzaDynamicEnabled()){
								isMerged = isAWordFormedAndMerged();
							} else {
								isMerged = updateBlocks(group);
							}

							// Outside jigsaw mode a group back in its original spot moves into the
							// final block group and the win is checked.
							if ((dynamics.isShadowVisible() && group.checkForOriginalPosition())) {
								if(!dynamics.isJigsawEnabled()){
									placeBlock(group);
									checkForGameWin();
								}
							} else {
								if(!isMerged && !dynamics.isJigsawEnabled()){
									// When a drop merges nothing outside jigsaw mode and the group
									// count is at least maxGroups, that count becomes the new
									// maximum and the positions are saved.
									if(game.blockCreater.getBlockGroups().size() >= game.blockCreater.maxGroups){
										game.blockCreater.maxGroups = game.blockCreater.getBlockGroups().size();
										writeFile();
									}
								}
								// A group that has used its last stamina without merging ends the
								// game through showGameWon.
								if(!isMerged && dynamics.isShowStamina()){
									if(group.getStamina() <= 0){
										showGameWon(true);
									}
								}
								if(isMerged && dynamics.isShowWordsInSequence()){
									gameScreenCallback.onMerged();
								}
								// Without a shadow the puzzle is done once merging leaves a single
								// group.
								if(isMerged && !dynamics.isShadowVisible()){
									if(game.blockCreater.getBlockGroups().size() == 1){
										gameWon(getAllBlocks());
									}
								}
							}
						}
					}

					return true;
				}
			})));
			// touchDown is cleared and the focus removed at once, before the delayed checks run.
			touchDown = false;

			unfocusGroup(group);
		}
	}
	
	/**
	 * Collects the blocks of every group still in the creator's map; groups moved by placeBlock
	 * have left the map and are not included.
	 */
	protected Array<Block> getAllBlocks(){
		Array<Block> blockArray = new Array<Block>();
		
		Set<Integer> keyset = game.blockCreater.getBlockGroups().keySet();
		for (Integer integer : keyset) {
			BlockGroup lastGroup = game.blockCreater.getBlockGroups().get(integer);
			for(Block block:lastGroup.getBlocks()){
				blockArray.add(block);
			}
		}
		return blockArray;
	}

	/**
	 * Undoes the touch-down look; blocks marked transparent by canFitGroup keep their drawable.
	 */
	private void unfocusGroup(BlockGroup group) {
		Block block;
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Block) {
				actor.addAction(Actions.scaleTo(1, 1));
				block = (Block) actor;
				if (!block.isTransparentSet()) {
					block.setDrawable(new TextureRegionDrawable(
							GameScreenAssets.getAssetObject().gameScreen_block));
				}
				block.setNormalFont();
				block.removeShadow();
			}
		}
	}

	/**
	 * Shows every given block in its finished style with its true letter and a glow that pulses
	 * between half and full opacity every second without end, then ends the game without the
	 * creator's glow.
	 */
	protected void gameWon(Array<Block> actors) {
		SoundUtils.getInstance().playWinSound(game);
		
		for (Block block : actors) {
			block.setOriginalText();
			block.setPlacedFont();
			block.cancelShine();
			block.setDrawable(new TextureRegionDrawable(
					GameScreenAssets.getAssetObject().gameScreen_block_placeholder));
			block.removeShadow();
			block.setOrigin(block.getWidth()/2, block.getHeight()/2);
			block.getImage().addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f));
			block.getLabel().addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f));
			
			block.glow.setVisible(true);
			float duration= 1f;
			float minGlow = 0.5f;
			float maxGlow =1f;
			block.glow.addAction(Actions.forever(Actions.sequence(Actions.alpha(minGlow,duration),Actions.alpha(maxGlow,duration))));
		}

		showGameWon(false);

	}

	/**
	 * Stops the timer, sets the creator's glow, and five seconds later reports the task complete
	 * to the game screen. That delayed call sits on the final block group's action list, which
	 * checkForGameWin clears on entry.
	 */
	private void showGameWon(boolean showGameWonAnim) {

			gameScreenCallback.stopTimer();

			enableGameWonAnimation(showGameWonAnim);

			game.blockCreater
					.getBlockGroup_finalBlock()
					.addAction(
							Actions.sequence(Actions.delay(5f),
									new Action() {
										@Override
										public boolean act(float delta) {

											GameScreen.gameScreen.onTaskComplete(true,
													"game won",
													game.fileLoader.play_message);

											return true;
										}
									}));
	}

	private void enableGameWonAnimation(boolean showGlow) {
		game.blockCreater.showGlow(showGlow);
	}

	/**
	 * Reports whether some block starts a listed, not yet used word spanning more than one group.
	 * formAWord records each accepted word, makes it shine and adds a focus marker, and
	 * isReadyToMerge may nudge groups, so this check changes state.
	 */
	protected boolean isWordFormed() {
		boolean result = true;
		ArrayList<BlockGroup> allGroups = new ArrayList<BlockGroup>();
		for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
			allGroups.add(game.blockCreater.getBlockGroups().get(key));
		}

		for (BlockGroup blockGroup : allGroups) {
			for (Block block : blockGroup.getBlocks()) {
				Array<BlockGroup> wordFormedGroups = formAWord(block, allGroups);
				if (wordFormedGroups != null && wordFormedGroups.size > 1) {
					wordFormedGroups = removeDuplicates(wordFormedGroups);
					if (wordFormedGroups.size > 1) {
						return result;
					}
				}
			}
		}

		result = false;
		return result;
	}

	/**
	 * Finds the first word spanning two or more distinct groups, merges them, then searches again
	 * from scratch since the map has changed; returns true if a merge happened. A word inside one
	 * group is still recorded and marked but merges nothing. mergeGroup also calls this method, so
	 * searches nest; each word is accepted only once through formedWords.
	 */
	protected boolean isAWordFormedAndMerged() {
		ArrayList<BlockGroup> allGroups = new ArrayList<BlockGroup>();
		for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
			allGroups.add(game.blockCreater.getBlockGroups().get(key));
		}

		for (BlockGroup blockGroup : allGroups) {
			for (Block block : blockGroup.getBlocks()) {
				Array<BlockGroup> wordFormedGroups = formAWord(block, allGroups);
				if (wordFormedGroups != null && wordFormedGroups.size > 1) {
					wordFormedGroups = removeDuplicates(wordFormedGroups);
					if (wordFormedGroups.size > 1) {
						mergeGroups(wordFormedGroups);
						isAWordFormedAndMerged();
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Keeps the first occurrence of each group, compared by identity, since a word can pass back
	 * into a group it already left.
	 */
	private Array<BlockGroup> removeDuplicates(Array<BlockGroup> wordFormedGroups) {
		Array<BlockGroup> withoutDuplicates = new Array<BlockGroup>();

		for (BlockGroup group : wordFormedGroups) {
			if (!withoutDuplicates.contains(group, true)) {
				withoutDuplicates.add(group);
			}
		}

		return withoutDuplicates;
	}

	/**
	 * Folds every later group into the first one, one at a time; a group already emptied by a
	 * nested merge is skipped.
	 */
	private void mergeGroups(Array<BlockGroup> wordFormedGroups) {
		while (wordFormedGroups.size > 1) {
			BlockGroup mergeInto = wordFormedGroups.get(0);
			BlockGroup mergeFrom = wordFormedGroups.get(1);

			wordFormedGroups.removeIndex(1);

			if (mergeFrom.getBlocks().size() > 0) {
				mergeGroup(mergeInto, mergeFrom);
			}
		}
	}

	/**
	 * A horizontal word is tried first; a vertical word from the same block is looked for only
	 * when no horizontal one is accepted.
	 */
	private Array<BlockGroup> formAWord(Block block, ArrayList<BlockGroup> allGroups) {
		Array<BlockGroup> wordBlockGroups;
		wordBlockGroups = findWordOnRight(block, allGroups);
		if (wordBlockGroups == null) {
			wordBlockGroups = findWordDownwards(block, allGroups);
		}
		return wordBlockGroups;
	}

	/**
	 * Reads a vertical word starting at a block with nothing connected above it. Within a group it
	 * follows bottom connections; across groups it goes on only when isReadyToMerge accepts the
	 * next block, which also snaps the groups together. The word, trimmed and lower-cased, must be
	 * in wordList and not yet in formedWords; it is then recorded, shone and marked, and the
	 * groups it passes through are returned, else null.
	 */
	private Array<BlockGroup> findWordDownwards(Block block,
			ArrayList<BlockGroup> allGroups) {
		Array<BlockGroup> wordFormingGroups;

		if (block.isTopConnected()) {
			return null;
		}

		StringBuffer word = new StringBuffer();
		Array<Block> wordBlock = new Array<Block>();
		wordFormingGroups = new Array<BlockGroup>();

		wordFormingGroups.add(game.blockCreater.getBlockGroups().get(block.keyOfGroup));

		while (block != null) {
			word.append(block.getOriginalText());
			wordBlock.add(block);

			if (block.isBottomConnected()) {
				// Original rows decrease downward, so the block below is at originalRow - 1.
				block = findBlockForIndex(block.getOriginalRow() - 1,
						block.getOriginalCol(), allGroups);
			} else {
				Block nextBlock;

				nextBlock = findBlockForIndex(block.getOriginalRow() - 1,
						block.getOriginalCol(), allGroups);
				int mergeOrder = isReadyToMerge(block, nextBlock);

				if (nextBlock == null || mergeOrder == 0) {
					block = null;
				} else {
					block = nextBlock;
					wordFormingGroups.add(game.blockCreater.getBlockGroups().get(block.keyOfGroup));
					continue;
				}
			}
		}

		if (game.blockCreater.wordList.contains(word.toString().trim().toLowerCase(), false)
				&& !game.blockCreater.formedWords.contains(word.toString().trim()
						.toLowerCase(), false)) {

			game.blockCreater.formedWords.add(word.toString().trim()
					.toLowerCase());
			setOriginalTextAndShine(wordBlock);
			addFocus(wordBlock, true);
		} else {
			wordFormingGroups = null;
		}
		return wordFormingGroups;
	}

	/**
	 * Horizontal counterpart of findWordDownwards: starts at a block with no left connection and
	 * steps to originalCol + 1. A group entered again is appended again, which removeDuplicates
	 * later collapses.
	 */
	private Array<BlockGroup> findWordOnRight(Block block, ArrayList<BlockGroup> allGroups) {
		Array<BlockGroup> wordFormingGroups;

		if (block.isLeftConnected()) {
			return null;
		}

		StringBuffer word = new StringBuffer();
		Array<Block> wordBlock = new Array<Block>();
		wordFormingGroups = new Array<BlockGroup>();

		wordFormingGroups.add(game.blockCreater.getBlockGroups().get(block.keyOfGroup));

		while (block != null) {
			word.append(block.getOriginalText());
			wordBlock.add(block);

			if (block.isRightConnected()) {
				block = findBlockForIndex(block.getOriginalRow(),
						block.getOriginalCol() + 1, allGroups);
			} else {
				Block nextBlock;
				nextBlock = findBlockForIndex(block.getOriginalRow(),
						block.getOriginalCol() + 1, allGroups);
				int mergeOrder = isReadyToMerge(block, nextBlock);
				if (nextBlock == null || mergeOrder == 0) {
					block = null;
				} else {
					block = nextBlock;
					wordFormingGroups.add(game.blockCreater.getBlockGroups().get(block.keyOfGroup));
					continue;
				}
			}
		}

		if (game.blockCreater.wordList.contains(word.toString().trim().toLowerCase(), false)
				&& !game.blockCreater.formedWords.contains(word.toString().trim()
						.toLowerCase(), false)) {

			game.blockCreater.formedWords.add(word.toString().trim()
					.toLowerCase());
			setOriginalTextAndShine(wordBlock);
			addFocus(wordBlock, false);
		} else {
			wordFormingGroups = null;
		}
		return wordFormingGroups;
	}

	/**
	 * Centres a FocusView on the word: across the first block for a vertical word, and halfway
	 * between the first and last block along the word's axis. Positions add block, group and grid
	 * offsets, and the view joins the first block's grid group, so the last block must share that
	 * grid.
	 */
	private void addFocus(Array<Block> letters, boolean isVertical) {
		float x;
		float y;
		FocusView view = new FocusView();

		Block firstBlock = letters.get(0);
		Block lastBlock = letters.get(letters.size - 1);

		Group firstBlockGroup = firstBlock.getParent();
		Group lastBlockGroup = lastBlock.getParent();

		Group gridGroup = firstBlockGroup.getParent();

		if (isVertical) {
			x = firstBlock.getWidth() / 2 + firstBlock.getX()
					+ firstBlockGroup.getX() + gridGroup.getX() - view.getWidth() / 2;
			// Example: with 80 px blocks and first and last block at 300 and 100 including
			// offsets, the centre is 40 + 200 = 240, less half the view height.
			y = firstBlock.getHeight()
					/ 2
					+ (firstBlock.getY()
							+ firstBlockGroup.getY()
							+ gridGroup.getY()
							+ (lastBlock.getY() + lastBlockGroup.getY() + gridGroup
							.getY())) / 2 - view.getHeight() / 2;
		} else {
			y = firstBlock.getHeight() / 2 + firstBlock.getY()
					+ firstBlockGroup.getY() + gridGroup.getY() - view.getHeight()
					/ 2;
			x = firstBlock.getWidth()
					/ 2
					+ (firstBlock.getX()
							+ firstBlockGroup.getX()
							+ gridGroup.getX()
							+ (lastBlock.getX() + lastBlockGroup.getX() + gridGroup
							.getX())) / 2 - view.getWidth() / 2;
		}

		view.setPosition(x, y);
		gridGroup.addActor(view);
	}

	/**
	 * Single-block variant that places the marker over one block and raises it above the grid
	 * group's other children.
	 */
	@SuppressWarnings("unused")
	private void addFocus(Actor block) {
		FocusView view = new FocusView();
		view.setPosition(
				block.getWidth() / 2 + block.getX() + block.getParent().getX()
						+ block.getParent().getParent().getX() - view.getWidth()
						/ 2,
				block.getHeight() / 2 + block.getY() + block.getParent().getY()
						+ block.getParent().getParent().getY() - view.getHeight()
						/ 2);
		block.getParent().getParent().addActor(view);
		view.setZIndex(view.getParent().getChildren().size - 1);
	}

	private void setOriginalTextAndShine(Array<Block> wordBlock) {
		for (Block b : wordBlock) {
			b.setOriginalText();
			b.shine(true);
		}
	}

	/**
	 * Linear search through every block of every listed group for the given original cell; returns
	 * the first match, or null when no block has that cell.
	 */
	private Block findBlockForIndex(int row, int col, ArrayList<BlockGroup> allGroups) {
		for (BlockGroup group : allGroups) {
			for (Block block : group.getBlocks()) {
				if (block.getOriginalRow() == row && block.getOriginalCol() == col) {
					return block;
				}
			}
		}
		return null;
	}

	/**
	 * Writes the group's key into the placed array for each cell under it and marks the group
	 * placed; every cell must be inside the grid, as canFitGroup checks.
	 */
	@SuppressWarnings("unused")
	private void fitGroup(BlockGroup group) {
		{
			Block block;
			for (Actor actor : group.getChildren()) {
				if (actor instanceof Block) {
					block = (Block) actor;
					int col = findCol(group, block);
					int row = findRow(group, block);

					fitBlock(row, col, block.keyOfGroup);
				}
			}

			group.setBlocksPlaced(true);

		}
	}

	private void fitBlock(int row, int col, Integer keyOfGroup) {
		game.blockCreater.getBlockPlacedArray()[row][col] = keyOfGroup;
	}

	/**
	 * Tests whether each block's cell under the shadow is inside the grid and free; the first
	 * failure returns false before any block is changed. On success, empty blocks over a cell
	 * whose letter should show get that letter in the transparent style, which unfocusGroup keeps.
	 */
	private boolean canFitGroup(BlockGroup group) {
		boolean result = false;
		{
			Block block;
			for (Actor actor : group.getChildren()) {
				if (actor instanceof Block) {
					block = (Block) actor;
					int col = findCol(group, block);
					int row = findRow(group, block);

					if (!isWithinBounds(row, col)) {
						return result;
					}
					System.out.println("======value:"
							+ game.blockCreater.getBlockPlacedArray()[row][col]);
					if (!isPlaceEmpty(row, col)) {
						return result;
					}
				}
			}

			for (Actor actor : group.getChildren()) {
				if (actor instanceof Block) {
					block = (Block) actor;
					int col = findCol(group, block);
					int row = findRow(group, block);

					if (block.isEmpty() && isLetterVisibleOnGrid(row, col)) {
						block.setDrawable(new TextureRegionDrawable(
								GameScreenAssets.getAssetObject().gameScreen_block));
						block.setTransparent();
						block.setTransparent(true);
						block.setText(game.blockCreater.getBlockButtonName(row, col,
								true));
					}
				}
			}

		}
		result = true;
		return result;
	}

	/**
	 * A cell shows when its listOfExtra entry equals h, ignoring case, or when hidden letters may
	 * show on the shadow and the creator marks the cell visible, which also needs letter
	 * visibility enabled. The list is flat and row-major: with 5 columns, row 2 column 3 is index
	 * 13.
	 */
	private boolean isLetterVisibleOnGrid(int row, int col) {
		boolean visibility = game.blockCreater.getVisibilityForIndex(row, col);
		if (!dynamics.isLetterVisibilityEnabled()) {
			visibility = false;
		}
		int index = game.cols * row + col;
		return (BlockCreater.listOfExtra.get(index).equalsIgnoreCase("h"))
				|| (dynamics.isShowHiddenOnShadow() && visibility);
	}

	private boolean isWithinBounds(int row, int col) {
		return (row >= 0 && row < game.rows && col >= 0 && col < game.cols);
	}

	/**
	 * Maps a block's height above the shadow to a row counted from the top, rounding a remainder
	 * over half a cell up. Example: 80 px cells and 250 px give 3 with remainder 10, so 3, and
	 * with 8 rows the result is 5. Blocks outside the shadow give rows out of range, which
	 * canFitGroup checks with isWithinBounds.
	 */
	private int findRow(BlockGroup group, Block block) {
		float tempY = (group.getY() + block.getY() - game.blockCreater
				.getBlockGroup_shadow().getY());
		int row = (int) (tempY / game.blockButtonFinal_Height);
		if (tempY % game.blockButtonFinal_Height > game.blockButtonFinal_Height / 2) {
			row++;
		}
		return game.rows - row;
	}

	/**
	 * True when the group's box lies within the shadow's box widened by half a cell on every side.
	 */
	@SuppressWarnings("unused")
	private boolean isWithinShadowBounds(BlockGroup group) {
		if ( (group.getX() < game.blockCreater.getBlockGroup_shadow().getX()
				- game.blockButtonFinal_Width / 2)
				|| (group.getX() + group.getWidth() > game.blockCreater
						.getBlockGroup_shadow().getX()
						+ game.blockCreater.getBlockGroup_shadow().getWidth()
						+ game.blockButtonFinal_Width / 2)
				|| (group.getY() < game.blockCreater.getBlockGroup_shadow()
						.getY()
						- game.blockButtonFinal_Height / 2)
				|| (group.getY() + group.getHeight() > game.blockCreater
						.getBlockGroup_shadow().getY()
						+ game.blockCreater.getBlockGroup_shadow()
								.getHeight()
						+ game.blockButtonFinal_Height / 2)) {
			return false;
		}
		return true;
	}

	/**
	 * Same rounding as findRow on the x axis, counted from the shadow's left edge without
	 * flipping: 170 px with 80 px cells gives 2 with remainder 10, so column 2.
	 */
	private int findCol(BlockGroup group, Block block) {
		float tempX = (group.getX() + block.getX() - game.blockCreater
				.getBlockGroup_shadow().getX());
		int col = (int) (tempX / game.blockButtonFinal_Width);

		if (tempX % game.blockButtonFinal_Width > game.blockButtonFinal_Width / 2) {
			col++;
		}
		return col;
	}

	/**
	 * Cells hold a group key, and 0 marks a free one.
	 */
	private boolean isPlaceEmpty(int row, int col) {
		return game.blockCreater.getBlockPlacedArray()[row][col] == 0;
	}

	/**
	 * True only when every block of every BlockGroup among the actors is in its original position;
	 * each child of a BlockGroup must be a Block because of the cast. With no groups the result is
	 * true.
	 */
	protected boolean checkForCorrectPositionOfAllPieces(SnapshotArray<Actor> actors) {
		boolean result = true;
		for (Actor actor : actors) {
			if (actor instanceof BlockGroup) {
				for (Actor blockActor : ((BlockGroup) actor).getChildren()) {
					if (!((Block) blockActor).checkForOriginalPosition()) {
						result = false;
						return result;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Jigsaw win: every group among the actors moves into the final block group before the
	 * end-of-game flow starts.
	 */
	protected void gameWon(SnapshotArray<Actor> array) {
		SoundUtils.getInstance().playWinSound(game);
		for (Actor actor : array) {
			if (actor instanceof BlockGroup) {
				placeBlock((BlockGroup) actor);
			}
		}
		
		showGameWon(true);
	}

	/**
	 * Moves a group's blocks into the final block group in their finished style. The group leaves
	 * the creator's map, each block's key becomes -1, which mergeGroup treats as already placed,
	 * and each position is converted into the final group's coordinates. Block spacing is then
	 * widened to the final cell size, and each block eases by half the size gap to centre itself.
	 */
	protected void placeBlock(BlockGroup group) {
		SoundUtils.getInstance().playMergedSound(game);
		game.blockCreater.getBlockGroups().remove(
				group.getBlocks().get(0).keyOfGroup);

		float adjustX = game.blockButtonFinal_Width - game.blockButton_Width;
		float adjustY = game.blockButtonFinal_Height - game.blockButton_Height;

		for (Block blockButton : group.getBlocks()) {
			blockButton.keyOfGroup = -1;
			float x = blockButton.getX() + group.getX()
					- game.blockCreater.getBlockGroup_finalBlock().getX();
			float y = blockButton.getY() + group.getY()
					- game.blockCreater.getBlockGroup_finalBlock().getY();
			blockButton.setX(x);
			blockButton.setY(y);
			blockButton.removeShadow();
			blockButton
					.setDrawable(new TextureRegionDrawable(
							GameScreenAssets.getAssetObject().gameScreen_block_placeholder));
			blockButton.setPlacedFont();
			blockButton.setOriginalText();

			blockButton.setOrigin(blockButton.getWidth() / 2,
					blockButton.getHeight() / 2);
			blockButton.addAction(Actions.parallel(Actions.scaleTo(
					game.blockPlacedScaleRatio, game.blockPlacedScaleRatio, 0.3f)));
			game.blockCreater.getBlockGroup_finalBlock().addActor(blockButton);
		}

		int left = 20;
		int top = 20;
		for (Block blockButton : group.getBlocks()) {
			if (left >= blockButton.getOriginalCol()) {
				if (left == blockButton.getOriginalCol()) {
					top = Math.min(top, blockButton.getOriginalRow());
				} else {
					left = blockButton.getOriginalCol();
					top = blockButton.getOriginalRow();
				}
			}
		}
		group.setPosition(game.blockButtonFinal_Width * left,
				game.blockButtonFinal_Height * top);

		for (Block block : group.getBlocks()) {
			// Example: final width 80 and block width 70 give adjustX 10, so a block two columns
			// right of the leftmost shifts 20 px, then a further 5 px during the move.
			block.setX(block.getX() + (block.getOriginalCol() - left) * adjustX);
			block.setY(block.getY() + (block.getOriginalRow() - top) * adjustY);

			block.addAction(Actions.moveBy(
					(game.blockButtonFinal_Width - game.blockButton_Width) / 2,
					(game.blockButtonFinal_Height - game.blockButton_Height) / 2,
					0.3f));

		}
	}

	/**
	 * Clears pending actions on the final group, including any delayed completion, then ends the
	 * game when no groups remain in the map, with every placed block's origin centred for scaling.
	 */
	protected void checkForGameWin() {
		game.blockCreater.getBlockGroup_finalBlock().clearActions();
		if (game.blockCreater.getBlockGroups().size() <= 0) {
			SoundUtils.getInstance().playWinSound(game);
			SnapshotArray<Actor> children = game.blockCreater
					.getBlockGroup_finalBlock().getChildren();
			for (Actor actor : children) {
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			}
		}

		if (game.blockCreater.getBlockGroups().size() <= 0) {
			showGameWon(true);
		}
	}

	/**
	 * Returns the first other group in the map that overlaps the given one, or null; a group that
	 * is not a BlockGroup never overlaps.
	 */
	protected BlockGroup checkForOverLaps(Group group) {

		ArrayList<BlockGroup> nearestGroups = new ArrayList<BlockGroup>();

		for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
			BlockGroup blockGroup = game.blockCreater.getBlockGroups().get(key);
			if (!blockGroup.equals(group) && (group instanceof BlockGroup)) {
				nearestGroups.add(blockGroup);
			}
		}

		for (BlockGroup blockGroup : nearestGroups) {
			if (group instanceof BlockGroup
					&& checkForOverLap2Groups((BlockGroup) group, blockGroup)) {
				return blockGroup;
			}
		}

		return null;
	}

	/**
	 * Two groups overlap when some pair of their blocks is closer than one block width and one
	 * block height at once: with 70 px blocks, offsets of 60 and 0 overlap, 70 and 0 do not.
	 * Positions add group and block, so both groups must share a parent.
	 */
	private boolean checkForOverLap2Groups(BlockGroup group,
			BlockGroup blockGroup) {
		boolean result = false;

		for (Block block : group.getBlocks()) {
			for (Block block2 : blockGroup.getBlocks()) {
				if ((Math.abs((group.getX() + block.getX())
						- (blockGroup.getX() + block2.getX())) < game.blockButton_Width)
						&& (Math.abs((group.getY() + block.getY())
								- (blockGroup.getY() + block2.getY())) < game.blockButton_Height)) {

					result = true;
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * Pushes group away from blockGroup, starting with one-block steps.
	 */
	private void resolveOverLap(BlockGroup group, BlockGroup blockGroup) {
		System.out.println("----------------------------------");
		System.out.println("overLaping--" + group.toString());
		System.out.println("with---" + blockGroup.toString());
		System.out.println("----------------------------------");

		shiftToResolveOverLap(group, blockGroup, 1);
	}

	/**
	 * Tries four spots at iterator blocks from the start: right, then left by twice that, then
	 * right and up together, then down by twice the vertical step. A spot is kept when it overlaps
	 * no group and stays on screen; if all four fail, the start is restored and the step grows by
	 * one. After 200 rounds it falls back to resolveForced; each round is one more recursive call.
	 */
	private void shiftToResolveOverLap(BlockGroup group, BlockGroup blockGroup,
			int iterator) {
		System.out.println("--------------------------------:" + iterator);
		if (iterator > 200) {
			resolveForced(group, blockGroup, 1);
			return;
		}

		float startX = group.getX();
		float startY = group.getY();

		System.out.println("-----initX:" + startX + "    initY:" + startY);

		group.setPosition(startX + game.blockButton_Width * iterator, startY);

		System.out.println("=======" + iterator + "==right shifted:----x:"
				+ group.getX() + "    y:" + group.getY());
		if (checkForOverLap2Groups(group, blockGroup)
				|| checkForOverLaps(group) != null || isOutOfScreen(group)) {
			group.setPosition(
					startX - game.blockButton_Width * iterator * 2, startY);
			System.out.println("=======" + iterator + "==left shifted:----x:"
					+ group.getX() + "    y:" + group.getY());
			if (checkForOverLap2Groups(group, blockGroup)
					|| checkForOverLaps(group) != null || isOutOfScreen(group)) {
				group.setPosition(startX + game.blockButton_Width * iterator,
						startY + game.blockButton_Height * iterator);
				System.out.println("=======" + iterator
						+ "==bottom shifted:----x:" + group.getX() + "    y:"
						+ group.getY());
				if (checkForOverLap2Groups(group, blockGroup)
						|| checkForOverLaps(group) != null
						|| isOutOfScreen(group)) {
					group.setPosition(startX, startY - game.blockButton_Height
							* iterator * 2);
					System.out.println("=======" + iterator
							+ "==top shifted:----x:" + group.getX() + "    y:"
							+ group.getY());
					if (checkForOverLap2Groups(group, blockGroup)
							|| checkForOverLaps(group) != null
							|| isOutOfScreen(group)) {
						group.setPosition(startX, startY);
						iterator++;
						shiftToResolveOverLap(group, blockGroup, iterator);
					}
				}
			}
		}
	}

	/**
	 * Tries placing the group flush against blockGroup's right, left, lower and upper edges with a
	 * gap of iterator units, keeping the first spot that clears every group and the screen. The
	 * gap doubles each round, so gaps 1, 2, 4, 8, 16 and 32 are tried; at 64 it stops and the
	 * group stays where it started.
	 */
	private void resolveForced(BlockGroup group, BlockGroup blockGroup,
			int iterator) {
		if (iterator > 50) {
			return;
		}
		float startX = group.getX();
		float startY = group.getY();

		group.setPosition(
				(blockGroup.getX() + blockGroup.getWidth() + iterator), startY);
		if (checkForOverLap2Groups(group, blockGroup)
				|| checkForOverLaps(group) != null || isOutOfScreen(group)) {
			group.setPosition(blockGroup.getX() - group.getWidth() - iterator,
					startY);
			if (checkForOverLap2Groups(group, blockGroup)
					|| checkForOverLaps(group) != null || isOutOfScreen(group)) {
				group.setPosition(startX, blockGroup.getY()
						- group.getHeight() - iterator);
				if (checkForOverLap2Groups(group, blockGroup)
						|| checkForOverLaps(group) != null
						|| isOutOfScreen(group)) {
					group.setPosition(startX,
							blockGroup.getY() + blockGroup.getHeight()
									+ iterator);
					if (checkForOverLap2Groups(group, blockGroup)
							|| checkForOverLaps(group) != null
							|| isOutOfScreen(group)) {
						group.setPosition(startX, startY);
						iterator = iterator * 2;
						resolveForced(group, blockGroup, iterator);
					}
				}
			}
		}
	}

	/**
	 * Compares the group's box with game.width and game.height; touching an edge still counts as
	 * on screen.
	 */
	private boolean isOutOfScreen(BlockGroup group) {
		if (group.getX() < 0 || group.getX() + group.getWidth() > game.width
				|| group.getY() < 0
				|| group.getY() + group.getHeight() > game.height) {
			return true;
		}
		return false;
	}

	/**
	 * Tries to merge the group with every other group in the map, going on after a success, and
	 * plays the merged or not-merged sound depending on whether any merge happened. The candidate
	 * list is taken before merging starts.
	 */
	private boolean updateBlocks(Group group) {
		ArrayList<BlockGroup> nearestGroups = new ArrayList<BlockGroup>();

		for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
			BlockGroup blockGroup = game.blockCreater.getBlockGroups().get(key);
			if (!blockGroup.equals(group) && (group instanceof BlockGroup)) {
				nearestGroups.add(blockGroup);
			}
		}

		boolean isMerged = false;

		for (BlockGroup blockGroup : nearestGroups) {
			boolean merged = false;
			if (group instanceof BlockGroup) {
				merged = checkForMerge((BlockGroup) group, blockGroup);
			}

			if (!isMerged) {
				if (merged) {
					isMerged = true;
				}
			}
		}
		
		if(isMerged){
			SoundUtils.getInstance().playMergedSound(game);
		}
		else{
			SoundUtils.getInstance().playNotMergedSound(game);
		}
		

		return isMerged;
	}

	/**
	 * Stops at the first block pair that isReadyToMerge accepts and merges once; since 1 means
	 * block2 came first in the grid scan, the group owning the block met first receives the other.
	 */
	private boolean checkForMerge(BlockGroup group, BlockGroup blockGroup) {
		boolean result = false;
		int mergeOrder;
		for (Block block1 : group.getBlocks()) {
			for (Block block2 : blockGroup.getBlocks()) {

				mergeOrder = isReadyToMerge(block1, block2);

				if (mergeOrder != 0) {
					System.out.println(block1 + " nearest " + block2);
					if (mergeOrder > 0) {
						mergeGroup(blockGroup, group);
						result = true;

					} else {
						mergeGroup(group, blockGroup);
						result = true;
					}
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * Moves every block of fromBlockGroup into inBlockGroup, re-keyed to the receiving group, then
	 * drops the emptied group from the map and the stage, adds its stamina, rebuilds connections
	 * and looks for new words. Nothing moves when either group is null or empty, or when
	 * fromBlockGroup's blocks were already placed with key -1; the merged sound plays in every
	 * case.
	 */
	private void mergeGroup(BlockGroup inBlockGroup, BlockGroup fromBlockGroup) {
		SoundUtils.getInstance().playMergedSound(game);
		if (inBlockGroup != null && inBlockGroup.getBlocks().size() > 0
				&& fromBlockGroup != null && fromBlockGroup.getBlocks().size() > 0) {

			Integer fromKey = fromBlockGroup.getBlocks().get(0)
					.getKeyOfGroup();
			Integer inKey = inBlockGroup.getBlocks().get(0).getKeyOfGroup();

			if (fromKey != -1) {
				game.blockCreater.getBlockGroups().remove(fromKey);

				ArrayList<Block> blocks = fromBlockGroup.getBlocks();

				for (Block blockButton : blocks) {
					// The groups' offset is rounded to whole blocks, away from zero past half a
					// block: with 70 px blocks, 150 gives 2, and -110 gives -1 with remainder -40,
					// so -2. Each block keeps its local position plus that many block sizes.
					int xTime = (int) ((fromBlockGroup.getX() - inBlockGroup
							.getX()) / game.blockButton_Width);
					float movedX = (fromBlockGroup.getX() - inBlockGroup.getX())
							% game.blockButton_Width;

					if (movedX > game.blockButton_Width / 2) {
						xTime++;
					} else if (movedX < -game.blockButton_Width / 2) {
						xTime--;
					}

					int yTime = (int) ((fromBlockGroup.getY() - inBlockGroup
							.getY()) / game.blockButton_Height);
					float movedY = (fromBlockGroup.getY() - inBlockGroup.getY())
							% game.blockButton_Height;

					if (movedY > game.blockButton_Height / 2) {
						yTime++;
					} else if (movedY < -game.blockButton_Height / 2) {
						yTime--;
					}

					blockButton.setKeyOfGroup(inKey);
					// Adding the block to the new group reparents it, so its local coordinates now
					// refer to inBlockGroup.
					inBlockGroup.addActor(blockButton);

					float x = blockButton.getX() + (game.blockButton_Width * xTime);
					float y = blockButton.getY() + (game.blockButton_Height * yTime);

					blockButton.setPosition(x, y);

				}
				fromBlockGroup.clear();
				fromBlockGroup.remove();

				inBlockGroup.setStamina(inBlockGroup.getStamina() + fromBlockGroup.getStamina());

				inBlockGroup.manageConnections();

				// A merge can complete a word with a third group, so word detection runs again.
				isAWordFormedAndMerged();
			}
		}
	}

	@SuppressWarnings("unused")
	private void shineGroup(BlockGroup inBlockGroup) {
		for (Block block : inBlockGroup.getBlocks()) {
			block.shine(false);
		}
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setGameScreenCallback(GameScreenCallback gameScreenCallback) {
		this.gameScreenCallback = gameScreenCallback;
	}

	/**
	 * Sets the prefix of the position file name used by writeFile.
	 */
	public void setIteration(int iteration) {
		this.iteration = iteration;
	}
}
