/*
 * Builds one row of a date list as a scene2d group holding a board image and the date text. If
 * data for that date is already stored, it adds three star icons; otherwise it adds a "Loading..."
 * label and starts a download. The download callback either replaces the label with stars or shows
 * the failure message in it. reloadData starts the download again only when no earlier request is
 * still marked as running.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.daily.DailyPackDownloadCallback;
import in.veltafen.daily.DailyPackHelper;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.MyDate;

public class DateLevelItem extends Group {

	/**
	 * Vertical padding added to the board height and shared by every item: 5% of screen height, so
	 * a screen height of 1280 gives 64.
	 */
	private static float extraPadding = AppSettings.SCREEN_H * 0.05f;
	private Label label;
	/**
	 * Set when a download is requested and cleared by either callback, so reloadData cannot start
	 * a second request while one is pending.
	 */
	private boolean threadStarted;
	
	private MyDate date;
	
	public DateLevelItem(MyDate date) {
		this.date = date;
		
		// category board
		EmptyAbstractActorLight image = new EmptyAbstractActorLight(CommonAssets.category_level_board.getRegionWidth(), CommonAssets.category_level_board.getRegionHeight(), true);
		image.setTextureRegion(CommonAssets.category_level_board, true);
		
		// set self size, with extra vertical padding
		setSize(image.getWidth(), image.getHeight() + extraPadding);
		
		// set image default position in group
		image.setPosition((getWidth()-image.getWidth())/2f, (getHeight()-image.getHeight())/2f);
		
		// add label
		Label dateTitle = new Label(date.toString(), CommonAssets.categoryStyle);
		dateTitle.setPosition(image.getWidth() * 0.04f, (getHeight()-dateTitle.getHeight())/2f);
		
		addActor(image);
		addActor(dateTitle);
		
		// The label is created only in this branch, and the download callbacks write to it.
		if(PersistenceData.getInstance().isDataExistsForDate(date)) {
			setStars();
		} else {
			label = new Label("Loading...", CommonAssets.categoryStyle);
			label.setPosition(image.getWidth() * 0.75f - CommonAssets.category_star.getRegionWidth()/2, (getHeight()-dateTitle.getHeight())/2f);
			addActor(label);
			
			// start loading pack
			startDataPackLoadingThread();
		}
	}
	
	/**
	 * The three stars sit around 75% of the row width, offset by 6% of the width to each side.
	 * Star i is lit when the count is at least i, so a count of 2 gives two lit stars and one
	 * disabled. Every star is offset by the lit texture's half width.
	 */
	private void setStars() {
		int noOFStar = CloudSynchronizer.getInstance().getStar(date);
		addStar(noOFStar >= 1 ? CommonAssets.category_star : CommonAssets.category_star_disabled, (float) (getWidth()*0.75f - getWidth() * 0.06 - CommonAssets.category_star.getRegionWidth() / 2));
		addStar(noOFStar >= 2 ? CommonAssets.category_star : CommonAssets.category_star_disabled, getWidth()*0.75f - CommonAssets.category_star.getRegionWidth() / 2);
		addStar(noOFStar >= 3 ? CommonAssets.category_star : CommonAssets.category_star_disabled, (float) (getWidth()*0.75f + getWidth() * 0.06 - CommonAssets.category_star.getRegionWidth() / 2));
	}
	
	private void startDataPackLoadingThread() {
		// Set before the request is made so a reloadData arriving during the download sees it as
		// already running.
		threadStarted = true;
		DailyPackHelper.loadDataForDate(date, new DailyPackDownloadCallback() {
			
			@Override
			public void onDataPackDownloaded() {
				label.remove();
				threadStarted = false;
				setStars();
			}
			
			@Override
			public void onDownloadFailed(String msg) {
				threadStarted = false;
				label.setText(msg);
			}
		});
	}
	
	private void addStar(TextureAtlas.AtlasRegion atlasRegion, float x) {
		EmptyAbstractActorLight star = new EmptyAbstractActorLight(atlasRegion.getRegionWidth(), atlasRegion.getRegionHeight(), true);
		star.setTextureRegion(atlasRegion, true);
		star.setPosition(x, (getHeight() - star.getHeight())/2f);
		
		addActor(star);
	}
	
	public MyDate getDate() {
		return date;
	}
	
	public void reloadData() {
		if(!threadStarted) {
			startDataPackLoadingThread();
		}
	}
}
