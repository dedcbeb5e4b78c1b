/*
 * Tests the download of a date's daily pack from a local ContentServer that is started once for
 * the class, with libGDX headless and its preferences cleared. Each download reports through an
 * Answer, whose latch lets the test thread wait for whichever thread delivers the callback. A good
 * download is followed into the game through FileLoader and BlockCreater. The other tests ask for
 * a name the server does not hold and check that its 404 reaches onDownloadFailed as the message
 * and that no data is stored.
 */
package in.veltafen.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.sun.net.httpserver.HttpServer;

import in.veltafen.HeadlessGame;
import in.veltafen.device.ContentServer;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.MyDate;
import in.veltafen.wordbonza.contenthelper.ContentDownloader;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.helper.BlockCreater;
import in.veltafen.wordbonza.object.FileLoader;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DailyPackHelperTest {
    /**
     * Shared by all tests and stopped once in tearDown.
     */
    private static HttpServer server;

    @BeforeClass
    public static void setUp() throws Exception {
        HeadlessGame.start();
        // Clears packs stored by earlier runs, so isDataExistsForDate reflects only this run's
        // downloads.
        Gdx.app.getPreferences("PersistenceData").clear();
        server = ContentServer.start();
    }

    @AfterClass
    public static void tearDown() {
        server.stop(0);
        Gdx.app.exit();
    }

    /** The download's one answer: "downloaded" or the failure's message. */
    private static class Answer implements DailyPackDownloadCallback {
        /**
         * A count of one: the first callback releases await.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * Written on the callback thread and read after await; the latch's countDown and await
         * make that write visible to the test thread.
         */
        private String result;

        @Override
        public void onDownloadFailed(String message) {
            result = message;
            done.countDown();
        }

        @Override
        public void onDataPackDownloaded() {
            result = "downloaded";
            done.countDown();
        }

        String await() throws InterruptedException {
            // Fails the test if no callback arrives within ten seconds, instead of hanging.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return result;
        }
    }

    private static String load(MyDate date) throws InterruptedException {
        Answer answer = new Answer();
        DailyPackHelper.loadDataForDate(date, answer);
        return answer.await();
    }

    @Test
    public void aDatesPackIsStoredAndReadByTheGame() throws Exception {
        MyDate date = new MyDate(new Date());
        assertEquals("downloaded", load(date));
        assertTrue(PersistenceData.getInstance().isDataExistsForDate(date));

        WordBonanzaGame game = new WordBonanzaGame(null);
        // As WordBonanzaGame.create makes it.
        game.blockCreater = new BlockCreater(game);
        // Reads the stored pack for the date into the game's grid size, star time, word list and
        // piece positions.
        new FileLoader(game).readFile(date);
        assertEquals(4, game.rows);
        assertEquals(5, game.cols);
        assertEquals(90, game.blockCreater.secondsToAchieve2Stars);
        assertEquals(3, game.blockCreater.wordList.size);
        assertEquals("1,20,400,!!2,300,500,!!3,580,420,!!4,60,120,!!5,420,150,!!\n",
                BlockCreater.positionString);
    }

    @Test
    public void aMissingPackReachesOnDownloadFailed() throws Exception {
        // The file name is the folder the download asks for, so overriding it requests a pack the
        // server lacks.
        MyDate date = new MyDate(new Date()) {
            @Override
            public String getDateAsFileName() {
                return "nopack";
            }
        };
        assertEquals("Unexpected status code: 404", load(date));
        // A failed download leaves nothing stored for the date.
        assertFalse(PersistenceData.getInstance().isDataExistsForDate(date));
    }

    @Test
    public void aMissingLevelFolderReachesOnDownloadFailedThroughTheContentDownloader() throws Exception {
        Answer answer = new Answer();
        // Calls the downloader directly with a missing folder and position file; the same status
        // message must reach the callback.
        new ContentDownloader().loadLevelData(answer, "nopack", "nopack", "nopack_position");
        assertEquals("Unexpected status code: 404", answer.await());
    }
}
