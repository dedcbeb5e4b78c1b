/*
 * Loads a word-puzzle level into the shared game state, either from bundled text files chosen by
 * level number and iteration or from data stored for a date. Each level record is one
 * "||"-separated string. Its fields give the grid size, the letter squares, a message, the
 * two-star time and, when present, the word list. These go into the game, its block creator and
 * static fields on BlockCreater. Block positions are loaded next, and the int-based load also
 * attaches tutorial steps from a tute file when the level has one. Errors while reading the level
 * record are caught and printed.
 */
package in.veltafen.wordbonza.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import in.veltafen.category.CategoryDetails;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.MyDate;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.helper.BlockCreater;

import java.util.ArrayList;

public class FileLoader {
	/**
	 * Used when neither a stored position string nor the level's own position file can be found.
	 */
	private String defaultPositionFileName = "levelBlocksPosition/African/I1_position.txt";

	private WordBonanzaGame game;
	/**
	 * Holds the message field of the last record parsed; both level readers set it.
	 */
	public String play_message;

	public FileLoader(WordBonanzaGame game) {
		this.game = game;
	}

	/**
	 * Returns true only when the record contains "||" and every field it uses, plus some position
	 * source, could be read. A record without "||" returns false and leaves game state untouched.
	 * levelName is the key for stored positions.
	 */
	public boolean readFile(String readFileName, String positionFileName,
			String levelName) {
		try {
			FileHandle file = Gdx.files.internal(readFileName);

			if (!file.exists()) {
				// Retries under levels_v1 with the same path after the first slash, e.g.
				// "levels/COLORS/I1.txt" becomes "levels_v1/COLORS/I1.txt". A name with no slash
				// makes substring throw, which the catch turns into false.
				String fallbackFileName = "levels_v1"
						+ readFileName.substring(readFileName.indexOf("/"));
				System.out.println("FileLoader.readFile()---reading file from: "
						+ fallbackFileName);
				file = Gdx.files.internal(fallbackFileName);
				if (!file.exists()) {
					System.out.print("Error , No File at given location");
					return false;
				}
			}

			byte[] data = file.readBytes();
			// Line breaks are removed, so a record wrapped over several lines in the file is read
			// as one line.
			String fileStr = new String(data).replaceAll("\r\n", "").replaceAll(
					"\n", "");
			StringBuffer allLevelsBuf = new StringBuffer(fileStr.trim());
			// The trailing newline keeps split from dropping a final empty field: "a||b||" splits
			// into two parts, but "a||b||\n" splits into three.
			allLevelsBuf.append("\n");

			String levelStr = allLevelsBuf.toString();
			if (levelStr.indexOf("||") != -1) {
				// Fields used: 0 is "rows,cols", 1 the square letters, 2 the message, 6 the
				// two-star seconds and 14 the comma-separated word list. A record with fewer than
				// 7 fields throws here and the method returns false.
				String[] levelStrParts = levelStr.split("\\|\\|");
				String[] cordStr = levelStrParts[0].split(",");
				int rows = Integer.parseInt(cordStr[0]);
				int cols = Integer.parseInt(cordStr[1]);
				game.setBasicConfig(rows, cols);
				BlockCreater.squareString = new StringBuilder(
						levelStrParts[1].replaceAll(" ", "")).toString();
				game.acivementMessage = levelStrParts[2];
				// Cleared so that a failure below leaves no position string from the previous
				// level.
				BlockCreater.positionString = null;

				// Prefer stored positions; fall back to the bundled position file
				fileStr = null;
				if (game.readWrite != null) {
					// The stored name is always I1_position.txt whatever the iteration; only
					// levelName varies the lookup.
					fileStr = game.readWrite.read("I1_position.txt", levelName);
				}

				// A null, empty or blank stored string counts as absent and sends the lookup to
				// bundled files.
				if (fileStr == null || fileStr.trim().equals("")) {
					file = Gdx.files.internal(positionFileName);
					if (!file.exists()) {
						file = Gdx.files.internal(defaultPositionFileName);
						// Thrown only to reach the catch, so the method returns false. Rows, cols,
						// squares and message have already been set by then.
						if (!file.exists())
							throw new RuntimeException(
									"Position file not found");
					}
					data = file.readBytes();
					fileStr = new String(data);
				}

				game.blockCreater.secondsToAchieve2Stars = Integer
						.parseInt(levelStrParts[6].trim());
				// Example: 100 two-star seconds give 60 for three stars and 200 for one star.
				game.blockCreater.secondsToAchieve3Stars = game.blockCreater.secondsToAchieve2Stars * 0.6f;
				game.blockCreater.secondsToAchieve1Stars = (float) game.blockCreater.secondsToAchieve2Stars * 2;

				play_message = levelStrParts[2];
				// The word list is replaced only when the record has 15 or more fields. Otherwise
				// wordList and formedWords keep their previous contents.
				if (levelStrParts.length >= 15) {
					setWords(levelStrParts[14]);
				}

				// Position text loses all line breaks and spaces, then gets the same trailing
				// newline as the level record.
				fileStr = fileStr.replaceAll("\r\n", "").replaceAll("\n", "")
						.replaceAll(" ", "");
				BlockCreater.positionString = new StringBuffer(fileStr.trim())
						.append("\n").toString();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error in file reading");
		}
		return false;
	}

	/**
	 * Reads level from the file and level no. and iteration number.
	 * 
	 * @param level
	 * @param iteration
	 */
	public boolean readFile(int level, int iteration) {
		// Example: level 2, iteration 3 reads levels/COLORS/I3.txt and
		// levelBlocksPosition/COLORS/I3_position.txt, using COLORS as the stored-position key.
		if (readFile(getFileNameToRead(level, iteration),
				getPositionFileNameToRead(level, iteration),
				getLevelName(level))) {
			// Tutorials are looked up only for levels below 1000. tutorialObject becomes null when
			// there is no tute file. A malformed tute line throws out of this method, since
			// nothing here catches it.
			if (level < 1000)
				game.blockCreater.tutorialObject = readTuteFileIfAvailable(level);
			return true;
		}
		return false;
	}

	/**
	 * Each line is one step, in the form message||groupId||startX||startY||endX||endY, and all
	 * numbers are parsed as ints.
	 */
	private TutorialObject readTuteFileIfAvailable(int level) {
		String fileName = getTuteFileName(level);
		FileHandle file = Gdx.files.internal(fileName);
		if (!file.exists()) {
			System.out.print("Error , No File at given location");
			return null;
		}
		byte[] data = file.readBytes();
		String[] stepsStrings = new String(data).replaceAll("\r\n", "\n")
				.replaceAll("\n\n", "\n").split("\n");
		ArrayList<TuteStep> tuteSteps = new ArrayList<TuteStep>();
		for (String s : stepsStrings) {
			String[] stepParts = s.split("\\|\\|");
			tuteSteps.add(new TuteStep(stepParts[0], Integer
					.parseInt(stepParts[1]), new Vector2(Integer
					.parseInt(stepParts[2]), Integer.parseInt(stepParts[3])),
					new Vector2(Integer.parseInt(stepParts[4]), Integer
							.parseInt(stepParts[5]))));
		}
		return new TutorialObject(tuteSteps);
	}

	private String getTuteFileName(int level) {
		// Reads levelNames directly, so it serves numbered levels and not category levels.
		return "levels/" + levelNames[level - 1].trim() + "/tute.txt";
	}

	/**
	 * Lower-cases and trims each comma-separated word, e.g. " Red,BLUE " gives "red" and "blue".
	 * It also starts formedWords empty for the new level.
	 */
	private void setWords(String string) {
		String[] words = string.split(",");
		game.blockCreater.wordList = new Array<String>();
		game.blockCreater.formedWords = new Array<String>();
		for (String word : words)
			game.blockCreater.wordList.add(word.toLowerCase().trim());
	}

	private String getFileNameToRead(int level, int iteration) {
		return "levels/" + getLevelName(level) + "/I" + iteration + ".txt";
	}

	private String getPositionFileNameToRead(int level, int iteration) {
		return "levelBlocksPosition/" + getLevelName(level) + "/I" + iteration
				+ "_position.txt";
	}

	/**
	 * Levels above 1000 are named by CategoryDetails. Others index levelNames from 1, so level 1
	 * maps to index 0.
	 */
	public static String getLevelName(int level) {
		return level > 1000 ? CategoryDetails.getLevelName(level).trim()
				: levelNames[level - 1].trim();
	}

	/**
	 * Reads level properties and block positions stored for the given date.
	 * 
	 * @param date
	 */
	public void readFile(MyDate date) {
		// Parses the stored record the same way as the file-based reader, but returns nothing, has
		// no position fallback and loads no tutorial. A null stored string fails inside the try,
		// leaving positionString null, and the failure is only printed.
		try {

			String fileStr = PersistenceData.getInstance()
					.getLevelDataForDate(date).replaceAll("\r\n", "")
					.replaceAll("\n", "");
			StringBuffer allLevelsBuf = new StringBuffer(fileStr.trim());
			allLevelsBuf.append("\n");

			String levelStr = allLevelsBuf.toString();
			if (levelStr.indexOf("||") != -1) {
				String[] levelStrParts = levelStr.split("\\|\\|");
				String[] cordStr = levelStrParts[0].split(",");
				int rows = Integer.parseInt(cordStr[0]);
				int cols = Integer.parseInt(cordStr[1]);
				game.setBasicConfig(rows, cols);
				BlockCreater.squareString = new StringBuilder(
						levelStrParts[1].replaceAll(" ", "")).toString();
				game.acivementMessage = levelStrParts[2];
				BlockCreater.positionString = null;

				fileStr = PersistenceData.getInstance()
						.getPositionDataForDate(date);
				game.blockCreater.secondsToAchieve2Stars = Integer
						.parseInt(levelStrParts[6].trim());
				game.blockCreater.secondsToAchieve3Stars = game.blockCreater.secondsToAchieve2Stars * 0.6f;
				game.blockCreater.secondsToAchieve1Stars = (float) game.blockCreater.secondsToAchieve2Stars * 2;

				play_message = levelStrParts[2];
				if (levelStrParts.length >= 15) {
					setWords(levelStrParts[14]);
				}

				fileStr = fileStr.replaceAll("\r\n", "").replaceAll("\n", "")
						.replaceAll(" ", "");
				BlockCreater.positionString = new StringBuffer(fileStr.trim())
						.append("\n").toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error in file reading");
		}
	}

	/**
	 * Indexed by level number minus one. Each name is the folder under levels/ and
	 * levelBlocksPosition/ and is trimmed before use.
	 */
	public static String levelNames[] = new String[200];
	static {
		levelNames[0] = "TutorialShadow";
		levelNames[1] = "COLORS";
		levelNames[2] = "FRUITS";
		levelNames[3] = "Vegetables-F";
		levelNames[4] = "FLYING THINGS";
		levelNames[5] = "Capitals";
		levelNames[6] = "Continents-Pyramid";
		levelNames[7] = "ANIMALS";
		levelNames[8] = "Flowers";
		levelNames[9] = "TutorialHiddenLetters";
		levelNames[10] = "Geometry";
		levelNames[11] = "Stars";
		levelNames[12] = "countries square";
		levelNames[13] = "MOUNTAIN";
		levelNames[14] = "TutorialInvisible";
		levelNames[15] = "ROME";
		levelNames[16] = "GreekGod";
		levelNames[17] = "SHAKESPEARE";
		levelNames[18] = "CITY ANTENNA";
		levelNames[19] = "Vegas";
		levelNames[20] = "vegies";
		levelNames[21] = "Colors HOURGLASS";
		levelNames[22] = "Disney";
		levelNames[23] = "TutorialNoGrid";
		levelNames[24] = "Art";
		levelNames[25] = "Fruits-DiamondDoubleLetters";
		levelNames[26] = "LetsPlay";
		levelNames[27] = "Candies-Steps";
		levelNames[28] = "PINK";
		levelNames[29] = "HotHues";
		levelNames[30] = "FOOD DIAMOND";
		levelNames[31] = "Hospital";
		levelNames[32] = "Fruits-DiamondDoubleLetters";
		levelNames[33] = "Round em";
		levelNames[34] = "TutorialNoGridInvisible";

		levelNames[35] = "Hi There";
		levelNames[36] = "CHEESE";
		levelNames[37] = "FASHIONISTA";
		levelNames[38] = "Junk Food";
		levelNames[39] = "JUST DESERTS";
		levelNames[40] = "Watch it";
		levelNames[41] = "Amusement park";
		levelNames[42] = "StripedAnimals";
		levelNames[43] = "Chocoholics";
		levelNames[44] = "Dogs";

		levelNames[45] = "Halloween";
		levelNames[46] = "In Pairs";
		levelNames[47] = "RIVERS";
		levelNames[48] = "TREES";
		levelNames[49] = "CAT SPECIES";
		levelNames[50] = "CoolColors";
		levelNames[51] = "Politics";
		levelNames[52] = "Pretty";
		levelNames[53] = "Reptiles";
		levelNames[54] = "Pens";
		levelNames[55] = "Emotions";
		levelNames[56] = "Emperors";
		levelNames[57] = "Harry Potter";
		levelNames[58] = "Nobel";
		levelNames[59] = "Shoes";
		levelNames[60] = "XMEN";
		levelNames[61] = "MOVIES";
		levelNames[62] = "Seafood";
		levelNames[63] = "So Spooky";
		levelNames[64] = "Water Flowers";

		levelNames[65] = "Happy";
		levelNames[66] = "Tree Facts";
		levelNames[67] = "Card Characters";
		levelNames[68] = "Kitchen";
		levelNames[69] = "Red Flowers";
		levelNames[70] = "Romantic Characters";
		levelNames[71] = "Water Sports";
		levelNames[72] = "Yellow";
		levelNames[73] = "Cartoons";
		levelNames[74] = "Book Characters";
		levelNames[75] = "Famous Pairs in Cartoons";
		levelNames[76] = "Marine travel";
		levelNames[77] = "NotPretty";
		levelNames[78] = "Relatives";
		levelNames[79] = "SERIALS";
		levelNames[80] = "Beautiful Cities";
		levelNames[81] = "Card Games";
		levelNames[82] = "Disney Characters";
		levelNames[83] = "Flower Power";
		levelNames[84] = "Herbs";

		levelNames[85] = "Playground";
		levelNames[86] = "Sad";
		levelNames[87] = "Villains";
		levelNames[88] = "Zoo";
		levelNames[89] = "African";
		levelNames[90] = "Anger";
		levelNames[91] = "Ballgames";
		levelNames[92] = "Big Birds";
		levelNames[93] = "Famous Pairs";

		levelNames[94] = "Authors";
		levelNames[95] = "European";
		levelNames[96] = "Just Kidding";
		levelNames[97] = "Types of Home";
		levelNames[98] = "Asian";
		levelNames[99] = "Blue";

		levelNames[100] = "Chairs";
		levelNames[101] = "Facebook Games";
		levelNames[102] = "Video Games";
		levelNames[103] = "Big Animals";

		levelNames[104] = "BOOKS";
		levelNames[105] = "Famous Movies";
		levelNames[106] = "Field Games";
		levelNames[107] = "Fish";
		levelNames[108] = "GREEN";
		levelNames[109] = "Householw Gadgets";
		levelNames[110] = "Lie";
		levelNames[111] = "Marine Life";
		levelNames[112] = "Marine Myths";
		levelNames[113] = "Red";
		levelNames[114] = "Rodents";
		levelNames[115] = "Water Birds";

		levelNames[116] = "Animated FILMS";
		levelNames[117] = "Bad";
		levelNames[118] = "Bird Facts";
		levelNames[119] = "Colourful Birds";
		levelNames[120] = "Densely Populated Cities";
		levelNames[121] = "Insects";
		levelNames[122] = "Lion - Jungle King";
		levelNames[123] = "Little Birds";
		levelNames[124] = "Monkeys";
		levelNames[125] = "Poltry";
		levelNames[126] = "Purple";
		levelNames[127] = "Sea You";
		levelNames[128] = "Slang";
		levelNames[129] = "Tree Treat";
		levelNames[130] = "Unusual Flowers";
		levelNames[131] = "White Flowers";

		levelNames[132] = "At the Theatre";
		levelNames[133] = "Bags";
		levelNames[134] = "Bands";
		levelNames[135] = "Batman";
		levelNames[136] = "Black Things";
		levelNames[137] = "Breads";
		levelNames[138] = "Breakfast";
		levelNames[139] = "Cars";
		levelNames[140] = "Chess";
		levelNames[141] = "Chinnese";
		levelNames[142] = "Christmas";
		levelNames[143] = "Desserts";
		levelNames[144] = "Disney Princess";
		levelNames[145] = "Drinks 2";
		levelNames[146] = "Dry Fruits";
		levelNames[147] = "Edible Roots";
		levelNames[148] = "Eggs";
		levelNames[149] = "Superman";

		levelNames[150] = "Festivals";
		levelNames[151] = "Food Pairs";
		levelNames[152] = "Footwear";
		levelNames[153] = "Gadgets";
		levelNames[154] = "GEMS";
		levelNames[155] = "Genres";
		levelNames[156] = "Greek God 2";
		levelNames[157] = "Green Vegetables";
		levelNames[158] = "Grow Up";
		levelNames[159] = "Hat";
		levelNames[160] = "Head Gear";
		levelNames[161] = "Hello Summers";
		levelNames[162] = "Hotels";
		levelNames[163] = "I like to read";

		levelNames[164] = "Instruments";
		levelNames[165] = "It's Blue";
		levelNames[166] = "It's Magical";
		levelNames[167] = "It's Pink";
		levelNames[168] = "James Bond";
		levelNames[169] = "Jewelry";
		levelNames[170] = "Let's Play";
		levelNames[171] = "Lower Wear";
		levelNames[172] = "Luxury clothes";
		levelNames[173] = "Make Up";
		levelNames[174] = "Male Musicians";
		levelNames[175] = "Metals";
		levelNames[176] = "Morning";
		levelNames[177] = "Normal Stones";
		levelNames[178] = "On the Tree";
		levelNames[179] = "Precious Stones";
		levelNames[180] = "Professionals";
		levelNames[181] = "Rainbow";
		levelNames[182] = "Rappers";
		levelNames[183] = "Really Hot";
		levelNames[184] = "Round Things";
		levelNames[185] = "School Time";
		levelNames[186] = "Shiny Things";
		levelNames[187] = "Song Facts";
		levelNames[188] = "Superheroes";
		levelNames[189] = "Superman";
		levelNames[190] = "The Avengers";
		levelNames[191] = "The Sixties";
		levelNames[192] = "Timepass";
		levelNames[193] = "Traffic";
		levelNames[194] = "Very Cold";
		levelNames[195] = "Winter WEAR";
		levelNames[196] = "Young Ones";
	};
}
