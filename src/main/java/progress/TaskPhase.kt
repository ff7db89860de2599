package progress

typealias TaskPhase = net.lingala.zip4j.progress.ProgressMonitor.Task
