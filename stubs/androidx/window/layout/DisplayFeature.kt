// Stand-in for androidx.window's DisplayFeature (androidx.window is not served here).
package androidx.window.layout

interface DisplayFeature
