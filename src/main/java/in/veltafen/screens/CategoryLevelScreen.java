/*
 * Shows the levels of one category as a scrolling column and starts the game for a tapped level
 * when it is unlocked. An optional on-screen back button shares the hardware back-key path, which
 * returns to the levels screen unless ScreenManager flagged the press as a quick repeat.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.category.CategoryDetails;
import in.veltafen.category.CategoryLevelItem;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.effects.EffectsClass;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class CategoryLevelScreen extends BasicScreen {

	private Group mainContainer;
	private SpiceGame game;
	private int categoryNo;
	
	public CategoryLevelScreen(SpiceGame game, String screenName, TextureRegion backGroundTexture, int categoryIndex) {
		super(game, screenName, backGroundTexture);
		this.game = game;
		this.categoryNo = categoryIndex;
		initializeScreen();
		addBackButton();
	}
	
	/**
	 * The button sits at the stage's top-left corner, lowered by the texture height scaled by the
	 * world size ratio; tapping it runs keyBackPressed, so it gets the same repeat filter as the
	 * hardware key.
	 */
	void addBackButton(){
		if(game.isBackButtonEnabled()){
			Action backAction = new Action(){

				@Override
				public boolean act(float delta) {
					keyBackPressed();
					return true;
				}
				
			};
			SmartModel homeButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.backButtonTexture, 0, getStage().getHeight() - CommonAssets.backButtonTexture.getRegionHeight() * AppSettings.getWorldSizeRatio(), backAction);
			getStage().addActor(homeButton);
		}
	}

	/**
	 * The scroller covers the band from 10% to 90% of screen height and takes the content's width,
	 * which is SCREEN_W once at least one level is added.
	 */
	private void initializeScreen() {
		mainContainer = new Group();
		addLevelItems();
		ScrollPane scroller = new ScrollPane(mainContainer);
		scroller.setBounds(0, AppSettings.SCREEN_H * 0.1f, mainContainer.getWidth(), AppSettings.SCREEN_H * 0.8f);
		getStage().addActor(scroller);
	}

	private void addLevelItems() {
		// Iterates from the last level down and stacks each item above those already placed, so
		// level 1 ends highest. For example, three items 100 tall put level 3 at y 0, level 2 at
		// 100 and level 1 at 200, leaving the group 300 tall.
		for(int i = CategoryDetails.getLevelListForCategory(categoryNo).length - 1; i >= 0; i--){
			final CategoryLevelItem item = new CategoryLevelItem(categoryNo, i+1);
			addTouchListener(item);
			item.setPosition( ( AppSettings.SCREEN_W - item.getWidth() ) / 2, mainContainer.getHeight());
			mainContainer.addActor(item);
			mainContainer.setSize(AppSettings.SCREEN_W, mainContainer.getHeight() + item.getHeight());
		}
	}

	private void addTouchListener(final CategoryLevelItem item) {
		item.addListener(new ActorGestureListener(){
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				Action touchAction = new Action(){
					@Override
					public boolean act(float delta) {
						// When progress exists, an item opens only if its 1-based index is at most
						// the reached level: a reached value of 4 opens levels 1 to 4 and ignores
						// taps on 5. The game screen receives the global level number built from
						// the category and the index.
						int maxLevelReached = CloudSynchronizer.getInstance().getCategoryLevelReached(categoryNo);
						// With no progress yet only the first level is open
						if((maxLevelReached == -1 || item.getItemIndex() <= maxLevelReached) && (maxLevelReached != -1 || item.getItemIndex() == 1))
							ScreenManager.loadGameScreen(CategoryDetails.generateLevelNo(categoryNo, item.getItemIndex()));
						return true;
					}
				};
				item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);
				EffectsClass.create_Shake_BTN(item, 1.2f, 1.2f, 1f, 0f, 0.05f, touchAction);
			}
		});
	}


	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		if(!ScreenManager.isIgnoreKeyBackEvent())
			ScreenManager.loadLevelsScreen();
	}
}
