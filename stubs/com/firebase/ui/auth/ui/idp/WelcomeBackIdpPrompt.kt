// Stands in for Firebase UI's WelcomeBackIdpPrompt: c is the provider's sign-in handler, w() the AuthUI of the flow.
package com.firebase.ui.auth.ui.idp

import app.auth.idp.ProviderSignInHandler

class WelcomeBackIdpPrompt : g2.b_2() {
    lateinit var c: ProviderSignInHandler
}
