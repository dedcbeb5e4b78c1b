/*
 * Provides a base screen that starts its timer at zero, enables the back key and can set a
 * background texture. Its helpers build icons, buttons, smart models and labels, add each one
 * straight to the screen's stage and return it so the caller can animate or move it. The back-key
 * handler also filters rapid repeat presses through shared state in ScreenManager. Subclasses call
 * super.keyBackPressed() first and then skip their own navigation when
 * ScreenManager.isIgnoreKeyBackEvent() is true.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.AbstractScreen;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;

import in.veltafen.ui.FilledRectangleActor;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;

public class BasicScreen extends AbstractScreen
{        
        FilledRectangleActor bgActor;
        
        
        public BasicScreen(Game game, String screenName)
        {
                super(game, screenName);
                initScreen();
        }
        
        /**
         * Same as the two-argument form, with the background texture applied once initScreen has
         * run.
         */
        public BasicScreen(Game game, String screenName, TextureRegion textureBackGround)
        {
                super(game, screenName);
                initScreen();
                setBackgroundTexture(textureBackGround);
        }

        public BasicScreen(Game game, String screenName, float r, float g, float b, float a)
        {
                super(game, screenName);
                initScreen();
        }

        /**
         * Run by every constructor right after the superclass constructor, so each screen starts
         * with the same timer and back-key settings.
         */
        void initScreen()
        {
                this.setSecondsTime(0.0f);
                this.setBackButtonActive(true);
        }
        
        /**
         * Size and position are set again after construction, so the result is sx by sy at (x, y).
         */
        public EmptyAbstractActorLight addIcon(TextureRegion icon, float sx, float sy, float x, float y)
        {
                EmptyAbstractActorLight img = new EmptyAbstractActorLight(x, y, sx, sy);
                img.setTextureRegion(icon, true);
                img.setSize(sx, sy);
                img.setPosition(x, y);
                this.getStage().addActor(img);
                return img;
        }
        
        /**
         * The size is forced to sx by sy, and (originX, originY) becomes the pivot for rotation and scaling.
         */
        public EmptyAbstractActorLight addIcon(TextureRegion icon, float sx, float sy, float x, float y, float originX, float originY)
        {
                
                EmptyAbstractActorLight img = new EmptyAbstractActorLight(icon.getRegionWidth(), icon.getRegionHeight(), true);
                img.setTextureRegion(icon, true);
                img.setSize(sx, sy);
                img.setPosition(x, y);
                img.setOrigin(originX, originY);
                this.getStage().addActor(img);
                return img;
        }
        
        /**
         * Keeps the texture region's natural pixel size; only the position is set.
         */
        public EmptyAbstractActorLight addIcon(TextureRegion icon, float x, float y){
                EmptyAbstractActorLight img = new EmptyAbstractActorLight(icon.getRegionWidth(), icon.getRegionHeight(), true);
                img.setTextureRegion(icon, true);
                img.setPosition(x, y);
                this.getStage().addActor(img);
                return img;
        }
        
        

        /**
         * The button is sized to sizeX by sizeY; the three-argument overload below leaves sizing
         * to SpiceButton.
         */
        public SpiceButton addButton(TextureRegion buttonImg, float sizeX, float sizeY, float x, float y)
        {
                SpiceButton button = new SpiceButton(buttonImg, sizeX, sizeY, x, y);
                this.getStage().addActor(button);
                return button;
        }
        
        
        /**
         * Built by SpiceGraphicsUtils with an explicit size; the overload below passes only a
         * position.
         */
        public SmartModel addSmartModel(TextureRegion buttonImg, float sizeX, float sizeY, float x, float y)
        {
        	SmartModel button = SpiceGraphicsUtils.getSmartImage(buttonImg, sizeX, sizeY, x, y);
                this.getStage().addActor(button);
                return button;
        }
        
        public SmartModel addSmartModel(TextureRegion buttonImg, float x, float y)
        {
        	SmartModel button = SpiceGraphicsUtils.getSmartImageWithPostion(buttonImg,x, y);
                this.getStage().addActor(button);
                return button;
        }
        
        
        public SpiceButton addButton(TextureRegion buttonImg, float x, float y)
        {
                SpiceButton button = new SpiceButton(buttonImg, x, y);
                this.getStage().addActor(button);
                return button;
        }
        
        /**
         * The label keeps the size its style and text give it; only its bottom-left position is
         * set.
         */
        public Label addLabel(String text,float x , float y , Label.LabelStyle style){
        	
        	Label label = new Label(text, style);
        	label.setPosition(x,y);
        	getStage().addActor(label);
        	return label;
        }
        
        @Override
        public void render(float delta) {
        	super.render(delta);
        }

        @Override
        public void pause() {
                super.pause();
        }

        @Override
        public void resume() {
                super.resume();
        }

        @Override
        public void keyBackPressed() 
        {
                super.keyBackPressed();
                // The interval is measured against the previous press before the stored time is
                // overwritten with now, so the next press compares with this one. For example,
                // presses at 1000 and 1300 ms give 300, which is under 400, so the ignore flag is
                // set; a third press at 1800 ms gives 500 and clears it.
                long timeSinceLastPress = System.currentTimeMillis() - ScreenManager.getLastKeyBackTime();
                ScreenManager.setLastKeyBackTime(System.currentTimeMillis());
                System.out.println("----------" + timeSinceLastPress);
                // Two back presses within 400 ms: ignore the second one
                if (timeSinceLastPress < 400 && ScreenManager.getLastKeyBackTime() > 0)
                        ScreenManager.setIgnoreKeyBackEvent(true);
                else
                        ScreenManager.setIgnoreKeyBackEvent(false);
        }
}
