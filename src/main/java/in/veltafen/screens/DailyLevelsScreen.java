/*
 * Lists the 30 dates from MyDate.getPreviousDates as a scrolling column. On a tap it either opens
 * that date's game or asks the item to reload when no stored data exists for the date yet. Back
 * navigation, by key or by the optional on-screen button, returns to the home screen.
 */
package in.veltafen.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.effects.EffectsClass;
import in.veltafen.game.SpiceGame;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.utils.MyDate;

public class DailyLevelsScreen extends BasicScreen{
	
	private Group mainContainer;
	private SpiceGame game;
	
	public DailyLevelsScreen(SpiceGame game, String screenName) {
		super(game, screenName);
		this.game = game;
		setBackgroundTexture(CommonAssets.backGroundTexture);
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

	/**
	 * Same 10%-to-90% band as the category level list; the height stays at 80% of the screen
	 * however tall the content is.
	 */
	private void initializeScreen() {
		mainContainer = new Group();
		addDateItems();
		final ScrollPane scroller = new ScrollPane(mainContainer);
		scroller.setBounds(0, AppSettings.SCREEN_H * 0.1f, mainContainer.getWidth(), AppSettings.SCREEN_H * 0.8f);
		getStage().addActor(scroller);
	}

	private void addDateItems() {

		Array<MyDate> list = MyDate.getPreviousDates(30);
		// Walking the list backwards stacks items upward, so list.get(0) ends up at the top of the
		// column.
		for(int i = list.size - 1; i >= 0; i--){
			final DateLevelItem item = new DateLevelItem(list.get(i));
			addTouchListener(item);
			item.setPosition( ( AppSettings.SCREEN_W - item.getWidth() ) / 2, mainContainer.getHeight());
			mainContainer.addActor(item);
			mainContainer.setSize(AppSettings.SCREEN_W, mainContainer.getHeight() + item.getHeight());
		}
		
	}

	private void addTouchListener(final DateLevelItem item) {
		item.addListener(new ActorGestureListener(){
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				Action touchAction = new Action(){
					@Override
					public boolean act(float delta) {
						// A date with no stored data triggers item.reloadData() and no navigation;
						// the game screen opens only on a later tap, once PersistenceData reports
						// data for that date.
						if(!PersistenceData.getInstance().isDataExistsForDate(item.getDate())){
							item.reloadData();
						}
						else
							ScreenManager.loadGameScreen(item.getDate());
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
		// Called first so the repeat-press flag is current before it is read.
		super.keyBackPressed();
		if(!ScreenManager.isIgnoreKeyBackEvent())
			ScreenManager.loadHomeScreen();
	}
}
