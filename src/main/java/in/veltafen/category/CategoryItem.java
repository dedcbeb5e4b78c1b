/*
 * A scene2d row for one category. The board image is centred in a group padded vertically by 5% of
 * screen height. The serial number is centred in the left 15% of the board, and the name is
 * centred over the remaining 85%.
 */
package in.veltafen.category;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;

public class CategoryItem extends Group {
    private String category;
    private int sNo;
    /**
     * Read once when the class is initialised, so AppSettings.SCREEN_H must be set before the
     * first item is built.
     */
    private static float extraPadding = AppSettings.SCREEN_H * 0.05f;
    public CategoryItem(String name,int sNo){
       this.category = name;
        this.sNo = sNo;

        EmptyAbstractActorLight bg = new EmptyAbstractActorLight(CommonAssets.category_categ_board.getRegionWidth(),CommonAssets.category_categ_board.getRegionHeight(),true);
        bg.setTextureRegion(CommonAssets.category_categ_board,true);

        setSize(bg.getWidth(),bg.getHeight()+extraPadding);

        bg.setPosition((getWidth()-bg.getWidth())/2,(getHeight()-bg.getHeight())/2);

        addActor(bg);


        Label serialNo = new Label(""+sNo,CommonAssets.categoryStyle);
        serialNo.setPosition((bg.getWidth()*0.15f-serialNo.getWidth())/2,(getHeight()-serialNo.getHeight())/2);
        // Labels ignore touches, so hits on them fall through to the group's other actors.
        serialNo.setTouchable(Touchable.disabled);
        addActor(serialNo);

        Label categoryTitle = new Label(category,CommonAssets.categoryStyle);
        categoryTitle.setPosition((bg.getWidth()*0.15f )+ (getWidth()*0.85f-categoryTitle.getWidth())/2,(getHeight()-categoryTitle.getHeight())/2);
        categoryTitle.setTouchable(Touchable.disabled);
        addActor(categoryTitle);

    }
    public String getCategoryName(){
        return category;
    }

    public int getItemIndex(){
        return sNo;
    }
}
