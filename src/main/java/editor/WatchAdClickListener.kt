package editor

typealias WatchAdClickListener = app.listeners.DialogClickListener
