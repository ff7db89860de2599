package progress

typealias TaskResult = net.lingala.zip4j.progress.ProgressMonitor.Result
