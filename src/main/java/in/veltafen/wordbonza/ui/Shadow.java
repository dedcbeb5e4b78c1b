/*
 * A placeholder group built around a background image, with an optional centred text label drawn
 * over a smaller label background. The setSize override lays out every child again whenever the
 * size changes: it centres the label, scales the label background by the game's placed-block ratio
 * and centres it, and stretches the main image to the new size. The null checks are needed because
 * the constructors call setSize before the label parts exist.
 */
package in.veltafen.wordbonza.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import in.veltafen.wordbonza.Assets.GameScreenAssets;
import in.veltafen.wordbonza.game.WordBonanzaGame;

public class Shadow extends Group {
	
	private Image lableBg;
	private Label label;
	private WordBonanzaGame game;
	private Image bgImage;

	public Shadow(TextureRegion placeHolderResource,WordBonanzaGame game) {
	 this.game = game;
	 
	 bgImage = new Image(placeHolderResource);
	 addActor(bgImage);
	 
	 setSize(bgImage.getWidth(), bgImage.getHeight());
	}
	 
	public Shadow(TextureRegion placeHolderResource,String label,WordBonanzaGame game) {
	  
	 
	 bgImage = new Image(placeHolderResource);
	 this.game = game;
	 addActor(bgImage);
	 
	 setSize(bgImage.getWidth(), bgImage.getHeight());
	 
	 setName(label);
	 
	 lableBg = new Image(GameScreenAssets.getAssetObject().gameScreen_block_placeholder);
	 addActor(lableBg);
	 
	 LabelStyle labelStyle = new LabelStyle();
	 labelStyle.font = GameScreenAssets.getAssetObject().gridFontPlaneUi;
	this.label = new Label(label, labelStyle);
	this.label.setAlignment(Align.center);
	addActor(this.label);
	// Sized again now that the label and its background exist.
	setSize(bgImage.getWidth(), bgImage.getHeight());
	}
	
	
	 @Override public void setSize(float width, float height) { 
	  super.setSize(width,height);
	  
	  if(this.label != null) {
		
		  // Positions are taken from the background image's own position, so the label stays
		  // centred even if that image has been moved.
		  this.label.setPosition(bgImage.getX() + (width - this.label.getWidth())/2, bgImage.getY() + (height - this.label.getHeight())/2);
	  }
	  
	  if(this.lableBg != null) {
		 
		 // Example: a ratio of 0.8 on a 100 by 100 size gives an 80 by 80 label background, placed
		 // 10 in from each edge.
		 this.lableBg.setSize(game.blockPlacedScaleRatio*width, game.blockPlacedScaleRatio*height);
		 
		 this.lableBg.setPosition(bgImage.getX()+ (width - this.lableBg.getWidth())/2, bgImage.getY() + (height - this.lableBg.getHeight())/2);
	 }
	  
	  if(this.bgImage != null) {
		  this.bgImage.setSize(width,height);
	  }
	 }


}
