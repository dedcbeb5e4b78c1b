/*
 * Lists the categories in a scrolling column and opens the level screen of a tapped category; back
 * navigation leads to the home screen. Items are stacked from the last category upward, so the
 * first appears on top. Each item gets a gesture listener that plays a shake effect carrying the
 * navigation action.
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
import in.veltafen.category.CategoryItem;
import in.veltafen.effects.EffectsClass;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class CategoryScreen extends BasicScreen{
	
	/**
	 * Holds only the item made in the latest loop step; each listener captures its own final
	 * parameter instead.
	 */
	private CategoryItem item;
	private Group mainContainer;
	private SpiceGame game;
	
	
	public CategoryScreen(SpiceGame game, String screenName, TextureRegion backgroundTexture) {
		super(game, screenName, backgroundTexture);
		this.game = game;
		initializeScreen();
		addBackButton();
	}
	
	void addBackButton(){
		if(game.isBackButtonEnabled()){
			Action HomeAction = new Action(){

				@Override
				public boolean act(float delta) {
					keyBackPressed();
					return true;
				}
				
			};
			SmartModel homeButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.backButtonTexture, 0, getStage().getHeight() - CommonAssets.backButtonTexture.getRegionHeight() * AppSettings.getWorldSizeRatio(), HomeAction);
			getStage().addActor(homeButton);
		}
	}

	private void initializeScreen() {
		mainContainer = new Group();
		addCategories();
		ScrollPane scroller = new ScrollPane(mainContainer);
		// Height is capped at 80% of the screen and the top edge is pinned at 90%. With SCREEN_H
		// 1280 and 500 of content, the pane is 500 tall from y 652 to 1152, so short lists hang
		// from the same top line.
		float scroll_h = Math.min(AppSettings.SCREEN_H * 0.8f, mainContainer.getHeight());
		scroller.setBounds(0, AppSettings.SCREEN_H * 0.9f - scroll_h, mainContainer.getWidth(), scroll_h);
		getStage().addActor(scroller);
	}

	private void addCategories() {
		System.out.println("111111");
		String[] categoryList = CategoryDetails.getCategoryList();
		for(int i = categoryList.length - 1; i >= 0; i--){
			item = new CategoryItem(categoryList[i], i+1);
			addTouchListener(item);
			item.setPosition( ( AppSettings.SCREEN_W - item.getWidth() ) / 2, mainContainer.getHeight());
			mainContainer.addActor(item);
			mainContainer.setSize(AppSettings.SCREEN_W, mainContainer.getHeight() + item.getHeight());
			System.out.println("222222");
		}
		System.out.println("3333333");
	}

	private void addTouchListener(final CategoryItem categoryItem) {
		categoryItem.addListener(new ActorGestureListener(){
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				Action touchAction = new Action(){
					@Override
					public boolean act(float delta) {
						ScreenManager.loadCategoryLevelScreen(categoryItem.getItemIndex());
						return true;
					}
				};
				// The centred origin makes the effect's scaling pivot on the item's middle;
				// navigation runs through the action handed to the effect rather than directly in
				// touchUp.
				categoryItem.setOrigin(categoryItem.getWidth() / 2, categoryItem.getHeight() / 2);
				EffectsClass.create_Shake_BTN(categoryItem, 1.2f, 1.2f, 1f, 0f, 0.05f, touchAction);
			}
		});
	}

	protected Group createLevelList(String[] levelList) {
		return null;
	}

	@Override
	public void keyBackPressed() {
		System.out.println("-------CategoryScreen.keyBackPressed()");
		// The superclass call must come first because it sets the ignore flag that the next line
		// reads.
		super.keyBackPressed();
		if(!ScreenManager.isIgnoreKeyBackEvent())
			ScreenManager.loadHomeScreen();
	}
}
