// Stand-in for androidx.window's WindowLayoutInfo (androidx.window is not served here): the display features of a window.
package androidx.window.layout

class WindowLayoutInfo(val displayFeatures: List<DisplayFeature>)
