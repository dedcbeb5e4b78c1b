/*
 * Draws a power-up button: an icon texture with a small badge at its bottom-right corner showing
 * how many uses remain, or a plus sign once none remain. decreaseCount updates the badge after
 * each use, setSelected swaps between the normal and focus textures, and cost is only stored for
 * callers to read.
 */
package in.veltafen.wordbonza.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.wordbonza.Assets.GameScreenAssets;

public class PowerIcon extends Group {

    private int powerCount;
    Label.LabelStyle style = new Label.LabelStyle();
    private EmptyAbstractActorLight icon;
    private TextureAtlas.AtlasRegion onFocusIcon;
    private TextureAtlas.AtlasRegion normalIcon;
    private Label label;
    private float cost;

    public PowerIcon(TextureAtlas.AtlasRegion region, TextureAtlas.AtlasRegion focusIcon, float cost, float width, float height, float x, float y, int powerCount) {
        setSize(width, height);
        setPosition(x, y);
        onFocusIcon = focusIcon;
        normalIcon = region;
        this.powerCount = powerCount;
        this.cost = cost;
        icon = new EmptyAbstractActorLight(width, height, false);
        icon.setTextureRegion(region, true);
        addActor(icon);

        // The badge is a square half the icon's width with its centre on the icon's bottom-right
        // corner; a 100-wide icon gets a 50 by 50 badge at (75, -25), partly outside the group's
        // bounds.
        EmptyAbstractActorLight countBg = new EmptyAbstractActorLight(width * 0.5f, 0.5f * width, false);
        countBg.setPosition(width - countBg.getWidth() / 2, -(countBg.getHeight() / 2));
        countBg.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_hint_count_bg, true);
        addActor(countBg);

        style.font = GameScreenAssets.getAssetObject().hintCountFont;
        String s;
        // A count of zero or less shows a plus sign instead of a number.
        if (powerCount > 0) {
            s = "" + powerCount;
        } else {
            s = "+";
        }
        label = new Label(s, style);
        label.setSize(countBg.getWidth(), countBg.getHeight());
        label.setAlignment(Align.center);
        label.setPosition(countBg.getX(), countBg.getY());
        addActor(label);
    }

    /**
     * The count is not clamped, and any value of zero or less keeps showing the plus sign.
     */
    public void decreaseCount() {
        --powerCount;
        String s;
        if (powerCount > 0) {
            s = "" + powerCount;
        } else {
            s = "+";
        }
        label.setText(s);
    }

    public float getCost() {
        return cost;
    }

    public void setSelected(boolean selected) {
        if (selected) {
            icon.setTextureRegion(onFocusIcon, true);
        } else {
            icon.setTextureRegion(normalIcon, true);
        }
    }
}
