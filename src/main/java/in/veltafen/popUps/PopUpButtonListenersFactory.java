/*
 * Static builders for the actions and gesture listeners wired to pop-up buttons. When run, each
 * outer action or listener builds an inner action for the next step, such as loading a screen or
 * resuming the game, and passes it to PopUp.close. That step therefore runs only after the exit
 * slide's delay and just before the pop-up is removed. Outer actions return true, so they finish
 * after one act call. Level, category and date are captured when the builder is called, not when
 * the button is used.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.category.CategoryDetails;
import in.veltafen.logging.MISLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.utils.MyDate;
import in.veltafen.utils.SpiceStringUtils;

public class PopUpButtonListenersFactory {
    
    /**
     * Closes the pop-up and then loads the general levels screen.
     */
    public static Action createLevelsButtonAction(final PopUp popUp) {
        Action levelsButtonAction = new Action() {

            @Override
            public boolean act(float delta) {
                Action loadLevelsScreenAction = new Action() {
                    
                    @Override
                    public boolean act(float delta) {
                        ScreenManager.loadLevelsScreen();
                        return true;
                    }
                };
                popUp.close(loadLevelsScreenAction);
                return true;
            }
        };
        return levelsButtonAction;
    }
    
    /**
     * Reloads the same level number that was captured when the action was built.
     */
    public static Action createReplayButtonAction(final PopUp popUp, final int level) {
        Action replayAction = new Action() {

            @Override
            public boolean act(float delta) {
                Action loadGameScreenAction = new Action() {
                    
                    @Override
                    public boolean act(float delta) {
                        ScreenManager.loadGameScreen(level);
                        return true;
                    }
                };
                popUp.close(loadGameScreenAction);
                return true;
            }
        };
        return replayAction;
    }
    
    /**
     * Reacts to touchUp instead of running as an action, and computes the next level by plain
     * arithmetic, e.g. level 7 loads 8, whereas createNextButtonAction for WinPopUp asks
     * CategoryDetails.
     */
    public static ActorGestureListener createNextButtonListeners(
            final PopUp popUp, final int level) {
        ActorGestureListener listener = new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Action loadGameScreenAction = new Action() {
                    
                    @Override
                    public boolean act(float delta) {
                        ScreenManager.loadGameScreen(level + 1);
                        return true;
                    }
                };
                popUp.close(loadGameScreenAction);
            }
        };
        return listener;
    }
    
   
    /**
     * When run, reads moves, time, score and puzzle id from the current game screen, logs a quit
     * event, then closes towards a levels screen. A current game screen must exist at that moment,
     * since it is fetched five times without a check.
     */
    public static Action createLeaveButtonAction(final PopUp popUp, 
            final int category, final MyDate date) {
        Action leaveAction = new Action() {
            @Override
            public boolean act(float delta) {
                
                int currentLevel     = ScreenManager.getCurrentGameScreen().getLevel();
                int moves           = ScreenManager.getCurrentGameScreen().getMoves();
                // The int cast truncates toward zero, e.g. 93.8 seconds is logged as 93.
                int duration        = (int) ScreenManager.getCurrentGameScreen().getSecondsTime();
                int score           = ScreenManager.getCurrentGameScreen().getScore();
                String puzzleIdentifier = ScreenManager.getCurrentGameScreen().getPuzzleIdentifier();
                // The level goes to the quit log as a string built by getNStringForInt with
                // argument 4, not as a number.
                String levelString  = SpiceStringUtils.getNStringForInt(currentLevel, 4);
                
                MISLogger.logGameQuit(
                        null,
                        null,
                        null,
                        null,
                        levelString,
                        null,
                        duration,
                        score,
                        null,
                        null,
                        null,
                        puzzleIdentifier,
                        moves
                        );
               
                
                Action loadLevelsScreenAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        // The destination is chosen when the close finishes. A non-null date wins
                        // over category, category -1 means the general levels screen, and any
                        // other value is a category id. Example: date null and category 3 leads to
                        // loadCategoryLevelScreen(3).
                        if (date != null) {
                            ScreenManager.loadDailyLevelsScreen();
                        } else if (category == -1) {
                            ScreenManager.loadLevelsScreen();
                        } else {
                            ScreenManager.loadCategoryLevelScreen(category);
                        }
                        return true;
                    }
                };
                popUp.close(loadLevelsScreenAction);
                return true;
            }
        };
        return leaveAction;
    }
    
    /**
     * The end action is a zero delay, so nothing runs beyond the exit slide and removal;
     * ReviewPopUp and SharePopUp use this for their Later buttons.
     */
    public static Action createPlayOnButtonAction(final PopUp popUp) {
        Action playOnButtonAction = new Action() {
            @Override
            public boolean act(float delta) {
                popUp.close(Actions.delay(0));
                return true;
            }
        };
        return playOnButtonAction;
    }
    
    /**
     * Also closes the given secondary pop-up directly, whether or not it was attached with
     * setSecondaryPopUp.
     */
    public static ActorGestureListener createPlayOnButtonListener(final PopUp popUp,
            final PopUp secondaryPopUp) {
        ActorGestureListener listener = new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                popUp.close(Actions.delay(0));
                if (secondaryPopUp != null) {
                    secondaryPopUp.close(null);
                }
            }
        };
        return listener;
    }
    
    public static Action createExitPlayOnButtonAction(final PopUp popUp) {
        Action exitAction =  new Action() {
            @Override
            public boolean act(float delta) {
                Action resumeAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Resume is skipped when no current game screen is set by the time the
                        // close delay ends.
                        if (ScreenManager.getCurrentGameScreen() != null) {
                            ScreenManager.getCurrentGameScreen().resume();
                        }
                        return true;
                    }
                };
                popUp.close(resumeAction);
                return true;
            }
        };
        return exitAction;
    }
    
    /**
     * The next level number comes from CategoryDetails.getNextLevelNo, evaluated when the close
     * completes.
     */
    public static Action createNextButtonAction(final WinPopUp popUp, final int level) {
        Action nextButtonAction = new Action() {

            @Override
            public boolean act(float delta) {
                Action loadGameScreenAction = new Action() {
                    
                    @Override
                    public boolean act(float delta) {
                        ScreenManager.loadGameScreen(CategoryDetails.getNextLevelNo(level));
                        return true;
                    }
                };
                popUp.close(loadGameScreenAction);
                return true;
            }
        };
        return nextButtonAction;
    }
    
    /**
     * The daily variant of next returns to the daily levels screen instead of loading a level.
     */
    public static Action createNextButtonAction(final WinPopUp popUp, final MyDate date) {
        Action levelsButtonAction = new Action() {

            @Override
            public boolean act(float delta) {
                Action loadLevelsScreenAction = new Action() {
                    
                    @Override
                    public boolean act(float delta) {
                        ScreenManager.loadDailyLevelsScreen();
                        return true;
                    }
                };
                popUp.close(loadLevelsScreenAction);
                return true;
            }
        };
        return levelsButtonAction;
    }
    
     /**
      * Replays the daily puzzle for the captured date.
      */
     public static Action createReplayButtonAction(final WinPopUp popUp, final MyDate date) {
        Action replayAction = new Action() {

            @Override
            public boolean act(float delta) {
                Action loadGameScreenAction = new Action() {
                    
                    @Override
                    public boolean act(float delta) {
                        ScreenManager.loadGameScreen(date);
                        return true;
                    }
                };
                popUp.close(loadGameScreenAction);
                return true;
            }
        };
        return replayAction;
    }
}
