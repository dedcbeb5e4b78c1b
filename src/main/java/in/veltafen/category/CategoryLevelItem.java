/*
 * A scene2d row for one level of a category, built from the category's level name list and the
 * player's saved progress in CloudSynchronizer. Levels past the reached one show a lock. Unlocked
 * levels show three stars, lit according to the stored count for that level's packed number.
 */
package in.veltafen.category;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;

public class CategoryLevelItem extends Group {
    private String levelName;
    private int sNo;
    private int categoryNo;
    private static float extraPadding = AppSettings.SCREEN_H * 0.05f;

    public CategoryLevelItem(int categoryNo, int sNo){
        this.categoryNo = categoryNo;
        // sNo is 1-based: level 1 reads index 0 of the category's level list.
        this.levelName =  CategoryDetails.getLevelListForCategory(categoryNo)[sNo - 1];
        this.sNo = sNo;

        EmptyAbstractActorLight bg = new EmptyAbstractActorLight(CommonAssets.category_level_board.getRegionWidth(),CommonAssets.category_level_board.getRegionHeight(),true);
        bg.setTextureRegion(CommonAssets.category_level_board,true);

        // The board is centred in a group padded by extraPadding, so the padding is split evenly
        // above and below it.
        setSize(bg.getWidth(),bg.getHeight()+extraPadding);

        bg.setPosition((getWidth()-bg.getWidth())/2,(getHeight()-bg.getHeight())/2);



        Label levelTitle = new Label(levelName,CommonAssets.categoryStyle);
        levelTitle.setPosition(bg.getWidth()*0.04f ,(getHeight()-levelTitle.getHeight())/2);

        // The label is added after the board so it draws on top.
        addActor(bg);
        addActor(levelTitle);




        int maxLevelReached = CloudSynchronizer.getInstance().getCategoryLevelReached(categoryNo);

        // A value of -1 means no level has been recorded, and then only level 1 is open. Otherwise
        // levels up to maxLevelReached are open; e.g. with 3 reached, level 4 is locked and level
        // 3 shows stars.
        if((maxLevelReached!=-1 && sNo>maxLevelReached) || (maxLevelReached==-1 && sNo!=1)) {

            EmptyAbstractActorLight lock = new EmptyAbstractActorLight(CommonAssets.category_lock.getRegionWidth(),CommonAssets.category_lock.getRegionHeight(),true);
            lock.setTextureRegion(CommonAssets.category_lock,true);
            lock.setPosition((getWidth()*0.75f - lock.getWidth()/2),(getHeight()-lock.getHeight())/2);
            lock.setTouchable(Touchable.disabled);

            addActor(lock);


        } else{

            // Stars sit at 75% of the board width and 6% of the width to either side. Each is lit
            // when the count reaches 1, 2 or 3, so a count of 2 lights the left two.
            int noOFStar = CloudSynchronizer.getInstance().getStar(CategoryDetails.generateLevelNo(categoryNo,sNo));

            addStar((noOFStar>=1)?CommonAssets.category_star:CommonAssets.category_star_disabled,(float)(bg.getWidth()*0.75f- bg.getWidth()*0.06 - CommonAssets.category_star.getRegionWidth()/2));
            addStar((noOFStar>=2)?CommonAssets.category_star:CommonAssets.category_star_disabled,(bg.getWidth()*0.75f- CommonAssets.category_star.getRegionWidth()/2));
            addStar((noOFStar>=3)?CommonAssets.category_star:CommonAssets.category_star_disabled ,(float)(bg.getWidth()*0.75f+ bg.getWidth()*0.06 - CommonAssets.category_star.getRegionWidth()/2));
        }


    }

    private void addStar(TextureAtlas.AtlasRegion atlasRegion,float xPos){
        EmptyAbstractActorLight star = new EmptyAbstractActorLight(atlasRegion.getRegionWidth(),atlasRegion.getRegionHeight(),true);
        star.setTextureRegion(atlasRegion,true);
        star.setPosition(xPos,(getHeight()-star.getHeight())/2);
        addActor(star);

    }


    public  int getItemIndex(){
        return sNo;
    }

}
