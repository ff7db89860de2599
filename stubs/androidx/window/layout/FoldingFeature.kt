// Stand-in for androidx.window's FoldingFeature (androidx.window is not served here).
package androidx.window.layout

interface FoldingFeature : DisplayFeature
