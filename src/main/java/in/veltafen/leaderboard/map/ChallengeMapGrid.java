/*
 * Draws the level map each frame from the int grid that ChallengeMap parses, in two passes over
 * identical positions. The first pass draws a cell background for every entry: -1 gives emptyblock
 * and any other value the dotted line. The second pass draws, for each positive level number, its
 * icon, its number and its stars. Unlocked levels (up to levelOpen) use the second region of their
 * icon_configs entry and locked ones the first, falling back to playedLevel or lockedLevel when
 * there is no entry or the region is null. The layout steps must stay matched to
 * ChallengeMap.setGridPositions.
 */
package in.veltafen.leaderboard.map;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.LeadearMapAssests;
import in.veltafen.cloudsync.CloudSynchronizer;

import java.util.HashMap;

public class ChallengeMapGrid extends Group  {

	public final static Vector2 CROSSWORD_GRID_CELL_SIZE = new Vector2(58,58);
	float cellSize =CROSSWORD_GRID_CELL_SIZE.x;
	private int[][] blockPositons;
	private TextureRegion  dottedLine;
	private TextureRegion emptyblock;
	private TextureRegion playedLevel; 
	private TextureRegion lockedLevel;
	private int levelOpen;
	private HashMap<Integer, TextureRegion[]>  icon_configs = new HashMap<Integer, TextureRegion[]>();
	private TextureRegion  star;
	private TextureRegion  diabledstar;

	private BitmapFont font;
	public ChallengeMapGrid(float width,float height,int[][] blockPositon,int levelOpen) {
		this.levelOpen = levelOpen;
		blockPositons = blockPositon;
		dottedLine=LeadearMapAssests.dottedLine;
		emptyblock=LeadearMapAssests.emptyblock;
		
		playedLevel=LeadearMapAssests.playedLevel;
		lockedLevel=LeadearMapAssests.lockedLevel;
		star=LeadearMapAssests.star;
		diabledstar=LeadearMapAssests.diabledstar;
    	setSize(width, height );
    	
        font = LeadearMapAssests.leaderBoardFont.font;
	}
	/**
	 * it will take blockPosition[][] as input and pringing map accordingly
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// The first row is drawn 174 units (three cells) below the top. Rows are then 56 apart and
		// columns dottedLine width minus 2 apart, so adjacent cells overlap by 2 units.
		float posX=0, posY = getHeight()-cellSize*3;
		for(int i=0;i<blockPositons.length;i++){
			for(int j=0;j<blockPositons[i].length;j++){
				if(blockPositons[i][j] == -1)batch.draw(emptyblock, super.getX() + posX,	super.getY() + posY, posX + super.getOriginX(), posY + super.getOriginY(), cellSize, cellSize, super.getScaleX(), super.getScaleY(), super.getRotation());
				else batch.draw(dottedLine, super.getX() + posX,	super.getY() + posY, posX + super.getOriginX(), posY + super.getOriginY(), cellSize, cellSize, super.getScaleX(), super.getScaleY(), super.getRotation());
				
				
				
				posX += dottedLine.getRegionWidth() -2;
			}
			posX =0;
			posY -= cellSize - 2;
		}
		posX=0;posY = getHeight() - cellSize*3;
		TextureRegion unLocked,Locked;
		
		for(int i=0;i<blockPositons.length;i++){
			for(int j=0;j<blockPositons[i].length;j++){
				if(blockPositons[i][j]>0){
					if(blockPositons[i][j]<=levelOpen)
					{
						if(icon_configs.get(blockPositons[i][j]) == null){
							unLocked = playedLevel;
						}else{
							unLocked = icon_configs.get(blockPositons[i][j])[1];
						}
						if(unLocked!=null){
							// Whichever region is chosen is stretched to lockedLevel's size and
							// offset by -7, the same offset ChallengeMap stores in positionarr.
							batch.draw(unLocked,super.getX() + posX-7,	super.getY() + posY-7, posX + super.getOriginX(), posY + super.getOriginY(), lockedLevel.getRegionWidth(), lockedLevel.getRegionHeight(), super.getScaleX(), super.getScaleY(), super.getRotation());
						}else{
							batch.draw(playedLevel,super.getX() + posX-7,	super.getY() + posY-7, posX + super.getOriginX(), posY + super.getOriginY(), lockedLevel.getRegionWidth(), lockedLevel.getRegionHeight(), super.getScaleX(), super.getScaleY(), super.getRotation());
						}
					}else
					{
						if(icon_configs.get(blockPositons[i][j]) == null){
							Locked = lockedLevel;
						}else{
							Locked = icon_configs.get(blockPositons[i][j])[0];
						}
						if(Locked!=null){
							batch.draw(Locked,super.getX() + posX-7,	super.getY() + posY-7, posX + super.getOriginX(), posY + super.getOriginY(), lockedLevel.getRegionWidth(), lockedLevel.getRegionHeight(), super.getScaleX(), super.getScaleY(), super.getRotation());
						}else{
							batch.draw(lockedLevel,super.getX() + posX-7,	super.getY() + posY-7, posX + super.getOriginX(), posY + super.getOriginY(), lockedLevel.getRegionWidth(), lockedLevel.getRegionHeight(), super.getScaleX(), super.getScaleY(), super.getRotation());
						}
					}
					float x=super.getX() + posX-7;
					float y=super.getY() + posY-7;
					
					
					// Numbers appear only on unlocked levels. They are centred horizontally by
					// summed glyph widths; vertically, the top of the text is placed at cap height
					// plus half the spare icon height.
					if(blockPositons[i][j]<=levelOpen)
					font.draw(batch, ""+blockPositons[i][j], x+(playedLevel.getRegionWidth()-getBoundsWidth(font, ""+blockPositons[i][j]))/2,  y + getBoundsHeight(font, ""+blockPositons[i][j])+(playedLevel.getRegionHeight()-getBoundsHeight(font, ""+blockPositons[i][j]))/2);
					
					
					
					// star present on map 
					int noOFStar = CloudSynchronizer.getInstance().getStar(blockPositons[i][j]);
					// The first test is equivalent to blockPositons <= levelOpen, so stars show
					// only on unlocked levels with at least one star. The star count is fetched
					// from CloudSynchronizer for every positive cell on every frame.
					if(blockPositons[i][j]-1<=levelOpen-1 && blockPositons[i][j] >0 && noOFStar>0){
						
						int posStar = 0;
						
						int posStar_x=17;
						int posStar_y=11;
						// Three star slots run left to right from 17 units left of the cell, each
						// shifted by star width times its slot index, and the middle star sits 8
						// units lower. Slots at or beyond noOFStar use the disabled star: with 2
						// stars, slots 0 and 1 are lit and slot 2 is disabled.
						for(int s=0;s<3;s++){
							if(s == 1  ){
								posStar_y =19;
							} else if(s == 2  ){
								posStar_y =11;
							} 
							if(noOFStar-1<s)	
								batch.draw(diabledstar,super.getX() + posX-posStar_x+posStar,	
										super.getY() + posY-posStar_y, posX + super.getOriginX()+posStar, posY + super.getOriginY(), 
										diabledstar.getRegionWidth(), diabledstar.getRegionHeight(),
										super.getScaleX(), super.getScaleY(), super.getRotation());
							 else
								batch.draw(star,super.getX() + posX-posStar_x+posStar,	
										super.getY() + posY-posStar_y, posX + super.getOriginX()+posStar, posY + super.getOriginY(), 
										star.getRegionWidth(), star.getRegionHeight(),
										super.getScaleX(), super.getScaleY(), super.getRotation());
							 posStar = star.getRegionWidth()*(s+1);
						}
					  
					}
				}
				posX += dottedLine.getRegionWidth() -2;
			}
			posX =0;
			posY -= cellSize - 2;
		}
		
	}
	/**
	 * Replaces the map by reference; levels without a key fall back to the default regions.
	 */
	public void setMapIconsConfigurations(HashMap<Integer, TextureRegion[]> iconConfigs) {
		icon_configs = iconConfigs;		
	}
	
	/**
	 * Sums glyph.width for each character, with no advance spacing or kerning, and skips
	 * characters the font lacks. The total is scaled by the world-size ratio, and an exception
	 * returns the width summed so far, also scaled.
	 */
	public static float getBoundsWidth(BitmapFont font, String text) {
		float width = 0;
		try {
			char[] textChars = text.toCharArray();
			for (int i = 0; i < textChars.length; i++) {
				BitmapFont.Glyph glyph = font.getData().getGlyph(textChars[i]);
				if(glyph != null) width += glyph.width ;
			}
		} catch (Exception e) {
			
		}
		
		return AppSettings.getWorldSizeRatio()*width;
	}
	
	/**
	 * Ignores the text and returns the font's cap height for any string.
	 */
	public static float getBoundsHeight(BitmapFont font, String text) {
		return font.getCapHeight();
	}
}
