/*
 * Runs a FirebaseUI Google sign-in and publishes the signed-in user. startSignIn builds a Bundle
 * holding GoogleSignInOptions, checks the provider list and theme resource, and launches
 * KickoffActivity through the caller's launcher. handleSignInResult reads the returned result,
 * refreshes userLiveData on success and reports to the callback. On first use the object seeds
 * userLiveData and registers an AuthStatePublisher, so later sign-ins and sign-outs also reach
 * observers. FirebaseAuth and the d2.d_2 value both come from lazy FirebaseProvider delegates, and
 * their Any results are cast at each use.
 */
package app.auth

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.content.res.Resources
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.firebase.ui.auth.KickoffActivity
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

object GoogleSignInHelper {
val authLazy = lazy(FirebaseProvider.firebaseAuth)

  /**
   * FirebaseProvider.noOp returns d2.d_2.a(FirebaseApp.getInstance()), so this value is what
   * startSignIn casts to d2.d_2.
   */
  val appLazy = lazy(FirebaseProvider.noOp)
/**
 * Null while nobody is signed in. It is written through value, which LiveData allows only on the
 * main thread, so first use of this object and handleSignInResult must run there.
 */
val userLiveData =  MutableLiveData<FirebaseUser?>()

// Publishes the current user and follows later auth state changes once this file is loaded.
private val authStateRegistration: Unit = run {
    val currentUser = (authLazy.value as FirebaseAuth).currentUser
    userLiveData.value = currentUser
    (authLazy.value as FirebaseAuth).addAuthStateListener( AuthStatePublisher())
    }

fun startSignIn(context: Context, signInLauncher: ActivityResultLauncher<in Intent>) {
    val args = Bundle()
    // Rejects the call unless "google.com" is in d2.d_2.c or d2.d_2.d.
    if (!d2.d_2.c.contains("google.com") && !d2.d_2.d.contains("google.com")) {
        throw IllegalArgumentException("Unknown provider: " + "google.com")
    }
    // args was just created, so this branch always runs and the options are always built.
    if (!args.containsKey("extra_google_sign_in_options")) {
        app.util.AppUtils.authUiContext()
        val extraScopeNames: List<String> = Collections.emptyList()
        val defaultOptions = GoogleSignInOptions.s
        HashSet<Any>()
        HashMap<Any, Any>()
        Preconditions.checkNotNull(defaultOptions)
        val scopes = HashSet(defaultOptions.b)
        val serverAuthCodeRequested = defaultOptions.e
        val forceCodeForRefreshToken = defaultOptions.f
        val idTokenRequested = defaultOptions.d
        val serverClientId = defaultOptions.o
        val account: Account? = defaultOptions.c
        val hostedDomain = defaultOptions.p
        val extensions = GoogleSignInOptions.j(defaultOptions.q)
        val logSessionId = defaultOptions.r
        scopes.add(GoogleSignInOptions.t)
        for (scopeName in extraScopeNames) {
            val scope = Scope(scopeName)
            val moreScopes = arrayOf<Scope>()
            scopes.add(scope)
            scopes.addAll(Arrays.asList(*moreScopes))
        }
        if (scopes.contains(GoogleSignInOptions.w)) {
            val removableScope = GoogleSignInOptions.v
            if (scopes.contains(removableScope)) {
                scopes.remove(removableScope)
            }
        }
        // scopes already holds t at this point, so it is never empty and u is added exactly when
        // an ID token is requested.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.u)
        }
        val scopeList = ArrayList(scopes)
        val options = GoogleSignInOptions(
            3,
            scopeList,
            account,
            idTokenRequested,
            serverAuthCodeRequested,
            forceCodeForRefreshToken,
            serverClientId,
            hostedDomain,
            extensions,
            logSessionId,
        )
        if (args.containsKey(arrayOf("extra_google_sign_in_options")[0])) {
            throw IllegalStateException("Cannot overwrite previously set sign-in options.")
        }
        HashSet<Any>()
        HashMap<Any, Any>()
        val requestedScopes = HashSet(scopeList)
        val requestedExtensions = GoogleSignInOptions.j(options.q)
        val requestedClientId = options.o
        val clientId: String
        if (requestedClientId == null) {
            app.util.AppUtils.authUiContext()
            clientId = d2.d_2.g.getString(2132017358)
        } else {
            clientId = requestedClientId
        }
        // Warn when none of the requested scopes is "email"
        val scopeIterator = ArrayList(scopeList).iterator()
        // Ends without logging at the first scope whose scopeUri is "email"; otherwise it runs
        // through the list and logs once.
        do {
            if (!scopeIterator.hasNext()) {
                Log.w(
                    "AuthUI",
                    "The GoogleSignInOptions passed to setSignInOptions does not request the 'email' scope. In most cases this is a mistake! Call requestEmail() on the GoogleSignInOptions object."
                )
                break
            }
        } while ("email" != scopeIterator.next().scopeUri)
        Preconditions.checkNotEmpty(clientId)
        // clientId is either requestedClientId itself or the resource string used only when that
        // is null, so this check passes.
        Preconditions.checkArgument(requestedClientId == null || requestedClientId == clientId, "two different server client ids provided")
        if (requestedScopes.contains(GoogleSignInOptions.w)) {
            val removableScope = GoogleSignInOptions.v
            if (requestedScopes.contains(removableScope)) {
                requestedScopes.remove(removableScope)
            }
        }
        val requestedAccount = options.c
        // Unlike the first pass, adding u here does not depend on an ID-token request.
        if (requestedAccount == null || !requestedScopes.isEmpty()) {
            requestedScopes.add(GoogleSignInOptions.u)
        }
        // The stored options always request an ID token (the true argument) and carry the resolved
        // clientId.
        args.putParcelable(
            "extra_google_sign_in_options",
            GoogleSignInOptions(
                3,
                ArrayList(requestedScopes),
                requestedAccount,
                true,
                serverAuthCodeRequested,
                forceCodeForRefreshToken,
                clientId,
                options.p,
                requestedExtensions,
                options.r,
            ),
        )
    }

    val providers = arrayListOf(d2.c_2("google.com", args))
    val authUi = appLazy.value as d2.d_2
    val app: FirebaseApp = authUi.a
    val selectedProviders = ArrayList<d2.c_2>()
    for (i in 0 until selectedProviders.size) {
        val provider = selectedProviders[i]
        if (provider.a == "emailLink" && !provider.a().getBoolean("force_same_device", true)) {
            throw IllegalStateException("You must force the same device flow when using email link sign in with anonymous user upgrade")
        }
    }
    val appContext = app.applicationContext
    val formatArgs = arrayOfNulls<Any>(0)
    try {
        // The theme resource must have type name "style"; a missing resource is reported as the
        // same IllegalArgumentException.
        if ("style" != appContext.resources.getResourceTypeName(2132083380)) {
            throw IllegalArgumentException(
                String.format("theme identifier is unknown or not a style definition", *formatArgs)
            )
        }
    } catch (e: Resources.NotFoundException) {
        throw IllegalArgumentException(
            String.format("theme identifier is unknown or not a style definition", *formatArgs)
        )
    }
    if (providers.size == 1 && providers[0].a == "anonymous") {
        throw IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.")
    }
    selectedProviders.clear()
    // Rebuilds selectedProviders from providers and throws if contains (equals) finds a repeat.
    for (provider in providers) {
        if (selectedProviders.contains(provider)) {
            throw IllegalArgumentException("Each provider can only be set once. " + provider.a + " was set twice.")
        }
        selectedProviders.add(provider)
    }
    // A password provider is the fallback when nothing was selected, after the same known-provider
    // check used for google.com.
    if (selectedProviders.isEmpty()) {
        val passwordArgs = Bundle()
        if (!d2.d_2.c.contains("password") && !d2.d_2.d.contains("password")) {
            throw IllegalArgumentException("Unknown provider: " + "password")
        }
        selectedProviders.add(d2.c_2("password", passwordArgs))
    }

    val launchContext = app.applicationContext
    // Uses the same theme resource that was checked above; every argument after the providers is
    // fixed.
    val flowParams = e2.c_2(
        app.name,
        selectedProviders,
        null,
        2132083380,
        2131230854,
        null,
        null,
        true,
        true,
        true,
        false,
        false,
        null,
        null,
        null,
    )

    signInLauncher.launch(g2.b_2.u(launchContext, KickoffActivity::class.java, flowParams))
  }

/**
 * Success depends only on result.b being RESULT_OK. The callback then gets the current user's uid,
 * or null if there is no user. Otherwise it gets the message of result.a?.f, or null when either
 * is null.
 */
fun handleSignInResult(result: e2.b_2, callback: (Boolean, String?, d2.i_2?) -> Unit) {
    if (result.b == Activity.RESULT_OK) {
    val user: FirebaseUser? = (authLazy.value as FirebaseAuth).currentUser
      userLiveData.value = user
    callback((true), user?.uid, result.a)
    } else {
    callback((false), result.a?.f?.message, result.a)
      }
    }

  /**
   * Exposes the lazy itself; read value and cast it to FirebaseAuth.
   */
  val firebaseAuth get() = authLazy

  fun signIn(context: Context, signInLauncher: ActivityResultLauncher<in Intent>) = startSignIn(context, signInLauncher)
}
