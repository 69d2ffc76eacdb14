// Stand-in for firebase-auth: makes a credential from a Google sign-in's id token.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    /** The access token is not used: the user's name and email are read from the id token. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
