// Stands in for Firebase Auth: no user is signed in until a sign-in call (from a test) makes one.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Keeps one instance per app name and the signed-in user only in memory, so unlike Firebase Auth
 * nothing survives a restart and no credential is checked with a server; each sign-in succeeds at
 * once with a fresh random uid, where Firebase gives the same account the same uid every time.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final HashMap<String, FirebaseAuth> instances = new HashMap<>();

    private final FirebaseApp app;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (instances) {
            FirebaseAuth auth = instances.get(app.getName());
            if (auth == null) {
                auth = new FirebaseAuth(app);
                instances.put(app.getName(), auth);
            }
            return auth;
        }
    }

    public FirebaseApp getApp() {
        return app;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** A sign-in started in another activity and not finished yet: there is none here. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(this, UUID.randomUUID().toString(), null, null, null, true, "firebase"), null);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString(), credential.getEmail(),
                credential.getDisplayName(), null, false, credential.getProvider());
        return signIn(user, credential);
    }

    Task<AuthResult> signIn(FirebaseUser user, AuthCredential credential) {
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(new SignedInResult(user, credential));
    }

    private void notifyListeners() {
        List<AuthStateListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        mainHandler.post(() -> {
            for (AuthStateListener listener : copy) {
                listener.onAuthStateChanged(this);
            }
        });
    }
}
