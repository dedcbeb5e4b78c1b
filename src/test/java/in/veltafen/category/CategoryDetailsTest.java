package in.veltafen.category;

import static org.junit.Assert.assertEquals;


import in.veltafen.HeadlessGame;
import in.veltafen.wordbonza.utils.CategoryListImpl;

import org.junit.BeforeClass;
import org.junit.Test;

public class CategoryDetailsTest {

    @BeforeClass
    public static void setUp() {
        // CategoryListImpl asks the content server for a new version when it loads.
        HeadlessGame.start();
        CategoryDetails.setCategoryObj(new CategoryListImpl());
        // CategoryScreen lists the categories before any level is opened.
        CategoryDetails.getCategoryList();
    }

    @Test
    public void levelCodesPackCategoryAndLevel() {
        int code = CategoryDetails.generateLevelNo(4, 4);
        assertEquals(40040, code);
        assertEquals("COLORS", CategoryDetails.getLevelName(code));
        assertEquals(10010, CategoryDetails.getFirstCategoryIndex());
    }

    @Test
    public void nextLevelWrapsToNextCategoryAfterTheLast() {
        assertEquals(40050, CategoryDetails.getNextLevelNo(40040));
        // "Colours" holds 10 levels.
        assertEquals(50010, CategoryDetails.getNextLevelNo(40100));
        assertEquals(70110, CategoryDetails.getMaxLevel());
    }
}
