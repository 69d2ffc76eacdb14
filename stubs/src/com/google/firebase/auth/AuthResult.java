// Stand-in for firebase-auth: the result of a successful sign-in; the user is then
// FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
