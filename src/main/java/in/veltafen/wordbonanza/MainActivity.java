/*
 * Runs the game activity. BaseActivity.onCreate calls initializeGame here, which builds the
 * WordBonanzaGame with a file-backed ReadWrite, sets its feature flags, wires referrer screen
 * tracking and the privacy-policy screen, then asks for storage and location permissions. After
 * super.onCreate returns, onCreate attaches a Google Plus One button to the game layout and starts
 * referrer tracking. Permission results pass through the shared PermissionUtil, and a false
 * outcome shows a blocking dialog that either exits the process or opens app settings.
 */
package in.veltafen.wordbonanza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.example.spice_referrer.Referrer;

import in.veltafen.PrivacyListener;
import in.veltafen.game.SpiceRefererInterface;
import in.veltafen.privacypolicylib.PolicyActivity;
import in.veltafen.spice.game.mis.AndroidPlatformDependency;
import in.veltafen.spice.game.sdk.implemation.GooglePlusOneClass;
import in.veltafen.wordbonanza.superClasses.BaseActivity;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.object.ReadWrite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Observable;

public class MainActivity extends BaseActivity {
    /**
     * Created in initializeGame, so it stays null until BaseActivity.onCreate has called that
     * method; onRequestPermissionsResult checks for this.
     */
    private PermissionUtil permissionUtil;
    private GooglePlusOneClass googlePlusOneObject;


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, because the base class creates game in initializeGame
        // and fills layout in setAppView, and both are used here.
        googlePlusOneObject = new GooglePlusOneClass(this, layout);
        googlePlusOneObject.initializeButton();
        game.setGooglePlusOneObject(googlePlusOneObject);
        // Starts referrer tracking with the class's simple name, here MainActivity, as the screen
        // name; setScreenName later repeats the call with the game's own screen names.
        Referrer.getInstance().onCreate(getApplication(),getString(R.string.gaId),getClass().getSimpleName());
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        System.out.println("MainActivity.onConfigurationChanged()---configChanged");
        // Overwrites the reported orientation with portrait before the base class sees it, so
        // super handles every configuration change as portrait.
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        super.onConfigurationChanged(config);
    }

    @Override
    public void initializeGame() {
        // Runs from BaseActivity.onCreate before the view is built, so the game and its ReadWrite
        // exist before initializeForView and the SDK setup use them.
        game = new WordBonanzaGame(getReadWriteInstance());
        game.setCloudSyncOn(true);
        game.setInAppEnabled(true);
        game.setSocialEnabled(true);
        game.setFbNotificationEnabled(false);
        game.enableCouponSystem(false);
        game.setSpiceReffer(new SpiceRefererInterface() {

            @Override
            public void setScreenName(String screenname) {
                Log.i("SPICEREFERRER",""+screenname);
                // Each screen change calls Referrer onCreate again, with the new screen name in
                // place of the class name.
                Referrer.getInstance().onCreate(getApplication(), getString(R.string.gaId),
                        screenname);
            }
        });
        game.setPrivacyListener(new PrivacyListener() {
            @Override
            public void showPolicy() {
               // Starting PolicyActivity is wrapped in runOnUiThread, so it happens on the UI
               // thread whatever thread calls showPolicy.
               runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {

                                     Intent intent = new Intent(getApplicationContext(), PolicyActivity.class);
                                     startActivity(intent);
                                 }
                             }
               );


            }
        });
        permissionUtil = new PermissionUtil();
        String[] permissions = {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION" };


        // Only asks when havePermissionOf reports the set is not held, so no dialog appears once
        // both are granted.
        if(!permissionUtil.havePermissionOf(this,permissions)){
            // The anonymous Observable serves only as a callback: its notifyObservers override
            // receives the request outcome, and any data that is not a Boolean is ignored.
            permissionUtil.requestPermission(this, permissions, "We need this to store game state and also for it's improvement", new Observable() {
                @Override
                public void notifyObservers(Object data) {
                    if(data instanceof Boolean) {
                        Boolean isDone = Boolean.class.cast(data);
                        // A false result shows a dialog that cannot be cancelled, so the player
                        // must choose between exiting and opening settings.
                        if(!isDone) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                            builder.setTitle("Warning");
                            builder.setIcon(android.R.drawable.stat_sys_warning);
                            builder.setMessage("We must required these permission" + "\n" + "Without these game unable to work out" + "\n"
                                    + "\n" + "Need to allow manually.");
                            builder.setCancelable(false);
                            builder.setNegativeButton(android.R.string.no,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            // Ends the whole process rather than only finishing
                                            // the activity.
                                            System.exit(0);
                                        }

                                    });
                            builder.setPositiveButton(android.R.string.yes,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            // Sends the player to the app's system settings page
                                            // to grant the permissions by hand.
                                            permissionUtil.openAppSetting(getContext());
                                        }
                                    });

                            builder.show();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionUtil is null if initializeGame has not run yet; the result still reaches super
        // either way.
        if(permissionUtil!=null) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        // Only for the iOS application type does this turn the back button on and in-app purchases
        // and social features off, replacing the true values set in initializeGame.
        if(Gdx.app.getType() == Application.ApplicationType.iOS) {
            game.enableBackButton(true);
            game.setInAppEnabled(false);
            game.setSocialEnabled(false);
        }
        super.onStart();
    }

    /**
     * Builds the storage adapter handed to the game. write and read use the same path, external
     * storage root + /levelBlocksPosition + app version name + /levelBlocks/filename, so a file is
     * found again only under the same version name. Example: version 1.4, levelBlocks pack2 and
     * filename level7 give root/levelBlocksPosition1.4/pack2/level7.
     */
    private ReadWrite getReadWriteInstance() {
        ReadWrite r=new ReadWrite() {
            @Override
            public  boolean write(String data, String filename,String levelBlocks) {
                final File SDCardRoot = Environment.getExternalStorageDirectory();

                File myDir = new File(SDCardRoot.getAbsolutePath() + "/"+ "levelBlocksPosition" + AndroidPlatformDependency.getVersionName(getApplicationContext()) +"/" + levelBlocks );
                // The result of mkdirs is ignored; if the directory cannot be made, opening the
                // file below throws, is caught and write returns false.
                myDir.mkdirs();

                File file = new File(myDir, filename);
                try {
                    if (!file.exists())
                        file.createNewFile();
                    // FileOutputStream opened without append truncates the file, so each write
                    // replaces its whole content.
                    FileOutputStream fOut = new FileOutputStream(file);
                    OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
                    myOutWriter.append(data);
                    myOutWriter.close();
                    fOut.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }


                return true;
            }

            @Override
            public  String read(String filename,String levelBlocks) {
                // Lines are appended without separators, so data written as "a", a newline, then
                // "b" reads back as "ab".
                StringBuffer aBuffer = new StringBuffer();

                final File SDCardRoot = Environment.getExternalStorageDirectory();
                File myFile = new File(SDCardRoot.getAbsolutePath() + "/" + "levelBlocksPosition" + AndroidPlatformDependency.getVersionName(getApplicationContext()) +"/" + levelBlocks, filename);
                FileInputStream fIn;
                try {
                    fIn = new FileInputStream(myFile);
                    BufferedReader myReader = new BufferedReader( new InputStreamReader(fIn) );
                    String aDataRow = "";
                    while ((aDataRow = myReader.readLine()) != null) {
                        aBuffer.append(aDataRow);
                    }
                    myReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                return aBuffer.toString();
            }
        };

        return r;
    }

}
