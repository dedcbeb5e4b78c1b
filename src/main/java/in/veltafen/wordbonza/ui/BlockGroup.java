/*
 * Keeps a scene2d group of Block actors together with a parallel list of them, so the blocks can
 * be searched, linked and hit-tested as one unit. Blocks enter through addActor(Block), which
 * records them in both the list and the children. refreshGroup then grows the group's bounds over
 * its children and moves children and group so that no child has negative local coordinates.
 * manageConnections marks neighbouring blocks by their original grid position, isNearest tests
 * corner overlap with another group, and stamina and word indices are per-group values kept for
 * callers.
 */
package in.veltafen.wordbonza.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import in.veltafen.wordbonza.game.WordBonanzaGame;

import java.util.ArrayList;

/**
 * Once the blocks are placed together, they are grouped using this class.
 */
public class BlockGroup extends Group {

	private ArrayList<Block> blocks;
	private boolean isBlocksPlaced;
	private Block cell;
	private int stamina;
	private WordBonanzaGame game;
	private boolean isShowStamina;
	private Array<Integer> wordIndex = new Array<Integer>();

	public BlockGroup(WordBonanzaGame game, boolean isShowStamina) {
		this.game = game;
		this.blocks = new ArrayList<Block>();
		this.isShowStamina = isShowStamina;
	}

	@Override
	public void clearChildren() {
		super.clearChildren();
		blocks.clear();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// If setStamina has not chosen a cell yet, the first added block becomes the cell on the
		// first draw.
		if (cell == null)
			cell = blocks.get(0);
	}

	@Override
	public void clear() {
		super.clear();
		blocks.clear();
	}

	@Override
	public boolean removeActor(Actor actor) {
		return super.removeActor(actor);
	}

	/**
	 * Adds to the list before the children, so both hold blocks in the same order.
	 */
	public void addActor(Block actor) {
		blocks.add(actor);
		super.addActor(actor);
	}

	/**
	 * The argument is only printed; bounds are taken from every child, using the fixed block size
	 * from game rather than each child's own size.
	 */
	void refreshGroup(Block actor) {
		float shiftx = 0, shifty = 0;
		for (Actor bactor : getChildren()) {
			if (getHeight() < (bactor.getY() + game.blockButton_Height))
				setHeight(bactor.getY() + game.blockButton_Height);

			if (getWidth() < bactor.getX() + game.blockButton_Width)
				setWidth(bactor.getX()  + game.blockButton_Width);

			if (bactor.getY() < shifty)
				shifty = bactor.getY();

			if (bactor.getX() < shiftx)
				shiftx = bactor.getX();
		}
		// Example: a child at x = -30 gives shiftx = -30, so every child moves right by 30, the
		// width grows by 30 and the group moves left by 30, leaving every block where it was on
		// screen.
		if (shiftx < 0 || shifty < 0) {
			System.out.println(actor + " shift x = " + shiftx + " y = " + shifty);
			for (Actor bactor : getChildren()) {
				bactor.setX(bactor.getX() - shiftx);
				bactor.setY(bactor.getY() - shifty);
			}
			
			if (shiftx < 0) {
				setWidth(getWidth() - shiftx);
				setX(getX()+shiftx);  //adding to decrement
			}
			
			if (shifty < 0) {
				setHeight(getHeight() - shifty);
				setY(getY()+shifty);
			}
		}
	}

	/**
	 * Edges are inclusive and the test is in the parent's coordinates, since it uses this group's
	 * own position.
	 */
	public boolean contains(float x, float y) {
		return getX() <= x && getX() + getWidth() >= x && getY() <= y
				&& getY() + getHeight() >= y;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	/**
	 * True when the bottom-left or top-right corner of either group lies inside the other; only
	 * these two corners of each are tested.
	 */
	public boolean isNearest(BlockGroup blockGroup) {

		float bX = blockGroup.getX();
		float bY = blockGroup.getY();

		float bWX = bX + blockGroup.getWidth();
		float bHY = bY + blockGroup.getHeight();

		boolean status = contains(bX, bY);

		if (!status) {
			status = contains(bWX, bHY);
		}

		if (!status) {
			status = blockGroup.contains(getX(), getY());
		}

		if (!status) {
			status = blockGroup.contains(getX() + getWidth(), getY()
					+ getHeight());
		}
		return status;
	}

	public ArrayList<Block> getBlocks() {
		return blocks;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		for (Block actor : blocks) {
			buffer.append(actor.getLabelText() + ",");
		}
		return buffer.toString();
	}

	public void addWordIndex(int wordIndex) {
		this.wordIndex.add(wordIndex);
	}

	/**
	 * The false flag makes Array compare with equals, so boxed Integers match by value.
	 */
	public boolean containsWordIndex(int wordIndex) {
		return this.wordIndex.contains(wordIndex, false);
	}

	public void setStamina(int stamina) {
		this.stamina = stamina;
		findXYForStamina();
	}

	/**
	 * Picks the leftmost block (first one on ties) and the topmost block; the topmost wins when
	 * the two are further apart vertically than horizontally. Example: leftmost at (0, 0), topmost
	 * at (40, 100) gives xdelta 40 < ydelta 100, so the topmost becomes the cell.
	 */
	private void findXYForStamina() {
		if (blocks.size() == 0) {
			return;
		}
		
		Block tmpX = blocks.get(0);
		Block tmpY=tmpX;
		
		for (Block block : blocks) {
			if (tmpX.getX() > block.getX())
				tmpX = block;
			if (tmpY.getY() < block.getY())
				tmpY = block;
		}
		float xdelta = Math.abs(tmpY.getX() - tmpX.getX());
		float ydelta = Math.abs(tmpY.getY() - tmpX.getY());
		if (xdelta < ydelta) {
			tmpX = tmpY;
		}
		
		cell = tmpX;
	}

	public int getStamina() {
		return this.stamina;
	}

	/**
	 * Stamina never drops below zero.
	 */
	public void decreaseStamina() {
		if (stamina > 0)
			stamina--;
	}

	/**
	 * Row + 1 counts as above and col + 1 as to the right. Each lookup scans all blocks, so the
	 * pass costs n squared checks, and it only ever sets connections.
	 */
	public void manageConnections() {
		for (Block blockFirst : blocks) {
			if (isBlockForIndexExists(blockFirst.getOriginalRow() + 1,
					blockFirst.getOriginalCol())) {
				blockFirst.topConnected();
			}
			if (isBlockForIndexExists(blockFirst.getOriginalRow() - 1,
					blockFirst.getOriginalCol())) {
				blockFirst.bottomConnected();
			}
			if (isBlockForIndexExists(blockFirst.getOriginalRow(),
					blockFirst.getOriginalCol() + 1)) {
				blockFirst.rightConnected();
			}
			if (isBlockForIndexExists(blockFirst.getOriginalRow(),
					blockFirst.getOriginalCol() - 1)) {
				blockFirst.leftConnected();
			}
		}

	}

	private boolean isBlockForIndexExists(int row, int col) {
		for (Block block : blocks) {
			if (block.getOriginalRow() == row && block.getOriginalCol() == col) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True as soon as any one block reports true.
	 */
	public boolean checkForOriginalPosition() {
		for (Block block : blocks) {
			if (block.checkForOriginalPosition()) {
				return true;
			}
		}
		return false;
	}

	public void setBlocksPlaced(boolean isBlocksPlaced) {
		this.isBlocksPlaced = isBlocksPlaced;
	}

	public boolean isBlocksPlaced() {
		return isBlocksPlaced;
	}

	/**
	 * Returns the first block, in insertion order, that contains the point, or null if none does.
	 */
	public Block getActorAt(float x, float y) {
		Block foundBlock = null;
		for (Block block : blocks) {
			if (block.contains(x , y )) {
				foundBlock = block;
				break;
			}
		}

		return foundBlock;
	}

}
