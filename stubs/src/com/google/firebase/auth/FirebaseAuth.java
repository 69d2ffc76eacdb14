// Stand-in for firebase-auth: signs a user in on this device from a Google id token. The token is
// a JWT; its payload's "name" and "email" claims become the current user. The token's signature is
// not checked here.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(payload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8));
            currentUser = new FirebaseUser(claims.optString("name", null), claims.optString("email", null));
            return Tasks.forResult(new AuthResult());
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("Invalid Google id token", e));
        }
    }
}
