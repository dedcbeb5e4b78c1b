/*
 * Represents one letter tile of the word grid as a Group holding a hidden glow, a hidden drop
 * shadow, the tile image and a centred letter label, in that drawing order. A tile belongs to a
 * BlockGroup found through keyOfGroup; moving it with setPosition also grows or shifts that parent
 * so the parent's bounds keep enclosing it. setOriginalPosition records the tile's home spot and
 * checkForOriginalPosition tests whether dragging has brought it back close enough. Other calls
 * change its look: connection methods stretch the image toward neighbours, shine flashes the focus
 * texture briefly, and the text can be hidden and restored.
 */
package in.veltafen.wordbonza.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.wordbonza.Assets.GameScreenAssets;
import in.veltafen.wordbonza.game.WordBonanzaGame;

public class Block extends Group {

    private int currentRow;
    private int currentCol;
    private int originalRow;
    private int originalCol;
    private float row;
    private float col;
    public EmptyAbstractActorLight glow;
    /**
     * Units a connected side of the image grows by; at 1 it covers the 1-unit border that setSize
     * leaves on each side.
     */
    private static final float margin = 1;
    /**
     * -1 means the tile is in no group; other values are looked up through
     * game.blockCreater.getBlockGroups().
     */
    public Integer keyOfGroup = -1;
    public static String _colorUnfocused = "2d1702";
    protected BitmapFont normalFont = GameScreenAssets.getAssetObject().machineBT58Stork;
    private BitmapFont placedFont;
    private BitmapFont focusFont = GameScreenAssets.getAssetObject().machineBT58White;
    private boolean isLeftConnected;
    private boolean isRightConnected;
    private boolean isBottomConnected;
    private boolean isTopConnected;
    /**
     * Home offset of the tile relative to the shadow block group, set by setOriginalPosition from
     * the final block size.
     */
    private float Ox;
    private float Oy;
    private WordBonanzaGame game;
    private Image image;
    private String originalText;
    private Label.LabelStyle labelStyle;
    private Label label;
    private boolean isCharInvisible;
    private boolean shined;
    protected boolean cancelShine;
    /**
     * One timer shared by every Block for the shine revert tasks.
     */
    private static Timer timer = new Timer();
    private boolean isTransparent;
    private CharSequence previousText;
    private Image imageShadow;


    public Block(WordBonanzaGame game, String name) {

        // game must be set first, because addGlow and initFonts both read sizes and the column
        // count from it.
        this.game = game;
        addGlow();
        image = new Image(GameScreenAssets.getAssetObject().gameScreen_block);
        image.setSize(image.getWidth() - 2, image.getHeight() - 2);
        imageShadow = new Image(GameScreenAssets.getAssetObject().gameScreen_block_shadow);
        // The shadow is added before the image so it draws underneath; the glow added by addGlow
        // sits below both.
        addActor(imageShadow);
        addActor(image);
        imageShadow.setPosition(imageShadow.getWidth() * 0.20f, -image.getHeight() * 0.10f);
        imageShadow.setVisible(false);
        originalText = name;
        setName(name);
        initFonts();
        labelStyle = new Label.LabelStyle();
        labelStyle.font = normalFont;
        label = new Label(name, labelStyle);
        label.setSize(image.getWidth(), image.getHeight());
        label.setAlignment(Align.center);
        addActor(label);
        // Goes through the overridden setSize: with the group still 0 by 0 the ratios are forced
        // to 1, the image shrinks by 2 more units and is placed at (1, 1), and the shadow moves to
        // its final offset.
        setSize(image.getWidth(), image.getHeight());
        label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);
        setOrigin(getWidth() / 2, getHeight() / 2);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);


    }

    private void addGlow() {

        float widthRatio = game.blockButtonFinal_Width / GameScreenAssets.getAssetObject().gameScreen_block.getRegionWidth();
        float heightRatio = game.blockButtonFinal_Height / GameScreenAssets.getAssetObject().gameScreen_block.getRegionHeight();

        TextureAtlas.AtlasRegion region = GameScreenAssets.getAssetObject().gameScreen_target_block_glow;
        glow = new EmptyAbstractActorLight(region.getRegionWidth(), region.getRegionHeight(), true);
        glow.setTextureRegion(region, true);
        // The glow keeps its texture's native size and is centred within one blockButton cell.
        glow.setPosition((game.blockButton_Width -
                glow.getWidth()) / 2, (game.blockButton_Height - glow.getHeight()) / 2);
        addActor(glow);
        glow.setVisible(false);

    }

    private void initFonts() {

        // These three assignments are always replaced by one of the branches below.
        normalFont = GameScreenAssets.getAssetObject().gridFontPlaneUi;
        placedFont = GameScreenAssets.getAssetObject().gridFontPlaneUi;
        focusFont = GameScreenAssets.getAssetObject().gridFontFocusPlaneUi;

        // Smaller fonts for wide grids
        if (game.cols < 9) {

            normalFont = GameScreenAssets.getAssetObject().gridFontPlaneUi;
            placedFont = GameScreenAssets.getAssetObject().gridPlacedFont;

            focusFont = GameScreenAssets.getAssetObject().gridFontPlaneUi;
        } else {

            normalFont = GameScreenAssets.getAssetObject().gridFontSmallPlaneUi;
            placedFont = GameScreenAssets.getAssetObject().gridPlacedFontSmall;

            focusFont = GameScreenAssets.getAssetObject().gridFontSmallPlaneUi;
        }
    }

    public Label.LabelStyle getLebelStyle() {
        return labelStyle;
    }

    /**
     * Converts the grid cell to stage coordinates, then to the parent's local space; without a
     * parent the position stays unchanged. Example: col 2 with a 50-wide button and startX 10
     * gives x 110, so a parent at x 40 gets local x 70.
     */
    public void setOriginalPosition(float col, float row, float startX, float startY) {

        this.row = row;
        this.col = col;
        float x = game.blockButton_Width * col + startX;
        float y = game.blockButton_Height * row + startY;
        Actor parent = getParent();
        if (parent != null) {
            setPosition((x - parent.getX()), (y - parent.getY()));
        }
        Ox = game.blockButtonFinal_Width * col;
        Oy = game.blockButtonFinal_Height * row;


    }

    public boolean checkForOriginalPosition() {
        boolean status = false;

        // Home is measured from the shadow group and the current position from the tile's own
        // group, both in the same outer space.
        float homeX = Ox + game.blockCreater.getBlockGroup_shadow().getX();
        float homeY = Oy + game.blockCreater.getBlockGroup_shadow().getY();
        BlockGroup group = game.blockCreater.getBlockGroups().get(keyOfGroup);

        if (keyOfGroup != -1 && group != null) {
            float currentX = group.getX() + this.getX();
            float currentY = group.getY() + this.getY();
            // Both axes must be within 30% of the final block height; with a height of 60 the tile
            // counts as home when it is less than 18 units off in x and in y.
            float tolerance = game.blockButtonFinal_Height * 0.30f;
            if (Math.abs(homeX - currentX) < tolerance && Math.abs(homeY - currentY) < tolerance) {
                status = true;
            }

        }
        return status;
    }

    /**
     * The alpha action restores full opacity, undoing the 0.6 fade from setTransparent().
     */
    public void setDrawable(Drawable drawable) {
        image.addAction(Actions.alpha(1));
        image.setDrawable(drawable);

    }

    public void setOriginalText() {
        isCharInvisible = false;
        label.setText(originalText);
        label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);

    }

    public String getOriginalText() {

        return originalText;
    }


    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        setGroupPosition(x, y);

    }

    /**
     * Keeps the parent's bounds around this tile at local (x, y) with a blockButton-sized
     * footprint. A negative coordinate shifts every child by that amount and moves the parent the
     * other way, so nothing moves on screen: x = -30 with the parent at 100 and 200 wide shifts
     * children right by 30, moves the parent to 70 and widens it to 230.
     */
    private void setGroupPosition(float x, float y) {


        Group groupActor = getParent();
        if (groupActor != null) {

            float initialWidth = groupActor.getWidth();
            float initialHeight = groupActor.getHeight();

            // Each branch below sets the width and the height again, so this zero size never
            // remains.
            groupActor.setSize(0, 0);
            if (x < 0) {
                if (groupActor instanceof Group) {
                    for (Actor child : groupActor.getChildren()) {
                        child.setX(child.getX() - (x));
                    }
                    groupActor.setX(groupActor.getX() + x);
                    groupActor.setWidth(initialWidth - x);
                }
            } else if (game.blockButton_Width + x > initialWidth) {
                groupActor.setWidth(game.blockButton_Width + x);


            } else {
                groupActor.setWidth(initialWidth);
            }
            if (y < 0) {
                if (groupActor instanceof Group) {
                    for (Actor child : groupActor.getChildren()) {
                        child.setY(child.getY() - y);
                    }
                    groupActor.setY(groupActor.getY() + y);
                    groupActor.setHeight(initialHeight - y);
                }
            } else if (game.blockButton_Height + y > initialHeight) {
                groupActor.setHeight(game.blockButton_Height + y);
            } else {
                groupActor.setHeight(initialHeight);
            }


        }

    }

    /**
     * Each connect method acts once per side because of its flag. Left and bottom grow the image
     * and shift it back by the margin so the extra reaches outward; right and top only grow it,
     * extending toward positive x or y.
     */
    void leftConnected() {
        if (!isLeftConnected) {
            isLeftConnected = true;

            image.setWidth(image.getWidth() + margin);
            image.setX(image.getX() - margin);


        }
    }

    public boolean isLeftConnected() {

        return isLeftConnected;
    }

    void rightConnected() {
        if (!isRightConnected) {
            isRightConnected = true;

            image.setWidth(image.getWidth() + margin);
        }
    }

    public boolean isRightConnected() {

        return isRightConnected;
    }

    void bottomConnected() {
        if (!isBottomConnected) {
            isBottomConnected = true;
            image.setHeight(image.getHeight() + margin);
            image.setY(image.getY() - margin);
        }
    }

    public boolean isBottomConnected() {
        return isBottomConnected;
    }

    void topConnected() {
        if (!isTopConnected) {
            isTopConnected = true;
            image.setHeight(image.getHeight() + margin);

        }
    }

    public boolean isTopConnected() {
        return isTopConnected;
    }

    @Override
    public void setSize(float width, float height) {
        float w = getWidth();
        float h = getHeight();

        super.setSize(width, height);
        if (image != null) {
            image.setSize(width - 2, height - 2);
            image.setPosition(1, 1);
        }

        // Ratios compare the new image size with the old group size; on the first sizing w and h
        // are 0, the division gives infinity or NaN, and the check below replaces both with 1.
        float widthChangeRatio = image.getWidth() / w;
        float heightChangeRation = image.getHeight() / h;
        if (w == 0 || h == 0) {
            widthChangeRatio = 1;
            heightChangeRation = 1;
        }

        if (label != null) {
            label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);
        }
        if (imageShadow != null) {
            imageShadow.setHeight(imageShadow.getHeight() * heightChangeRation);
            imageShadow.setWidth(imageShadow.getWidth() * widthChangeRatio);
            // This offset replaces the one set in the constructor.
            imageShadow.setPosition(image.getWidth() * 0.07f, -image.getHeight() * 0.10f);
        }

    }

    public Integer getKeyOfGroup() {
        return keyOfGroup;
    }

    public void setKeyOfGroup(Integer keyOfGroup) {
        this.keyOfGroup = keyOfGroup;
    }

    /**
     * Edges are inclusive and the test uses getX and getY, so x and y must be in the parent's
     * coordinates.
     */
    public boolean contains(float x, float y) {
        return (getX() <= x && getX() + getWidth() >= x) && getY() <= y && (getY() + getHeight() >= y);

    }

    public String getLabelText() {
        return label != null ? label.getText().toString() : null;
    }

    public void setOriginalRowColumn(int colum, int row) {
        originalRow = row;
        originalCol = colum;
    }

    public int getOriginalRow() {
        return originalRow;
    }

    public int getOriginalCol() {
        return originalCol;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public int getCurrentCol() {
        return currentCol;
    }

    /**
     * Passing false only clears the flag; the letter comes back through setOriginalText.
     */
    public void setInvisible(boolean isCharInvisible) {
        this.isCharInvisible = isCharInvisible;
        if (isCharInvisible) {
            label.setText("");
        }
    }

    public void setFontColor(Color color) {
        labelStyle.fontColor = color;
    }

    public void removeShadow() {
        imageShadow.setVisible(false);

    }

    public void showShadow() {
        imageShadow.setVisible(true);

    }

    /**
     * Without forced, only the first call flashes. The focus look reverts after 0.2 s unless
     * cancelShine was called before the task runs, and no shown code resets that flag.
     */
    public void shine(boolean forced) {

        if (!shined || forced) {
            shined = true;
            setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block_focus));
            setFocusedFont();
            // Revert to the normal look shortly after, unless shining was cancelled
            timer.scheduleTask(new Timer.Task() {

                @Override
                public void run() {
                    if (!cancelShine) {
                        setNormalFont();
                        setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block));
                    }
                }
            }, 0.2f);
        }
    }

    public void setFocusedFont() {

        setFont(focusFont);
    }

    public void setNormalFont() {
        setFont(normalFont);
    }

    private void setFont(BitmapFont font) {
        labelStyle.font = font;
        label.setStyle(labelStyle);
    }


    /**
     * Hiding a letter leaves the label text empty, so a hidden tile also counts as empty.
     */
    public boolean isEmpty() {
        return label == null || label.getText().toString().trim().equals("");
    }

    public boolean isTransparentSet() {
        return isTransparent;
    }

    /**
     * This overload only records the flag; the no-argument setTransparent fades the image instead.
     */
    public void setTransparent(boolean isTransparent) {
        this.isTransparent = isTransparent;
    }

    public void setText(String blockButtonName) {
        previousText = label.getText();
        label.setText(blockButtonName);

    }

    public void setPreviousText() {
        if (previousText != null) {
            label.setText(previousText);
        }
    }

    public boolean isCharacterInvisible() {

        return isCharInvisible;
    }

    public void setPlacedFont() {

        setFont(placedFont);
    }

    public void cancelShine() {
        cancelShine = true;
    }

    public void setTransparent() {
        image.addAction(Actions.alpha(0.6f));
    }

    public Actor getImage() {
        return image;
    }

    public Actor getLabel() {
        return label;
    }
}
