// Stand-in for firebase-auth: the signed-in user's name and email.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String displayName;
    private final String email;

    FirebaseUser(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
