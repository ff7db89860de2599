package app.signal

// The outcome of setting up the web view that ad signals are collected in.
class WebViewSignalResult
