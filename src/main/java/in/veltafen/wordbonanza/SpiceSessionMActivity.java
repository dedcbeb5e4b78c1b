/*
 * Implements SessionMInterface with isSessionMAvailable as the only member that has behavior. That
 * method reports whether the device's default time zone shares its standard offset with one of
 * thirteen listed reference zones. Every other method returns without effect, and
 * getUnclaimedAchievement gives zero. BaseActivity calls isSessionMAvailable in onCreate to decide
 * whether to show the icon.
 */
package in.veltafen.wordbonanza;

import android.app.Activity;

import in.veltafen.sessionmutil.SessionMInterface;

import java.util.ArrayList;
import java.util.TimeZone;

public class SpiceSessionMActivity implements SessionMInterface {

    @Override
    public void openPortal() {

    }
    @Override
    public void showIcon(boolean show) {

    }
    @Override
    public void logAchievement(String value) {

    }
    @Override
    public int getUnclaimedAchievement() {
        return 0;
    }
    @Override
    public void setPosition(float x, float y, float heightScaleFactor, float widthScaleFactor) {

    }
    public void onPause(Activity activity) {
    }
    public void onResume(Activity activity) {
    }
    public void onStop(Activity activity) {
    }
    public void onStart(Activity activity) {

    }

    @Override
    public boolean isSessionMAvailable() {

        // Gathers every available zone ID whose raw offset equals one of the reference zones' raw
        // offsets; the list is rebuilt on each call.
        ArrayList<String> matchingZoneIds=new ArrayList<String>();
        for (String s : TimeZone.getAvailableIDs()) {
            // getRawOffset ignores daylight saving, so matching goes by standard offset:
            // America/Toronto shares New York's raw offset of minus five hours and is matched even
            // though it is not listed.
            if(TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("Pacific/Midway").getRawOffset() ||
                    //Pacific/Rarotonga
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("Pacific/Rarotonga").getRawOffset() ||
                    //America/Anchorage
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/Anchorage").getRawOffset()||
                    //America/Los_Angeles
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/Los_Angeles").getRawOffset() ||
                    //America/Edmonton
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/Edmonton").getRawOffset() ||
                    //America/Chicago
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/Chicago").getRawOffset()||
                    //America/Bogota
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/Bogota").getRawOffset()||
                    //America/Barbados
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/Barbados").getRawOffset()||
                    //Pacific/Yap
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("Pacific/Yap").getRawOffset()||
                    //Pacific/Honolulu
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("Pacific/Honolulu").getRawOffset()||
                    //America/New_York
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/New_York").getRawOffset()||
                    //America/Denver
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/Denver").getRawOffset()||
                    //America/Phoenix
                    TimeZone.getTimeZone(s).getRawOffset() == TimeZone.getTimeZone("America/Phoenix").getRawOffset()

                    ){

                matchingZoneIds.add(s);

            }
        }
        // Because IDs are compared, a default zone whose ID is not itself among getAvailableIDs
        // returns false even when its offset would match.
        return matchingZoneIds.contains(TimeZone.getDefault().getID());
    }
}
