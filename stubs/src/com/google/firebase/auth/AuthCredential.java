// Stand-in for firebase-auth: what a user signs in with (here, a Google id token).
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
