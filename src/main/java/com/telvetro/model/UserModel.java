/*
 * Handles sign-in, sign-up, profile edits, password changes and sign-out. Most calls go through
 * sendUserRequest, whose success handler clears the current authentication and stores the returned
 * user's id, username and password in the default shared preferences. It then notifies the
 * callback if one was given. changePassword reads the stored id back, so it depends on an earlier
 * successful user call having saved it. forgotPassword uses its own handler and stores nothing.
 */
package com.telvetro.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.telvetro.BaseCallback;
import com.telvetro.Callback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphImage;
import com.telvetro.graph.GraphUser;
import com.telvetro.request.UserRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.EmptyResponse;
import com.telvetro.response.UserResponse;

public class UserModel extends BaseModel {
	public UserModel(final Context context) {
		super(context);
	}

	/* Public Methods */
	public void signIn(String username, String password, UserCallback callback) {
		// Builds authentication from the given credentials instead of the current stored one.
		UserRequest request = new UserRequest(GraphDevice.getInstance(context),
				new GraphAuthentication(username, password));
		sendUserRequest(request, domain + "user/sign-in", callback);
	}

	public void signInWithFB(GraphUser user, Bitmap bitmap, UserCallback callback) {
		// Facebook access sends the user and profile image with the device but sets no
		// authentication.
		UserRequest request = new UserRequest();
		request.setDevice(GraphDevice.getInstance(context));
		request.setImage(new GraphImage(bitmap));
		request.setUser(user);
		sendUserRequest(request, domain + "user/facebook/access", callback);
	}

	public void manageProfile(GraphUser user, Bitmap image, UserCallback callback) {
		String subDomain;
		UserRequest request = new UserRequest();
		request.setDevice(GraphDevice.getInstance(context));
		request.setImage(new GraphImage(image));
		// A positive user id edits the existing profile and attaches the current authentication. A
		// null, zero or negative id signs up a new user without authentication.
		if (user.getId() != null && user.getId() > 0) {
			subDomain = "user/edit";
			request.setAuth(GraphAuthentication.getCurrentAuthentication(context));
		} else {
			subDomain = "user/sign-up";
		}
		request.setUser(user);
		sendUserRequest(request, domain + subDomain, callback);
	}

	public void changePassword(String currentPassword, String newPassword, UserCallback callback) {
		UserRequest request = new UserRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setCurrentPassword(currentPassword);
		request.setNewPassword(newPassword);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The user id comes from the key written by saveUserPreferences; if nothing was saved, 0
		// is sent.
		request.setUser(new GraphUser(prefs.getLong("claim_id_sdk_user_id", 0)));
		sendUserRequest(request, domain + "user/password/change", callback);
	}

	public void signOut() {
		UserRequest request = new UserRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		// Passing null means the handler still clears authentication and saves the returned user,
		// but notifies nobody.
		sendUserRequest(request, domain + "user/sign-out", null);
	}

	public void forgotPassword(String mail, final Callback callback) {
		UserRequest request = new UserRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setEmail(mail);
		sendRequest(request, new Response<>(EmptyResponse.class), domain + "user/password/reset", callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						callback.onSuccess();
					}
				});
	}

	/* Private Methods */
	private void sendUserRequest(UserRequest request, String method, final UserCallback callback) {
		sendRequest(request, new Response<>(UserResponse.class), method, callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						// Runs for every call routed here, sign-out included, before the response
						// user is persisted.
						GraphAuthentication.getCurrentAuthentication(context).clear();
						UserResponse res = (UserResponse) response;
						saveUserPreferences(res.getUser());
						// signOut passes no callback
						if (callback != null) {
							callback.onSuccess(res.getUser());
						}
					}
				});
	}

	private void saveUserPreferences(GraphUser user) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// The user, its id and its auth must be non-null here, or these reads fail before apply is
		// reached. The apply call writes the three keys asynchronously.
		editor.putLong("claim_id_sdk_user_id", user.getId());
		editor.putString("claim_id_sdk_user_name", user.getAuth().getUsername());
		editor.putString("claim_id_sdk_user_password", user.getAuth().getPassword());
		editor.apply();
	}

	/* Nested Classes */
	public interface UserCallback extends BaseCallback {
		public void onSuccess(GraphUser user);
	}
}
