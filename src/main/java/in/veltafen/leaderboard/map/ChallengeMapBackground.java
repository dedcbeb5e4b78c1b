/*
 * Tiles one background region over a fixed 720-wide area whose height is 59 units per row plus
 * half a row; the width argument is ignored. Tiles step by region size minus 2, so neighbours
 * overlap, and one extra tile per axis covers the remainder. For example, a 100-wide region gives
 * hRegions 7 and 8 columns reaching 786.
 */
package in.veltafen.leaderboard.map;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

import in.veltafen.Assets.LeadearMapAssests;

public class ChallengeMapBackground extends Group implements Disposable {

    private ShapeRenderer renderer;
    private TextureRegion bg_region=LeadearMapAssests.Mag_bg_region;
    int  hRegions, yRegions;
    
    public ChallengeMapBackground(int row,float width) {
    	width=720;
    	float height = (row+0.5f)* 59 ;
    	setSize(width, height);
        this.hRegions = (int) (width / bg_region.getRegionWidth());
        this.yRegions = (int) (height / bg_region.getRegionHeight());
    }
    
    
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Tiles are drawn after the children, so they appear on top of them.
		super.draw(batch, parentAlpha);
		float posX=0, posY = 0;
		for (int i = 0; i < yRegions + 1; i++) {
			posX = 0;
			for (int j = 0; j < hRegions + 1; j++) {
				batch.draw(bg_region, super.getX() + posX, super.getY() + posY,
						posX + super.getOriginX(),
						posY + super.getOriginY(), bg_region.getRegionWidth(),
						bg_region.getRegionHeight(), super.getScaleX(),
						super.getScaleY(), super.getRotation());
				posX += bg_region.getRegionWidth() - 2;
			}
			posY += bg_region.getRegionHeight() - 2;
		}
	}


    public void dispose() {
		if(renderer != null)  renderer.dispose();
	}
}
