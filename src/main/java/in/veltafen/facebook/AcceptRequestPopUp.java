/*
 * Shows each stored Facebook request as a RequestGroup row in a vertically scrolling table, with
 * an accept button that processes them. On accept, every row whose getStatus() is true is removed
 * from FBAppRequestManager. Accepted "ask_life" rows add their friend id to a comma-joined list,
 * which gets a single "receive_life" notification. Each accepted "receive_life" row adds one life.
 * The remaining requests are then saved, and the popup removes itself and tells PopUpManager it
 * closed. When the stored requests are null, neither the scroll pane nor the accept button is
 * added.
 */
package in.veltafen.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.FBAppRequest;
import in.veltafen.popUps.PopUp;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * PopUp listing the stored Facebook requests so the user can accept them.
 */
public class AcceptRequestPopUp extends PopUp {
	/**
	 * Rows in the order they were added to the table; the accept action reads each row's status
	 * from this list.
	 */
	List<RequestGroup> requestsList;
	ScrollPane requestsScrollPane;
	SpiceButton acceptButton;
	private static final int ACCEPT_BUTTON_X=194, ACCEPT_BUTTON_Y=60;
	private SpiceGame game;
	public AcceptRequestPopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType,SpiceGame game) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		
		this.game = game;

		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		requestsList = new ArrayList<RequestGroup>();
		
		// This empty label is only a placeholder widget, replaced by the request table once
		// requests exist.
		requestsScrollPane = new ScrollPane(new Label("", CommonAssets.popUp48));
		// Horizontal scrolling is off, so the list scrolls only vertically.
		requestsScrollPane.setScrollingDisabled(true, false);
		
		Table table = new Table();
		// The pane is as wide as the request patch texture, so each row fills it. Sizes are
		// converted from target units to device units.
		float scrollPaneWidth = SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionWidth());
		float scrollPaneHeight = SpiceUIUtils.convertFromTargetToActualDevice(780);
		requestsScrollPane.setBounds(SpiceUIUtils.convertFromTargetToActualDevice(65),SpiceUIUtils.convertFromTargetToActualDevice(200), scrollPaneWidth, scrollPaneHeight);
		requestsScrollPane.setScrollBarPositions(false, true);
		
		//Adding the requests dynamically based on the number of requests.
		HashMap<String, FBAppRequest> requests = FBAppRequestManager.getInstance().getStoredRequests();
		if (requests!=null) {
			// HashMap iteration order is unspecified, so the row order is not tied to the order in
			// which requests arrived.
			for (String key : requests.keySet()) {
				FBAppRequest request = requests.get(key);
				if(request!=null){
					RequestGroup requestGroup = new RequestGroup(request, game);
					// Each cell is the patch size plus 10 target units of height, which leaves a
					// gap between rows.
					table.add(requestGroup).size(SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionWidth()), SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionHeight()+10));
					table.row();
					table.row();
					requestsList.add(requestGroup);
				}
			}
			
			requestsScrollPane.setWidget(table);
			
			table.row();
			popUpGroup.addActor(requestsScrollPane);

			Action acceptButtonAction = createAcceptButtonAction();
			acceptButton = addButtonToPopUpGroup(SocialAssets.acceptButtonTexture, ACCEPT_BUTTON_X, ACCEPT_BUTTON_Y, acceptButtonAction);
		}
	}

	private Action createAcceptButtonAction() {
		Action acceptButtonAction = new Action() {
			@Override
			public boolean act(float delta) {
				System.out.println("Number of requests in the list :"+requestsList.size());
				
				//The last request is handled separately so that no comma follows its friend id.
				StringBuffer sendRequestUserFbIds = new StringBuffer();
				// Every row but the last goes through takeAction, which adds a trailing comma.
				// With three rows, indices 0 and 1 are handled here and index 2 below. With no
				// rows, size()-1 is -1 and the loop does not run.
				for(int i=0;i<requestsList.size()-1;i++){
					takeAction(sendRequestUserFbIds, i);
				}
				// This guard keeps an empty list from reading index -1.
				if(requestsList.size()>0){
					RequestGroup requestGroup = requestsList.get(requestsList.size()-1);
					FBAppRequest request = requestGroup.getRequest();
					String requestName = request.requestName;
					// Rows whose status is false are left untouched and stay stored.
					if(requestGroup.getStatus()){
						FBAppRequestManager.getInstance().removeRequest(request);
						if(requestName.equals("ask_life")){
							sendRequestUserFbIds.append(requestGroup.getRequest().friendId);
						}else if(requestName.equals("receive_life")){
							game.livesUtils.addLifeByOne();
						}
					}
				}
				
				// A notification is sent only when at least one "ask_life" request was accepted;
				// the ids are joined as "a,b,c". The comma after an earlier id stays when the last
				// request adds none, so it is dropped.
				if(sendRequestUserFbIds.toString().endsWith(","))
					sendRequestUserFbIds.setLength(sendRequestUserFbIds.length() - 1);
				if(!sendRequestUserFbIds.toString().equals("")){
					String message = "Gave you a new life!";
					// Accepted ask_life rows with friend ids 11 and 22 produce one notification
					// addressed to "11,22".
					FbHandler.sendFbNotification(game, sendRequestUserFbIds.toString(), null, message,"receive_life");
				}
				// The save runs after all removals. A JSON error is only printed, and the popup
				// still closes.
				try {
					FBAppRequestManager.getInstance().saveRequests();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				AcceptRequestPopUp.this.remove();
				PopUpManager.getInstance().closeAcceptRequestPopUp();
				// Returning true marks the action finished, so it runs once per press.
				return true;
			}

			// Same handling as the last-row branch, except that the appended friend id is followed
			// by a comma.
			private void takeAction(StringBuffer sendRequestUserFbIds, int i) {
				RequestGroup requestGroup = requestsList.get(i);
				FBAppRequest request = requestGroup.getRequest();
				String requestName = request.requestName;
				if(requestGroup.getStatus()){
					FBAppRequestManager.getInstance().removeRequest(request);
					if(requestName.equals("ask_life")){
						sendRequestUserFbIds.append(requestGroup.getRequest().friendId+",");
					}else if(requestName.equals("receive_life")){
						game.livesUtils.addLifeByOne();	
					}
				}
			}
		};
		return acceptButtonAction;
	}	
}
