// Part of the Firebase Auth stand-in: the AuthResult of a sign-in.
package com.google.firebase.auth;

final class SignedInResult implements AuthResult {
    private final FirebaseUser user;
    private final AuthCredential credential;

    SignedInResult(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }

    @Override
    public AuthCredential getCredential() {
        return credential;
    }
}
