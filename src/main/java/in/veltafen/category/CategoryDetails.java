/*
 * Static helpers that read category and level names from a registered CategoryListInterface and
 * pack a category and a level into one int: category times 10000 plus level times 10. For example,
 * generateLevelNo(3,5) gives 30050, which getCategoryIndex splits back to 3 and getLevelIndex to 5
 * (30050 % 10000 = 50, then / 10 = 5). setCategoryObj must be called first; until then
 * getCategoryList, getLevelListForCategory and getLevelName return null.
 */
package in.veltafen.category;

public class CategoryDetails {

    private static int categoryMultiplier = 10000;

    private static int levelMultiplier = 10;

    private static CategoryListInterface categoryListObj;

    public static void setCategoryObj(CategoryListInterface categoryList){
        categoryListObj = categoryList;
    }


    public static String[] getCategoryList(){
        return (categoryListObj!=null)?categoryListObj.getCategoryList():null;
    }


    public static String[] getLevelListForCategory(int categoryNo){
        return (categoryListObj!=null)?categoryListObj.getLevelListForCategory(categoryNo):null;
    }


    public static int generateLevelNo(int categoryNo,int levelNo){
        return categoryNo * categoryMultiplier + levelNo * levelMultiplier;
    }


    public static String getLevelName(int levelNo){
        return (categoryListObj!=null)?categoryListObj.getLevelName(getCategoryIndex(levelNo), getLevelIndex(levelNo)):null;

    }

    public static int getCategoryIndex(int levelNo){
        return levelNo/categoryMultiplier;
    }

    public static int getLevelIndex(int levelNo){
        return (levelNo%categoryMultiplier)/levelMultiplier;
    }

    /**
     * Levels count from 1. With category 3 holding 5 levels, 30050 gives level index 6; since 5 <=
     * 5, the result is the first level of category 4, which is 40010.
     */
    public static int getNextLevelNo(int levelNo){
        int categoryIndex = getCategoryIndex(levelNo);
        int levelIndex = getLevelIndex(levelNo)+1;

        // past the last level of this category: move to the first level of the next one
        if(getLevelListForCategory(categoryIndex).length<=(levelIndex-1)){
            categoryIndex = categoryIndex + 1;
            levelIndex = 1;
        }
        return generateLevelNo(categoryIndex,levelIndex);
    }

    public static int getFirstCategoryLevelNo(){
        return categoryMultiplier + levelMultiplier;
    }

    public static int getMaxLevel(){
        // Uses the category count as the last category number, e.g. 4 categories with 6 levels in
        // category 4 give 40060.
        return  getCategoryList().length * categoryMultiplier + getLevelListForCategory(getCategoryList().length).length * levelMultiplier;
    }

    public static int getMaxLevel(int categoryIndex){
        return getLevelListForCategory(categoryIndex).length;
    }

    public static String getCategoryName(int categoryNo){
        return categoryListObj.getCategoryName(categoryNo);
    }



}
