package in.veltafen.wordbonza.utils;

import in.veltafen.category.CategoryListInterface;
import in.veltafen.wordbonza.contenthelper.ContentChecker;

import java.util.HashMap;

/**
 * 
 * This is the implementation class of the Category List.
 * This is to provide a proper categories and there levels.
 *
 *
 */
public class CategoryListImpl implements CategoryListInterface {

	// level names mapped by category name
	private static HashMap<String, String[]> levelsByCategory;
	private static String[] categories;

	// In static block fetching the levelsname in the map on the basis of category
	static {
		levelsByCategory = new HashMap<String, String[]>();

		// if data is available get it

		if (ContentChecker.isDataAvailable()) {

			// Replaces the empty map created above, so level names come from the stored content
			// instead of the built-in lists.
			levelsByCategory = ContentChecker.readCategoryAndLevels();
			
			// Only this branch sets categories; on the built-in path it stays null until
			// getCategoryList fills it.
			categories = ContentChecker.getCategories();

		} else { // else place manually
			// Each key here must match a name in the default list in getCategoryList, since every
			// lookup goes through that array.
			levelsByCategory.put("Miscellaneous", new String[] { "Head Gear",
					"Hello Summers", "Hotels", "I like to read", "Instruments",
					"It's Blue", "It's Magical", "It's Pink", "James Bond",
					"Jewelry", "Let's Play", "Lower Wear", "Luxury clothes",
					"Make Up", "Male Musicians", "Morning", "Normal Stones",
					"On the Tree", "Precious Stones", "Professionals",
					"Rainbow", });
			levelsByCategory.put("Animal", new String[] { "Big Animals",
					"Big Birds", "Bird Facts", "Birds", "CAT SPECIES",
					"Colourful Birds", "Dogs", "Fish", "Fish 2", "Insects",
					"Lion - Jungle King", "Little Birds", "Marine Life",
					"Monkeys", "Poultry", "Reptiles", "Rodents", "Snakes-I",
					"Striped Animals", "Water Birds", "Zoo" });
			levelsByCategory.put("Around the World", new String[] { "African",
					"African Cities", "American Cities", "Asian",
					"Beautiful Cities", "Capital Places", "Capitals",
					"Continents-Pyramid", "Countries-Steps-13",
					"Densely Populated Cities", "European", "JUST DESERTS",
					"ROME", "Vegas" });
			levelsByCategory
					.put("Colours", new String[] { "Blue", "Color Saga",
							"Colorama-C", "COLORS", "CoolColors", "GREEN",
							"Hot Hues", "Purple", "Red", "Yellow" });
			levelsByCategory.put("Dictionary", new String[] { "Anger", "Bad",
					"Dictionary", "Dictionary-8", "Dictionary-Square",
					"Dictionary1", "Dictionary2", "Dictionary3", "Dictionary4",
					"Happy", "Hi There", "Lie", "Love Synonyms", "Pretty",
					"Sad", "Shine - Synonyms", "Slang", "Ugly" });
			levelsByCategory.put("Food", new String[] { "Breakfast", "Cakes",
					"Candies-Steps", "CHEESE", "Chinnese", "Chocoholics",
					"Desserts", "Dry Fruits", "Eggs", "Food - Fruit and Veg",
					"Food Pairs", "Fruits - Diamond Double Letters", "Herbs",
					"Junk Food", "Oh so Spicy", "Seafood", "Vegetables-F" });
			levelsByCategory.put("Sports and Games", new String[] {
					"Ballgames", "Board Games", "Card Characters", "Card Games",
					"Chess", "Facebook Games", "Field Games",
					"Sport Sensation", "Sports", "Video Games", "Water Sports" });
		}
		// Runs on both paths, after the map is set, so the check for newer content happens once,
		// when the class loads.
		ContentChecker.checkForNewLevelVersion(); // checking if new data is available on server

	}

	
	/* This method used to get category list */
	@Override
	public String[] getCategoryList() {
		// This default order defines the numbering: category 1 is "Miscellaneous" and 7 is "Sports
		// and Games".
		if (categories == null) {
			categories = new String[] { "Miscellaneous", "Animal",
					"Around the World", "Colours", "Dictionary", "Food",
					"Sports and Games" };
		}
		return categories;
	}

	
	/* This method used to get level list for each categories */
	@Override
	public String[] getLevelListForCategory(int categoryNo) {
		// Category numbers are 1-based, so categoryNo 2 reads categories[1].
		return levelsByCategory.get(getCategoryList()[categoryNo - 1]);
	}

	
	/* This method used to get level name */
	@Override
	public String getLevelName(int category, int level) {
		// Both numbers are 1-based: (2, 3) gives the third level of the second category, "Bird
		// Facts" on the built-in list.
		return levelsByCategory.get(getCategoryList()[category - 1])[level - 1];
	}

	
	/* This method used to get category name */
	@Override
	public String getCategoryName(int categoryIndex) {
		return getCategoryList()[categoryIndex - 1];
	}
}
