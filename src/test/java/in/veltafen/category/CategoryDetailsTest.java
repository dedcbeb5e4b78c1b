package in.veltafen.category;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import in.veltafen.HeadlessGame;
import in.veltafen.wordbonza.utils.CategoryListImpl;

import org.junit.BeforeClass;
import org.junit.Test;

public class CategoryDetailsTest {

    @BeforeClass
    public static void setUp() throws Exception {
        // CategoryListImpl asks the content server for a new version when it loads.
        HeadlessGame.start();
        CategoryDetails.setCategoryObj(new CategoryListImpl());
        // As at the app's start: the category list has not been asked for yet.
        Field categories = CategoryListImpl.class.getDeclaredField("categories");
        categories.setAccessible(true);
        categories.set(null, null);
    }

    @Test
    public void levelCodesPackCategoryAndLevel() {
        int code = CategoryDetails.generateLevelNo(4, 4);
        assertEquals(40040, code);
        assertEquals("COLORS", CategoryDetails.getLevelName(code));
        assertEquals(10010, CategoryDetails.getFirstCategoryLevelNo());
    }

    @Test
    public void nextLevelWrapsToNextCategoryAfterTheLast() {
        assertEquals(40050, CategoryDetails.getNextLevelNo(40040));
        // "Colours" holds 10 levels.
        assertEquals(50010, CategoryDetails.getNextLevelNo(40100));
        assertEquals(70110, CategoryDetails.getMaxLevel());
    }
}
