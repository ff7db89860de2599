// Stands in for Firebase Auth's FirebaseUser: the signed-in account.
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;

/**
 * Holds a signed-in account; unlike Firebase, whose getProviderId is always "firebase", it reports
 * the provider of the last credential used, and linking always succeeds and keeps the uid.
 */
public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final boolean anonymous;
    private final String providerId;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName, Uri photoUrl, boolean anonymous, String providerId) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.anonymous = anonymous;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getProviderId() {
        return providerId;
    }

    /** Links the credential's account to this user, who stays signed in. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        FirebaseUser linked = new FirebaseUser(auth, uid, email != null ? email : credential.getEmail(),
                displayName != null ? displayName : credential.getDisplayName(), photoUrl, false, credential.getProvider());
        return auth.signIn(linked, credential);
    }
}
