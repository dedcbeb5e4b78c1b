/*
 * Supplies the category and level names that CategoryDetails looks up.
 */
package in.veltafen.category;

public interface CategoryListInterface {
    String[] getCategoryList();
    String[] getLevelListForCategory(int index);
    String getLevelName(int categroyNo,int levelNo);
    String getCategoryName(int categoryNo);
}
